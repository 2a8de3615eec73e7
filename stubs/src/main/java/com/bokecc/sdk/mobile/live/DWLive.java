/*
 * Stand-in for the CC (bokecc) live SDK's DWLive, which is not served: the login to a live room and the room
 * itself. There is no video service behind it: a login answers from the parameters it was given (onLogin with
 * a Viewer, RoomInfo and TemplateInfo built from them, onException when one is missing), on the main looper.
 * The room shows chat, questions and a document, offers LINE_COUNT lines and the QUALITIES, has no
 * announcement, and its only viewer is the one logged in: a chat message or question sent is what comes back to
 * the listener. start() plays the chosen line and quality as a live source of the given player (see
 * IjkMediaPlayer: no video is decoded).
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLive {
    public static final int LINE_COUNT = 2;
    public static final List<QualityInfo> QUALITIES = Arrays.asList(new QualityInfo(0, "原画"), new QualityInfo(1, "流畅"));

    private static DWLive instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener loginListener;
    private String userId;
    private String roomId;
    private String viewerName;
    private String viewerToken;

    private Viewer viewer;
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;

    private DWLiveListener listener;
    private IjkMediaPlayer player;
    private Surface surface;
    private int line;
    private int quality;
    private int questionCount;

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId, String viewerName,
                                     String viewerToken) {
        this.loginListener = listener;
        this.userId = userId;
        this.roomId = roomId;
        this.viewerName = viewerName;
        this.viewerToken = viewerToken;
    }

    public void startLogin() {
        final DWLiveLoginListener l = loginListener;
        final String missing = TextUtils.isEmpty(userId) ? "userId" : TextUtils.isEmpty(roomId) ? "roomId"
                : TextUtils.isEmpty(viewerName) ? "viewerName" : null;
        if (missing == null) {
            viewer = new Viewer(viewerToken, viewerName);
            roomInfo = new RoomInfo(roomId, roomId);
            templateInfo = new TemplateInfo("1", "1", "1");
            line = 0;
            quality = 0;
        } else {
            viewer = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (missing != null) {
                    l.onException(new DWLiveException(DWLiveException.ERROR_PARAMS, "登录参数缺少" + missing));
                } else {
                    l.onLogin(templateInfo, viewer, roomInfo, new PublishInfo());
                }
            }
        });
    }

    /**
     * The context and docView are ignored in this stub, so no document is ever drawn, unlike the
     * SDK, which shows the room's document in the given DocView.
     */
    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, IjkMediaPlayer player) {
        this.listener = listener;
        this.player = player;
    }

    /** Plays the room's chosen line and quality on the surface. */
    public void start(Surface surface) {
        this.surface = surface;
        if (viewer == null || player == null) {
            return;
        }
        player.reset();
        player.setLive(true);
        player.setDataSource("cclive://" + roomId + "/line" + (line + 1) + "/" + QUALITIES.get(quality).getDesc());
        player.setSurface(surface);
        player.prepareAsync();
        final DWLiveListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onUserCountMessage(1);
                }
            }
        });
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void onDestroy() {
        stop();
        listener = null;
        player = null;
        surface = null;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    /** The room's announcement; these rooms have none. */
    public String getAnnouncement() {
        return null;
    }

    public List<QualityInfo> getQualityInfos() {
        return new ArrayList<>(QUALITIES);
    }

    public int getRoomSourceCount() {
        return LINE_COUNT;
    }

    public void changeQuality(int quality) {
        this.quality = quality;
        start(surface);
    }

    public void changePlaySource(int line) {
        this.line = line;
        start(surface);
    }

    public void sendPublicChatMsg(final String msg) {
        final Viewer v = viewer;
        final DWLiveListener l = listener;
        if (v == null || l == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onPublicChatMessage(v.getId(), v.getName(), msg, time);
            }
        });
    }

    public void sendQuestionMsg(String content) {
        final DWLiveListener l = listener;
        if (viewer == null || l == null || TextUtils.isEmpty(content)) {
            return;
        }
        final Question question = new Question().setId(roomId + "-q" + (++questionCount)).setContent(content)
                .setQuestionUserId(viewer.getId()).setQuestionUserName(viewer.getName())
                .setTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onQuestion(question);
            }
        });
    }
}
