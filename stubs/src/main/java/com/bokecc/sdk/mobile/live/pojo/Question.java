/*
 * Stand-in for the CC (bokecc) live SDK's Question, which is not served: a viewer's question, with chained setters.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A viewer's question held as plain fields whose setters return this, so one chained expression
 * can build and fill it.
 */
public class Question {
    private String id;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private String time;
    private String userAvatar;

    public String getId() {
        return id;
    }

    public Question setId(String id) {
        this.id = id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Question setContent(String content) {
        this.content = content;
        return this;
    }

    public Question setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
        return this;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public Question setQuestionUserName(String questionUserName) {
        this.questionUserName = questionUserName;
        return this;
    }

    public String getTime() {
        return time;
    }

    public Question setTime(String time) {
        this.time = time;
        return this;
    }

    public Question setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }
}
