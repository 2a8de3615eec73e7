/*
 * Feeds a list view with order rows showing name, amount, a payment-method label and a formatted
 * pay time. getView reuses recycled rows through a ViewHolder stored as the view tag. prepend,
 * insertAll and clearItems change the shared backing list and then tell the list view to redraw.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyOrderData.DataBean.CurrentDataListBean> dataList;
    public MyOrderAdapter(Context context,List<MyOrderData.DataBean.CurrentDataListBean> dataList ){
        this.context=context;
        this.dataList=dataList;
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Yields the list size in both branches. The list must be non-null.
        return dataList.size()==0 ? 0:dataList.size();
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
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.activity_act_my_count_lv_item,null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.count_lv_item_tv1);
            viewHolder.amountView=(TextView)convertView.findViewById(R.id.count_lv_item_tv2);
            viewHolder.paymentView=(TextView)convertView.findViewById(R.id.count_lv_item_tv3);
            viewHolder.payTimeView=(TextView)convertView.findViewById(R.id.count_lv_item_tv4);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.nameView.setText(dataList.get(position).getOrderName());
        viewHolder.amountView.setText(dataList.get(position).getOrderAmount()+"");
        // Payment codes 1 to 4 each set a fixed label. Any other code sets no text, leaving
        // paymentView as it was.
        if(dataList.get(position).getOrderPayment()==1){
            viewHolder.paymentView.setText("支付宝支付");
        }else if(dataList.get(position).getOrderPayment()==2){
            viewHolder.paymentView.setText("微信支付");
        }else if(dataList.get(position).getOrderPayment()==3){
            viewHolder.paymentView.setText("银联支付");
        }else if(dataList.get(position).getOrderPayment()==4){
            viewHolder.paymentView.setText("免费");
        }
        // The pay time goes through DateUtils.formatDate before display.
        viewHolder.payTimeView.setText(DateUtils.formatDate(dataList.get(position).getOrderPayTime())+"");

        return convertView;
    }
    class ViewHolder{
        TextView nameView;
        TextView amountView;
        TextView paymentView;
        TextView payTimeView;
    }
    public int getDataSize() {
        return dataList.size();
    }

    public void prepend(List<MyOrderData.DataBean.CurrentDataListBean> items) {
        insertAll(0, items);
    }

    public void insertAll(int index, List<MyOrderData.DataBean.CurrentDataListBean> items) {
        if (items != null && items.size() > 0) {
            // Items are inserted at index and later rows shift down. For example, prepending one
            // item to two moves the old rows to positions 1 and 2. A null or empty list causes no
            // change and no redraw.
            dataList.addAll(index, items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
