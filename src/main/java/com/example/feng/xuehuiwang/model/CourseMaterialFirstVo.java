/*
 * One row of the course materials list: a course's id, name, type alias, logo URL and material
 * count. There are no setters, so only deserialization fills it.
 */
package com.example.feng.xuehuiwang.model;

/**
 * One row per course in the materials list, with the number of materials the course has.
 */
public class CourseMaterialFirstVo {
    private String courseId;
    private String courseName;
    private String typeAlias;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int totalCourseMaterialCount;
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

    public int getTotalCourseMaterialCount() {
        return totalCourseMaterialCount;
    }

    public String getCourseLogoUrl() {
        return courseLogoUrl;
    }
}
