/*
 * Stand-in for the CC (bokecc) live SDK's Answer, which is not served: a teacher's answer to the question
 * questionId, with chained setters.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A teacher's answer held as plain fields whose setters return this for chaining; with no setter
 * for questionId, getQuestionId always gives null in this stub.
 */
public class Answer {
    private String questionId;
    private String content;
    private String answerUserId;
    private String answerUserName;
    private String receiveTime;
    private String userAvatar;
    private String userRole;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public Answer setContent(String content) {
        this.content = content;
        return this;
    }

    public Answer setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
        return this;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public Answer setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
        return this;
    }

    public Answer setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
        return this;
    }

    public Answer setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public Answer setUserRole(String userRole) {
        this.userRole = userRole;
        return this;
    }
}
