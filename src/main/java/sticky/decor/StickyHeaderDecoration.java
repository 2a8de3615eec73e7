/*
 * Draws a prepared header view onto a RecyclerView's canvas at a given offset. drawHeader saves
 * the canvas, clips it to the padded area when the layout manager clips to padding, translates to
 * the offset, draws and then restores. The clip rectangle comes from the list's size and padding
 * plus the header's margins, and the orientation decides which edge loses the margin.
 */
package sticky.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import sticky.bounds.HeaderBoundsHelper;
import sticky.layout.OrientationHelper;

public class StickyHeaderDecoration {

    /**
     * Reused on every draw so no Rect is allocated per frame; only calculateHeaderBounds writes to
     * it.
     */
    private final Rect mTempRect = new Rect();
    private final OrientationHelper orientation;
    private final HeaderBoundsHelper boundsHelper;

    private StickyHeaderDecoration(OrientationHelper orientation, HeaderBoundsHelper boundsHelper) {
        this.orientation = orientation;
        this.boundsHelper = boundsHelper;
    }

    public StickyHeaderDecoration(OrientationHelper orientation) {
        this(orientation, new HeaderBoundsHelper());
    }

    /**
     * Draws header on top of {@code canvas}.
     * @param rv {@link RecyclerView}
     * @param c {@link Canvas}
     * @param header header {@link View}
     * @param offset header offset
     */
    public void drawHeader(RecyclerView rv, Canvas c, View header, Rect offset) {
        // save and restore keep the clip and translation from affecting later drawing on the same
        // canvas.
        c.save();
        if (rv.getLayoutManager().getClipToPadding()) {
            calculateHeaderBounds(mTempRect, rv, header);
            c.clipRect(mTempRect);
        }
        // The header view is laid out at (0,0), so translating the canvas by the offset is what
        // positions it.
        c.translate(offset.left, offset.top);
        header.draw(c);
        c.restore();
    }

    private void calculateHeaderBounds(Rect bounds, RecyclerView rv, View header) {
        // fillMargins writes into bounds first; only its right value (vertical) or bottom value
        // (horizontal) is read before bounds is overwritten.
        boundsHelper.fillMargins(bounds, header);
        if (orientation.getOrientation(rv) == LinearLayoutManager.VERTICAL) {
            // Vertical example: a width of 1080, left padding 0, right padding 20 and a right
            // margin of 16 give a right edge of 1080 - 20 - 16 = 1044.
            bounds.set(rv.getPaddingLeft(), rv.getPaddingTop(),
                    rv.getWidth() - rv.getPaddingRight() - bounds.right, rv.getHeight() - rv.getPaddingBottom());

        } else {
            bounds.set(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getWidth()
                    - rv.getPaddingRight(), rv.getHeight() - rv.getPaddingBottom() - bounds.bottom);
        }
    }
}
