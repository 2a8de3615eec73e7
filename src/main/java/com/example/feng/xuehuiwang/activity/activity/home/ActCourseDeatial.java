/*
 * Shows one course's details. onCreate reads the course id from the launching Intent, and
 * loadCourseDetail either shows a network-error image or requests the course JSON, which Gson
 * parses into the shared course field. The response handler fills the header views and calls
 * setupTabs. setupTabs hands the same id and course to three fragments behind a tabbed ViewPager.
 * The buy button reads that shared course field, so a purchase can only start after a successful
 * load, and tapping the error image runs the load again.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter2.TabPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.buy.ActCourseBuy;
import com.example.feng.xuehuiwang.activity.fragment.home.CourseDetailConmentFragment;
import com.example.feng.xuehuiwang.activity.fragment.home.CourseDetailIntroductionFragment;
import com.example.feng.xuehuiwang.activity.fragment.home.CourseDetailOutlineFragment;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.FristCouseDetailData;
import com.example.feng.xuehuiwang.myview.NoScrollViewPager;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActCourseDeatial extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.course_detail_iv)
    ImageView courseDetailIv;
    @BindView(R.id.course_detail_tvName)
    TextView courseDetailTvName;
    @BindView(R.id.course_detail_ratingBar)
    RatingBar courseDetailRatingBar;
    @BindView(R.id.course_detail_tvConten)
    TextView courseDetailTvConten;
    @BindView(R.id.course_detail_tvPrice)
    TextView courseDetailTvPrice;
    @BindView(R.id.course_detail_tcOldPrice)
    TextView courseDetailTcOldPrice;
    @BindView(R.id.course_detail_tab)
    XTabLayout courseDetailTab;
    @BindView(R.id.course_detail_vp)
    NoScrollViewPager courseDetailVp;
    @BindView(R.id.course_detail_buyNow)
    TextView courseDetailBuyNow;
    @BindView(R.id.course_detail_ratingBarCount)
    TextView courseDetailRatingBarCount;
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    /**
     * Adapter and fragments are recreated by setupTabs on every successful response, and are null
     * before the first one.
     */
    private TabPagerAdapter pagerAdapter;
    private CourseDetailConmentFragment commentFragment;
    private CourseDetailIntroductionFragment introductionFragment;
    private CourseDetailOutlineFragment outlineFragment;
    List<String> titles;
    List<Fragment> fragments;
    /**
     * Comes from the "courseId" Intent extra and is null if that extra is absent. It is appended
     * to ApiUrls.BUY_URL for the request and passed to each tab fragment under
     * PrefKeys.courseIdKey.
     */
    public String courseId;
    /**
     * Assigned only inside onResponse, so it stays null while the request is pending, after onFail
     * or onError, and when offline; the buy handler relies on that null check.
     */
    private FristCouseDetailData.CourseBean course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_course_deatial);
        ButterKnife.bind(this);

        titlename.setText("课程详情");
        // 获取传过来的课程ID
        courseId = getIntent().getStringExtra("courseId");
        // Must run after ButterKnife.bind, because it toggles iv_net and ll_body at once.
        loadCourseDetail();
    }

    private void loadCourseDetail() {
        // Resets to the content state first, so a retry from the error image hides the image again
        // before the network check decides.
        iv_net.setVisibility(View.GONE);
        ll_body.setVisibility(View.VISIBLE);
        // Offline: only the error image is shown, and no request is sent, so course keeps its
        // previous value.
        if (!NetworkUtil.isNetworkAvailable(ActCourseDeatial.this)) {
            iv_net.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.GONE);
        } else {
            String curl = ApiUrls.BUY_URL + courseId;
            ApiClient.getSigned(curl, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("课程详情response",response);
                    FristCouseDetailData detailData = new Gson().fromJson(response, FristCouseDetailData.class);
                    course = detailData.getCourse();
                    // The tabs are built before the header views are filled, and they receive the
                    // same CourseBean that the header reads from.
                    setupTabs(course);
                    Glide.with(MyApp.getContext())
                            .load(course.getCourseLogoUrl())
                            .transform(new CenterCrop(MyApp.getContext()))
                            .crossFade()
                            .error(R.mipmap.ic_default)
                            .into(courseDetailIv);
                    courseDetailTvName.setText(course.getCourseName());
                    // The star count is fixed at 5 and is not taken from the response.
                    courseDetailRatingBar.setStar(5);
                    courseDetailTvConten.setText(course.getTypeAlias() + "  ");
                    // Prices are shown as the bean returns them, with a ￥ prefix and no
                    // formatting; for example, a discount price of 99 shows as ￥99.
                    courseDetailTvPrice.setText("￥" + course.getCourseDiscountPrice());
                    courseDetailTcOldPrice.setText("￥" + course.getCoursePrice());
                    courseDetailTcOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    // The count comes from the top-level response, not from the course bean; for
                    // example, 12 becomes "12个评价".
                    courseDetailRatingBarCount.setText(detailData.getEvaluateCount() + "个评价"); //评价人数

                }

                @Override
                public void onFail(String error) {
                    // The server's message is shown as a toast; the header and tabs stay unfilled
                    // and course stays null.
                    ToastUtils.showShortToast(MyApp.getContext(), error);
                }

                @Override
                public void onError(Request request, Exception e) {
                    // Only logged, so the user sees no message and the buy button will report that
                    // the course cannot be bought.
                    LogUtils.log("buyToBuyerror=" + e.getMessage());
                }
            });
        }
    }

    /**
     * A single Bundle instance is set as the arguments of all three fragments, so they share the
     * course id and the course. The titles and fragments lists are filled in the same order
     * (introduction, outline, comments), so index i of one belongs to index i of the other.
     */
    private void setupTabs(FristCouseDetailData.CourseBean course) {
        courseDetailTab = (XTabLayout) findViewById(R.id.course_detail_tab);
        courseDetailVp = (NoScrollViewPager) findViewById(R.id.course_detail_vp);
        courseDetailVp.setOffscreenPageLimit(0); //设置预加载页数
        Bundle bundle = new Bundle();
        bundle.putString(PrefKeys.courseIdKey, courseId);
        // putSerializable takes a Serializable, so CourseBean has to implement it for this line to
        // compile and for ActCourseBuy to receive it as an extra.
        bundle.putSerializable("courseBean", course);
        introductionFragment = new CourseDetailIntroductionFragment();
        outlineFragment = new CourseDetailOutlineFragment();
        commentFragment = new CourseDetailConmentFragment();
        introductionFragment.setArguments(bundle);
        outlineFragment.setArguments(bundle);
        commentFragment.setArguments(bundle);
//        tablayout选项卡的标题
        titles = new ArrayList();
        titles.add("简介");
        titles.add("大纲");
        titles.add("评价");
//        添加fragment的页面
        fragments = new ArrayList<>();
        fragments.add(introductionFragment);
        fragments.add(outlineFragment);
        fragments.add(commentFragment);

        //设置TabLayout的模式（固定）
        courseDetailTab.setTabMode(XTabLayout.MODE_FIXED);
        //设置tab的排列方式（填充）
        courseDetailTab.setTabGravity(XTabLayout.GRAVITY_FILL);
        // Fragments are managed by this activity's support FragmentManager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        courseDetailVp.setAdapter(pagerAdapter); //给ViewPager设置适配器
        courseDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called after setAdapter, so the tab strip is linked to a pager that already has its
        // three pages.
        courseDetailTab.setupWithViewPager(courseDetailVp); //将TabLayout和ViewPager关联起来。


    }


    /**
     * One handler serves back, retry (the network-error image) and buy; ButterKnife routes all
     * three ids here.
     */
    @OnClick({R.id.iv_back, R.id.course_detail_buyNow, R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                loadCourseDetail();
                break;
            case R.id.course_detail_buyNow:
                // The "buy" analytics event is counted on every tap, before the login and network
                // checks.
                MobclickAgent.onEvent(ActCourseDeatial.this, "buy");
                // Not logged in: the user is sent to login, and nothing is bought here.
                if (!isLoggedIn()) {
                    gotoLogin(ActCourseDeatial.this);
                } else {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接状况");
                    } else {
                        // course is null when the detail load has not yet succeeded, so the
                        // purchase screen only ever receives a parsed course.
                        if (course != null) {
                            Intent intent = new Intent(ActCourseDeatial.this, ActCourseBuy.class);
                            intent.putExtra(PrefKeys.courseKey, course);
                            intent.putExtra(PrefKeys.buyTypeKey, 1);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(MyApp.getContext(), "该订单暂时不能购买");
                        }
                    }
                }
                break;
        }
    }

}
