/*
 * One sensitive word: its id and its text, both read-only.
 */
package com.example.feng.xuehuiwang.model;

/**
 * 敏感词
 */
public class SensitiveWord {
    private String wordId;
    private String wordContent;

    public String getWordId() {
        return wordId;
    }

    public String getWordContent() {
        return wordContent;
    }
}
