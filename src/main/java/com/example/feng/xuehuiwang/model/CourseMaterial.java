/*
 * Describes one course study material: its id, name, storage path, upload time, size, type and the
 * classnumId it belongs to. It is a plain Serializable holder with getters and setters and no
 * logic between the fields.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * Description: 课程资料
 *
 */
public class CourseMaterial implements Serializable{


    private String materialName;            //课程材料名称

    private String materialPathName;                    //课程学习资料路径

    /**
     * Stored as a long with no conversion here, so callers decide how to read and format it.
     */
    private long uploadTime;        //上传时间

    /**
     * Kept as text rather than a number, so it is shown as received and cannot be summed or
     * compared without parsing.
     */
    private String materialFileSize;                 //课程学习资料大小

    /**
     * An int code; no values are interpreted in this class.
     */
    private int materialType;            //课程学习资料类型

    private String classnumId;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    private String materialId;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialPathName() {
        return materialPathName;
    }

    public void setMaterialPathName(String materialPathName) {
        this.materialPathName = materialPathName;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getMaterialFileSize() {
        return materialFileSize;
    }

    public void setMaterialFileSize(String materialFileSize) {
        this.materialFileSize = materialFileSize;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getClassnumId() {
        return classnumId;
    }

    public void setClassnumId(String classnumId) {
        this.classnumId = classnumId;
    }
}
