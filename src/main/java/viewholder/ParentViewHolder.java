/*
 * Holder for parent rows that toggles on a tap of its item view. On a tap it flips its own flag,
 * calls the onExpansionChanged hook and reports its adapter position to the ExpandCallback.
 * registerClickListener must be called before taps reach onClick, and the adapter resets the flag
 * from the wrapper on each bind.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ParentViewHolder extends RecyclerView.ViewHolder                               // 继承RV内部的抽象holder此类，
        implements View.OnClickListener {                                                   // 继承自 点击监听

    private boolean expanded = false;
    private ExpandCallback expandCallback;                                                 // 内接口的 回调

    public interface ExpandCallback {
        void onExpand(int position);
        void onCollapse(int position);
    }


    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 主动注册 点击触屏
     */
    public void registerClickListener() {
        itemView.setOnClickListener(this);
    }

    /**
     * 设置展开状态
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * 展开状态变化时调用，空实现
     */
    public void onExpansionChanged(boolean expanded) {
        // contract method, should be overridden by implementing child class
    }

    /**
     * 设置展开回调
     */
    public void setExpandCallback(ExpandCallback expandCallback) {
        this.expandCallback = expandCallback;
    }

    @Override
    public void onClick(View view) {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /*
    * 是否可展开
    * */
    public boolean isExpandable() {
        // Returning false keeps the adapter from registering the click listener on bind.
        return true;
    }

    // 展开事件
    protected void expand() {
        setExpanded(true);
        // An overriding subclass gets false here and true in collapse.
        onExpansionChanged(false);
        if (expandCallback != null) {
            // getAdapterPosition can be -1 while layout is pending; the adapter then finds no
            // wrapper and does nothing.
            expandCallback.onExpand(getAdapterPosition());
        }
    }

    // 折叠事件
    protected void collapse() {
        setExpanded(false);
        onExpansionChanged(true);
        if (expandCallback != null) {
            expandCallback.onCollapse(getAdapterPosition());
        }
    }
}
