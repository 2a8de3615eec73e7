/*
 * Binds course review entries to list rows, each showing the reviewer name, the posting time, the
 * review text, a star rating and a circular avatar. The adapter reads straight from the list
 * passed to its constructor, so prepend, insert and clear change the caller's list in place and
 * then call notifyDataSetChanged to redraw. Rows are reused through a ViewHolder kept as the
 * view's tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseDetailConmentData;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

/**
 * 文件名：CommentAdapter
 * <p>
 * 文件作用描述：listview适配器
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<CourseDetailConmentData.DataBean.CurrentDataListBean> items;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<CourseDetailConmentData.DataBean.CurrentDataListBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view shows nothing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever items are inserted at the front.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Only a fresh row inflates the layout and looks up its children; the holder is stored as
        // the tag so later reuse skips the lookups.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_course_dcf_item, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.dcf_tvName);
            vh.timeText = (TextView) convertView.findViewById(R.id.dcf_tvTime);
            vh.contentText = (TextView) convertView.findViewById(R.id.dcf_tvContent);
            vh.ratingBar = (RatingBar) convertView.findViewById(R.id.dcf_ratingBar);
            vh.avatarView = (ImageView) convertView.findViewById(R.id.dcf_ivHead);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The student nickname is shown when it is non-empty; an empty nickname falls back to the
        // fake nickname.
        if (!items.get(position).getStuNickName().equals("")) {
            vh.nameText.setText(items.get(position).getStuNickName());
        } else {
            vh.nameText.setText(items.get(position).getFakeNickName());
        }
        // The time string is parsed as epoch milliseconds and formatted by DateUtils; a
        // non-numeric string makes Long.valueOf throw NumberFormatException.
        vh.timeText.setText("发布于" + DateUtils.formatDate(Long.valueOf(items.get(position).getEvalTime())));
        vh.contentText.setText(items.get(position).getEvalContent());
        vh.ratingBar.setStar(Float.valueOf(items.get(position).getEvalStar()));
        // The avatar comes from the fake logo URL and is cut to a circle; one drawable covers both
        // loading and failure.
        Glide.with(MyApp.getContext())
                .load(items.get(position).getFakeLogoUrl())
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .placeholder(R.drawable.pho_all)
                .error(R.drawable.pho_all)
                .into(vh.avatarView);
        return convertView;
    }

    //创建viewHolder
    class ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView contentText;
        RatingBar ratingBar;
        ImageView avatarView;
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

    public void prepend(List<CourseDetailConmentData.DataBean.CurrentDataListBean> items) {
        insert(0, items);
    }


    /**
     * 插入数据
     *
     * @param position
     * @param items
     */

    public void insert(int position, List<CourseDetailConmentData.DataBean.CurrentDataListBean> items) {
        // Null or empty input is ignored and causes no refresh; position must lie between 0 and
        // the current size or addAll throws IndexOutOfBoundsException.
        if (items != null && items.size() > 0) {


            this.items.addAll(position, items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // This also empties the caller's list, because the adapter holds that same list object.
        items.clear();
        notifyDataSetChanged();
    }
}
