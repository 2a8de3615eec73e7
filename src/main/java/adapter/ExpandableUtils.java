/*
 * Builds the initial flat row list: each parent is wrapped and followed by its children when it
 * starts expanded.
 */
package adapter;

import item.ExpandableItem;
import item.ExpandableWrapper;

import java.util.ArrayList;
import java.util.List;

public class ExpandableUtils {

    /**
     * 最核心的方法； 用来构造对应的展开list集合
     *
     */
    public static List<Object> buildItemList(List<? extends ExpandableItem> parentItemList) {

        List<Object> itemList = new ArrayList<>();

        // 父类的数量
        int parentCount = parentItemList.size();

        for (int i = 0; i < parentCount; i++) {

            /*
            * 获得建模数据
            * */
            ExpandableItem parent = parentItemList.get(i);

            // 包装为 wrapper
            ExpandableWrapper parentWrapper = new ExpandableWrapper(parent);
            itemList.add(parentWrapper);


            // Marking the wrapper expanded keeps its flag in step with the children just added, so
            // the first tap collapses it.
            if (parentWrapper.isInitiallyExpanded()) {
                parentWrapper.setExpanded(true);

                // Unlike expand, this assumes that a parent starting expanded has a non-null child
                // list.
                int childCount = parentWrapper.getChildItemList().size();

                for (int j = 0; j < childCount; j++) {
                    itemList.add(parentWrapper.getChildItemList().get(j));
                }
            }
        }

        return itemList;
    }

}
