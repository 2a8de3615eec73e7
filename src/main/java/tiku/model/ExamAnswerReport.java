/*
 * Holds the result report of one finished exam paper: the score against the paper total, the rank
 * and percentile among classmates, the average score, accuracy, time used and right and wrong
 * counts. It only stores values through getters and setters, and being Serializable it can be
 * passed or saved as one object. No field is derived from another here, so whether rightNum plus
 * errorNum matches questionSummary depends entirely on whoever sets them.
 */
package tiku.model;

import java.io.Serializable;

public class ExamAnswerReport implements Serializable{
    private String paperName;
    private int paperType;
    private double score;//得分
    private double questionScore;//试卷总分
    /**
     * Stored as a whole number, so a value such as 87.5 must be rounded or truncated by the caller
     * before it is set.
     */
    private int bate;//超过了n%的同学
    private double correctScore;//平均分
    private int rankings;//排名
    private double correctRate;//正确率
    private long durationTime;//用时
    private int questionSummary;//试卷题目总数
    private int rightNum;
    private int errorNum;
    private long createTime;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(double questionScore) {
        this.questionScore = questionScore;
    }

    public int getBate() {
        return bate;
    }

    public void setBate(int bate) {
        this.bate = bate;
    }

    public double getCorrectScore() {
        return correctScore;
    }

    public void setCorrectScore(double correctScore) {
        this.correctScore = correctScore;
    }

    public int getRankings() {
        return rankings;
    }

    public void setRankings(int rankings) {
        this.rankings = rankings;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    /**
     * The field is a primitive long but both accessors use boxed Long: the getter autoboxes, and
     * setDurationTime unboxes its argument, so passing null throws NullPointerException.
     */
    public Long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(Long durationTime) {
        this.durationTime = durationTime;
    }

    public int getQuestionSummary() {
        return questionSummary;
    }

    public void setQuestionSummary(int questionSummary) {
        this.questionSummary = questionSummary;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
