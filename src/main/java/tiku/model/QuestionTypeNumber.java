/*
 * Read-only record of one question type: its code, display name, a count and a list of questions.
 * number is stored apart from questions, so nothing here keeps the count equal to the list's size.
 */
package tiku.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question type with its count; on an answer card it also holds the questions of that type.
 */
public class QuestionTypeNumber implements Serializable {
    private int type;
    private String typeName;
    private int number;
    private List<QuestionApp> questions;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getNumber() {
        return number;
    }

    public List<QuestionApp> getQuestions() {
        return questions;
    }
}
