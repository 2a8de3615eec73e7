/*
 * Wraps one on-demand video download record. It sets the record's status codes for each state
 * change and reads its start and end byte counts for progress, size text and speed. Speed is
 * measured between successive getSpeedText calls, so the task keeps the byte count and time of the
 * previous call.
 */
package config;

import android.content.Context;
import android.os.SystemClock;

import com.example.feng.xuehuiwang.utils.FileUtils;

import welbefen.model.DownloadInfoDianbo;

/**
 * 一个点播视频的下载任务，状态和进度都记在 DownloadInfoDianbo 里：
 * 100 等待，200 下载中，300 暂停，400 完成。
 * 视频的字节由 CC 点播下载器写入 video/<videoId>.mp4，start/end 随之更新。
 */
public class DownloadTask {
    private final DownloadInfoDianbo info;
    // 上次计算速度时的已下载字节数和时间
    private long lastStart;
    /**
     * uptimeMillis does not advance during deep sleep, so a gap that spans sleep counts as shorter
     * than wall time.
     */
    private long lastTime;

    public DownloadTask(DownloadInfoDianbo info) {
        this.info = info;
        this.lastStart = info.getStart();
        this.lastTime = SystemClock.uptimeMillis();
    }

    public DownloadInfoDianbo getDownloadInfo() {
        return info;
    }

    public int getStatus() {
        return info.getStatus();
    }

    public void start() {
        info.setStatus(200);
    }

    public void pause() {
        info.setStatus(300);
    }

    public void resume() {
        info.setStatus(200);
    }

    public void markWaiting() {
        info.setStatus(100);
    }

    public void cancel() {
        info.setStatus(300);
    }

    /**
     * 下载百分比 0~100
     */
    public double getProgress() {
        // start is the bytes done and end is the total. An end of 0 gives 0 instead of dividing; 5
        // MB of 20 MB gives 25.0.
        return info.getEnd() > 0 ? info.getStart() * 100.0 / info.getEnd() : 0;
    }

    public String getProgressText(Context context) {
        return FileUtils.formatSize(info.getStart()) + "/" + FileUtils.formatSize(info.getEnd());
    }

    /**
     * 距上次调用的平均速度
     */
    public String getSpeedText(Context context) {
        long now = SystemClock.uptimeMillis();
        long bytes = Math.max(0, info.getStart() - lastStart);
        // For example, 2,000,000 new bytes over 4,000 ms gives 500,000 bytes/s. A second call in
        // the same millisecond gives 0, and a count that went backwards counts as 0 bytes.
        long speed = now > lastTime ? bytes * 1000 / (now - lastTime) : 0;
        lastStart = info.getStart();
        lastTime = now;
        return FileUtils.formatSize(speed) + "/s";
    }
}
