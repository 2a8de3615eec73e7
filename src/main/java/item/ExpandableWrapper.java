/*
 * Pairs an ExpandableItem with a mutable expanded flag and delegates the child and
 * initial-expansion queries to it. The adapter tells parent rows from child rows by this type.
 */
package item;

import java.util.List;

public class ExpandableWrapper {

    private boolean expanded;                               // 展开状态
    private ExpandableItem item;                            // 子父 关系结构体


    /*
    * 构造方法
    * */
    public ExpandableWrapper(ExpandableItem item) {
        this.item = item;
        // Starts collapsed; buildItemList sets the flag for items that start expanded.
        this.expanded = false;
    }

    /*
    * 返回 实体对象数据
    * */
    public ExpandableItem getWrappedItem() {
        return item;
    }

    /*
    * 是否已展开
    * */
    public boolean isExpanded() {
        return expanded;
    }

    /*
    * 设置是否展开
    * */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /*
    * 是否初始化就展开
    * */
    public boolean isInitiallyExpanded() {
        return item.isInitiallyExpanded();
    }

    /**
     * 子类的数据源
     */
    public List<?> getChildItemList() {
        return item.getChildItemList();
    }

}
