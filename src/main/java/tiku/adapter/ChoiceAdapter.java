/*
 * Shows the answer options of one question as ListView rows and styles each row's label from the
 * ListView's checked state. The type code picks the behaviour. Type 3 ignores optionList and shows
 * exactly two rows, 对 and 错, with right/wrong backgrounds. Type 1 and all other types show each
 * option's name and content, each with its own round-drawable style. Selection is held by the
 * ListView. getView applies the style when a row is bound, and updateItemStyle can be called on a
 * visible label to restyle it after its checked state changes.
 */
package tiku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;

import java.util.List;

import tiku.model.QuestionOptionApp;

public class ChoiceAdapter extends BaseAdapter {
    private List<QuestionOptionApp> optionList;
    private ListView listView;
    private Context context;
    private int type;

    public ChoiceAdapter(Context context, ListView listView, int type, List<QuestionOptionApp> optionList) {
        this.context = context;
        this.listView = listView;
        this.type = type;
        this.optionList = optionList;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        // type 3 is a true/false question with two fixed options
        if (type == 3) {
            // optionList is not read for this type, neither here nor in getView.
            return 2;
        } else {
            return optionList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder;
        // A new row is inflated and its two TextViews are looked up once. Recycled rows get their
        // holder back from the view tag.
        if (convertView == null) {
            holder = new ChoiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_doexam_choice, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.tk_item_doexam_choice_ctv);
            holder.contentView = (TextView) convertView.findViewById(R.id.tk_item_doexam_choice_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        if (type == 3) {
            // For type 3 the label text is never set, so making it transparent leaves only the
            // background drawable visible on the label.
            holder.labelView.setTextColor(Color.TRANSPARENT);
            if (position == 0) {
                holder.contentView.setText("对");
            } else {
                holder.contentView.setText("错");
            }
        } else {
            // Both texts are rewritten on every bind, because a recycled row still shows the
            // previous option.
            holder.contentView.setText(optionList.get(position).getOptionContent());
            holder.labelView.setText(optionList.get(position).getOptionName());
        }

        // The style is applied on every bind because a recycled row keeps the previous row's
        // background and text color.
        updateItemStyle(position, holder.labelView);
        return convertView;
    }

    /**
     * Restyles one label from listView.isItemChecked(position). Type 1 and the other non-3 types
     * differ only in the first createRoundDrawable argument (1 versus 0). Within each, the checked
     * and unchecked branches pass different size and color arguments, and the text color switches
     * between white and colororiage.
     */
    public void updateItemStyle(int position, final TextView labelView) {
        if (type == 1) {
            if (listView.isItemChecked(position)) {
                labelView.setBackground(CommonUtils.createRoundDrawable(1, 0, 0, 0, R.color.colororiage, 0, 0));
                labelView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                labelView.setBackground(CommonUtils.createRoundDrawable(1, 0, DensityUtils.dip2px(context, 1.0F), R.color.colororiage, R.color.white, 0, 0));
                labelView.setTextColor(context.getResources().getColor(R.color.colororiage));
            }
        } else if (type == 3) {
            // Row 0 is the 对 row and uses the right drawables, and every other row (only row 1
            // here) uses the wrong ones. "pre" is used when the row is checked and "nor" when it
            // is not, so a checked row 1 gets tk_btn_pre_wrong.
            if (position == 0 && listView.isItemChecked(position)) {
                labelView.setBackgroundResource(R.drawable.tk_btn_pre_right);
            } else if (position == 0 && !listView.isItemChecked(position)) {
                labelView.setBackgroundResource(R.drawable.tk_btn_nor_right);
            } else if (listView.isItemChecked(position)) {
                labelView.setBackgroundResource(R.drawable.tk_btn_pre_wrong);
            } else {
                labelView.setBackgroundResource(R.drawable.tk_btn_nor_wrong);
            }
        } else {
            if (listView.isItemChecked(position)) {
                labelView.setBackground(CommonUtils.createRoundDrawable(0, 0, 0, 0, R.color.colororiage, 0, 0));
                labelView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                labelView.setBackground(CommonUtils.createRoundDrawable(0, 0, DensityUtils.dip2px(context, 1.0F), R.color.colororiage, R.color.white, 0, 0));
                labelView.setTextColor(context.getResources().getColor(R.color.colororiage));
            }
        }
    }

    /**
     * Caches the two label views of a row. It is stored in the row's tag.
     */
    public class ChoiceViewHolder {
        TextView labelView;
        TextView contentView;
    }
}
