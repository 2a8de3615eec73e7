/*
 * One group of the category tree: a title and its cells. Each DataBean cell is Serializable, so it
 * can travel as an Intent extra. icon names a drawable that is looked up by name rather than given
 * as a resource id.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the category tree (res/raw/classifyinfo): its title and its category cells.
 */
public class NewCourseListData {

    private String title;
    private List<DataBean> content;

    public String getTitle() {
        return title;
    }

    public List<DataBean> getContent() {
        return content;
    }

    /**
     * One category cell; passed to NewActCourseListDeatial as the "datas" extra.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed serialVersionUID lets a cell written into an extra be read back even if fields
         * are added later.
         */
        private static final long serialVersionUID = 1L;
        private String name;
        private String icon;        //图标的drawable名称
        /**
         * type and parentId are Strings, so compare them with equals rather than ==.
         */
        private String type;        //分类ID
        private String parentId;    //上级分类ID

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
