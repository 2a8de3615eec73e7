/*
 * Serializable record that links a student id and a question id under rememberId. It also holds
 * the int counters problem, easy1, easy2 and easy3, an accuracy value and a question total. It
 * only stores values: accuracy is not computed from the counters here, so it keeps whatever was
 * last set even when those counters change.
 */
package tiku.model;

import java.io.Serializable;

public class RememberProblemApp implements Serializable {
    private String rememberId;
    private String studentId;
    private String questionId;
    private int problem;
    private int easy1;
    private int easy2;
    private int easy3;
    /**
     * Kept as a double with no enforced range, so the class itself does not decide whether it
     * holds a fraction or a percentage.
     */
    private double accuracy;
    private int questionSum;

    public String getRememberId() {
        return rememberId;
    }

    public void setRememberId(String rememberId) {
        this.rememberId = rememberId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getProblem() {
        return problem;
    }

    public void setProblem(int problem) {
        this.problem = problem;
    }

    public int getEasy1() {
        return easy1;
    }

    public void setEasy1(int easy1) {
        this.easy1 = easy1;
    }

    public int getEasy2() {
        return easy2;
    }

    public void setEasy2(int easy2) {
        this.easy2 = easy2;
    }

    public int getEasy3() {
        return easy3;
    }

    public void setEasy3(int easy3) {
        this.easy3 = easy3;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getQuestionSum() {
        return questionSum;
    }

    public void setQuestionSum(int questionSum) {
        this.questionSum = questionSum;
    }
}
