/*
 * Sizes the RecyclerView once from its first item. onMeasure measures item 0, caches a width and a
 * height in two fields and reports those cached values on every later measure pass.
 */
package tiku.tikuutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class AutoGridLayoutManager extends GridLayoutManager {

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        // Measures only while no height is cached and at least one item exists; with no items, the
        // cached 0 by 0 is reported.
        if (measuredHeight <= 0 && state.getItemCount() > 0) {

            View view = recycler.getViewForPosition(0);

            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                measuredWidth = View.MeasureSpec.getSize(widthSpec);
                // Height is one item's height times the span count, e.g. a 40px item with 4 spans
                // gives 160px. Once positive, it is not recomputed when the items change.
                measuredHeight = view.getMeasuredHeight() * getSpanCount();

            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


}
