/*
 * Stand-in for the CC (bokecc) live SDK's DWLiveReplayListener, which is not served: what a replay brings besides
 * its video (the recorded chat, questions with their answers, document pages).
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

public interface DWLiveReplayListener {
    void onInitFinished();

    void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs);

    void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos);

    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);

    void onException(DWLiveException e);
}
