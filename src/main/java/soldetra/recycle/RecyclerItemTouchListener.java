/*
 * Watches a RecyclerView's touch stream without taking it over. Down and up or cancel are matched
 * by hand to report press and release of the same row. A GestureDetectorCompat fed with every
 * event reports taps and long presses. The row is found from the event's coordinates, so a touch
 * between rows or below the last row reports nothing.
 */
package soldetra.recycle;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a RecyclerView into down, up, click and long-click of the row under the finger.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final OnItemTouchCallback callback;
    private final GestureDetectorCompat gestureDetector;
    /**
     * The row pressed at ACTION_DOWN, kept so the release is reported for that row even if the
     * finger has moved onto another row.
     */
    private RecyclerView.ViewHolder touched;

    public RecyclerItemTouchListener(RecyclerView recyclerView, OnItemTouchCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderUnder(e);
                if (vh != null) {
                    RecyclerItemTouchListener.this.callback.onItemClick(vh);
                }
                // Returning true marks the tap as handled by the detector even when it hit no row.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderUnder(e);
                if (vh != null) {
                    RecyclerItemTouchListener.this.callback.onItemLongClick(vh);
                }
            }
        });
    }

    private RecyclerView.ViewHolder holderUnder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = holderUnder(e);
                if (touched != null) {
                    callback.onItemDown(touched);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel also ends the press, for example when the RecyclerView takes over the gesture
            // to scroll, so every reported down gets its up.
            case MotionEvent.ACTION_CANCEL:
                if (touched != null) {
                    callback.onItemUp(touched);
                    touched = null;
                }
                break;
        }
        // Every event also goes to the detector, including down and up, because it needs the whole
        // sequence to tell a tap from a long press.
        gestureDetector.onTouchEvent(e);
        // Returning false never intercepts, so scrolling and the rows' own click handling
        // continue, and onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
