// Stand-in for the base adapter of the recyclerviewutils library (com.github.zalbevik, not served),
// under the names the tree's adapter.ExpandableRecyclerAdapter uses: the list of shown items `aza`
// and the hooks c(ViewGroup,int) / c(ViewHolder,int) / cP(int) for create, bind and view type.
// Item ids are the positions (the expandable adapters map getItemId(position) to a parent index).
package com.github.zalbevik.recyclerviewutils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The flat list of the rows shown, one item per row. */
    protected List<Object> aza = new ArrayList<>();

    public abstract RecyclerView.ViewHolder c(ViewGroup parent, int viewType);

    public abstract void c(RecyclerView.ViewHolder holder, int position);

    public abstract int cP(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        c(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return cP(position);
    }

    @Override
    public int getItemCount() {
        return aza == null ? 0 : aza.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
