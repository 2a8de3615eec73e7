/*
 * Holds one course-detail response as plain mutable state: a wrapper with a success flag, access
 * and category strings and evaluation totals, plus one nested CourseBean carrying the course's own
 * fields. Nothing is computed or checked, so each getter returns exactly what its setter last
 * stored. A field never set keeps its Java default: null for references, 0 for numbers, false for
 * success. CourseBean implements Serializable while the wrapper does not, so Java serialization
 * can write a CourseBean on its own but not the whole response. Callers reach the course through
 * getCourse(), which stays null until setCourse runs.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance with every field
 * at its default, and the setters are the only way to fill it.
 */
public class FristCouseDetailData {

    /**
     * The single nested course record. getCourse returns this same reference, so changes made
     * through it are seen by every holder of the wrapper. A null here means setCourse was never
     * called or was given null.
     */
    private CourseBean course;

    public String getIfFree() {
        return ifFree;
    }

    public void setIfFree(String ifFree) {
        this.ifFree = ifFree;
    }

    /**
     * ifFree and ifLogin are Strings rather than booleans, so callers test them by string
     * comparison. Both start as null, and calling equals on a null field throws
     * NullPointerException, so putting the constant first, as in constant.equals(field), avoids
     * that.
     */
    private String ifFree;
    private String ifLogin;
    /**
     * parent2Id and parentId are independent strings that nothing links or checks, so either may
     * be null while the other is set.
     */
    private String parent2Id;
    /**
     * An int, so a fractional grade such as 4.5 cannot be held here. A caller converting from a
     * double must cast, which truncates 4.5 to 4.
     */
    private int courseEvaluateGrade;
    /**
     * Typed as Object, so it accepts any value, and callers must check its type before casting. A
     * wrong cast fails at run time with ClassCastException rather than at compile time.
     */
    private Object reginList;
    /**
     * Kept apart from CourseBean.courseEvaluateCount, and no code here keeps the two in step, so
     * each reflects only what was last set on it.
     */
    private int evaluateCount;

    private String parentId;

    public String getIfLogin() {
        return ifLogin;
    }

    public void setIfLogin(String ifLogin) {
        this.ifLogin = ifLogin;
    }

    public String getParent2Id() {
        return parent2Id;
    }

    public void setParent2Id(String parent2Id) {
        this.parent2Id = parent2Id;
    }

    public int getCourseEvaluateGrade() {
        return courseEvaluateGrade;
    }

    public void setCourseEvaluateGrade(int courseEvaluateGrade) {
        this.courseEvaluateGrade = courseEvaluateGrade;
    }

    public Object getReginList() {
        return reginList;
    }

    public void setReginList(Object reginList) {
        this.reginList = reginList;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    /**
     * Defaults to false, so a freshly built instance reads as unsuccessful until setSuccess(true)
     * runs.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Static nested, so it can be created without a wrapper instance. It declares no
     * serialVersionUID, so the serialization runtime derives one from the class shape. Adding,
     * removing or retyping a field changes that id, and bytes written earlier then fail to read
     * with InvalidClassException.
     */
    public static class CourseBean implements Serializable {

        /**
         * Both class times are Object, which bears on serialization: writing a CourseBean throws
         * NotSerializableException if either of them, or vo, holds an object whose class is not
         * Serializable. A null value is written without trouble.
         */
        private Object classEndTime;
        private Object classStartTime;
        /**
         * This count is a String, like nowStudentCount, studyCount and the countdown parts, so it
         * must be parsed before any arithmetic. Integer.parseInt throws NumberFormatException on
         * null or non-digit text, so callers have to guard those cases.
         */
        private String classTotalCount;
        private int count;
        /**
         * The countdown is split across four independent strings, and nothing here derives one
         * from another or keeps them consistent. A caller wanting a total must parse and combine
         * them: 1 day, 2 hours, 3 minutes and 4 seconds give 86400 + 7200 + 180 + 4 = 93784
         * seconds.
         */
        private String countdownDay;
        private String countdownHour;
        private String countdownMinute;
        private String countdownSecond;
        /**
         * No check relates courseBuyCount to courseBuyCountLimit, so a count above the limit is
         * stored as given.
         */
        private int courseBuyCount;
        private int courseBuyCountLimit;
        private String courseDesc;
        private String courseDetailText;
        /**
         * Both prices are double, so binary rounding applies: 0.1 + 0.2 evaluates to
         * 0.30000000000000004, and an exact equality test on a computed price can fail. Nothing
         * here orders courseDiscountPrice against coursePrice.
         */
        private double courseDiscountPrice;
        private int courseEffectDays;
        private int courseEvaluateCount;
        private int courseExamtimeCount;
        private String courseId;
        /**
         * An int rather than a boolean. What each value means is not defined in this class, so
         * callers compare it against the numbers the data source uses.
         */
        private int courseIsEnableBuy;
        private String courseLogoUrl;
        private String courseName;
        private int courseNumber;
        private double coursePrice;
        private int coursePublishStatus;
        private String courseStudyStatus;
        private int courseTeachType;
        private String courseTotalLength;
        private String courseTypeId;
        private String courseTypeName;
        /**
         * A long whose unit and epoch are whatever the source supplied. It reads 0 when it was
         * never set.
         */
        private long createTime;
        private String createUserId;
        private int newAddCount;
        private String nowStudentCount;
        private int recommend;
        private int revamp;
        private String status;
        private String stuId;
        private String stuRegisterSchool;
        private String stuTestCenter;
        private String studyCount;
        private String studyProgress;
        private int sumInCome;
        private int totalStudentCount;
        private String typeAlias;
        private String typeDesc;
        private String typeId;
        private String typeName;
        private String userId;
        private String userName;
        /**
         * Another untyped Object. Like the class times, it must hold a Serializable object or null
         * for a CourseBean to serialize.
         */
        private Object vo;

        public Object getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(Object classEndTime) {
            this.classEndTime = classEndTime;
        }

        public Object getClassStartTime() {
            return classStartTime;
        }

        public void setClassStartTime(Object classStartTime) {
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

        public double getCourseDiscountPrice() {
            return courseDiscountPrice;
        }

        public void setCourseDiscountPrice(double courseDiscountPrice) {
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

        public double getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(double coursePrice) {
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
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
