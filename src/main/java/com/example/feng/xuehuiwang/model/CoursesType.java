/*
 * A course type's id and display name, read-only, with one type per course-list tab.
 */
package com.example.feng.xuehuiwang.model;

/**
 * A course type: one tab of NewActCourseListDeatial.
 */
public class CoursesType {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
