/*
 * Turns a list of expandable parents into the flat row list mItemList, where each parent appears
 * as an ExpandableWrapper followed by its children while it is expanded. Wrappers get view type 0
 * and any other object gets type 1. Parent holders are created with this adapter as their
 * ExpandCallback, so a tap on one comes back through onExpand or onCollapse. Those look up the
 * wrapper at that row and insert or remove its children directly after it. When expandListener is
 * non-null, tap-driven changes also report the parent's index counted among parents only.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import item.ExpandableItem;
import item.ExpandableWrapper;
import viewholder.ChildViewHolder;
import viewholder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The casts in onBindItemViewHolder rely on every row of type 0 getting a PVH and every row of
 * type 1 getting a CVH.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder                                    // PVH   父类的viewholder
                                                    , CVH extends ChildViewHolder>                              // CVH   子类的viewholder
        extends com.github.zalbevik.recyclerviewutils.BaseHeaderRecyclerAdapter                             // 继承自通用RecyclerView的通用Adapter
        implements ParentViewHolder.ExpandCallback {                                                            // 内接口

    private List<? extends ExpandableItem> items;
    private List<RecyclerView> recyclerViews;
    /**
     * Told about expand and collapse only when a tap caused them; while null, no one is told.
     */
    private ChildChangeListener expandListener;


    /*
    * items  成员变量 保存的是   集成 item 的子类的集合
    * */
    public ExpandableRecyclerAdapter(List<? extends ExpandableItem> items) {
        this.items = items;

        // Built once here as a new list, so later changes to items don't show up. Example: parent
        // A starting expanded with children a1, a2, then parent B collapsed, gives [wrapA, a1, a2,
        // wrapB].
        mItemList = ExpandableUtils.buildItemList(items);                        // 展开后的平铺列表：父项包装与已展开的子项
        recyclerViews = new ArrayList<>();
    }

    /*
    *  根据 viewType 创建父类或子类的 viewholder：0 为父类，1 为子类
    * */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // View types 0 and 1 match what getContentViewType returns. The -1 it gives for an
        // out-of-range position ends in the exception.
        RecyclerView.ViewHolder viewHolder;

        /*父类布局*/
        if (viewType == 0) {
            // Giving the holder this adapter as its callback is what routes its taps into onExpand
            // and onCollapse.
            viewHolder = this.createParentViewHolder(parent);
            ((ParentViewHolder) viewHolder).setExpandCallback(this);               // 把自身设为展开回调

        /*子类布局*/
        } else if (viewType == 1) {
            viewHolder = this.createChildViewHolder(parent);

        /*布局错误，格式不一*/
        } else {
            throw new IllegalStateException("Incorrect ViewType found");
        }

        // 返回布局
        return viewHolder;
    }

    /*
    * 绑定父类或子类的 holder
    * */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        /*
        * 获得位置所要展示数据模型，item
        * */
        Object object = this.getItem(position);

        /*
        * 判断数据模型是否为父类
        * */
        if (object instanceof ExpandableWrapper) {
            // 确定父布局的格式，替换类型
            PVH parentViewHolder = (PVH) holder;


            /*
             *         1.       先判断是否可扩展，
             *         2.       注册点击监听，
             *         3.       设置   isExpand
             * */
            if (parentViewHolder.isExpandable()) {
                // Parents that report themselves not expandable never get the listener, so tapping
                // them does not toggle anything.
                parentViewHolder.registerClickListener();
            }

            // 把数据强转为 wrapper 类型，方便数据上赋值
            ExpandableWrapper parentWrapper = (ExpandableWrapper) object;
            // Holders are recycled, so the flag is reset from the wrapper on each bind. Without
            // this, a reused holder could toggle the wrong way on its next tap.
            parentViewHolder.setExpanded(parentWrapper.isExpanded());

            // 由具体子类继承后复写实现，
            this.bindParentViewHolder(parentViewHolder, position, parentWrapper.getWrappedItem());

        /*
        * 数据为空时抛出异常
        * */
        } else if (object == null) {
            // Reached only for a position outside the flat list, where getItem returns null.
            throw new IllegalStateException("Incorrect ViewHolder found");

        /*
        *  设置子类的视图
        * */
        } else {
            CVH childVH = (CVH) holder;
            this.bindChildViewHolder(childVH, position, object);
        }
    }

    /*
    *  根据数据模型类型返回视图类型：0 为父类，1 为子类，越界为 -1
    * */
    @Override
    public int getContentViewType(int position) {
        Object object = this.getItem(position);

        if (object instanceof ExpandableWrapper) {
            return 0;
        } else if (object == null) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * If the reported row holds no wrapper, including -1 or an out-of-range position, nothing
     * happens.
     */
    @Override
    public void onExpand(int position) {
        Object object = this.getItem(position);
        if (object instanceof ExpandableWrapper) {
            this.expand((ExpandableWrapper) object, position, true);
        }
    }

    @Override
    public void onCollapse(int position) {
        Object object = this.getItem(position);
        if (object instanceof ExpandableWrapper) {
            this.collapse((ExpandableWrapper) object, position, true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerViews.remove(recyclerView);
    }

    public abstract PVH createParentViewHolder(ViewGroup parent);


    public abstract CVH createChildViewHolder(ViewGroup parent);


    /**
     * Receives the unwrapped item and the row's position in the flat list, not its index among
     * parents.
     */
    public abstract void bindParentViewHolder(PVH holder,
                                              int viewPosition,
                                              ExpandableItem item);

    /**
     * childObject is the raw element taken from the parent's child list.
     */
    public abstract void bindChildViewHolder(CVH holder, int viewPosition, Object childObject);


    /*
    * 获得 position 对应的数据模型，越界返回 null
    * */
    protected Object getItem(int position) {
        if (position >= 0 && position < this.mItemList.size()) {
            return this.mItemList.get(position);
        } else {
            return null;
        }

    }


    /*
	 * 执行展开操作，更新展开标记 添加子类到展开的父类下面，并且和数据的集合同步更新
	 * */
    private void expand(ExpandableWrapper parent, int parentPosition, boolean expansionTriggeredByListItemClick) {

        // Expanding an already expanded parent would insert its children a second time, so that
        // case is skipped.
        if (!parent.isExpanded()) {

            // 标记为展开状态
            parent.setExpanded(true);

            // 获取子类的集合
            List<?> childList = parent.getChildItemList();
            if (childList != null) {

                // 判断子类的数量
                int childCount = childList.size();
                for (int i = 0; i < childCount; i++) {
                    // Children go right after the parent, in order. A parent at row 3 with two
                    // children puts them at rows 4 and 5.
                    mItemList.add(parentPosition + i + 1, childList.get(i));
                }

                // 通知插入
                notifyItemRangeInserted(parentPosition + 1, childCount);
            }

            // 展开触发的回调时间
            if (expansionTriggeredByListItemClick && expandListener != null) {
                // Converts the flat row to an index among parents by subtracting the child rows
                // above it. With [wrapA, a1, a2, wrapB], expanding B at row 3 finds two children
                // before it and reports 1.
                int nonParentCount = getNonParentCountBefore(parentPosition);
                expandListener.onParentInserted(parentPosition - nonParentCount);
            }
        }
    }

    /*
	 *  执行关闭操作，同expnd方法
	 * */
    private void collapse(ExpandableWrapper parent, int parentPosition, boolean collapseTriggeredByListItemClick) {

        // Skipped when already collapsed, since removing rows that were never inserted would
        // delete other rows.
        if (parent.isExpanded()) {

            // 标记为关闭状态
            parent.setExpanded(false);

            // 移除集合中 对应的数据
            List<?> childList = parent.getChildItemList();
            if (childList != null) {
                int childCount = childList.size();
                // Removing from the last child back keeps the lower indices stable; going forward
                // would shift the rows after each removal. This assumes the child list still has
                // the size it had when the parent was expanded.
                for (int i = childCount - 1; i >= 0; i--) {
                    mItemList.remove(parentPosition + i + 1);
                }

                //通知 item 移除
                notifyItemRangeRemoved(parentPosition + 1, childCount);
            }

            // 触发刚才item的回调
            if (collapseTriggeredByListItemClick && expandListener != null) {
                int nonParentCount = getNonParentCountBefore(parentPosition);
                expandListener.onParentRemoved(parentPosition - nonParentCount);
            }
        }
    }

    /*
    *  统计 position 之前非父类 item 的数量
    * */
    private int getNonParentCountBefore(int position) {
        // Every row before position that is not a wrapper counts; position 0 gives 0.
        int nonParentCount = 0;
        if (position != 0) {
            for (int i = 0; i < position; i++) {
                if (!(this.getItem(i) instanceof ExpandableWrapper)) {
                    nonParentCount++;
                }
            }
        }

        return nonParentCount;
    }

    /*
    *  统计该位置之前的父类数量（从 -1 开始计）
    * */
    protected int getParentPosition(int flatParentPosition) {
        // Trace with [wrapA, a1, a2, wrapB] and flatParentPosition 3: wrapA raises the count to 0,
        // and wrapB returns 0. With position 0 the method returns -1 at once. If no wrapper sits
        // at or after the position, it returns the number of all wrappers minus one.
        int itemCount = mItemList.size();
        int parentCount = -1;

        for (int i = 0; i < itemCount; i++) {
            if (mItemList.get(i) instanceof ExpandableWrapper) {
                if (i >= flatParentPosition) {
                    return parentCount;
                }
                parentCount++;
            }
        }

        return parentCount;
    }

    /**
     * Receives the parent index when a parent is expanded or collapsed by a click.
     */
    public interface ChildChangeListener {
        /**
         * @param positionStart the index of the expanded parent
         */
        void onParentInserted(int positionStart);

        /**
         * @param positionStart the index of the collapsed parent
         */
        void onParentRemoved(int positionStart);
    }
}
