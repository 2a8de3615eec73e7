/*
 * Gives the screen width and height in pixels from one shared instance that keeps only the
 * application context.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高 (px). Read on each call, so a rotation is seen.
 */
public class ScreenMetrics {

    private static ScreenMetrics instance;
    private final Context context;

    private ScreenMetrics(Context context) {
        // Keeping the application context means the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenMetrics getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenMetrics(context);
        }
        return instance;
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }
}
