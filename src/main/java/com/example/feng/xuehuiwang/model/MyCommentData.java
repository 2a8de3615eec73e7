/*
 * Holds a list of a student's course evaluations with a success flag, each entry a DataBean of
 * ids, text, star count, time and display fields. Both classes implement Serializable, so an
 * instance can be written with Java serialization as long as the List assigned to data is itself a
 * serializable implementation. Neither declares serialVersionUID, so changing the field set
 * changes the computed id and stops older serialized data from reading. No values are checked or
 * derived.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

public class MyCommentData implements Serializable{

    private boolean success;
    /**
     * Returned as the same list reference, not a copy. It is null until setData runs.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String courseId;
        private String courseName;
        private String evalContent;
        private String evalId;
        /**
         * A plain int with no range check, so any value, including 0 or a negative, is stored as
         * given.
         */
        private int evalStar;
        private long evalTime;
        private String fakeLogoUrl;
        private String fakeNickName;
        /**
         * An int flag rather than a boolean, and its values are not interpreted here.
         */
        private int isShow;
        private String stuId;
        private String timeTableId;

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

        public String getEvalContent() {
            return evalContent;
        }

        public void setEvalContent(String evalContent) {
            this.evalContent = evalContent;
        }

        public String getEvalId() {
            return evalId;
        }

        public void setEvalId(String evalId) {
            this.evalId = evalId;
        }

        public int getEvalStar() {
            return evalStar;
        }

        public void setEvalStar(int evalStar) {
            this.evalStar = evalStar;
        }

        public long getEvalTime() {
            return evalTime;
        }

        public void setEvalTime(long evalTime) {
            this.evalTime = evalTime;
        }

        public String getFakeLogoUrl() {
            return fakeLogoUrl;
        }

        public void setFakeLogoUrl(String fakeLogoUrl) {
            this.fakeLogoUrl = fakeLogoUrl;
        }

        public String getFakeNickName() {
            return fakeNickName;
        }

        public void setFakeNickName(String fakeNickName) {
            this.fakeNickName = fakeNickName;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getTimeTableId() {
            return timeTableId;
        }

        public void setTimeTableId(String timeTableId) {
            this.timeTableId = timeTableId;
        }
    }
}
