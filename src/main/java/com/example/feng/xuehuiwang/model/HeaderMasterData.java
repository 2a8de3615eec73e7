/*
 * Read-only contact details of a 班主任. Every field starts as "", so a reply that leaves one out
 * still yields a non-null string that callers can test for emptiness.
 */
package com.example.feng.xuehuiwang.model;

/**
 * 班主任: the teacher's name, what they help with, and their WeChat and QQ ids ("" when none).
 */
public class HeaderMasterData {
    private String teacher = "";
    private String explain = "";
    private String weixin = "";
    private String qq = "";

    public String getTeacher() {
        return teacher;
    }

    public String getExplain() {
        return explain;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getQq() {
        return qq;
    }
}
