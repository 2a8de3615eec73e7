/*
 * Holds one note entry: its id, text, the time it was taken, and the names of the timetable,
 * catalog node and parent catalog node it sits under. It is a plain Serializable holder, and the
 * names are stored as text, not as links to catalog objects.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class CourseNoteSecondVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String noteId;

    private String noteContent;

    private String timeTableName;

    private String catalogName;

    /**
     * A long value stored as given; formatting is left to the caller.
     */
    private long noteTime;

    /**
     * Only a name is kept, so the note's place in the catalog tree is known by text, not by id.
     */
    private String parentCatalogName;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getTimeTableName() {
        return timeTableName;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public long getNoteTime() {
        return noteTime;
    }

    public void setNoteTime(long noteTime) {
        this.noteTime = noteTime;
    }

    public String getParentCatalogName() {
        return parentCatalogName;
    }

    public void setParentCatalogName(String parentCatalogName) {
        this.parentCatalogName = parentCatalogName;
    }
}
