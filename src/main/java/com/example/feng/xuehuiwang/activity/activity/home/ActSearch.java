/*
 * Searches courses by keyword, with paged results in a grid that supports pull-down refresh and
 * pull-up load-more. A text watcher keeps the field's latest text. The Enter key or the search
 * button copies that text into keyword and starts page 1 in the refresh state. searchCourses sends
 * the page, a page size of 20 and the keyword. The response sets totalPages, switches load-more on
 * or off, and passes the list to showResults, which replaces or appends adapter data according to
 * loadState. On a failure, failLoading stops the animation and rolls back a page number that was
 * raised.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.model.SearchData;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import app.adapter2.CourseAdapter;

public class ActSearch extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_et)
    EditTextWithDel searchEt;
    @BindView(R.id.search_gv)
    GridView search_gv;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.search_mrl)
    MaterialRefreshLayout search_mrl;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    /**
     * The term of the current search, fixed when it is submitted. Typing afterwards does not
     * change what a refresh or load-more sends until the next submit.
     */
    private StringBuilder keyword;
    private CourseAdapter resultAdapter;
    private final int STATE_NORMAL = 0;
    private final int stateRefresh = 1;
    private final int stateLoadMore = 2;

    private int loadState = STATE_NORMAL;
    private int pageNum = 1;
    /**
     * Page count from the last response. Its start value of 1 means a load-more before any search
     * finds no further page.
     */
    private int totalPages = 1;
    /**
     * Latest text in the field, kept by the text watcher. Enter and the search button both check
     * it.
     */
    private CharSequence searchText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_search);
        ButterKnife.bind(this);
        iv_nodata.setImageResource(R.drawable.pic_cause);
        keyword = new StringBuilder();
        search_mrl.setMaterialRefreshListener(new SearchRefreshListener());
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so one press starts one search rather than one
                // for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    LogUtils.log("temp==" + searchText.length());
                    // Empty text does nothing on Enter. Unlike the search button, it shows no
                    // toast.
                    if (searchText.length() > 0) {
                        keyword.delete(0, keyword.length());
                        keyword.append(searchText);
                        loadState = stateRefresh;
                        pageNum = 1;
                        searchCourses(pageNum);
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still handles it
                // as well.
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.log("beforeTextChanged=s=" + s + ";start=" + start + ";before=" + after + ";count=" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.log("onTextChanged=s=" + s + ";start=" + start + ";before=" + before + ";count=" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.log("afterTextChanged=+=s=" + s);
                // The only point where searchText is updated. The other two callbacks only log.
                searchText = s;
            }
        });
    }

    private void searchCourses(int pageNum) {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The parameter shadows the field. Callers pass the field's value, which the refresh and
        // load-more paths set first.
        params.put("pageNum", pageNum);
        params.put("pageSize", "20");
        LogUtils.logWithTag("TAG", keyword.toString());
        params.put("indistinctName", keyword.toString());

        ApiClient.getSignedParams(ApiUrls.SEARCH_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                LogUtils.logWithTag("TAG", "serachResponse==" + response);
                SearchData courseSearchDetail = JsonUtils.fromJson(response, SearchData.class);
                totalPages = courseSearchDetail.getPageCount();
                LogUtils.logWithTag("TAG", "totalpage=" + totalPages);
                // A page count of 1 or less turns load-more off. For example, a count of 3 turns
                // it on, and onRefreshLoadMore then compares against 3.
                if (totalPages <= 1) {
                    search_mrl.setLoadMore(false);
                } else {
                    search_mrl.setLoadMore(true);
                }
                showResults(courseSearchDetail.getCurrentDataList());

            }

            @Override
            public void onFail(String errorInfo) {
                dismissProgress();
                failLoading();
                ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                LogUtils.log("serachError==" + e.getMessage());
                failLoading();
                ToastUtils.showShortToast(MyApp.getContext(), "网络错误，请稍后重试");
            }
        });
    }

    // A failed load-more gives back the page number that onRefreshLoadMore raised for it.
    private void failLoading() {
        if (loadState == stateLoadMore) {
            pageNum -= 1;
        }
        if (search_mrl.isShown()) {
            if (loadState == stateLoadMore) {
                search_mrl.finishRefreshLoadMore();
            } else {
                search_mrl.finishRefresh();
            }
        }
    }

    /**
     * Shows one page of results. In the normal state a new adapter is built. A refresh clears the
     * adapter and fills it with this page. A load-more appends this page after the data already
     * held.
     */
    private void showResults(final List<Course> data) {
        iv_nodata.setVisibility(View.GONE);
        search_gv.setVisibility(View.VISIBLE);
        // Only an empty first page shows the no-data image, in place of the earlier results. An
        // empty later page falls through and appends nothing.
        if (pageNum == 1 && data.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            search_gv.setVisibility(View.GONE);
            if (search_mrl.isShown()) {
                search_mrl.finishRefresh();
            }
            return;
        } else {
            switch (loadState) {
                case STATE_NORMAL:
                    resultAdapter = new CourseAdapter(this, data);
                    search_gv.setAdapter(resultAdapter);
                    break;
                case stateRefresh://下拉刷新
                    if (resultAdapter == null) {
                        resultAdapter = new CourseAdapter(this, data);
                        search_gv.setAdapter(resultAdapter);
                    } else {
                        // Clearing before prepend means that prepend fills an empty adapter, which
                        // in effect replaces all earlier pages with page 1.
                        resultAdapter.clear();
                        resultAdapter.prepend(data);
                    }
                    if (search_mrl.isShown()) {
                        search_mrl.finishRefresh();
                    }
                    break;
                case stateLoadMore:
                    // When there is no adapter yet and the layout is visible, only the load-more
                    // animation is stopped and no data is added.
                    if (resultAdapter == null && search_mrl.isShown()) {
                        search_mrl.finishRefreshLoadMore();
                        return;
                    }
                    // Inserting at the current data size appends. With 20 items from page 1, page
                    // 2 starts at index 20.
                    resultAdapter.insert(resultAdapter.getDataSize(), data);
                    if (search_mrl.isShown()) {
                        search_mrl.finishRefreshLoadMore();
                    }
                    break;
            }
            search_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MobclickAgent.onEvent(ActSearch.this, "coursecard");
                    Intent intent = new Intent(ActSearch.this, ActCourseDeatial.class);
                    // The course is read from the adapter's data, which holds every loaded page,
                    // so the grid position matches it across appended pages.
                    intent.putExtra("courseId", resultAdapter.getData().get(position).getCourseId());
                    startActivity(intent);
                    // The search screen closes once a course detail is opened.
                    finish();
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.search_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_tv:
                // Same submit path as the Enter key, but empty text shows a prompt instead.
                if (searchText.length() > 0) {
                    keyword.delete(0, keyword.length());
                    keyword.append(searchText);
                    loadState = stateRefresh;
                    pageNum = 1;
                    searchCourses(pageNum);
                } else {
                    ToastUtils.showShortToast(this, "请输入搜索内容");
                }
                break;
        }
    }

    /**
     * A pull-down reruns the current keyword from page 1. A pull-up asks for the next page while
     * one remains.
     */
    private class SearchRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadState = stateRefresh;
            pageNum = 1;
            searchCourses(pageNum);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // For example, with pageNum 2 and totalPages 3, page 3 is requested. With pageNum 3,
            // the animation stops and a no-more-data toast appears.
            if (pageNum < totalPages) {
                pageNum = pageNum + 1;
                loadState = stateLoadMore;
                searchCourses(pageNum);
            } else {
                search_mrl.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
            }
        }
    }
}
