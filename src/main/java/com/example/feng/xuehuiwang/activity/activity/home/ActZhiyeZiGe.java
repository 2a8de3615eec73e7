/*
 * Shows one course category as four tab pages backed by a ViewPager. onCreate reads the category
 * id and name from the intent and sets the title from the name. When the name is missing or empty,
 * it falls back to a fixed title chosen by comparing the id against the ApiUrls keys. It builds
 * four FirstOneFragment instances, each given an orderby argument from 0 to 3 that lines up with
 * the tab titles in order, and links the tabs to the pager through TabPagerAdapter.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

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
import com.example.feng.xuehuiwang.activity.fragment.home.FirstOneFragment;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.TabPagerAdapter;

public class ActZhiyeZiGe extends BaseActivity {
    @BindView(R.id.zhiye_tab)
    XTabLayout zhiyeTab;
    @BindView(R.id.zhiye_vp)
    ViewPager zhiyeVp;
    @BindView(R.id.titlename)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView zhiyeIvBack;
    List<Fragment> fragments;
    List<String> titles;
    private TabPagerAdapter pagerAdapter;
    /**
     * Static, so it holds the id given to the most recently created instance and can be read
     * without an instance.
     */
    public static String currentTypeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_zhhiye_zi_ge);
        ButterKnife.bind(this);
        currentTypeId = getIntent().getStringExtra("currentTypeId");
        String currentTypeName = getIntent().getStringExtra("currentTypeName");

        // The intent's name takes priority. The id is consulted only when the name is missing or
        // empty. In that case the id must be non-null, since equals is called on it, and an id
        // that matches no key leaves the layout's title unchanged.
        if (currentTypeName != null && !currentTypeName.isEmpty()) {
            tvTitle.setText(currentTypeName);
        }
        else if (currentTypeId.equals(ApiUrls.KEY_ONE)) {
            tvTitle.setText("职业资格");
        }
        else if (currentTypeId.equals(ApiUrls.KEY_FOUR)) {
            tvTitle.setText("学历教育");
        }
        else if (currentTypeId.equals(ApiUrls.KEY_THREE)) {
            tvTitle.setText("财会金融");
        }
        else if (currentTypeId.equals(ApiUrls.KEY_TWO)) {
            tvTitle.setText("教师资格");
        }
        else if (currentTypeId.equals(ApiUrls.KEY_FIVE)) {
            tvTitle.setText("公开课");
        }
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("最新");
        titles.add("最热");
        titles.add("免费");

        fragments = new ArrayList<>();
        // The loop index serves both as orderby and as the list position. Page 0 gets orderby 0
        // under 全部, and page 3 gets orderby 3 under 免费.
        for (int i = 0; i < 4; i++) {
            FirstOneFragment firstOneFragment = new FirstOneFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderby", i);
            firstOneFragment.setArguments(bundle);
            fragments.add(firstOneFragment);
        }
        // Fixed mode with fill gravity spreads the four tabs across the full width instead of
        // scrolling.
        zhiyeTab.setTabMode(XTabLayout.MODE_FIXED);
        zhiyeTab.setTabGravity(XTabLayout.GRAVITY_FILL);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,titles);
        zhiyeVp.setAdapter(pagerAdapter);
        // Linking tabs and pager keeps a swipe and a tab tap in step. It must run after the
        // adapter is set.
        zhiyeTab.setupWithViewPager(zhiyeVp);
    }

    /**
     * The back image only closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
