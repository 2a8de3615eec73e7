/*
 * Stand-in for the CC (bokecc) live SDK's DWLiveLocalReplayListener, which is not served: what a downloaded
 * replay package brings; onInfo tells its template and room once the package is read.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveLocalReplayListener extends DWLiveReplayListener {
    void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo);
}
