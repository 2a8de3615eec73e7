/*
 * Shows one written-answer exam question. setData receives the question, the total question count
 * and the snap helper, registers for page changes, fills the number and title texts and works out
 * type and parentType. For a parent of type 7, the nested question supplies the type and title,
 * and the parent name goes into the expandable material title. initData then uses type to choose
 * between a list of numbered blank inputs (type 4) and a single edit box.
 */
package tiku.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.example.feng.xuehuiwang.utils.LogUtils;

import tiku.model.QuestionApp;

public class TKDoExamWriteView extends TKDoExamView {
    @BindView(R.id.tk_doexam_questype)
    TextView tk_doexam_questype;//试题类型
    @BindView(R.id.tk_doexam_title)
    TextView tk_doexam_title;//试题标题
    @BindView(R.id.tk_doexam_write_edit)
    EditText tk_doexam_write_edit;//试题简答题输入框
    @BindView(R.id.tk_doexam_write_lv)
    CusListView tk_doexam_write_lv;//试题填空题输入listview
    @BindView(R.id.tk_doexam_write_nsc)
    NestedScrollView tk_doexam_write_nsc;
    @BindView(R.id.tk_doexam_materialtitle)
    ExpandTextView tk_doexam_materialtitle;
    @BindView(R.id.tk_doexam_questionnumber)
    TextView tk_doexam_questionnumber;
    @BindView(R.id.tk_doexam_questionsize)
    TextView tk_doexam_questionsize;
    private View view;
    private QuestionApp editquestionApp;

    public TKDoExamWriteView(Context context) {
        this(context, null);
    }

    public TKDoExamWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, so the bound ids exist when
     * the lookups run.
     */
    public TKDoExamWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.tk_doexam_write, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置数据
     *
     * @param questionApp
     * @param QuestionSize
     */
    @Override
    public void setData(QuestionApp questionApp, int QuestionSize, MySnapHelper mMySnapHelper) {
        this.questionApp = questionApp;
        this.mMySnapHelper = mMySnapHelper;
        // mMySnapHelper must be non-null because it is used directly. After this call,
        // onPageChange runs for this view.
        mMySnapHelper.setOnPageChangeListener(this);
        // Example: question 3 of 20 shows "3" beside "/20".
        tk_doexam_questionsize.setText("/" + QuestionSize);
        tk_doexam_questionnumber.setText(String.valueOf(questionApp.getQuestionNumber()));
        // Type 7 wraps another question. parentType stays 7, while type comes from the nested
        // question, so the label and input style follow the inner question.
        if (questionApp.getQuestionType()
                == 7) {
            parentType = 7;
            type = questionApp.getQuestion()
                    .getQuestionType();
            tk_doexam_materialtitle.setVisibility(VISIBLE);
            tk_doexam_materialtitle.setText(questionApp.getQuestionName());
            tk_doexam_title.setText(questionApp.getQuestion()
                    .getQuestionName());
        } else {
            parentType = questionApp.getQuestionType();
            type = questionApp.getQuestionType();
            tk_doexam_materialtitle.setVisibility(GONE);
            tk_doexam_title.setText(questionApp.getQuestionName());
        }
        // Any type other than 4 or 5 gets the same label as type 5.
        switch (type) {
            case 4://填空题
                tk_doexam_questype.setText("填空题");
                break;
            case 5://简答题
                tk_doexam_questype.setText("简答题");
                break;
            default://其他题
                tk_doexam_questype.setText("简答题");
                break;
        }
        initData();
    }

    /**
     * 初始化界面
     */
    public void initData() {
        // For a type-7 parent, the nested question supplies the blank count; otherwise the
        // question itself does.
        editquestionApp = parentType == 7 ? questionApp.getQuestion() : questionApp;
        if (type == 4) {//填空题
            tk_doexam_write_lv.setFocusable(false);
            tk_doexam_write_edit.setVisibility(GONE);
            tk_doexam_write_lv.setVisibility(VISIBLE);

            //填空题 设置填空listview
            BaseAdapter listViewAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    // One row per blank. Example: getNumber of 3 gives rows numbered 1, 2 and 3.
                    return editquestionApp.getNumber();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // Each call inflates a fresh row instead of reusing convertView. Only the
                    // number label is filled, shown as position plus one.
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.tk_item_doexam_write, null, false);
                    TextView tk_item_doexam_write_num = (TextView) convertView.findViewById(R.id.tk_item_doexam_write_num);
                    CusEdittext tk_item_doexam_write_et = (CusEdittext) convertView.findViewById(R.id.tk_item_doexam_write_et);
                    tk_item_doexam_write_num.setText(String.valueOf(position + 1));
                    return convertView;
                }
            };
            tk_doexam_write_lv.setAdapter(listViewAdapter);
        } else {//简答题
            tk_doexam_write_edit.setVisibility(VISIBLE);
            tk_doexam_write_lv.setVisibility(GONE);
        }
    }

    @Override
    public void onPageChange(int currentPage, int lastPage) {
        // Only logs the current and last page.
        LogUtils.logWithTag("TAG","writeViewcurrentPage="+currentPage+";lastPage="+lastPage);
    }
}
