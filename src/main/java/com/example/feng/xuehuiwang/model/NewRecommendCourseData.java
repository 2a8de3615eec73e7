/*
 * The home recommend page. Data holds the banner's PosterImg list and the recommend groups. Each
 * group is a RecommendCourse with its name, id, a flag for sub-types and its Course list. Nothing
 * here has setters, so the values come only from deserialization.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * 首页推荐: the posters of the banner and the recommend groups, each with its courses.
 */
public class NewRecommendCourseData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<PosterImg> posterImgList;
        /**
         * Field and getter both keep the spelling remmendList.
         */
        private List<RecommendCourse> remmendList;

        public List<PosterImg> getPosterImgList() {
            return posterImgList;
        }

        public List<RecommendCourse> getRemmendList() {
            return remmendList;
        }

        public static class RecommendCourse {
            private String recommendType;       //推荐分类名称
            private String recommendTypeId;
            /**
             * A primitive boolean exposed as isHasChildren, so a group whose reply omits it reads
             * as having no sub-types.
             */
            private boolean hasChildren;        //是否有子分类（显示"更多"）
            private List<Course> courseList;

            public String getRecommendType() {
                return recommendType;
            }

            public String getRecommendTypeId() {
                return recommendTypeId;
            }

            public boolean isHasChildren() {
                return hasChildren;
            }

            public List<Course> getCourseList() {
                return courseList;
            }
        }
    }
}
