/*
 * Copies a header view's four margins into a Rect as plain values rather than coordinates, so the
 * drawing code can keep that space clear around the header.
 */
package sticky.bounds;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads a header view's margins, which the header drawing leaves free around the header.
 */
public class HeaderBoundsHelper {

    /**
     * Fills bounds with the view's left, top, right and bottom margins, or zeros when its layout
     * params carry none.
     */
    public void fillMargins(Rect bounds, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // The Rect's fields hold margin widths: leftMargin 8 and topMargin 4 give left = 8 and
            // top = 4, and right and bottom hold the right and bottom margins, not edge positions.
            bounds.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            bounds.set(0, 0, 0, 0);
        }
    }
}
