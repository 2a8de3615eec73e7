/*
 * Shows the result report for a finished exam paper and, on the user's choice, hands an Intent
 * back to whichever screen receives this activity's result. onCreate reads the paper ids, the
 * answer-card list and the ExamAnswerReport from the launching Intent. It then styles the three
 * legend swatches, fills the text views from the report and binds the answer-card list. The four
 * click targets each end the activity with RESULT_OK and an "answerreport" code: 0 for back, 1 or
 * 2 for analysis, 3 for a retake. Retake and analysis first ask ExamPaperManager asynchronously
 * for the Intent they return.
 */
package tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.CusRecycleView;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import java.util.List;

import tiku.adapter.TKQuesCardAdapter;
import tiku.model.ExamAnswerReport;
import tiku.model.QuestionTypeNumber;
import tiku.tikuutils.ExamPaperManager;

public class ActTKAnswerReport extends BaseActivity {
    @BindView(R.id.titlename)
    TextView titleName;
    @BindView(R.id.tk_answerreport_rcy)
    CusRecycleView tk_answerreport_rcy;
    @BindView(R.id.tk_answercord_right)
    View tk_answercord_right;
    @BindView(R.id.tk_answercard_error)
    View tk_answercard_error;
    @BindView(R.id.tk_answercard_undo)
    View tk_answercard_undo;
    @BindView(R.id.tk_answerreport_time)
    TextView tk_answerreport_time;
    @BindView(R.id.tk_answerreport_smileor)
    ImageView tk_answerreport_smileor;
    @BindView(R.id.tk_answerreport_score)
    TextView tk_answerreport_score;
    @BindView(R.id.tk_answerreport_totalscore)
    TextView tk_answerreport_totalscore;
    @BindView(R.id.tk_answerreport_overother)
    TextView tk_answerreport_overother;
    @BindView(R.id.tk_answerreport_ave)
    TextView tk_answerreport_ave;
    @BindView(R.id.tk_answerreport_ranking)
    TextView tk_answerreport_ranking;
    @BindView(R.id.tk_answerreport_rightrate)
    TextView tk_answerreport_rightrate;
    @BindView(R.id.tk_answerreport_record)
    TextView tk_answerreport_record;
    @BindView(R.id.tk_answerreport_right)
    TextView tk_answerreport_right;
    @BindView(R.id.tk_answerreport_usetime)
    TextView tk_answerreport_usetime;
    @BindView(R.id.tk_answerreport_1)
    RelativeLayout tk_answerreport_1;
    @BindView(R.id.tk_answerreport_2)
    LinearLayout tk_answerreport_2;

