// Stand-in for BaseHeaderRecyclerAdapter, the base adapter of the recyclerviewutils library (not served),
// with what the tree's adapter.ExpandableRecyclerAdapter uses: the list of shown items `mItemList` and
// the hooks onCreateItemViewHolder / onBindItemViewHolder / getContentViewType for create, bind and view type.
// Item ids are the positions (the expandable adapters map getItemId(position) to a parent index).
package com.github.zalbevik.recyclerviewutils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The flat list of the rows shown, one item per row. */
    protected List<Object> mItemList = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getContentViewType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getContentViewType(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
