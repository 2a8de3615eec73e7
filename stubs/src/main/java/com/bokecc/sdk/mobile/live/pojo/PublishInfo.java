/*
 * Stand-in for the CC (bokecc) live SDK's PublishInfo, which is not served: the state of a room's broadcast. The
 * stand-in rooms tell nothing of it.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
