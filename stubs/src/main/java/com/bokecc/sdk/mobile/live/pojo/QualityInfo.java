/*
 * Stand-in for the CC (bokecc) live SDK's QualityInfo, which is not served: one picture quality a room offers.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class QualityInfo {
    private final int quality;
    private final String desc;

    public QualityInfo(int quality, String desc) {
        this.quality = quality;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
