/*
 * Wraps one paged result: a list of AbsentAndStudentRecordPlayVO records, a page count, a success
 * flag and a list of StudentCourse entries, all read and written through plain accessors with no
 * logic. Both element types are non-static inner classes, so each instance carries a reference to
 * an enclosing AttendData, and outside code must create them as outer.new StudentCourse() or
 * outer.new AbsentAndStudentRecordPlayVO(). Nothing checks or copies the lists: getters return the
 * stored references, so null stays null, and a caller that changes a returned list changes this
 * object's state.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

public class AttendData implements Serializable {

    private List<AbsentAndStudentRecordPlayVO> data;
    /**
     * Plain int; nothing here ties it to the size of data, so it holds only what the setter was
     * given.
     */
    private int pageCount;
    /**
     * False by default until setSuccess(true) is called; no accessor derives it from data or
     * pageCount.
     */
    private boolean success;
    private List<StudentCourse> courseList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<AbsentAndStudentRecordPlayVO> getData() {
        return data;
    }

    public List<StudentCourse> getCourseList() {
        return courseList;
    }

    /**
     * Writes courseList, the field that getCourseList returns; the setter is named setCourse, so
     * code looking for a setCourseList pair will not find one.
     */
    public void setCourse(List<StudentCourse> courseList) {
        this.courseList = courseList;
    }

    public void setData(List<AbsentAndStudentRecordPlayVO> data) {
        this.data = data;
    }

    /**
     * Record with one flat set of fields covering absence, playback progress and live or recorded
     * lesson identifiers; the fields are declared in scattered order, some after the accessors
     * that use them, which Java allows for fields.
     */
    public class AbsentAndStudentRecordPlayVO {

        /**
         * Plain int with no range check; the meaning of its values is set by whoever fills it.
         */
        private int absentType;

        private long absentTime;
        private String timeTableName;

        private String absentTimeYearAndMonth;

        /**
         * Reads ccRecordId, which is declared further down; its value is only what setCcRecordId
         * stored.
         */
        public String getCcRecordId() {
            return ccRecordId;
        }

        public void setCcRecordId(String ccRecordId) {
            this.ccRecordId = ccRecordId;
        }

        /**
         * String paired with absentTimeYearAndMonth; this class derives neither of them from
         * absentTime or endTime.
         */
        private String endDateYearAndMonth;

        public int getStudyStatus() {
            return studyStatus;
        }

        public void setStudyStatus(int studyStatus) {
            this.studyStatus = studyStatus;
        }
        /**
         *　课程名称
         */
        private String catalogName;
        /**
         *　播放时长
         */
        private String playerDurationString;
        /**
         *　播放时长
         */
        private int playerDuration;
        /**
         *　最后播放时间
         */
        private String lastPlayerTimeString;
        /**
         *　最后播放时间
         */
        private int lastPlayerTime;
        /**
         * 课程id
         */
        private String catalogId;

        /**
         * 课程表id
         */
        private String timetableId;

        /**
         * 直播id
         */
        private String liveId;

        /**
         * 直播间id
         */
        private String liveRoomId;

        /**
         * 视频id
         */
        private String recordId;

        /**
         *　课程类型
         */
        private String typeAlias;
        /**
         *　第三方视频id
         */
        private String thirdVideoId;

        /**
         *　直播开始时间
         */
        private long startTime;
        /**
         *　直播结束时间
         */
        private long endTime;

        public int getLiveRecordType() {
            return liveRecordType;
        }

        public void setLiveRecordType(int liveRecordType) {
            this.liveRecordType = liveRecordType;
        }

        /**
         * Backing field for two accessor pairs: getLiveRecordType/setLiveRecordType and
         * getRecordType/setRecordType both read and write it, so a value set through one pair is
         * seen through the other.
         */
        private int liveRecordType;

        /**
         *　课程的授课方式
         */
        private int courseTeachType;

        /**
         * specRoomId, specVideoId and videoId are kept apart from liveRoomId, recordId and
         * thirdVideoId; no accessor maps one onto another, so each must be filled on its own.
         */
        private String specRoomId;

        private String specVideoId;

        private String videoId;

        private String classUnitId;

        /**
         * Declared after its accessors; it stays 0 until setStudyStatus is called, and no method
         * here interprets the value.
         */
        private int studyStatus;

        public String getClassUnitId() {
            return classUnitId;
        }

        public void setClassUnitId(String classUnitId) {
            this.classUnitId = classUnitId;
        }

        public int getCourseTeachType() {
            return courseTeachType;
        }

        public void setCourseTeachType(int courseTeachType) {
            this.courseTeachType = courseTeachType;
        }

        public String getSpecRoomId() {
            return specRoomId;
        }

        public void setSpecRoomId(String specRoomId) {
            this.specRoomId = specRoomId;
        }

        public String getSpecVideoId() {
            return specVideoId;
        }

        public void setSpecVideoId(String specVideoId) {
            this.specVideoId = specVideoId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        private String ccRecordId;

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        /**
         * Alias of getLiveRecordType that returns the same liveRecordType field; for example,
         * after setLiveRecordType(2) this returns 2.
         */
        public int getRecordType() {
            return liveRecordType;
        }

        public void setRecordType(int liveRecordType) {
            this.liveRecordType = liveRecordType;
        }

        public String getAbsentTimeYearAndMonth() {
            return absentTimeYearAndMonth;
        }

        public void setAbsentTimeYearAndMonth(String absentTimeYearAndMonth) {
            this.absentTimeYearAndMonth = absentTimeYearAndMonth;
        }

        public String getEndDateYearAndMonth() {
            return endDateYearAndMonth;
        }

        public void setEndDateYearAndMonth(String endDateYearAndMonth) {
            this.endDateYearAndMonth = endDateYearAndMonth;
        }

        public int getAbsentType() {
            return absentType;
        }

        public void setAbsentType(int absentType) {
            this.absentType = absentType;
        }

        public long getAbsentTime() {
            return absentTime;
        }

        public void setAbsentTime(long absentTime) {
            this.absentTime = absentTime;
        }

        public String getTimeTableName() {
            return timeTableName;
        }

        public void setTimeTableName(String timeTableName) {
            this.timeTableName = timeTableName;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getPlayerDurationString() {
            return playerDurationString;
        }

        public void setPlayerDurationString(String playerDurationString) {
            this.playerDurationString = playerDurationString;
        }

        /**
         * Int form stored apart from playerDurationString; setting one does not update the other,
         * so both need setting if both are read.
         */
        public int getPlayerDuration() {
            return playerDuration;
        }

        public void setPlayerDuration(int playerDuration) {
            this.playerDuration = playerDuration;
        }

        public String getLastPlayerTimeString() {
            return lastPlayerTimeString;
        }

        public void setLastPlayerTimeString(String lastPlayerTimeString) {
            this.lastPlayerTimeString = lastPlayerTimeString;
        }

        /**
         * Same split as playerDuration: this int and lastPlayerTimeString are independent fields.
         */
        public int getLastPlayerTime() {
            return lastPlayerTime;
        }

        public void setLastPlayerTime(int lastPlayerTime) {
            this.lastPlayerTime = lastPlayerTime;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        /**
         * Spelled timetableId, unlike timeTableName at getTimeTableName; keep each accessor's
         * exact casing when renaming or mapping fields.
         */
        public String getTimetableId() {
            return timetableId;
        }

        public void setTimetableId(String timetableId) {
            this.timetableId = timetableId;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getTypeAlias() {
            return typeAlias;
        }

        public void setTypeAlias(String typeAlias) {
            this.typeAlias = typeAlias;
        }

        public String getThirdVideoId() {
            return thirdVideoId;
        }

        public void setThirdVideoId(String thirdVideoId) {
            this.thirdVideoId = thirdVideoId;
        }

        /**
         * startTime and endTime are raw longs, with no check that endTime is not before startTime.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            // Lists all 27 fields. String fields are wrapped in single quotes and a null prints as
            // 'null' (for example timeTableName='null'), while numbers print bare. A field added
            // to the class must also be added here to appear in this output.
            return "AbsentAndStudentRecordPlayVO{" +
                    "absentType=" + absentType +
                    ", absentTime=" + absentTime +
                    ", timeTableName='" + timeTableName + '\'' +
                    ", absentTimeYearAndMonth='" + absentTimeYearAndMonth + '\'' +
                    ", endDateYearAndMonth='" + endDateYearAndMonth + '\'' +
                    ", catalogName='" + catalogName + '\'' +
                    ", playerDurationString='" + playerDurationString + '\'' +
                    ", playerDuration=" + playerDuration +
                    ", lastPlayerTimeString='" + lastPlayerTimeString + '\'' +
                    ", lastPlayerTime=" + lastPlayerTime +
                    ", catalogId='" + catalogId + '\'' +
                    ", timetableId='" + timetableId + '\'' +
                    ", liveId='" + liveId + '\'' +
                    ", liveRoomId='" + liveRoomId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", typeAlias='" + typeAlias + '\'' +
                    ", thirdVideoId='" + thirdVideoId + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", liveRecordType=" + liveRecordType +
                    ", courseTeachType=" + courseTeachType +
                    ", specRoomId='" + specRoomId + '\'' +
                    ", specVideoId='" + specVideoId + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", classUnitId='" + classUnitId + '\'' +
                    ", studyStatus=" + studyStatus +
                    ", ccRecordId='" + ccRecordId + '\'' +
                    '}';
        }
    }

    /**
     * Course entry with three string fields and no logic; as an inner class, its instances need an
     * enclosing AttendData.
     */
    public class StudentCourse {
        private String courseId;
        private String courseName;
        private String typeAlias;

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

        /**
         * Returns the typeAlias stored by setTypeAlias; this field is separate from the typeAlias
         * on AbsentAndStudentRecordPlayVO, and nothing here links the two.
         */
        public String getTypeAlias() {
            return typeAlias;
        }

        public void setTypeAlias(String typeAlias) {
            this.typeAlias = typeAlias;
        }
    }
}
