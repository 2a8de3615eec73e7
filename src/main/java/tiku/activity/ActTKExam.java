/*
 * Lists the exam papers of one subject and type in a paged, pull-to-refresh list. onResume and the
 * refresh and load-more callbacks set loadMode and currentPage, then call loadExamPapers, which
 * requests one page of ten. The response sets totalPage, and showExamPapers then rebuilds,
 * replaces or appends to the adapter depending on loadMode. Failures go to onLoadFailed, which
 * rolls back currentPage after a failed load-more. Tapping a paper opens ActTKExamPaperDetail with
 * the paper as an extra, while the analysis action asks ExamPaperManager for an intent and starts
 * it.
 */
package tiku.activity;

import network.ApiCallback;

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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import network.ApiClient;

import okhttp3.Request;

import tiku.adapter.TKExamAdapter;
import tiku.model.ExamPaperApp;
import tiku.model.ExamPaperData;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;

public class ActTKExam extends BaseActivity {

    private String subjectId;
    private int examType;
    private ExamPaperData examPaperData;
    TKExamAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tk_exam_rcy)
    RecyclerView tk_old_rcy;
    @BindView(R.id.tk_exam_mrl)
    MaterialRefreshLayout tk_exam_mrl;
    /**
     * loadMode tells showExamPapers and onLoadFailed which request produced the result. NORMAL
     * shows the loading indicator and builds a new adapter, REFRESH replaces the list, and
     * LOAD_MORE appends to it.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int loadMode = STATE_NORMAL;
    /**
     * Pages are zero-based, so with totalPage 3 load-more stops after page 2.
     */
    private int currentPage = 0;         //当前加载的页数
    private int totalPage = 1;             //总共需要加载的页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_exam);
        ButterKnife.bind(this);
        subjectId = getIntent().getStringExtra("subjectId");
        // examtype defaults to 1, and values other than 1 and 2 leave the title as the layout sets
        // it.
        examType = getIntent().getIntExtra("examtype", 1);
        if (examType == 1) {
            titlename.setText("历年真题");
        } else if (examType == 2) {
            titlename.setText("模拟试卷");
        }
        tk_exam_mrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadMode = STATE_REFRESH;
                currentPage = 0;
                loadExamPapers(currentPage);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                LogUtils.logWithTag("TAG", "totalpage==" + totalPage);
                // Example: with totalPage 3 and currentPage 1, 1 < 2, so page 2 is requested. At
                // currentPage 2 the condition fails and the no-more-data toast appears.
                if (currentPage < totalPage - 1) {
                    currentPage++;
                    loadMode = STATE_LOAD_MORE;
                    loadExamPapers(currentPage);
                } else {
                    tk_exam_mrl.finishRefreshLoadMore();
                    ToastUtils.showShortToast(MyApp.getContext(),"没有更多数据了");
                }
            }
        });
        // Load-more starts enabled. loadExamPapers turns it off when the server reports at most
        // one page, and nothing in this class turns it back on.
        tk_exam_mrl.setLoadMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first one after onCreate, reloads page 0 in
        // normal mode and rebuilds the adapter.
        loadMode = STATE_NORMAL;
        currentPage = 0;
        loadExamPapers(0);
    }

    private void loadExamPapers(int pagenum) {
        // The blocking loading indicator is shown only for normal loads, because refresh and
        // load-more already show the refresh layout's own progress.
        if (loadMode == STATE_NORMAL) {
            showLoading();
        }
        Map<String, Object> param = new HashMap<>();
        LogUtils.logWithTag("TAG", "pagenum=" + pagenum);
        param.put("stuId", MyApp.userId);
        param.put("subjectId", subjectId);
        param.put("type", examType);
        param.put("pageNum", pagenum);
        // Each request asks for ten papers of the given type, and pageNum is the zero-based page
        // index.
        param.put("pageSize", "10");
        ApiClient.getSignedParams(ApiUrls.examPaperByTypeUrl, param, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "examPaperresponse=" + response);
                // hideLoading runs for every outcome, including refresh and load-more where
                // showLoading was never called.
                hideLoading();
                examPaperData = JsonUtils.fromJson(response, ExamPaperData.class);
                LogUtils.logWithTag("TAG", "exampagerdata.getpageCOunt=" + examPaperData.getPageCount());
                //只有一页时关闭上拉加载
                if (examPaperData.getPageCount() <= 1) {
                    tk_exam_mrl.setLoadMore(false);
                }
                // totalPage is updated from each response, so the load-more check in the refresh
                // listener uses the latest page count.
                totalPage = examPaperData.getPageCount();
                showExamPapers();
            }

            @Override
            public void onFail(String errorMessage) {
                hideLoading();
                onLoadFailed();
                LogUtils.logWithTag("TAG", "examPaperonFail=" + errorMessage);
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                onLoadFailed();
                LogUtils.logWithTag("TAG", "examPaperonError=" + e.getMessage());
            }
        });
    }

    private void onLoadFailed() {
        if (loadMode == STATE_LOAD_MORE) {
            // Undo the increment from onRefreshLoadMore so the next pull requests the same page
            // again.
            currentPage--;
            tk_exam_mrl.finishRefreshLoadMore();
        } else if (loadMode == STATE_REFRESH) {
            // isShown confirms the layout and its ancestors are visible before the refresh
            // animation is ended.
            if (tk_exam_mrl.isShown()) tk_exam_mrl.finishRefresh();
        }
    }

    private void showExamPapers() {
        iv_nodata.setVisibility(View.GONE);
        // An empty first page shows the no-data image and leaves the list untouched. An empty
        // later page falls through and appends nothing.
        if (currentPage == 0 && examPaperData.getData().size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            if (tk_exam_mrl.isShown()) tk_exam_mrl.finishRefresh();
        } else {
            // The layout manager is set on the first non-empty load and kept afterwards.
            if (tk_old_rcy.getLayoutManager() == null) {
                tk_old_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
            }
            switch (loadMode) {
                case STATE_NORMAL:
                    // Normal loads always replace the adapter, discarding any pages loaded
                    // earlier.
                    adapter = new TKExamAdapter(this, examPaperData.getData());
                    tk_old_rcy.setAdapter(adapter);
                    break;
                case STATE_REFRESH:
                    if (adapter == null) {
                        adapter = new TKExamAdapter(this, examPaperData.getData());
                        tk_old_rcy.setAdapter(adapter);
                    } else {
                        // Refresh reuses the existing adapter and swaps its contents for page 0.
                        adapter.clearData();
                        adapter.prependData(examPaperData.getData());
                    }
                    if (tk_exam_mrl.isShown()) tk_exam_mrl.finishRefresh();
                    ToastUtils.showShortToast(MyApp.getContext(),"刷新完成");
                    break;
                case STATE_LOAD_MORE:
                    // No adapter yet means no first page was shown, so there is nothing to append
                    // to and only the animation is stopped.
                    if (adapter == null) {
                        tk_exam_mrl.finishRefreshLoadMore();
                        return;
                    }
                    // Inserting at getDataSize appends the new page after the rows already shown.
                    adapter.insertData(adapter.getDataSize(), examPaperData.getData());
                    tk_exam_mrl.finishRefreshLoadMore();
                    break;
            }
            // The listener is set again after each load. It reads from adapter.getData, so a
            // position indexes the list accumulated across pages.
            adapter.setItemListener(new TKExamAdapter.ExamItemActionListener() {
                @Override
                public void onItemClick(int position) {
                    LogUtils.logWithTag("TAG", "position=" + position + "pageId=" + adapter.getData().get(position).getPaperId());
                    Intent intent = new Intent(ActTKExam.this, ActTKExamPaperDetail.class);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("ExamPaperApp", (Serializable) adapter.getData().get(position));
                    startActivity(intent);
                }

                @Override
                public void onAnalysisClick(int position) {
                    LogUtils.logWithTag("TAG", "查看解析position" + position);
                    showLoading();
                    ExamPaperApp item = adapter.getData().get(position);
                    // ExamPaperManager supplies the analysis intent through a callback, and the
                    // loading indicator is hidden in every callback branch.
                    ExamPaperManager.getInstance().startQuestionAnalysis(
                            subjectId,
                            item.getPaperId(),
                            item.getPaperType(),
                            item.getPaperName(),
                            1,
                            new ExamPaperManager.ExamCallback() {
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
                            }
                    );
                }
            });
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
