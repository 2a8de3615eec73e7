/*
 * Holds the state of one download record as a plain mutable bean: its source url and file name,
 * the student, course, timetable entry and room it belongs to, how far it has got, and its status
 * code. DownloadTask reads and writes it while downloading, unzipping and checking files, and
 * passes the whole object to DownloadDatabase to persist it. The setters for url, file name,
 * start, end and status return this so calls can be chained; the other setters return void. No
 * field is checked or given a default beyond Java's zero and null.
 */
package download;

import com.example.feng.xuehuiwang.model.CCRecordsTime;

import java.util.Date;
import java.util.List;

/**
 * start and end are byte counts. DownloadTask copies the downloader's progress into start and the
 * file length into end, and once a download reports status 400 start is set equal to end.
 */
public class DownloadInfo {
    // 下载url
    private String downloadUrl;
    // 文件名
    private String fileName;
    // 开始 字节
    private long start;
    //结束字节
    private long end;
    //状态
    private int status;

    //下载的创建的时间
    private Date createTime;

    private Date videoStartTime;
    //下载id
    private String downloadId;
    //学生姓名
    private String stuName;
    //学生id
    private String stuId;
    //课程id
    private String courseId;
    //课时id
    private String timetableId;
    //直播间id
    private String roomId;
    //cc直播回播的id
    private String ccRecordId;
    //开始上课时间，结束上课时间
    private List<CCRecordsTime> studyRecords;
    //当前已播放到的时间
    private CCRecordsTime studyRecord;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTimetableId() {
        return timetableId;
    }

    public void setTimetableId(String timetableId) {
        this.timetableId = timetableId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCcRecordId() {
        return ccRecordId;
    }

    public void setCcRecordId(String ccRecordId) {
        this.ccRecordId = ccRecordId;
    }

    public Date getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(Date videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DownloadInfo setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public long getStart() {
        return start;
    }

    /**
     * Returns this so progress updates can chain, as in
     * info.setStatus(s).setStart(end).setEnd(end).
     */
    public DownloadInfo setStart(long start) {
        this.start = start;
        return this;
    }

    public long getEnd() {
        return end;
    }

    public DownloadInfo setEnd(long end) {
        this.end = end;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is a bare int code whose values are chosen by DownloadTask and its helpers; this
     * class accepts any value.
     */
    public DownloadInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public CCRecordsTime getStudyRecord() {
        return studyRecord;
    }

    /**
     * studyRecord holds the single current playback point, kept separate from the studyRecords
     * list.
     */
    public void setStudyRecord(CCRecordsTime studyRecord) {
        this.studyRecord = studyRecord;
    }

    @Override
    public String toString() {
        // Lists every field. Nested dates and records print through their own toString, and null
        // fields print as the text null.
        return "DownloadInfo{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", status=" + status +
                ", createTime=" + createTime +
                ", videoStartTime=" + videoStartTime +
                ", downloadId='" + downloadId + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuId='" + stuId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", timetableId='" + timetableId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", ccRecordId='" + ccRecordId + '\'' +
                ", studyRecords=" + studyRecords +
                ", studyRecord=" + studyRecord +
                '}';
    }
}
