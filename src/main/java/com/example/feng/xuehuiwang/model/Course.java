/*
 * Describes a sellable course: its prices, purchase counts and limit, subject, teaching type,
 * publish state, sort number, student counts and gift settings, stored through plain getters and
 * setters that neither check nor derive values. Three nested enums give int codes for the buy
 * switch, the publish state and the teaching type. The stored fields are plain ints, so a constant
 * is turned into a field value by calling getCode(), and no method maps an int back to a constant.
 * A static constant and its static getter sit apart from the instance student counts.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class Course implements Serializable {

	/**
	 * A class-wide constant, separate from totalStudentCount and nowStudentCount, that no instance
	 * field changes.
	 */
	public static final int STUDENT_COUNT = 1;

    /**
     * ON gives 1 and OFF gives 0 through getCode(); the int fields take these codes, not the
     * constants themselves.
     */
    public static enum CourseIsEnableBuy {
        ON(1),
        OFF(0);

        private int code;

        CourseIsEnableBuy(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * getCode() maps DRAFT to 1, PUBLISH to 2 and CLOSE to 3, for example
     * PublishStatus.PUBLISH.getCode() returns 2 to pass to setCoursePublishStatus.
     */
    public static enum PublishStatus {
        DRAFT(1),
        PUBLISH(2),
        CLOSE(3);

        private int code;

        PublishStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

	/**
	 * The codes 1, 2 and 3 match the values listed for courseTeachType, so
	 * CourseTeachType.VIDEO_LIVE.getCode() gives 3 for a mixed course.
	 */
	public static enum CourseTeachType {
		VIDEO(1),
		LIVE(2),
        VIDEO_LIVE(3);

		private int code;
		CourseTeachType(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}


    /**
     * Fixed stream version id; changing it makes earlier serialized Course objects unreadable with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
	private String courseId;
	private String courseName;
	private String courseDesc;
	/**
	 * Prices are doubles, and nothing here requires courseDiscountPrice to be at or below
	 * coursePrice.
	 */
	private double coursePrice;
	private double courseDiscountPrice;
	/**
	 * courseBuyCount and courseBuyCountLimit are separate ints; this class never compares the
	 * count with the limit.
	 */
	private int courseBuyCount;			//购买次数
	private int courseBuyCountLimit;    //购买次数限制
	private int courseEffectDays;
	private String courseTypeId;		//科目ID
	/**
	 * courseTeachType is an int while teachType further down holds the same kind of value as a
	 * String, and setting one leaves the other as it was.
	 */
	private int courseTeachType;		//教学类型，1录播，2直播，3混合
	private String courseLogoUrl;
	private String courseDetailText;
	/**
	 * Store CourseIsEnableBuy.ON.getCode() (1) or OFF.getCode() (0); the setter accepts any int.
	 */
	private int courseIsEnableBuy;      //是否启用支付
	private String createUserId;
	private long createTime;
	/**
	 * Holds a PublishStatus code such as 1 for DRAFT; no check rejects other ints.
	 */
	private int coursePublishStatus;  //发布状态
	private int courseNumber;			//排序号

	private String typeName;

	private int recommend;		//是否推荐
	/**
	 * totalStudentCount is an int whereas nowStudentCount below is a String, and neither is
	 * updated from the other.
	 */
	private int totalStudentCount;	//课程总人数

	private int chgClass;	//是否允许转班	0不允许	1允许

	private int newAddCount;	    //上个月新增学员人数

	private String nowStudentCount; //班课当前学员人数

	private String userName;

	private int revamp;	// 是否改版	0:否	1:是

	private int courseExamtimeCount; // 课程绑定的考试数

    private String typeAlias;  // 科目简称

    private int courseEvaluateCount; // 课程评价总数

    private String teachType; // 课程类型 1录播，2直播，3混合

    private int stuInfo; // 是否需要录入学员信息	0：否（默认）	 1：是

	private int giftEnable; // 赠送功能开关	0：否（默认）	 1：是

	/**
	 * Stored independently of giftEnable, so a count can be set while the gift switch is 0.
	 */
	private int giftExamtimeCount; // 赠送考试个数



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

	public String getCourseDesc() {
		return courseDesc;
	}

	public void setCourseDesc(String courseDesc) {
		this.courseDesc = courseDesc;
	}

	public double getCoursePrice() {
		return coursePrice;
	}

	public void setCoursePrice(double coursePrice) {
		this.coursePrice = coursePrice;
	}

	public double getCourseDiscountPrice() {
		return courseDiscountPrice;
	}

	public void setCourseDiscountPrice(double courseDiscountPrice) {
		this.courseDiscountPrice = courseDiscountPrice;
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

	public int getCourseEffectDays() {
		return courseEffectDays;
	}

	public void setCourseEffectDays(int courseEffectDays) {
		this.courseEffectDays = courseEffectDays;
	}

	public String getCourseTypeId() {
		return courseTypeId;
	}

	public void setCourseTypeId(String courseTypeId) {
		this.courseTypeId = courseTypeId;
	}

	public int getCourseTeachType() {
		return courseTeachType;
	}

	public void setCourseTeachType(int courseTeachType) {
		this.courseTeachType = courseTeachType;
	}

	public String getCourseLogoUrl() {
		return courseLogoUrl;
	}

	public void setCourseLogoUrl(String courseLogoUrl) {
		this.courseLogoUrl = courseLogoUrl;
	}

	public String getCourseDetailText() {
		return courseDetailText;
	}

	public void setCourseDetailText(String courseDetailText) {
		this.courseDetailText = courseDetailText;
	}

	public int getCourseIsEnableBuy() {
		return courseIsEnableBuy;
	}

	public void setCourseIsEnableBuy(int courseIsEnableBuy) {
		this.courseIsEnableBuy = courseIsEnableBuy;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getCoursePublishStatus() {
		return coursePublishStatus;
	}

	public void setCoursePublishStatus(int coursePublishStatus) {
		this.coursePublishStatus = coursePublishStatus;
	}

	public int getCourseNumber() {
		return courseNumber;
	}

	public void setCourseNumber(int courseNumber) {
		this.courseNumber = courseNumber;
	}

	public int getRecommend() {
		return recommend;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getTotalStudentCount() {
		return totalStudentCount;
	}

	public void setTotalStudentCount(int totalStudentCount) {
		this.totalStudentCount = totalStudentCount;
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

	/**
	 * Static, so it returns the constant 1 on every call regardless of any instance's student
	 * counts.
	 */
	public static int getStudentCount() {
		return STUDENT_COUNT;
	}

	public int getRevamp() {
		return revamp;
	}

	public void setRevamp(int revamp) {
		this.revamp = revamp;
	}

	public int getCourseExamtimeCount() {
		return courseExamtimeCount;
	}

	public void setCourseExamtimeCount(int courseExamtimeCount) {
		this.courseExamtimeCount = courseExamtimeCount;
	}

	public String getTypeAlias() {
		return typeAlias;
	}

	public void setTypeAlias(String typeAlias) {
		this.typeAlias = typeAlias;
	}

	public int getCourseEvaluateCount() {
		return courseEvaluateCount;
	}

	public void setCourseEvaluateCount(int courseEvaluateCount) {
		this.courseEvaluateCount = courseEvaluateCount;
	}

	public String getTeachType() {
		return teachType;
	}

	public void setTeachType(String teachType) {
		this.teachType = teachType;
	}

	public int getStuInfo() {
		return stuInfo;
	}

	public void setStuInfo(int stuInfo) {
		this.stuInfo = stuInfo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getChgClass() {
		return chgClass;
	}

	public void setChgClass(int chgClass) {
		this.chgClass = chgClass;
	}

	public int getGiftEnable() {
		return giftEnable;
	}

	public void setGiftEnable(int giftEnable) {
		this.giftEnable = giftEnable;
	}

	public int getGiftExamtimeCount() {
		return giftExamtimeCount;
	}

	public void setGiftExamtimeCount(int giftExamtimeCount) {
		this.giftExamtimeCount = giftExamtimeCount;
	}
}
