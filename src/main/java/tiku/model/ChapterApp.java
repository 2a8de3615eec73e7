/*
 * Carries one chapter's practice statistics together with its list of PartApp sections, which hold
 * the same counters one level down. The class has only plain getters and setters, so nothing here
 * computes, checks or keeps the chapter totals in step with the totals of its parts. Whoever fills
 * the object sets every value. Int and double fields stay 0 and the parts list stays null until a
 * setter runs.
 */
package tiku.model;

import java.util.List;

public class ChapterApp {
    private String chapterId;
    private String chapterName;
    /**
     * The getter and setter pass this same list reference in and out without copying it, so a
     * change made through either side shows in the chapter.
     */
    private List<PartApp> parts;
    private int questionNumber;
    private int doNumber;
    private double manageScore;
    private int rightNumber;
    private int fallibleNumber;//错题数量
    private int fallibleRightNumber;//做对错题数量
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

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<PartApp> getParts() {
        return parts;
    }

    public void setParts(List<PartApp> parts) {
        this.parts = parts;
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
