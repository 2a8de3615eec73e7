/*
 * Stand-in for the CC (bokecc) live SDK's DWLiveReplay, which is not served: the login to a recorded live class
 * and its playback. There is no video service behind it: a login answers from the parameters it was given
 * (onLogin with a template showing chat, questions and document; onException when userId, roomId or recordId is
 * missing), on the main looper. start() plays "ccreplay://roomId/recordId" on the given player (see
 * IjkMediaPlayer: no video is decoded); a replay from the service brings no recorded chat or questions (onInitFinished
 * and the empty chat come on the first start after setReplayParams, the questions on every start).
 */
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {
    private static DWLiveReplay instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveReplayLoginListener loginListener;
    private String userId;
    private String roomId;
    private String recordId;
    private TemplateInfo templateInfo;

    private DWLiveReplayListener listener;
    private IjkMediaPlayer player;
    private DocView docView;
    private boolean fresh;

    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, boolean isSecure, String userId, String roomId,
                               String liveId, String recordId, String viewerName, String viewerToken) {
        this.loginListener = listener;
        this.userId = userId;
        this.roomId = roomId;
        this.recordId = recordId;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener l = loginListener;
        final String missing = TextUtils.isEmpty(userId) ? "userId" : TextUtils.isEmpty(roomId) ? "roomId"
                : TextUtils.isEmpty(recordId) ? "recordId" : null;
        templateInfo = missing == null ? new TemplateInfo("1", "1", "1") : null;
        final TemplateInfo template = templateInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (missing != null) {
                    l.onException(new DWLiveException(DWLiveException.ERROR_PARAMS, "回放登录参数缺少" + missing));
                } else {
                    l.onLogin(template);
                }
            }
        });
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.listener = listener;
        this.player = player;
        this.docView = docView;
        this.fresh = true;
    }

    public void start(Surface surface) {
        final DWLiveReplayListener l = listener;
        if (player == null || l == null) {
            return;
        }
        if (templateInfo == null) {
            l.onException(new DWLiveException(DWLiveException.ERROR_NOT_LOGIN, "回放未登录"));
            return;
        }
        player.reset();
        player.setDataSource("ccreplay://" + roomId + "/" + recordId);
        player.setSurface(surface);
        player.prepareAsync();
        final boolean first = fresh;
        fresh = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    l.onInitFinished();
                    l.onChatMessage(new TreeSet<ReplayChatMsg>());
                }
                l.onQuestionAnswer(new TreeSet<ReplayQAMsg>());
                l.onPageInfoList(new ArrayList<ReplayPageInfo>());
            }
        });
    }

    /** Playback speed of the player, 1.0 normal. */
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /** The document view takes the new screen size. */
    public void docApplyNewConfig(Configuration newConfig) {
        if (docView != null) {
            docView.requestLayout();
        }
    }

    public void onDestroy() {
        listener = null;
        player = null;
        docView = null;
    }
}
