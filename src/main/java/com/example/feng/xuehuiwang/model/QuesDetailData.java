/*
 * Bundles a list of StudentQandA entries with a single parentCourseQa entry and a success flag,
 * all exposed through plain getters and setters.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

public class QuesDetailData {
    /**
     * The list reference is stored and returned as given, so changes made through it are seen by
     * every holder.
     */
    private List<StudentQandA> dataList;

    private StudentQandA parentCourseQa;

    private boolean success;

    public List<StudentQandA> getDataList() {
        return dataList;
    }

    public void setDataList(List<StudentQandA> dataList) {
        this.dataList = dataList;
    }

    public StudentQandA getParentCourseQa() {
        return parentCourseQa;
    }

    public void setParentCourseQa(StudentQandA parentCourseQa) {
        this.parentCourseQa = parentCourseQa;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
