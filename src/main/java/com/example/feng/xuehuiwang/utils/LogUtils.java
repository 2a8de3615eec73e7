/*
 * Writes debug-level logs under the app tag or a given tag. String.valueOf turns a null message
 * into the text "null".
 */
package com.example.feng.xuehuiwang.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "xuehuiwang";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
