/*
 * Holds one notification record as a serializable mutable bean: ids, title and content text, an
 * exam areas string, int option flags, a type code, a creation time and per-notification counters.
 * Every accessor stores or returns its field unchanged, with no checks.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class StuNotifyInfoVo implements Serializable {

    /**
     * Two identifiers exist side by side, the int id and the String notifyId; setting one leaves
     * the other unchanged.
     */
    private int id;
    private String notifyId;
    private String title;
    private String content;
    private String examAreas;
    /**
     * useSms, useSitemail, useWxmp and useStick are ints rather than booleans, and the class
     * accepts any value in them.
     */
    private int useSms;
    private int useSitemail;
    private int useWxmp;
    private int useStick;
    private int type;
    /**
     * Kept as a long with no unit fixed by this class; an unset record reads 0.
     */
    private long createTime;

    /**
     * The counters start at 0 and change only through their setters; nothing here increments them
     * or sums smsCount and wxmpCount into notifyCount.
     */
    private int smsCount;
    private int wxmpCount;
    private int notifyCount;
    private int notifyLookStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExamAreas() {
        return examAreas;
    }

    public void setExamAreas(String examAreas) {
        this.examAreas = examAreas;
    }

    public int getUseSms() {
        return useSms;
    }

    public void setUseSms(int useSms) {
        this.useSms = useSms;
    }

    public int getUseSitemail() {
        return useSitemail;
    }

    public void setUseSitemail(int useSitemail) {
        this.useSitemail = useSitemail;
    }

    public int getUseWxmp() {
        return useWxmp;
    }

    public void setUseWxmp(int useWxmp) {
        this.useWxmp = useWxmp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUseStick() {
        return useStick;
    }

    public void setUseStick(int useStick) {
        this.useStick = useStick;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public int getWxmpCount() {
        return wxmpCount;
    }

    public void setWxmpCount(int wxmpCount) {
        this.wxmpCount = wxmpCount;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public int getNotifyLookStatus() {
        return notifyLookStatus;
    }

    public void setNotifyLookStatus(int notifyLookStatus) {
        this.notifyLookStatus = notifyLookStatus;
    }
}
