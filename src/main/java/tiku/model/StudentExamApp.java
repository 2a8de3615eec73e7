/*
 * Read-only result of one attempt, where end tells whether it was finished. rightNum,
 * answerNumber, score and accuracy are each stored as received; none is computed from the others
 * here, so each is read on its own.
 */
package tiku.model;

import java.io.Serializable;

/**
 * A student's attempt at a paper: finished or not, right count, score and when it was taken.
 */
public class StudentExamApp implements Serializable {
    private boolean end;
    private int rightNum;
    private long time;
    private double score;
    private double accuracy;
    private int answerNumber;

    public boolean isEnd() {
        return end;
    }

    public int getRightNum() {
        return rightNum;
    }

    public long getTime() {
        return time;
    }

    public double getScore() {
        return score;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getAnswerNumber() {
        return answerNumber;
    }
}
