/*
 * Callbacks for a row's press, release, tap and long press, each given that row's ViewHolder.
 */
package soldetra.recycle;

import android.support.v7.widget.RecyclerView;

/**
 * What RecyclerItemTouchListener reports about the row under the finger.
 */
public interface OnItemTouchCallback {
    void onItemDown(RecyclerView.ViewHolder vh);

    void onItemUp(RecyclerView.ViewHolder vh);

    void onItemClick(RecyclerView.ViewHolder vh);

    void onItemLongClick(RecyclerView.ViewHolder vh);
}
