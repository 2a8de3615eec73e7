/*
 * Plain holder for the values used to open the playback page: record, room, class-unit and video
 * ids, a start time and a current time, a viewer name and a success flag. Each has a paired getter
 * and setter, and there is no logic.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * 点击 直播/录播课视频 调取接口获取 跳转直播播放页面的参数配置
 */

public class ToLiveVideoPlayPageData implements Serializable {
    /**
     * The class declares no serialVersionUID, so the JVM computes one from the class structure.
     * Adding or changing members changes that value and stops instances serialized before the
     * change from being read back.
     */
    private String ccRecordId;
    // 直播/录像
    private int sortIndex;
    private long startTime;
    /**
     * Kept alongside startTime as a separate long; the class never compares the two.
     */
    private long nowTime;

    /**
     * Primitive, so a newly built instance reports isSuccess() as false until the setter is
     * called.
     */
    private boolean success;
    private String specRoomId;
    private String specVideoId;
    private String liveRoomId; // 直播 房间id
    private String classUnitId; // 直播 课次间隔id
    private String videoId;
    private String viewername;// CC直播播放器，观看者名称

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getCcRecordId() {
        return ccRecordId;
    }

    public void setCcRecordId(String ccRecordId) {
        this.ccRecordId = ccRecordId;
    }

    public String getSpecRoomId() {
        return specRoomId;
    }

    public void setSpecRoomId(String specRoomId) {
        this.specRoomId = specRoomId;
    }


    public String getSpecVideoId() {
        return specVideoId;
    }

    public void setSpecVideoId(String specVideoId) {
        this.specVideoId = specVideoId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getClassUnitId() {
        return classUnitId;
    }

    public void setClassUnitId(String classUnitId) {
        this.classUnitId = classUnitId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getViewername() {
        return viewername;
    }

    public void setViewername(String viewername) {
        this.viewername = viewername;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
