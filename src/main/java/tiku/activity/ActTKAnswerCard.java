/*
 * Shows an answer card, a legend of question states over a list of question groups, and reports
 * the user's choice back to the screen that opened it as an activity result. The mode comes from
 * the "dooranalystype" extra: mode 0 fetches the card list from the server with the paper, subject
 * and user ids, while other modes use the list passed in the intent and add a right and wrong
 * legend. setData builds the list once a card list is at hand. Tapping a question, or the continue
 * or finish button, sets a result carrying a "resulttype" extra and closes the screen.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.TKQuesCardAdapter;
import tiku.model.QuestionTypeNumber;
import tiku.tikuutils.ApiUrls;

public class ActTKAnswerCard extends BaseActivity {

    /**
     * The fields below are filled by ButterKnife when bind runs in onCreate, so they are null
     * before that.
     */
    @BindView(R.id.titlename)
    TextView titleName;
    @BindView(R.id.tk_answercard_title)
    TextView tk_answercard_title;
    @BindView(R.id.tk_answercard_do)
    View tk_answercard_do;
    @BindView(R.id.tk_answercard_undo)
    View tk_answercard_undo;
    @BindView(R.id.tk_answercard_now)
    View tk_answercard_now;
    @BindView(R.id.tk_answercard_error)
    View tk_answercard_error;
    @BindView(R.id.tk_answercard_dotext)
    TextView tk_answercard_dotext;
    @BindView(R.id.tk_answercard_undotext)
    TextView tk_answercard_undotext;
    @BindView(R.id.tk_answercard_nowtext)
    TextView tk_answercard_nowtext;
    @BindView(R.id.tk_answercard_errortext)
    TextView tk_answercard_errortext;

    @BindView(R.id.tk_answercard_goon)
    Button tk_answercard_goon;
    @BindView(R.id.tk_answercard_finish)
    Button tk_answercard_finish;
    @BindView(R.id.tk_answercard_rcy)
    RecyclerView tk_answercard_rcy;
    /**
     * Index handed to the card adapter, read from the "currentPostion" extra.
     */
    private int currentPosition;
    private TKQuesCardAdapter cardAdapter;

    // 0 试卷（从服务器加载答题卡），1 和 2 显示对错，2 为错题/收藏
    private int analysisType;
    /**
     * Comes from the intent in modes 1 and 2 and is replaced by the server response in mode 0.
     */
    private List<QuestionTypeNumber> cardList;
    // 101 错题重做
    private int paperType;
    private String paperName;
    private String paperId;
    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkanswercard);
        // Must run after setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        titleName.setText("答题卡");
        analysisType = getIntent().getIntExtra("dooranalystype", 0);
        // Null when the extra is absent.
        cardList = (List<QuestionTypeNumber>) getIntent().getSerializableExtra("cardlist");
        currentPosition = getIntent().getIntExtra("currentPostion", 0);
        paperType = getIntent().getIntExtra("paperType", 0);
        paperName = getIntent().getStringExtra("paperName");
        paperId = getIntent().getStringExtra("paperId");
        subjectId = getIntent().getStringExtra("subjectId");
        getIntent().getBooleanExtra("isday", false);
        initData();
    }

    private void initData() {
        tk_answercard_undo.setBackground(CommonUtils.createRoundDrawable(0,
                DensityUtils.dip2px(this, 2), DensityUtils.dip2px(this, 1), R.color.colororiage, R.color.white, 0, 0));
        tk_answercard_now.setBackground(CommonUtils.createRoundDrawable(0,
                DensityUtils.dip2px(this, 2), 0, 0, R.color.color_tk_now, 0, 0));
        // Mode 0 waits for the server before building the list; every other mode builds it at once
        // from the intent's list.
        if (analysisType == 0) {
            tk_answercard_title.setText(paperName == null ? "试卷" : paperName);
            tk_answercard_do.setBackground(CommonUtils.createRoundDrawable(0,
                    DensityUtils.dip2px(this, 2), 0, 0, R.color.colororiage, 0, 0));
            loadCards();
        } else {
            tk_answercard_dotext.setText("正确");
            tk_answercard_do.setBackground(CommonUtils.createRoundDrawable(0,
                    DensityUtils.dip2px(this, 2), 0, 0, R.color.color_tk_right, 0, 0));
            tk_answercard_errortext.setVisibility(View.VISIBLE);
            tk_answercard_error.setVisibility(View.VISIBLE);
            tk_answercard_error.setBackground(CommonUtils.createRoundDrawable(0,
                    DensityUtils.dip2px(this, 2), 0, 0, R.color.color_tk_error, 0, 0));
            // Mode 1 offers a redo through the continue button and hides finish; mode 2 hides
            // continue and shows a disabled redo button.
            if (analysisType == 1) {
                tk_answercard_title.setText(paperName == null ? "试卷" : paperName);
                tk_answercard_goon.setText("再做一遍");
                tk_answercard_finish.setVisibility(View.GONE);
            } else if (analysisType == 2) {
                // Any paper type other than 101 gets the favourites title.
                if (paperType == 101) {
                    tk_answercard_title.setText("错题重做");
                } else {
                    tk_answercard_title.setText("我的收藏");
                }
                tk_answercard_finish.setText("再做一遍");
                tk_answercard_finish.setEnabled(false);
                tk_answercard_finish.setBackgroundColor(getResources().getColor(R.color.colorunclick));
                tk_answercard_goon.setVisibility(View.GONE);
            }
            setData();
        }
    }

    private void loadCards() {
        Map<String, Object> params = new HashMap<>();
        params.put("paperId", paperId);
        params.put("subjectId", subjectId);
        params.put("stuId", MyApp.userId);
        // The card list is built only in onResponse; failure and error just log.
        ApiClient.getSignedParams(ApiUrls.paperOrderUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getcardresponse=" + response);
                // The "data" field of the response is parsed as a list of question groups,
                // replacing any list from the intent.
                String dataString = JsonUtils.getJsonString(response, "data");
                cardList = (List<QuestionTypeNumber>) JsonUtils.fromJsonList(dataString, new TypeToken<List<QuestionTypeNumber>>() {
                }.getType());
                setData();
            }

            @Override
            public void onFail(String msg) {
                // Nothing else happens on failure, so no adapter is set and the list shows
                // nothing.
                LogUtils.logWithTag("TAG", "getcardonFail=" + msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "getcardonError=" + e.getMessage());
            }
        });
    }

    private void setData() {
        // A new layout manager and adapter replace any earlier ones on each call.
        tk_answercard_rcy.setLayoutManager(new WrapContentLinearLayoutManager(ActTKAnswerCard.this));
        cardAdapter = new TKQuesCardAdapter(ActTKAnswerCard.this, cardList, currentPosition);
        tk_answercard_rcy.setAdapter(cardAdapter);
        cardAdapter.setOnQuestionClickListener(new TKQuesCardAdapter.OnQuestionClickListener() {
            @Override
            public void onQuestionClick(int bigpPstion, int childPosition) {
                Intent intent = new Intent(ActTKAnswerCard.this, ActTKDoExam.class);
                // Question numbers start at 1, so question 7 becomes position 6 on the exam
                // screen.
                intent.putExtra("selectPosition", cardList.get(bigpPstion).getQuestions().get(childPosition).getQuestionNumber() - 1);
                intent.putExtra("resulttype", "resultback");
                // The intent names ActTKDoExam but only carries result extras back through
                // setResult; it does not start that activity.
                setResult(RESULT_OK, intent);
                ActTKAnswerCard.this.finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tk_answercard_goon, R.id.tk_answercard_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes without setting a result, so the caller sees RESULT_CANCELED.
                ActTKAnswerCard.this.finish();
                break;
            case R.id.tk_answercard_goon:
                // In mode 0 continue returns with no result; in the other modes it asks the caller
                // to start the paper again.
                if (analysisType == 0) {
                    ActTKAnswerCard.this.finish();
                } else {
                    Intent intent = new Intent(ActTKAnswerCard.this, ActTKDoExam.class);
                    intent.putExtra("resulttype", "again");
                    setResult(RESULT_OK, intent);
                    ActTKAnswerCard.this.finish();
                }
                break;
            case R.id.tk_answercard_finish:
                // Mode 1 hides this button and mode 2 disables it, so this path is reached from
                // the other modes.
                Intent intent = new Intent(ActTKAnswerCard.this, ActTKDoExam.class);
                intent.putExtra("resulttype", "finish");
                setResult(RESULT_OK, intent);
                ActTKAnswerCard.this.finish();
                break;
        }
    }
}
