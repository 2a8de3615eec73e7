/*
 * Represents one node of a nested schedule: a node holds child nodes of the same type in
 * timeTableList and exposes them through ExpandableItem, so code using that interface can treat
 * each node as a group whose children are that list. Each node also carries its own live or
 * recorded stream entries, teacher details, start and end times and course material. All of these
 * are set and read through plain accessors.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

import item.ExpandableItem;

/**
 * Serializing a node also serializes its whole subtree of child nodes, its TimetableLiveRecordVo
 * list and its CourseMaterial, so every object reachable from it must be serializable.
 */
public class StudentScheduleVo implements Serializable, ExpandableItem {
	/**
	 * 
	 *@description 学员端课程表
	 */
	private static final long serialVersionUID = 1L;
	/**子课程表列表**/
	List<StudentScheduleVo> timeTableList;	
	/***直播课流**/
	List<TimetableLiveRecordVo> timeTableRecordlist;
	/** 周次**/
	private int classWeek;
	/**课程表id**/
	private String timeTableId;
	/**课程表名称**/
	private String timeTableName;	
	/**直播课间隔**/
	private String classUntilId;
	/**直播课间隔**/
	private String classUntilName;
	/**课次间隔学员实际上课的次数**/
	private int totalUntilTimetableCount;
	/** 直播状态 **/
	private String timeTableStatus;
	/** 直播课类型 **/
	private int isOnline;
	/** 老师头像**/
	private String teacherLogoUrl;
	/** 老师nickname**/
	private String teacherNickName;
	/** 开始时间 **/
	private long classStartTime;
	/** 结束时间 **/
	private long classEndTime;
	/**录像的个数**/
	private int recordStatus;
	/**课次开始时间**/
	private long classUntilStartDate;
	/**课次结束时间**/
	private long classUntilEndDate;
	/**课程资料**/
	private CourseMaterial courseMaterial;
	public int getRecordStatus() {
		return recordStatus;
	}
	public void setRecordStatus(int recordStatus) {
		this.recordStatus = recordStatus;
	}
	/**
	 * Returns the same CourseMaterial object the setter received, or null if none was set.
	 */
	public CourseMaterial getCourseMaterial() {
		return courseMaterial;
	}
	public void setCourseMaterial(CourseMaterial courseMaterial) {
		this.courseMaterial = courseMaterial;
	}
	public long getClassUntilStartDate() {
		return classUntilStartDate;
	}
	public void setClassUntilStartDate(long classUntilStartDate) {
		this.classUntilStartDate = classUntilStartDate;
	}
	public long getClassUntilEndDate() {
		return classUntilEndDate;
	}
	public void setClassUntilEndDate(long classUntilEndDate) {
		this.classUntilEndDate = classUntilEndDate;
	}
	public String getTeacherLogoUrl() {
		return teacherLogoUrl;
	}
	public void setTeacherLogoUrl(String teacherLogoUrl) {
		this.teacherLogoUrl = teacherLogoUrl;
	}
	public String getTeacherNickName() {
		return teacherNickName;
	}
	public void setTeacherNickName(String teacherNickName) {
		this.teacherNickName = teacherNickName;
	}
	public int getClassWeek() {
		return classWeek;
	}
	public void setClassWeek(int classWeek) {
		this.classWeek = classWeek;
	}
	public String getClassUntilId() {
		return classUntilId;
	}
	public void setClassUntilId(String classUntilId) {
		this.classUntilId = classUntilId;
	}
	public String getClassUntilName() {
		return classUntilName;
	}
	public void setClassUntilName(String classUntilName) {
		this.classUntilName = classUntilName;
	}
	public int getTotalUntilTimetableCount() {
		return totalUntilTimetableCount;
	}
	public void setTotalUntilTimetableCount(int totalUntilTimetableCount) {
		this.totalUntilTimetableCount = totalUntilTimetableCount;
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
	public int getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}
	public String getTimeTableStatus() {
		return timeTableStatus;
	}
	public void setTimeTableStatus(String timeTableStatus) {
		this.timeTableStatus = timeTableStatus;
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
	
	/**
	 * timeTableRecordlist and timeTableList are package-private rather than private, so classes in
	 * this package can read or replace them without going through these accessors.
	 */
	public List<TimetableLiveRecordVo> getTimeTableRecordlist() {
		return timeTableRecordlist;
	}
	public void setTimeTableRecordlist(List<TimetableLiveRecordVo> timeTableRecordlist) {
		this.timeTableRecordlist = timeTableRecordlist;
	}
	public List<StudentScheduleVo> getTimeTableList() {
		return timeTableList;
	}
	public void setTimeTableList(List<StudentScheduleVo> timeTableList) {
		this.timeTableList = timeTableList;
	}
	/**
	 * Returns the same list as getTimeTableList, not a copy. A node without children therefore
	 * yields null, and changes made through the returned list change this node's children.
	 */
	@Override
	public List<?> getChildItemList() {
		return timeTableList;
	}
	/**
	 * Always false, so every node starts collapsed whatever it contains.
	 */
	@Override
	public boolean isInitiallyExpanded() {
		return false;
	}
}
