/*
 * Keeps a one-second loop on the main thread from the first start command until the service is
 * destroyed. Each tick drives DownloadDatabase, then broadcasts.
 */
package privefen.util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import startup.DownloadDatabase;

/**
 * 直播回放离线下载的后台服务：每秒同步一次各任务的状态，启动等待中的下载，
 * 解压已下载完成的离线包，然后发出 "com.service.action" 广播通知列表刷新。
 */
public class DownloadService extends Service {
    /**
     * Bound to the main looper, so every tick, including the database calls, runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            DownloadDatabase database = DownloadDatabase.getInstance(DownloadService.this);
            // startPendingTask 也会对每个任务调用 update()
            database.startPendingTask(null);
            database.pauseActiveTask();
            sendBroadcast(new Intent("com.service.action"));
            // Reschedules itself. Only removeCallbacks in onStartCommand or onDestroy ends the
            // loop.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is driven only by startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending tick first means repeated start commands restart the loop instead
        // of running two loops side by side.
        handler.removeCallbacks(tick);
        handler.post(tick);
        // Asks the system to recreate the service after it is killed, which restarts the loop.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
