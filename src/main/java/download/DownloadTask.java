/*
 * Drives one download record through fetching, unzipping and an encryption check, keeping a
 * DownloadInfo and the database in step. applyInfo must be called first: it stores the info and
 * derives the local file from the download id, and the other methods assume both exist. A
 * Downloader fetches the file and an Unzipper extracts it into a directory derived from that file;
 * their listeners write status and byte counts back into the info and persist them. update polls
 * both helpers to copy live status and progress into the info, and setStatus pushes a status the
 * other way.
 */
package download;

import android.util.Log;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.FileXorGuard;

import java.io.File;
import java.io.IOException;

import fetch.DownloadListener;
import fetch.Downloader;
import privefen.util.DownloadPathUtil;
import privefen.util.FileUtil;
import privefen.util.Unzipper;
import startup.DownloadDatabase;

public class DownloadTask {
    /**
     * Bytes gained between the last two calls to update, and the start value seen at the previous
     * call.
     */
    long startDelta;
    long lastStart;

    //downloadFile
    File downloadFile;
    //下载的具体内容
    DownloadInfo info;
    //负责下载的类
    Downloader downloader;
    //负责解压缩的类
    Unzipper unzipper;

    /**
     * 设置下载信息，并根据状态继续下载或解压
     */
    public void applyInfo(DownloadInfo info) {
        this.info = info;
        ensureDownloadFile();

        // Status 200 resumes downloading. Any status below 12, or 400, goes to unzipping instead.
        // Any other status leaves both helpers uncreated.
        if (info.getStatus() == 200) {
            startDownload();
        } else if (info.getStatus() < 12 || info.getStatus() == 400) {
            ensureUnzipper();
            unzipper.setStatus(info.getStatus());
            verifyFile();
        }
    }

    /**
     * 获取下载信息
     */
    public DownloadInfo getInfo() {
        return info;
    }

    /**
     * 如果downloader 不存在，创建它
     */
    public void ensureDownloader() {
        ensureDownloadFile();
        if (downloader == null) {
            downloader = new Downloader(new DownloadListener() {
                @Override
                public void handleProcess(long finished, long total, String md5) {

                }

                @Override
                public void onSuccess(long fileLength, String md5) {
                    // On success the file length becomes the end value, and status 100 is passed
                    // to the database with the info.
                    DownloadTask.this.info.setEnd(fileLength);
                    DownloadDatabase.getInstance(MyApp.getContext()).updateLiveDownloadStatus(DownloadTask.this.info, 100);
                }

                @Override
                public void onError(DWLiveException e, int errorType) {

                }

                @Override
                public void handleStatus(String stuId, int status) {
                    // On status 400, start is moved up to end so progress reads as full, and the
                    // info is saved with status 400.
                    if (status == 400) {
                        DownloadTask.this.info.setStart(DownloadTask.this.info.getEnd()).setStatus(400);
                        DownloadDatabase.getInstance(MyApp.getContext()).updateLiveDownloadInfo(DownloadTask.this.info);
                    }
                }

                @Override
                public void handleCancel(String msg) {

                }
            }, downloadFile, info.getDownloadUrl(), info.getFileName());

            // A length known from an earlier run is passed on; with end 0 the downloader keeps its
            // own end value.
            if (info.getEnd() > 0) {
                downloader.setEnd(info.getEnd());
            }
        }
        // Also creates the unzipper, so after this call both helpers are non-null, which setStatus
        // relies on.
        ensureUnzipper();
    }

    /**
     * 如果解压器不存在，创建它
     */
    public void ensureUnzipper() {
        if (unzipper == null) {
            // Needs downloadFile already set, so applyInfo must have run first.
            String dir = FileUtil.getUnzipDir(downloadFile);
            Log.e("TAG", "createUnziper  dir=" + dir + "downloadFile=" + downloadFile.getName());
            unzipper = new Unzipper(new Unzipper.UnzipListener() {
                @Override
                public void onUnzipFinish() {
                    // Status 12 is saved as soon as extraction ends. checkEncryption then replaces
                    // it with 16 or 17, and the unzipper is synced to that final value.
                    DownloadTask.this.info.setStatus(12);
                    DownloadTask.this.unzipper.setStatus(12);
                    DownloadDatabase.getInstance(MyApp.getContext()).updateLiveDownloadInfo(DownloadTask.this.info);

                    checkEncryption();
                    DownloadTask.this.unzipper.setStatus(DownloadTask.this.info.getStatus());

                }

                @Override
                public void onError(IOException e) {
                    Log.e("TAG", "onErrore.getmessaeg=" + e.getMessage());
                }
            }, downloadFile, dir);
        }
    }

