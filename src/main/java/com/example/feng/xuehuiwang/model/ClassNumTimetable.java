/*
 * Carries one timetable entry of a class group as a plain mutable bean: its schedule (start and
 * end as text and as longs, week, period), its teacher, subject and organisation details, and
 * per-entry tallies of sessions, completions, leave and absences. Each getter returns the stored
 * field as-is. Each setter overwrites a single field without checks. No field is derived from
 * another, and no call order is needed. Fields that are never set read as 0, 0.0 or null. The
 * class keeps no behaviour beyond storage, so any consistency between related fields is left to
 * whoever fills it.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static field, including recordList, so each element placed
 * in that list must itself be Serializable or writing the object throws NotSerializableException.
 */
public class ClassNumTimetable implements Serializable {

    /**
     * Fixed stream version id: changing it makes previously serialized instances fail to read back
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String teacherId ;
    private String classNumId ;
    private String classNumName;
    private String timeTableId ;
    private String timeTableName ;
    private int classPeriod ;		//课时
    private long classlong ;
    /**
     * The text form classStart and the numeric classStartTime are set by separate setters, and
     * neither updates the other, so a caller that changes one must change the other to keep them
     * in step.
     */
    private String classStart ;

    /**
     * classEnd pairs with classEndTime in the same way as classStart does with classStartTime.
     */
    private String classEnd ;
    private String timeStr ;

    private int classWeek ;
    /**
     * Nothing here checks that classEndTime is not before classStartTime; both hold whatever long
     * is passed in.
     */
    private long classStartTime ;
    private long classEndTime ;
    /**
     * A raw int with no codes defined in this class, so any value is accepted.
     */
    private int classStatus ;			// 直播状态
    /**
     * attendanceRate is stored, not computed: the counts below can change without this value
     * following.
     */
    private int attendanceRate ;		// 出勤率
    /**
     * The four counters that follow are independent ints, each starting at 0, and no setter
     * adjusts the others.
     */
    private int totalStudyCount ;		// 授课次数
    private int totalCompleteCount;		// 完课次数
    private int leaveCount ;			// 请假次数
    private int cutCount ;				// 旷课次数
    private String classUnitId ;		// 单位ID
    /**
     * The setter accepts any int, not only 0 or 1, so an out-of-range value is stored unchanged.
     */
    private int classFreeAudit ;        // 是否免审    0：否     1：是
    /**
     * These codes match Course.CourseTeachType, so for example CourseTeachType.LIVE.getCode()
     * yields 2 for a live entry.
     */
    private int courseTeachType;        // 课程教学类型 1视频课  2直播课 3混合课时
    private int studyDuration;

    /**
     * Like classFreeAudit, any int passed to setIsCrawlered is stored, not only 0 or 1.
     */
    private int isCrawlered;                // 该班课是否开启抓取   0：不开启    1：开启

    private String typeName ;           //科目名称
    private String unitName ;           //机构名称
    private String typeAlias;           // 机构简称
    /**
     * Reads 0 until set, and nothing in this class compares it with any live count.
     */
    private int onLineMaxCount;         // 机构允许最大在线直播人数


    /**
     * Kept as an int apart from classRealityDuration, which is a double and so can hold a fraction
     * such as 1.5.
     */
    private int classDuration ;			// 一节课的时长
    private String unitStuRegion ;		// 单位学员功能所属区域

    private String specLiveid;      // 三方直播ID
    private String specRoomid;

    /**
     * A raw List, so the element type is not checked at compile time and readers must cast each
     * element.
     */
    private List recordList;

    private String courseName;

    private String teacherName;

    private int totalInExamStudyCount ;     // 冻结在考试的人数

    /**
     * Stored separately from classDuration; neither is derived from the other.
     */
    private double classRealityDuration;  // 课程实际学时数

    public void setStudyRate(String studyRate) {
        this.studyRate = studyRate;
    }

    private String studyRate;

    public void setShowlong(String showlong) {
        this.showlong = showlong;
    }

    private String showlong;


