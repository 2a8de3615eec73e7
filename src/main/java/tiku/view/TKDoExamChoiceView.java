/*
 * Renders one choice question and moves the student's answer between the question model and a
 * ListView's checked rows. setData picks which object holds the question. For outer type 7, the
 * nested getQuestion() supplies type, title, options and answer, and the outer name goes in the
 * material header; otherwise the outer object is used directly. initData builds the adapter, sets
 * single or multiple choice mode and re-checks the rows matching the stored answer. When
 * MySnapHelper reports a page change, onPageChange reads the checked rows back into that same
 * object.
 */
package tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.example.feng.xuehuiwang.utils.LogUtils;

import tiku.adapter.ChoiceAdapter;
import tiku.model.QuestionApp;

public class TKDoExamChoiceView extends TKDoExamView {
    /**
     * Rebuilt on every initData call; the row click handlers only ask it to redraw.
     */
    private ChoiceAdapter examChoiceAdapter;

    @BindView(R.id.tk_doexam_choice_lv)
    CusListView tk_doexam_choice_lv;
    @BindView(R.id.tk_doexam_title)
    TextView tk_doexam_title;
    @BindView(R.id.tk_doexam_questionsize)
    TextView tk_doexam_questionsize;
    @BindView(R.id.tk_doexam_questionnumber)
    TextView tk_doexam_questionnumber;
    @BindView(R.id.tk_doexam_questype)
    TextView tk_doexam_questype;
    @BindView(R.id.tk_doexam_materialtitle)
    ExpandTextView tk_doexam_materialtitle;
    /**
     * Scratch buffer for joining option names in onPageChange; it is emptied after each use so
     * answers from different saves never mix.
     */
    private StringBuffer sb;
    private View view;

    public TKDoExamChoiceView(Context context) {
        this(context, null);
    }

