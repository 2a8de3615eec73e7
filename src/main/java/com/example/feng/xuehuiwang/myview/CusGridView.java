/*
 * A GridView that measures its full height, so every row shows inside a scrolling parent.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView measured at the full height of its items, for nesting in a ScrollView (it does not
 * scroll itself).
 */
public class CusGridView extends GridView {

    public CusGridView(Context context) {
        super(context);
    }

    public CusGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the largest that fits beside the two mode bits of a MeasureSpec. With
        // AT_MOST, the grid's height becomes the sum of its rows. The width spec passes through
        // unchanged, so the column count still follows the width.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
