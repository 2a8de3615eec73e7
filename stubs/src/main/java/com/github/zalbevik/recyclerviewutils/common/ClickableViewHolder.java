// Stand-in for ClickableViewHolder, the click-dispatching view holder of the recyclerviewutils library
// (not served): initialize() sends clicks on the row to the ItemBinder
// given with setItemBinder, with the row's adapter position.
package com.github.zalbevik.recyclerviewutils.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.feng.xuehuiwang.utils.binder.ItemBinder;

public class ClickableViewHolder extends RecyclerView.ViewHolder {

    private ItemBinder itemBinder;

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemBinder(ItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    public void initialize() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (itemBinder != null && position != RecyclerView.NO_POSITION) {
                    itemBinder.onItemClick(v, position);
                }
            }
        });
    }
}
