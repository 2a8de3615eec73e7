/*
 * Holds one question-and-answer record for a course: the question with its asker and time, the
 * answer with its responder and time, a status, a score with its time, and up to ten attachment
 * paths. Records link into threads through isParent and parentQaId, where the parent id names
 * another record's qaId. All fields are independent mutable values and the class checks nothing,
 * so an answer may be empty while other fields are filled.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * Description: 课程Q&A
 *
 */
public class CourseQANewVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifies this record, and is the value other records store in parentQaId to point back to
     * it.
     */
    private String qaId;

    private String courseId; //课程ID

    private int qaType; //Q&A类型

    private String quesStuId; //提问者ID

    private String quesContent; //提问内容

    /**
     * Question, answer and score times are all longs stored without conversion, each set
     * separately.
     */
    private long quesTime; //提问时间

    private String ansUserId; //回答者ID

    /**
     * May stay null until an answer is set; nothing links it to ansTime or qaStatus.
     */
    private String ansContent; //回答内容

    private long ansTime; //回答时间

    private int qaStatus;//Q&A状态

    /**
     * Stored with its own qaScoreTime; the class does not check that a score exists before a time
     * is set.
     */
    private int qaScore; //问题评分

    private long qaScoreTime;//问题评分时间

    /**
     * An int flag read together with parentQaId; nothing here keeps the two consistent.
     */
    private int isParent; //是否父系问题

    private String parentQaId; //父级问题ID

    /**
     * Attachment slots run from qaFile1 to qaFile10 as separate fields, so a record holds at most
     * ten paths and unused slots stay null.
     */
    private String qaFile1; //文件附件路径1

    private String qaFile2; //文件附件路径2

    private String qaFile3; //文件附件路径3

    private String qaFile4; //文件附件路径4

    private String qaFile5; //文件附件路径5

    /**
     * Carries course text alongside courseId; nothing here keeps it in step with that id.
     */
    private String courseName;

    private String courseTypeAlias;

    /**
     * Slots six to ten are declared after the course fields but follow the same pattern as qaFile1
     * to qaFile5.
     */
    private String qaFile6;

    private String qaFile7;

    private String qaFile8;

    private String qaFile9;

    private String qaFile10;

    /**
     * An int code, not a boolean; this class gives no meaning to its values.
     */
    private int isCanEval;

    public String getQaId() {
        return qaId;
    }

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getQaType() {
        return qaType;
    }

    public void setQaType(int qaType) {
        this.qaType = qaType;
    }

    public String getQuesStuId() {
        return quesStuId;
    }

    public void setQuesStuId(String quesStuId) {
        this.quesStuId = quesStuId;
    }

    public String getQuesContent() {
        return quesContent;
    }

    public void setQuesContent(String quesContent) {
        this.quesContent = quesContent;
    }

    public long getQuesTime() {
        return quesTime;
    }

    public void setQuesTime(long quesTime) {
        this.quesTime = quesTime;
    }

    public String getAnsUserId() {
        return ansUserId;
    }

    public void setAnsUserId(String ansUserId) {
        this.ansUserId = ansUserId;
    }

    public String getAnsContent() {
        return ansContent;
    }

    public void setAnsContent(String ansContent) {
        this.ansContent = ansContent;
    }

    public long getAnsTime() {
        return ansTime;
    }

    public void setAnsTime(long ansTime) {
        this.ansTime = ansTime;
    }

    public int getQaStatus() {
        return qaStatus;
    }

    public void setQaStatus(int qaStatus) {
        this.qaStatus = qaStatus;
    }

    public int getQaScore() {
        return qaScore;
    }

    public void setQaScore(int qaScore) {
        this.qaScore = qaScore;
    }

    public long getQaScoreTime() {
        return qaScoreTime;
    }

    public void setQaScoreTime(long qaScoreTime) {
        this.qaScoreTime = qaScoreTime;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public String getParentQaId() {
        return parentQaId;
    }

    public void setParentQaId(String parentQaId) {
        this.parentQaId = parentQaId;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTypeAlias() {
        return courseTypeAlias;
    }

    public void setCourseTypeAlias(String courseTypeAlias) {
        this.courseTypeAlias = courseTypeAlias;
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

    public int getIsCanEval() {
        return isCanEval;
    }

    public void setIsCanEval(int isCanEval) {
        this.isCanEval = isCanEval;
    }
}
