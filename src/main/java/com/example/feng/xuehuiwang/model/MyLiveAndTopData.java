/*
 * A live course's study-centre page. DataBean holds the live timetable list, the lesson for the
 * top card and the student's latest replay record. Each is null when the reply leaves it out.
 */
package com.example.feng.xuehuiwang.model;

import java.util.ArrayList;

/**
 * A live course's page in the study centre: its live timetable, the next or current lesson for
 * the top card and the student's latest replay.
 */
public class MyLiveAndTopData {

    /**
     * Parsed alongside data but exposed by no getter in this class.
     */
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** An ArrayList, because it is handed to the fragments as a Serializable argument. */
        private ArrayList<ClassNumTimetableVO> liveList;
        private RecentTimetableBean recentTimetable;
        /**
         * The latest replay, typed as TimetableLiveRecordVo, the same type StudentScheduleByEx
         * uses for its recentStudyRecord.
         */
        private TimetableLiveRecordVo courseRecentLiveRecord;

        public ArrayList<ClassNumTimetableVO> getLiveList() {
            return liveList;
        }

        public RecentTimetableBean getRecentTimetable() {
            return recentTimetable;
        }

        public TimetableLiveRecordVo getCourseRecentLiveRecord() {
            return courseRecentLiveRecord;
        }
    }

    /**
     * The next or current lesson shown on the top card. classStatus holds one of the codes listed
     * on it. classStartTime is a primitive long and reads as 0 when absent.
     */
    public static class RecentTimetableBean {
        private String timeTableId;
        private String timeTableName;
        private long classStartTime;
        /** 0 not started, 1 live now, 3 today. */
        private int classStatus;

        public String getTimeTableId() {
            return timeTableId;
        }

        public String getTimeTableName() {
            return timeTableName;
        }

        public long getClassStartTime() {
            return classStartTime;
        }

        public int getClassStatus() {
            return classStatus;
        }
    }
}
