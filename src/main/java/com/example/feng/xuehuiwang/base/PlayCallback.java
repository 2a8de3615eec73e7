package com.example.feng.xuehuiwang.base;

import android.content.Intent;

/**
 * Receives the result of the play methods; Intents arrive unstarted.
 */
public interface PlayCallback {
    //请求播放数据失败时会调该方法
    void onLaunchFail(String failmsg);

    //播放页面的 Intent 准备好时回调，由调用方启动 Activity
    void onIntentReady(Intent intent);
}
