/*
 * Shows the courses of one recommended course type, grouped into scrollable tabs, in a grid with
 * pull-to-refresh. onCreate reads the type name and id from the intent, and initData sets the
 * title and starts loadCourseList, which sends the id as parentTypeId. On a response, the tabs are
 * built once and showCourses copies the selected tab's courses into the shared courseList that the
 * grid and its click listener read. The fields loadState and position carry state between calls: a
 * pull-down sets the refresh state and reloads everything, and selecting a tab resets the state
 * and redraws from the data already held.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.model.RemmondCourseMoreData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.CourseAdapter;

public class ActRemmondCourseMore extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.course_list_gv)
    GridView gvCoursedeatial;
    /**
     * Last parsed response. Every tab's courses are read from it, so switching tabs sends no new
     * request.
     */
    private RemmondCourseMoreData courseMoreData;
    @BindView(R.id.course_list_mrl)
    MaterialRefreshLayout course_list_mrl;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tl_top_indicator)
    XTabLayout tlTopIndicator;
    @BindView(R.id.iv_net)
    ImageView iv_net;

    /**
     * The three load states. loadState picks the branch in showCourses, and only the refresh state
     * stops the pull animation and shows the done toast.
     */
    private final int STATE_NORMAL = 0;
    private final int stateRefresh = 1;
    private final int stateLoadMore = 2;

    private int loadState = STATE_NORMAL;
    /**
     * Index of the selected tab, starting at 0. It is kept across refreshes, so a reload shows the
     * same tab again.
     */
    public int position;
    private CourseAdapter courseAdapter;
    private int pageNum = 1;
    /**
     * One list object is reused by clearing and refilling it. The item click listener indexes into
     * it, so grid position n opens course n of the current tab.
     */
    private List<Course> courseList;
    private String currentTypeName, currentTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_act_course_list_deatial);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        currentTypeName = intent.getStringExtra("currentTypeName");
        // Sent to the server as parentTypeId in every load.
        currentTypeId = intent.getStringExtra("currentTypeId");
        iv_nodata.setImageResource(R.drawable.pic_cause);
        initData();
    }

    private void initData() {
        titlename.setText(currentTypeName);
        course_list_mrl.setMaterialRefreshListener(new CourseRefreshListener());
        // Must exist before loadCourseList runs, because showCourses clears it on the first
        // response.
        courseList = new ArrayList<>();
        showLoading("正在加载");
        loadCourseList();
    }

    private void loadCourseList() {
        // The offline image is hidden on each attempt, so it stays visible only after a failed
        // network check.
        iv_net.setVisibility(View.GONE);
        // Without a network no request is sent. Only the iv_net image is shown, the progress
        // dialog is closed and a running refresh is finished.
        if (!NetworkUtil.isNetworkAvailable(ActRemmondCourseMore.this)) {
            iv_net.setVisibility(View.VISIBLE);
            dismissProgress();
            finishRefreshing();
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("parentTypeId", currentTypeId);
            ApiClient.getSignedParams(ApiUrls.REMMOND_MORE_URL, map, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.log("getAllDatav3SecondCourseList=" + response);
                    dismissProgress();
                    courseMoreData = JsonUtils.fromJson(response, RemmondCourseMoreData.class);
                    LogUtils.logWithTag("TAG", "remmondcoursemoredate==" + courseMoreData);
                    // Tabs are built before showCourses runs, so that on the first response
                    // position 0 refers to the first tab.
                    setupTabs();
                    showCourses(position);
                }

                @Override
                public void onFail(String errorInfo) {
                    dismissProgress();
                    // Has an effect only if this load came from a pull-down.
                    finishRefreshing();
                    ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
                }

                @Override
                public void onError(Request request, Exception e) {
                    dismissProgress();
                    finishRefreshing();
                    LogUtils.log("listCourseError=" + e.getMessage());
                }
            });
        }
    }

    private void setupTabs() {
        // Tabs are added only when none exist, that is on the first response. Later refreshes keep
        // the existing tabs.
        if (tlTopIndicator.getTabCount() <= 0) {
            for (int i = 0; i < courseMoreData.getData().size(); i++) {
                // Each tab is inserted at index i with its type's recommendTypeName, so tab i
                // matches entry i of the data list.
                tlTopIndicator.addTab(tlTopIndicator.newTab().setText(courseMoreData.getData().get(i).getRecommendTypeName()), i);
            }
            tlTopIndicator.setTabMode(XTabLayout.MODE_SCROLLABLE);
            tlTopIndicator.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Resetting the state means that switching tabs after a pull-down does not
                    // show the refresh toast again.
                    loadState = STATE_NORMAL;
                    position = tab.getPosition();
                    showCourses(tab.getPosition());
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                }
            });
        }
    }

    private void showCourses(int position) {
        courseList.clear();
        // Copies the selected tab's courses into the shared list. The adapter then receives that
        // same list object.
        courseList.addAll(courseMoreData.getData().get(position).getCourseList());
        iv_nodata.setVisibility(View.GONE);
        gvCoursedeatial.setVisibility(View.VISIBLE);
        if (courseList != null && courseList.size() != 0) {
            switch (loadState) {
                case STATE_NORMAL:
                    // The adapter is created on the first non-empty result. After that it only
                    // receives data through setData.
                    if (courseAdapter == null) {
                        courseAdapter = new CourseAdapter(this, courseList);
                        gvCoursedeatial.setAdapter(courseAdapter);
                    } else {
                        courseAdapter.setData(courseList);
                    }
                    break;
                // A refresh also stops the pull animation while the layout is visible, and
                // confirms with a toast.
                case stateRefresh:
                    if (courseAdapter == null) {
                        courseAdapter = new CourseAdapter(this, courseList);
                        gvCoursedeatial.setAdapter(courseAdapter);
                    } else {
                        courseAdapter.setData(courseList);
                    }
                    if (course_list_mrl.isShown()) {
                        course_list_mrl.finishRefresh();
                    }
                    ToastUtils.showShortToast(MyApp.getContext(), "刷新完成");
                    break;
            }
            // The listener is set again on each non-empty display and always reads from the
            // current courseList.
            gvCoursedeatial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtils.log("gvCoursedeatial.onItenClickListener==" + position);
                    MobclickAgent.onEvent(ActRemmondCourseMore.this, "coursecard");
                    Intent intent = new Intent(ActRemmondCourseMore.this, ActCourseDeatial.class);
                    intent.putExtra("courseId", courseList.get(position).getCourseId());
                    startActivity(intent);
                }
            });
        } else {
            // An empty tab swaps the grid for the no-data image and still ends a running refresh.
            iv_nodata.setVisibility(View.VISIBLE);
            gvCoursedeatial.setVisibility(View.GONE);
            finishRefreshing();
        }
    }

    /**
     * Stops the pull animation only when a pull-down started this load and the layout is visible.
     * Plain loads have no animation to end.
     */
    private void finishRefreshing() {
        if (loadState == stateRefresh && course_list_mrl.isShown()) {
            course_list_mrl.finishRefresh();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * A pull-down sets the refresh state and reloads the whole type, with all tabs. The load-more
     * callback is left empty.
     */
    private class CourseRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadState = stateRefresh;
            loadCourseList();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        }
    }
}
