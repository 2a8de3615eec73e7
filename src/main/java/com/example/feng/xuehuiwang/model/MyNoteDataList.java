/*
 * One page of the student's notes in a course. DataBean holds the total page count and the page's
 * CourseNoteSecondVo rows, and only deserialization fills it.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * One page of the student's notes in a course.
 */
public class MyNoteDataList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pageCount;
        private List<CourseNoteSecondVo> currentDataList;

        public int getPageCount() {
            return pageCount;
        }

        public List<CourseNoteSecondVo> getCurrentDataList() {
            return currentDataList;
        }
    }
}
