/*
 * Feeds an ExpandableListView with one group row per SubjectType, showing its level name, and one
 * child row per entry in that type's subject list, showing the subject name. Group and child rows
 * come from separate layouts, and each row keeps a SubjectViewHolder in its tag. A group's label
 * is selected exactly while that group is expanded.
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

import tiku.model.SubjectApp;
import tiku.model.SubjectType;

public class SubjectTypeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<SubjectType> subjectTypeList;

    public SubjectTypeAdapter(Context context, List<SubjectType> subjectTypeList) {
        this.context = context;
        this.subjectTypeList = subjectTypeList;
    }

    @Override
    public int getGroupCount() {
        //返回父标签的个数
        return subjectTypeList.size();
    }

    /**
     * A null entry in subjectTypeList reports zero children instead of throwing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //返回父标签中包含的子标签个数
        return subjectTypeList.get(groupPosition) == null ? 0 :
        subjectTypeList.get(groupPosition).getSubjectList().size();
    }

    /**
     * No items or ids are exposed; rows are bound straight from subjectTypeList by position.
     */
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
        //父标签对象
        SubjectViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_main_group, null, false);
            viewHolder = new SubjectViewHolder();
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (SubjectViewHolder) convertView.getTag();
        }
        // Looked up on every bind, so the field is filled whether the holder came from a new or a
        // recycled row.
        viewHolder.levelNameView = (TextView) convertView.findViewById(R.id.tk_item_main_groupname);
        //设置父标签展示数据
        viewHolder.levelNameView.setText(subjectTypeList.get(groupPosition).getLevelName());
        // Set in both branches because a recycled row may have shown an expanded group before.
        if (isExpanded) {
            viewHolder.levelNameView.setSelected(true);
        }else {
            viewHolder.levelNameView.setSelected(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //子标签对象
        SubjectViewHolder viewHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_main_child, null, false);

            viewHolder = new SubjectViewHolder();
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (SubjectViewHolder) convertView.getTag();
        }
        viewHolder.subjectNameView = (TextView) convertView.findViewById(R.id.tk_item_main_childname);
        //设置子标签展示数据
        viewHolder.subjectNameView.setText(subjectTypeList.get(groupPosition).getSubjectList().get(childPosition).getSubjectName());
        return convertView;
    }

    /**
     * True so the list reports taps on subject rows to its child-click listener, unlike the group
     * header rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //只有返回true，才能触发上面的事件
        return true;
    }
    /**
     * Shared by both row kinds; a group row fills only levelNameView and a child row only
     * subjectNameView.
     */
    private class SubjectViewHolder{

        TextView levelNameView;
        TextView subjectNameView;


    }
}
