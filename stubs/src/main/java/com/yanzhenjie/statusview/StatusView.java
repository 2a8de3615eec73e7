// Stand-in for com.yanzhenjie.statusview.StatusView (library com.yanzhenjie:statusview, not served): a view
// as tall as the status bar, standing in for it where a screen is laid under the bar.
package com.yanzhenjie.statusview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class StatusView extends View {

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static int systemBarHeight(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return Build.VERSION.SDK_INT >= 21 && id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), systemBarHeight(getContext(), "status_bar_height"));
    }
}
