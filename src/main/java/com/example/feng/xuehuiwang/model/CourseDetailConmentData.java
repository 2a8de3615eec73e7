/*
 * Holds one page of a course's comments, filled only by deserialization since there are no
 * setters. The outer object wraps a DataBean, which carries the total page count and the comment
 * rows of the current page.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * One page of a course's comments (课程评价).
 */
public class CourseDetailConmentData {

    /**
     * Stays null when the reply has no data member, so callers reach the rows through a null
     * check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total number of pages, not the number of rows in currentDataList; it reads as 0 when
         * absent.
         */
        private int pageCount;
        private List<CurrentDataListBean> currentDataList;

        public int getPageCount() {
            return pageCount;
        }

        public List<CurrentDataListBean> getCurrentDataList() {
            return currentDataList;
        }

        public static class CurrentDataListBean {
            private String stuNickName;
            private String fakeNickName;
            /**
             * Milliseconds kept as a String, so it must be parsed to a number before it can be
             * formatted as a date.
             */
            private String evalTime;        //评价时间（毫秒）
            private String evalContent;
            private String evalStar;        //评星
            private String fakeLogoUrl;

            public String getStuNickName() {
                return stuNickName;
            }

            public String getFakeNickName() {
                return fakeNickName;
            }

            public String getEvalTime() {
                return evalTime;
            }

            public String getEvalContent() {
                return evalContent;
            }

            public String getEvalStar() {
                return evalStar;
            }

            public String getFakeLogoUrl() {
                return fakeLogoUrl;
            }
        }
    }
}
