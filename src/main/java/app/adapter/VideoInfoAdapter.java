/*
 * Lists course catalog entries read straight from a shared static cache and colours the selected
 * entry differently from the rest. The count, the items and the names all come from that cache on
 * every call, so the rows reflect whatever it holds when the list asks.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import startup.CourseCache;

/**
 * 视频目录适配器
 */

public class VideoInfoAdapter extends BaseAdapter {

    /**
     * 当前选中的视频位置
     */
    private int currentSelectedPosition;
    //传递过来的上下文
    private final Context context;

    public VideoInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The cache is read each time, so a change in its size shows up only after the list is
        // notified.
        return CourseCache.courseCatalogs.size();
    }

    @Override
    public Object getItem(int position) {
        return CourseCache.courseCatalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogViewHolder holder;
        //复用已有的视图
        if (convertView != null) {
            holder = (CatalogViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.single_video_info, null);
            //刚开始, 实例化ViewHolder
            holder = new CatalogViewHolder();
            //View中的控件
            holder.tv = (TextView) convertView.findViewById(R.id.tv_single_video_info);
            //绑定Tag
            convertView.setTag(holder);
        }
        //设置目录名称
        holder.tv.setText(CourseCache.courseCatalogs.get(position).getCatalogName());
        // 选中项文字颜色
        if (position == currentSelectedPosition) {
            // Both branches set a colour because a recycled row may still carry the other one.
            holder.tv.setTextColor(context.getResources().getColor(
                    R.color.rb_text_check));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(
                    R.color.colormain));
        }
        return convertView;
    }

    // 根据传过来的点击位置设置选中项的位置
    public void setSelectedPosition(int position) {
        // Only stores the index; rows keep their old colours until the list is told to redraw. The
        // default of 0 highlights the first entry before any call.
        currentSelectedPosition = position;
    }

    class CatalogViewHolder {
        public TextView tv;
    }
}
