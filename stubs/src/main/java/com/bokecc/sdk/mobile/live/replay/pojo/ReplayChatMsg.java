/*
 * Stand-in for the CC (bokecc) live SDK's ReplayChatMsg, which is not served: a recorded chat message, at time
 * seconds into the class; ordered by time.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayChatMsg implements Comparable<ReplayChatMsg> {
    private String userId;
    private String userName;
    private String content;
    private int time;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int compareTo(ReplayChatMsg o) {
        int c = Integer.compare(time, o.time);
        if (c == 0) {
            c = String.valueOf(userId).compareTo(String.valueOf(o.userId));
        }
        return c != 0 ? c : String.valueOf(content).compareTo(String.valueOf(o.content));
    }
}
