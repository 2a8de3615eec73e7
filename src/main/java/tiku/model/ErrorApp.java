/*
 * Holds the counts behind one type's line in the error statistics. There are no setters, and
 * nothing here keeps scale in step with the two counts.
 */
package tiku.model;

/**
 * The student's wrong questions of one type: wrong count, done count and wrong share in percent.
 */
public class ErrorApp {
    private int type;
    private int errorNumber;
    private int doNumber;
    private double scale;

    /**
     * The question type this line counts.
     */
    public int getType() {
        return type;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public int getDoNumber() {
        return doNumber;
    }

    /**
     * The share as delivered; it is not computed from errorNumber and doNumber here.
     */
    public double getScale() {
        return scale;
    }
}
