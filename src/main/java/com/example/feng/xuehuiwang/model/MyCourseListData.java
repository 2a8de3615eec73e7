/*
 * Holds a success flag plus one Data object grouping a recent study record, a current exam period,
 * a list of exam periods and a list of schedule entries, all stored and returned by reference
 * without checks.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * 我的课程
 */
public class MyCourseListData {

    private boolean success;

    /**
     * Null until setData runs, so reading any nested record or list needs a null check first.
     */
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private TimetableLiveRecordVo recentStudyRecord;

        /**
         * Set independently of examtimeList; nothing checks that the current entry is one of that
         * list's elements, and either may be null.
         */
        private CourseClassNumVo currentExamtime;
        private List<CourseClassNumVo> examtimeList;
        private List<StudentScheduleVo> scheduleVoList;

        public TimetableLiveRecordVo getRecentStudyRecord() {
            return recentStudyRecord;
        }

        public void setRecentStudyRecord(TimetableLiveRecordVo recentStudyRecord) {
            this.recentStudyRecord = recentStudyRecord;
        }

        public List<CourseClassNumVo> getExamtimeList() {
            return examtimeList;
        }

        public void setExamtimeList(List<CourseClassNumVo> examtimeList) {
            this.examtimeList = examtimeList;
        }

        public CourseClassNumVo getCurrentExamtime() {
            return currentExamtime;
        }

        public void setCurrentExamtime(CourseClassNumVo currentExamtime) {
            this.currentExamtime = currentExamtime;
        }

        public List<StudentScheduleVo> getScheduleVoList() {
            return scheduleVoList;
        }

        public void setScheduleVoList(List<StudentScheduleVo> scheduleVoList) {
            this.scheduleVoList = scheduleVoList;
        }
    }
}
