/*
 * Holds one node of a course's catalog tree, where each node can carry its own child list in
 * catalogChildren, and exposes that tree to an expandable list through the ExpandableItem methods.
 * Whether a node counts as a parent depends on whether its child list is non-null and non-empty,
 * not on the isParent field. getHeaderId derives a group id from catalogId using the same test.
 * Study progress and the expanded flag are plain mutable state that callers set after the tree is
 * built.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

import item.ExpandableItem;

/**
 * Description:课程目录
 *
 */

public class CourseCatalog implements Serializable,ExpandableItem {

    private String catalogId;    //目录ID

    private String courseId;    //课程ID

    private String catalogName;    //目录名称


    private String parentId;    //父级目录ID

    private String catalogUrl;    //内容路径

    private String thirdVideoId;    //第三方云视频Id标识

    //是否父级目录标识
    private int isParent;

    //目录节点类型
    private int catalogType;

    private int auditionTime;

    private int thirdType;

    private int catalogTimeLength;

    private int  suggestStudyTime;

    private int  catalogNumId;

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    private int studyStatus ; //学习状态

    public int getLastPlayerTime() {
        return lastPlayerTime;
    }

    public void setLastPlayerTime(int lastPlayerTime) {
        this.lastPlayerTime = lastPlayerTime;
    }

    private int lastPlayerTime ;                 //播放到的位置

    /**
     * Read by both isExpanded and isInitiallyExpanded, and assigned through setExpand.
     */
    private boolean expanded;



    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.catalogUrl = catalogUrl;
    }

    public String getThirdVideoId() {
        return thirdVideoId;
    }

    public void setThirdVideoId(String thirdVideoId) {
        this.thirdVideoId = thirdVideoId;
    }

    /**
     * 子目录列表
     */
    private List<CourseCatalog> catalogChildren;

    /**
     * Returns the stored list itself, so changes a caller makes to it change this node's children;
     * it is null when no children were set.
     */
    public List<CourseCatalog> getCatalogChildren() {
        return catalogChildren;
    }

    public void setCatalogChildren(List<CourseCatalog> catalogChildren) {
        this.catalogChildren = catalogChildren;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

    public int getAuditionTime() {
        return auditionTime;
    }

    public void setAuditionTime(int auditionTime) {
        this.auditionTime = auditionTime;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public int getCatalogTimeLength() {
        return catalogTimeLength;
    }

    public void setCatalogTimeLength(int catalogTimeLength) {
        this.catalogTimeLength = catalogTimeLength;
    }

    public int getSuggestStudyTime() {
        return suggestStudyTime;
    }

    public void setSuggestStudyTime(int suggestStudyTime) {
        this.suggestStudyTime = suggestStudyTime;
    }

    public int getCatalogNumId() {
        return catalogNumId;
    }

    public void setCatalogNumId(int catalogNumId) {
        this.catalogNumId = catalogNumId;
    }

    /**
     * A parent gets Math.abs of catalogId's hash code and a leaf gets -1, so parents with the same
     * catalogId share a header id. For example, a node with two children gets a non-negative id,
     * while one with a null or empty list gets -1. catalogId must be non-null for a parent or
     * hashCode throws, and a hash equal to Integer.MIN_VALUE stays negative after Math.abs.
     */
    public long getHeaderId() {
        return (getCatalogChildren() != null && getCatalogChildren().size() != 0)
                ? Math.abs(this.catalogId.hashCode())
                : -1;
    }

    /**
     * Uses the same child-list test as getHeaderId, so the two agree on which nodes are parents;
     * the isParent field is not consulted.
     */
    public boolean isParentItem() {
        return getCatalogChildren() != null && getCatalogChildren().size() != 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand) {
    }

    /**
     * Hands the expandable list the same list as getCatalogChildren, including null for a leaf.
     */
    @Override
    public List<CourseCatalog> getChildItemList() {
        return getCatalogChildren();
    }

    /**
     * Leaves out parentId, catalogUrl, catalogType, auditionTime, studyStatus, lastPlayerTime,
     * expanded and the children.
     */
    @Override
    public String toString() {
        return "CourseCatalog{" +
                "catalogId='" + catalogId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", thirdVideoId='" + thirdVideoId + '\'' +
                ", isParent=" + isParent +
                ", thirdType=" + thirdType +
                ", catalogTimeLength=" + catalogTimeLength +
                ", suggestStudyTime=" + suggestStudyTime +
                ", catalogNumId=" + catalogNumId +
                '}';
    }

    /**
     * Reports the current expanded value, so whatever was last passed to setExpand is what the
     * expandable list reads as the initial state.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return expanded;
    }

    public void setExpand(boolean expanded){
        this.expanded=expanded;
    }
}
