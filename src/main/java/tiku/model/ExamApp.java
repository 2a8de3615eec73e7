/*
 * Holds one test point's id, name and the student's progress on it. It has no setters and does no
 * calculation.
 */
package tiku.model;

/**
 * A test point inside a chapter part, with the student's progress on it.
 */
public class ExamApp {
    private String examId;
    private String examName;
    private int doNumber;
    private int questionNumber;
    private double manageScore;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    /**
     * Questions done so far, out of getQuestionNumber.
     */
    public int getDoNumber() {
        return doNumber;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    /**
     * Returned as stored; nothing here relates it to the two counts.
     */
    public double getManageScore() {
        return manageScore;
    }
}
