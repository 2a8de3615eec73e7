/*
 * Streams one URL into a local file on a thread of its own, resuming from the file's current
 * length with an HTTP Range request. start, pause and cancel bump a generation counter under the
 * object lock. The download thread checks that counter before every write and before reporting, so
 * a thread from an earlier start stops quietly once it has been superseded. Progress, success and
 * error reach the listener from the download thread, while pause and cancel notify from the
 * caller's thread. start and end are the byte counters that list screens read to show progress.
 */
package fetch;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件到本地，可暂停，继续时用 Range 从已下载的位置接着下载。
 * 状态：100 等待，200 下载中，300 暂停，400 完成，500 出错。
 */
public class Downloader {
    private final DownloadListener listener;
    private final File file;
    private final String url;
    private final String fileName;

    /**
     * Written from both the caller's thread and the download thread, so it is volatile. setStatus
     * can overwrite it from outside without touching the generation.
     */
    private volatile int status = 100;
    // start 为已下载的字节数，end 为文件总长度
    private volatile long start;
    private volatile long end;
    // 每次 start/pause/cancel 加一，旧的下载线程见到变化就停止写入
    private int generation;
    /**
     * The most recently started download thread. start only looks at it to tell whether a download
     * is still running.
     */
    private Thread thread;

    public Downloader(DownloadListener listener, File file, String url, String fileName) {
        this.listener = listener;
        this.file = file;
        this.url = url;
        this.fileName = fileName;
        // A partial file left by an earlier run counts as already downloaded, so progress shows
        // correctly before the download starts.
        this.start = file.exists() ? file.length() : 0;
    }

    /**
     * 开始或继续下载；正在下载时不做任何事
     */
    public synchronized void start() {
        // Only a live thread in state 200 blocks a restart. After a pause the old thread may still
        // be alive, but the new generation makes it stop at its next write.
        if (thread != null && thread.isAlive() && status == 200) {
            return;
        }
        status = 200;
        // Each thread captures its own generation. Any later start, pause or cancel makes this
        // value stale.
        final int gen = ++generation;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(gen);
            }
        }, "fetch-" + fileName);
        thread.start();
    }

    /**
     * The listener is called outside the lock, so a callback that calls back into this object
     * cannot deadlock against the download thread.
     */
    public void pause() {
        synchronized (this) {
            generation++;
            status = 300;
        }
        listener.handleStatus(fileName, 300);
    }

    /**
     * Same as pause, status 300 included. Only the callback differs, and the partial file stays on
     * disk.
     */
    public void cancel() {
        synchronized (this) {
            generation++;
            status = 300;
        }
        listener.handleCancel(fileName);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets the status without changing the generation, so a running thread keeps writing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /**
     * Takes the same lock as start, pause and the write loop, so it sees the latest generation.
     */
    private synchronized boolean current(int gen) {
        return gen == generation;
    }

    /**
     * Runs on the download thread. Errors from any step, including a bad Content-Range, end in the
     * catch block, which reports only if this generation is still current.
     */
    private void download(int gen) {
        HttpURLConnection connection = null;
        int code = 0;
        try {
            // The file length is read again here, not taken from the constructor, because an
            // earlier thread may have written more since.
            long offset = file.exists() ? file.length() : 0;
            // Skips the request when a known total has already been reached. For example, offset
            // 10000 with end 10000 reports success without any network call.
            if (end > 0 && offset >= end) {
                start = end;
                finish(gen);
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            // With offset 4096 the header is "bytes=4096-", which asks for everything from that
            // byte to the end.
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                // Content-Range: bytes 4096-9999/10000
                String range = connection.getHeaderField("Content-Range");
                // The total is the number after the last '/'. A missing header makes range null,
                // and the resulting exception becomes an error report.
                end = Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            } else if (code == HttpURLConnection.HTTP_OK) {
                // 服务器不支持断点，从头下载
                offset = 0;
                // getContentLength returns -1 when the length is unknown. The check after the loop
                // then treats whatever was read as the whole file.
                end = connection.getContentLength();
            } else {
                throw new IOException("HTTP " + code);
            }
            // Creates the parent directories before the file is opened.
            file.getParentFile().mkdirs();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = connection.getInputStream();
            try {
                // Truncating to offset drops any bytes past the resume point. On a 200 reply
                // offset is 0, so the partial file is emptied before the full body is written.
                out.setLength(offset);
                out.seek(offset);
                start = offset;
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checking the generation and writing happen in one lock, so once pause or
                    // cancel returns, this thread writes no further bytes.
                    synchronized (this) {
                        if (gen != generation) {
                            // A superseded thread returns without reporting anything. The finally
                            // blocks still close the streams and the connection.
                            return;
                        }
                        out.write(buffer, 0, len);
                        start += len;
                    }
                    // Reported outside the lock. With an unknown length, end is -1 here until the
                    // loop finishes.
                    listener.handleProcess(start, end, fileName);
                }
            } finally {
                in.close();
                out.close();
            }
            // For an unknown length (end -1 or 0), the bytes received become the total.
            if (end <= 0) {
                end = start;
            }
            // A short body, such as 6000 of 10000 bytes, is reported as an error and status
            // becomes 500. The partial file is kept, so the next start resumes from 6000.
            if (start != end) {
                throw new IOException("incomplete: " + start + "/" + end);
            }
            finish(gen);
        } catch (Exception e) {
            // An exception in a superseded thread, for example one caused by the connection being
            // cut after a pause, is not reported.
            if (current(gen)) {
                status = 500;
                // code is still 0 when the failure came before a response, such as a timeout or a
                // bad URL. Otherwise it carries the HTTP status.
                listener.onError(new DWLiveException(code, String.valueOf(e.getMessage())), code);
                listener.handleStatus(fileName, 500);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reports completion only for the current generation. onSuccess comes first, then handleStatus
     * with 400.
     */
    private void finish(int gen) {
        if (!current(gen)) {
            return;
        }
        status = 400;
        listener.onSuccess(end, fileName);
        listener.handleStatus(fileName, 400);
    }
}
