/*
 * Supplies measured header views for a sticky-header list, one per header id. On a cache miss it
 * asks the adapter to create and bind a holder for the position, and gives the view WRAP_CONTENT
 * params if it has none. It then measures the view against the RecyclerView's size and padding
 * along the orientation, lays it out at the origin and caches it. invalidate empties the cache so
 * the headers are rebuilt.
 */
package sticky.view;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import stickyheader.StickyHeaderAdapter;
import sticky.layout.OrientationHelper;

public class CachedHeaderViewProvider implements HeaderViewProvider {

    /**
     * Keyed by header id, so positions that share an id reuse the view bound for whichever
     * position was requested first.
     */
    private final LongSparseArray<View> viewCache = new LongSparseArray<>();

    private final StickyHeaderAdapter adapter;
    private final OrientationHelper orientation;

    public CachedHeaderViewProvider(StickyHeaderAdapter adapter, OrientationHelper orientation) {
        this.adapter = adapter;
        this.orientation = orientation;
    }

    @Override
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View headerView = viewCache.get(headerId);
        if (headerView == null) {

            RecyclerView.ViewHolder viewHolder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(viewHolder, position);
            headerView = viewHolder.itemView;
            // Ensures the width and height read below are present.
            if (headerView.getLayoutParams() == null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(params);
            }

            int widthSpec;
            int heightSpec;

            // Vertical lists force the header to the list's width and let it choose its own
            // height; horizontal lists do the reverse.
            if (orientation.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // getChildMeasureSpec subtracts the padding: a parent width of 1080 EXACTLY with
            // padding 20 + 20 gives AT_MOST 1040 for WRAP_CONTENT and EXACTLY 1040 for
            // MATCH_PARENT.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // Laid out at the origin because it is positioned at draw time by translating the
            // canvas.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // Stays cached until invalidate(), so later data changes do not reach this header
            // until then.
            viewCache.put(headerId, headerView);
        }
        return headerView;
    }

    /**
     * Call this after header data changes; the next getHeaderView then rebuilds each header.
     */
    @Override
    public void invalidate() {
        viewCache.clear();
    }
}
