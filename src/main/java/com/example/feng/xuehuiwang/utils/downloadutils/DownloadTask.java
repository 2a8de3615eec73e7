/*
 * Downloads one material over HTTP into a local file on a pool thread, resuming from a stored byte
 * offset when the total size is known, and reports each state change through a Handler to
 * registered listeners. start queues a DownloadThread, which streams 4 KB chunks into a
 * RandomAccessFile and posts numbered messages (0 start, 1 pause, 2 progress, 3 error, 4 done).
 * When retries are enabled, a failed attempt is retried up to maxRetries times. The handler stores
 * a status code on the material, saves it through MaterialDao for every message except progress,
 * and calls each callback. totalSize, downloadedSize, retryCount and the thread field are shared
 * between the task and its worker, and a finished archive is extracted on a separate thread.
 */
package com.example.feng.xuehuiwang.utils.downloadutils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ZipUtils;

import download.storage.DownloadPaths;
import download.storage.MaterialDao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadTask {
    private final Context context;
    private final String cacheDir;
    private DownloadThread thread;// 下载的线程
    private ThreadPoolExecutor executor;// 线程池
    private HashMap<String, DownLoadListener> callbacks;//回调
    private DownloadCompleteListener listener;
    /**
     * Controls two things: whether saveProgress writes to the database at all, and whether a
     * failed attempt is retried with the byte count kept, instead of failing at once with the
     * count reset to zero.
     */
    private boolean retryEnabled = false; // 暂停或失败后是否保留已有的进度
    private long totalSize = 0; // 下载文件的总大小
    private long downloadedSize = 0; // 已经下载的文件大小
    /**
     * The worker loop counts attempts here; setting it to maxRetries is how success, pause, cancel
     * and final failure make the loop exit.
     */
    private int retryCount = 0;// 当前重试次数
    private int maxRetries = 3;// 最大重试次数
    private boolean downloading = false; // 下载中
    private MaterialDao dao;
    private DownLoadMaterial material;

    /**
     * @param retryEnabled 是否允许重试
     */
    public DownloadTask(Context context, DownLoadMaterial material, ThreadPoolExecutor executor, boolean retryEnabled, boolean isSaveOnStart) {
        this.cacheDir = DownloadPaths.getDownloadTempDir();
        this.context = context;
        this.retryEnabled = retryEnabled;
        this.executor = executor;
        // Both counts come from the stored material, so a task rebuilt from a saved record resumes
        // at its old offset; a totalSize of 0 means the length is not yet known.
        this.totalSize = material.getTotalprogress();
        this.downloadedSize = material.getProgress();
        this.dao = MaterialDao.getInstance(context);
        this.callbacks = new HashMap<>();
        this.material = material;
        // The initial record is only written when retryEnabled is true, because saveProgress
        // ignores the call otherwise.
        if (isSaveOnStart) {
            saveProgress();
        }
    }

    public String getMaterialId() {
        return material.getMaterialId();
    }
    public void start() {
        // Only one worker runs per task, so a second start while one is active does nothing;
        // retryCount is reset so a task that used up its attempts can run again.
        if (thread == null) {
            retryCount = 0;
            downloading = true;
            // 通知：开始
            handler.sendEmptyMessage(0);
            thread = new DownloadThread();
            executor.execute(thread);
        }
    }

    public void stop() {
        if (thread != null) {
            downloading = false;
            // pause saves the offset and posts message 1. executor.remove only drops the thread if
            // it is still waiting in the queue; a running thread exits once its read loop sees
            // running turned false.
            thread.pause();
            executor.remove(thread);
            thread = null;
        }
    }

    public interface DownloadCompleteListener {
        void onComplete(String key);
    }


    /**
     * 添加回调，传入null时移除
     */
    public void putCallback(final String key, DownLoadListener c) {
        // A null callback unregisters the key; otherwise an earlier callback under the same key is
        // replaced.
        if (c == null) {
            removeCallback(key);
        } else {
            callbacks.put(key, c);
        }
    }

    /**
     * 移除回调
     */
    public void removeCallback(String key) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key);
        }
    }


    public void setListener(DownloadCompleteListener l) {
        listener = l;
    }

    public void destroy() {
        if (thread != null) {
            // Unlike pause, cancel posts no message and clears queued handler messages. The
            // record, the local file and, for archives, the extracted directory (the path up to
            // its last dot) are then deleted.
            thread.cancel();
            thread = null;
        }
        dao.deleteMaterial(material.getMaterialId());
        File file = new File(material.getMaterialLocalPath());
        if (file.exists()) {
            file.delete();
            String name = file.getAbsolutePath();
            if (FileUtils.isArchive(material.getMaterialPath())) {
                String newName = name.substring(0, name.lastIndexOf("."));
                File newFile = new File(newName);
                FileUtils.deleteFile(newFile);
            }
        }
    }

    /**
     * 获取下载任务对象，包含进度信息
     */
    public DownLoadMaterial getMaterialWithProgress() {
        // Writes the live byte count into the material so listeners see current progress; the same
        // object is returned each time.
        material.setProgress(downloadedSize);
        return material;
    }

    /**
     * 设置是否允许重试
     */
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /**
     * 保存下载状态和进度
     */
    private void saveProgress() {
        // With retries disabled nothing is persisted, so the stored record keeps whatever progress
        // it had before.
        if (retryEnabled) {
            material.setProgress(downloadedSize);
            dao.saveMaterial(material);
        }
    }


    private void notifyStarted() {
        if (!callbacks.isEmpty()) {
            final Iterator<DownLoadListener> iterator = callbacks.values()
                    .iterator();
            while (iterator.hasNext()) {
                final DownLoadListener next = iterator.next();
                next.onTaskStarted(getMaterialWithProgress());
            }
        }
    }

    private void notifyProgress() {
        if (!callbacks.isEmpty()) {
            final Iterator<DownLoadListener> iterator = callbacks.values()
                    .iterator();
            while (iterator.hasNext()) {
                final DownLoadListener next = iterator.next();
                // Progress uses the two-argument onTaskStarted overload, which sets it apart from
                // the start notice in notifyStarted.
                next.onTaskStarted(getMaterialWithProgress(), retryEnabled);
            }
        }
    }

    private void notifyPaused() {
        // Without retry support a pause discards the offset, so listeners see progress 0, and the
        // next start seeks to 0 and requests "bytes=0-".
        if (!retryEnabled) {
            downloadedSize = 0;
        }
        if (!callbacks.isEmpty()) {
            final Iterator<DownLoadListener> iterator = callbacks.values()
                    .iterator();
            while (iterator.hasNext()) {
                final DownLoadListener next = iterator.next();
                next.onTaskStopped(getMaterialWithProgress(), retryEnabled);
            }
        }
    }

    private void notifyError() {
        if (!callbacks.isEmpty()) {
            final Iterator<DownLoadListener> iterator = callbacks.values()
                    .iterator();
            while (iterator.hasNext()) {
                final DownLoadListener next = iterator.next();
                next.onTaskStopped(getMaterialWithProgress());
            }
        }
    }

    private void notifyFinished() {
        if (!callbacks.isEmpty()) {
            final Iterator<DownLoadListener> iterator = callbacks.values()
                    .iterator();
            while (iterator.hasNext()) {
                final DownLoadListener next = iterator.next();
                // The broadcast is sent once for each registered callback inside this loop, and
                // not at all when no callback is registered.
                Intent intent=new Intent("com.example.feng.xuehuiwang.activity.activity.my.NewActDownload");
                context.sendBroadcast(intent);
                next.onTaskCompleted(getMaterialWithProgress());
            }
        }

        if (listener != null) {
            listener.onComplete(material.getMaterialId());
        }
        // Extraction runs on its own thread so the handler's thread is not blocked; any exception
        // is only printed and status 4 stays in place.
        if (FileUtils.isArchive(material.getMaterialPath())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("iszpping1");
                    try {
                        LogUtils.logWithTag("TAG","sqlDownLoadInfo="+material.getMaterialLocalPath()+";getMaterialPath.get()" +
                                ""+material.getMaterialPath());
                        // Example: "/x/a.zip" extracts into "/x/a"; a path with no dot gets "1"
                        // appended, so "/x/a" extracts into "/x/a1".
                        if (material.getMaterialLocalPath().lastIndexOf(".")==-1){
                            ZipUtils.extract(material.getMaterialLocalPath(),
                                    material.getMaterialLocalPath()+1);
                        }else {
                            ZipUtils.extract(material.getMaterialLocalPath(),
                                    material.getMaterialLocalPath().substring(0,
                                            material.getMaterialLocalPath().lastIndexOf(".")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        LogUtils.log("iszipping2");
                    }
                    LogUtils.log("iszipping3");
                }
            }).start();
        }
    }


    // 处理下载状态消息：0 开始，1 暂停，2 进度，3 出错，4 完成
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler was built with the no-argument constructor, so it runs on the Looper of
            // the thread that created the task, and every notify call and listener call happens
            // there. Progress messages (2) only change the status in memory; the offset reaches
            // the database only through saveProgress.
            if (msg.what == 0) {
                material.setStatus(2);
                dao.saveMaterial(material);
                notifyStarted();
            } else if (msg.what == 1) {
                material.setStatus(1);
                dao.saveMaterial(material);
                notifyPaused();
            } else if (msg.what == 2) {
                material.setStatus(2);
                notifyProgress();
            } else if (msg.what == 3) {
                material.setStatus(3);
                dao.saveMaterial(material);
                notifyError();
            } else if (msg.what == 4) {
                LogUtils.log("saveDownLoadInfo=" + "TASK_SUCCESS");
                material.setStatus(4);
                dao.saveMaterial(material);
                notifyFinished();
            }
        }
    };

    class DownloadThread extends Thread {
        private URL url;// 地址
        private HttpURLConnection connection;// 连接地址
        private RandomAccessFile file;// 写入的本地文件
        private InputStream inputStream;// 读取网络数据
        private int progress = -1;// 上次通知的进度百分比
        private boolean running = true;  // 控制是否继续下载，暂停或取消时该值会被置为false

        public DownloadThread() {
        }

        @Override
        public void run() {
            // Each pass is one HTTP attempt. A retryable failure leaves retryCount below
            // maxRetries, so the next pass reconnects and resumes from downloadedSize.
            while (retryCount < maxRetries) {
                try {
                    LogUtils.log("saveDownLoadInfo--" + "downloadtimes==" + retryCount + "fileSize" + "=" + totalSize);
                    // 当前已经下载的大小等于总大小
                    if (downloadedSize == totalSize && totalSize > 0) {
                        downloading = false;
                        Message msgs = new Message();
                        msgs.what = 2;
                        msgs.arg1 = 100;
                        handler.sendMessage(msgs);
                        retryCount = maxRetries;
                        thread = null;
                        return;
                    }
                    url = new URL(material.getMaterialPath());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(10 * 1000);
                    // No known length means a fresh download: preallocateFile reads the length
                    // from the response and sizes the file.
                    if (totalSize < 1) {
                        preallocateFile();
                    } else {
                        File appFile = FileUtils.getAppCategoryFile(context, 3,material.getMaterialName());
                        if (appFile.exists()) {
                            // 从已下载的位置继续写入
                            file = new RandomAccessFile(appFile.getAbsolutePath(), "rwd");
                            file.seek(downloadedSize);
                            // The Range header asks for bytes from the stored offset onward, e.g.
                            // offset 3000 gives "bytes=3000-". The file pointer was moved to the
                            // same offset so the bytes land in place.
                            connection.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
                        } else {
                            // A stored offset means nothing without the file, so both counts are
                            // cleared and saved before starting over.
                            totalSize = 0;
                            downloadedSize = 0;
                            saveProgress();
                            preallocateFile();
                        }
                    }
                    // 连接服务器获取数据
                    inputStream = connection.getInputStream();
                    // 定义每次读取的长度
                    byte[] buffer = new byte[1024 * 4];
                    // 读取数据
                    int len = 0;
                    // read runs before running is checked, so after a pause the chunk just read is
                    // neither written nor counted, and downloadedSize stays equal to the bytes
                    // written.
                    while ((len = inputStream.read(buffer)) != -1 && running) {
                        // 写入，
                        file.write(buffer, 0, len);
                        downloadedSize += len;
                        // 计算下载进度
                        int p = totalSize > 0 ? (int) ((downloadedSize * 100) / totalSize) : 0;
                        if (p > progress) {
                            progress = p;
                            handler.sendEmptyMessage(2);
                        }
                    }

                    // When the server sent no length, the end of the stream defines the size,
                    // which makes the equality check below succeed.
                    if (totalSize < 1 && running) {
                        totalSize = downloadedSize;
                        material.setTotalprogress(totalSize);
                    }
                    // 下载完成
                    if (downloadedSize == totalSize) {
                        LogUtils.log("下载完成");
                        handler.sendEmptyMessage(4);
                        thread = null;
                        downloading = false;
                    } else if (running) {
                        // A stream that ends early while still running is turned into an exception
                        // so it goes through the retry logic.
                        throw new IOException("stream ended before the full size was received");
                    }
                    // Reached after success or after a pause; either way the loop must end.
                    retryCount = maxRetries;
                } catch (Exception e) {
                    // Exceptions after a pause or cancel end the loop quietly; pause has already
                    // posted its own message.
                    if (running) {
                        if (retryEnabled) {
                            retryCount++;
                            if (retryCount >= maxRetries) {
                                // The offset is saved only with a known total, because resuming
                                // needs totalSize > 0; otherwise the next start sizes the file
                                // again.
                                if (totalSize > 0) {
                                    saveProgress();
                                }
                                executor.remove(thread);
                                thread = null;
                                downloading = false;
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Without retries the byte count is dropped at once and a single error
                            // is reported.
                            downloadedSize = 0;
                            retryCount = maxRetries;
                            downloading = false;
                            thread = null;
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        retryCount = maxRetries;
                    }
                    e.printStackTrace();
                } finally {
                    // Each resource is closed in its own try, so a failure closing one still lets
                    // the others close.
                    try {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (file != null) {
                            file.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * 暂停下载
         */
        public void pause() {
            running = false;
            retryCount = maxRetries;  // 避免重试
            // 立即保存进度
            if (totalSize > 0) {
                saveProgress();
            }
            // 通知：暂停中
            handler.sendEmptyMessage(1);
        }

        /**
         * 取消下载
         */
        public void cancel() {
            running = false;
            retryCount = maxRetries;  // 避免重试
            // A null token removes every queued message of this handler, including start and
            // progress messages not yet delivered.
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * 先按文件总大小设置本地文件长度
         */
        private void preallocateFile() throws Exception {
            // 获取文件的总大小
            long fileSize = connection.getContentLength();
            // A length of -1 means the size is unknown. In that case the file is opened empty and
            // totalSize stays 0 until the stream ends.
            File appFile = FileUtils.getAppCategoryFile(context, 3,material.getMaterialName());
            // 打开本地文件
            file = new RandomAccessFile(appFile.getAbsolutePath(), "rwd");
            // getContentLength returns an int, and -1 when the size is unknown. With a positive
            // length the file is sized up front, the total is stored, and it is saved only while
            // the worker is still running.
            if (fileSize > 0) {
                // 设置本地文件大小
                file.setLength(fileSize);
                material.setTotalprogress(fileSize);
                totalSize = fileSize;
                if (running) {
                    saveProgress();
                }
            } else {
                // Truncating to 0 also drops stale bytes left at the same path by an earlier
                // attempt, and downloadedSize is reset to match.
                file.setLength(0);
                downloadedSize = 0;
            }
        }
    }
}
