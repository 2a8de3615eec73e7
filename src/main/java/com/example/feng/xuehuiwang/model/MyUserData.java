/*
 * Holds a success flag, a page count and a list of course materials, each a plain field with
 * getter and setter and no checks.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

public class MyUserData {

    private boolean success;
    /**
     * Defaults to 0 when unset; nothing ties it to the size of currentDataList.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    private List<CourseMaterial> currentDataList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<CourseMaterial> getCurrentDataList() {
        return currentDataList;
    }

    public void setCurrentDataList(List<CourseMaterial> currentDataList) {
        this.currentDataList = currentDataList;
    }
}
