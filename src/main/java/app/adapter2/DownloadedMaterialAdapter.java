/*
 * Feeds an expandable list of downloaded materials. Each group is a course bean whose child list
 * holds that course's materials, and each group row carries category radio buttons that reload the
 * children from MaterialDao for the chosen category. The group beans in groups belong to the
 * caller and are changed in place by filtering, checking, select-all and delete. In select mode,
 * child rows show check boxes; toggles, filter switches, select-all and delete keep selectedCount
 * in step and report it through OnMaterialClickListener. Outside select mode, a tap hands the
 * material's paths and id to the listener instead.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;

import download.storage.MaterialDao;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 已下载资料的适配器
 */

public class DownloadedMaterialAdapter extends BaseExpandableListAdapter {

    /**
     * This is the same list object the caller passed in, so every change made here to checkStatus
     * or childMaterials is visible to the caller too.
     */
    private ArrayList<DownLoadMaterial> groups ;//改变父材料的checkStatus，就是改变这里的bean
    private final Context context;
    private final DownLoadManager downloadHelper;
    /**
     * This may be null; each callback site checks it before calling.
     */
    private OnMaterialClickListener listener;
    /**
     * When true, child rows show check boxes and a tap toggles the item instead of opening it.
     */
    private boolean selectMode;
    /**
     * Running total of checked children across all groups, kept by increments and decrements
     * rather than recounted, so every path that flips a checked flag or replaces a child list must
     * adjust it.
     */
    private int selectedCount;

    /**
     * Stores the count and pushes it to the listener; callers that change selectedCount directly
     * still pass it through here so the listener hears the new value.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        if(listener != null){
            listener.onSelectedCountChanged(selectedCount);
        }
    }

    /**
     * Rebinds all rows so each child view shows or hides its check box for the new mode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public DownloadedMaterialAdapter(Context context, ArrayList<DownLoadMaterial> groups, DownLoadManager downLoadManger) {
        this.context = context;
        this.groups = groups;
        this.downloadHelper = downLoadManger;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group counts as having no children; a non-null group is expected to have a
        // non-null child list.
        return groups.get(groupPosition)==null ? 0 : groups.get(groupPosition).getChildMaterials().size();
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

    /**
     * Shared by group and child rows: group rows fill the first nine fields and child rows the
     * last five; only child views are tagged and reused.
     */
    private class ViewHolder {
        private LinearLayout detailLayout;
        private TextView noDataText;//当前下载的父类材料中没有材料就显示暂无
        private TextView groupTitle;
        private RadioGroup filterGroup;//分类
        private RadioButton allRadio;
        private RadioButton jiaofuRadio;//教辅
        private RadioButton jiaocaiRadio;
        private RadioButton kejianRadio;//课件
        private RadioButton ortherRadio;

        private LinearLayout childContainer;
        private CheckBox childCheckBox;
        private TextView childTitle;
        private TextView childSize;
        private ImageView typeIcon;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so restoring the
        // radio below cannot fire the filter listener, which is attached only afterwards.
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_downloaded_material_group, null, false);
        viewHolder.groupTitle = (TextView) view.findViewById(R.id.downloaded_item_title);//下载的课程名称
        viewHolder.noDataText = (TextView) view.findViewById(R.id.downloaded_item_nodata);
        viewHolder.detailLayout = (LinearLayout) view.findViewById(R.id.downloaded_item_detail);

        viewHolder.filterGroup = (RadioGroup) view.findViewById(R.id.downloaded_item_rg);
        viewHolder.allRadio = (RadioButton) view.findViewById(R.id.downloaded_item_rb_all);
        viewHolder.jiaofuRadio = (RadioButton) view.findViewById(R.id.downloaded_item_rb_jiaofu);
        viewHolder.jiaocaiRadio = (RadioButton) view.findViewById(R.id.downloaded_item_rb_jiaocai);
        viewHolder.kejianRadio = (RadioButton) view.findViewById(R.id.downloaded_item_rb_kejian);
        viewHolder.ortherRadio = (RadioButton) view.findViewById(R.id.downloaded_item_rb_orther);//其他
        if(isExpanded){
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.groupTitle.setSelected(true);
            viewHolder.groupTitle.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }else {//折叠状态
            viewHolder.detailLayout.setSelected(false);
            viewHolder.groupTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.detailLayout.setVisibility(View.GONE);
        }
        // The children are the currently filtered list, so the empty label also shows when only
        // the chosen category has no materials.
        if(groups.get(groupPosition).getChildMaterials().size() == 0){//判断当前的MATERIAR是否有子材料
            viewHolder.noDataText.setVisibility(View.VISIBLE);
        }else {
            viewHolder.noDataText.setVisibility(View.GONE);//如果还有材料就隐藏
        }

