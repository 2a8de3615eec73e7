/*
 * Shows a student's attendance or study-history rows in a RecyclerView, grouped under sticky
 * year-month headers. The constructor's mode decides which timestamp each row uses: the absence
 * time in modes 1 and 2, the end time otherwise. It also decides which tag or status views appear.
 * bindItem fills each row and shows the day label only where the day differs from the row above.
 * getHeaderId and onBindHeaderViewHolder read the same year-month string per mode, so a header's
 * id and its text stay in step. clearData and insertData change the list passed to the constructor
 * in place and then refresh the whole view.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.AttendData;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;

import app.notify.ValueListener;
import stickyheader.StickyHeaderAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class AttendAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {
    /**
     * The caller's list is kept by reference, so clearData, insertData and getRecords all work on
     * the same object the caller holds.
     */
    private final List<AttendData.AbsentAndStudentRecordPlayVO> records;
    private final Context context;
    /**
     * The mode is fixed for the adapter's life, so the leave or absence tag made visible in modes
     * 1 and 2 never has to be hidden again on a recycled row.
     */
    private final int mode;

    private ValueListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the item_attend layout.
        return createItemViewHolder(parent,viewType);
    }

    public void setOnItemClickListener(ValueListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * @param mode 1.请假详情 2.旷课详情 3.历史记录
     */
    public AttendAdapter(Context context, List<AttendData.AbsentAndStudentRecordPlayVO> records, int mode) {
        this.context = context;
        this.records = records;
        this.mode = mode;
    }

    /**
     * The caller's list is emptied too, because it is the same object.
     */
    public void clearData() {
        records.clear();
        notifyDataSetChanged();
    }

    public void prependData(List<AttendData.AbsentAndStudentRecordPlayVO> list) {
        insertData(0,list);
    }
    /**
     * A null or empty list changes nothing and sends no refresh. Otherwise position must lie
     * between 0 and the current size, or List.addAll throws IndexOutOfBoundsException.
     */
    public void insertData(int position,List<AttendData.AbsentAndStudentRecordPlayVO> list) {
        if (list != null && list.size() > 0) {
            records.addAll(position,list);
            LogUtils.log("addData_attendData.size="+records.size());
            notifyDataSetChanged();
        }
    }


    public List<AttendData.AbsentAndStudentRecordPlayVO> getRecords() {
        return records;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent.
        View view = View.inflate(context, R.layout.item_attend, null);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        LogUtils.logWithTag("TAG", "player.getRecordType()=" + records.get(position).getRecordType());
        holder.nameText.setText(records.get(position).getTimeTableName());
        long currentTime = 0;
        long lastTime = 0;
        // Modes 1 and 2 both use the absence time for the row and for the previous row; they
        // differ only in which tag they reveal.
        if (mode == 1) {
            currentTime = records.get(position).getAbsentTime();
            if (position > 0) {
                lastTime = records.get(position - 1).getAbsentTime();
            }
            holder.leaveTag.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            currentTime =  records.get(position).getAbsentTime();
            if (position > 0) {
                lastTime = records.get(position - 1).getAbsentTime();
            }
            holder.absentTag.setVisibility(View.VISIBLE);
        } else {
            // Study status 1 shows the last played position and makes the row clickable. Any other
            // status shows the finished text and sets the listener to null, so a recycled holder
            // drops a listener left over from an earlier row.
            if (records.get(position).getStudyStatus() == 1) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("观看至");
                holder.studyAtText.setVisibility(View.VISIBLE);
                holder.studyAtText.setText(records.get(position).getLastPlayerTimeString());
                // The position is captured when the row is bound and passed to the listener
                // unchanged.
                holder.replayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onValue(position);
                        }
                    }
                });
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.studyAtText.setVisibility(View.GONE);
                holder.replayLayout.setOnClickListener(null);
                holder.statusText.setText("已学完");
            }
            // For course teach type 1, the catalog name replaces the timetable name set above.
            if (records.get(position).getCourseTeachType() == 1) {
                holder.nameText.setText(records.get(position).getCatalogName());
            }
            currentTime =  records.get(position).getEndTime();
            if (position > 0) {
                lastTime= records.get(position - 1).getEndTime();
            }
        }
        // Only the day of the month is compared. If the previous row is on the 14th and this one
        // is on the 14th, the label is hidden; if this one is on the 15th, "15日" is shown.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd日");
        String currentDay = DateUtils.formatTime(currentTime, dateFormat);
        String lastDay = DateUtils.formatTime(lastTime, dateFormat);
        // For position 0, lastTime stays 0, so the position check alone decides that the first row
        // always shows its day.
        if (position == 0 || !currentDay.equals(lastDay)) { //第一项，或者与前一个日期不同
            holder.dayText.setVisibility(View.VISIBLE);
            holder.dayText.setText(currentDay);
        } else {
            holder.dayText.setVisibility(View.GONE);
        }
        String showTime = DateUtils.formatHourMinute(currentTime);
        holder.timeText.setText(showTime);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public int getDataSize() {
        return records.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose year-month strings are equal give the same parsed id, which is how rows of
        // one month share a header. The field used depends on the mode: end date in mode 3,
        // absence time otherwise.
        String yearAndMonth = mode == 3 ? records.get(position).getEndDateYearAndMonth() : records.get(position).getAbsentTimeYearAndMonth();
        String str= yearAndMonth+ "-"+"00 00:00:00";
        long time= DateUtils.parseDateTime(str);
        return time;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attend_item_head, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The header text follows the same mode rule as getHeaderId, so a header shows the month
        // its id came from.
        if (mode == 3) {
            ((HeaderViewHolder) viewholder).yearMonthText.setText(records.get(position).getEndDateYearAndMonth());
        } else {
            ((HeaderViewHolder) viewholder).yearMonthText.setText(records.get(position).getAbsentTimeYearAndMonth());
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView yearMonthText;

        /**
         * The root of attend_item_head must itself be a TextView, or the cast below throws
         * ClassCastException.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            //内容从attend_item_head，布局文件导入
            yearMonthText = (TextView) itemView;
        }
    }

    class ItemViewHolder extends  RecyclerView.ViewHolder{

        TextView timeText;
        TextView dayText;
        TextView nameText;
        TextView studyAtText;
        TextView statusText;
        TextView leaveTag;
        TextView absentTag;
        LinearLayout replayLayout;

        /**
         * Each child view is looked up once here and then reused on every rebind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            dayText= (TextView) itemView.findViewById(R.id.attend_item_tv_studylastday);
            timeText= (TextView) itemView.findViewById(R.id.attend_item_tv_studylasttime);
            nameText= (TextView) itemView.findViewById(R.id.attend_item_tv_studyname);
            statusText= (TextView) itemView.findViewById(R.id.attend_item_tv_type);
            studyAtText= (TextView) itemView.findViewById(R.id.attend_item_tv_studyat);
            leaveTag = (TextView) itemView.findViewById(R.id.attend_item_qingjia);
            absentTag = (TextView) itemView.findViewById(R.id.attend_item_kuangke);
            replayLayout = (LinearLayout) itemView.findViewById(R.id.item_attend);
        }
    }
}
