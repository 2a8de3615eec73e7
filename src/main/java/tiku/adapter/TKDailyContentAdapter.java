/*
 * Shows ExamPaperApp records as practice rows with participant count, average accuracy and
 * completion progress, and reports taps through DailyItemActionListener. RecyclerView calls
 * onCreateViewHolder, which inflates the row and lets ButterKnife fill the holder. It then calls
 * onBindViewHolder, which writes one record's text, icon and button state into that holder. The
 * constructor keeps the caller's list by reference, so getItemCount follows the caller's changes,
 * but the caller must notify the adapter itself. The listener can be set at any time, because
 * handlers read it only when a click happens.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.CommonUtils;

import java.util.List;

import app.notify.ValueListener;
import tiku.model.ExamPaperApp;

public class TKDailyContentAdapter extends RecyclerView.Adapter implements ValueListener {
    private final Context context;
    private final List<ExamPaperApp> dataList;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TKDailyContentVH, whatever
        // the view type.
        bindItem((TKDailyContentVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onValue(int animation) {

    }

    public interface DailyItemActionListener {
        void onItemClick(int position);

        void onAnalysisClick(int position);
    }

    private DailyItemActionListener itemListener;

    public void setItemListener(DailyItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public TKDailyContentAdapter(Context context, List<ExamPaperApp> dataList
    ) {
        this.context = context;
        this.dataList = dataList;

    }

    public TKDailyContentVH createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView without adding the row to it. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_oldyearexam, parent, false);
        return new TKDailyContentVH(view);
    }

    public void bindItem(TKDailyContentVH vh, int i) {
        vh.tk_item_oldyear_title.setText(dataList.get(i).getPaperName());
        vh.tk_item_oldyear_totalques.setText(dataList.get(i).getPeopleNumber() + "人参加练习");
        // Accuracy passes through CommonUtils.formatOneDecimal before "%" is appended. The next
        // line reads the answered count from the same map, so 12 answered out of a question
        // summary of 40 shows 完成12/40.
        vh.tk_item_oldyear_totalscore.setText("平均正确率" + CommonUtils.formatOneDecimal(dataList.get(i).getStudentExamMap().getAccuracy()) + "%");
        vh.tk_item_oldyear_person.setText("完成" + dataList.get(i).getStudentExamMap().getAnswerNumber() + "/" + dataList.get(i).getQuestionSummary());
        // isEnd picks one of three states. 0 shows the start label and hides analysis; 1 shows the
        // redo label and reveals analysis; any other value shows the continue label with the tkwmm
        // image. Every branch sets text, visibility and image, so a recycled holder never keeps
        // the previous row's state.
        if (dataList.get(i).getIsEnd() == 0) {
            vh.tk_item_oldyear_goon.setText("做题");
            vh.tk_item_oldyear_analysis.setVisibility(View.GONE);
            vh.tk_item_oldyear_iv.setImageResource(R.drawable.tkbf);
        } else if (dataList.get(i).getIsEnd() == 1) {
            vh.tk_item_oldyear_goon.setText("重做");
            vh.tk_item_oldyear_analysis.setVisibility(View.VISIBLE);
            vh.tk_item_oldyear_iv.setImageResource(R.drawable.tkbf);
        } else {
            vh.tk_item_oldyear_goon.setText("继续");
            vh.tk_item_oldyear_analysis.setVisibility(View.GONE);
            vh.tk_item_oldyear_iv.setImageResource(R.drawable.tkwmm);
        }

        // Listeners are replaced on every bind and capture i, so a click reports the position the
        // holder had when it was last bound. A null itemListener at click time means the tap is
        // ignored.
        vh.tk_item_oldyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(i);
                }
            }
        });
        vh.tk_item_oldyear_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onAnalysisClick(i);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    class TKDailyContentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tk_item_oldyear)
        LinearLayout tk_item_oldyear;
        @BindView(R.id.tk_item_oldyear_title)
        TextView tk_item_oldyear_title;
        @BindView(R.id.tk_item_oldyear_iv)
        ImageView tk_item_oldyear_iv;
        @BindView(R.id.tk_item_oldyear_goon)
        TextView tk_item_oldyear_goon;
        @BindView(R.id.tk_item_oldyear_totalques)
        TextView tk_item_oldyear_totalques;
        @BindView(R.id.tk_item_oldyear_totalscore)
        TextView tk_item_oldyear_totalscore;
        @BindView(R.id.tk_item_oldyear_person)
        TextView tk_item_oldyear_person;
        @BindView(R.id.tk_item_oldyear_analysis)
        TextView tk_item_oldyear_analysis;

        public TKDailyContentVH(View view) {
            super(view);
            // bindItem relies on every annotated field being filled here.
            ButterKnife.bind(this, view);
        }
    }
}
