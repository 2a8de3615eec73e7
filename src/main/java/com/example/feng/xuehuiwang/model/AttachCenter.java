/*
 * Carries one attachment's id, name, byte size and remote path as received. The local path is
 * filled only through its setter once the file is saved on the device.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

/**
 * One attachment of a question or an answer: its remote file and, once downloaded, the local copy.
 * The id is the key AttachCenterStore keeps downloaded attachments under.
 */
public class AttachCenter implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String fileName;
    /**
     * Boxed, so it is null when no size was set. Callers need to check it before unboxing.
     */
    private Long fileSize;//字节
    private String filePath;//远程地址
    private String localFilePath;//本地地址

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
