/*
 * Groups the ids, type code, timing values and local-playback details needed to start playback
 * into one serializable mutable record filled through setters. Because every field is a String or
 * a primitive, the whole object can go through Java serialization as it stands. toString joins the
 * fields into one readable line.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class PlayModel implements Serializable {
    private int lastPlayerTime;

    private String courseId;
    private String liveRoomId;
    private String liveId;

    /**
     * type holds an int code; this class defines no constants for it and accepts any value.
     */
    private int type;

    private String timeTableName;
    private String timeTableId;

    private String classUnitId;

    private String ccRecordId;
    /**
     * startTime is a long, unlike lastPlayerTime, which is an int; no conversion between them
     * happens in this class.
     */
    private long startTime;

    private String viewername;

    //本地播放的标识；
    private boolean localplay;

    /**
     * Set alongside localplay, but nothing here requires downloadId to be non-null when localplay
     * is true, so readers must check both.
     */
    private String downloadId;
    //课节排序字段
    private int sortIndex;

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getCcRecordId() {
        return ccRecordId;
    }

    public void setCcRecordId(String ccRecordId) {
        this.ccRecordId = ccRecordId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public boolean isLocalplay() {
        return localplay;
    }

    public void setLocalplay(boolean localplay) {
        this.localplay = localplay;
    }

    public String getViewername() {
        return viewername;
    }

    public void setViewername(String viewername) {
        this.viewername = viewername;
    }

    public int getLastPlayerTime() {
        return lastPlayerTime;
    }

    public void setLastPlayerTime(int lastPlayerTime) {
        this.lastPlayerTime = lastPlayerTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTimeTableName() {
        return timeTableName;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }

    public String getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(String timeTableId) {
        this.timeTableId = timeTableId;
    }

    public String getClassUnitId() {
        return classUnitId;
    }

    public void setClassUnitId(String classUnitId) {
        this.classUnitId = classUnitId;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, wrapping string fields in single quotes and printing
        // null references as the word null. sortIndex is the only field left out, and a new field
        // appears here only if added by hand.
        return "PlayModel{" +
                "lastPlayerTime=" + lastPlayerTime +
                ", courseId='" + courseId + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", type=" + type +
                ", timeTableName='" + timeTableName + '\'' +
                ", timeTableId='" + timeTableId + '\'' +
                ", classUnitId='" + classUnitId + '\'' +
                ", ccRecordId='" + ccRecordId + '\'' +
                ", startTime=" + startTime +
                ", viewername='" + viewername + '\'' +
                ", localplay=" + localplay +
                ", downloadId='" + downloadId + '\'' +
                '}';
    }
}
