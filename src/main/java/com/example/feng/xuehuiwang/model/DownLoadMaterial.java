/*
 * Models one downloadable material in a course download list, holding its remote and local paths,
 * download progress, status, timestamps and an optional list of child materials for grouping. Rows
 * are built either field by field through setters or through the long constructors, where the
 * shorter one fills definition with -1. progress is reachable under two names, get/setProgress and
 * get/setDownloadSize. getStatusInfo turns the int status into the text shown for it. Unlike the
 * other models here, it does not implement Serializable.
 */
package com.example.feng.xuehuiwang.model;

import java.util.Date;
import java.util.List;

/**
 * Description: 课程的下载material的model（列表）
 *
 */

public class DownLoadMaterial {
    /**
     * Kept apart from checkStatus; setting one does not change the other.
     */
    private boolean isChecked;
    private String materialPath;
    private String materialLocalPath;
    private String materialName;
    private String courseId;
    private String materialId;
    private String courseName;
    public long getTotalprogress() {
        return totalprogress;
    }

    public void setTotalprogress(long totalprogress) {
        this.totalprogress = totalprogress;
    }

    public String getMaterialLocalPath() {
        return materialLocalPath;
    }

    public void setMaterialLocalPath(String materialLocalPath) {
        this.materialLocalPath = materialLocalPath;
    }

    private String size;
    private int materialType;// 资料类型
    /**
     * Not assigned by any constructor, so it stays 0 until setId is called.
     */
    private int id;// ID主键
    private int status;
    private Date createTime,upDateTime;
    /**
     * progress is the amount already downloaded and totalprogress the full amount; no ratio
     * between them is computed here.
     */
    private long progress,totalprogress; // 下载进度(已下载)
    private String progressText;// 下载文件进度原文本(已下载/共)
    private int definition;// 视频分辨率
    /**
     * Lets a row hold sub-rows of the same type; null when none were set.
     */
    private List<DownLoadMaterial> childMaterials;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    private int  checkStatus;

    public List<DownLoadMaterial> getChildMaterials() {
        return childMaterials;
    }

    public void setChildMaterials(List<DownLoadMaterial> childMaterials) {
        this.childMaterials = childMaterials;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Date getUpDateTime() {
        return upDateTime;
    }

    public void setUpDateTime(Date upDateTime) {
        this.upDateTime = upDateTime;
    }

    public DownLoadMaterial(String materialPath, String materialLocalPath, String materialName, String courseId, String materialId, String courseName, long progress, long totalprogress, int materialType, Date createTime, Date upDateTime, String size, int status, String progressText) {
        // Delegates with definition -1, so rows built this way differ from the no-arg constructor,
        // which leaves definition at 0.
        this(materialPath, materialLocalPath, materialName, courseId, materialId, courseName, progress, totalprogress, materialType, createTime, upDateTime, size, status, progressText, -1);
    }

    /**
     * Sets every field except id, isChecked, checkStatus and childMaterials, which keep their
     * defaults.
     */
    public DownLoadMaterial(String materialPath, String materialLocalPath, String materialName, String courseId, String materialId, String courseName, long progress, long totalprogress, int materialType, Date createTime,Date upDateTime, String size, int status, String progressText, int definition) {
        this.materialPath = materialPath;
        this.materialLocalPath = materialLocalPath;
        this.materialName = materialName;
        this.courseId = courseId;
        this.materialId = materialId;
        this.courseName = courseName;
        this.progress = progress;
        this.totalprogress=totalprogress;
        this.materialType = materialType;
        this.createTime = createTime;
        this.upDateTime=upDateTime;
        this.size = size;
        this.status = status;
        this.progressText = progressText;
        this.definition = definition;
    }

    /**
     * Same field as getProgress, so either pair of accessors reads and writes the downloaded
     * amount.
     */
    public long getDownloadSize() {
        return progress;
    }

    public void setDownloadSize(long downloadSize) {
        this.progress = downloadSize;
    }

    /**
     * Leaves all numbers at 0 and all references null, including status 0, which getStatusInfo
     * reports as the failure text.
     */
    public DownLoadMaterial(){}

    public String getMaterialPath() {
        return materialPath;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProgressText() {
        // Writes the placeholder into the field on first read, so after a null the getter itself
        // changes state, and later reads return that placeholder until setProgressText replaces
        // it.
        if (progressText==null){
            progressText="0M / 0M";
        }
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * 返回status的中文信息
     */
    public String getStatusInfo() {
        // Maps 2 to downloading, 1 to paused, 4 to downloaded and 5 to waiting; any other value,
        // such as 0 or 3, falls to the failure text. For example, a row built with status 4
        // reports 已下载.
        String info;
        switch (status) {
            case 2:
                info = "下载中";
                break;
            case 1:
                info = "暂停中";
                break;
            case 4:
                info = "已下载";
                break;
            case 5:
                info = "等待中";
                break;
            default:
                info = "下载失败";
                break;
        }
        return info;
    }


}
