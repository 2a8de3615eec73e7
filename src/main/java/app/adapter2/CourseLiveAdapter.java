/*
 * ListView adapter where each row shows a unit's name above a nested CusListView. That nested list
 * gets a new TimeTableAdapter for the unit's timetable entries, along with the title and label
 * given here. Rows reuse their views through a LiveItemHolder kept in the view's tag.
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
import com.example.feng.xuehuiwang.myview.CusListView;

import java.util.List;

public class CourseLiveAdapter extends BaseAdapter {
    private Context context;
    private List<BuyGetCourseData.LiveBean.DataBeanX> dataList;
    private String label;
    private String title;
    private LayoutInflater inflater;

    public CourseLiveAdapter(Context context, List<BuyGetCourseData.LiveBean.DataBeanX> dataList, String title,String label) {
        this.context = context;
        this.dataList = dataList;
        this.title = title;
        this.label = label;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Either branch yields the list size; dataList must be non-null.
        return dataList.size() == 0 ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemHolder holder ;
        if (convertView == null){
            holder = new LiveItemHolder();
            convertView = inflater.inflate(R.layout.out_line_lv_item, null, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.out_line_lv_tv);
            holder.listView = (CusListView) convertView.findViewById(R.id.out_line_lv_lv);

            // The tag lets later calls with a recycled convertView skip the findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder = (LiveItemHolder) convertView.getTag();
        }

        holder.titleView.setText(dataList.get(position).getUnitName());
        // A fresh nested adapter on every bind means a recycled row always shows the current
        // unit's entries.
        holder.listView.setAdapter(new TimeTableAdapter(context, dataList.get(position).getTimeTableList(), title, label));
        return convertView;
    }

    class LiveItemHolder{
        TextView titleView;
        CusListView listView;
    }
}
