/*
 * Shows chapters and their parts as a two-level expandable list, each row giving a name, a correct
 * count and a done/total count. Group and child counts and every row view are read by position
 * from the same chapter list, and inflated rows are reused through holders kept in the view tag.
 * The docking state also reads the expansion state of the list view passed in, so that view must
 * be the one this adapter is attached to.
 */
package tiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import java.util.List;

import tiku.model.ChapterApp;
import tiku.view.DockingExpandableListView;
import tiku.view.controller.IDockingController;

/**
 * 功能描述：章节数据适配器
 */
public class ChapterListAdapter extends BaseExpandableListAdapter implements IDockingController {

    private final Context context;
    private final DockingExpandableListView expandableListView;
    /**
     * Held by reference, so changes made to the caller's list show up the next time rows are
     * bound.
     */
    private final List<ChapterApp> chapters;

    public ChapterListAdapter(Context context, DockingExpandableListView view, List<ChapterApp> chapters) {
        this.context = context;
        this.expandableListView = view;
        this.chapters = chapters;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter's parts list must be non-null, because its size is the child count and
        // child rows index into it.
        return chapters.get(groupPosition).getParts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row is inflated and its three text views are looked up only when no recycled view
        // is given; later calls read the cached holder back from the tag.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_testcenter_parent, null, false);
            holder.parentNameText = (TextView) convertView.findViewById(R.id.tk_item_testcenter_parentname);
            holder.parentRightText = (TextView) convertView.findViewById(R.id.tk_item_testcenter_parentright);
            holder.parentAllText = (TextView) convertView.findViewById(R.id.tk_item_testcenter_parentall);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.parentNameText.setText(chapters.get(groupPosition).getChapterName());
        holder.parentRightText.setText(String.valueOf(chapters.get(groupPosition).getRightNumber()));
        // Writes the done count over the total question count, for example 12 done of 40 gives
        // "12/40".
        holder.parentAllText.setText(chapters.get(groupPosition).getDoNumber() + "/" + chapters.get(groupPosition).getQuestionNumber());

        // Both branches set the selected flag, so a recycled row never keeps the expansion look of
        // the group it last showed.
        if (!isExpanded) {
            holder.parentNameText.setSelected(false);
        } else {
            holder.parentNameText.setSelected(true);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_testcenter_child, null, false);
            holder.childNameText = (TextView) convertView.findViewById(R.id.tk_item_testcenter_childname);
            holder.childRightText = (TextView) convertView.findViewById(R.id.tk_item_testcenter_childright);
            holder.childAllText = (TextView) convertView.findViewById(R.id.tk_item_testcenter_childall);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Child rows read the part at childPosition inside the chapter at groupPosition, which is
        // the same list that getChildrenCount sizes.
        holder.childNameText.setText(chapters.get(groupPosition).getParts().get(childPosition).getPartName());
        holder.childRightText.setText(String.valueOf(chapters.get(groupPosition).getParts().get(childPosition).getRightNumber()));
        holder.childAllText.setText(chapters.get(groupPosition).getParts().get(childPosition).getDoNumber() + "/" + chapters.get(groupPosition).getParts().get(childPosition).getQuestionNumber());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getDockingState(int groupPosition, int childPosition) {
        // A group header (childPosition -1) of a collapsed group gives 1. The last child gives 2,
        // and everything else gives 3. An expanded group header with no parts also gives 2,
        // because -1 equals 0 - 1.
        return childPosition == -1 && !expandableListView.isGroupExpanded(groupPosition) ? 1 : childPosition == getChildrenCount(groupPosition) - 1 ? 2 : 3;
    }

    /**
     * Caches a group row's three text views so that rebinding skips findViewById.
     */
    class GroupHolder {
        private TextView parentNameText;
        private TextView parentRightText;
        private TextView parentAllText;
    }

    class ChildHolder {
        private TextView childNameText;
        private TextView childRightText;
        private TextView childAllText;
    }
}
