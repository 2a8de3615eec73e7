/*
 * Groups one student's identifiers for a course session together with a list of CCRecordsTime
 * entries, offering getters and setters, an append method and a string form.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

public class CCRecords {
	private String stuName;
	private String stuId;
	private String courseId;
	private String timetableId;
	private String roomId;
	private String ccRecordId;
	/**
	 * Null until setStudyRecords runs, so addStudyRecord needs that call first, with a list that
	 * supports add.
	 */
	private List<CCRecordsTime> studyRecords;

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuId() {
		return stuId;
	}

	public void setStuId(String stuId) {
		this.stuId = stuId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getTimetableId() {
		return timetableId;
	}

	public void setTimetableId(String timetableId) {
		this.timetableId = timetableId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getCcRecordId() {
		return ccRecordId;
	}

	public void setCcRecordId(String ccRecordId) {
		this.ccRecordId = ccRecordId;
	}

	public List<CCRecordsTime> getStudyRecords() {
		return studyRecords;
	}

	public void setStudyRecords(List<CCRecordsTime> studyRecords) {
		this.studyRecords = studyRecords;
	}

	/**
	 * Appends in place to the stored list, so the caller's list grows too; duplicates are
	 * accepted.
	 */
	public void addStudyRecord(CCRecordsTime studyRecord) {
		studyRecords.add(studyRecord);
	}

	@Override
	public String toString() {
		// Joins every field into one line; null fields print as "null", and studyRecords uses the
		// list's own toString.
		return "DownloadInfo{" +
				", stuName='" + stuName + '\'' +
				", stuId='" + stuId + '\'' +
				", courseId='" + courseId + '\'' +
				", timetableId='" + timetableId + '\'' +
				", roomId='" + roomId + '\'' +
				", ccRecordId='" + ccRecordId + '\'' +
				", studyRecords=" + studyRecords +
				'}';
	}
}
