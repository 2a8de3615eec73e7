/*
 * Shows the recommendation home page: a poster banner, five text shortcuts that each open
 * ActZhiyeZiGe with a different type id, and a list of recommended course groups with
 * pull-to-refresh. createContentView inflates and binds the layout, turns off load-more and
 * installs the refresh listener, and initData starts the first load. loadRecommendCourses checks
 * connectivity and shows a retry image instead of the scroll view when offline. Otherwise it
 * fetches the data, after which setupBanner and setupRecyclerView rebuild the UI from
 * recommendCourseData. The state field is set by the retry tap or the refresh listener before each
 * load, and it decides whether the list adapter is replaced or refilled.
 */
package com.example.feng.xuehuiwang.activity.fragment.choosecourse;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.home.ActRemmondCourseMore;
import com.example.feng.xuehuiwang.activity.activity.home.ActZhiyeZiGe;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.model.NewRecommendCourseData;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.GlideImageLoader;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import app.adapter2.RecommendCourseAdapter;

/**
 * 首页推荐
 */

public class ChooseCour2Fragment extends BaseFragment implements View.OnClickListener {

    private List<Fragment> fragments;
    private ArrayList<String> bannerImages;
    private ViewGroup rootView;
    /**
     * Null until the first successful load. Depending on state, a later load either replaces it or
     * refills it.
     */
    RecommendCourseAdapter adapter;

    /**
     * Parsed reply of the last successful request. The expand-click handler reads group ids and
     * names from it by position, so it must match what the adapter shows.
     */
    private NewRecommendCourseData recommendCourseData;

    @BindView(R.id.first_banner)
    Banner firstBanner;
    @BindView(R.id.fist_tv1)
    TextView fistTv1;
    @BindView(R.id.fist_tv2)
    TextView fistTv2;
    @BindView(R.id.fist_tv3)
    TextView fistTv3;
    @BindView(R.id.fist_tv4)
    TextView fistTv4;
    @BindView(R.id.fist_tv5)
    TextView fistTv5;
    @BindView(R.id.first_viewpager)
    ViewPager firstViewpager;
    @BindView(R.id.rcy_main)
    RecyclerView rcy_main;
    @BindView(R.id.mrl_one_fragment)
    MaterialRefreshLayout mrlOneFragment;
    @BindView(R.id.iv_net)
    ImageView ivNet;
    @BindView(R.id.first_scroll)
    NestedScrollView first_scroll;

    private Intent intent;

    /**
     * Load modes read by setupRecyclerView. STATE_NORMAL builds a new adapter; STATE_REFRESH
     * reuses an existing one and ends the refresh animation.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    /**
     * Starts as STATE_NORMAL, so the first load from initData creates a fresh adapter.
     */
    private int state = STATE_NORMAL;

