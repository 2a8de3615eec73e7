/*
 * Callbacks through which one Downloader reports a download: progress for each written chunk, then
 * success or error, each followed by the matching handleStatus, plus the pause and cancel notices.
 */
package fetch;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

/**
 * Downloader 的回调，全部在下载线程上调用。
 */
public interface DownloadListener {
    /**
     * 下载进度：已下载字节数、总字节数、文件名
     */
    void handleProcess(long finished, long total, String fileName);

    /**
     * 下载完成：文件长度、文件名。随后还会以 400 调用 handleStatus。
     */
    void onSuccess(long fileLength, String fileName);

    /**
     * 下载出错，之后状态为 500
     */
    void onError(DWLiveException e, int errorType);

    /**
     * 状态变化：200 下载中，300 暂停，400 完成，500 出错
     */
    void handleStatus(String fileName, int status);

    /**
     * Downloader.cancel calls this on the thread that called cancel, with status already set to
     * 300. No handleStatus call follows.
     */
    void handleCancel(String fileName);
}
