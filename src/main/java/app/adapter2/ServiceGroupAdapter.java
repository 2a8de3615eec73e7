/*
 * Drives an ExpandableListView in which each group is one service course with exactly one child
 * row. The child shows the course's project, level and discount price, plus three action buttons.
 * The group row shows the course name and marks its title selected while expanded. The three
 * buttons report the group index to a ChildClickListener set through setChildClickListener, and
 * clicks do nothing while none is set. The adapter keeps the list passed in and has no methods to
 * edit it.
 */
package app.adapter2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.MyServiceGroupData;

import java.util.List;

public class ServiceGroupAdapter implements ExpandableListAdapter {

    private Context context;
    /**
     * One entry per group. The same entry also backs that group's single child.
     */
    private List<MyServiceGroupData.DataBean> serviceGroups;
    private LayoutInflater inflater;
    private ChildClickListener childClickListener;

    public ServiceGroupAdapter(Context context, List<MyServiceGroupData.DataBean> serviceGroups) {
        this.context = context;
        this.serviceGroups = serviceGroups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return serviceGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, so a valid childPosition is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return serviceGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's own record, because the child row shows details of that same course.
        return serviceGroups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ServiceViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ServiceViewHolder();
            convertView = View.inflate(context, R.layout.expandablelist_group_tv, null);
            viewHolder.groupTitle = (TextView) convertView.findViewById(R.id.lv_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceViewHolder) convertView.getTag();
        }

        viewHolder.groupTitle.setText(serviceGroups.get(groupPosition).getCourseName());
        // Selected is set on both branches, so a recycled title never carries another group's
        // expanded state.
        if (!isExpanded) {
            viewHolder.groupTitle.setSelected(false);
        } else {
            viewHolder.groupTitle.setSelected(true);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ServiceViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.expandablelist_child_layout, null);
            viewHolder = new ServiceViewHolder();
            viewHolder.courseInfo = (TextView) convertView.findViewById(R.id.child_tv1);
            viewHolder.price = (TextView) convertView.findViewById(R.id.child_tv3);
            viewHolder.action1 = (TextView) convertView.findViewById(R.id.child_change_tv1);
            viewHolder.action2 = (TextView) convertView.findViewById(R.id.child_change_tv2);
            viewHolder.action3 = (TextView) convertView.findViewById(R.id.child_change_tv3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceViewHolder) convertView.getTag();
        }
        // typeAlias is split at its first hyphen into project and level. For "A-B2", property is
        // "A" and level is "B2"; for "A-B-C", level is "B-C". With no hyphen, indexOf returns -1
        // and substring(0, -1) throws, and a null alias throws too, so every alias must contain a
        // hyphen.
        String temp = serviceGroups.get(groupPosition).getTypeAlias();
        String property = temp.substring(0, temp.indexOf("-"));
        String level = temp.substring(temp.indexOf("-") + 1, temp.length());
        viewHolder.courseInfo.setText("项目： " + property + "      级别：" + level);
        // Concatenating with an empty string turns the price into text, whatever its numeric type.
        viewHolder.price.setText(serviceGroups.get(groupPosition).getCourseDiscountPrice() + "");
        // Fresh listeners are attached on every bind, replacing those left from the row's previous
        // group. Each captures groupPosition, so the callback names the group now shown.
        viewHolder.action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChangeFirst(groupPosition);
                }
            }
        });
        viewHolder.action2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChangeSecond(groupPosition);
                }
            }
        });
        viewHolder.action3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChangeThird(groupPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * May be set or replaced at any time. The click handlers read this field at click time, so
     * buttons bound earlier also use the current listener.
     */
    public void setChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    class ServiceViewHolder {
        TextView groupTitle;

        TextView action1;
        TextView action2;
        TextView action3;

        TextView courseInfo;
        TextView price;
    }

    /**
     * Callbacks for the three child buttons, in the same order as action1 to action3. Each
     * receives the index of the group whose child row was clicked.
     */
    public interface ChildClickListener {
        void onChangeFirst(int groupPosition);

        void onChangeSecond(int groupPosition);

        void onChangeThird(int groupPosition);
    }
}
