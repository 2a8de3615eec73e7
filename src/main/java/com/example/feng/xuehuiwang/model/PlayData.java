/*
 * Carries playback progress for one session as a mutable record of ids, a type code, positions and
 * times, read and written only through its accessor pairs. Unlike PlayModel, it does not implement
 * Serializable.
 */
package com.example.feng.xuehuiwang.model;

public class PlayData {

    private String ccRecordId;
    /**
     * totalTime is an int while totalPosition is a long; the class does no conversion or
     * consistency check between them or against position.
     */
    private int totalTime;
    private long totalPosition;
    /**
     * The field name starts with a capital letter, yet its accessors are still named getCourseId
     * and setCourseId.
     */
    private String CourseId;
    private int recordType;
    private int position;
    private String updateTime;
    private String courseTeachType;
    private String videoId;
    private String liveroomId;
    private String liveId;

    public String getCcRecordId() {
        return ccRecordId;
    }

    public void setCcRecordId(String ccRecordId) {
        this.ccRecordId = ccRecordId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalPosition() {
        return totalPosition;
    }

    public void setTotalPosition(long totalPosition) {
        this.totalPosition = totalPosition;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        // Java names are case sensitive, so CourseId here is the field and courseId the parameter;
        // no this prefix is needed to tell them apart.
        CourseId = courseId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCourseTeachType() {
        return courseTeachType;
    }

    public void setCourseTeachType(String courseTeachType) {
        this.courseTeachType = courseTeachType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLiveroomId() {
        return liveroomId;
    }

    public void setLiveroomId(String liveroomId) {
        this.liveroomId = liveroomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
