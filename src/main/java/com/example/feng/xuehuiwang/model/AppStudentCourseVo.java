/*
 * Holds one course row of the student's list with getters only and no setters. The class is just a
 * carrier for values read elsewhere.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * One of the student's own courses on the study-centre tab. Serializable, because the list goes
 * into an Intent extra.
 */
public class AppStudentCourseVo implements Serializable {

    /**
     * Fixed, so a list put into an Intent still deserializes as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String courseId;
    private String courseName;
    private String typeAlias;
    /** 1 recorded, 2 live. */
    private int courseTeachType;
    /** The period (期) the student is in. */
    private int loopNum;
    private long dayStart;
    private long dayEnd;
    /** Percent, 0..100. */
    private double studyProgress;
    /** The weekday of this week's lesson, 0 when there is none. */
    private int dayWeek;
    private String courseLogoUrl;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTypeAlias() {
        return typeAlias;
    }

    public int getCourseTeachType() {
        return courseTeachType;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public long getDayStart() {
        return dayStart;
    }

    public long getDayEnd() {
        return dayEnd;
    }

    public double getStudyProgress() {
        return studyProgress;
    }

    public int getDayWeek() {
        return dayWeek;
    }

    public String getCourseLogoUrl() {
        return courseLogoUrl;
    }
}
