/*
 * Lists question types as "name(count)" cells in a grid and highlights the cells whose positions
 * the owning GridView reports as checked. Selection is held by the GridView, not by this adapter,
 * and is read only when a cell is built. A change in checked state therefore shows only after the
 * grid rebuilds its cells.
 */
package tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import java.util.List;

import tiku.model.QuestionTypeNumber;

public class ChapterFilterAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionTypeNumber> typeList;
    private final GridView tk_fillter_questype;

    public ChapterFilterAdapter(Context context, List<QuestionTypeNumber> typeList, GridView tk_fillter_questype) {
        this.context = context;
        this.typeList = typeList;
        this.tk_fillter_questype = tk_fillter_questype;
    }

    @Override
    public int getCount() {
        return typeList.size();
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
        // A new cell is inflated on every call and convertView is ignored, so the selected state
        // always comes from the current GridView state.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_chaperfillter, null);
        TextView questypeTV = (TextView) view.findViewById(R.id.tk_item_chapterfillter_tv);
        // A type named X with number 12 is shown as "X(12)".
        questypeTV.setText(typeList.get(position).getTypeName() + "(" + typeList.get(position).getNumber() + ")");
        if (tk_fillter_questype.isItemChecked(position)) {
            questypeTV.setSelected(true);
        } else {
            questypeTV.setSelected(false);
        }
        return view;
    }
}
