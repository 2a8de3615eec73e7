/*
 * Holds one download record, built through one of two constructors; the six-argument form sets
 * definition to 0. Only status can change after construction, so a record moves between waiting,
 * running, paused and done in place while its other values stay as given.
 */
package welbefen.model;

import java.util.Date;

/**
 * 点播视频下载记录，对应 downloadinfo 表的一行。
 * status：100 等待，200 下载中，300 暂停，400 完成；start/end 为已下载字节数和总字节数。
 */
public class DownloadInfoDianbo {
    private String videoId;
    private String title;
    private int status;
    /**
     * start and end are both byte counts, so progress is start divided by end, e.g. 25 MB of 100
     * MB is a quarter.
     */
    private long start;
    private long end;
    private Date createTime;
    private int definition;

    public DownloadInfoDianbo(String videoId, String title, int status, long start, long end, Date createTime) {
        this(videoId, title, status, start, end, createTime, 0);
    }

    public DownloadInfoDianbo(String videoId, String title, int status, long start, long end, Date createTime, int definition) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.start = start;
        this.end = end;
        this.createTime = createTime;
        this.definition = definition;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDefinition() {
        return definition;
    }
}
