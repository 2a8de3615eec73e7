/*
 * Holds one poster entry as a serializable record of an image string, a link string and an enable
 * flag kept as text.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;

public class PosterImg implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String posterImg;
    private String posterUrl;
    private String enable;

    public String getPosterImg() {
        return posterImg;
    }

    public void setPosterImg(String posterImg) {
        this.posterImg = posterImg;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }


}
