/*
 * A service that keeps CommonUtils.elapsedSeconds as a running server clock. A single TimerTask,
 * held in static fields so repeated starts do not add more, runs every second after a one-second
 * delay. While the value is below 1000 it requests the server timestamp; after that it adds one
 * per tick. onDestroy cancels the task so the next start schedules a fresh one.
 */
package com.example.feng.xuehuiwang.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;
import okhttp3.Request;

public class TimerService extends Service {

    private static Timer timer = null;
    private static TimerTask timerTask = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("onStartCommand");
        startTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    public void startTimer() {
        // The statics are shared by every instance, so a second start while the task exists
        // schedules nothing new.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Until a value of at least 1000 is stored, each tick asks the server again,
                    // skipping the request when there is no network.
                    if (CommonUtils.elapsedSeconds < 1000) {// 对齐服务器时间
                        syncServerTime();
                    } else {
                        CommonUtils.elapsedSeconds++;
                    }
                }
            };

            timer.schedule(timerTask, 1000, 1000);
        }

    }

    private void syncServerTime() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return;
        }

        ApiClient.getPlain(ApiUrls.TIMESTAMP_URL, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("getTimeStampresponse=" + response);

                // Only a "success" of "true" stores the time. A fail or an error leaves the value
                // as it was, so the next tick retries.
                if ("true".equals(JsonUtils.getJsonString(response, "success"))) {
                    CommonUtils.elapsedSeconds = Long.parseLong(JsonUtils.getJsonString(response, "time"));
                }

            }

            @Override
            public void onFail(String errorMsg) {
                // 不理会
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("e.getMessage()=" + e.getMessage());
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logWithTag("TAG", "Service:onDestroy");
        // With the field null, the next startTimer creates a new Timer for the new task.
        timer = null;

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

}