    public String getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(String timeTableId) {
        this.timeTableId = timeTableId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public long getClasslong() {
        return classlong;
    }

    public void setClasslong(long classlong) {
        this.classlong = classlong;
    }

    public int getClassWeek() {
        return classWeek;
    }

    public void setClassWeek(int classWeek) {
        this.classWeek = classWeek;
    }

    public int getClassPeriod() {
        return classPeriod;
    }

    public void setClassPeriod(int classPeriod) {
        this.classPeriod = classPeriod;
    }

    public String getClassStart() {
        return classStart;
    }

    public void setClassStart(String classStart) {
        this.classStart = classStart;
    }

    public String getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }

    public int getClassFreeAudit() {
        return classFreeAudit;
    }

    public void setClassFreeAudit(int classFreeAudit) {
        this.classFreeAudit = classFreeAudit;
    }

    public String getTimeTableName() {
        return timeTableName;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }

    public String getClassNumId() {
        return classNumId;
    }

    public void setClassNumId(String classNumId) {
        this.classNumId = classNumId;
    }

    public int getClassDuration() {
        return classDuration;
    }

    public void setClassDuration(int classDuration) {
        this.classDuration = classDuration;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public long getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(long classEndTime) {
        this.classEndTime = classEndTime;
    }

    public String getClassUnitId() {
        return classUnitId;
    }

    public void setClassUnitId(String classUnitId) {
        this.classUnitId = classUnitId;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getTotalStudyCount() {
        return totalStudyCount;
    }

    public void setTotalStudyCount(int totalStudyCount) {
        this.totalStudyCount = totalStudyCount;
    }

    public int getTotalCompleteCount() {
        return totalCompleteCount;
    }

    public void setTotalCompleteCount(int totalCompleteCount) {
        this.totalCompleteCount = totalCompleteCount;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setCutCount(int cutCount) {
        this.cutCount = cutCount;
    }

    public int getAttendanceRate() {
        return attendanceRate;
    }

    public void setAttendanceRate(int attendanceRate) {
        this.attendanceRate = attendanceRate;
    }

    public String getClassNumName() {
        return classNumName;
    }

    public void setClassNumName(String classNumName) {
        this.classNumName = classNumName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseTeachType() {
        return courseTeachType;
    }

    public void setCourseTeachType(int courseTeachType) {
        this.courseTeachType = courseTeachType;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getIsCrawlered() {
        return isCrawlered;
    }

    public void setIsCrawlered(int isCrawlered) {
        this.isCrawlered = isCrawlered;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getSpecRoomid() {
        return specRoomid;
    }

    public void setSpecRoomid(String specRoomid) {
        this.specRoomid = specRoomid;
    }

    public String getSpecLiveid() {
        return specLiveid;
    }

    public void setSpecLiveid(String specLiveid) {
        this.specLiveid = specLiveid;
    }

    public String getUnitStuRegion() {
        return unitStuRegion;
    }

    public void setUnitStuRegion(String unitStuRegion) {
        this.unitStuRegion = unitStuRegion;
    }

    public int getOnLineMaxCount() {
        return onLineMaxCount;
    }

    public void setOnLineMaxCount(int onLineMaxCount) {
        this.onLineMaxCount = onLineMaxCount;
    }

    public String getTypeAlias() {
        return typeAlias;
    }

    public void setTypeAlias(String typeAlias) {
        this.typeAlias = typeAlias;
    }

    /**
     * Returns the same list reference that was stored, so changes made through it are seen by this
     * object.
     */
    public List getRecordList() {
        return recordList;
    }

    /**
     * Keeps the caller's list reference instead of a copy; later changes to that list show up
     * here.
     */
    public void setRecordList(List recordList) {
        this.recordList = recordList;
    }

    public double getClassRealityDuration() {
        return classRealityDuration;
    }

    public void setClassRealityDuration(double classRealityDuration) {
        this.classRealityDuration = classRealityDuration;
    }

    public int getTotalInExamStudyCount() {
        return totalInExamStudyCount;
    }

    public void setTotalInExamStudyCount(int totalInExamStudyCount) {
        this.totalInExamStudyCount = totalInExamStudyCount;
    }

}
