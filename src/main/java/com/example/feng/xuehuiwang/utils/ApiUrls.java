/*
 * Collects the server endpoints as string constants, each made by appending a path to BASE_URL,
 * which is HOST plus a fixed version prefix. HOST comes from a runtime property, not a literal, so
 * none of these fields are compile-time constants. They are computed once when ApiUrls
 * initializes, and other classes read them from here instead of getting inlined copies. The
 * property must therefore be set before any code first touches this class; changing it later has
 * no effect.
 */
package com.example.feng.xuehuiwang.utils;

/**
 * 接口地址。
 * The host comes from the system property "xuehuiwang.api.host" (read once, when the class
 * initializes), so a run can point the app at another server; it defaults to the placeholder host.
 */
public class ApiUrls {
    /**
     * The value must end with a slash, since BASE_URL appends its path with no separator.
     */
    public static final String HOST = System.getProperty("xuehuiwang.api.host", "http://api.example/");
    /**
     * Every endpoint below shares this prefix, so changing the host or the version path here moves
     * all of them together.
     */
    public static final String BASE_URL = HOST + "xuehuiwang-inter/v1/";

    // 课程类型id（选课页的五个入口）
    public static final String KEY_ONE = "1";//职业资格
    /**
     * The type ids run from one to five with no gaps, one for each course entry labelled beside
     * it.
     */
    public static final String KEY_TWO = "2";//教师资格
    public static final String KEY_THREE = "3";//财会金融
    public static final String KEY_FOUR = "4";//学历教育
    public static final String KEY_FIVE = "5";//公开课

    // 启动
    public static final String TIMESTAMP_URL = BASE_URL + "common/timestamp";//服务器时间
    /**
     * Endpoints are grouped by screen, and each is BASE_URL followed by a resource and an action
     * path.
     */
    public static final String LAST_VERSION_URL = BASE_URL + "common/lastVersion";//最新版本
    public static final String ADD_DEVICE_URL = BASE_URL + "device/add";//登记设备
    public static final String SAVE_ERROR_RECORD_URL = BASE_URL + "common/saveErrorRecord";//上传崩溃日志
    public static final String CHECK_ONLINE_URL = BASE_URL + "student/checkOnline";//单设备登录检查

    // 账号
    public static final String LOGIN_BY_ACCOUNT_URL = BASE_URL + "student/loginByAccount";
    public static final String VALIDATE_CODE_URL = BASE_URL + "student/validateCode";//注册短信验证码
    public static final String REGISTER_URL = BASE_URL + "student/register";
    public static final String VALI_CODE_FOR_REPWD_URL = BASE_URL + "student/valiCodeForRePwd";//找回密码验证码
    public static final String RESET_PWD_URL = BASE_URL + "student/resetPwd";
    public static final String CHANGE_PASSWORD_URL = BASE_URL + "student/changePassword";
    public static final String VALI_CODE_FOR_REMOBILE_URL = BASE_URL + "student/valiCodeForReMobile";//换手机号验证码
    public static final String UPDATE_MOBILE_URL = BASE_URL + "student/updateMobile";

    // 选课
    public static final String LOAD_RECOMMEND_URL = BASE_URL + "course/loadRecommend";
    public static final String REMMOND_MORE_URL = BASE_URL + "course/recommendMore";
    public static final String SECOND_TYPES_URL = BASE_URL + "course/secondTypes";
    public static final String LIST_BY_TYPE_URL = BASE_URL + "course/listByType";
    public static final String SEARCH_URL = BASE_URL + "course/search";
    /**
     * The only constant here that ends in a slash: the course id is appended directly after it.
     */
    public static final String BUY_URL = BASE_URL + "course/detail/";//后接课程id
    public static final String BUY_COURSE_URL = BASE_URL + "course/outline";
    public static final String BUY_EVALUATE_URL = BASE_URL + "course/evaluate";

