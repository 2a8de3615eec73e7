/*
 * Shows courses as rows with the name, the discount price after a yuan sign, the type alias and a
 * center-cropped logo with rounded corners. The backing list is shared with the caller: insert,
 * prepend and clear change it in place, setData swaps in another list, and getData hands back the
 * current one. Every mutator calls notifyDataSetChanged, and row views are reused through a
 * ViewHolder kept in the view's tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;

import java.util.List;

/**
 *
 * 文件名：CourseAdapter
 * <p/>
 * 文件作用描述：listview适配器
 * <p/>
 */
public class CourseAdapter extends BaseAdapter {
    private Context context;
    private List<Course> items;
    private LayoutInflater inflater;


    public CourseAdapter(Context context, List<Course> items) {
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
        // A row is inflated only when no recycled view is passed in; otherwise its cached holder
        // is reused.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recourse_child, null);
            vh.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_child);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_item_child1);
            vh.priceText = (TextView) convertView.findViewById(R.id.tv_item_child2);
            vh.typeText = (TextView) convertView.findViewById(R.id.tv_item_child3);
            vh.iconView = (ImageView) convertView.findViewById(R.id.iv_item_child);

            vh.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.nameText.setText(items.get(position).getCourseName());
        // The price is the yuan sign followed by whatever the discount price getter returns, with
        // no number formatting.
        vh.priceText.setText("￥" + items.get(position).getCourseDiscountPrice());
        vh.typeText.setText(items.get(position).getTypeAlias());
        // The center crop runs before the rounding transform, so the corners are rounded on the
        // already cropped image; a failed load shows the default icon.
        Glide.with(MyApp.getContext())
                .load(items.get(position).getCourseLogoUrl())
                .transform(new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext()))
                .crossFade()
                .error(R.mipmap.ic_default)
                .into(vh.iconView);


        return convertView;
    }

    //创建viewHolder
    class ViewHolder {
        RelativeLayout rootLayout;
        TextView nameText;
        TextView priceText;
        TextView typeText;
        ImageView iconView;
        LinearLayout bottomLayout;
    }

    /**
     * 返回数据源的长度
     *
     * @return
     */
    public int getDataSize() {
        return items.size();
    }

    /**
     * 添加数据
     *
     * @param items
     */

    public void prepend(List<Course> items) {
        // Inserting at index 0 puts the new courses ahead of the existing ones and keeps their
        // given order.
        insert(0, items);
    }


    /**
     * 插入数据
     *
     * @param position
     * @param items
     */

    public void insert(int position, List<Course> items) {
        // Only null is skipped; an empty list still triggers a refresh. Position must lie between
        // 0 and the current size.
        if (items != null) {
            this.items.addAll(position, items);
            notifyDataSetChanged();
        }
    }

    public List<Course> getData() {
        // Returns the live list itself, so any change the caller makes shows up on the next
        // refresh.
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Course> items) {
        // Replaces the reference, so later insert or clear calls act on this new list; a null list
        // makes getCount report zero.
        this.items = items;
        notifyDataSetChanged();
    }
}
