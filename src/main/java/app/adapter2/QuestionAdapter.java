/*
 * Shows a question thread in a RecyclerView: position 0 is the question header, drawn with the top
 * layout that carries the course name and a status label, and every later position uses the other
 * layout with the student's round avatar and nickname. Each bind also fills the question text,
 * time and type, shows an answer block only when a reply date is set, and fills two attachment
 * grids through the inner AttachAdapter. A tap on an image attachment opens ActPhotoView, while a
 * tap on any other attachment goes to the AttachClickListener given through setListener, if one is
 * set.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.my.ActPhotoView;
import com.example.feng.xuehuiwang.model.AttachCenter;
import com.example.feng.xuehuiwang.model.StudentQandA;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * Read directly on every bind and never copied; position 0 of this list is always drawn as the
     * header.
     */
    private final List<StudentQandA> dataList;

    /**
     * Optional; while it is null, taps on non-image attachments do nothing.
     */
    private AttachClickListener listener;

    public QuestionAdapter(Context context, List<StudentQandA> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * viewType comes from getItemViewType, so it is 0 or 1 here.
     */
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createQuestionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindQuestionViewHolder((QuestionViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    /**
     * Maps view type 0 to the header layout and type 1 to the follow-up layout; getItemViewType
     * only yields these two values, so one case always matches.
     */
    public QuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {

        View item = null;
        switch (viewType) {
            case 0:
                // Inflated with no parent and attachToRoot false, leaving RecyclerView to attach
                // the returned view.
                item = LayoutInflater.from(context).inflate(
                        R.layout.quesdetail_item_top, null, false);
                break;
            case 1:
                item = LayoutInflater.from(context).inflate(
                        R.layout.quesdetail_item_orther, null, false);
                break;
        }

        QuestionViewHolder holder = new QuestionViewHolder(item);

        return holder;

    }

    /**
     * Reads the entry at position again for each field; position must lie within dataList.
     */
    public void bindQuestionViewHolder(QuestionViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            // The header joins the course name and type alias, e.g. name "Math" and alias "Q" give
            // "Math (Q)".
            holder.nameView.setText(dataList.get(position).getCourseName() + " (" + dataList.get(position).getTypeAlias() + ")");

            holder.statusView.setVisibility(View.VISIBLE);
            // Statuses 1, 2 and 3 each set a label and a color; any other value leaves the label's
            // text and color untouched.
            switch (dataList.get(position).getQaStatus()) {
                case 1:
                    holder.statusView.setText("待回答");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.colormain));
                    break;
                case 2:
                    holder.statusView.setText("已回答");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.colorred));
                    break;
                case 3:
                    holder.statusView.setText("已评价");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.colorgreee));
                    break;
            }
        } else {
            // Follow-up rows load the asker's avatar with Glide through the application context,
            // cropped to a circle and showing the default photo while loading and on error.
            Glide
                    .with(MyApp.getContext()) //context
                    .load(dataList.get(position).getStuLogoUrl())  //加载的文件（加载图片网址）
                    .placeholder(R.drawable.pho_all)  //默认占位图片
                    .transform(new GlideCircleTransform(MyApp.getContext()))//圆形图片
                    .error(R.drawable.pho_all) //错误图片
                    .into(holder.avatarView);

            holder.nameView.setText(dataList.get(position).getStuNickName());
            // Only the header shows a status, so it is hidden on every other row.
            holder.statusView.setVisibility(View.GONE);
        }

        holder.detailView.setText(dataList.get(position).getQuestionContent());
        // The question time uses DateUtils.CN_DATE_TIME_FORMAT, while the reply time below uses
        // DateUtils.DATE_TIME_FORMAT.
        holder.timeView.setText(DateUtils.formatTime(dataList.get(position).getQuestionTime(), DateUtils.CN_DATE_TIME_FORMAT));
        // qaType is 1-based: type 1 picks the first string of the questype array and type 2 the
        // second, so the value must lie between 1 and the array length.
        holder.typeView.setText(context.getResources().getStringArray(R.array.questype)[dataList.get(position).getQaType() - 1]);

        // A reply date of 0 means no answer yet, so the whole answer block is hidden; any other
        // value shows the answerer's name, text, time and avatar.
        if (dataList.get(position).getReplyDate() != 0) {
            holder.answerLayout.setVisibility(View.VISIBLE);
            holder.answerNameView.setText(dataList.get(position).getReceiverName());
            holder.answerDetailView.setText(dataList.get(position).getAnsContent());
            holder.answerTimeView.setText(DateUtils.formatTime(dataList.get(position).getReplyDate(), DateUtils.DATE_TIME_FORMAT));
            Glide
                    .with(MyApp.getContext()) //context
                    .load(dataList.get(position).getUserLogoUrl())  //加载的文件（加载图片网址）
                    .placeholder(R.drawable.pho_all)  //默认占位图片
                    .transform(new GlideCircleTransform(MyApp.getContext()))//圆形图片
                    .error(R.drawable.pho_all) //错误图片
                    .into(holder.answerAvatarView);
        } else {
            holder.answerLayout.setVisibility(View.GONE);
        }

        // Each bind sets a new AttachAdapter built over that entry's question attachments.
        if (dataList.get(position).getQuesAttachList() != null) {
            holder.questionFileGrid.setAdapter(new AttachAdapter(dataList.get(position).getQuesAttachList()));
        }

        // The answer grid is filled only when getAnsHasAttach and getAnsAttachList are both
        // non-null.
        if (dataList.get(position).getAnsHasAttach() != null && dataList.get(position).getAnsAttachList() != null) {
            holder.answerFileGrid.setAdapter(new AttachAdapter(dataList.get(position).getAnsAttachList()));
        }

    }

    /**
     * Only position 0 gets type 0 and every other position gets 1, so a non-empty list has exactly
     * one header.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * May be called at any time; each tap reads the field when it happens, so a listener set later
     * still takes effect.
     */
    public void setListener(AttachClickListener listener) {
        this.listener = listener;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, detailView, timeView, typeView, statusView, answerNameView, answerDetailView, answerTimeView;
        private ImageView avatarView, answerAvatarView;
        private LinearLayout answerLayout;
        private CusGridView questionFileGrid, answerFileGrid;

        /**
         * Looks up every view once, when the holder is created, so later binds touch the fields
         * without calling findViewById again.
         */
        public QuestionViewHolder(View itemView) {

            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ques_item_name);
            detailView = (TextView) itemView.findViewById(R.id.ques_item_detail);
            timeView = (TextView) itemView.findViewById(R.id.ques_item_time);
            typeView = (TextView) itemView.findViewById(R.id.ques_item_type);
            statusView = (TextView) itemView.findViewById(R.id.ques_item_status);
            avatarView = (ImageView) itemView.findViewById(R.id.ques_item_avator);

            answerNameView = (TextView) itemView.findViewById(R.id.answer_item_name);
            answerDetailView = (TextView) itemView.findViewById(R.id.answer_item_detail);
            answerTimeView = (TextView) itemView.findViewById(R.id.answer_item_time);
            answerAvatarView = (ImageView) itemView.findViewById(R.id.answer_item_avator);

            answerLayout = (LinearLayout) itemView.findViewById(R.id.answer_item);
            questionFileGrid = (CusGridView) itemView.findViewById(R.id.ques_item_file);
            answerFileGrid = (CusGridView) itemView.findViewById(R.id.answer_item_file);

        }
    }

    /**
     * Draws each attachment as an icon tile; getView inflates a new view on every call and does
     * not reuse convertView.
     */
    private class AttachAdapter extends BaseAdapter {

        private List<AttachCenter> attachList;

        public AttachAdapter(List<AttachCenter> attachList) {
            this.attachList = attachList;
        }

        @Override
        public int getCount() {
            // attachList must not be null; the bind code only creates this adapter for a non-null
            // list.
            return attachList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null and 0 as item and id, so callers of the grid cannot look up attachments
            // through these two methods.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, R.layout.item_feedback, null);
            ImageView iv = (ImageView) view.findViewById(R.id.feedback_item_iv);
            ImageView delete = (ImageView) view.findViewById(R.id.feedback_item_delete);
            // The delete button in the shared item layout is hidden, so attachments here can only
            // be viewed.
            delete.setVisibility(View.GONE);
            // Codes 1 to 4 from FileUtils.getFileType pick fixed icons, code 5 loads the file path
            // itself as an image with Glide, and any other code gets the generic icon; the value
            // is final so the click handler can reuse it.
            final int fileType = FileUtils.getFileType(attachList.get(position).getFilePath());
            switch (fileType) {

                case 1:
                    iv.setImageResource(R.drawable.my_ic_zip);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.my_ic_all);
                    break;
                case 3:
                    iv.setImageResource(R.drawable.my_ic_pdf);
                    break;
                case 4:
                    iv.setImageResource(R.drawable.my_ic_word);
                    break;
                case 5:
                    Glide
                            .with(MyApp.getContext()) //context
                            .load(attachList.get(position).getFilePath())  //加载的文件
                            .placeholder(R.drawable.my_ic_all)  //默认占位图片
                            .error(R.drawable.my_ic_all) //错误图片
                            .into(iv);
                    break;
                default:
                    iv.setImageResource(R.drawable.my_ic_all);
                    break;
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Code 5 opens ActPhotoView with the file path as the photourl extra; every
                    // other code is handed to the listener along with the tapped attachment.
                    switch (fileType) {
                        case 5:
                            Intent intent = new Intent(context, ActPhotoView.class);
                            intent.putExtra("photourl", attachList.get(position).getFilePath());
                            context.startActivity(intent);
                            break;
                        default:

                            if (listener != null) {
                                listener.onAttachClick(attachList.get(position));
                            }
                            break;

                    }
                }
            });
            return view;
        }
    }

    /**
     * Implemented by the host to handle taps on attachments that are not opened as photos.
     */
    public interface AttachClickListener {
        void onAttachClick(AttachCenter attachCenter);
    }

}
