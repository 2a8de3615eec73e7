/*
 * A builder that records two choices for an activity and applies them in one applyStyle call. On
 * API 23 and up it sets the status bar colour and icon shade. On every API it sets whether the
 * content root fits system windows.
 */
package com.example.feng.xuehuiwang.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 状态栏样式: StatusBarUtils.with(activity).setDarkFont(true).setFitWindow(false).applyStyle().
 * Dark status-bar text (on a white bar) needs API 23; below that the bar keeps its colour.
 */
public class StatusBarUtils {

    private final Activity activity;
    private boolean darkFont;
    private boolean fitWindow;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public StatusBarUtils setFitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    public void applyStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This flag lets the window paint the status bar colour that is set below.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = activity.getWindow().getDecorView();
            // Starts from the current flags, so other system UI flags already set on the decor
            // view are kept.
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                activity.getWindow().setStatusBarColor(Color.WHITE);
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the bit returns the status bar to light text; the bar colour is left as
                // it was.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        // The content frame's first child is the layout passed to setContentView. Before
        // setContentView there is no child, and only the system bar part takes effect.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitWindow);
        }
    }
}
