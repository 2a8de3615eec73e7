/*
 * The sub-types of one recommend group. Here data is a list itself, not a wrapper object. Each
 * DataBean gives a sub-type's name and its Course list.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * The sub-types of one recommend group, each with its courses.
 */
public class RemmondCourseMoreData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String recommendTypeName;
        private List<Course> courseList;

        public String getRecommendTypeName() {
            return recommendTypeName;
        }

        public List<Course> getCourseList() {
            return courseList;
        }
    }
}
