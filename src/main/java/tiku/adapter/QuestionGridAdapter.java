/*
 * Builds answer-card cells, one per question, each labelled with the question number. A cell is
 * colored either as the current question or by the question's isCorrect code. Cell size is set
 * once, when a cell is inflated, from the screen width, and recycled cells keep that size. The
 * zero-based currentQuestion is compared with each question's one-based number.
 */
package tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;

import java.util.List;

import tiku.model.QuestionApp;

/**
 * 功能描述：答题卡数据适配
 */

public class QuestionGridAdapter extends BaseAdapter {

    private final Context context;
    private List<QuestionApp> questions;
    /**
     * Zero-based index of the current question, fixed for this adapter's lifetime.
     */
    private final int currentQuestion;

    public QuestionGridAdapter(Context context, List<QuestionApp> questions,int currentQuestion) {
        this.context = context;
        this.questions = questions;
        this.currentQuestion = currentQuestion;
    }

    @Override
    public int getCount() {
        return questions.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionCardHolder holder;
        if(convertView==null){
            holder=new QuestionCardHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_quescarditem, null,false);
            holder.questionText = (TextView) convertView.findViewById(R.id.tk_item_quescard_itemtv);

            // The square side is a sixth of the screen width left after subtracting 155dp. With a
            // 1080px screen and dip2px returning 465, that gives (1080 - 465) / 6 = 102px.
            int screenW = ScreenMetrics.getInstance(MyApp.getContext()).getWidth();
            int value = (screenW - DensityUtils.dip2px(MyApp.getContext(), 155)) / 6;
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(value, value);
            convertView.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        }else{
            holder= (QuestionCardHolder) convertView.getTag();
        }
        holder.questionText.setText(String.valueOf(questions.get(position).getQuestionNumber()));
        // A currentQuestion of 4 highlights the question numbered 5. This check wins over the
        // isCorrect code.
        if (currentQuestion == questions.get(position).getQuestionNumber() - 1) {
            holder.questionText.setBackground(CommonUtils.createRoundDrawable(1, 0, 0, 0, R.color.color_tk_now, 0, 0));
            holder.questionText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Code 0 gets a thin outline on a white fill with colored text. Codes 1 to 3 and any
            // other value get a solid fill with white text. Every branch sets both background and
            // text color, so a recycled cell never keeps the previous question's styling.
            switch (questions.get(position).getIsCorrect()) {
                case 0:
                    holder.questionText.setBackground(CommonUtils.createRoundDrawable(1, 0, DensityUtils.dip2px(context, 0.5f), R.color.colororiage,
                            R.color.white, 0, 0));
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.colororiage));
                    break;
                case 1:
                    holder.questionText.setBackground(CommonUtils.createRoundDrawable(1, 0, 0, 0,
                            R.color.color_tk_right, 0, 0));
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 2:
                    holder.questionText.setBackground(CommonUtils.createRoundDrawable(1, 0, 0, 0, R.color.color_tk_error, 0, 0));
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 3:
                    holder.questionText.setBackground(CommonUtils.createRoundDrawable(1, 0, 0, 0, R.color.colororiage, 0, 0));
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                // Any code outside 0 to 3 uses the same fill as the current question.
                default:
                    holder.questionText.setBackground(CommonUtils.createRoundDrawable(1, 0, 0, 0,
                            R.color.color_tk_now, 0, 0));
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
        }
        return convertView;
    }
    class QuestionCardHolder{
        TextView questionText;
    }
}
