/*
 * Shows a course catalog as an expandable list in which both the parent rows and their child rows
 * are CourseCatalog objects. The base ExpandableRecyclerAdapter decides whether a row is a parent
 * or a child and calls the matching create and bind hooks, which hand off to the typed helpers
 * here. A parent row shows a number derived from its position and the catalog name, and its look
 * changes with its expanded state. A child row shows its name and a ring with the saved playback
 * progress. Clicks come back through onItemClick and go to the registered OnCatalogClickListener.
 */
package app.adapter2;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseCatalog;
import com.example.feng.xuehuiwang.myview.CusCircleProgressBar;
import com.example.feng.xuehuiwang.utils.LogUtils;
import adapter.ExpandableRecyclerAdapter;
import com.example.feng.xuehuiwang.utils.binder.ItemBinder;
import item.ExpandableItem;
import viewholder.ChildViewHolder;
import viewholder.ParentViewHolder;

import java.util.List;

/**
 * Acts both as the expandable adapter and as the ItemBinder given to every child holder it
 * creates.
 */
public class CatalogAdapter2 extends ExpandableRecyclerAdapter
        implements ItemBinder {

    private final Context context;
    private OnCatalogClickListener catalogListener;
    private LayoutInflater mInflater;

    public interface OnCatalogClickListener {
        void onCatalogClick(int parentPosition,int childposition,CourseCatalog catalogItem);
    }

    /**
     * The list goes to the base adapter, which owns the parent and child layout; the inflater is
     * created once and reused for every row.
     */
    public CatalogAdapter2(Context context, List<CourseCatalog> materials) {
        super(materials);
        this.context = context;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public ParentViewHolder createParentViewHolder(ViewGroup parentViewGroup) {
        // Every parent holder comes from createGroupViewHolder, so the cast in
        // bindParentViewHolder always holds for rows made by this adapter.
        return createGroupViewHolder(parentViewGroup);
    }

    @Override
    public ChildViewHolder createChildViewHolder(ViewGroup childViewGroup) {
       // Every child holder comes from createChildViewHolder2, which is what makes the cast to
       // CatalogChildViewHolder in bindChildViewHolder valid.
       return createChildViewHolder2(childViewGroup);
    }


    @TargetApi(16)
    @Override
    public void bindParentViewHolder(ParentViewHolder parentViewHolder, int parentPosition, ExpandableItem parent) {
        bindGroup((GroupViewHolder) parentViewHolder, parentPosition,parent);
    }

    @Override
    public void bindChildViewHolder(ChildViewHolder childViewHolder, int childPosition, Object child) {
        bindChild((CatalogChildViewHolder) childViewHolder, childPosition, child);
    }

    /**
     * Called when a parent view holder is created
     *
     * @param parent The {@link ViewGroup} to inflate the view in
     */
    public GroupViewHolder createGroupViewHolder(ViewGroup parent) {
       // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
       // still lets the layout params be applied.
       View view= mInflater.inflate(R.layout.video_ex_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * Called when a child view holder is created
     *
     * @param parent The {@link ViewGroup} to inflate the view in
     */
    public CatalogChildViewHolder createChildViewHolder2(ViewGroup parent) {
        View view =mInflater.inflate(R.layout.item_play, parent, false);
        CatalogChildViewHolder holder=new CatalogChildViewHolder(view);
        // The holder receives this adapter as its ItemBinder, and initialize() is called only once
        // the binder has been set.
        holder.setItemBinder(this);
        holder.initialize();
        return holder;
    }

    /**
     * Called when a parent item is bound
     *
     * @param holder        The {@link GroupViewHolder} to bind
     * @param position      The Parent position
     * @param parent The item to bind
     */
    @TargetApi(16)
    public void bindGroup(GroupViewHolder holder, int position,ExpandableItem parent) {
        CourseCatalog materialItem = (CourseCatalog) parent;
        // The row number is the parent index plus 2, and the int sum is formed before the string
        // is appended, so an index of 0 shows "2" and not "02".
        int parentAdapterPosition = getParentPosition(position);
        holder.countText.setText(parentAdapterPosition + 2+"");
        // The count background and the subtitle are cleared on every bind, so this row shows only
        // the number and the title.
        holder.countText.setBackground(null);
        holder.subtitleText.setVisibility(View.GONE);
        holder.titleText.setText(materialItem.getCatalogName());
    }

    /**
     * Called when a child item is bound
     *
     * @param holder        The {@link CatalogChildViewHolder} to bind
     * @param position      The child position
     * @param child The child item to bind
     */
    public void bindChild(CatalogChildViewHolder holder, int position, Object child) {
        CourseCatalog item = (CourseCatalog) child;
        holder.titleText.setText(item.getCatalogName());
        LogUtils.log("videoid=" + item.getThirdVideoId());
        // The ring is filled only when both the length and the last play time are positive. For
        // example, a length of 600 and a last time of 120 give a max of 600 and a progress of 120.
        // Otherwise the progress is set to 0 and the max is left unchanged.
        if (item.getCatalogTimeLength() > 0 && item.getLastPlayerTime() > 0) {
            holder.progressRing.setMax(item.getCatalogTimeLength());
            holder.progressRing.setProgress(item.getLastPlayerTime());
        } else {
            holder.progressRing.setProgress(0);
        }
    }

    @Override
    public void onItemClick(View v, int adapterPosition) {
        // The item at the adapter position is taken as the clicked CourseCatalog, and the item id,
        // narrowed to int, goes through getParentPosition to give the parent index.
        CourseCatalog item=(CourseCatalog)getItem(adapterPosition);
        int parentPosition=(int)getItemId(adapterPosition);
        // If no listener has been set, the click is dropped without any effect.
        if (catalogListener != null) {
            catalogListener.onCatalogClick(getParentPosition(parentPosition),adapterPosition,item);
        }
    }

    public void setCatalogListener(OnCatalogClickListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    /**
     * ViewHolder for a parent list item
     */
    public class GroupViewHolder extends ParentViewHolder {

        TextView countText;
        TextView titleText;
        TextView subtitleText;
        LinearLayout containerLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.video_group_bg_color);
            countText = itemView.findViewById(R.id.video_group_unitcount);
            subtitleText = itemView.findViewById(R.id.video_group_tv);
            titleText = itemView.findViewById(R.id.video_group_tv2);
        }

        @Override
        public void setExpanded(boolean expanded) {
            // The base class records the new state first, and then the row's look is updated to
            // match it.
            super.setExpanded(expanded);
            // A collapsed row gets the white shape and an unselected title, and an expanded row
            // gets the grey shape and a selected title.
            if (!expanded) {
                titleText.setSelected(false);
                containerLayout.setBackgroundResource(R.drawable.white_shap);
            }else {
                titleText.setSelected(true);
                containerLayout.setBackgroundResource(R.drawable.grey_shap);
            }
        }
    }

    /**
     * ViewHolder for a child list item
     */
    public class CatalogChildViewHolder extends ChildViewHolder {

        private TextView titleText;
        private TextView progressLabel;
        private CusCircleProgressBar progressRing;
        private TextView downloadText;
        private ImageView downloadIcon;

        public CatalogChildViewHolder(View childView) {
            super(childView);
            titleText = childView.findViewById(R.id.msg_item_tv);
            progressRing = childView.findViewById(R.id.course_item_playpro);
            progressLabel = childView.findViewById(R.id.tv_progress);
            downloadIcon = childView.findViewById(R.id.iv_download_video);
            downloadText = childView.findViewById(R.id.tv_download_video);
        }

    }

}