        // checkStatus uses the same numbers that are passed to getMaterialsByCourse: 0 all, 1
        // jiaocai, 2 jiaofu, 3 kejian, 4 orther; any other value leaves every radio unchecked.
        switch (groups.get(groupPosition).getCheckStatus()){//分类
            case 0:
                viewHolder.allRadio.setChecked(true);
                break;
            case 1:
                viewHolder.jiaocaiRadio.setChecked(true);
                break;
            case 2:
                viewHolder.jiaofuRadio.setChecked(true);
                break;
            case 3:
                viewHolder.kejianRadio.setChecked(true);
                break;
            case 4:
                viewHolder.ortherRadio.setChecked(true);
                break;
        }
        viewHolder.groupTitle.setText(groups.get(groupPosition).getCourseName());
        // Attached after the radio is restored, so only a user's pick triggers a reload from the
        // database.
        viewHolder.filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {//这里做了真正的分类切换
                ArrayList<DownLoadMaterial> list = null;

                switch (checkedId){//分类
                    case R.id.downloaded_item_rb_all:

                        list = MaterialDao.getInstance(context).getMaterialsByCourse(groups.get(groupPosition).getCourseId(), 0);
                        groups.get(groupPosition).setCheckStatus(0);
                        break;
                    case R.id.downloaded_item_rb_jiaocai:
                        list = MaterialDao.getInstance(context).getMaterialsByCourse(groups.get(groupPosition).getCourseId(), 1);
                        groups.get(groupPosition).setCheckStatus(1);
                        break;
                    case R.id.downloaded_item_rb_jiaofu:
                        list = MaterialDao.getInstance(context).getMaterialsByCourse(groups.get(groupPosition).getCourseId(), 2);
                        groups.get(groupPosition).setCheckStatus(2);
                        break;
                    case R.id.downloaded_item_rb_kejian:
                        list = MaterialDao.getInstance(context).getMaterialsByCourse(groups.get(groupPosition).getCourseId(), 3);
                        groups.get(groupPosition).setCheckStatus(3);
                        break;
                    case R.id.downloaded_item_rb_orther:
                        list = MaterialDao.getInstance(context).getMaterialsByCourse(groups.get(groupPosition).getCourseId(), 4);
                        groups.get(groupPosition).setCheckStatus(4);
                        break;
                }
                // Checked items in the outgoing list are subtracted before it is replaced; for
                // example, a count of 5 with two checked items here drops to 3.
                for (DownLoadMaterial old : groups.get(groupPosition).getChildMaterials()) {
                    if(old.isChecked()){
                        --selectedCount;
                    }
                }
                setSelectedCount(selectedCount);
                // The list is cleared and refilled rather than reassigned, so the group bean keeps
                // the same list object.
                groups.get(groupPosition).getChildMaterials().clear();
                groups.get(groupPosition).getChildMaterials().addAll(list);
                // The adapter does not refresh itself after the reload; the listener gets the
                // group position to redraw.
                if(listener != null){
                    listener.onGroupCheckChanged(groupPosition);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are reused through their tag, so every field below must be set on each bind.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downloaded_material_child, null, false);
            viewHolder.childContainer = (LinearLayout) convertView.findViewById(R.id.download_item_child);
            viewHolder.childCheckBox = (CheckBox) convertView.findViewById(R.id.downloaded_item_child_cb);
            viewHolder.childTitle = (TextView) convertView.findViewById(R.id.downloaded_item_child_title);
            viewHolder.childSize = (TextView)convertView.findViewById(R.id.downloaded_item_child_size);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.downloaded_item_child_type);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(selectMode){
            viewHolder.childCheckBox.setVisibility(View.VISIBLE);
        }else {
            viewHolder.childCheckBox.setVisibility(View.GONE);
        }
        // The check state always comes from the bean, because a recycled view may still show the
        // previous row's state.
        viewHolder.childCheckBox.setChecked(groups.get(groupPosition).getChildMaterials().get(childPosition).isChecked());
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.childContainer.setOnClickListener(new View.OnClickListener() {//点击就是打开之类的
            @Override
            public void onClick(View v) {
                if(selectMode){//如果当前是多选模式，就多选处理。不然就是打开
                    // The flag is read before it is flipped, so a checked item lowers the count
                    // and an unchecked one raises it: a count of 3 plus a tap on an unchecked item
                    // gives 4.
                    if(groups.get(groupPosition).getChildMaterials().get(childPosition).isChecked()){
                        --selectedCount;
                    }else {
                        ++selectedCount;
                    }
                    setSelectedCount(selectedCount);
                    groups.get(groupPosition).getChildMaterials().get(childPosition).setChecked(!groups.get(groupPosition).getChildMaterials().get(childPosition).isChecked());
                    // The box is set directly because the adapter is not refreshed after a toggle.
                    finalViewHolder.childCheckBox.setChecked(groups.get(groupPosition).getChildMaterials().get(childPosition).isChecked());
                }else {
                    if(listener != null){
                        // Passes the local path, id and material path of the tapped item so the
                        // listener can open it.
                        listener.onChildClick(groupPosition, childPosition,groups.get(groupPosition).getChildMaterials().get(childPosition).getMaterialLocalPath(), groups.get(groupPosition).getChildMaterials().get(childPosition).getMaterialId(), groups.get(groupPosition).getChildMaterials().get(childPosition).getMaterialPath());
                    }
                }
            }
        });
        viewHolder.childTitle.setText(groups.get(groupPosition).getChildMaterials().get(childPosition).getMaterialName());
        viewHolder.childSize.setText(groups.get(groupPosition).getChildMaterials().get(childPosition).getSize());//显示大小
        // FileUtils.getFileType codes 1, 3 and 4 pick the zip, pdf and word icons; 2 and any other
        // value fall back to the generic icon.
        switch (FileUtils.getFileType(groups.get(groupPosition).getChildMaterials().get(childPosition).getMaterialPath())){
            case 1:
                viewHolder.typeIcon.setImageResource(R.drawable.my_ic_zip);
                break;
            case 2:
                viewHolder.typeIcon.setImageResource(R.drawable.my_ic_all);
                break;
            case 3:
                viewHolder.typeIcon.setImageResource(R.drawable.my_ic_pdf);
                break;
            case 4:
                viewHolder.typeIcon.setImageResource(R.drawable.my_ic_word);
                break;
            default:
                viewHolder.typeIcon.setImageResource(R.drawable.my_ic_all);
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list's own child-click handling out; taps reach
        // childContainer's listener instead.
        return false;
    }

