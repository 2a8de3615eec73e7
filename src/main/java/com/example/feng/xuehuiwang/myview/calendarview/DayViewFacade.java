/*
 * Collects what decorators ask for on one cell; the fields are package-visible so the calendar can
 * read them when it binds the cell.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

import android.graphics.drawable.Drawable;

/**
 * What a decorator may change on a day cell: its background and a dot under the number.
 */
public class DayViewFacade {

    Drawable backgroundDrawable;
    Integer dotColor;

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public void addDot(int color) {
        // A second call replaces the first colour, so a cell shows at most one dot and the last
        // decorator wins.
        dotColor = color;
    }
}
