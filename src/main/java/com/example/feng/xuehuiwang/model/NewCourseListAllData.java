/*
 * One page of a category's courses. DataBean also carries the category's course types, so a single
 * reply fills both the course list and the type tabs.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * One page of the courses of a category, with the page count and the category's course types.
 */
public class NewCourseListAllData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Course> currentDataList;
        /**
         * Total number of pages of courses; 0 when the reply omits it.
         */
        private int pageCount;
        private List<CoursesType> courseTypeList;

        public List<Course> getCurrentDataList() {
            return currentDataList;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<CoursesType> getCourseTypeList() {
            return courseTypeList;
        }
    }
}