    TKQuesCardAdapter cardAdapter;
    /**
     * Taken unchanged from the "cardList" extra and handed straight to the adapter.
     */
    private List<QuestionTypeNumber> cardList;
    private ExamAnswerReport examReport;
    /**
     * Comes from the "paperType" extra, defaulting to 0. Only openAnalysis uses it; retakeExam and
     * initData read the paper type from examReport instead.
     */
    private int paperType;
    private String paperId, subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkanswerreport);
        // Must run before any bound view is touched; the fields are null until then.
        ButterKnife.bind(this);
        titleName.setText("答题报告");
        paperId = getIntent().getStringExtra("paperId");
        paperType = getIntent().getIntExtra("paperType", 0);
        subjectId = getIntent().getStringExtra("subjectId");
        cardList = (List<QuestionTypeNumber>) getIntent().getSerializableExtra("cardList");
        // examReport must be present: initData and both callbacks call its getters without a null
        // check.
        examReport = (ExamAnswerReport) getIntent().getSerializableExtra("examAnswerReport");
        getIntent().getBooleanExtra("isday", false);
        // Styling, data and list setup all read the fields filled above, so they run only after
        // every extra has been read.
        initBackgrounds();
        initData();
        setupRecyclerView();
    }

    private void initBackgrounds() {
        // The right and error swatches differ only in colour. The undo swatch also passes a 1dp
        // value, colororiage and white, so it is drawn differently from the two filled ones.
        tk_answercord_right.setBackground(CommonUtils.createRoundDrawable(0, DensityUtils.dip2px(this, 2.0F), 0, 0, R.color.color_tk_right, 0, 0));
        tk_answercard_error.setBackground(CommonUtils.createRoundDrawable(0, DensityUtils.dip2px(this, 2.0F), 0, 0, R.color.color_tk_error, 0, 0));
        tk_answercard_undo.setBackground(CommonUtils.createRoundDrawable(0, DensityUtils.dip2px(this, 2.0F), DensityUtils.dip2px(this, 1.0F), R.color.colororiage, R.color.white, 0, 0));
    }

    private void initData() {
        // The score, ranking, average and smiley block is filled and made visible only when the
        // report's paper type is not 3. For type 3, both layouts keep whatever visibility the
        // layout file gives them.
        if (examReport.getPaperType() != 3) {
            tk_answerreport_1.setVisibility(View.VISIBLE);
            tk_answerreport_2.setVisibility(View.VISIBLE);
            tk_answerreport_time.setText("报告时间:\n" + DateUtils.formatTime(examReport.getCreateTime(), DateUtils.DATE_TIME_FORMAT));
            tk_answerreport_score.setText(String.valueOf(examReport.getScore()));
            tk_answerreport_totalscore.setText("总分" + examReport.getQuestionScore());
            // The rate from getBate goes through CommonUtils.formatOneDecimal and gets a "%"
            // suffix; getCorrectRate below is formatted the same way.
            tk_answerreport_overother.setText(CommonUtils.formatOneDecimal(examReport.getBate()) + "%");
            tk_answerreport_ave.setText(examReport.getCorrectScore() + "分");
            tk_answerreport_ranking.setText(String.valueOf(examReport.getRankings()));
            tk_answerreport_rightrate.setText(CommonUtils.formatOneDecimal(examReport.getCorrectRate()) + "%");
            // The threshold is inclusive: a correct rate of 60 shows the smile, while 59.9 shows
            // the cry icon.
            Glide.with(this).load(examReport.getCorrectRate() >= 60 ? R.drawable.tk_ic_smile : R.drawable.tk_ic_cry).into(tk_answerreport_smileor);

        }
        // Unlike the block above, this line and the two below are set for every paper type, so a
        // type-3 report still shows its rate, time and counts.
        tk_answerreport_right.setText(CommonUtils.formatOneDecimal(examReport.getCorrectRate()) + "%");
        tk_answerreport_usetime.setText(examReport.getDurationTime() + "分钟");
        // The three counts come straight from the report and are not computed here. For example,
        // 20, 15 and 3 give "共20道 答对15道 答错3道", and unanswered questions are never counted
        // separately.
        tk_answerreport_record.setText("共" + examReport.getQuestionSummary() + "道 " + "答对" + examReport.getRightNum() + "道 答错" + examReport.getErrorNum() + "道");

    }

    private void setupRecyclerView() {
        // Nested scrolling is turned off and the list is made non-focusable, so the card list does
        // not scroll independently or take focus when the screen opens.
        tk_answerreport_rcy.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        tk_answerreport_rcy.setLayoutManager(linearLayoutManager);
        tk_answerreport_rcy.setFocusable(false);
        cardAdapter = new TKQuesCardAdapter(this, cardList, -1);
        tk_answerreport_rcy.setAdapter(cardAdapter);
    }

    /**
     * Maps each view to its result code: iv_back gives 0, allanaly gives 1, erroranaly gives 2,
     * and again gives 3 via retakeExam.
     */
    @OnClick({R.id.iv_back, R.id.tk_answerreport_again, R.id.tk_answerreport_allanaly, R.id.tk_answerreport_erroranaly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishWithoutReport();
                break;
            case R.id.tk_answerreport_again:
                retakeExam();
                break;
            case R.id.tk_answerreport_allanaly:
                openAnalysis(1);
                break;
            case R.id.tk_answerreport_erroranaly:
                openAnalysis(2);
                break;
        }
    }

    /**
     * Progress stays visible until ExamPaperManager answers. On success the prepared Intent gets
     * answerreport 3 and becomes the result, so the receiving screen launches it. onFail and
     * onError only hide the progress, so the user stays on the report.
     */
    private void retakeExam() {
        showDefaultProgress();
        ExamPaperManager.getInstance().startExam(subjectId, examReport.getPaperType(), paperId, examReport.getPaperName(), 1, new ExamPaperManager.ExamCallback() {
            @Override
            public void onIntentReady(Intent intent) {
                dismissProgress();
                intent.putExtra("answerreport", 3);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgress();
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }
        });
    }

    /**
     * The back key sets result code 0 and finishes here, then still passes the event on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishWithoutReport();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back also reports RESULT_OK; only the answerreport value of 0 tells a plain exit apart from
     * the codes 1–3.
     */
    private void finishWithoutReport() {
        Intent intent = new Intent();
        intent.putExtra("answerreport", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * analysisType is final so the anonymous callback can put the same 1 or 2 into the returned
     * Intent. On failure or error the activity stays open with the progress dismissed.
     */
    private void openAnalysis(final int analysisType) {
        showDefaultProgress();
        ExamPaperManager.getInstance().startQuestionAnalysis(subjectId, paperId, paperType, examReport.getPaperName(), analysisType, new ExamPaperManager.ExamCallback() {
            @Override
            public void onIntentReady(Intent intent) {
                dismissProgress();
                intent.putExtra("answerreport", analysisType);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgress();
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }
        });
    }

}
