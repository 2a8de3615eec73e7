/*
 * Holds a per-course summary row for notes: the course's id, name, logo URL and type alias, a
 * total note count and the time of the latest insert. Values are stored exactly as set, with
 * nothing derived between them.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class CourseNoteFirstVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String courseLogoUrl;                        //课程图标

    public String getCourseLogoUrl() {
        return courseLogoUrl;
    }

    public void setCourseLogoUrl(String courseLogoUrl) {
        this.courseLogoUrl = courseLogoUrl;
    }
    private String courseId;

    private String courseName;

    private String typeAlias;

    /**
     * Set from outside rather than counted here, so it need not match any list of notes the caller
     * holds.
     */
    private int totalNoteCount;

    /**
     * A long timestamp kept without conversion.
     */
    private long lastInsertDate;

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

    public int getTotalNoteCount() {
        return totalNoteCount;
    }

    public void setTotalNoteCount(int totalNoteCount) {
        this.totalNoteCount = totalNoteCount;
    }

    public long getLastInsertDate() {
        return lastInsertDate;
    }

    public void setLastInsertDate(long lastInsertDate) {
        this.lastInsertDate = lastInsertDate;
    }
}
