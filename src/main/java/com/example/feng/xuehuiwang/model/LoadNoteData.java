/*
 * The reply to loading a note. Its data holds the existing note's id and content, and it is null
 * when the reply carries no data member.
 */
package com.example.feng.xuehuiwang.model;

/**
 * 加载笔记的返回：data 为已有的笔记
 */
public class LoadNoteData {
    private NoteData data;

    public NoteData getData() {
        return data;
    }

    public static class NoteData {
        private String noteId;
        private String noteContent;

        public String getNoteId() {
            return noteId;
        }

        public String getNoteContent() {
            return noteContent;
        }
    }
}
