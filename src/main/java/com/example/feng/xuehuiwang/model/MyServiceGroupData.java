/*
 * Holds a success flag and a list of per-course records whose fields match those of the course
 * record in MyCourseData. The two record types are still separate classes, so a value of one
 * cannot be assigned or cast to the other, and converting means copying fields one by one. All
 * members are plain stored fields with getters and setters and no computation or validation.
 * Unlike that record, this DataBean does not implement Serializable, so it cannot go through Java
 * serialization.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

public class MyServiceGroupData {

    /**
     * Defaults to false; a true value does not mean data is non-null, since the two fields are set
     * independently.
     */
    private boolean success;

    /**
     * Null until setData runs; the getter returns this same list object, so edits made by a caller
     * change it.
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

    /**
     * Keeps the caller's reference, so the caller and this object share one list afterwards.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One course record; equality is object identity because no equals or hashCode is defined, so
     * two beans with the same courseId are distinct keys in a HashSet or HashMap.
     */
    public static class DataBean {
        /**
         * Both times default to 0 when never set, and no ordering between start and end is
         * enforced.
         */
        private long classEndTime;
        private long classStartTime;
        /**
         * classTotalCount is text and count an int; neither is derived from the other, and turning
         * the text into a number is left to the caller.
         */
        private String classTotalCount;
        private int count;
        /**
         * The countdown day, hour, minute and second are four separate Strings, not computed from
         * the class times; whatever was last set is returned.
         */
        private String countdownDay;
        private String countdownHour;
        private String countdownMinute;
        private String countdownSecond;
        /**
         * The purchase count and its limit are unrelated ints here; a count above the limit is
         * accepted as is.
         */
        private int courseBuyCount;
        private int courseBuyCountLimit;
        private String courseDesc;
        private String courseDetailText;
        /**
         * The discount and regular prices are independent ints that both read 0 when unset;
         * nothing checks which is lower.
         */
        private int courseDiscountPrice;
        private int courseEffectDays;
        private int courseEvaluateCount;
        private int courseExamtimeCount;
        private String courseId;
        /**
         * Stored as an int rather than a boolean, so any number is accepted and interpreting it is
         * up to the caller.
         */
        private int courseIsEnableBuy;
        private String courseLogoUrl;
        private String courseName;
        private int courseNumber;
        private int coursePrice;
        private int coursePublishStatus;
        private String courseStudyStatus;
        /**
         * courseTeachType is an int and teachType further down is a String; setting one never
         * updates the other.
         */
        private int courseTeachType;
        private String courseTotalLength;
        private String courseTypeId;
        private String courseTypeName;
        /**
         * Object-typed, so it can hold any value or null; readers check the runtime type before
         * casting.
         */
        private Object createTime;
        private String createUserId;
        private int newAddCount;
        /**
         * nowStudentCount is text while totalStudentCount is an int; no code here keeps them
         * consistent.
         */
        private String nowStudentCount;
        private int recommend;
        private int revamp;
        private String status;
        private String stuId;
        private String stuRegisterSchool;
        private String stuTestCenter;
        private String studyCount;
        /**
         * Kept as a String, so comparing or summing progress values requires the caller to parse
         * them first.
         */
        private String studyProgress;
        private int sumInCome;
        private String teachType;
        private int totalStudentCount;
        private String typeAlias;
        private String typeDesc;
        private String typeId;
        private String typeName;
        private String userId;
        private String userName;
        /**
         * Object-typed like createTime, defaulting to null; its contents are whatever the last
         * setVo call stored.
         */
        private Object vo;

        public long getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(long classEndTime) {
            this.classEndTime = classEndTime;
        }

        public long getClassStartTime() {
            return classStartTime;
        }

        public void setClassStartTime(long classStartTime) {
            this.classStartTime = classStartTime;
        }

        public String getClassTotalCount() {
            return classTotalCount;
        }

        public void setClassTotalCount(String classTotalCount) {
            this.classTotalCount = classTotalCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCountdownDay() {
            return countdownDay;
        }

        public void setCountdownDay(String countdownDay) {
            this.countdownDay = countdownDay;
        }

        public String getCountdownHour() {
            return countdownHour;
        }

        public void setCountdownHour(String countdownHour) {
            this.countdownHour = countdownHour;
        }

        public String getCountdownMinute() {
            return countdownMinute;
        }

        public void setCountdownMinute(String countdownMinute) {
            this.countdownMinute = countdownMinute;
        }

        public String getCountdownSecond() {
            return countdownSecond;
        }

        public void setCountdownSecond(String countdownSecond) {
            this.countdownSecond = countdownSecond;
        }

        public int getCourseBuyCount() {
            return courseBuyCount;
        }

        public void setCourseBuyCount(int courseBuyCount) {
            this.courseBuyCount = courseBuyCount;
        }

        public int getCourseBuyCountLimit() {
            return courseBuyCountLimit;
        }

        public void setCourseBuyCountLimit(int courseBuyCountLimit) {
            this.courseBuyCountLimit = courseBuyCountLimit;
        }

        public String getCourseDesc() {
            return courseDesc;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        public String getCourseDetailText() {
            return courseDetailText;
        }

        public void setCourseDetailText(String courseDetailText) {
            this.courseDetailText = courseDetailText;
        }

        public int getCourseDiscountPrice() {
            return courseDiscountPrice;
        }

        public void setCourseDiscountPrice(int courseDiscountPrice) {
            this.courseDiscountPrice = courseDiscountPrice;
        }

        public int getCourseEffectDays() {
            return courseEffectDays;
        }

        public void setCourseEffectDays(int courseEffectDays) {
            this.courseEffectDays = courseEffectDays;
        }

        public int getCourseEvaluateCount() {
            return courseEvaluateCount;
        }

        public void setCourseEvaluateCount(int courseEvaluateCount) {
            this.courseEvaluateCount = courseEvaluateCount;
        }

        public int getCourseExamtimeCount() {
            return courseExamtimeCount;
        }

        public void setCourseExamtimeCount(int courseExamtimeCount) {
            this.courseExamtimeCount = courseExamtimeCount;
        }

        public String getCourseId() {
            return courseId;
        }

        /**
         * Stores any id, including null or empty, without validation.
         */
        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCourseIsEnableBuy() {
            return courseIsEnableBuy;
        }

        public void setCourseIsEnableBuy(int courseIsEnableBuy) {
            this.courseIsEnableBuy = courseIsEnableBuy;
        }

        public String getCourseLogoUrl() {
            return courseLogoUrl;
        }

        public void setCourseLogoUrl(String courseLogoUrl) {
            this.courseLogoUrl = courseLogoUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseNumber() {
            return courseNumber;
        }

        public void setCourseNumber(int courseNumber) {
            this.courseNumber = courseNumber;
        }

        public int getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(int coursePrice) {
            this.coursePrice = coursePrice;
        }

        public int getCoursePublishStatus() {
            return coursePublishStatus;
        }

        public void setCoursePublishStatus(int coursePublishStatus) {
            this.coursePublishStatus = coursePublishStatus;
        }

        public String getCourseStudyStatus() {
            return courseStudyStatus;
        }

        public void setCourseStudyStatus(String courseStudyStatus) {
            this.courseStudyStatus = courseStudyStatus;
        }

        public int getCourseTeachType() {
            return courseTeachType;
        }

        public void setCourseTeachType(int courseTeachType) {
            this.courseTeachType = courseTeachType;
        }

        public String getCourseTotalLength() {
            return courseTotalLength;
        }

        public void setCourseTotalLength(String courseTotalLength) {
            this.courseTotalLength = courseTotalLength;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        /**
         * Returns the stored object untouched; it may be null or of any type.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getNewAddCount() {
            return newAddCount;
        }

        public void setNewAddCount(int newAddCount) {
            this.newAddCount = newAddCount;
        }

        public String getNowStudentCount() {
            return nowStudentCount;
        }

        public void setNowStudentCount(String nowStudentCount) {
            this.nowStudentCount = nowStudentCount;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getRevamp() {
            return revamp;
        }

        public void setRevamp(int revamp) {
            this.revamp = revamp;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuRegisterSchool() {
            return stuRegisterSchool;
        }

        public void setStuRegisterSchool(String stuRegisterSchool) {
            this.stuRegisterSchool = stuRegisterSchool;
        }

        public String getStuTestCenter() {
            return stuTestCenter;
        }

        public void setStuTestCenter(String stuTestCenter) {
            this.stuTestCenter = stuTestCenter;
        }

        public String getStudyCount() {
            return studyCount;
        }

        public void setStudyCount(String studyCount) {
            this.studyCount = studyCount;
        }

        public String getStudyProgress() {
            return studyProgress;
        }

        public void setStudyProgress(String studyProgress) {
            this.studyProgress = studyProgress;
        }

        public int getSumInCome() {
            return sumInCome;
        }

        public void setSumInCome(int sumInCome) {
            this.sumInCome = sumInCome;
        }

        /**
         * Returns the String type label, which is independent of getCourseTeachType() because that
         * reads a different int field.
         */
        public String getTeachType() {
            return teachType;
        }

        public void setTeachType(String teachType) {
            this.teachType = teachType;
        }

        public int getTotalStudentCount() {
            return totalStudentCount;
        }

        public void setTotalStudentCount(int totalStudentCount) {
            this.totalStudentCount = totalStudentCount;
        }

        public String getTypeAlias() {
            return typeAlias;
        }

        public void setTypeAlias(String typeAlias) {
            this.typeAlias = typeAlias;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getVo() {
            return vo;
        }

        public void setVo(Object vo) {
            this.vo = vo;
        }
    }
}
