package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Uses boxed types (Integer, Double) throughout, so every numeric field can be null. Unboxing a
 * null one, for example int n = getCutCount(), throws NullPointerException.
 */
public class StudentCourse implements Serializable {
    /**
     * Fixed at 1L, so serialized instances survive compatible changes; changing it makes earlier
     * serialized ones unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 学员id
     */
    private String stuId;

    /**
     * 所选课程Id
     */
    private String courseId;

    /**
     * 所选课程的订单Id
     */
    private String orderId;

    /**
     * 订单时间
     */
    private Date registrationDate;

    /**
     * 用户实际支付金额
     */
    private Double orderAmount;

    /**
     * 缺课次数
     */
    private Integer cutCount;

    /**
     * 请假次数
     */
    private Integer leaveCount;

    /**
     * 学员要参加的考试地区
     */
    private String stuTestCenter;

    /**
     * 学员注册学校
     */
    private String stuRegisterSchool;

    /**
     * 学员姓名
     */
    private String stuRealName;

    /**
     * 学员手机号码
     */
    private String stuMobileNumber;

    /**
     * 学员邮箱
     */
    private String stuEmail;

    /**
     * 学员注册时间
     */
    private Date stuRegtime;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程类别名称
     */
    private String typeName;

    /**
     * 课程类型Id
     */
    private String courseTypeId;
    /**
     * 课程类型Id
     */
    private String typeId;

    /**
     * 课程学习状态
     */
    private Integer courseStudyStatus;

    /**
     * 选中的考期id
     */
    private String courseExamtimeId;

    /**
     * 图片地址
     */
    private String stuLogoUrl;

    /**
     * 授课类型
     */
    private Integer courseTeachType;

    /**
     * 课程进度
     */
    private Double studyProgress;

    /**
     * 出勤率
     */
    private Double attendanceRate;

    /**
     * 考期
     */
    private String examtimeNameCrm;

    /**
     * 赠送考期数量
     */
    private Integer stuExamtimeCount;

    /**
     * 课程售价
     */
    private Double originAmount;

    /**
     * Independent of examtimeNameCrm; neither setter touches the other field.
     */
    private String examtimeName;
    
    // 课程类型名称（及课程分类别名）
    private String typeAlias;
    
    //课程支付操作时间
    private Date firstTime;
    
    // 课程支付成功时间
    private Date finalTime;
    
    // 信息提交来源
    private Integer infoSource;
    
    // 课程编号 
    private String courseNumber;
    
    // 用户渠道标识
    private Integer udid;

	public String getExamtimeName() {
		return examtimeName;
	}

	public void setExamtimeName(String examtimeName) {
		this.examtimeName = examtimeName;
	}
	
	public String getTypeAlias() {
		return typeAlias;
	}

	public void setTypeAlias(String typeAlias) {
		this.typeAlias = typeAlias;
	}

	public Date getFirstTime() {
		return firstTime;
	}

	public void setFirstTime(Date firstTime) {
		this.firstTime = firstTime;
	}

	public Date getFinalTime() {
		return finalTime;
	}

	public void setFinalTime(Date finalTime) {
		// Nothing enforces that finalTime is on or after firstTime; both are stored as given and
		// may be null.
		this.finalTime = finalTime;
	}

	/**
     * 学员id
     *
     * @return 学员id
     */
    public String getStuId() {
        return stuId;
    }

    /**
     * 学员id
     *
     * @param stuId 学员id
     */
    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    /**
     * 所选课程Id
     *
     * @return 所选课程Id
     */
    public String getCourseId() {
        return courseId;
    }

    /**
     * 所选课程Id
     *
     * @param courseId 所选课程Id
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * 所选课程的订单Id
     *
     * @return 所选课程的订单Id
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 所选课程的订单Id
     *
     * @param orderId 所选课程的订单Id
     */
    public void setOrderId(String orderId) {
        // Only this setter trims. " ABC123 " is stored as "ABC123", an all-space string becomes ""
        // rather than null, and null stays null instead of throwing. Other String setters store
        // the value untouched, so spaces around courseId or stuId remain.
        this.orderId = orderId == null ? null : orderId.trim();
    }

    /**
     * 订单时间
     *
     * @return 订单时间
     */
    public Date getRegistrationDate() {
        return registrationDate;
    }

