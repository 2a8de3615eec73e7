/*
 * Read-only level record: an id, a display name and the SubjectApp entries of that level, which
 * TKMainData lists in subjectTypeList.
 */
package tiku.model;

import java.util.List;

/**
 * A level of subjects, shown as one group of the subject popup.
 */
public class SubjectType {
    private String levelId;
    private String levelName;
    private List<SubjectApp> subjectList;

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public List<SubjectApp> getSubjectList() {
        return subjectList;
    }
}
