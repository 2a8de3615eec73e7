/*
 * Read-only holder for one past chat entry: message text, time, avatar, an anonymous flag and a
 * name, exposed only through getters.
 */
package live.chat;

/**
 * 历史聊天项
 */
public class ChatHistoryItem {
    private String msg;
    private String time;
    private String avatar;
    private boolean anonymous;
    private String mName;

    /**
     * This constructor assigns nothing and no setters exist, so a plain new instance returns null
     * strings and false.
     */
    public ChatHistoryItem() {

    }

    public String getName() {
        return mName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