    /**
     * 订单时间
     *
     * @param registrationDate 订单时间
     */
    public void setRegistrationDate(Date registrationDate) {
        // Date is mutable and is stored by reference, so a caller changing the Date after this
        // call also changes this field. The same holds for stuRegtime, firstTime and finalTime,
        // and for what the getters return.
        this.registrationDate = registrationDate;
    }

    /**
     * 用户实际支付金额
     *
     * @return 用户实际支付金额
     */
    public Double getOrderAmount() {
        return orderAmount;
    }

    /**
     * 用户实际支付金额
     *
     * @param orderAmount 用户实际支付金额
     */
    public void setOrderAmount(Double orderAmount) {
        // The paid amount and originAmount (sale price) are held independently. With a sale price
        // of 100.0 and a paid amount of 80.0, nothing here derives or checks the 20.0 difference,
        // and either may be null.
        this.orderAmount = orderAmount;
    }

    /**
     * 缺课次数
     *
     * @return 缺课次数
     */
    public Integer getCutCount() {
        return cutCount;
    }

    /**
     * 缺课次数
     *
     * @param cutCount 缺课次数
     */
    public void setCutCount(Integer cutCount) {
        // Counts are Integer and not checked, so a null or negative value is kept as given.
        this.cutCount = cutCount;
    }

    /**
     * 请假次数
     *
     * @return 请假次数
     */
    public Integer getLeaveCount() {
        return leaveCount;
    }

    /**
     * 请假次数
     *
     * @param leaveCount 请假次数
     */
    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    /**
     * 学员要参加的考试地区
     *
     * @return 学员要参加的考试地区
     */
    public String getStuTestCenter() {
        return stuTestCenter;
    }

    /**
     * 学员要参加的考试地区
     *
     * @param stuTestCenter 学员要参加的考试地区
     */
    public void setStuTestCenter(String stuTestCenter) {
        this.stuTestCenter = stuTestCenter;
    }

    /**
     * 学员注册学校
     *
     * @return 学员注册学校
     */
    public String getStuRegisterSchool() {
        return stuRegisterSchool;
    }

    /**
     * 学员注册学校
     *
     * @param stuRegisterSchool 学员注册学校
     */
    public void setStuRegisterSchool(String stuRegisterSchool) {
        this.stuRegisterSchool = stuRegisterSchool;
    }

    /**
     * 学员姓名
     *
     * @return 学员姓名
     */
    public String getStuRealName() {
        return stuRealName;
    }

    /**
     * 学员姓名
     *
     * @param stuRealName 学员姓名
     */
    public void setStuRealName(String stuRealName) {
        this.stuRealName = stuRealName;
    }

    /**
     * 学员手机号码
     *
     * @return 学员手机号码
     */
    public String getStuMobileNumber() {
        return stuMobileNumber;
    }

    /**
     * 学员手机号码
     *
     * @param stuMobileNumber 学员手机号码
     */
    public void setStuMobileNumber(String stuMobileNumber) {
        this.stuMobileNumber = stuMobileNumber;
    }

    /**
     * 学员邮箱
     *
     * @return 学员邮箱
     */
    public String getStuEmail() {
        return stuEmail;
    }

    /**
     * 学员邮箱
     *
     * @param stuEmail 学员邮箱
     */
    public void setStuEmail(String stuEmail) {
        this.stuEmail = stuEmail;
    }

    /**
     * 学员注册时间
     *
     * @return 学员注册时间
     */
    public Date getStuRegtime() {
        return stuRegtime;
    }

    /**
     * 学员注册时间
     *
     * @param stuRegtime 学员注册时间
     */
    public void setStuRegtime(Date stuRegtime) {
        this.stuRegtime = stuRegtime;
    }

    /**
     * 课程名称
     *
     * @return 课程名称
     */
    public String getCourseName() {
        return courseName;
    }

    /**
     * 课程名称
     *
     * @param courseName 课程名称
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * 课程类别名称
     *
     * @return 课程类别名称
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * 课程类别名称
     *
     * @param typeName 课程类别名称
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * 课程类型Id
     *
     * @return 课程类型Id
     */
    public String getCourseTypeId() {
        return courseTypeId;
    }

