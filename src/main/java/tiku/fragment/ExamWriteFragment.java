/*
 * Shows one fill-in-the-blank or short-answer exam question, hands the typed answer back through
 * getAnswer, and in review mode shows an analysis panel with difficulty voting and manual scoring.
 * createContentView reads the question and its settings from the fragment arguments, and swaps a
 * type-7 wrapper for its nested question. initData then takes one of two paths. When analysisType
 * is 0 it builds either a per-blank list or a single edit box and fills in any saved answer;
 * otherwise it only shows the analysis. Blank answers travel as one "|"-joined string, which
 * getAnswer writes and loadStudentAnswer splits. The difficulty counts and the current vote are
 * fields shared with the radio-group listener, and scores are posted to the server from a dialog.
 */
package tiku.fragment;

import network.ApiCallback;
import network.ApiClient;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.example.feng.xuehuiwang.myview.TKNoteDialog;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.model.QuestionApp;
import tiku.model.RememberProblemApp;
import tiku.tikuutils.ApiUrls;
import tiku.view.CusEdittext;
import tiku.view.ExpandTextView;

public class ExamWriteFragment extends BaseFragmentDoExam {


    @BindView(R.id.tk_doexam_questype)
    TextView tk_doexam_questype;
    @BindView(R.id.tk_doexam_title)
    TextView tk_doexam_title;
    @BindView(R.id.tk_doexam_titleiv)
    ImageView tk_doexam_titleiv;
    @BindView(R.id.tk_doexam_write_edit)
    EditText tk_doexam_write_edit;
    @BindView(R.id.tk_doexam_write_lv)
    CusListView tk_doexam_write_lv;
    @BindView(R.id.tk_doexam_write_nsc)
    NestedScrollView tk_doexam_write_nsc;
    @BindView(R.id.tk_doexam_materialtitle)
    ExpandTextView tk_doexam_materialtitle;
    @BindView(R.id.tk_doexam_questionnumber)
    TextView tk_doexam_questionnumber;
    @BindView(R.id.tk_doexam_questionsize)
    TextView tk_doexam_questionsize;
    /**
     * Holds one saved answer per blank, in blank order. It is created only when analysisType is 0
     * and the type is 4, and the adapter reads it to prefill rows.
     */
    List<String> blankAnswers;
    @BindView(R.id.tk_analysis)
    LinearLayout tk_analysis;
    @BindView(R.id.tk_analysis_handscore)
    TextView tk_analysis_handscore;
    @BindView(R.id.tk_analysis_makescore)
    LinearLayout tk_analysis_makescore;
    @BindView(R.id.tk_analysis_totalscore)
    TextView tk_analysis_totalscore;
    @BindView(R.id.tk_analysis_myscore)
    TextView tk_analysis_myscore;
    @BindView(R.id.tk_analysis_myanswer)
    TextView tk_analysis_myanswer;
    @BindView(R.id.tk_analysis_rightanswer)
    TextView tk_analysis_rightanswer;
    @BindView(R.id.tk_analysis_difficulty_degree)
    RatingBar tk_analysis_difficulty_degree;
    @BindView(R.id.tk_analysis_statistics)
    TextView tk_analysis_statistics;
    @BindView(R.id.tk_analysis_rg)
    RadioGroup tk_analysis_rg;
    @BindView(R.id.tk_analysis_analysis)
    TextView tk_analysis_analysis;
    @BindView(R.id.tk_analysis_analysisiv)
    ImageView tk_analysis_analysisiv;
    @BindView(R.id.tk_analysis_rb_easey)
    RadioButton tk_analysis_rb_easey;
    @BindView(R.id.tk_analysis_rb_common)
    RadioButton tk_analysis_rb_common;
    @BindView(R.id.tk_analysis_rb_difficlt)
    RadioButton tk_analysis_rb_difficlt;
    @BindView(R.id.tk_analysis_allnote)
    LinearLayout tk_analysis_allnote;
    /**
     * Vote counts for easy, common and difficult at indexes 0, 1 and 2. showAnalysis overwrites
     * the starting values from RememberProblemApp before any label shows them.
     */
    int[] difficultyCounts = {1, 2, 3};
    /**
     * Holds an index into difficultyCounts, 0 to 2, or -1 for no vote. The value sent to the
     * server is one higher.
     */
    int selectedDifficulty = -1;//选择的难易度值
    private String paperId;

    /**
     * Kept as a field so loadStudentAnswer can refresh the rows after it fills blankAnswers.
     */
    private BaseAdapter answerAdapter;
    /**
     * Set by each getAnswer call: true only when at least one blank row holds text.
     */
    boolean hasAnyAnswer;

