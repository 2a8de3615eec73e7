/*
 * Shows a paged grid of courses for the category in ActZhiyeZiGe.currentTypeId, sorted by the
 * order chosen from the "orderby" argument. It supports pull-to-refresh, load-more, and a
 * tap-to-retry image when there is no network. createContentView maps the argument to a sort key
 * and requests page 1. loadCourses checks the network and sends a signed request, and its callback
 * hands the page to showCourses or calls finishOnFailure. The fields loadMode and currentPage are
 * shared: the refresh listener and onClick set them before each request, and the callback reads
 * them to build, replace or extend the adapter and close the matching indicator.
 */
package com.example.feng.xuehuiwang.activity.fragment.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.home.ActCourseDeatial;
import com.example.feng.xuehuiwang.activity.activity.home.ActZhiyeZiGe;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.model.NewCourseListAllData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.CourseAdapter;
import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

public class FirstOneFragment extends BaseFragmentNoTrace implements View.OnClickListener {
    private String orderBy;   //排序
    private GridView courseGrid;  //要展示的数据
    private View view;
    /**
     * Holds the last parsed response; each successful request overwrites it.
     */
    private NewCourseListAllData courseListData;     //课程列表集合
    private  MaterialRefreshLayout refreshLayout;  //刷新
    private final int STATE_NORMAL = 0;
    private final int stateRefresh = 1; //刷新
    private final int stateLoadMore = 2; //加载更多
    private CourseAdapter courseAdapter;   //CourseAdapter
    private int loadMode = STATE_NORMAL;  //在View加载的时候，为正常模式
    /**
     * The 1-based page last requested; load-more raises it before the request, and finishOnFailure
     * lowers it again if the request fails.
     */
    private int currentPage = 1;
    /**
     * Stays 1 until a response arrives; a reply with one page or fewer also turns load-more off.
     */
    private int totalPages = 1; //数据的总页数
    private ImageView iv_nodata, iv_net; //网络请求为空的时候，显示这张图片,无网络的时候显示的图片

