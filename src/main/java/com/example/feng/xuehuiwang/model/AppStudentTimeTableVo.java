/*
 * Holds one timetable entry for a student as a Serializable object with plain fields, getters and
 * setters, and no logic. Each value is whatever the last setter call stored, and unset fields keep
 * Java defaults (0 for numbers, null for strings). No method checks its input or reads another
 * field, so callers decide every range and format.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class AppStudentTimeTableVo implements Serializable{

    /**
     * Fixed at 1L so a serialized instance still deserializes after compatible field changes;
     * changing it makes older serialized streams fail with InvalidClassException.
     */
    private static final long            serialVersionUID = 1L;
    /**
     * Start time kept as a long; its string counterpart liveStartTime is a separate field, and
     * nothing here keeps the two in step.
     */
    private long                         startTime;
    private int                          isAbsent;
    private String                       stuId;
    private String                       stuNickName;
    private String                       courseId;
    private String                       courseName;
    private String                       typeAlias;
    private String                       timeTableId;
    private String                       timeTableName;
    private String                       liveRoomId;
    private String teacherLogoUrl;
    private String teacherNickName;
    private String liveStartTime;
    /**
     * Plain int that is not computed from startTime or liveStartTime here, so whoever builds this
     * object must set it.
     */
    private int howLongStart;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the int stored by setAbsent, not a boolean, so callers decide what zero and nonzero
     * mean; the accessor pair is isAbsent/setAbsent rather than getIsAbsent/setIsAbsent.
     */
    public int isAbsent() {
        return isAbsent;
    }

    public void setAbsent(int absent) {
        isAbsent = absent;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuNickName() {
        return stuNickName;
    }

    public void setStuNickName(String stuNickName) {
        this.stuNickName = stuNickName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTypeAlias() {
        return typeAlias;
    }

    public void setTypeAlias(String typeAlias) {
        this.typeAlias = typeAlias;
    }

    public String getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(String timeTableId) {
        this.timeTableId = timeTableId;
    }

    public String getTimeTableName() {
        return timeTableName;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getTeacherLogoUrl() {
        return teacherLogoUrl;
    }

    public void setTeacherLogoUrl(String teacherLogoUrl) {
        this.teacherLogoUrl = teacherLogoUrl;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public int getHowLongStart() {
        return howLongStart;
    }

    public void setHowLongStart(int howLongStart) {
        this.howLongStart = howLongStart;
    }
}
