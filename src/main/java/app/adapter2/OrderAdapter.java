/*
 * Fills a ListView with order rows showing the order name, a status label, the amount, the order
 * time and a rounded course image loaded through Glide. getView reuses a recycled row through the
 * OrderViewHolder stored in its tag, so the view lookups happen once per inflated row. The adapter
 * keeps the caller's list and edits it in place through clearData, prependData and insertData.
 * Each of these is followed by notifyDataSetChanged.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderData.DataBean.CurrentDataListBean> orders;
    private LayoutInflater inflater;

    public OrderAdapter(Context context, List<MyOrderData.DataBean.CurrentDataListBean> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty only here. getItem, getDataSize and the edit methods assume
        // a non-null list.
        return (orders == null) ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderViewHolder viewHolder;
        // A null view means there is nothing to recycle, so the row is inflated and its holder
        // stored in the tag. Otherwise the holder saved by that earlier inflate is read back.
        if (view == null) {
            viewHolder = new OrderViewHolder();
            view = inflater.inflate(R.layout.my_order_lv_item, null);
            viewHolder.orderNameView = (TextView) view.findViewById(R.id.my_order_tv);
            viewHolder.statusView = (TextView) view.findViewById(R.id.my_order_tv1);
            viewHolder.amountView = (TextView) view.findViewById(R.id.my_order_tv2);
            viewHolder.timeView = (TextView) view.findViewById(R.id.my_order_tv3);
            viewHolder.courseImage = (ImageView) view.findViewById(R.id.my_order_iv1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) view.getTag();
        }
        viewHolder.orderNameView.setVisibility(View.VISIBLE);

        viewHolder.orderNameView.setText(orders.get(position).getOrderName());
        // Status codes 1 to 6 each pick a fixed label. Any other code leaves statusView untouched,
        // so a recycled row keeps the label it showed before.
        if (orders.get(position).getOrderStatus() == 1) {
            viewHolder.statusView.setText("待付款");
        } else if(orders.get(position).getOrderStatus() == 2) {
            viewHolder.statusView.setText("付款完成");
        } else if(orders.get(position).getOrderStatus() == 3) {
            viewHolder.statusView.setText("订单异常，需要手动退款(支付宝)");
        } else if(orders.get(position).getOrderStatus() == 4) {
            viewHolder.statusView.setText("退款中");
        } else if(orders.get(position).getOrderStatus() == 5) {
            viewHolder.statusView.setText("退款完成");
        } else if(orders.get(position).getOrderStatus() == 6) {
            viewHolder.statusView.setText("已关闭");
        }
        // The amount is appended to the label prefix by string concatenation, so it appears in
        // whatever form its string conversion gives.
        viewHolder.amountView.setText("订单金额：" + orders.get(position).getOrderAmount());
        viewHolder.timeView.setText(DateUtils.formatTime(orders.get(position).getOrderTime(),DateUtils.CN_DATE_TIME_FORMAT));

        // Loads through MyApp.getContext() rather than the adapter's context. The image is
        // center-cropped first and then passed to GlideRoundTransform, crossFade animates the
        // swap, and ic_default is shown if the load fails.
        Glide.with(MyApp.getContext())
                .load(orders.get(position).getCourseLogoUrl())
                .transform(new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext()))
                .crossFade()
                .error(R.mipmap.ic_default)
                .into(viewHolder.courseImage);

        return view;
    }

    public int getDataSize() {
        return orders.size();
    }

    public void prependData(List<MyOrderData.DataBean.CurrentDataListBean> orders) {
        insertData(0, orders);
    }

    /**
     * Does nothing for a null or empty list. Otherwise position must lie between 0 and the current
     * size or addAll throws. The whole list is then redrawn.
     */
    public void insertData(int position, List<MyOrderData.DataBean.CurrentDataListBean> orders) {
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(position, orders);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the five views found once per inflated row. An instance lives in that row's tag for
     * reuse.
     */
    class OrderViewHolder {
        TextView orderNameView;
        TextView statusView;
        TextView amountView;
        TextView timeView;
        ImageView courseImage;
    }
}
