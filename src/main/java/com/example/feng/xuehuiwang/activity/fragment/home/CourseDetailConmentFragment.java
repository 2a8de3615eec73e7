/*
 * Shows a paged list of a course's reviews with pull-to-refresh and load-more. createContentView
 * wires up the views and the refresh listener, reads the course id from the arguments and requests
 * page 1. loadComments sends a signed request, and its callback either hands the page to
 * showComments or shows the empty image. The fields loadMode and currentPage are shared state: the
 * refresh listener sets them before each request, and showComments, finishLoading and failLoading
 * read them to decide whether to build, replace or extend the adapter and which indicator to
 * close. totalPages, updated from responses, caps load-more.
 */
package com.example.feng.xuehuiwang.activity.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.model.CourseDetailConmentData;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.CommentAdapter;
import network.ApiCallback;
import network.ApiClient;

/**
 * 课程详情页面，课代价页
 */

public class CourseDetailConmentFragment extends BaseFragmentNoTrace {
    private String courseId;  //课程id
    private MaterialRefreshLayout refreshLayout; //刷新控件
    private   ListView commentList;    //要展示的数据——————————<课代价>
    private View view ;
    private CommentAdapter  commentAdapter ;
    /**
     * The three load modes are normal for the first load when the view is built, refresh for
     * pull-down, and load-more for pull-up; loadMode holds one of them.
     */
    private final int STATE_NORMAL = 0;
    private final int stateRefresh = 1; //刷新
    private final int stateLoadMore = 2; //加载更多
    /**
     * Only overwritten when a response reports more than one page, so it stays 1 for a course
     * whose reviews fit on one page.
     */
    private int totalPages = 1 ; //数据的总页数
    /**
     * The 1-based page last requested; load-more raises it before the request, and failLoading
     * lowers it again if that request fails.
     */
    private int currentPage = 1 ;
    private int loadMode = STATE_NORMAL;  //在View加载的时候，为正常模式
    private  ImageView iv_nodata ;


    @Override
    public View createContentView() {
        view = LayoutInflater.from(mAppContext).inflate(R.layout.course_detail_int_layout, null);
        refreshLayout=(MaterialRefreshLayout) view.findViewById(R.id.cdi_mrl);
        commentList= (ListView) view.findViewById(R.id.cdi_lv1);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        refreshLayout.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.VISIBLE);
        commentList.setFocusable(false);
        refreshLayout.setMaterialRefreshListener(new CommentRefreshListener());  //设置刷新监听
        // The arguments must carry the course id under PrefKeys.courseIdKey, and it must be read
        // before loadComments, which puts it into the request parameters.
        courseId = getArguments().getString(PrefKeys.courseIdKey);
        loadComments(currentPage);
        return view;
    }

    /**
     * The parameter shadows the currentPage field; callers pass the field's value. Page size is
     * fixed at 20 items.
     */
    private void loadComments(int currentPage) {
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",currentPage) ;
        params.put("pageSize","20") ;
        params.put("courseId",courseId);
        ApiClient.getSignedParams(ApiUrls.BUY_EVALUATE_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG","课程详情-评论response=" + response);
                CourseDetailConmentData data = JsonUtils.fromJson(response, CourseDetailConmentData.class);
                // A missing data block or a missing list is treated as no reviews rather than as
                // an error.
                if (data.getData()!= null && data.getData().getCurrentDataList() != null ) {
                    // Example: pageCount 3 sets totalPages to 3 and enables pull-up, so load-more
                    // can fetch pages 2 and 3.
                    if (data.getData().getPageCount() <= 1){
                        refreshLayout.setLoadMore(false);
                    }else {
                        totalPages = data.getData().getPageCount();
                        refreshLayout.setLoadMore(true);
                    }
                    showComments(data.getData().getCurrentDataList());
                }else {
                    //显示数据为空的时候啊，的图片
                    iv_nodata.setVisibility(View.VISIBLE);
                    commentList.setVisibility(View.GONE);
                    finishLoading();
                }
            }
            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(),msg);
                failLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("课程详情-评论e.getMessage=" + e.getMessage());
                failLoading();
            }
        });

    }

    /**
     * Shared by onFail and onError. In load-more mode it undoes the page increment made by the
     * listener, so the next pull-up asks for the same page again; for example, failing on page 2
     * returns currentPage to 1.
     */
    private void failLoading() {
        if (loadMode == stateLoadMore) {
            currentPage -= 1;
        }
        finishLoading();
    }

    /**
     * Closes whichever indicator the current mode opened; in normal mode no indicator is active,
     * so nothing is done. finishRefresh is only called while the layout is on screen.
     */
    private void finishLoading() {
        if (loadMode == stateLoadMore) {
            refreshLayout.finishRefreshLoadMore();
        } else if (loadMode == stateRefresh && refreshLayout.isShown()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Reads the field currentPage, not a parameter. Only an empty first page shows the empty
     * image; an empty later page falls through to the switch and appends nothing.
     */
    private void showComments(List<CourseDetailConmentData.DataBean.CurrentDataListBean> currentDataList) {
        if (currentPage == 1 && currentDataList.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
            if (refreshLayout.isShown()) {
                refreshLayout.finishRefresh();
            }
        }else{
            iv_nodata.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
            switch (loadMode) {
                //创建一个adapter
                case STATE_NORMAL:
                    // Normal mode always builds a fresh adapter from the first page.
                    commentAdapter = new CommentAdapter(context, currentDataList);
                    commentList.setAdapter(commentAdapter);
                    //数据刷新的时候
                    break;
                // A refresh replaces the contents of an existing adapter in place with page 1;
                // clear followed by prepend leaves exactly the new list.
                case stateRefresh:
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(context, currentDataList);
                        commentList.setAdapter(commentAdapter);
                    }else {
                        commentAdapter.clear();
                        commentAdapter.prepend(currentDataList);
                    }
                    if (refreshLayout.isShown()) {
                        refreshLayout.finishRefresh();
                    }
                    break;
                case stateLoadMore:
                    // Appends after the current last item, so pages keep their order.
                    commentAdapter.insert(commentAdapter.getDataSize(),currentDataList);
                    refreshLayout.finishRefreshLoadMore();
                    break;
            }
        }
    }


    /**
     * Pull gestures set loadMode and currentPage before calling loadComments, because the callback
     * reads both to choose how to show the result.
     */
    private class CommentRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            //刷新清空当前集合
            loadMode = stateRefresh;
            currentPage = 1;
            loadComments(currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            LogUtils.logWithTag("TAG", "totalpage==" + totalPages);
            // Example: with totalPages 3, pulls at pages 1 and 2 fetch pages 2 and 3; at page 3
            // the toast shows and the indicator closes without any request.
            if (currentPage < totalPages) {
                //刷新加1
                currentPage += 1;
                loadMode = stateLoadMore;
                loadComments(currentPage);
            } else {
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
                refreshLayout.finishRefreshLoadMore();
            }
        }

    }

}
