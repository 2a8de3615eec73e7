/*
 * Holds one course question-and-answer record as a plain serializable bean, with no validation,
 * derived values or cross-field checks. Each field is stored and returned unchanged by its own
 * getter and setter. Question data, sender and receiver, student details, teacher reply and
 * scoring, attachment slots and timing figures sit side by side, so any subset may be filled.
 * Primitive fields read as 0 when never set, while the boxed Integer and Byte fields read as null
 * and must be checked before unboxing. No call order is required, and instances share no state.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * The serialVersionUID is fixed at 1, so it stays the same when fields are added, removed or
 * retyped. Added fields come back with default values when older serialized data is read, and
 * incompatible type changes fail when reading it back.
 */
public class StudentQandA implements Serializable{
	/**
	 *@description 课程问答bean 
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept as a String, unlike the numeric timing fields further down, so turning it into a number
	 * is left to whoever reads it.
	 */
	private String timeLimit;
	private String questionId;//问题id
	private String questionTitle;//问题标题
	private String questionContent;//问题内容
	/**
	 * A primitive long, so it reads as 0 rather than null when never set, and a caller cannot tell
	 * an unset time from a real zero.
	 */
	private long questionTime;//问题时间
	private String stuId;//学号
	/**
	 * Primitive int that defaults to 0 when never set, whereas count below is a nullable Integer.
	 */
	private int checkNum;
	private String courseName;//课程名称
	private String typeName;
	private String stuRealName;//学员真实姓名
	private String courseNumber;//课程编号
	/**
	 * Boxed Byte that is null when unset; assigning it to a byte or int unboxes it and throws
	 * NullPointerException in that case.
	 */
	private Byte qaStatus;//问题状态
	private String senderId;//发送者id
	private Integer type;//发送者类型
	private String senderName;//发送者昵称
	private String receiverName;//接受者昵称
	private String teacherNickName;//老师昵称
	private String stuLogoUrl;//学员头像
	private String userLogoUrl;
	/**
	 * Nullable, unlike searchCount just below, which is a primitive and reads 0 when unset.
	 */
	private Integer count;
	private int searchCount;
	private String stuNickName;
	private String typeAlias;
	private Byte stuRead;
	private int replies;
	private String stuMobileNumber;//学员电话
	private long replyDate;//老师回复时间
	private int qaScore;//老师评分的分数
	private int qaType;
	/**
	 * qaFile1 through qaFile10 are ten independent string slots. Nothing here packs them, counts
	 * them or links them to the attachment lists below, so an empty slot does not shift the
	 * others.
	 */
	private String qaFile1;
	private String qaFile2;
	private String qaFile3;
	private String qaFile4;
	private String qaFile5;
	private String qaFile6;
	private String qaFile7;
	private String qaFile8;
	private String qaFile9;
	private String qaFile10;
	private Integer qaSource;
	private Integer qaNature;
	private String qaRemark;
	private String studentOwerName;
	private String examArea;
	private String ansContent;
	private String courseId;
	/**
	 * Integer, so null is possible alongside any number, and nothing here restricts it to
	 * particular values.
	 */
	private Integer isParent;
	private long qaScoreTime;
	private Integer quesHasAttach;
	private Integer ansHasAttach;
	/**
	 * The setter stores the given list reference and the getter returns that same reference, so
	 * edits through either one change this record; the field stays null until a list is set.
	 * Serializing a record with a non-null list also serializes the list and its AttachCenter
	 * elements, which must then be serializable.
	 */
	private List<AttachCenter> quesAttachList;
	private List<AttachCenter> ansAttachList;
	private long lastQuesTime;//最后提问时间
	/**
	 * This class never derives it from lastQuesTime or lastAnsTime; whatever value is set is
	 * returned, and it is null until then.
	 */
	private Integer compDuration;//完成时长(s)
	private Integer timeoutHour;//超时时长(小时)
	/**
	 * Integer rather than boolean, so null, 0 and any other value are all possible, and the class
	 * maps none of them.
	 */
	private Integer overtime;//是否超时
	/**
	 * replyDate above is also a long reply timestamp; the two are separate fields, and setting one
	 * does not update the other.
	 */
	private long lastAnsTime;//教师回复时间
	/**
	 * The accessors are plain field reads and writes with no copying, trimming or null checks.
	 */
	public String getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public String getQuestionTitle() {
		return questionTitle;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	public String getQuestionContent() {
		return questionContent;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
	public long getQuestionTime() {
		return questionTime;
	}
	public void setQuestionTime(long questionTime) {
		this.questionTime = questionTime;
	}
	public String getStuId() {
		return stuId;
	}
	public void setStuId(String stuId) {
		this.stuId = stuId;
	}
	public int getCheckNum() {
		return checkNum;
	}
	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getStuRealName() {
		return stuRealName;
	}
	public void setStuRealName(String stuRealName) {
		this.stuRealName = stuRealName;
	}
	public String getCourseNumber() {
		return courseNumber;
	}
	public void setCourseNumber(String courseNumber) {
		this.courseNumber = courseNumber;
	}
	public Byte getQaStatus() {
		return qaStatus;
	}
	public void setQaStatus(Byte qaStatus) {
		this.qaStatus = qaStatus;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	/**
	 * Returns a nullable Integer; comparing two Integers with == compares references outside the
	 * small cached range, so use equals, or unbox after a null check.
	 */
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getTeacherNickName() {
		return teacherNickName;
	}
	public void setTeacherNickName(String teacherNickName) {
		this.teacherNickName = teacherNickName;
	}
	public String getStuLogoUrl() {
		return stuLogoUrl;
	}
	public void setStuLogoUrl(String stuLogoUrl) {
		this.stuLogoUrl = stuLogoUrl;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public int getSearchCount() {
		return searchCount;
	}
	public void setSearchCount(int searchCount) {
		this.searchCount = searchCount;
	}
	public String getStuNickName() {
		return stuNickName;
	}
	public void setStuNickName(String stuNickName) {
		this.stuNickName = stuNickName;
	}
	public String getTypeAlias() {
		return typeAlias;
	}
	public void setTypeAlias(String typeAlias) {
		this.typeAlias = typeAlias;
	}
	public Byte getStuRead() {
		return stuRead;
	}
	public void setStuRead(Byte stuRead) {
		this.stuRead = stuRead;
	}
	public int getReplies() {
		return replies;
	}
	public void setReplies(int replies) {
		this.replies = replies;
	}
	public String getStuMobileNumber() {
		return stuMobileNumber;
	}
	public void setStuMobileNumber(String stuMobileNumber) {
		this.stuMobileNumber = stuMobileNumber;
	}
	public long getReplyDate() {
		return replyDate;
	}
	public void setReplyDate(long replyDate) {
		this.replyDate = replyDate;
	}
	/**
	 * Returns 0 both for an unscored question and for a real score of 0, since the field is
	 * primitive.
	 */
	public int getQaScore() {
		return qaScore;
	}
	public void setQaScore(int qaScore) {
		this.qaScore = qaScore;
	}
	public int getQaType() {
		return qaType;
	}
	public void setQaType(int qaType) {
		this.qaType = qaType;
	}
	public String getQaFile1() {
		return qaFile1;
	}
	public void setQaFile1(String qaFile1) {
		this.qaFile1 = qaFile1;
	}
	public String getQaFile2() {
		return qaFile2;
	}
	public void setQaFile2(String qaFile2) {
		this.qaFile2 = qaFile2;
	}
	public String getQaFile3() {
		return qaFile3;
	}
	public void setQaFile3(String qaFile3) {
		this.qaFile3 = qaFile3;
	}
	public String getQaFile4() {
		return qaFile4;
	}
	public void setQaFile4(String qaFile4) {
		this.qaFile4 = qaFile4;
	}
	public String getQaFile5() {
		return qaFile5;
	}
	public void setQaFile5(String qaFile5) {
		this.qaFile5 = qaFile5;
	}
	public String getAnsContent() {
		return ansContent;
	}
	public void setAnsContent(String ansContent) {
		this.ansContent = ansContent;
	}
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getUserLogoUrl() {
		return userLogoUrl;
	}
	public void setUserLogoUrl(String userLogoUrl) {
		this.userLogoUrl = userLogoUrl;
	}
	public Integer getIsParent() {
		return isParent;
	}
	public void setIsParent(Integer isParent) {
		this.isParent = isParent;
	}
	public String getQaFile6() {
		return qaFile6;
	}
	public void setQaFile6(String qaFile6) {
		this.qaFile6 = qaFile6;
	}
	public String getQaFile7() {
		return qaFile7;
	}
	public void setQaFile7(String qaFile7) {
		this.qaFile7 = qaFile7;
	}
	public String getQaFile8() {
		return qaFile8;
	}
	public void setQaFile8(String qaFile8) {
		this.qaFile8 = qaFile8;
	}
	public String getQaFile9() {
		return qaFile9;
	}
	public void setQaFile9(String qaFile9) {
		this.qaFile9 = qaFile9;
	}
	public String getQaFile10() {
		return qaFile10;
	}
	public void setQaFile10(String qaFile10) {
		this.qaFile10 = qaFile10;
	}
	public Integer getQaSource() {
		return qaSource;
	}
	public void setQaSource(Integer qaSource) {
		this.qaSource = qaSource;
	}
	public Integer getQaNature() {
		return qaNature;
	}
	public void setQaNature(Integer qaNature) {
		this.qaNature = qaNature;
	}
	public String getQaRemark() {
		return qaRemark;
	}
	public void setQaRemark(String qaRemark) {
		this.qaRemark = qaRemark;
	}
	public String getStudentOwerName() {
		return studentOwerName;
	}
	public void setStudentOwerName(String studentOwerName) {
		this.studentOwerName = studentOwerName;
	}
	public String getExamArea() {
		return examArea;
	}
	public void setExamArea(String examArea) {
		this.examArea = examArea;
	}
	public long getQaScoreTime() {
		return qaScoreTime;
	}
	public void setQaScoreTime(long qaScoreTime) {
		this.qaScoreTime = qaScoreTime;
	}
	public Integer getQuesHasAttach() {
		return quesHasAttach;
	}
	public void setQuesHasAttach(Integer quesHasAttach) {
		this.quesHasAttach = quesHasAttach;
	}
	public Integer getAnsHasAttach() {
		return ansHasAttach;
	}
	public void setAnsHasAttach(Integer ansHasAttach) {
		this.ansHasAttach = ansHasAttach;
	}
	public List<AttachCenter> getQuesAttachList() {
		return quesAttachList;
	}
	public void setQuesAttachList(List<AttachCenter> quesAttachList) {
		this.quesAttachList = quesAttachList;
	}
	public List<AttachCenter> getAnsAttachList() {
		return ansAttachList;
	}
	public void setAnsAttachList(List<AttachCenter> ansAttachList) {
		this.ansAttachList = ansAttachList;
	}
	public long getLastQuesTime() {
		return lastQuesTime;
	}
	public void setLastQuesTime(long lastQuesTime) {
		this.lastQuesTime = lastQuesTime;
	}
	public Integer getCompDuration() {
		return compDuration;
	}
	public void setCompDuration(Integer compDuration) {
		this.compDuration = compDuration;
	}
	public Integer getOvertime() {
		return overtime;
	}
	public void setOvertime(Integer overtime) {
		this.overtime = overtime;
	}
	public Integer getTimeoutHour() {
		return timeoutHour;
	}
	public void setTimeoutHour(Integer timeoutHour) {
		this.timeoutHour = timeoutHour;
	}
	public long getLastAnsTime() {
		return lastAnsTime;
	}
	public void setLastAnsTime(long lastAnsTime) {
		this.lastAnsTime = lastAnsTime;
	}
	
	

}
