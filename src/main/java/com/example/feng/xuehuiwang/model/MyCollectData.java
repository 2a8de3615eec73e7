/*
 * Models a paged list of collected courses. The top level carries a success flag, a student id and
 * one DataBean, and that DataBean carries paging counters plus the CurrentDataListBean rows for
 * the current page. Each class is a plain mutable holder with no declared constructor, no
 * validation and no derived values, so every getter returns the last value set or the Java
 * default. Callers walk getData() and then getCurrentDataList(), and either can be null before its
 * setter runs. None of these classes implements Serializable.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

public class MyCollectData {

    /**
     * Null until setData runs, so getData().getCurrentDataList() throws NullPointerException on an
     * unpopulated instance.
     */
    private DataBean data;
    private boolean success;
    /**
     * Each row also carries its own stuId, and nothing here ties that to this one.
     */
    private String stuId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without a MyCollectData instance. Nothing here computes
     * pageCount, startNum or endNum from totalCount and pageSize, so each holds exactly what its
     * setter received. All of them start at 0, so a caller dividing by pageSize before it is set
     * gets an ArithmeticException from integer division by zero.
     */
    public static class DataBean {

        private int currentPageNum;
        private int endNum;
        private int pageCount;
        private int pageSize;
        private int sideNum;
        private int startNum;
        private int totalCount;
        /**
         * getCurrentDataList returns this same list object, not a copy, so adding or removing rows
         * through it changes this DataBean. A null means it was never set, while an empty list
         * means a page with zero rows.
         */
        private List<CurrentDataListBean> currentDataList;

        public int getCurrentPageNum() {
            return currentPageNum;
        }

        public void setCurrentPageNum(int currentPageNum) {
            this.currentPageNum = currentPageNum;
        }

        public int getEndNum() {
            return endNum;
        }

        public void setEndNum(int endNum) {
            this.endNum = endNum;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSideNum() {
            return sideNum;
        }

        public void setSideNum(int sideNum) {
            this.sideNum = sideNum;
        }

        public int getStartNum() {
            return startNum;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<CurrentDataListBean> getCurrentDataList() {
            return currentDataList;
        }

        public void setCurrentDataList(List<CurrentDataListBean> currentDataList) {
            this.currentDataList = currentDataList;
        }

        /**
         * Shares many field names with FristCouseDetailData.CourseBean but not their types: prices
         * are int here and double there, and this class adds collectTime and teachType. Copying a
         * price of 19.9 from a CourseBean into setCoursePrice needs an explicit cast, which
         * truncates it to 19.
         */
        public static class CurrentDataListBean {

            /**
             * A long time value that reads 0 when unset. This class does not fix its unit.
             */
            private long collectTime;
            private int courseBuyCount;
            private int courseBuyCountLimit;
            private String courseDesc;
            private String courseDetailText;
            /**
             * An int, so no fractional amount can be stored here. Both prices are set
             * independently, and nothing checks one against the other.
             */
            private int courseDiscountPrice;
            private int courseEffectDays;
            private int courseEvaluateCount;
            private int courseExamtimeCount;
            private String courseId;
            private int courseIsEnableBuy;
            private String courseLogoUrl;
            private String courseName;
            private int courseNumber;
            private int coursePrice;
            /**
             * courseTeachType (int) and teachType (String) are separate fields, and neither setter
             * updates the other, so they can disagree.
             */
            private int courseTeachType;
            private long createTime;
            private String createUserId;
            private int newAddCount;
            private int recommend;
            private int revamp;
            private String stuId;
            private String teachType;
            private String typeAlias;
            private String typeName;
            /**
             * A String, while totalStudentCount is an int. Comparing the two needs
             * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
             */
            private String nowStudentCount;
            /**
             * An int status whose values are not interpreted anywhere in this class. It reads 0
             * when unset.
             */
            private int coursePublishStatus;
            private int totalStudentCount;
            private String courseTypeId;

            public String getCourseTypeId() {
                return courseTypeId;
            }

            public void setCourseTypeId(String courseTypeId) {
                this.courseTypeId = courseTypeId;
            }

            public long getCollectTime() {
                return collectTime;
            }

            public void setCollectTime(long collectTime) {
                this.collectTime = collectTime;
            }

            public int getCourseBuyCount() {
                return courseBuyCount;
            }

            public void setCourseBuyCount(int courseBuyCount) {
                this.courseBuyCount = courseBuyCount;
            }

            public int getCourseBuyCountLimit() {
                return courseBuyCountLimit;
            }

            public void setCourseBuyCountLimit(int courseBuyCountLimit) {
                this.courseBuyCountLimit = courseBuyCountLimit;
            }

            public String getCourseDesc() {
                return courseDesc;
            }

            public void setCourseDesc(String courseDesc) {
                this.courseDesc = courseDesc;
            }

            public String getCourseDetailText() {
                return courseDetailText;
            }

            public void setCourseDetailText(String courseDetailText) {
                this.courseDetailText = courseDetailText;
            }

            public int getCourseDiscountPrice() {
                return courseDiscountPrice;
            }

            public void setCourseDiscountPrice(int courseDiscountPrice) {
                this.courseDiscountPrice = courseDiscountPrice;
            }

            public int getCourseEffectDays() {
                return courseEffectDays;
            }

            public void setCourseEffectDays(int courseEffectDays) {
                this.courseEffectDays = courseEffectDays;
            }

            public int getCourseEvaluateCount() {
                return courseEvaluateCount;
            }

            public void setCourseEvaluateCount(int courseEvaluateCount) {
                this.courseEvaluateCount = courseEvaluateCount;
            }

            public int getCourseExamtimeCount() {
                return courseExamtimeCount;
            }

            public void setCourseExamtimeCount(int courseExamtimeCount) {
                this.courseExamtimeCount = courseExamtimeCount;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public int getCourseIsEnableBuy() {
                return courseIsEnableBuy;
            }

            public void setCourseIsEnableBuy(int courseIsEnableBuy) {
                this.courseIsEnableBuy = courseIsEnableBuy;
            }

            public String getCourseLogoUrl() {
                return courseLogoUrl;
            }

            public void setCourseLogoUrl(String courseLogoUrl) {
                this.courseLogoUrl = courseLogoUrl;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getCourseNumber() {
                return courseNumber;
            }

            public void setCourseNumber(int courseNumber) {
                this.courseNumber = courseNumber;
            }

            public int getCoursePrice() {
                return coursePrice;
            }

            public void setCoursePrice(int coursePrice) {
                this.coursePrice = coursePrice;
            }

            public int getCourseTeachType() {
                return courseTeachType;
            }

            public void setCourseTeachType(int courseTeachType) {
                this.courseTeachType = courseTeachType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public int getNewAddCount() {
                return newAddCount;
            }

            public void setNewAddCount(int newAddCount) {
                this.newAddCount = newAddCount;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public int getRevamp() {
                return revamp;
            }

            public void setRevamp(int revamp) {
                this.revamp = revamp;
            }

            public String getStuId() {
                return stuId;
            }

            public void setStuId(String stuId) {
                this.stuId = stuId;
            }

            public String getTeachType() {
                return teachType;
            }

            public void setTeachType(String teachType) {
                this.teachType = teachType;
            }

            public String getTypeAlias() {
                return typeAlias;
            }

            public void setTypeAlias(String typeAlias) {
                this.typeAlias = typeAlias;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getNowStudentCount() {
                return nowStudentCount;
            }

            public void setNowStudentCount(String nowStudentCount) {
                this.nowStudentCount = nowStudentCount;
            }

            public int getCoursePublishStatus() {
                return coursePublishStatus;
            }

            public void setCoursePublishStatus(int coursePublishStatus) {
                this.coursePublishStatus = coursePublishStatus;
            }

            public int getTotalStudentCount() {
                return totalStudentCount;
            }

            public void setTotalStudentCount(int totalStudentCount) {
                this.totalStudentCount = totalStudentCount;
            }
        }
    }
}
