// Stand-in for com.yanzhenjie.statusview.NavigationView (library com.yanzhenjie:statusview, not served): a
// view as tall as the navigation bar, standing in for it where a screen is laid under the bar.
package com.yanzhenjie.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NavigationView extends View {

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                StatusView.systemBarHeight(getContext(), "navigation_bar_height"));
    }
}
