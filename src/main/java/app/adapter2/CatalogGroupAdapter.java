/*
 * Feeds an outer list with one row per catalog group of a course: the group name on top and,
 * beneath it, a nested CusListView that lists that group's entries through its own CatalogAdapter.
 * Rows are recycled through a ViewHolder stored as the view's tag.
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

public class CatalogGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as given and not copied; each group's getCatalogList is handed to a nested adapter when
     * its row is bound.
     */
    private List<BuyGetCourseData.VideoBean.DataBean> catalogGroups;
    private LayoutInflater inflater;

    public CatalogGroupAdapter(Context context, List<BuyGetCourseData.VideoBean.DataBean> catalogGroups, String phnum) {
        this.context = context;
        this.catalogGroups = catalogGroups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields the group count in both branches, so an empty list gives 0 rows.
        return catalogGroups.size() == 0 ? 0 : catalogGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return catalogGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent; the outer list attaches the returned row.
            convertView = inflater.inflate(R.layout.out_line_lv_item,
                    null);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.out_line_lv_tv);
            viewHolder.catalogListView = (CusListView) convertView
                    .findViewById(R.id.out_line_lv_lv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the title view and nested list found when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(catalogGroups.get(position).getCatalogName());
        // A fresh CatalogAdapter is set on every bind, including recycled rows, so the nested list
        // always shows this position's entries and not those of the group the row held before.
        viewHolder.catalogListView.setAdapter(new CatalogAdapter(context, catalogGroups.get(position).getCatalogList()));
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        CusListView catalogListView;
    }

}
