/*
 * Mutable holder for one chat message: sender id, name and avatar, private and muted flags, room,
 * chat and target ids, text and time. Every field starts null or false and is filled through its
 * setter.
 */
package live.chat;

/**
 * 聊天消息
 */
public class ChatMessage {
    private String userId;
    private String userName;
    private String userAvatar;
    /**
     * The field is named isPrivate, but it is read with isPrivate() and written with setPrivate(),
     * following the bean naming rule for boolean properties.
     */
    private boolean isPrivate;
    private boolean muted;
    /**
     * roomId, chatId and toUserId have setters only; nothing in this class reads them back.
     */
    private String roomId;
    private String chatId;
    private String toUserId;
    private String msg;
    private String time;


    /**
     * Assigns nothing, so each value must be set before it is read.
     */
    public ChatMessage() {
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isPrivate() {
        return this.isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
