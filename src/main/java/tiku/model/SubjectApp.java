/*
 * Read-only subject record of an id and a display name, listed in SubjectType.subjectList.
 */
package tiku.model;

/**
 * A subject of the question bank.
 */
public class SubjectApp {
    private String subjectId;
    private String subjectName;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
