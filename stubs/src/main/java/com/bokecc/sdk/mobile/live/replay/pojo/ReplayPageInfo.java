/*
 * Stand-in for the CC (bokecc) live SDK's ReplayPageInfo, which is not served: a document page shown during a
 * replay. The stand-in replays have no document pages.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageInfo {
}
