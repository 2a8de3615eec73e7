/*
 * Model contract for a parent row: its children and whether it starts expanded.
 */
package item;

import java.util.List;

public interface ExpandableItem {

    /**
     *   子类的模型
     */
    List<?> getChildItemList();

    /**
     *  是否初始化就展开
     */
    boolean isInitiallyExpanded();
}
