/*
 * Shows exam papers grouped by day: each outer row has a day header and its own nested
 * RecyclerView with a TKDailyContentAdapter for that day's papers. Taps in a nested list are
 * passed up as a pair of day position and item position to an optional OnDayItemClickListener. The
 * day list is held by reference and changed in place by clearData and addData.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import java.util.List;

import tiku.model.TkDailyData;

public class TKDailyAdapter extends RecyclerView.Adapter {

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDayViewHolder((TKDailyVH) holder, position);
    }

    private final Context context;
    /**
     * The caller's list object; clearData and addData change it directly, so the caller sees the
     * same contents.
     */
    private final List<TkDailyData.Data> dataList;

    private OnDayItemClickListener itemClickListener;

    public void setItemClickListener(OnDayItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public TKDailyAdapter(Context context, List<TkDailyData.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public TKDailyVH createDayViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout attributes take
        // effect.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_daily, parent, false);
        return new TKDailyVH(view);
    }

    public void bindDayViewHolder(TKDailyVH holder, final int position) {
        holder.tk_item_daily_head.setText(dataList.get(position).getDay());
        // Every bind gives the nested list a new layout manager and a new content adapter for this
        // day's papers.
        holder.tk_item_daily_rcy.setLayoutManager(new WrapContentLinearLayoutManager(context));

        TKDailyContentAdapter adapter
                = new TKDailyContentAdapter(context, dataList.get(position).getExamPaperAppList());
        holder.tk_item_daily_rcy.setAdapter(adapter);
        // Wraps the inner position with the outer day position; e.g. the third paper on the second
        // day reports (1, 2).
        adapter.setItemListener(new TKDailyContentAdapter.DailyItemActionListener() {
            @Override public void onItemClick(int itemPosition) {
                if (null != itemClickListener) {
                    itemClickListener.onDayItemClick(position, itemPosition);
                }
            }

            @Override public void onAnalysisClick(int itemPosition) {
                if (null != itemClickListener) {
                    itemClickListener.onDayAnalysisClick(position, itemPosition);
                }
            }
        });
    }

    public interface OnDayItemClickListener {
        void onDayItemClick(int dayPostion, int itemPostion);

        void onDayAnalysisClick(int dayPostion, int itemPostion);
    }

    @Override public int getItemCount() {
        return dataList.size();
    }

    /**
     * Empties the shared list and redraws all days.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the days at the end, e.g. two held plus three added gives five rows, then redraws
     * them all.
     */
    public void addData(List<TkDailyData.Data> items) {
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    class TKDailyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tk_item_daily_head) TextView tk_item_daily_head;
        @BindView(R.id.tk_item_daily_rcy) RecyclerView tk_item_daily_rcy;

        public TKDailyVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
