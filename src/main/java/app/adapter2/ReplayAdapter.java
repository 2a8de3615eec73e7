/*
 * Lists replay records for a course in a ListView, one labelled row per record, and reuses row
 * views through a holder kept in each view's tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.BuyGetCourseData;

import java.util.List;

public class ReplayAdapter extends BaseAdapter {
    private  List<BuyGetCourseData.LiveBean.DataBeanX.TimeTableListBean.RecordListBean> records;
    private LayoutInflater inflater;
    private Context context;

    public ReplayAdapter(Context context,List<BuyGetCourseData.LiveBean.DataBeanX.TimeTableListBean.RecordListBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list shows no rows.
        return records.size() == 0 ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        // The row id is the position, and getItem returns the record at that position.
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplayViewHolder holder = null;
        // A view is inflated only when there is none to recycle. Its holder is kept in the tag so
        // that later calls can skip findViewById.
        if (convertView == null) {
            holder = new ReplayViewHolder();
            convertView = inflater.inflate(R.layout.msg_item, null);
            holder.textView = convertView.findViewById(R.id.msg_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ReplayViewHolder) convertView.getTag();
        }
        // The record itself is not used; the label numbers the replays from 1.
        holder.textView.setText("回看" + (position + 1));

        return convertView;
    }

    class ReplayViewHolder {
        TextView textView;
    }
}
