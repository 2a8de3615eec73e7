/*
 * Lists answer-record papers as rows that show the title, question count, right count, time and,
 * for finished papers, the score. Each row's view type is its paper type, which picks the corner
 * icon. The "go on" area and the analysis button report the row position to an optional
 * OnRecordClickListener. The paper list is held by reference: clear, clearList and the insert
 * methods change it in place and then redraw every row.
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
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.util.List;

import tiku.model.ExamPaperApp;

public class AnswerRecordAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Not final: insertPapers can adopt a new list when none is held, and getItemCount treats null
     * as empty.
     */
    private List<ExamPaperApp> examPaperList;

    public AnswerRecordAdapter(Context context, List<ExamPaperApp> examPaperList) {
        this.context = context;
        this.examPaperList = examPaperList;
    }

    @Override public int getItemViewType(int position) {
        // For example, a paper of type 2 gets view type 2, so holders are pooled per paper type
        // even though every type inflates the same layout.
        return examPaperList.get(position).getPaperType();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout attributes on the row's root are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_ansrecord, null, false);
        return new AnswerVH(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AnswerVH vh = (AnswerVH) holder;
        vh.tk_item_recordtitle.setText(examPaperList.get(position).getPaperName());
        vh.tk_item_recordquecount.setText("共有 : " + examPaperList.get(position).getQuestionSummary());
        vh.tk_item_recordrightcount.setText("做对 : " + examPaperList.get(position).getStudentExamMap().getRightNum());
        vh.tk_item_recordtime.setText(DateUtils.formatTimeAgo(examPaperList.get(position).getStudentExamMap().getTime()));

        // Both branches set the score visibility, button text, icon and analysis visibility,
        // because a recycled holder may still show the other state.
        if (examPaperList.get(position).getStudentExamMap().isEnd()) {
            vh.tk_item_recordscore.setVisibility(View.VISIBLE);
            vh.tk_item_recordscore.setText("得分 : " + CommonUtils.formatOneDecimal(examPaperList.get(position).getStudentExamMap().getScore()));
            vh.tk_item_recordgoon.setText("重做");
            vh.tk_item_recordgooniv.setImageResource(R.drawable.tkbf);
            vh.tk_item_recordanalysis.setVisibility(View.VISIBLE);
        } else {
            vh.tk_item_recordscore.setVisibility(View.GONE);
            vh.tk_item_recordgoon.setText("继续做题");
            vh.tk_item_recordgooniv.setImageResource(R.drawable.tkwmm);
            vh.tk_item_recordanalysis.setVisibility(View.GONE);
        }

        // Types 1 to 4 each get their own icon; type 5 and any other value, say 0 or 7, share one
        // icon.
        switch (getItemViewType(position)) {
            case 1:
                vh.tk_item_type.setImageResource(R.drawable.tkzhenbiaozhu);
                break;
            case 2:
                vh.tk_item_type.setImageResource(R.drawable.tkmobiaozhu);
                break;
            case 3:
                vh.tk_item_type.setImageResource(R.drawable.tkzhangbiaozhu);
                break;
            case 4:
                vh.tk_item_type.setImageResource(R.drawable.tk_ic_wrong);
                break;
            case 5:
                vh.tk_item_type.setImageResource(R.drawable.tkmeibiaozhu);
                break;
            default:
                vh.tk_item_type.setImageResource(R.drawable.tkmeibiaozhu);
                break;
        }

        // The click reports the position captured at bind time; the mutators call
        // notifyDataSetChanged, which rebinds rows so that captured positions stay current.
        vh.tk_item_ansrecord_goon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position);
            }
        });

        vh.tk_item_recordanalysis.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onAnalysisClick(position);
            }
        });
    }

    /**
     * Optional: when it is unset, taps on either button do nothing.
     */
    private OnRecordClickListener itemClickListener;

    public void setItemClickListener(OnRecordClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override public int getItemCount() {
        // Null means no rows, so the adapter can be attached before any list exists.
        return null == examPaperList ? 0 : examPaperList.size();
    }

    /**
     * Empties the held list in place, which also empties the caller's list object, then redraws;
     * clearList does the same.
     */
    public void clear() {
        examPaperList.clear();
        notifyDataSetChanged();
    }

    public void clearList() {
        examPaperList.clear();
        notifyDataSetChanged();
    }

    public void prependPapers(List<ExamPaperApp> papers) {
        // Puts the new papers ahead of the existing ones, e.g. [A,B] plus [X] gives [X,A,B].
        insertPapers(0, papers);
    }

    /**
     * position must lie between 0 and the current size for addAll; e.g. inserting two papers at 1
     * into a list of three gives five, with the new ones in slots 1 and 2.
     */
    public void insertPapers(int position, List<ExamPaperApp> examPaperList) {
        if (null != this.examPaperList) {
            this.examPaperList.addAll(position, examPaperList);
            notifyDataSetChanged();
        } else {
            // When no list is held yet, the given list object itself becomes the backing list.
            this.examPaperList = examPaperList;
        }
    }

    /**
     * Returns the backing list itself, so changes made through it do not redraw the rows.
     */
    public List<ExamPaperApp> getExamPaperList() {
        return examPaperList;
    }

    /**
     * Row holder whose fields are filled by ButterKnife from the row view when it is constructed.
     */
    class AnswerVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tk_item_type) ImageView tk_item_type;
        @BindView(R.id.tk_item_recordtitle) TextView tk_item_recordtitle;
        @BindView(R.id.tk_item_recordtime) TextView tk_item_recordtime;
        @BindView(R.id.tk_item_recordquecount) TextView tk_item_recordquecount;
        @BindView(R.id.tk_item_recordrightcount) TextView tk_item_recordrightcount;
        @BindView(R.id.tk_item_recordscore) TextView tk_item_recordscore;
        @BindView(R.id.tk_item_recordgoon) TextView tk_item_recordgoon;
        @BindView(R.id.tk_item_recordgooniv) ImageView tk_item_recordgooniv;
        @BindView(R.id.tk_item_recordanalysis) TextView tk_item_recordanalysis;
        @BindView(R.id.tk_item_ansrecord_goon) LinearLayout tk_item_ansrecord_goon;

        public AnswerVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface OnRecordClickListener {
        void onItemClick(int position);

        void onAnalysisClick(int position);
    }

    private String[] drawableNames = new String[]{"tkbf", "tkwmm"};
}
