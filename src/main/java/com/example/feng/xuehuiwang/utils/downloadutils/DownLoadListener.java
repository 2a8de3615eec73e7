/*
 * Callbacks a download task reports to when a material starts, stops or completes; the start and
 * stop callbacks also have a variant taking a boolean.
 */
package com.example.feng.xuehuiwang.utils.downloadutils;

import com.example.feng.xuehuiwang.model.DownLoadMaterial;

public interface DownLoadListener {
    void onTaskStarted(DownLoadMaterial d);
    void onTaskStopped(DownLoadMaterial d);
    void onTaskCompleted(DownLoadMaterial d);
    void onTaskStarted(DownLoadMaterial d, boolean bool);
    void onTaskStopped(DownLoadMaterial d, boolean bool);
}
