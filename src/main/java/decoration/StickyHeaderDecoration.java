/*
 * getItemOffsets reserves a header-sized gap before each row that begins a group. onDrawOver
 * paints the headers into those gaps, plus one pinned header for the topmost visible row. Both use
 * hasNewHeader to decide whether a row begins a group, and both take header views from the one
 * cached provider. Vertical lists work with tops and heights, horizontal ones with lefts and
 * widths.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import sticky.bounds.HeaderBoundsHelper;
import sticky.layout.LinearOrientationHelper;
import sticky.layout.OrientationHelper;
import sticky.view.CachedHeaderViewProvider;
import sticky.view.HeaderViewProvider;
import stickyheader.StickyHeaderAdapter;

/**
 * Sticky group headers for a list with a LinearLayoutManager: room is made above the first row of
 * each group for its header, and the header of the group at the top stays pinned there until the
 * next group's header pushes it out. Header views come from the adapter through a cache, which
 * invalidateHeaders() empties when the rows change.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    private final OrientationHelper orientation = new LinearOrientationHelper();
    private final HeaderViewProvider headerProvider;
    private final sticky.decor.StickyHeaderDecoration renderer;
    private final HeaderBoundsHelper boundsHelper = new HeaderBoundsHelper();
    /**
     * Shared by every header: fillMargins overwrites it each time, so its values hold only until
     * the next call.
     */
    private final Rect margins = new Rect();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        headerProvider = new CachedHeaderViewProvider(adapter, orientation);
        renderer = new sticky.decor.StickyHeaderDecoration(orientation);
    }

    public void invalidateHeaders() {
        headerProvider.invalidate();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position, and rows inside a group, keep the default zero offset.
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(parent, position)) {
            return;
        }
        View header = headerProvider.getHeaderView(parent, position);
        boundsHelper.fillMargins(margins, header);
        if (orientation.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The gap equals the header's height plus its top and bottom margins, so a 40px header
            // with 8px margins takes 56px.
            outRect.top = header.getHeight() + margins.top + margins.bottom;
        } else {
            outRect.left = header.getWidth() + margins.left + margins.right;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        boolean vertical = orientation.getOrientation(parent) == LinearLayoutManager.VERTICAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child always gets its group's header, even in mid-group, because
            // that one is pinned; other children get one only when they start a group.
            if (position == RecyclerView.NO_POSITION || !(i == 0 || hasNewHeader(parent, position))) {
                continue;
            }
            View header = headerProvider.getHeaderView(parent, position);
            boundsHelper.fillMargins(margins, header);
            Rect offset = new Rect();
            if (vertical) {
                int size = header.getHeight() + margins.bottom;
                // Unpinned, the header sits right above its row: a row at top 100 with a 40px
                // header and no margins gives top 60.
                int top = child.getTop() - size;
                if (i == 0) {
                    // pinned at the top, pushed up by the next group's header
                    top = Math.max(top, parent.getPaddingTop() + margins.top);
                    View next = nextGroupStart(parent, i, position);
                    if (next != null) {
                        // Example with no margins or padding: the next group's row is at top 70
                        // with a 40px header, so that header starts at 30. top = min(0, 70 − 40 −
                        // 40) = −10, which lifts the pinned header 10px.
                        top = Math.min(top, next.getTop() - size - headerProvider.getHeaderView(parent,
                                parent.getChildAdapterPosition(next)).getHeight() - margins.bottom);
                    }
                }
                // Only left and top of offset are set; right and bottom stay 0.
                offset.set(parent.getPaddingLeft() + margins.left, top, 0, 0);
            } else {
                int size = header.getWidth() + margins.right;
                int left = child.getLeft() - size;
                if (i == 0) {
                    left = Math.max(left, parent.getPaddingLeft() + margins.left);
                    View next = nextGroupStart(parent, i, position);
                    if (next != null) {
                        left = Math.min(left, next.getLeft() - size - headerProvider.getHeaderView(parent,
                                parent.getChildAdapterPosition(next)).getWidth() - margins.right);
                    }
                }
                offset.set(left, parent.getPaddingTop() + margins.top, 0, 0);
            }
            renderer.drawHeader(parent, canvas, header, offset);
        }
    }

    /** Whether the row at position starts a group: the first row, or another header id than the row before. */
    private boolean hasNewHeader(RecyclerView parent, int position) {
        if (position == 0) {
            return true;
        }
        // A position at or past the adapter's count counts as not starting a group, so getHeaderId
        // is never asked about it.
        if (position >= parent.getAdapter().getItemCount()) {
            return false;
        }
        // Each row's header id is compared with the row before it: ids 1, 1, 2 give headers at
        // rows 0 and 2 only.
        return adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** The first child after index i whose row starts another group, or null. */
    private View nextGroupStart(RecyclerView parent, int i, int position) {
        long headerId = adapter.getHeaderId(position);
        // Only attached children are searched, so a next group that is not yet laid out leaves the
        // pinned header where it is.
        for (int j = i + 1; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(childPosition) != headerId) {
                return child;
            }
        }
        return null;
    }
}
