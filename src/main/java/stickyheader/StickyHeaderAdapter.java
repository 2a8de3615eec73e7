/*
 * Lets an adapter group its rows under headers: getHeaderId decides the groups, and the other two
 * methods create and fill the header's holder.
 */
package stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose rows fall into groups, each shown under a header: rows with the same header id
 * share one header, drawn above the group's first row and kept at the top while the group scrolls.
 */
public interface StickyHeaderAdapter {

    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position);
}
