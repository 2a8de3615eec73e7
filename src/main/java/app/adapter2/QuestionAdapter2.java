/*
 * Lists course questions in a ListView. Each row shows the source course and course type, the
 * question text, its time, a type label taken from a string array and a coloured answer status.
 * Rows are recycled through the QuestionViewHolder kept in the view tag. The constructor's list is
 * kept and edited in place by clearData, prependData and insertData, each of which redraws the
 * whole list, and getQuestions returns that same list.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseQANewVo;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.util.List;

public class QuestionAdapter2 extends BaseAdapter {

    private Context context;
    private List<CourseQANewVo> questions;
    private LayoutInflater inflater;

    public QuestionAdapter2(Context context, List<CourseQANewVo> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty only here. The other methods read the list without that
        // check.
        return (questions == null) ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder viewHolder;
        // Inflates and tags a new row only when nothing is offered for recycling. Otherwise the
        // tagged holder is reused.
        if (convertView == null) {
            viewHolder = new QuestionViewHolder();
            convertView = inflater.inflate(R.layout.my_qusetion_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.ques_item_title);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.ques_item_detail);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.ques_item_time);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.ques_item_type);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.ques_item_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionViewHolder) convertView.getTag();
        }
        // Joins a fixed prefix, the course name and the course type alias, separated by single
        // spaces.
        viewHolder.titleView.setText("来自 " + questions.get(position).getCourseName() + " " + questions.get(position).getCourseTypeAlias());
        String time = DateUtils.formatTime(
            questions.get(position).getQuesTime(),
            DateUtils.CN_DATE_TIME_FORMAT
        );
        viewHolder.timeView.setText(time);
        viewHolder.detailView.setText(questions.get(position).getQuesContent());
        int type = questions.get(position).getQaType();
        // Any qaType outside 1 to 5 falls back to 1, which keeps the questype index in 0 to 4. For
        // example, 3 reads entry 2, while 0 or 7 read entry 0. The array must therefore hold at
        // least five entries.
        if (type <= 0 || type >= 6) {
            type = 1;
        }
        viewHolder.typeView.setText(context.getResources().getStringArray(R.array.questype)[type - 1]);
        // Statuses 1, 2 and 3 each set a label and a colour. Other values change neither, so a
        // recycled row keeps the previous question's status text and colour.
        switch (this.questions.get(position).getQaStatus()) {
            case 1:
                viewHolder.statusView.setText("待回答");
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colormain));
                break;
            case 2:
                viewHolder.statusView.setText("已回答");
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorred));
                break;
            case 3:
                viewHolder.statusView.setText("已评价");
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorgreee));
                break;
            default:
                break;
        }
        return convertView;
    }

    public int getDataSize() {
        return questions.size();
    }

    public void prependData(List<CourseQANewVo> qaInfos) {
        insertData(0, qaInfos);
    }

    /**
     * Ignores a null or empty list. Otherwise position must be between 0 and the current size or
     * addAll throws, and all rows are then redrawn.
     */
    public void insertData(int position, List<CourseQANewVo> qaInfos) {
        if (qaInfos != null && qaInfos.size() > 0) {
            questions.addAll(position, qaInfos);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        questions.clear();
        notifyDataSetChanged();
    }

    public List<CourseQANewVo> getQuestions() {
        return questions;
    }

    /**
     * Views of one question row, looked up once after inflating and stored in the row's tag.
     */
    class QuestionViewHolder {
        TextView titleView;
        TextView timeView;
        TextView typeView;
        TextView statusView;

        TextView detailView;
    }
}
