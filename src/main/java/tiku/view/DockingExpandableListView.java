/*
 * Draws one extra view, the docking header, over the top of an expandable list and keeps it in
 * step with scrolling. The list measures and lays out the header itself, and on each scroll and
 * layout maps the first visible position to a group and child, asks the adapter for the docking
 * state and lets the listener fill the header for that group. dispatchDraw paints the header only
 * while headerVisible is set, so a header given through setDockingHeader and an adapter
 * implementing IDockingController are both needed for anything to show.
 */
package tiku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import tiku.view.controller.IDockingController;
import tiku.view.controller.IDockingHeaderUpdateListener;

/**
 * An ExpandableListView that keeps the header of the group at the top docked above the rows. The
 * adapter (an IDockingController) tells for the first visible row whether the header is hidden,
 * being pushed out by the next group (docking) or docked; the listener fills the header for that
 * group.
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View dockingHeader;
    private IDockingHeaderUpdateListener listener;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public DockingExpandableListView(Context context) {
        this(context, null);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list listens to its own scrolling; a scroll listener set from outside would replace
        // this one and stop the header updates.
        setOnScrollListener(this);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        this.dockingHeader = header;
        this.listener = listener;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dockingHeader != null) {
            // Measured with the list's own specs; this measured size is then kept fixed for every
            // later layout of the header.
            measureChild(dockingHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = dockingHeader.getMeasuredWidth();
            headerHeight = dockingHeader.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (dockingHeader != null) {
            dockingHeader.layout(0, 0, headerWidth, headerHeight);
            // Recomputed after every layout, because rows can move or data change without any
            // scroll.
            updateDockingHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, dockingHeader, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateDockingHeader(firstVisibleItem);
    }

    private void updateDockingHeader(int firstVisiblePosition) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // No header, an adapter that is not an IDockingController, or zero groups all leave the
        // header hidden.
        if (dockingHeader == null || !(adapter instanceof IDockingController) || adapter.getGroupCount() == 0) {
            headerVisible = false;
            return;
        }
        // Turns the flat position into a packed group/child pair; a child of -1 means the row is
        // the group row itself.
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0) {
            headerVisible = false;
            return;
        }
        int state = ((IDockingController) adapter).getDockingState(group, child);
        if (state == IDockingController.DOCKING_HEADER_HIDDEN) {
            headerVisible = false;
            return;
        }
        if (listener != null) {
            listener.onUpdate(dockingHeader, group, isGroupExpanded(group));
        }
        // the header keeps its size; its content may have changed
        dockingHeader.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        int top = 0;
        if (state == IDockingController.DOCKING_HEADER_DOCKING && getChildCount() > 0) {
            // the last row of the group pushes the header up as it leaves
            int bottom = getChildAt(0).getBottom();
            // Example: with a 60 px header and the first row ending at 40 px, top becomes -20,
            // sliding the header up so its bottom meets that row's bottom; once the row ends at 60
            // px or lower the header stays at 0.
            if (bottom < headerHeight) {
                top = bottom - headerHeight;
            }
        }
        dockingHeader.layout(0, top, headerWidth, top + headerHeight);
        headerVisible = true;
        // Requests a redraw so dispatchDraw paints the header in its new place.
        invalidate();
    }
}