    @Override
    public View createContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.second_one_fragment, null);
        // Maps the "orderby" argument values 0 to 3 to the sort key sent as orderBy; any other
        // value leaves orderBy null.
        switch (getArguments().getInt("orderby")) {
            //默认是 推荐
            case 0:
                orderBy = "recommend";
                break;
            case 1:
                orderBy = "create_time";
                break;
            case 2:
                orderBy = "now_student_count";
                break;
            case 3:
                orderBy = "free";
                break;
        }
        courseGrid = (GridView) view.findViewById(R.id.seconed_one_gv);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.mrl_one_fragment);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        iv_nodata.setImageResource(R.drawable.pic_cause);
        iv_net = (ImageView) view.findViewById(R.id.iv_net);
        iv_net.setOnClickListener(this);
        // Load-more starts enabled and is only switched off once a response reports one page or
        // fewer.
        refreshLayout.setLoadMore(true);    //是否加载更多
        refreshLayout.setMaterialRefreshListener(new CourseRefreshListener());  //设置刷新监听
        // The progress shown here is dismissed by every outcome of loadCourses: no network,
        // response, failure or error.
        showDefaultProgress();
        loadCourses(1);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-network image retries page 1 in normal mode, so a new adapter is
        // built.
        switch (v.getId()) {
            case R.id.iv_net:
                loadMode = STATE_NORMAL;
                currentPage = 1;
                showDefaultProgress();
                loadCourses(1);
                break;
        }
    }
    //查询数据-网络请求
    private void loadCourses(int currentPage) {
        // The retry image is hidden on every attempt and shown again only if the network check
        // fails.
        iv_net.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(mAppContext)) {
            //没有网络时，提醒用户网络不可用
            dismissProgress();
            iv_net.setVisibility(View.VISIBLE);   //显示无网络的图片
            dismissProgress();
            // Without a network the grid is emptied, so the retry image is not shown over old
            // courses.
            if (courseAdapter != null) {
                courseAdapter.clear();
            }
            // If a pull-down is in progress it is closed and the mode is reset to normal, so the
            // next successful load builds a new adapter.
            if (refreshLayout.isShown()) {
                loadMode = STATE_NORMAL;
                refreshLayout.finishRefresh();
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("reqType", "1");
            params.put("pageNum", currentPage + "");
            params.put("pageSize", "20");
            params.put("parentId", ActZhiyeZiGe.currentTypeId);
            params.put("orderBy", orderBy);
            ApiClient.getSignedParams(ApiUrls.SECOND_TYPES_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "response==" + response);
                    dismissProgress();
                    courseListData = JsonUtils.fromJson(response, NewCourseListAllData.class);
                    // A null list leaves the grid as it is.
                    if (courseListData.getData().getCurrentDataList() != null) {
                        totalPages = courseListData.getData().getPageCount();    //获取数据总页数
                        // Example: pageCount 1 disables pull-up; pageCount 3 keeps it on and lets
                        // the listener fetch pages 2 and 3.
                        if (totalPages <= 1) {
                            refreshLayout.setLoadMore(false);
                        }
                        showCourses(courseListData.getData().getCurrentDataList());
                    }
                }

                @Override
                public void onFail(String msg) {
                    dismissProgress();
                    finishOnFailure();
                    ToastUtils.showShortToast(MyApp.getContext(), msg);
                }

                @Override
                public void onError(Request request, Exception e) {
                    dismissProgress();
                    finishOnFailure();
                    LogUtils.log("courseListCourseError=" + e.getMessage());
                }
            });
        }
    }

    /**
     * Example: a load-more for page 3 fails, currentPage returns to 2, and the next pull-up asks
     * for page 3 again. In normal mode nothing is closed because no indicator is open.
     */
    private void finishOnFailure() {
        if (loadMode == stateLoadMore) {
            currentPage -= 1;
            refreshLayout.finishRefreshLoadMore();
        } else if (loadMode == stateRefresh) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Reads the field currentPage. Only an empty first page shows the empty image; an empty later
     * page reaches the switch and appends nothing.
     */
    private void showCourses(List<Course> currentDataList) {
        iv_nodata.setVisibility(View.GONE);
        if (currentPage == 1 && currentDataList.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            //刷新完成时，如果数据为空，显示图片
            if (refreshLayout.isShown()) {
                refreshLayout.finishRefresh();
            }
        } else {
            switch (loadMode) {
                //创建一个adapter
                case STATE_NORMAL:
                    // Normal mode, used for the first load and for retries from the no-network
                    // image, always builds a new adapter.
                    courseAdapter = new CourseAdapter(mAppContext, currentDataList);
                    courseGrid.setAdapter(courseAdapter);
                    //数据刷新的时候
                    break;
                // Refresh reuses the adapter when there is one, clearing it and adding page 1 so
                // only the new items remain.
                case stateRefresh:
                    if (courseAdapter == null) {
                        courseAdapter = new CourseAdapter(mAppContext, currentDataList);
                        courseGrid.setAdapter(courseAdapter);
                    } else {
                        courseAdapter.clear();
                        courseAdapter.prepend(currentDataList);
                    }
                    if (refreshLayout.isShown()) {
                        refreshLayout.finishRefresh();
                    }
                    ToastUtils.showShortToast(MyApp.getContext(), "刷新完成");
                    break;
                case stateLoadMore:
                    // With no adapter yet there is nothing to append to, so the indicator is
                    // closed and the click listener is left unchanged.
                    if (courseAdapter == null) {
                        refreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // Appends after the last item so pages stay in order.
                    courseAdapter.insert(courseAdapter.getDataSize(), currentDataList);
                    refreshLayout.finishRefreshLoadMore();
                    break;
            }

            //当在二级页面点击对应课程时候
            courseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records a "coursecard" event with the Umeng analytics library before opening
                    // the detail screen.
                    MobclickAgent.onEvent(context, "coursecard");
                    Intent intent = new Intent(getActivity(), ActCourseDeatial.class);
                    // The detail activity receives the course id under the extra key "courseId".
                    intent.putExtra("courseId", courseAdapter.getData().get(position).getCourseId());
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Each gesture sets loadMode and currentPage before calling loadCourses, because the callback
     * reads both.
     */
    private class CourseRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            //刷新清空当前集合
            loadMode = stateRefresh;
            currentPage = 1;
            loadCourses(currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            LogUtils.logWithTag("TAG", "totalpage==" + totalPages);
            // Example: with totalPages 3, pulls at pages 1 and 2 fetch pages 2 and 3; at page 3
            // the indicator closes and a toast says there is no more data, with no request.
            if (currentPage < totalPages) {
                //刷新加1
                currentPage += 1;
                loadMode = stateLoadMore;
                loadCourses(currentPage);
            } else {
                refreshLayout.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
            }
        }

    }

}
