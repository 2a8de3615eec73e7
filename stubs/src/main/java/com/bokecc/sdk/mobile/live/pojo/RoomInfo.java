/*
 * Stand-in for the CC (bokecc) live SDK's RoomInfo, which is not served: the room logged in to.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;
    private final String name;

    public RoomInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
