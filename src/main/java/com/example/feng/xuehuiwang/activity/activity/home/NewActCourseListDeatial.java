/*
 * Shows a paged grid of courses for a category passed in the launching intent, with a row of type
 * tabs built from the first response. Tab 0 lists the whole category through loadCourses; any
 * other tab lists one type through loadCoursesByType. Pull-to-refresh and load-more set loadMode
 * and pageNum before calling whichever loader matches isTypeFiltered, and showCourses reads
 * loadMode to replace or append the adapter's data. finishFailedLoad undoes a failed page step so
 * the counters stay in step with what the grid shows.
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

import app.adapter2.CourseAdapter;

import com.androidkun.xtablayout.XTabLayout;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.model.NewCourseListAllData;
import com.example.feng.xuehuiwang.model.NewCourseListData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class NewActCourseListDeatial extends BaseActivity {
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.course_list_gv)
    GridView gvCoursedeatial;
    @BindView(R.id.course_list_mrl)
    MaterialRefreshLayout course_list_mrl;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.tl_top_indicator)
    XTabLayout tlTopIndicator;
    /**
     * Created on the first non-empty result and reused afterwards; the item click listener reads
     * course ids from its data.
     */
    private CourseAdapter adapter;
    private NewCourseListData.DataBean category;
    private NewCourseListAllData courseListAllData;
    /**
     * The three load modes: NORMAL replaces the grid's data, REFRESH clears and refills it with a
     * completion toast, and LOAD_MORE appends a page.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int loadMode = STATE_NORMAL;
    /**
     * Last page requested, 1-based; load-more advances it before the request and finishFailedLoad
     * steps it back if the request fails.
     */
    private int pageNum = 1;
    /**
     * Page count from the latest successful response; load-more stops once pageNum reaches it.
     */
    private int totalPage;
    /**
     * 0 while tab 0 is selected and 1 for any type tab; refresh and load-more use it to pick the
     * loader, with currentTypeId as the type.
     */
    private int isTypeFiltered = 0;
    private String currentTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_act_course_list_deatial);
        ButterKnife.bind(this);
        // The "datas" extra must hold a serializable category; initData reads its name and
        // loadCourses its type and parent id.
        category = (NewCourseListData.DataBean) getIntent().getExtras().getSerializable("datas");
        iv_nodata.setImageResource(R.drawable.pic_cause);
        initData();
    }

    private void initData() {
        titlename.setText(category.getName());
        course_list_mrl.setLoadMore(true);
        course_list_mrl.setMaterialRefreshListener(new CourseRefreshListener());
        showLoadingDialog("正在加载");
        // Page 1 with loadMode still NORMAL, so the first result creates the adapter and the first
        // response also builds the tabs.
        loadCourses(1);
    }

    /**
     * The pageNum parameter, not the field of the same name, is the page sent; callers pass either
     * the field or 1.
     */
    private void loadCourses(final int pageNum) {
        // Both views are reset to their online state first so an earlier offline image does not
        // stay up once the network is back.
        iv_net.setVisibility(View.GONE);
        gvCoursedeatial.setVisibility(View.VISIBLE);
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(NewActCourseListDeatial.this);
        // Offline, a load-more is rolled back; otherwise the network image replaces the grid and an
        // active refresh spinner is stopped.
        if (!isNetworkAvailable) {
            dismissLoadingDialog();
            if (loadMode == STATE_LOAD_MORE) {
                finishFailedLoad();
                return;
            }
            iv_net.setVisibility(View.VISIBLE);
            gvCoursedeatial.setVisibility(View.GONE);
            if (course_list_mrl.isShown()) {
                course_list_mrl.finishRefresh();
            }
        } else {
            Map<String, Object> keyValues = new HashMap<>();
            keyValues.put("type", category.getType());
            keyValues.put("pageNum", pageNum);
            // Unfiltered pages hold 10 courses, while loadCoursesByType asks for 20 per page.
            keyValues.put("pageSize", 10);
            keyValues.put("parentId", category.getParentId());
            ApiClient.getSignedParams(ApiUrls.SECOND_TYPES_URL, keyValues, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.log("getAllDatav3SecondCourseList=" + response);
                    dismissLoadingDialog();
                    courseListAllData = JsonUtils.fromJson(response, NewCourseListAllData.class);
                    // setupTabs builds tabs only when none exist, so calling it on every response
                    // adds them once.
                    setupTabs();
                    showCourses(courseListAllData.getData().getCurrentDataList());
                    totalPage = courseListAllData.getData().getPageCount();
                    LogUtils.log("totalPage==" + totalPage);
                    // With one page or none, load-more is turned off; a pageCount of 3 leaves it
                    // on, and onRefreshLoadMore then stops at page 3.
                    if (totalPage <= 1) {
                        course_list_mrl.setLoadMore(false);
                    } else {
                        course_list_mrl.setLoadMore(true);
                    }
                }

                @Override
                public void onFail(String errorInfo) {
                    dismissLoadingDialog();
                    finishFailedLoad();
                    ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
                }

                @Override
                public void onError(Request request, Exception e) {
                    dismissLoadingDialog();
                    finishFailedLoad();
                    LogUtils.log("listCourseError=" + e.getMessage());
                }
            });
        }
    }

    /**
     * Called after any failed or offline request. For a load-more it steps pageNum back, e.g. from
     * 3 to 2, so the next pull asks for page 3 again; each branch stops the spinner that is
     * running, and the mode returns to NORMAL.
     */
    private void finishFailedLoad() {
        if (loadMode == STATE_LOAD_MORE) {
            pageNum -= 1;
            course_list_mrl.finishRefreshLoadMore();
        } else if (loadMode == STATE_REFRESH) {
            course_list_mrl.finishRefresh();
        }
        loadMode = STATE_NORMAL;
    }

    /**
     * Same flow as loadCourses but for one course type, paging with i and sending neither type nor
     * parentId; its response never rebuilds tabs.
     */
    private void loadCoursesByType(String typeId, int i) {
        iv_net.setVisibility(View.GONE);
        gvCoursedeatial.setVisibility(View.VISIBLE);
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            dismissLoadingDialog();
            if (loadMode == STATE_LOAD_MORE) {
                finishFailedLoad();
                return;
            }
            iv_net.setVisibility(View.VISIBLE);
            gvCoursedeatial.setVisibility(View.GONE);
            if (course_list_mrl.isShown()) {
                // An offline refresh here also returns loadMode to NORMAL before stopping the
                // spinner.
                loadMode = STATE_NORMAL;
                course_list_mrl.finishRefresh();
            }
        } else {
            Map<String, Object> keyValues = new HashMap<>();
            keyValues.put("typeId", typeId);
            keyValues.put("pageNum", i);
            keyValues.put("pageSize", 20);
            ApiClient.getSignedParams(ApiUrls.LIST_BY_TYPE_URL, keyValues, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "getThirdDatav3ThirdCourseList=" + response);
                    dismissLoadingDialog();
                    NewCourseListAllData thirdCourseListData = JsonUtils.fromJson(response, NewCourseListAllData.class);
                    showCourses(thirdCourseListData.getData().getCurrentDataList());
                    totalPage = thirdCourseListData.getData().getPageCount();
                    if (totalPage <= 1) {
                        course_list_mrl.setLoadMore(false);
                    } else {
                        course_list_mrl.setLoadMore(true);
                    }
                }

                @Override
                public void onFail(String errorInfo) {
                    dismissLoadingDialog();
                    finishFailedLoad();
                    ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
                }

                @Override
                public void onError(Request request, Exception e) {
                    dismissLoadingDialog();
                    finishFailedLoad();
                    LogUtils.log("listCourseError=" + e.getMessage());
                }
            });
        }
    }

    private void setupTabs() {
        LogUtils.log("newCourseListAllData.getData().getCourseTypeList().size()==" + courseListAllData.getData().getCourseTypeList().size());
        // Tabs are built only on the first response; later loads leave them and their listener
        // untouched.
        if (tlTopIndicator.getTabCount() <= 0) {
            // Runs size + 1 times: position 0 gets the unfiltered tab and position p gets type
            // entry p - 1, so three types give four tabs. Null entries add no tab.
            for (int i = 0; i < courseListAllData.getData().getCourseTypeList().size() + 1; i++) {
                if (i != 0) {
                    if (courseListAllData.getData().getCourseTypeList().get(i - 1) != null) {
                        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(courseListAllData.getData().getCourseTypeList().get(i - 1).getTypeName()), i);
                    }
                } else if (i == 0) {
                    tlTopIndicator.addTab(tlTopIndicator.newTab().setText("全部"), i);
                }
            }
            tlTopIndicator.setTabMode(XTabLayout.MODE_SCROLLABLE);
            // The listener is attached after the tabs are added, so those additions do not reach
            // it.
            tlTopIndicator.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Switching tabs starts over at page 1 in NORMAL mode, so the new list
                    // replaces the grid instead of being appended.
                    loadMode = STATE_NORMAL;
                    pageNum = 1;
                    showLoadingDialog("正在加载");
                    if (tab.getPosition() != 0) {
                        isTypeFiltered = 1;
                        // Position p reads type entry p - 1, matching how the tabs were added; the
                        // id is kept for later refresh and load-more.
                        currentTypeId = courseListAllData.getData().getCourseTypeList().get(tab.getPosition() - 1).getTypeId();
                        loadCoursesByType(currentTypeId, 1);
                    } else {
                        if (tab.getPosition() == 0) {
                            isTypeFiltered = 0;
                            loadCourses(1);
                        }
                    }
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

    /**
     * Puts a page of courses into the grid according to loadMode; loadMode is not reset here, so
     * it stays until a refresh, load-more, tab change or failure sets it.
     */
    private void showCourses(List<Course> courseList) {
        iv_nodata.setVisibility(View.GONE);
        gvCoursedeatial.setVisibility(View.VISIBLE);
        // A null or empty list shows the no-data image, stops the spinners and returns before the
        // switch, so adapter content and the item listener are left as they were.
        boolean empty = courseList == null || courseList.size() == 0;
        if (empty) {
            iv_nodata.setVisibility(View.VISIBLE);
            gvCoursedeatial.setVisibility(View.GONE);
            course_list_mrl.finishRefresh();
            return;
        }
        switch (loadMode) {
            case STATE_NORMAL:
                if (adapter == null) {
                    adapter = new CourseAdapter(this, courseList);
                    gvCoursedeatial.setAdapter(adapter);
                } else {
                    // NORMAL swaps in the new list wholesale, as after a tab change or the first
                    // load.
                    adapter.clear();
                    adapter.setData(courseList);
                }
                break;
            case STATE_REFRESH:
                if (adapter == null) {
                    adapter = new CourseAdapter(this, courseList);
                    gvCoursedeatial.setAdapter(adapter);
                } else {
                    // Clearing before the prepend leaves only the refreshed page 1.
                    adapter.clear();
                    adapter.prepend(courseList);
                }
                if (course_list_mrl.isShown()) {
                    course_list_mrl.finishRefresh();
                }
                ToastUtils.showShortToast(MyApp.getContext(), "刷新完成");
                break;
            case STATE_LOAD_MORE:
                // With no adapter there is nothing to append to, so only the spinner is stopped.
                if (adapter == null) {
                    course_list_mrl.finishRefreshLoadMore();
                    return;
                }
                // Appends at the current end; with 10 courses shown, page 2's items start at index
                // 10.
                adapter.insert(adapter.getDataSize(), courseList);
                course_list_mrl.finishRefreshLoadMore();
                break;
        }
        // The listener is set again on each non-empty result; it reads the adapter's current list,
        // so the position maps to the course shown there.
        gvCoursedeatial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.log("gvCoursedeatial.onItenClickListener==" + position);
                MobclickAgent.onEvent(NewActCourseListDeatial.this, "coursecard");
                Intent intent = new Intent(NewActCourseListDeatial.this, ActCourseDeatial.class);
                intent.putExtra("courseId", adapter.getData().get(position).getCourseId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private class CourseRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // A refresh always restarts at page 1 of whichever list, unfiltered or by type, is
            // current.
            loadMode = STATE_REFRESH;
            pageNum = 1;
            if (isTypeFiltered == 0) {
                loadCourses(pageNum);
            } else {
                loadCoursesByType(currentTypeId, pageNum);
            }
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            LogUtils.logWithTag("TAG", "totalpage==" + totalPage);
            // With pageNum 2 and totalPage 3 this asks for page 3; the next pull finds 3 < 3 false
            // and only stops the spinner with a no-more toast.
            if (pageNum < totalPage) {
                pageNum += 1;
                loadMode = STATE_LOAD_MORE;
                if (isTypeFiltered == 0) {
                    loadCourses(pageNum);
                } else {
                    loadCoursesByType(currentTypeId, pageNum);
                }
            } else {
                course_list_mrl.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
            }
        }
    }
}
