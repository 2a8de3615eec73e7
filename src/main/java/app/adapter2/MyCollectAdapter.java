/*
 * Feeds a list view with course rows showing name, type alias, discounted price, a struck-through
 * original price and a rounded cover image. getView inflates a row once and keeps its child views
 * in a ViewHolder stored as the row's tag, so a recycled row only rebinds text and image. prepend,
 * insertAll and clearItems change the backing list in place and then tell the list view to redraw.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.MyCollectData;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same inserts
     * and clears.
     */
    private List<MyCollectData.DataBean.CurrentDataListBean> dataList;
    public MyCollectAdapter(Context mContext,List<MyCollectData.DataBean.CurrentDataListBean> dataList){
        this.context=mContext;
        this.dataList=dataList;
        inflater=LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return dataList==null ? 0: dataList.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_collect_lv_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.my_collect_item_tv1);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.my_collect_item_tv3);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.my_collect_item_tv4);
            viewHolder.originalPriceView = (TextView) convertView.findViewById(R.id.my_collect_item_tv5);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.my_collect_item_iv);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so no view lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(dataList.get(position).getCourseName());
        viewHolder.typeView.setText(dataList.get(position).getTypeAlias());
        viewHolder.priceView.setText("￥"+(dataList.get(position).getCourseDiscountPrice()));
        viewHolder.originalPriceView.setText("￥"+(dataList.get(position).getCoursePrice()));
        // Set on every bind because a recycled row can be reused for any position.
        viewHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The cover is cropped to fill and then rounded, fades in, and falls back to the default
        // icon if loading fails.
        Glide.with(MyApp.getContext()).load(dataList.get(position).getCourseLogoUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext())})
                .crossFade().error(R.mipmap.ic_default).into(viewHolder.imageView);
        return convertView;
    }
    class ViewHolder {
        TextView nameView;
        TextView typeView;
        TextView priceView;
        TextView originalPriceView;
        ImageView imageView;
    }

    public int getDataSize() {
        return dataList.size();
    }

    public void prepend(List<MyCollectData.DataBean.CurrentDataListBean> items) {
        insertAll(0, items);
    }

    public void insertAll(int index, List<MyCollectData.DataBean.CurrentDataListBean> items) {
        if (items != null && items.size() > 0) {
            // Inserting shifts existing rows: prepending two items to a list of three puts them at
            // 0 and 1 and moves the old rows to 2 through 4. index must lie between 0 and the
            // current size. Null or empty input skips the redraw.
            dataList.addAll(index, items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
