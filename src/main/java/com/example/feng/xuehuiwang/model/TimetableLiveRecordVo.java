/*
 * Carries one live or recorded class video entry: ids for the record, room, video and owning
 * timetable, plus timing, playback progress, visibility and ordering flags. Values are stored and
 * returned unchanged by plain accessors. toString produces a readable dump of most fields. Ints
 * default to 0 and strings to null when never set, so a 0 flag cannot be told apart from an unset
 * one.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * Two similarly named fields, timetableId and timeTableId, each have their own getter and setter.
 * They are independent, and setting one leaves the other untouched.
 */
public class TimetableLiveRecordVo implements Serializable {

	/**
	 *@description 录播课 
	 */
	
	private static final long serialVersionUID = 1L;
	/** 录播视频id **/
	private String recordId;
	/** 直播课程id **/
	private String timetableId;
	/** 直播房间号 **/
	private String liveId;
	/** 视频id **/
	private String videoId;
	/** 开始时间 **/
	private long startTime;
	/** 结束时间 **/
	private long endTime;
	/** 直播时长 **/
	private int timePeriod;
	/** 录播地址 **/
	private String replayUrl;
	/** 录播状态 **/
	private int recordStatus;
	/** 播放状态 **/
	private int studyStatus;	
	/** 最后播放时间 **/
	private int lastPlayerTime;
	/** 该课流是否免费**/
	private int classFreeAudit;
	/** 排列顺序**/
	private int sortIndex;
	/**是否直播，1：直播 0：录播**/
	private int isOnline;
	/**是否可见，1：可见 0：不可见**/
	private int isVisible;
	/**录像类型，直播课程/上课记录 0：直播课程 1：上课记录**/
	private int recordType;
	/**第三方直播房间id，有值为第三方录像/直播**/
	private String specRoomid;
	/**第三方录像id，有值为第三方录像/直播**/
	private String specVideoid;
	/**直播房间id，录像类型为上课记录时有值**/
	private String liveRoomId;
	/**所属直播课程表id，录像类型为上课记录时有值**/
	private String timeTableId;
	/**所属直播课程表名称，录像类型为上课记录时有值**/
	private String timeTableName;
	/**此视频是否来源于抓包**/
	private int isCrawlered;
	/**老师的昵称**/
	private String stuNickName;
    /** cc视频id**/
	private String ccRecordId;
	
	
	public String getCcRecordId() {
		return ccRecordId;
	}
	public void setCcRecordId(String ccRecordId) {
		this.ccRecordId = ccRecordId;
	}
	/**
	 * studyStatus and lastPlayerTime can be read and written here but are left out of toString, so
	 * they do not appear in its output.
	 */
	public int getStudyStatus() {
		return studyStatus;
	}
	public void setStudyStatus(int studyStatus) {
		this.studyStatus = studyStatus;
	}
	public int getLastPlayerTime() {
		return lastPlayerTime;
	}
	public void setLastPlayerTime(int lastPlayerTime) {
		this.lastPlayerTime = lastPlayerTime;
	}
	/**
	 * Declared among the methods rather than with the other fields, but it is still an ordinary
	 * instance field that is serialized like the rest. It is also absent from toString.
	 */
	private String classUnitId;
	
	public String getClassUnitId() {
		return classUnitId;
	}
	public void setClassUnitId(String classUnitId) {
		this.classUnitId = classUnitId;
	}
	public int getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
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
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	/**
	 * startTime and endTime are longs, while timePeriod and lastPlayerTime are ints. No accessor
	 * checks that endTime follows startTime or derives timePeriod from them.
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
	public int getTimePeriod() {
		return timePeriod;
	}
	public void setTimePeriod(int timePeriod) {
		this.timePeriod = timePeriod;
	}
	public String getReplayUrl() {
		return replayUrl;
	}
	public void setReplayUrl(String replayUrl) {
		this.replayUrl = replayUrl;
	}
	public int getRecordStatus() {
		return recordStatus;
	}
	public void setRecordStatus(int recordStatus) {
		this.recordStatus = recordStatus;
	}
	public int getClassFreeAudit() {
		return classFreeAudit;
	}
	public void setClassFreeAudit(int classFreeAudit) {
		this.classFreeAudit = classFreeAudit;
	}
	public int getSortIndex() {
		return sortIndex;
	}
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
	public int getIsVisible() {
		return isVisible;
	}
	public void setIsVisible(int isVisible) {
		this.isVisible = isVisible;
	}
	public int getRecordType() {
		return recordType;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
	public String getSpecRoomid() {
		return specRoomid;
	}
	public void setSpecRoomid(String specRoomid) {
		this.specRoomid = specRoomid;
	}
	public String getSpecVideoid() {
		return specVideoid;
	}
	public void setSpecVideoid(String specVideoid) {
		this.specVideoid = specVideoid;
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
	public int getIsCrawlered() {
		return isCrawlered;
	}
	public void setIsCrawlered(int isCrawlered) {
		this.isCrawlered = isCrawlered;
	}
	public String getLiveRoomId() {
		return liveRoomId;
	}
	public void setLiveRoomId(String liveRoomId) {
		this.liveRoomId = liveRoomId;
	}
	public String getStuNickName() {
		return stuNickName;
	}
	public void setStuNickName(String stuNickName) {
		this.stuNickName = stuNickName;
	}
	/**
	 * Builds the text by concatenation in a fixed order. String fields are wrapped in single
	 * quotes, a null string prints as null inside them, and numbers print bare. With recordId set
	 * to r1 and nothing else set, it begins TimetableLiveRecordVo{recordId='r1',
	 * timetableId='null', liveId='null', videoId='null', startTime=0 and continues the same way.
	 * isOnline, ccRecordId and classUnitId are also not included.
	 */
	@Override
	public String toString() {
		return "TimetableLiveRecordVo{" +
				"recordId='" + recordId + '\'' +
				", timetableId='" + timetableId + '\'' +
				", liveId='" + liveId + '\'' +
				", videoId='" + videoId + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", timePeriod=" + timePeriod +
				", replayUrl='" + replayUrl + '\'' +
				", recordStatus=" + recordStatus +
				", isVisible=" + isVisible +
				", recordType=" + recordType +
				", specRoomid='" + specRoomid + '\'' +
				", specVideoid='" + specVideoid + '\'' +
				", liveRoomId='" + liveRoomId + '\'' +
				", timeTableId='" + timeTableId + '\'' +
				", timeTableName='" + timeTableName + '\'' +
				", isCrawlered=" + isCrawlered +
				", stuNickName='" + stuNickName + '\'' +
				", classFreeAudit=" + classFreeAudit +
				", sortIndex=" + sortIndex +
				'}';
	}
}