    // 学习中心
    public static final String INDEX_URL = BASE_URL + "study/index";
    /**
     * Points to study/courseDetail, which is a different path from BUY_URL under course/detail/.
     */
    public static final String COURSE_DETAIL2_URL = BASE_URL + "study/courseDetail";
    public static final String STUDENT_LIVE_URL = BASE_URL + "study/studentLive";
    public static final String STUDENT_SCHEDULE_URL = BASE_URL + "study/studentSchedule";
    public static final String COURSE_ALL_SCHEDULE_URL = BASE_URL + "study/courseAllSchedule";
    public static final String LESSON_ALL_URL = BASE_URL + "study/lessonAll";
    public static final String LESSON_BY_DATE_URL = BASE_URL + "study/lessonByDate";
    public static final String LEAVE_URL = BASE_URL + "study/leave";//请假
    public static final String DELETE_ABSENT_URL = BASE_URL + "study/deleteAbsent";//取消请假
    public static final String ABSENT_LIST_URL = BASE_URL + "study/absentList";//学习记录
    public static final String COURSE_BY_STU_URL = BASE_URL + "study/courseByStu";
    public static final String LIVE_OFFLINE_URL = BASE_URL + "study/liveOffline";//回放离线包

    // 直播、回放、点播
    public static final String LIVE_VIDEO_PLAY_URL = BASE_URL + "live/videoPlay";
    public static final String SAVE_SENSI_URL = BASE_URL + "live/saveSensi";//敏感词记录
    public static final String SENSI_WORDS_URL = BASE_URL + "live/sensiWords";//敏感词列表
    public static final String GET_TEACHER_EVAL_URL = BASE_URL + "live/getTeacherEval";
    public static final String SAVE_TEACHER_EVAL_URL = BASE_URL + "live/saveTeacherEval";
    public static final String LOAD_NOTE_URL = BASE_URL + "note/load";
    public static final String SAVE_NOTE_URL = BASE_URL + "note/save";
    public static final String EDIT_NOTE_URL = BASE_URL + "note/edit";
    public static final String SAVE_PLAYBACK_RECORD_URL = BASE_URL + "live/savePlaybackRecord";
    public static final String SAVE_PLAYBACK_INFO_URL = BASE_URL + "live/savePlaybackInfo";
    public static final String RECORD_STUDY_URL = BASE_URL + "study/recordStudy";

    // 我的
    public static final String NOTIFY_LIST_URL = BASE_URL + "notify/list";
    public static final String LOOK_CHANGE_URL = BASE_URL + "notify/lookChange";
    public static final String UPDATE_STUDENT_URL = BASE_URL + "student/updateLogo";
    /**
     * UPDATE_STUDENT_URL above goes to student/updateLogo, while this one goes to student/update.
     */
    public static final String UPDATE_STUDENT2_URL = BASE_URL + "student/update";
    public static final String UPDATE_NICKNAME_URL = BASE_URL + "student/updateNickName";
    public static final String MY_ORDER_URL = BASE_URL + "order/myOrder";
    public static final String CREATE_ORDER_URL = BASE_URL + "order/create";//下单（待付款）
    public static final String WX_PAY_URL = BASE_URL + "order/wxPay";//订单的微信支付参数
    public static final String QUERY_COLLECT_URL = BASE_URL + "collect/query";
    public static final String TEACHER_INFO_URL = BASE_URL + "student/teacherInfo";
    public static final String COURSE_LIST_URL = BASE_URL + "serve/courseList";
    public static final String CHECK_APPLY_URL = BASE_URL + "serve/checkApply";
    public static final String CHANGE_APPLY_URL = BASE_URL + "serve/changeApply";
    public static final String CHECK_REBUILD_URL = BASE_URL + "serve/checkRebuild";
    public static final String REBUILD_URL = BASE_URL + "serve/rebuild";
    public static final String DROPOUT_URL = BASE_URL + "serve/dropout";
    public static final String LIST_NOTE_URL = BASE_URL + "note/listByCourse";
    public static final String ALL_NOTE_URL = BASE_URL + "note/all";
    public static final String DELETE_NOTE_URL = BASE_URL + "note/delete";
    public static final String MY_QA_LIST_URL = BASE_URL + "qa/myList";
    public static final String QA_DETAIL_URL = BASE_URL + "qa/detail";
    public static final String SAVE_QA_EVAL_URL = BASE_URL + "qa/saveEval";
    public static final String SAVE_NEW_QA_URL = BASE_URL + "qa/saveNew";
    public static final String LIST_MATERIAL_URL = BASE_URL + "material/listByCourse";
    public static final String MATERIAL_DETAIL_URL = BASE_URL + "material/detail";
    public static final String FEEDBACK_URL = BASE_URL + "feedback/save";//意见反馈
}
