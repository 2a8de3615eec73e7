/*
 * Carries one course's exam-period record with its loop start and end times, plus a nested list of
 * further records of the same type in loopNumList, so one object can stand for a whole set of loop
 * periods. All fields are plain state with no checks between them.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

public class CourseClassNumVo implements Serializable{
    private static final long serialVersionUID = 1L;

    private String courseId;         //课程ID

    private String examtimeId;                              //考期ID

    private int examtimeName;                                 //当前考期

    /**
     * Kept as an int code rather than a boolean; this class gives no meaning to its values.
     */
    private int loopNum;//是否轮训标示

    public long getLoopNumStartDate() {
        return loopNumStartDate;
    }

    public void setLoopNumStartDate(long loopNumStartDate) {
        this.loopNumStartDate = loopNumStartDate;
    }

    private long loopNumStartDate; //轮训时间（开始时间）

    private long loopNumEndDate;          //轮训时间（结束时间）

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getExamtimeId() {
        return examtimeId;
    }

    public void setExamtimeId(String examtimeId) {
        this.examtimeId = examtimeId;
    }

    public int getExamtimeName() {
        return examtimeName;
    }

    public void setExamtimeName(int examtimeName) {
        this.examtimeName = examtimeName;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }

    public long getLoopNumEndDate() {
        return loopNumEndDate;
    }

    public void setLoopNumEndDate(long loopNumEndDate) {
        this.loopNumEndDate = loopNumEndDate;
    }

    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly;
     * it is null when no nested records were set.
     */
    List<CourseClassNumVo> loopNumList;

    public List<CourseClassNumVo> getLoopNumList() {
        return loopNumList;
    }

    public void setLoopNumList(List<CourseClassNumVo> loopNumList) {
        this.loopNumList = loopNumList;
    }
}
