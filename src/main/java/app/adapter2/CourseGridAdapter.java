/*
 * Fills a grid of category cells, each a text label with an icon drawn above it. The icon is
 * resolved at bind time by treating each item's icon string as the name of a drawable resource in
 * the app's own package. Those strings must therefore match drawable resource names.
 */
package app.adapter2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.NewCourseListData;

import java.util.List;

/**
 * 文件名：CourseGridAdapter
 * <p>
 * 文件作用描述：根据文字获得该文字的图片资源id
 */

public class CourseGridAdapter extends BaseAdapter {
    private Context context;
    private List<NewCourseListData.DataBean> items;
    private LayoutInflater inflater;

    public CourseGridAdapter(Context context, List<NewCourseListData.DataBean> items) {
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
            convertView = inflater.inflate(R.layout.course_list_gv_layout, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.gv_item_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.nameText.setText(items.get(position).getName());
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        int resID = context.getResources().getIdentifier(items.get(position).getIcon(), "drawable", appInfo.packageName);
        Drawable top = context.getResources().getDrawable(resID);
        // setCompoundDrawables draws nothing without bounds; the minimum width and height draw the
        // icon at its natural size above the label.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        vh.nameText.setCompoundDrawables(null, top, null, null);
        return convertView;
    }

    //创建viewHolder
    class ViewHolder {
        TextView nameText;
    }
}
