/*
 * Shows a student's practice papers for one subject as a paged list with pull-to-refresh and
 * load-more, and opens a paper or its analysis when a row is tapped. onCreate reads subjectId,
 * requests page 0 and wires up the refresh layout. Each request goes through loadPage, whose
 * callback stores the page count and that page's papers and then calls showRecords. refreshState
 * tells showRecords and onLoadFailed whether an answer belongs to a first load, a refresh or an
 * appended page. pageIndex and totalPages together decide whether another page exists.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.AnswerRecordAdapter;
import tiku.model.ExamPaperApp;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;

public class ActTKMyTest extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tk_mytest_rcy)
    RecyclerView tk_mytest_rcy;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tk_mytest_mrl)
    MaterialRefreshLayout tk_mytest_mrl;

    private String subjectId;
    private AnswerRecordAdapter recordAdapter;
    private List<ExamPaperApp> examPapers;

    /**
     * Modes of the current request. NORMAL builds a new adapter and shows the blocking loading
     * view, REFRESH replaces the list content, and LOAD_MORE appends to it.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int refreshState = STATE_NORMAL;
    /**
     * Zero-based page number sent as pageNum. totalPages starts at 1 so the load-more check, 0 < 1
     * - 1, fails until the first answer arrives.
     */
    private int pageIndex = 0;
    private int totalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkmy_test);
        ButterKnife.bind(this);
        titlename.setText("我的练习");
        subjectId = getIntent().getStringExtra("subjectId");
        LogUtils.logWithTag("TAG","subjectIdActTKMyTest="+subjectId);
        // Load-more is switched on here, then turned on or off by each answer depending on the
        // page count.
        tk_mytest_mrl.setLoadMore(true);
        loadPage(pageIndex);
        tk_mytest_mrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshState = STATE_REFRESH;
                // A refresh always restarts from the first page.
                pageIndex = 0;
                loadPage(pageIndex);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                LogUtils.logWithTag("TAG", "totalpage==" + totalPages);
                // Another page exists only while pageIndex is below the last index. With
                // totalPages 3, pages 1 and 2 can be appended; at pageIndex 2 the check 2 < 2
                // fails and the toast appears instead.
                if (pageIndex < totalPages - 1) {
                    // pageIndex is advanced before the request is sent; onLoadFailed steps it back
                    // if the request fails.
                    pageIndex++;
                    refreshState = STATE_LOAD_MORE;
                    loadPage(pageIndex);
                } else {
                    tk_mytest_mrl.finishRefreshLoadMore();
                    ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
                }
            }
        });
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void loadPage(int pageIndex) {
        // Refresh and load-more already show the refresh layout's own indicator, so the blocking
        // loading view is used only for a normal load.
        if (refreshState == STATE_NORMAL)
            showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        params.put("pageNum", pageIndex);
        // Page size is fixed at ten rows.
        params.put("pageSize", "10");
        ApiClient.getSignedParams(ApiUrls.loadPracticeUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "examPaperresponse=" + response);
                hideLoading();
                String pageCount = JsonUtils.getJsonString(response, "pageCount");
                totalPages = Integer.parseInt(pageCount);
                // Load-more is offered only when the server reports more than one page.
                if (totalPages > 1) {
                    tk_mytest_mrl.setLoadMore(true);
                } else {
                    tk_mytest_mrl.setLoadMore(false);
                }
                String data = JsonUtils.getJsonString(response, "data");
                // examPapers holds only the newest page; the adapter keeps the accumulated rows.
                examPapers = (List<ExamPaperApp>) JsonUtils.fromJsonList(data,
                        new TypeToken<List<ExamPaperApp>>() {
                        }.getType());
                showRecords();
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                onLoadFailed();
                LogUtils.logWithTag("TAG", "examPaperonFail=" + message);
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                onLoadFailed();
                LogUtils.logWithTag("TAG", "examPaperonError=" + e.getMessage());
            }
        });
    }

    /**
     * Ends whichever refresh animation is running. For load-more it also undoes the increment, so
     * the next attempt asks for the same page again.
     */
    private void onLoadFailed() {
        if (refreshState == STATE_REFRESH) {
            tk_mytest_mrl.finishRefresh();
        } else if (refreshState == STATE_LOAD_MORE) {
            pageIndex--;
            tk_mytest_mrl.finishRefreshLoadMore();
        }
    }

    private void showRecords() {
        iv_nodata.setVisibility(View.GONE);
        // Only an empty first page counts as no data. An empty later page falls through to the
        // else branch and appends nothing.
        if (pageIndex == 0 && examPapers.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            if (tk_mytest_mrl.isShown())
                tk_mytest_mrl.finishRefresh();
        } else {
            // The layout manager is set once, when the first list with rows arrives.
            if (tk_mytest_rcy.getLayoutManager() == null)
                tk_mytest_rcy.setLayoutManager(new WrapContentLinearLayoutManager(ActTKMyTest.this));
            switch (refreshState) {
                case STATE_NORMAL:
                    // A normal load (first open, or return from a paper) discards any existing
                    // adapter and builds a new one.
                    recordAdapter = new AnswerRecordAdapter(ActTKMyTest.this, examPapers);
                    tk_mytest_rcy.setAdapter(recordAdapter);
                    break;
                case STATE_REFRESH:
                    if (recordAdapter == null) {
                        recordAdapter = new AnswerRecordAdapter(ActTKMyTest.this, examPapers);
                        tk_mytest_rcy.setAdapter(recordAdapter);
                    } else {
                        // Refresh keeps the existing adapter, empties it and then puts the fresh
                        // first page in.
                        recordAdapter.clearList();
                        recordAdapter.prependPapers(examPapers);
                    }
                    if (tk_mytest_mrl.isShown())
                        tk_mytest_mrl.finishRefresh();
                    ToastUtils.showShortToast(MyApp.getContext(), "刷新完成");
                    break;
                case STATE_LOAD_MORE:
                    // Load-more needs an existing adapter to append to. Without one, only the
                    // animation is stopped and the click listener is not set.
                    if (recordAdapter == null) {
                        tk_mytest_mrl.finishRefreshLoadMore();
                        return;
                    }
                    // Appends after the last current row. For example, with 10 rows shown, the
                    // second page is inserted starting at position 10.
                    recordAdapter.insertPapers(recordAdapter.getItemCount(), examPapers);
                    tk_mytest_mrl.finishRefreshLoadMore();
                    break;
            }
            // The listener is set again after each load. It reads rows from the adapter's own
            // list, so a position refers to the accumulated rows and not just the latest page.
            recordAdapter.setItemClickListener(new AnswerRecordAdapter.OnRecordClickListener() {
                @Override
                public void onItemClick(int position) {
                    ExamPaperApp exampaper = recordAdapter.getExamPaperList().get(position);
                    showLoading();
                    // Finished papers are started with 1 and unfinished ones with 2. Request code
                    // 302 is the code onActivityResult watches for.
                    ExamPaperManager.getInstance().startExam(subjectId, exampaper.getPaperType(),
                            exampaper.getPaperId(), exampaper.getPaperName(), exampaper.getStudentExamMap().isEnd() ? 1 : 2, new ExamPaperManager.ExamCallback() {
                                @Override
                                public void onIntentReady(Intent intent) {
                                    // The loading view is hidden in every callback, so a failed
                                    // start does not leave it on screen.
                                    startActivityForResult(intent, 302);
                                    hideLoading();
                                }

                                @Override
                                public void onFail(String message) {
                                    hideLoading();
                                }

                                @Override
                                public void onError(String message) {
                                    hideLoading();
                                }
                            });

                }

                @Override
                public void onAnalysisClick(int position) {
                    showLoading();
                    ExamPaperApp exampaper = recordAdapter.getExamPaperList().get(position);
                    // Analysis always passes 1 and is started without waiting for a result, so
                    // returning from it does not reload the list.
                    ExamPaperManager.getInstance().startQuestionAnalysis(subjectId, exampaper.getPaperId(), exampaper
                            .getPaperType(), exampaper.getPaperName(), 1, new ExamPaperManager.ExamCallback() {
                        @Override
                        public void onIntentReady(Intent intent) {
                            startActivity(intent);
                            hideLoading();
                        }

                        @Override
                        public void onFail(String message) {
                            hideLoading();
                        }

                        @Override
                        public void onError(String message) {
                            hideLoading();
                        }
                    });
                }
            });
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 302, whatever the resultCode, reloads page 0 as a normal load. The
        // adapter is rebuilt so each paper shows its current state.
        if (requestCode == 302){
            refreshState = STATE_NORMAL;
            pageIndex = 0;
            loadPage(pageIndex);
        }
    }
}