    /**
     * Reads the arguments "QuestionApp", "paperId", "questionSize" and "dooranalystype", with the
     * ints defaulting to 0. It then sets the position label, for example "3" and "/20", the title
     * and the type label.
     */
    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_doexam_write, null, false);
        ButterKnife.bind(this, view);
        questionApp = (QuestionApp) getArguments().getSerializable("QuestionApp");
        paperId = getArguments().getString("paperId");
        int listSize = getArguments().getInt("questionSize", 0);
        analysisType = getArguments().getInt("dooranalystype", 0);
        parentType = questionApp.getQuestionType();
        tk_doexam_questionnumber.setText(String.valueOf(questionApp.getQuestionNumber()));
        tk_doexam_questionsize.setText("/" + listSize);
        // Parent type 7 wraps a nested question. The wrapper's name becomes the expandable
        // material text, and the nested question supplies the title, type and answers. Any other
        // type is its own current question.
        if (parentType == 7) {
            currentQuestion = questionApp.getQuestion();
            type = currentQuestion.getQuestionType();
            tk_doexam_materialtitle.setVisibility(View.VISIBLE);
            tk_doexam_materialtitle.setText(questionApp.getQuestionName());
        } else {
            currentQuestion = questionApp;
            type = parentType;
            tk_doexam_materialtitle.setVisibility(View.GONE);
        }
        // When the question name contains an image source, only the image is loaded and the text
        // title is not made visible. Otherwise the raw name is shown as text.
        String qIvTitle = CommonUtils.extractFirstImageSrc(currentQuestion.getQuestionName());
        if (qIvTitle != null) {
            tk_doexam_titleiv.setVisibility(View.VISIBLE);
            Glide.with(context).load(qIvTitle).into(tk_doexam_titleiv);
        } else {
            tk_doexam_title.setVisibility(View.VISIBLE);
            tk_doexam_title.setText(currentQuestion.getQuestionName());
        }
        // Type 4 is labelled fill-in-the-blank; 5 and every other type are labelled short answer.
        switch (type) {
            case 4:
                tk_doexam_questype.setText("填空题");
                break;
            case 5:
                tk_doexam_questype.setText("简答题");
                break;
            default:
                tk_doexam_questype.setText("简答题");
                break;
        }

        return view;
    }

    @Override
    public void initData() {
        // The answer inputs are built only when analysisType is 0. In any other mode neither input
        // is set up here and only the analysis panel is filled.
        super.initData();
        if (analysisType == 0) {

            // For blanks, the row count is getNumber of the nested question under parent type 7,
            // or of questionApp otherwise. For example, a number of 3 gives rows labelled 1, 2 and
            // 3.
            if (type == 4) {
                //显示填空题答案输入列表
                blankAnswers = new ArrayList<>();
                tk_doexam_write_lv.setFocusable(false);
                tk_doexam_write_edit.setVisibility(View.GONE);
                tk_doexam_write_lv.setVisibility(View.VISIBLE);
                answerAdapter = new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return parentType == 7 ? questionApp.getQuestion().getNumber() : questionApp.getNumber();
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    // Inflates a new row on each call instead of reusing the recycled view. A row
                    // is prefilled only when blankAnswers has an entry at its position.
                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        View v = LayoutInflater.from(context).inflate(R.layout.tk_item_doexam_write, null, false);
                        TextView number = (TextView) v.findViewById(R.id.tk_item_doexam_write_num);
                        CusEdittext edittext = (CusEdittext) v.findViewById(R.id.tk_item_doexam_write_et);
                        if (analysisType != 0)//阅卷情况下不可编辑
                            edittext.setEnabled(false);
                        // For example, with two saved answers and three blanks, rows 0 and 1 are
                        // filled and row 2 stays empty.
                        if (blankAnswers.size() > 0)
                            if (i <= blankAnswers.size() - 1)
                                edittext.setText(blankAnswers.get(i));
                        number.setText(String.valueOf(i + 1));
                        return v;
                    }
                };
                tk_doexam_write_lv.setAdapter(answerAdapter);
            } else {
                //显示简答题编辑输入框
                tk_doexam_write_edit.setVisibility(View.VISIBLE);
                tk_doexam_write_lv.setVisibility(View.GONE);
                if (analysisType != 0)//阅卷情况下不可编辑
                    tk_doexam_write_edit.setEnabled(false);
            }
            // Runs after the adapter is set, because for blanks it calls notifyDataSetChanged on
            // answerAdapter.
            loadStudentAnswer();
        }
        if (analysisType != 0) //阅卷或查看作答情况下解析，否则不显示
            showAnalysis();
    }

    /**
     * Leaves the inputs untouched when the saved answer is null or empty.
     */
    private void loadStudentAnswer() {
        //加载学生答案
        if (currentQuestion.getStudentAnswer() != null && !currentQuestion.getStudentAnswer().isEmpty())
            if (type == 4) {
                // The pattern \| matches a literal bar, and limit -1 keeps trailing empty parts.
                // For example, "a|b|" becomes "a", "b" and "", so a trailing separator gives one
                // extra empty entry.
                String[] answers = currentQuestion.getStudentAnswer().split("\\" + "|", -1);
                for (int i = 0; i < answers.length; i++) {
                    blankAnswers.add(answers[i]);
                }
                answerAdapter.notifyDataSetChanged();
            } else {
                tk_doexam_write_edit.setText(currentQuestion.getStudentAnswer());
            }
    }

    /**
     * Fills the analysis panel from currentQuestion and its RememberProblemApp, then wires the
     * difficulty vote.
     */
    private void showAnalysis() {

        tk_analysis.setVisibility(View.VISIBLE);
        tk_analysis_rightanswer.setText(currentQuestion.getQuestionAnswer());

        // The hand-score row and the total score appear only for non-blank types.
        if (type != 4) {
            tk_analysis_handscore.setVisibility(View.VISIBLE);
            tk_analysis_makescore.setVisibility(View.VISIBLE);
            tk_analysis_totalscore.setText("总分" + currentQuestion.getQuestionScore() + "分");
        }

        // An unanswered question shows "未答". The text is green only when getIsCorrect is 1, and
        // red in every other case, including unanswered.
        tk_analysis_myanswer.setText(currentQuestion.getStudentAnswer() == null ? "未答" : currentQuestion.getStudentAnswer());
        if (currentQuestion.getIsCorrect() == 1) {
            tk_analysis_myanswer.setTextColor(getResources().getColor(R.color.colorgreee));
        } else
            tk_analysis_myanswer.setTextColor(getResources().getColor(R.color.colorred));
        // Maps a difficulty d to 2d-1 stars: 1 gives 1, 2 gives 3 and 3 gives 5.
        tk_analysis_difficulty_degree.setStar(currentQuestion.getQuestionDifficulty() * 2 - 1);
        tk_analysis_statistics.setText("共" + currentQuestion.getRememberProblemApp().getQuestionSum() + "人答过,平均正确率" + currentQuestion.getRememberProblemApp().getAccuracy() + "%");
        String qIvAnalyze = CommonUtils.extractFirstImageSrc(currentQuestion.getQuestionAnalyze());
        if (qIvAnalyze != null) {
            tk_analysis_analysisiv.setVisibility(View.VISIBLE);
            Glide.with(context).load(qIvAnalyze).into(tk_analysis_analysisiv);
        } else {
            tk_analysis_analysis.setVisibility(View.VISIBLE);
            tk_analysis_analysis.setText(currentQuestion.getQuestionAnalyze());
        }

        RememberProblemApp rpa = currentQuestion.getRememberProblemApp();
        difficultyCounts[0] = rpa.getEasy1();
        difficultyCounts[1] = rpa.getEasy2();
        difficultyCounts[2] = rpa.getEasy3();
        // getProblem values 1 to 3 map to indexes 0 to 2. Any other value, for example 0 giving
        // -1, checks no button.
        selectedDifficulty = rpa.getProblem() - 1;
        // The saved vote is checked before the listener is attached below. Restoring it therefore
        // neither changes the counts nor calls insertProblem.
        switch (selectedDifficulty) {
            case 0:
                tk_analysis_rb_easey.setChecked(true);
                break;
            case 1:
                tk_analysis_rb_common.setChecked(true);
                break;
            case 2:
                tk_analysis_rb_difficlt.setChecked(true);
                break;
        }
        tk_analysis_rb_easey.setText("容易(" + difficultyCounts[0] + ")");
        tk_analysis_rb_common.setText("一般(" + difficultyCounts[1] + ")");
        tk_analysis_rb_difficlt.setText("困难(" + difficultyCounts[2] + ")");
        // Moves the user's vote locally. It adds one to the new choice, takes one from the
        // previous choice if there was one, sends selectedDifficulty + 1 through insertProblem and
        // refreshes the labels. For example, counts 4, 5 and 6 with common selected become 5, 4
        // and 6 when easy is tapped, and 1 is sent.
        tk_analysis_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) { //选中哪一个，本地更改数值
                    case R.id.tk_analysis_rb_easey:
                        if (selectedDifficulty == 0) return; //防止重复插入
                        difficultyCounts[0]++;
                        if (selectedDifficulty != -1)
                            difficultyCounts[selectedDifficulty]--;
                        selectedDifficulty = 0; //容易
                        break;
                    case R.id.tk_analysis_rb_common:
                        if (selectedDifficulty == 1) return; //防止重复插入
                        difficultyCounts[1]++;
                        if (selectedDifficulty != -1)
                            difficultyCounts[selectedDifficulty]--;
                        selectedDifficulty = 1; //一般
                        break;
                    case R.id.tk_analysis_rb_difficlt:
                        if (selectedDifficulty == 2) return; //防止重复插入
                        difficultyCounts[2]++;
                        if (selectedDifficulty != -1)
                            difficultyCounts[selectedDifficulty]--;
                        selectedDifficulty = 2;//难
                        break;
                }
                insertProblem(currentQuestion, selectedDifficulty + 1);
                tk_analysis_rb_easey.setText("容易(" + difficultyCounts[0] + ")");
                tk_analysis_rb_common.setText("一般(" + difficultyCounts[1] + ")");
                tk_analysis_rb_difficlt.setText("困难(" + difficultyCounts[2] + ")");

            }
        });
    }

    /**
     * For blanks, reads each row view currently attached to the list and appends its text plus
     * "|", with "null|" standing for an empty blank. For example, blanks "x", "" and "y" give
     * "x|null|y|". If every blank is empty, it returns "" instead. Other types return the edit box
     * text unchanged.
     */
    @Override
    public String getAnswer() {
        hasAnyAnswer = false;
        StringBuilder anwsSB = new StringBuilder();
        if (type == 4) {
            for (int i = 0; i < tk_doexam_write_lv.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) tk_doexam_write_lv.getChildAt(i);
                EditText et = (EditText) ll.findViewById(R.id.tk_item_doexam_write_et);
                if (!et.getText().toString().isEmpty())
                    hasAnyAnswer = true;
                anwsSB.append(et.getText().toString().isEmpty() ? "null|" : (et.getText().toString() + "|"));
            }
            if (!hasAnyAnswer)
                anwsSB.setLength(0);
        } else
            anwsSB.append(tk_doexam_write_edit.getText().toString());
        return anwsSB.toString();
    }

    /**
     * Both views are wired to this method by ExamWriteFragment_ViewBinding, which passes the
     * clicked view, so the branch is chosen by its id.
     */
    @OnClick({R.id.tk_analysis_allnote, R.id.tk_analysis_makescore})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tk_analysis_allnote:            //查看所有笔记
                lookAllNote(currentQuestion);
                break;
            case R.id.tk_analysis_makescore:
                showScoreDialog();
                break;
        }

    }

    /**
     * The hint shows the current score, or a prompt when none is set, and that same text is passed
     * as the dialog's starting content.
     */
    private void showScoreDialog() {
        TKNoteDialog dialog = new TKNoteDialog(context);
        dialog.setHint(tk_analysis_myscore.getText().toString().isEmpty() ? "请参考答案输入您的得分" : tk_analysis_myscore.getText().toString());
        dialog.setOnDialogSure("提交", tk_analysis_myscore.getText().toString(), new TKNoteDialog.DialogListener() {
            @Override
            public void onClick(String content, boolean hasImage) {
                // Caps the entry at the question's full score. For example, with a total of 10, an
                // entry of 12 is replaced by the question score.
                if (Float.parseFloat(content) > currentQuestion.getQuestionScore())
                    content = String.valueOf(currentQuestion.getQuestionScore());
                Map<String, Object> params = new HashMap<>();
                params.put("stuId", MyApp.userId);
                // The request is sent only when a paperId was passed in the arguments; without
                // one, the dialog does nothing.
                if (paperId != null) {
                    params.put("paperId", paperId);
                    params.put("questionId", currentQuestion.getQuestionId());
                    params.put("score", content);
                    // content is reassigned above, so it cannot be captured by the callback; this
                    // copy holds the final, possibly capped, value. The label changes only on
                    // success. A failure shows a toast, and an error is only logged.
                    String submittedScore = content;
                    ApiClient.getSignedParams(ApiUrls.updateScoreUrl, params, new ApiCallback() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.logWithTag("TAG", "editnoteonResponse=" + response);
                            tk_analysis_myscore.setText(submittedScore);
                        }

                        @Override
                        public void onFail(String msg) {
                            LogUtils.logWithTag("TAG", "editnoteonFail=" + msg);
                            ToastUtils.showShortToast(MyApp.getContext(), msg);
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.logWithTag("TAG", "editnoteonError=" + e.getMessage());
                        }
                    });
                }
            }
        });
        dialog.show();
    }
}
