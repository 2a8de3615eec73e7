/*
 * Describes one exam paper as an entry in a paper list: its identity, type, question count, points
 * per question, time limit in minutes, number of participants, an end flag and a StudentExamApp
 * for the current student. It is a Serializable holder with getters and setters only, and no value
 * is computed or range-checked here.
 */
package tiku.model;

import java.io.Serializable;

public class ExamPaperApp implements Serializable{
    private String paperId;
    private String paperName;
    private int paperType;
    private int questionSummary;
    private double questionScore;//每道题多少分
    private int paperLimitTime;//限制时间，分钟
    private int peopleNumber;
    /**
     * Kept as a plain int flag, and the class accepts any value for it.
     */
    private int isEnd;
    /**
     * Its accessors are named getStudentExamMap and setStudentExamMap rather than after the field,
     * so anything that maps properties by accessor name sees studentExamMap, not studentExamApp.
     */
    private StudentExamApp studentExamApp;

    public int getPaperLimitTime() {
        return paperLimitTime;
    }

    public void setPaperLimitTime(int paperLimitTime) {
        this.paperLimitTime = paperLimitTime;
    }

    public double getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(double questionScore) {
        this.questionScore = questionScore;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public StudentExamApp getStudentExamMap() {
        return studentExamApp;
    }

    public void setStudentExamMap(StudentExamApp studentExamApp) {
        this.studentExamApp = studentExamApp;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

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

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public int getQuestionSummary() {
        return questionSummary;
    }

    public void setQuestionSummary(int questionSummary) {
        this.questionSummary = questionSummary;
    }
}
