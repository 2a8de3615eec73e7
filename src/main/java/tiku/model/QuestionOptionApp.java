/*
 * Read-only pair of an option's letter and text; QuestionApp holds a list of these as its
 * questionOptions.
 */
package tiku.model;

import java.io.Serializable;

/**
 * One option of a choice question: its letter ("A") and its text.
 */
public class QuestionOptionApp implements Serializable {
    private String optionName;
    private String optionContent;

    public String getOptionName() {
        return optionName;
    }

    public String getOptionContent() {
        return optionContent;
    }
}