    /**
     * Status 15 is set while checking but never persisted. Only the final 16, when xorPath is
     * true, or 17 is written.
     */
    public void checkEncryption() {
        Log.e("TAG", "downloadFilePath=" + downloadFile.getAbsolutePath());
        //检测加密
        info.setStatus(15);
        String path = FileUtil.getUnzipDir(downloadFile);
        boolean encrypt = FileXorGuard.getInstance().xorPath(path);
        Log.e("TAG", "encrypt=" + encrypt);
        if (encrypt) {
            info.setStatus(16);
        } else {
            info.setStatus(17);
        }
        DownloadDatabase.getInstance(MyApp.getContext()).updateLiveDownloadInfo(DownloadTask.this.info);
    }

    /**
     * 创建下载文件
     */
    private void ensureDownloadFile() {
        if (downloadFile == null) {
            downloadFile = DownloadPathUtil.getDownloadFile(1, info.getDownloadId());
        }
    }

    // region 下载操作

    /**
     * 删除下载文件并重置进度
     */
    public void reset() {
        // Does not restart the fetch: it only deletes the local file, zeroes start and saves
        // status 100, leaving the extracted directory in place.
        downloadFile.delete();
        if (downloader == null) {
            ensureDownloader();
        }
        info.setStart(0);
        info.setStatus(100);
        DownloadDatabase.getInstance(MyApp.getContext()).updateLiveDownloadInfo(info);
    }

    /**
     * 开始下载操作
     */
    public void startDownload() {
        if (downloader == null) {
            ensureDownloader();
        }
        downloader.start();
    }

    /**
     * 暂停下载操作
     */
    public void pauseDownload() {
        if (downloader != null) {
            downloader.pause();
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        if (downloader != null) {
            downloader.cancel();
        }
        ensureDownloadFile();
        // The file and the extracted directory are deleted on a new thread after the downloader
        // has been cancelled, so the caller does not wait for the disk work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadTask.this.downloadFile.delete();
                FileUtils.deleteFile(new File(FileUtil.getUnzipDir(downloadFile)));
            }
        }).start();
    }

//endregion

    /**
     * 同步下载状态
     */
    public void update() {
        // Once a record reaches 16, its info is no longer overwritten from the helpers.
        if (info.getStatus() == 16) {
            return;
        }
        if (downloader != null) {
            // After the fetch reports 400, the unzipper's status becomes the record's status.
            if (downloader.getStatus() == 400) {
                info.setStatus(unzipper.getStatus())
                        .setStart(downloader.getEnd())
                        .setEnd(downloader.getEnd());
            } else {
                info.setStatus(downloader.getStatus());
                long start = downloader.getStart();
                // Example: lastStart 1000 and start 1500 give a delta of 500. After a reset start
                // falls to 0, and the negative delta is clamped to 0.
                startDelta = start - lastStart;
                if (startDelta < 0) {
                    startDelta = 0;
                }
                info.setStart(start);
                lastStart = start;
                info.setEnd(downloader.getEnd());

            }
        } else if (unzipper != null) {
            info.setStatus(unzipper.getStatus());
        }
    }

    /**
     * 设置状态
     */
    public void setStatus(int status) {
        info.setStatus(status);
        if (downloader == null) {
            ensureDownloader();
        }
        // Codes below 100 go to the unzipper while the downloader is held at 400. Codes from 100
        // up go to the downloader, and the unzipper is put back to 10.
        if (status < 100) {
            downloader.setStatus(400);
            unzipper.setStatus(status);
        } else {
            downloader.setStatus(status);
            unzipper.setStatus(10);
        }
    }

    /**
     * 获取start
     */
    public long getStart() {
        return info.getStart();
    }

    /**
     * getEnd
     */
    public long getEnd() {
        return info.getEnd();
    }

    /**
     * 获取内部的status
     */
    public int getStatus() {
        return info.getStatus();
    }

    /**
     * 获取文件名
     */
    public String getFileName() {
        return info.getFileName();
    }

    /**
     * 下载的url地址
     */
    public String getDownloadUrl() {
        return info.getDownloadUrl();
    }

    /**
     * 下载内容的id
     */
    public String getDownloadId() {
        return info.getDownloadId();
    }

    /**
     * 获取下载的速率
     */
    public long getStartDelta() {
        return startDelta;
    }

    /**
     * 校验文件是否存在然后进行下一步
     */
    public void verifyFile() {
        if (unzipper == null) {
            ensureUnzipper();
        }
        // A missing archive cannot be unzipped, so the record is reset to download again from byte
        // 0.
        if (downloadFile.exists()) {
            unzipper.unzip();
        } else {
            reset();
        }
    }
}
