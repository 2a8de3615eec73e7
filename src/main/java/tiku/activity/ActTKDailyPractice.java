/*
 * Lists a subject's daily practice, day by day with each day's papers. The days are fetched again
 * on every onResume and shown with TKDailyAdapter. A tap on a paper, or on its analysis, goes
 * through ExamPaperManager, which builds the intent. One shared callback then starts the intent
 * and hides the loading dialog that the tap showed.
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

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.TKDailyAdapter;
import tiku.model.ExamPaperApp;
import tiku.model.TkDailyData;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;

/**
 * 每日一练: the subject's days, each with its papers. A paper opens in ActTKDoExam, started,
 * continued or redone as its state says; 解析 on a finished one opens its analysis.
 */
public class ActTKDailyPractice extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tk_daily_rcy)
    RecyclerView tk_daily_rcy;
    @BindView(R.id.tk_daily_left)
    ImageView tk_daily_left;
    @BindView(R.id.tk_daily_right)
    ImageView tk_daily_right;
    @BindView(R.id.tk_daily_content_rcy)
    RecyclerView tk_daily_content_rcy;

    private String subjectId;
    /**
     * Last loaded days, indexed by the adapter's day and item positions in the click handlers.
     */
    private List<TkDailyData.Data> days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkdaily_practice);
        ButterKnife.bind(this);
        titlename.setText("每日一练");
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a paper done in the meantime shows its new state.
        loadDays();
    }

    private void loadDays() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        ApiClient.getSignedParams(ApiUrls.examDailyUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "examDailyResponse=" + response);
                hideLoading();
                // The whole response is parsed as TkDailyData, unlike the collect screen, which
                // parses only its "data" member.
                TkDailyData dailyData = JsonUtils.fromJson(response, TkDailyData.class);
                days = dailyData.getData();
                showDays();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                LogUtils.logWithTag("TAG", "examDailyonFail=" + msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                LogUtils.logWithTag("TAG", "examDailyonError=" + e.getMessage());
            }
        });
    }

    private void showDays() {
        tk_daily_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        TKDailyAdapter adapter = new TKDailyAdapter(this, days);
        tk_daily_rcy.setAdapter(adapter);
        // Both taps open what ExamPaperManager prepares, with the loading dialog up meanwhile.
        final ExamPaperManager.ExamCallback openPaper = new ExamPaperManager.ExamCallback() {
            @Override
            public void onIntentReady(Intent intent) {
                startActivity(intent);
                // The dialog is hidden after the activity start is requested, so it stays up until
                // the new screen is on its way.
                hideLoading();
            }

            // Failure and error only close the dialog; nothing is shown to the user.
            @Override
            public void onFail(String msg) {
                hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
            }
        };
        adapter.setItemClickListener(new TKDailyAdapter.OnDayItemClickListener() {
            @Override
            public void onDayItemClick(int dayPostion, int itemPostion) {
                // Positions are those the adapter reports: the day index first, then the paper
                // within that day.
                ExamPaperApp paper = days.get(dayPostion).getExamPaperAppList().get(itemPostion);
                showLoading();
                // The paper's end state is passed on, so ExamPaperManager can choose how to open
                // the paper.
                ExamPaperManager.getInstance().startExam(subjectId, paper.getPaperType(), paper.getPaperId(),
                        paper.getPaperName(), paper.getIsEnd(), openPaper);
            }

            @Override
            public void onDayAnalysisClick(int dayPostion, int itemPostion) {
                ExamPaperApp paper = days.get(dayPostion).getExamPaperAppList().get(itemPostion);
                showLoading();
                ExamPaperManager.getInstance().startQuestionAnalysis(subjectId, paper.getPaperId(), paper.getPaperType(),
                        paper.getPaperName(), 1, openPaper);
            }
        });
    }

    /**
     * Bound by ButterKnife through the annotation; the back button only closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
