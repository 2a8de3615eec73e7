/*
 * Shows study materials for one course as five tabs over a ViewPager, with one MyDatasfragment per
 * tab. The course id and name come from the starting Intent and are copied into each fragment's
 * arguments along with a type index. init builds the fragment list and the matching title list,
 * sets the pager's adapter, then links the tab layout to the pager.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.fragment.mydatafragment.MyDatasfragment;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.TabPagerAdapter;

public class ActMyData extends BaseActivity {
    List<Fragment> tabFragments;
    List<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    /**
     * Read from the Intent in onCreate before init, which puts them into every fragment's
     * arguments; either one is null if the caller did not supply it.
     */
    private String courseId, courseName;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.my_data_tab)
    XTabLayout myDataTab;
    @BindView(R.id.my_data_vp)
    ViewPager myDataVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_data);
        ButterKnife.bind(this);
        titlename.setText("我的资料");
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("courseName");
        init();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void init() {
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // The loop index becomes the fragment's type, from 0 for the first tab to 4 for the last,
        // in the same order as the titles added below. Both lists must keep the same length and
        // order.
        for (int i = 0; i < 5; i++) {
            MyDatasfragment fragment = new MyDatasfragment();
            Bundle bundle = new Bundle();
            bundle.putString(PrefKeys.courseIdKey, courseId);
            bundle.putString("courseName", courseName);
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }

        tabTitles.add("全部");
        tabTitles.add("教材");
        tabTitles.add("教辅");
        tabTitles.add("课件");
        tabTitles.add("其他");

        // Fixed mode with fill gravity spreads all five tabs across the width instead of
        // scrolling.
        myDataTab.setTabMode(XTabLayout.MODE_FIXED);
        myDataTab.setTabGravity(XTabLayout.GRAVITY_FILL);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        myDataVp.setAdapter(pagerAdapter);
        // This listener only logs the selected position; the other two callbacks do nothing.
        myDataVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.logWithTag("POSITION", "" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab layout is linked last, after the pager already has its adapter.
        myDataTab.setupWithViewPager(myDataVp);
    }
}