    @Override
    public View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_home, null, false);
        // Binding must come before the lines below, because mrlOneFragment and the other fields
        // stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this, rootView);
        init();

        // Only pull-down refresh is used, which matches the empty onRefreshLoadMore.
        mrlOneFragment.setLoadMore(false);
        mrlOneFragment.setMaterialRefreshListener(new RefreshListener());
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        loadRecommendCourses();
    }

    private void loadRecommendCourses() {
        // Shows the content and hides the retry image up front; the offline branch below reverses
        // this.
        ivNet.setVisibility(View.GONE);
        first_scroll.setVisibility(View.VISIBLE);

        // When offline no request is sent. The retry image is shown, and tapping it reaches
        // onClick with iv_net, which reloads with STATE_NORMAL.
        if (!(NetworkUtil.isNetworkAvailable(mAppContext))) {
            ivNet.setVisibility(View.VISIBLE);
            first_scroll.setVisibility(View.GONE);
            // finishRefresh is called only while the refresh layout and its ancestors are visible,
            // as isShown reports.
            if (mrlOneFragment.isShown()){
                mrlOneFragment.finishRefresh();
            }
        } else {
            // onResponse replaces recommendCourseData and rebuilds both the banner and the list.
            // onFail shows the message as a toast and onError logs it. Both also stop a running
            // refresh animation.
            ApiClient.getSigned(ApiUrls.LOAD_RECOMMEND_URL, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "推荐课程分类response==" + response);

                    // Both setup methods read this field, so it has to be assigned before they
                    // run.
                    recommendCourseData = JsonUtils.fromJson(response, NewRecommendCourseData.class);
                    setupBanner();
                    setupRecyclerView();
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtils.showShortToast(MyApp.getContext(), errorMsg);
                    if (mrlOneFragment.isShown()){
                        mrlOneFragment.finishRefresh();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("推荐课程分类.getmessage=" + e.getMessage());
                    if (mrlOneFragment.isShown()){
                        mrlOneFragment.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * Overwritten for each poster in setupBanner, so afterwards it holds the last poster's URL.
     */
    String currentImageUrl = "";

    private void setupBanner() {
        // A null or empty poster list leaves the banner untouched. A refresh that returns no
        // posters therefore keeps the previous images on screen.
        if (recommendCourseData.getData().getPosterImgList() != null
                && recommendCourseData.getData().getPosterImgList().size() != 0) {
            // A new list is built on each load, so a refresh does not append to the earlier
            // posters.
            bannerImages = new ArrayList<>();
            for (int i = 0; i < recommendCourseData.getData().getPosterImgList().size(); i++) {
                currentImageUrl = recommendCourseData.getData().getPosterImgList().get(i).getPosterImg();
                bannerImages.add(currentImageUrl);
            }
            firstBanner.setImageLoader(new GlideImageLoader());
            firstBanner.setImages(bannerImages);
            firstBanner.setBannerAnimation(Transformer.CubeOut);
            firstBanner.isAutoPlay(true);
            // 3000 ms between slides while auto-play runs.
            firstBanner.setDelayTime(3000);
            firstBanner.setIndicatorGravity(6);
            firstBanner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A banner tap only records an analytics event named "banner"; it opens no
                    // screen.
                    MobclickAgent.onEvent(context, "banner");
                }
            });
            firstBanner.start();
        }
    }

    private void setupRecyclerView() {
        // Nested scrolling and focus are turned off so the list scrolls with the surrounding
        // NestedScrollView and does not pull focus when filled.
        rcy_main.setNestedScrollingEnabled(false);
        rcy_main.setLayoutManager(new WrapContentLinearLayoutManager(mAppContext));
        rcy_main.setFocusable(false);

        // STATE_NORMAL always builds a new adapter. STATE_REFRESH builds one only if none exists
        // yet, for example when the first load failed, and otherwise empties and refills the
        // existing one. After a refresh, state stays STATE_REFRESH until the retry image resets
        // it.
        switch (state) {
            case STATE_NORMAL:
                adapter = new RecommendCourseAdapter(mAppContext, recommendCourseData.getData().getRemmendList());
                rcy_main.setAdapter(adapter);
                break;
            case STATE_REFRESH:
                if (adapter == null) {
                    adapter = new RecommendCourseAdapter(mAppContext, recommendCourseData.getData().getRemmendList());
                    rcy_main.setAdapter(adapter);
                } else {
                    // The existing adapter is emptied and then given the new groups, rather than
                    // being replaced.
                    adapter.clearCourses();
                    adapter.prependCourses(recommendCourseData.getData().getRemmendList());
                }
                if (mrlOneFragment.isShown()){
                    mrlOneFragment.finishRefresh();
                }
                break;
        }
        // The listener is set again after every load. Position i indexes the current
        // recommendCourseData list, so the adapter must hold that same list in the same order.
        adapter.setOnExpandClickListener(new RecommendCourseAdapter.OnExpandClickListener() {
            @Override
            public void onExpandClick(int i) {
                intent = new Intent(context, ActRemmondCourseMore.class);
                // The group's id and its name are passed as extras to the detail screen.
                intent.putExtra("currentTypeId", recommendCourseData.getData().getRemmendList().get(i).getRecommendTypeId());
                intent.putExtra("currentTypeName", recommendCourseData.getData().getRemmendList().get(i).getRecommendType());
                startActivity(intent);
            }
        });
    }

    private void init() {
        fragments = new ArrayList<>();

    }

    @Override
    public void onStart() {
        // Banner auto-play runs only between onStart and onStop, so slides do not advance while
        // the fragment is stopped.
        super.onStart();
        //开始轮播
        firstBanner.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        firstBanner.stopAutoPlay();
    }

    @OnClick({R.id.fist_tv1, R.id.fist_tv2, R.id.fist_tv3, R.id.fist_tv4, R.id.fist_tv5, R.id.iv_net})
    @Override
    public void onClick(View view) {
        // The shortcuts do not map to keys in name order: fist_tv2 passes KEY_FOUR and fist_tv4
        // passes KEY_TWO.
        switch (view.getId()) {
            case R.id.fist_tv1:
                intent = new Intent(context, ActZhiyeZiGe.class);
                intent.putExtra("currentTypeId", ApiUrls.KEY_ONE);
                startActivity(intent);
                break;
            case R.id.fist_tv2:
                intent = new Intent(context, ActZhiyeZiGe.class);
                intent.putExtra("currentTypeId", ApiUrls.KEY_FOUR);
                startActivity(intent);
                break;
            case R.id.fist_tv3:
                intent = new Intent(context, ActZhiyeZiGe.class);
                intent.putExtra("currentTypeId", ApiUrls.KEY_THREE);
                startActivity(intent);
                break;
            case R.id.fist_tv4:
                intent = new Intent(context, ActZhiyeZiGe.class);
                intent.putExtra("currentTypeId", ApiUrls.KEY_TWO);
                startActivity(intent);
                break;
            case R.id.fist_tv5:
                intent = new Intent(context, ActZhiyeZiGe.class);
                intent.putExtra("currentTypeId", ApiUrls.KEY_FIVE);
                startActivity(intent);
                break;
            case R.id.iv_net:
                // Retry from the offline image resets state to STATE_NORMAL, so a successful
                // result builds a fresh adapter.
                state = STATE_NORMAL;
                loadRecommendCourses();
                break;
        }
    }

    /**
     * Pull-to-refresh sets STATE_REFRESH before loading. setupRecyclerView then refills the
     * existing adapter and stops the spinner.
     */
    private class RefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            state = STATE_REFRESH;
            loadRecommendCourses();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

        }
    }
}
