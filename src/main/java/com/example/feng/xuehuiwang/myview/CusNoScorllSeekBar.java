/*
 * A SeekBar that ignores every touch, so the user cannot drag it; only code changes its progress.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar used as a progress display: touches do not move it, only setProgress does.
 */
public class CusNoScorllSeekBar extends SeekBar {

    public CusNoScorllSeekBar(Context context) {
        super(context);
    }

    public CusNoScorllSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusNoScorllSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false from ACTION_DOWN declines the whole gesture. No later event of it
        // reaches this view, the thumb never moves, and the touch passes to the parent instead.
        return false;
    }
}
