/*
 * The logged-in student, read from and written back to the userinfo pref as JSON. Every field
 * except stuSignature has a getter and a setter. A screen can therefore change one field and store
 * the whole object again. stuSignature is declared only so that a read-then-write keeps its value.
 */
package com.example.feng.xuehuiwang.model;

/**
 * The logged-in student, as the server sends it under "userInfo" (kept as JSON in pref userinfo).
 * stuSex is "0" or "1"; stuRegtime is in milliseconds. ActModifyPhone writes this class back to
 * the pref, so it declares every field the server sends.
 */
public class UserInfo {

    private String stuId;
    private String stuMobileNumber;
    private String stuNickName;
    private String stuLogoUrl;
    private String stuRealName;
    /**
     * A primitive long, so a missing registration time reads as 0 rather than null.
     */
    private long stuRegtime;
    /**
     * Held as a String, so test it with equals against "0" or "1", not as a number.
     */
    private String stuSex;
    private String stuQq;
    private String stuWeixin;
    private String stuSignature; // only read from the JSON (ActSignature); kept so a rewrite doesn't drop it

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuMobileNumber() {
        return stuMobileNumber;
    }

    public void setStuMobileNumber(String stuMobileNumber) {
        this.stuMobileNumber = stuMobileNumber;
    }

    public String getStuNickName() {
        return stuNickName;
    }

    public void setStuNickName(String stuNickName) {
        this.stuNickName = stuNickName;
    }

    public String getStuLogoUrl() {
        return stuLogoUrl;
    }

    public void setStuLogoUrl(String stuLogoUrl) {
        this.stuLogoUrl = stuLogoUrl;
    }

    public String getStuRealName() {
        return stuRealName;
    }

    public void setStuRealName(String stuRealName) {
        this.stuRealName = stuRealName;
    }

    public long getStuRegtime() {
        return stuRegtime;
    }

    public void setStuRegtime(long stuRegtime) {
        this.stuRegtime = stuRegtime;
    }

    public String getStuSex() {
        return stuSex;
    }

    public void setStuSex(String stuSex) {
        this.stuSex = stuSex;
    }

    public String getStuQq() {
        return stuQq;
    }

    public void setStuQq(String stuQq) {
        this.stuQq = stuQq;
    }

    public String getStuWeixin() {
        return stuWeixin;
    }

    public void setStuWeixin(String stuWeixin) {
        this.stuWeixin = stuWeixin;
    }
}
