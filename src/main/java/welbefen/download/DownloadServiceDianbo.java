/*
 * Runs the download queue on a one-second timer on the main thread: each start command restarts
 * the tick, each tick calls DownloadManager2.update() and schedules the next, and onDestroy stops
 * it. The service cannot be bound.
 */
package welbefen.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import config.DownloadManager2;

/*
 *@关键字: 点播下载服务，每秒同步一次下载队列
 */
public class DownloadServiceDianbo extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // 完成的任务移到已下载并加密，空出名额时开始下一个等待的任务
            DownloadManager2.update();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps repeated start commands from running several ticks side by side.
        handler.removeCallbacks(tick);
        handler.post(tick);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
