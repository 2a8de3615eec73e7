/*
 * Holds the practice statistics of one part inside a chapter, with the same counters as ChapterApp
 * plus the list of ExamApp entries beneath it. It forms the level between chapter and exam. Only
 * getters and setters exist, so nothing here sums exam results into these counters. Nothing checks
 * that rightNumber stays within doNumber or that doNumber stays within questionNumber.
 */
package tiku.model;

import java.util.List;

public class PartApp {
    private String partId;
    private String partName;
    /**
     * Stored and returned as the same list reference, and it stays null until setExams is called,
     * so callers that iterate it must check for null first.
     */
    private List<ExamApp> exams;
    private int questionNumber;
    private int doNumber;
    /**
     * A double, unlike the int counters, so fractional scores are kept as they are.
     */
    private double manageScore;
    private int rightNumber;
    private int fallibleNumber;//错题数量
    private int fallibleRightNumber;//做对的错题
    private double fallibleScore;//错题得分

    public int getRightNumber() {
        return rightNumber;
    }

    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }

    public int getFallibleNumber() {
        return fallibleNumber;
    }

    public void setFallibleNumber(int fallibleNumber) {
        this.fallibleNumber = fallibleNumber;
    }

    public int getFallibleRightNumber() {
        return fallibleRightNumber;
    }

    public void setFallibleRightNumber(int fallibleRightNumber) {
        this.fallibleRightNumber = fallibleRightNumber;
    }

    public double getFallibleScore() {
        return fallibleScore;
    }

    public void setFallibleScore(double fallibleScore) {
        this.fallibleScore = fallibleScore;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public List<ExamApp> getExams() {
        return exams;
    }

    public void setExams(List<ExamApp> exams) {
        this.exams = exams;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getDoNumber() {
        return doNumber;
    }

    public void setDoNumber(int doNumber) {
        this.doNumber = doNumber;
    }

    public double getManageScore() {
        return manageScore;
    }

    public void setManageScore(double manageScore) {
        this.manageScore = manageScore;
    }
}
