/*
 * Stand-in for the CC (bokecc) live SDK's ReplayAnswerMsg, which is not served: a recorded answer, at time
 * seconds into the class; ordered by time.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayAnswerMsg implements Comparable<ReplayAnswerMsg> {
    private String userId;
    private String userName;
    private String userAvatar;
    private String userRole;
    private String content;
    private int time;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    @Override
    public int compareTo(ReplayAnswerMsg o) {
        int c = Integer.compare(time, o.time);
        return c != 0 ? c : String.valueOf(content).compareTo(String.valueOf(o.content));
    }
}
