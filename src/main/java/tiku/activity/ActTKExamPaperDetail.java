/*
 * Shows one exam paper's details and its list of items before the student starts it. onCreate
 * reads the ExamPaperApp and subject id extras, requests the paper's items, and fills the header
 * from the paper right away; the list is filled only when the response arrives. The continue
 * button hands the paper to ExamPaperManager, which supplies the intent for the exam screen, and
 * this screen finishes once that screen is started.
 */
package tiku.activity;

import network.ApiCallback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiClient;

import okhttp3.Request;

import tiku.adapter.TKExamDetailAdapter;
import tiku.model.EamPaperItemApp;
import tiku.model.ExamPaperApp;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;

public class ActTKExamPaperDetail extends BaseActivity {

    /**
     * Comes from the ExamPaperApp extra. Every method here reads it without a null check, so the
     * extra must be present.
     */
    private ExamPaperApp examPaper;
    private List<EamPaperItemApp> paperItems;
    private TKExamDetailAdapter adapter;
    private String subjectId;
    @BindView(R.id.titlename)
    TextView titleName;

    @BindView(R.id.tk_exampaperdetail_title)
    TextView tk_exampaperdetail_title;
    @BindView(R.id.tk_exampaperdetail_rcy)
    RecyclerView tk_exampaperdetail_rcy;
    @BindView(R.id.tk_examdetail_totalscore)
    TextView tk_examdetail_totalscore;
    @BindView(R.id.tk_examdetail_totaltime)
    TextView tk_examdetail_totaltime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkexampaperdetail);
        ButterKnife.bind(this);
        titleName.setText("试卷详情");
        examPaper= (ExamPaperApp) getIntent().getSerializableExtra("ExamPaperApp");
        subjectId=getIntent().getStringExtra("subjectId");
        // The request completes through a callback, so showPaperInfo fills the header before the
        // items arrive.
        loadPaperItems();
        showPaperInfo();
    }

    private void showPaperInfo() {
        tk_exampaperdetail_title.setText(examPaper.getPaperName());
        // Score and time are shown with unit suffixes for points and minutes.
        tk_examdetail_totalscore.setText(examPaper.getQuestionScore()+"分");
        tk_examdetail_totaltime.setText(examPaper.getPaperLimitTime()+"分钟");
    }

    public void loadPaperItems() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("paperId", examPaper.getPaperId());
        ApiClient.getSignedParams(ApiUrls.examMessageUrl, param, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                LogUtils.logWithTag("TAG", "examMessageOnresponse=" + response);
                // The item list sits under the response's data key. It is extracted as a string
                // and then parsed with a TypeToken so Gson keeps the element type.
                String s = JsonUtils.getJsonString(response, "data");
                paperItems=(List<EamPaperItemApp>) JsonUtils.fromJsonList(s,new TypeToken<List<EamPaperItemApp>>(){}.getType());
                // setData builds a new adapter and layout manager each time, so a repeated load
                // replaces the list rather than adding to it.
                setData();
            }

            @Override
            public void onFail(String errorMessage) {
                // On failure the list stays empty and only the indicator is hidden.
                LogUtils.logWithTag("TAG", "examMessageonFail=" + errorMessage);
                hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "examMessageonError=" + e.getMessage());
                hideLoading();
            }
        });
    }

    private void setData() {
        tk_exampaperdetail_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new TKExamDetailAdapter(this, paperItems);
        tk_exampaperdetail_rcy.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tk_exampaperdetail_goon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tk_exampaperdetail_goon:
                // The loading indicator covers the wait for ExamPaperManager and is hidden in
                // every callback.
                showLoading();
                ExamPaperManager.getInstance().startExam(
                        subjectId,
                        examPaper.getPaperType(),
                        examPaper.getPaperId(),
                        examPaper.getPaperName(),
                        examPaper.getIsEnd(),
                        new ExamPaperManager.ExamCallback() {
                            @Override
                            public void onIntentReady(Intent intent) {
                                startActivity(intent);
                                hideLoading();
                                // This detail screen closes once the exam starts, so going back
                                // from the exam skips it.
                                finish();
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
                break;
        }
    }
}
