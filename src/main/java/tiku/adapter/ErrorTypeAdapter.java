/*
 * Shows a fixed grid of six error-report categories, each a text label plus an icon. The icon is
 * marked selected when the owning GridView reports that position checked. Selection is held by the
 * GridView and read only when a cell is built.
 */
package tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

public class ErrorTypeAdapter extends BaseAdapter {
    private Context context;
    private String[] errorTypeNames = {"试题错别字", "答案错误", "解析看不清", "试题显示不全", "解析错误", "其他错误"};
    private final GridView tk_fillter_questype;

    public ErrorTypeAdapter(Context context, GridView tk_fillter_questype) {
        this.context = context;
        this.tk_fillter_questype = tk_fillter_questype;
    }

    @Override
    public int getCount() {
        // The hard-coded count must match the length of errorTypeNames. A larger value would make
        // getView index past the end of the array.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, so the icon state always reflects the GridView's
        // current checked positions.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_errortype, null);
        TextView errorTypeTV = (TextView) view.findViewById(R.id.tk_item_errortype_tv);
        final ImageView errorTypeIV = (ImageView) view.findViewById(R.id.tk_item_errortype_iv);
        errorTypeTV.setText(errorTypeNames[position]);
        if (tk_fillter_questype.isItemChecked(position)) {
            errorTypeIV.setSelected(true);
        } else {
            errorTypeIV.setSelected(false);
        }
        return view;
    }
}
