/*
 * Wraps a success flag and one nested DataBean holding four counts and two lists, all set and read
 * through plain accessors.
 */
package com.example.feng.xuehuiwang.model;

import java.util.ArrayList;
import java.util.List;

public class ScData {
    private boolean success;

    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so each DataBean needs an enclosing ScData instance to be created,
     * for example outer.new DataBean().
     */
    public class DataBean {
        /**
         * The four counters are ints that read 0 until set; the class does not relate them to the
         * sizes of the two lists.
         */
        private int absentCount;

        private int cutSchoolCount;

        private int studentRecordCount;

        private int studentAllTimeSum;

        /**
         * timeTableList is declared as List but courseList as ArrayList, so setCourseList accepts
         * only an ArrayList or a subclass.
         */
        private List<AppStudentTimeTableVo> timeTableList;

        private ArrayList<AppStudentCourseVo> courseList;

        public List<AppStudentTimeTableVo> getTimeTableList() {
            return timeTableList;
        }

        public void setTimeTableList(List<AppStudentTimeTableVo> timeTableList) {
            this.timeTableList = timeTableList;
        }

        public int getAbsentCount() {
            return absentCount;
        }

        public void setAbsentCount(int absentCount) {
            this.absentCount = absentCount;
        }

        public int getCutSchoolCount() {
            return cutSchoolCount;
        }

        public void setCutSchoolCount(int cutSchoolCount) {
            this.cutSchoolCount = cutSchoolCount;
        }

        public int getStudentRecordCount() {
            return studentRecordCount;
        }

        public void setStudentRecordCount(int studentRecordCount) {
            this.studentRecordCount = studentRecordCount;
        }

        public int getStudentAllTimeSum() {
            return studentAllTimeSum;
        }

        public void setStudentAllTimeSum(int studentAllTimeSum) {
            this.studentAllTimeSum = studentAllTimeSum;
        }

        public ArrayList<AppStudentCourseVo> getCourseList() {
            return courseList;
        }

        /**
         * Stores the given list itself, so later changes to it show through getCourseList.
         */
        public void setCourseList(ArrayList<AppStudentCourseVo> courseList) {
            this.courseList = courseList;
        }
    }
}