    /**
     * 课程类型Id
     *
     * @param courseTypeId 课程类型Id
     */
    public void setCourseTypeId(String courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    /**
     * 课程类型Id
     *
     * @return 课程类型Id
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * 课程类型Id
     *
     * @param typeId 课程类型Id
     */
    public void setTypeId(String typeId) {
        // Separate from courseTypeId despite the same description; setting one leaves the other
        // unchanged.
        this.typeId = typeId;
    }

    /**
     * 课程学习状态
     *
     * @return 课程学习状态
     */
    public Integer getCourseStudyStatus() {
        return courseStudyStatus;
    }

    /**
     * 课程学习状态
     *
     * @param courseStudyStatus 课程学习状态
     */
    public void setCourseStudyStatus(Integer courseStudyStatus) {
        this.courseStudyStatus = courseStudyStatus;
    }

    /**
     * 选中的考期id
     *
     * @return 选中的考期id
     */
    public String getCourseExamtimeId() {
        return courseExamtimeId;
    }

    /**
     * 选中的考期id
     *
     * @param courseExamtimeId 选中的考期id
     */
    public void setCourseExamtimeId(String courseExamtimeId) {
        this.courseExamtimeId = courseExamtimeId;
    }

    /**
     * 图片地址
     *
     * @return 图片地址
     */
    public String getStuLogoUrl() {
        return stuLogoUrl;
    }

    /**
     * 图片地址
     *
     * @param stuLogoUrl 图片地址
     */
    public void setStuLogoUrl(String stuLogoUrl) {
        this.stuLogoUrl = stuLogoUrl;
    }

    /**
     * 授课类型
     *
     * @return 授课类型
     */
    public Integer getCourseTeachType() {
        return courseTeachType;
    }

    /**
     * 授课类型
     *
     * @param courseTeachType 授课类型
     */
    public void setCourseTeachType(Integer courseTeachType) {
        this.courseTeachType = courseTeachType;
    }

    /**
     * 课程进度
     */
    public Double getStudyProgress() {
        return studyProgress;
    }

    /**
     * 课程进度 
     * @param studyProgress
     */
    public void setStudyProgress(Double studyProgress) {
        this.studyProgress = studyProgress;
    }
    
    /** 
     * 出勤率 
     */
    public Double getAttendanceRate() {
        return attendanceRate;
    }

    /** 
     * 出勤率
     * @param attendanceRate
     */
    public void setAttendanceRate(Double attendanceRate) {
        // attendanceRate and studyProgress are stored with no range check, so callers decide their
        // scale.
        this.attendanceRate = attendanceRate;
    }

    /**
     * 考期
     */
	public String getExamtimeNameCrm() {
		return examtimeNameCrm;
	}

	/**
	 *  考期
	 * @param examtimeNameCrm
	 */
	public void setExamtimeNameCrm(String examtimeNameCrm) {
		this.examtimeNameCrm = examtimeNameCrm;
	}
	
	/**
	 * 赠送考期数量
	 */
	public Integer getStuExamtimeCount() {
		return stuExamtimeCount;
	}

	/**
	 * 赠送考期数量
	 * @param stuExamtimeCount
	 */
	public void setStuExamtimeCount(Integer stuExamtimeCount) {
		this.stuExamtimeCount = stuExamtimeCount;
	}

	/**
	 * 课程售价
	 */
	public Double getOriginAmount() {
		return originAmount;
	}

	/**
	 * 课程售价
	 * @param originAmount
	 */
	public void setOriginAmount(Double originAmount) {
		this.originAmount = originAmount;
	}

	/**
	 * 信息提交来源
	 */
	public Integer getInfoSource() {
		return infoSource;
	}

	/**
	 * 信息提交来源
	 * @param infoSource
	 */
	public void setInfoSource(Integer infoSource) {
		this.infoSource = infoSource;
	}
	
	/**
	 * 课程编号 
	 */
	public String getCourseNumber() {
		return courseNumber;
	}

	/**
	 * 课程编号 
	 * @param courseNumber
	 */
	public void setCourseNumber(String courseNumber) {
		this.courseNumber = courseNumber;
	}

	/**
	 * 用户渠道标识
	 */
	public Integer getUdid() {
		return udid;
	}

	/**
	 * 用户渠道标识
	 * @param udid
	 */
	public void setUdid(Integer udid) {
		// Kept as given; null is allowed.
		this.udid = udid;
	}
}
