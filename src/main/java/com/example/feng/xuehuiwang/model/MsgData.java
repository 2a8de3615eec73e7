/*
 * One page of the student's notices. DataBean carries the total page count, the unread count and
 * the current page's StuNotifyInfoVo rows. Unlike most replies here it has setters, so code can
 * build or change a page as well as parse one.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * One page of the student's notices, with the count of those not yet read.
 */
public class MsgData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pageCount;
        /**
         * A primitive int, so an omitted unread count reads as 0.
         */
        private int noLookCount;
        private List<StuNotifyInfoVo> currentDataList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getNoLookCount() {
            return noLookCount;
        }

        public void setNoLookCount(int noLookCount) {
            this.noLookCount = noLookCount;
        }

        public List<StuNotifyInfoVo> getCurrentDataList() {
            return currentDataList;
        }

        public void setCurrentDataList(List<StuNotifyInfoVo> currentDataList) {
            this.currentDataList = currentDataList;
        }
    }
}
