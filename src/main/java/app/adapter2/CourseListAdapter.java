/*
 * Builds a list of course sections, each with a title and a nested grid of its categories backed
 * by CourseGridAdapter. Tapping a grid cell records an analytics event and opens the course list
 * detail screen, passing the chosen category object and its index within its section. Rows are
 * reused through a ViewHolder, while the grid's adapter and click listener are replaced on every
 * bind.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.home.NewActCourseListDeatial;
import com.example.feng.xuehuiwang.model.NewCourseListData;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 文件名：CourseListAdapter
 * <p>
 * 文件作用描述：listview适配器
 */
public class CourseListAdapter extends BaseAdapter {
    private Context context;
    private List<NewCourseListData> items;
    private LayoutInflater inflater;

    public CourseListAdapter(Context context, List<NewCourseListData> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_list_layout, null);
            vh.titleText = (TextView) convertView.findViewById(R.id.course_lv_item_tv);
            vh.gridView = (CusGridView) convertView.findViewById(R.id.course_lv_item_gv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.titleText.setText(items.get(position).getTitle());
        // A new grid adapter is built on each bind, so a recycled row shows the current section's
        // categories and not the ones it held before.
        vh.gridView.setAdapter(new CourseGridAdapter(context, items.get(position).getContent()));
        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                MobclickAgent.onEvent(context, "sort_icon");
                Intent intent = new Intent(context,
                        NewActCourseListDeatial.class);
                Bundle b = new Bundle();
                // The category bean is cast to Serializable to fit in the Bundle; a bean that does
                // not implement it makes the cast throw ClassCastException.
                b.putSerializable("datas", (Serializable) items.get(position).getContent().get(position1));
                intent.putExtra("id", "" + position1);
                intent.putExtras(b);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    //创建viewHolder
    class ViewHolder {
        TextView titleText;
        CusGridView gridView;
    }
}
