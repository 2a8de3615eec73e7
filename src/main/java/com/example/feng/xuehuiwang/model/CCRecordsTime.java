/*
 * Holds the start and end of one offline-playback study span, with a setter for each. toString
 * prints both, for example CCRecordsTime{startTime=1000, endTime=5000}.
 */
package com.example.feng.xuehuiwang.model;

/**
 * 一次离线回放的学习时段（毫秒时间戳），随 CCRecords 上传
 */
public class CCRecordsTime {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "CCRecordsTime{startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
