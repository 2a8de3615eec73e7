/*
 * A RecyclerView measured against an effectively unbounded AT_MOST height, so it takes the height
 * of all its items rather than scrolling.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of lists that sit in a scrolling page. With wrap_content under a ScrollView
 * it is measured with all its items; the screens turn its nested scrolling off so the page
 * scrolls as one.
 */
public class CusRecycleView extends RecyclerView {

    public CusRecycleView(Context context) {
        super(context);
    }

    public CusRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CusRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The same spec as the other Cus lists: a huge AT_MOST height whose size still fits beside
        // the mode bits. The width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
