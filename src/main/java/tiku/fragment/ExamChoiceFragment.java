/*
 * Shows one choice-type question (single, multiple, true/false or indefinite choice), either for
 * answering or, in review mode, with its analysis and a difficulty vote. createContentView reads
 * the question, its position and the mode from the fragment arguments, and picks the child
 * question when the parent is composite. initData then sets the list's choice mode, attaches the
 * option adapter and re-checks any saved answer; after that it either listens for taps or shows
 * the analysis. getAnswer turns the checked rows back into option text, and a changed vote updates
 * local counts and is sent through insertProblem.
 */
package tiku.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import settings.ChangeSizeListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.hedgehog.ratingbar.RatingBar;

import tiku.adapter.ChoiceAdapter;
import tiku.model.QuestionApp;
import tiku.model.RememberProblemApp;
import tiku.view.ExpandTextView;

/**
 * 单选 多选  判断  不定项
 */

public class ExamChoiceFragment extends BaseFragmentDoExam
        implements ChangeSizeListener {

    @BindView(R.id.tk_doexam_questype)
    TextView tk_doexam_questype;
    @BindView(R.id.tk_doexam_title)
    TextView tk_doexam_title;
    @BindView(R.id.tk_doexam_titleiv)
    ImageView tk_doexam_titleiv;
    @BindView(R.id.tk_doexam_choice_lv)
    CusListView tk_doexam_choice_lv;


    @BindView(R.id.tk_doexam_materialtitle)
    ExpandTextView tk_doexam_materialtitle;

    @BindView(R.id.tk_doexam_questionnumber)
    TextView tk_doexam_questionnumber;
    @BindView(R.id.tk_doexam_questionsize)
    TextView tk_doexam_questionsize;
    @BindView(R.id.tk_analysis)
    LinearLayout tk_analysis;
    @BindView(R.id.tk_analysis_rightanswer)
    TextView tk_analysis_rightanswer;
    @BindView(R.id.tk_analysis_myanswer)
    TextView tk_analysis_myanswer;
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
     * 当前显示的题，综合题时为子题
     */
    QuestionApp choiceQuestion;

    /**
     * Adapter over choiceQuestion's options. It is created in initData, so it is null before that.
     */
    private ChoiceAdapter examChoiceAdapter;

    /**
     * Replaced with a new builder on every getAnswer call, so one answer never builds on the last.
     */
    private StringBuilder answerBuilder;
    /**
     * 容易，一般，困难的选择人数
     */
    int[] answerCounts = new int[]{0, 0, 0};
    /**
     * 选择的难度类型
     * -1 默认没选 0：容易，1：一般，2：困难
     */
    int difficultyIndex = -1;

    /**
     * Expects a serializable "QuestionApp" argument. questionSize and dooranalystype default to 0,
     * so a missing mode means answering mode. The views are bound first because every later step
     * writes to a bound view.
     */
    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_doexam_choice, null, false);
        ButterKnife.bind(this, view);
        questionApp = (QuestionApp) getArguments().getSerializable("QuestionApp");
        int questionSize = getArguments().getInt("questionSize", 0);
        analysisType = getArguments().getInt("dooranalystype", 0);
        parentType = questionApp.getQuestionType();
        tk_doexam_questionnumber.setText(String.valueOf(questionApp.getQuestionNumber()));
        tk_doexam_questionsize.setText("/" + questionSize);
        // Type 7 is composite. Its material text is shown above, and the child from getQuestion
        // supplies the stem, options and type. Any other question is its own child and the
        // material view is hidden.
        if (parentType == 7) {
            choiceQuestion = questionApp.getQuestion();
            type = choiceQuestion.getQuestionType();
            tk_doexam_materialtitle.setVisibility(View.VISIBLE);
            tk_doexam_materialtitle.setText(questionApp.getQuestionName());
        } else {
            choiceQuestion = questionApp;
            type = parentType;
            tk_doexam_materialtitle.setVisibility(View.GONE);
        }
        // If the stem contains an image, only the first image URL is loaded and the text view is
        // not made visible. Otherwise the plain stem text is shown.
        String iv = CommonUtils.extractFirstImageSrc(choiceQuestion.getQuestionName());
        if (iv != null) {
            tk_doexam_titleiv.setVisibility(View.VISIBLE);
            Glide.with(context).load(iv).into(tk_doexam_titleiv);
        } else {
            tk_doexam_title.setVisibility(View.VISIBLE);
            tk_doexam_title.setText(choiceQuestion.getQuestionName());
        }
        // Type 6 and every unlisted code both get the indefinite-choice label, so an unknown type
        // is still labelled.
        switch (type) {
            case 1:
                tk_doexam_questype.setText("单选题");
                break;
            case 2:
                tk_doexam_questype.setText("多选题");
                break;
            case 3:
                tk_doexam_questype.setText("判断题");
                break;
            case 6:
                tk_doexam_questype.setText("不定项选择题");
                break;
            default:
                tk_doexam_questype.setText("不定项选择题");
                break;
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        tk_doexam_choice_lv.setFocusable(false);
        // Choice mode is set only when answering. In review mode the list keeps ListView's default
        // CHOICE_MODE_NONE, so taps check nothing. Types 1 and 3 allow one checked row; every
        // other type allows several.
        if (analysisType == 0) {
            if (type == 1 || type == 3) {
                tk_doexam_choice_lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            } else {
                tk_doexam_choice_lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
        }
        // The choice mode must already be set before restoreStudentAnswer runs, because
        // setItemChecked does nothing in CHOICE_MODE_NONE.
        examChoiceAdapter = new ChoiceAdapter(context, tk_doexam_choice_lv, type, choiceQuestion.getQuestionOptions());
        tk_doexam_choice_lv.setAdapter(examChoiceAdapter);
        restoreStudentAnswer();
        if (analysisType == 0) {
            tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The ListView keeps the checked positions. This refresh redraws the rows, and
                    // the adapter, which was given the list, can show the new state.
                    examChoiceAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // In review mode a true/false question hides its options and shows only the analysis.
            if (type == 3) {
                tk_doexam_choice_lv.setVisibility(View.GONE);
            }
            showAnalysis();
        }
    }

    /**
     * Re-checks rows from the saved answer. It does nothing in review mode or when the answer is
     * null or empty. Matching uses contains: a single-choice answer checks the first option whose
     * name occurs in it and stops. A multiple or indefinite answer such as "A|C|" checks every
     * option whose name occurs.
     */
    private void restoreStudentAnswer() {
        if (analysisType == 0) {
            if (choiceQuestion.getStudentAnswer() != null && !choiceQuestion.getStudentAnswer().isEmpty()) {
                if (type == 1) {
                    for (int i = 0; i < choiceQuestion.getQuestionOptions().size(); i++) {
                        if (choiceQuestion.getStudentAnswer().contains(choiceQuestion.getQuestionOptions().get(i).getOptionName())) {
                            tk_doexam_choice_lv.setItemChecked(i, true);
                            break;
                        }
                    }
                }
                if (type == 3) {
                    // True/false answers are the words 正确 and 错误, on rows 0 and 1. getAnswer uses
                    // the same mapping in reverse.
                    if ("正确".equals(choiceQuestion.getStudentAnswer())) {
                        tk_doexam_choice_lv.setItemChecked(0, true);
                    } else if ("错误".equals(choiceQuestion.getStudentAnswer())) {
                        tk_doexam_choice_lv.setItemChecked(1, true);
                    }
                }
                if (type == 2 || type == 6) {
                    if (choiceQuestion.getStudentAnswer() != null) {
                        for (int i = 0; i < choiceQuestion.getQuestionOptions().size(); i++) {
                            if (choiceQuestion.getStudentAnswer().contains(choiceQuestion.getQuestionOptions().get(i).getOptionName())) {
                                tk_doexam_choice_lv.setItemChecked(i, true);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 显示解析
     */
    private void showAnalysis() {
        tk_analysis.setVisibility(View.VISIBLE);
        tk_analysis_rightanswer.setText(choiceQuestion.getQuestionAnswer());
        // A null answer shows 未答. The colour depends only on getIsCorrect being 1, so any other
        // value shows red.
        tk_analysis_myanswer.setText(choiceQuestion.getStudentAnswer() == null ? "未答" : choiceQuestion.getStudentAnswer());
        if (choiceQuestion.getIsCorrect() == 1) {
            tk_analysis_myanswer.setTextColor(getResources().getColor(R.color.colorgreee));
        } else {
            tk_analysis_myanswer.setTextColor(getResources().getColor(R.color.colorred));
        }
        // Stars are 2d - 1 for difficulty d. For example, 3 gives 5 and 1 gives 1.
        tk_analysis_difficulty_degree.setStar(choiceQuestion.getQuestionDifficulty() * 2 - 1);
        // Needs getRememberProblemApp to be non-null. The same object supplies the vote counts
        // below.
        tk_analysis_statistics.setText("共" + choiceQuestion.getRememberProblemApp().getQuestionSum() + "人答过,"
                + "平均正确率" + choiceQuestion.getRememberProblemApp().getAccuracy() + "%");
        String analysis = CommonUtils.extractFirstImageSrc(choiceQuestion.getQuestionAnalyze());
        if (analysis != null) {
            tk_analysis_analysisiv.setVisibility(View.VISIBLE);
            Glide.with(context).load(analysis).into(tk_analysis_analysisiv);
        } else {
            tk_analysis_analysis.setVisibility(View.VISIBLE);
            tk_analysis_analysis.setText(choiceQuestion.getQuestionAnalyze());
        }
        // The server's vote counts for easy, normal and hard are loaded. The student's earlier
        // vote, problem 1 to 3, becomes index 0 to 2, and a stored 0 gives -1, the not-chosen
        // value.
        RememberProblemApp rememberProblemApp = choiceQuestion.getRememberProblemApp();
        answerCounts[0] = rememberProblemApp.getEasy1();
        answerCounts[1] = rememberProblemApp.getEasy2();
        answerCounts[2] = rememberProblemApp.getEasy3();
        difficultyIndex = rememberProblemApp.getProblem() - 1;
        // The earlier vote is checked before the listener is attached below, so restoring it
        // neither counts it again nor resends it.
        switch (difficultyIndex) {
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
        tk_analysis_rb_easey.setText("容易" + "(" + answerCounts[0] + ")");
        tk_analysis_rb_common.setText("一般" + "(" + answerCounts[1] + ")");
        tk_analysis_rb_difficlt.setText("困难" + "(" + answerCounts[2] + ")");
        // A vote change adds one to the new level and, if a level was chosen before, takes one
        // from it. For example, counts (4,2,1) with a previous vote of normal become (5,1,1) when
        // easy is picked. Picking the current level again returns early, so no request is sent.
        tk_analysis_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tk_analysis_rb_easey:
                        if (difficultyIndex != 0) {
                            answerCounts[0]++;
                            if (difficultyIndex != -1) {
                                answerCounts[difficultyIndex]--;
                            }
                            difficultyIndex = 0;
                        } else {
                            return;
                        }
                        break;
                    case R.id.tk_analysis_rb_common:
                        if (difficultyIndex != 1) {
                            answerCounts[1]++;
                            if (difficultyIndex != -1) {
                                answerCounts[difficultyIndex]--;
                            }
                            difficultyIndex = 1;
                        } else {
                            return;
                        }
                        break;
                    case R.id.tk_analysis_rb_difficlt:
                        if (difficultyIndex != 2) {
                            answerCounts[2]++;
                            if (difficultyIndex != -1) {
                                answerCounts[difficultyIndex]--;
                            }
                            difficultyIndex = 2;
                        } else {
                            return;
                        }
                        break;
                }
                // Sends the level as 1 to 3, then redraws the three labels with the updated
                // counts.
                insertProblem(choiceQuestion, difficultyIndex + 1);
                tk_analysis_rb_easey.setText("容易" + "(" + answerCounts[0] + ")");
                tk_analysis_rb_common.setText("一般" + "(" + answerCounts[1] + ")");
                tk_analysis_rb_difficlt.setText("困难" + "(" + answerCounts[2] + ")");
            }
        });
    }

    /**
     * 拿到选择题答案
     */

    @Override
    public String getAnswer() {
        // Single choice gives one option name and true/false gives 正确 or 错误. Every other type
        // gives each name followed by "|": for example, rows 0 and 2 named A and C give "A|C|".
        // The result is an empty string when the list is no longer bound.
        answerBuilder = new StringBuilder();
        if (tk_doexam_choice_lv != null && tk_doexam_choice_lv.getCheckedItemIds() != null) {
            long chekcedIds[];
            if (type == 1) {
                // Checked item ids are used directly as indexes into the option list, so they must
                // match option positions.
                chekcedIds = tk_doexam_choice_lv.getCheckedItemIds();
                for (int i = 0; i < chekcedIds.length; i++) {
                    answerBuilder.append(choiceQuestion.getQuestionOptions().get((int) chekcedIds[i]).getOptionName());
                }
            } else if (type == 3) {
                chekcedIds = tk_doexam_choice_lv.getCheckedItemIds();
                for (int i = 0; i < chekcedIds.length; i++) {
                    if (chekcedIds[i] == 0) {
                        answerBuilder.append("正确");
                    } else {
                        answerBuilder.append("错误");
                    }
                }
            } else {
                chekcedIds = tk_doexam_choice_lv.getCheckedItemIds();
                for (int i = 0; i < chekcedIds.length; i++) {
                    long id = chekcedIds[i];
                    answerBuilder.append(choiceQuestion.getQuestionOptions().get((int) id).getOptionName()).append("|");
                }
            }
        } else {
            return "";
        }
        return answerBuilder.toString();
    }

    /**
     * Passes the shown question, which is the child for a composite question, to lookAllNote.
     */
    @OnClick(R.id.tk_analysis_allnote)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tk_analysis_allnote:
                lookAllNote(choiceQuestion);
                break;
        }
    }

    /**
     * The settings callbacks only log. Font size, light mode and auto-skip leave this fragment's
     * views unchanged.
     */
    @Override
    public void changeFontSize(int fontSize) {
        LogUtils.logWithTag("TAG", "ExamChoiceFragment_fontSize=" + fontSize);
    }

    @Override
    public void changeLight(boolean isLight) {
        LogUtils.logWithTag("TAG", "ExamChoiceFragment_changeLight=" + isLight);
    }

    @Override
    public void changeAutoSkip(boolean auto) {
        LogUtils.logWithTag("TAG", "ExamChoiceFragment_changeAutoSkip=" + auto);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
