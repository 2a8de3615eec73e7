/*
 * Stand-in for the CC (bokecc) live SDK's DWLiveListener, which is not served: what a live room tells its viewer.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.Question;

public interface DWLiveListener {
    /** A message of the room's public chat (time "HH:mm:ss"). */
    void onPublicChatMessage(String userId, String userName, String msg, String time);

    /** A question put to the teacher. */
    void onQuestion(Question question);

    /** How many viewers the room has. */
    void onUserCountMessage(int count);
}
