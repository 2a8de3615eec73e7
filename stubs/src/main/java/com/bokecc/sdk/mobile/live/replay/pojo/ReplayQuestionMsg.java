/*
 * Stand-in for the CC (bokecc) live SDK's ReplayQuestionMsg, which is not served: a recorded question, at time
 * seconds into the class; isPublish 1 when the teacher made it public.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQuestionMsg {
    private String questionId;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private String questionUserAvatar;
    private int time;
    private int isPublish;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getQuestionUserAvatar() {
        return questionUserAvatar;
    }

    public int getTime() {
        return time;
    }

    public int getIsPublish() {
        return isPublish;
    }
}
