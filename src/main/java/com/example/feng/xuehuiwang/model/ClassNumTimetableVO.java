/*
 * Carries one timetable row as shown to a student, holding replay and live ids, absence details,
 * first and last study times (as longs and as text), exam ids and names, paging numbers and record
 * tallies. It can also hold a nested list of rows of its own type. Accessors store and return
 * fields unchanged. clone() gives a shallow copy, so the copy shares the nested list and the
 * CourseMaterial object with the original. Unset fields read as 0 or null, and no setter derives
 * or checks any other field.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed; without it Object.clone
 * would throw CloneNotSupportedException.
 */
public class ClassNumTimetableVO implements Serializable, Cloneable {

    /**
     * Explicit stream version id: altering it breaks reading of instances serialized with the
     * current value.
     */
    private static final long serialVersionUID = 3262920703192526324L;

    private String replayUrl;
    private String recordId;
    /**
     * A reference shared by clones, so a change made through one copy's material is seen by the
     * other.
     */
    private CourseMaterial courseMaterial;
    private String absentId;
    private int absentType;
    private String stuId;
    private String stuTestCenter;
    private int classWeek;
    private String status;
    /**
     * currNum and currentNum are two distinct fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private int currNum;
    private int loopTotal;
    /**
     * classDate is a long with no text twin here, while classStartStr below holds a separate
     * string that is not derived from it.
     */
    private long classDate;
    private int currentPage;


    /**
     * The three record counts are set independently, and no total or difference of them is kept in
     * sync.
     */
    private int noStudyRecordCount;                 // 授课未上课且未挂单的总次数
    private int studyRecordCount;                               // 授课已上课次数
    private int studyPlaybackRecordCount;                       // 授课未上课且挂完单上课的总次数


    public String getSpecVideoid() {
        return specVideoid;
    }

    public void setSpecVideoid(String specVideoid) {
        this.specVideoid = specVideoid;
    }

    private String specVideoid;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    private String liveId;

    private String classStartStr;

    /**
     * firstStudyTime and lastStudyTime sit beside firstStudyTimeStr and lastStudyTimeStr, and no
     * setter converts between the long and text forms.
     */
    private long firstStudyTime;
    private long lastStudyTime;
    private String todayTimeStatus;

    private String recordType;

    private String showTimeSty;


    private String ccRecordId;

    public String getCcRecordId() {
        return ccRecordId;
    }

    public void setCcRecordId(String ccRecordId) {
        this.ccRecordId = ccRecordId;
    }

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    public String getTeacherNickName() {
        return teacherNickName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public String getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(String timeTableId) {
        this.timeTableId = timeTableId;
    }

    public String getTimeTableName() {
        return timeTableName;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }

    public String getTodayTimeStatus() {
        return todayTimeStatus;
    }

    public void setTodayTimeStatus(String todayTimeStatus) {
        this.todayTimeStatus = todayTimeStatus;
    }

    public int getClassWeek() {
        return classWeek;
    }

    public void setClassWeek(int classWeek) {
        this.classWeek = classWeek;
    }

    private String teacherNickName;
    private String timeTableId;
    private String timeTableName;


    public String getAbsentId() {
        return absentId;
    }

    public void setAbsentId(String absentId) {
        this.absentId = absentId;
    }

    public String getClassStartStr() {
        return classStartStr;
    }

    public void setClassStartStr(String classStartStr) {
        this.classStartStr = classStartStr;
    }

    public int getCurrNum() {
        return currNum;
    }

    public void setCurrNum(int currNum) {
        this.currNum = currNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    private int currentNum;

    public String getTeacherLogoUrl() {
        return teacherLogoUrl;
    }

    public void setTeacherLogoUrl(String teacherLogoUrl) {
        this.teacherLogoUrl = teacherLogoUrl;
    }

    private String teacherLogoUrl;

    public String getShowTimeSty() {
        return showTimeSty;
    }

    public void setShowTimeSty(String showTimeSty) {
        this.showTimeSty = showTimeSty;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    private String courseId;  // 学生上课回放的课程ID

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public int getUnitAllClassTime() {
        return unitAllClassTime;
    }

    public void setUnitAllClassTime(int unitAllClassTime) {
        this.unitAllClassTime = unitAllClassTime;
    }

    private int unitAllClassTime;

    public List<ClassNumTimetableVO> getList() {
        return list;
    }

    public void setList(List<ClassNumTimetableVO> list) {
        this.list = list;
    }

    /**
     * Rows can nest rows of the same type; serialization walks into each nested row, and clone()
     * shares this list instead of copying it.
     */
    private List<ClassNumTimetableVO> list;


    public int getAbsentType() {
        return absentType;
    }

    public void setAbsentType(int absentType) {
        this.absentType = absentType;
    }

    public long getFirstStudyTime() {
        return firstStudyTime;
    }

    public void setFirstStudyTime(long firstStudyTime) {
        this.firstStudyTime = firstStudyTime;
    }

    public long getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(long lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public CourseMaterial getCourseMaterial() {
        return courseMaterial;
    }

    public void setCourseMaterial(CourseMaterial courseMaterial) {
        this.courseMaterial = courseMaterial;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getStuTestCenter() {
        return stuTestCenter;
    }

    public void setStuTestCenter(String stuTestCenter) {
        this.stuTestCenter = stuTestCenter;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getLoopTotal() {
        return loopTotal;
    }

    public void setLoopTotal(int loopTotal) {
        this.loopTotal = loopTotal;
    }

    public String getExamtimeIds() {
        return examtimeIds;
    }

    public void setExamtimeIds(String examtimeIds) {
        this.examtimeIds = examtimeIds;
    }

    /**
     * Several ids packed into one String; this class does not split or parse it.
     */
    private String examtimeIds;	// 该节课未考试的ID集合

    public String getFirstStudyTimeStr() {
        return firstStudyTimeStr;
    }

    public void setFirstStudyTimeStr(String firstStudyTimeStr) {
        this.firstStudyTimeStr = firstStudyTimeStr;
    }

    public String getLastStudyTimeStr() {
        return lastStudyTimeStr;
    }

    public void setLastStudyTimeStr(String lastStudyTimeStr) {
        this.lastStudyTimeStr = lastStudyTimeStr;
    }

    private String firstStudyTimeStr;
    private String lastStudyTimeStr;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getExamtimeName() {
        return examtimeName;
    }

    public void setExamtimeName(String examtimeName) {
        this.examtimeName = examtimeName;
    }

    private String examtimeName; // 该节课未考试名称

    public int getStudyRecordCount() {
        return studyRecordCount;
    }

    public void setStudyRecordCount(int studyRecordCount) {
        this.studyRecordCount = studyRecordCount;
    }

    public int getStudyPlaybackRecordCount() {
        return studyPlaybackRecordCount;
    }

    public void setStudyPlaybackRecordCount(int studyPlaybackRecordCount) {
        this.studyPlaybackRecordCount = studyPlaybackRecordCount;
    }

    public int getNoStudyRecordCount() {
        return noStudyRecordCount;
    }

    public void setNoStudyRecordCount(int noStudyRecordCount) {
        this.noStudyRecordCount = noStudyRecordCount;
    }

    /**
     * The covariant return type spares callers a cast. The exception is declared but not raised in
     * practice, because the class implements Cloneable.
     */
    @Override
    public ClassNumTimetableVO clone() throws CloneNotSupportedException {
        // Object.clone copies each field: primitives and String references behave as independent
        // values, but list and courseMaterial point to the same objects in both copies.
        return (ClassNumTimetableVO) super.clone();
    }
}
