/*
 * Feeds a ListView from a list of (videoId, title) pairs. Each row is the downloaded_single_layout
 * view showing the pair's second element, the title. The constructor keeps the caller's own list
 * rather than a copy, so the rows follow whatever that list holds.
 */
package app.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import java.util.List;

/**
 * 已下载视频适配器，每项为 (videoId, 标题)
 */
public class DownloadedAdapter extends BaseAdapter {
    private Context context;
    private List<Pair<String, String>> pairs;

    public DownloadedAdapter(Context context, List<Pair<String, String>> pairs) {
        this.context = context;
        this.pairs = pairs;
    }

    @Override
    public int getCount() {
        return pairs.size();
    }

    @Override
    public Object getItem(int position) {
        return pairs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes when the list before it
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the inflated layout. Only the title is set again, which every
        // row needs because a reused view still shows its previous title.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.downloaded_single_layout, null);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.downloaded_title);
        titleView.setText(pairs.get(position).second);
        return convertView;
    }
}
