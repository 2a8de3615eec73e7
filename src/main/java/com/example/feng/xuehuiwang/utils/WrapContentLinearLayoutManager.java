/*
 * A LinearLayoutManager whose layout pass logs an index error from an adapter that is out of step
 * with its data, instead of letting the error propagate.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives an adapter whose data changed without a notify: the
 * "Inconsistency detected" IndexOutOfBoundsException of a layout pass is caught and logged.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. The rest of that layout pass is skipped, and
        // the next requested layout runs the whole pass again.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.log("WrapContentLinearLayoutManager:" + e.getMessage());
        }
    }
}