    public void setListener(OnMaterialClickListener listener){
        this.listener = listener;
    }

    //是否选中所有
    public void selectAll(boolean select){
        // Sets every child's flag and makes the count either the total number of children or 0;
        // groups of 2 and 3 children give 5 when selecting.
        int materialCount = 0;
        for (int i = 0; i < groups.size(); i++) {
            materialCount += groups.get(i).getChildMaterials().size();
            for (int j = 0; j <groups.get(i).getChildMaterials().size() ; j++) {
                groups.get(i).getChildMaterials().get(j).setChecked(select);
            }
        }
        selectedCount = select ? materialCount : 0;
        setSelectedCount(selectedCount);

        // Rebinds so the visible check boxes match the new flags.
        notifyDataSetChanged();

    }

    //删除选中的项
    public void deleteSelected(){

        // Removing through the iterators lets children and groups be dropped while they are
        // walked, without a concurrent-modification error.
        Iterator<DownLoadMaterial> iterator = groups.iterator();
        while(iterator.hasNext()){
            DownLoadMaterial material = iterator.next();
            Iterator<DownLoadMaterial> it = material.getChildMaterials().iterator();
            while (it.hasNext()){
                DownLoadMaterial m = it.next();
                if(m.isChecked()){
                    // Files are deleted through the download manager before the bean leaves its
                    // list.
                    downloadHelper.deleteMaterialFiles(m);
                    it.remove();

                }
            }

            // Emptiness is judged on the current filtered list. A group showing one category is
            // removed only when its course has no finished materials left in any category.
            if(material.getChildMaterials().size() == 0 && (material.getCheckStatus() == 0
                    || MaterialDao.getInstance(context).getMaterialsByCourse(material.getCourseId(), 0).size() == 0)){
                iterator.remove();
            }
        }
        // The listener hears about the deletion before the count resets to 0; the adapter does not
        // call notifyDataSetChanged here itself.
        if(listener != null){
            listener.onMaterialsDeleted();
        }
        setSelectedCount(0);
    }

    //selectedCount代表选中的材料数量
    public interface OnMaterialClickListener{
        /**
         * childPosition indexes the group's current filtered list, not the full course list.
         */
        void onChildClick(int groupPosition, int childPosition, String localPath, String id, String path);//点击了需要看的文件的index
        void onGroupCheckChanged(int groupPosition);
        void onSelectedCountChanged(int selectedCount);
        void onMaterialsDeleted();
    }
}
