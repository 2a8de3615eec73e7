/*
 * Shows notification records as RecyclerView rows, each with a title, a formatted creation time
 * and a red dot that marks the record as unread when its look status is 0. The constructor's list
 * is kept by reference, so clearData, prependData and insertData change the caller's list in place
 * and then redraw every row. A row click asks any row at selectedPosition to rebind, then passes
 * the clicked row's index to the registered ValueListener.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.notify.ValueListener;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.StuNotifyInfoVo;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.util.List;

public class NotifyMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backs every count and bind. It is the caller's own list, and getNotifications returns it as
     * is.
     */
    private final List<StuNotifyInfoVo> notifications;
    private Context context;

    /**
     * A value of -1 means no row is selected. The click handler and clearSelection both skip the
     * row refresh in that case.
     */
    private int selectedPosition = -1;

    private ValueListener itemClickListener;

    public NotifyMsgAdapter(Context context, List<StuNotifyInfoVo> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed as null, so the layout is inflated without being attached. The
        // holder looks up its child views once, here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mymsg, null, false);
        return new NotifyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A look status of 0 gets the visible dot and the darker title colour. Any other value
        // hides the dot and greys the title. Both branches set both views, so a recycled row never
        // keeps the previous record's look.
        if (notifications.get(position).getNotifyLookStatus() == 0) {
            ((NotifyViewHolder) holder).redDot.setVisibility(View.VISIBLE);
            ((NotifyViewHolder) holder).titleView.setTextColor(Color.parseColor("#2f2f2f"));
        } else {
            ((NotifyViewHolder) holder).titleView.setTextColor(Color.parseColor("#666666"));
            ((NotifyViewHolder) holder).redDot.setVisibility(View.GONE);
        }
        ((NotifyViewHolder) holder).titleView.setText(notifications.get(position).getTitle());
        ((NotifyViewHolder) holder).timeView.setText(DateUtils.formatTime(notifications.get(position).getCreateTime(), DateUtils.CN_DATE_TIME_FORMAT));

        ((NotifyViewHolder) holder).deleteIcon.setVisibility(View.GONE);
        ((NotifyViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previously selected row is rebound before the listener is told about the new
                // click.
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
                if (itemClickListener != null) {
                    // Passes the adapter index this row had when it was bound.
                    itemClickListener.onValue(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void setOnItemClickListener(ValueListener lsn) {
        this.itemClickListener = lsn;
    }

    /**
     * Asks the old selected row, if any, to redraw before resetting the marker to -1.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = -1;
    }

    public List<StuNotifyInfoVo> getNotifications() {
        return notifications;
    }

    public void clearData() {
        notifications.clear();
        notifyDataSetChanged();
    }

    public void prependData(List<StuNotifyInfoVo> notifyInfos) {
        insertData(0, notifyInfos);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it inserts at position, which must lie
     * between 0 and the current size or addAll throws. It then redraws all rows rather than
     * signalling a ranged insert.
     */
    public void insertData(int position, List<StuNotifyInfoVo> notifyInfos) {
        if (notifyInfos != null && notifyInfos.size() > 0) {
            notifications.addAll(position, notifyInfos);
            notifyDataSetChanged();
        }
    }

    public int getDataSize() {
        return notifications.size();
    }

    /**
     * Caches the five child views of one row, so binding does not search the view tree again.
     */
    public class NotifyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView redDot;
        TextView titleView;
        TextView timeView;
        ImageView deleteIcon;

        public NotifyViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.my_msg_item);
            redDot = (ImageView) itemView.findViewById(R.id.my_msg_item_red);
            deleteIcon = (ImageView) itemView.findViewById(R.id.my_msg_item_delete);
            titleView = (TextView) itemView.findViewById(R.id.my_msg_item_title);
            timeView = (TextView) itemView.findViewById(R.id.my_msg_item_time);
        }
    }
}
