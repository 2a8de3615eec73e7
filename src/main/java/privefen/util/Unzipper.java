/*
 * Unzips one offline package on a new background thread and reports the outcome through
 * UnzipListener on the main thread. Status moves from 10 to 11 when unzip is called, then to 12 or
 * 13 just before the matching callback runs.
 */
package privefen.util;

import android.os.Handler;
import android.os.Looper;

import com.example.feng.xuehuiwang.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

/**
 * 把离线包解压到目录。
 * 状态：10 等待解压，11 解压中，12 解压完成，13 解压失败。
 */
public class Unzipper {
    public interface UnzipListener {
        void onUnzipFinish();

        void onError(IOException e);
    }

    private final UnzipListener listener;
    private final File src;
    private final String destDir;
    /**
     * Volatile because unzip sets it on the caller's thread while the result is set on the main
     * thread.
     */
    private volatile int status = 10;

    public Unzipper(UnzipListener listener, File src, String destDir) {
        this.listener = listener;
        this.src = src;
        this.destDir = destDir;
    }

    /**
     * 解压在后台线程进行，结果在主线程回调
     */
    public void unzip() {
        // Set before the thread starts, so a status read right after unzip already sees 11.
        status = 11;
        // Created with the main looper explicitly, so unzip can be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipUtils.extract(src.getAbsolutePath(), destDir);
                    // The result is posted instead of called directly, so listeners run on the
                    // main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The status changes on the main thread first, so a listener that
                            // reads it sees 12.
                            status = 12;
                            listener.onUnzipFinish();
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            status = 13;
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "unzip-" + src.getName()).start();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets callers reset or force the status. It does not start or stop extraction.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
