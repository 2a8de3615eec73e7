/*
 * Builds a screen with a search icon and two swipeable tabs. createContentView inflates the layout
 * and looks up the views. It has to run before initData, because initData uses those views.
 * initData fills matching lists of child fragments and tab titles and connects them to the
 * ViewPager through a FragmentPagerAdapter. It then links the tab strip to the pager. Selecting a
 * tab logs an analytics event and moves the pager, and tapping the search icon logs an event and
 * opens the search activity.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.home.ActSearch;
import com.example.feng.xuehuiwang.activity.fragment.choosecourse.ChooseCour2Fragment;
import com.example.feng.xuehuiwang.activity.fragment.choosecourse.ClassifyFragment;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 提供选课、分类
 */
public class ChooseCourseFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    /**
     * Pages in tab order. Entry i here must match title i in tabTitles, because getItem and
     * getPageTitle use the same position.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Typed as Object, so the adapter casts each title to CharSequence when asked. The size of
     * this list sets the page count.
     */
    private ArrayList<Object> tabTitles;
    private RelativeLayout rl_title;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView searchIcon;

    @Override
    public View createContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_choosecourse,null,false);
        initViews();
        return view;
    }

    private void initViews(){
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        tabLayout = (XTabLayout) view.findViewById(R.id.tab_choosecourse);
        viewPager = (ViewPager)view.findViewById(R.id.vp_choosecourse);
        searchIcon.setOnClickListener(this);
        // Making the title bar focusable in touch mode and requesting focus gives it focus when
        // the view is built, so no other view in the layout starts focused.
        rl_title.setFocusableInTouchMode(true);
        rl_title.requestFocus();
    }

    @Override
    public void initData() {
        super.initData();
        fragments = new ArrayList<BaseFragment>();
        ChooseCour2Fragment fragment = new ChooseCour2Fragment();
        ClassifyFragment fragment1 = new ClassifyFragment();
        fragments.add(fragment);
        fragments.add(fragment1);
        tabTitles = new ArrayList<Object>();
        tabTitles.add("选课");
        tabTitles.add("分类");
        // getChildFragmentManager makes the pages children of this fragment rather than of its
        // activity. The adapter reads both lists each time it is asked, so both must be filled
        // before it is set.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the title list. With two titles and two fragments, position
                // 0 maps to the first page and position 1 to the second.
                return tabTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) tabTitles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Only selection does anything: it logs an event and moves the pager to the tapped tab's
        // position. Unselect and reselect are left empty.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                MobclickAgent.onEvent(context, "sort_tab");
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the search icon is given this listener, so its id is the only case handled.
        switch(view.getId())
        {
            case R.id.iv_search:
                MobclickAgent.onEvent(context, "search");
                startActivity(new Intent(context,ActSearch.class));
                break;
        }
    }
}
