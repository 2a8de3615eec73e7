/*
 * Holds a success flag, a course teaching type as text, a list of course catalog entries and a
 * separately stored most recent entry, each a plain field with getter and setter.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the catalog entries and the list, so it succeeds
 * only if CourseCatalog and the list implementation are serializable.
 */
public class MyDianboCourseData implements Serializable{

    private CourseCatalog recentCourseCatalog;
    private boolean success;
    private String courseTeachType;
    private List<CourseCatalog> courseCatalogList;

    public CourseCatalog getRecentCourseCatalog() {
        return recentCourseCatalog;
    }

    public void setRecentCourseCatalog(CourseCatalog recentCourseCatalog) {
        this.recentCourseCatalog = recentCourseCatalog;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCourseTeachType() {
        return courseTeachType;
    }

    public void setCourseTeachType(String courseTeachType) {
        this.courseTeachType = courseTeachType;
    }

    public List<CourseCatalog> getCourseCatalogList() {
        return courseCatalogList;
    }

    public void setCourseCatalogList(List<CourseCatalog> courseCatalogList) {
        this.courseCatalogList = courseCatalogList;
    }
}
