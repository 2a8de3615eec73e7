/*
 * One page of the student's questions. DataBean holds the total page count and the page's
 * CourseQANewVo rows, and only deserialization fills it.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * One page of the student's questions.
 */
public class MyQAData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pageCount;
        private List<CourseQANewVo> currentDataList;

        public int getPageCount() {
            return pageCount;
        }

        public List<CourseQANewVo> getCurrentDataList() {
            return currentDataList;
        }
    }
}
