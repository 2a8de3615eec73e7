/*
 * Lists past exam papers from ExamPaperApp records, showing question count, total score and number
 * of takers per row. Row and analysis taps go to an ExamItemActionListener. Creating a holder
 * inflates the row and binds its fields through ButterKnife, and binding writes one record into
 * it. The adapter holds the caller's list itself, not a copy. clearData, prependData and
 * insertData change that shared list in place, then redraw every row with notifyDataSetChanged,
 * and getData hands the same list back.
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

import java.util.List;

import tiku.model.ExamPaperApp;

public class TKExamAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<ExamPaperApp> dataList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TKOldYearVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TKExamAdapter(Context context, List<ExamPaperApp> dataList
    ) {
        this.context = context;
        this.dataList = dataList;

    }


    public TKOldYearVH createItemViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflated row gets no layout params from the RecyclerView. The
        // width and height declared on the layout's root element are not applied, and the layout
        // manager supplies its defaults when it attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_oldyearexam, null, false);
        return new TKOldYearVH(view);
    }

    public void bindItem(TKOldYearVH vh, int position) {
        vh.tk_item_oldyear_title.setText(dataList.get(position).getPaperName());
        vh.tk_item_oldyear_totalques.setText("总题" + dataList.get(position).getQuestionSummary() + "题");
        vh.tk_item_oldyear_totalscore.setText("总分" + dataList.get(position).getQuestionScore() + "分");
        vh.tk_item_oldyear_person.setText(dataList.get(position).getPeopleNumber() + "人参考");
        // Three-way choice on isEnd: 0 means start, 1 means redo with analysis visible, and
        // anything else means continue with the tkwmm image. All branches reset the text,
        // visibility and image, so recycled rows show only their own state.
        if (dataList.get(position).getIsEnd() == 0) {
            vh.tk_item_oldyear_goon.setText("做题");
            vh.tk_item_oldyear_analysis.setVisibility(View.GONE);
            vh.tk_item_oldyear_iv.setImageResource(R.drawable.tkbf);
        } else if (dataList.get(position).getIsEnd() == 1) {
            vh.tk_item_oldyear_goon.setText("重做");
            vh.tk_item_oldyear_analysis.setVisibility(View.VISIBLE);
            vh.tk_item_oldyear_iv.setImageResource(R.drawable.tkbf);
        } else {
            vh.tk_item_oldyear_goon.setText("继续");
            vh.tk_item_oldyear_analysis.setVisibility(View.GONE);
            vh.tk_item_oldyear_iv.setImageResource(R.drawable.tkwmm);
        }
        // Clicks report the position captured at bind time; with no listener set, the taps do
        // nothing.
        vh.tk_item_oldyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        vh.tk_item_oldyear_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onAnalysisClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class TKOldYearVH extends RecyclerView.ViewHolder {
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

        public TKOldYearVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ExamItemActionListener {
        void onItemClick(int position);

        void onAnalysisClick(int position);
    }

    private ExamItemActionListener itemListener;

    public void setItemListener(ExamItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public int getDataSize() {
        return dataList.size();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // This empties the list shared with the caller, so the caller's own reference sees it
        // emptied too.
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * add the data to the first position
     */
    public void prependData(List<ExamPaperApp> list) {
        // Index 0 puts the new papers ahead of the current ones and keeps their order; for
        // example, existing [A, B] plus [C, D] becomes [C, D, A, B].
        insertData(0, list);
    }

    /**
     * add the data to the specified position i
     */
    public void insertData(int i, List<ExamPaperApp> list) {
        if (dataList != null) {
            // addAll throws IndexOutOfBoundsException when i is below 0 or above the current size;
            // inserting at i equal to size appends.
            dataList.addAll(i, list);
            notifyDataSetChanged();
        }
    }

    public List<ExamPaperApp> getData() {
        return dataList;
    }
}
