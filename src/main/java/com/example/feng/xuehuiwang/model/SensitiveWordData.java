/*
 * Holds two lists of SensitiveWord entries, a success flag and an int updTime, each stored and
 * returned as given by its accessors.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

public class SensitiveWordData {

    private List<SensitiveWord> forbidList;
    private List<SensitiveWord> shieldWordList;
    private boolean success;
    /**
     * updTime is an int that reads 0 until set; nothing here converts it or compares it with
     * anything.
     */
    private int updTime;


    public List<SensitiveWord> getForbidList() {
        return forbidList;
    }

    public void setForbidList(List<SensitiveWord> forbidList) {
        this.forbidList = forbidList;
    }

    public List<SensitiveWord> getShieldWordList() {
        return shieldWordList;
    }

    public void setShieldWordList(List<SensitiveWord> shieldWordList) {
        this.shieldWordList = shieldWordList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getUpdTime() {
        return updTime;
    }

    public void setUpdTime(int updTime) {
        this.updTime = updTime;
    }
}