    public TKDoExamChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating into this view must come before binding, because ButterKnife looks the annotated
     * views up among the children just added.
     */
    public TKDoExamChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.tk_doexam_choice, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(QuestionApp questionApp, int sizeCount, MySnapHelper mySnapHelper) {
        //初始化数据
        this.questionApp = questionApp;
        this.mMySnapHelper = mySnapHelper;
        // Registering here is what lets onPageChange save the answer when the page moves.
        mMySnapHelper.setOnPageChangeListener(this);
        // Shows the total as a slash followed by the count, e.g. "/20", beside the question
        // number.
        tk_doexam_questionsize.setText("/" + sizeCount + "");
        tk_doexam_questionnumber.setText(questionApp.getQuestionNumber() + "");

        // Type 7 wraps a nested question: parentType records the wrapper and type the nested
        // question's own kind. Later code tests parentType == 7 to choose getQuestion() or the
        // outer object.
        if (questionApp.getQuestionType() == 7) {
            parentType = 7;
            type = questionApp.getQuestion().getQuestionType();
            tk_doexam_materialtitle.setVisibility(VISIBLE);
            tk_doexam_materialtitle.setText(questionApp.getQuestionName());
            tk_doexam_title.setText(questionApp.getQuestion().getQuestionName());
            //添加标题
        } else {
            //加载普通题目
            parentType = questionApp.getQuestionType();
            type = questionApp.getQuestionType();
            tk_doexam_title.setText(questionApp.getQuestionName());
            tk_doexam_materialtitle.setVisibility(GONE);
        }
        // Type 6 and any unlisted value get the same indefinite-choice label; 1, 2 and 3 are
        // single-choice, multiple-choice and true/false.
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

            case 6: //不定项

                tk_doexam_questype.setText("不定项选择题");

                break;

            default:
                tk_doexam_questype.setText("不定项选择题");
                break;

        }
        // initData reads type and parentType, so it must run after they are set above.
        initData();
    }

    /**
     * 开始初始化数据
     */
    public void initData() {

        sb = new StringBuffer();
        // Only single and true/false questions limit the list to one checked row. For types
        // outside 1, 2, 3 and 6, no earlier answer is restored and no click listener is set.
        if (type == 1 || type == 3) {
            tk_doexam_choice_lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        } else {
            tk_doexam_choice_lv.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        }
        LogUtils.logWithTag("TAG", "initDatatk_doexam_choice_lv=" + tk_doexam_choice_lv);
        // The restore loops below and onPageChange index this same option list, treating row i as
        // option i.
        if (parentType == 7) {

            examChoiceAdapter = new ChoiceAdapter(context, tk_doexam_choice_lv, type, questionApp.getQuestion().getQuestionOptions());

        } else {
            //加载普通题目
            examChoiceAdapter = new ChoiceAdapter(context, tk_doexam_choice_lv, type, questionApp.getQuestionOptions());

        }
        tk_doexam_choice_lv.setAdapter(examChoiceAdapter);

        //单选题
        if (type == 1) {
            if (parentType == 7) {
                for (int i = 0; i < questionApp.getQuestion().getQuestionOptions().size(); i++) {

                    if (questionApp.getQuestion().getQuestionOptions().get(i).getOptionName().equals(questionApp.getQuestion().getStudentAnswer())) {
                        tk_doexam_choice_lv.setItemChecked(i, true);
                        break;
                    }


                }
                tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list updates its own checked state through its choice mode; this
                        // only redraws the rows afterwards.
                        examChoiceAdapter.notifyDataSetChanged();
                    }
                });

            } else {

                for (int i = 0; i < questionApp.getQuestionOptions().size(); i++) {
                    if (questionApp.getQuestionOptions().get(i).getOptionName().equals(questionApp.getStudentAnswer())) {
                        tk_doexam_choice_lv.setItemChecked(i, true);
                        break;
                    }


                }

                tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        examChoiceAdapter.notifyDataSetChanged();
                    }
                });
            }






        }

        //判断题
        if (type == 3) {

            // True/false answers are the strings "true" and "false", mapped to rows 0 and 1; any
            // other value, including null, leaves both rows unchecked.
            if (parentType == 7) {
                if ("true".equals(questionApp.getQuestion().getStudentAnswer())) {
                    tk_doexam_choice_lv.setItemChecked(0, true);
                } else if ("false".equals(questionApp.getQuestion().getStudentAnswer())) {
                    tk_doexam_choice_lv.setItemChecked(1, true);
                }

                tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        examChoiceAdapter.notifyDataSetChanged();
                    }
                });


            } else {
                //加载普通题目
                if ("true".equals(questionApp.getStudentAnswer())) {
                    tk_doexam_choice_lv.setItemChecked(0, true);
                } else if ("false".equals(questionApp.getStudentAnswer())) {
                    tk_doexam_choice_lv.setItemChecked(1, true);
                }

                tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        examChoiceAdapter.notifyDataSetChanged();
                    }
                });

            }




        }
        //多选题和不定项选择题

        if (type == 2 || type == 6) {


            // Every option whose name occurs in the stored answer is checked; e.g. answer "A|C|"
            // with options A, B, C checks rows 0 and 2.
            if (parentType == 7) {
                if (questionApp.getQuestion().getStudentAnswer() != null) {
                    for (int i = 0; i < questionApp.getQuestion().getQuestionOptions().size(); i++) {
                        if (questionApp.getQuestion().getStudentAnswer().contains(questionApp.getQuestion().getQuestionOptions().get(i).getOptionName())) {

                            tk_doexam_choice_lv.setItemChecked(i, true);
                        }

                    }

                }

                tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        examChoiceAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                //加载普通题目


                if (questionApp.getStudentAnswer() != null) {
                    for (int i = 0; i < questionApp.getQuestionOptions().size(); i++) {

                        if (questionApp.getStudentAnswer().contains(questionApp.getQuestionOptions().get(i).getOptionName())) {
                            tk_doexam_choice_lv.setItemChecked(i, true);
                        }

                    }

                }

                tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        examChoiceAdapter.notifyDataSetChanged();
                    }
                });

            }







        }





    }


    @Override
    public void onPageChange(int position, int lastPosition) {
        LogUtils.logWithTag("TAG", "choiceViewcurrentPage="+position+";lastPage="+lastPosition);
        LogUtils.logWithTag("TAG", "onPageChangetk_doexam_choice_lv="+tk_doexam_choice_lv);
        // Saves only when a previous page exists, taking the answer from whatever rows are checked
        // at that moment.
        if (lastPosition >= 0) {

            //保存当前视图的试题作答值
            if (parentType == 7) {
                if (type == 1) {

                    // getCheckedItemIds returns ids only when the adapter reports stable ids, and
                    // each id is cast to an option index, so saving relies on the adapter using
                    // row positions as ids. With no row checked, the stored answer is left
                    // unchanged.
                    long[] ids = tk_doexam_choice_lv.getCheckedItemIds();
                    LogUtils.logWithTag("TAG", "selectedItemPosition=" + tk_doexam_choice_lv.getSelectedItemPosition());
                    for (int i = 0; i < ids.length; i++) {
                        LogUtils.logWithTag("TAG", "ids[" + i + "]=" + ids[i]);
                        // Single mode allows at most one checked id, so the answer is set once.
                        questionApp.getQuestion().setStudentAnswer(questionApp.getQuestion().getQuestionOptions().get((int) ids[i]).getOptionName());

                    }


                } else if (type == 3) {
                    long[] ids = tk_doexam_choice_lv.getCheckedItemIds();
                    for (int i = 0; i < ids.length; i++) {
                        LogUtils.logWithTag("TAG", "ids[" + i + "]=" + ids[i]);
                        // Row 0 saves "true" and row 1 "false", matching the mapping initData uses
                        // to restore them.
                        if (ids[i] == 0) {
                            questionApp.getQuestion().setStudentAnswer("true");
                        } else if (ids[i] == 1) {
                            questionApp.getQuestion().setStudentAnswer("false");
                        }

                    }
                } else {
                    long[] ids = tk_doexam_choice_lv.getCheckedItemIds();
                    for (int i = 0; i < ids.length; i++) {
                        // Each checked name is followed by '|', so options A and C give "A|C|".
                        // With nothing checked the answer becomes an empty string rather than
                        // staying unchanged.
                        sb.append(questionApp.getQuestion().getQuestionOptions().get((int) ids[i]).getOptionName()).append("|");

                    }
                    LogUtils.logWithTag("TAG", "选中的选项为=" + sb.toString());
                    questionApp.getQuestion().setStudentAnswer(sb.toString());
                    sb.setLength(0);
                }


            } else {

                // The same three save paths as above, writing to the outer question instead of the
                // nested one.
                if (type == 1) {

                    long[] ids = tk_doexam_choice_lv.getCheckedItemIds();
                    for (int i = 0; i < ids.length; i++) {
                        LogUtils.logWithTag("TAG", "ids[" + i + "]=" + ids[i]);
                        questionApp.setStudentAnswer(questionApp.getQuestionOptions().get((int) ids[i]).getOptionName());
                    }

                } else if (type == 3) {
                    long[] ids = tk_doexam_choice_lv.getCheckedItemIds();
                    for (int i = 0; i < ids.length; i++) {
                        LogUtils.logWithTag("TAG", "ids[" + i + "]=" + ids[i]);
                        if (ids[i] == 0) {
                            questionApp.setStudentAnswer("true");
                        } else if (ids[i] == 1) {
                            questionApp.setStudentAnswer("false");
                        }

                    }
                } else {
                    //多选
                    long[] ids = tk_doexam_choice_lv.getCheckedItemIds();


                    for (int i = 0; i < ids.length; i++) {
                        sb.append(questionApp.getQuestionOptions().get((int) ids[i]).getOptionName()).append("|");

                    }
                    LogUtils.logWithTag("TAG", "选中的选项为=" + sb.toString());
                    questionApp.setStudentAnswer(sb.toString());
                    sb.setLength(0);
                }

            }




        }

    }
}
