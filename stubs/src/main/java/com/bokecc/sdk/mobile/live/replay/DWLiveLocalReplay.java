/*
 * Stand-in for the CC (bokecc) live SDK's DWLiveLocalReplay, which is not served: the playback of a downloaded,
 * unzipped replay package. The stand-in's package holds its media and PACKAGE_INDEX, a JSON file:
 * {"roomId": "...", "roomName": "...", "template": {"chatView": "1", "qaView": "1", "pdfView": "1"},
 *  "chat": [{userId, userName, content, time, avatar}],
 *  "qa": [{"question": {questionId, content, questionUserId, questionUserName, questionUserAvatar, time, isPublish},
 *          "answers": [{userId, userName, userAvatar, userRole, content, time}]}]}
 * start() reads it (onException when it is missing or can't be read, e.g. still scrambled), plays the package
 * folder on the given player (see IjkMediaPlayer: no video is decoded) and hands on its questions; the first
 * start after setReplayParams also tells onInfo and hands on the chat. Callbacks come on the main looper.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveLocalReplay {
    public static final String PACKAGE_INDEX = "meta.json";

    private static DWLiveLocalReplay instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveLocalReplayListener listener;
    private IjkMediaPlayer player;
    private String dir;
    private TemplateInfo templateInfo;
    private boolean fresh;

    /** The package index as read. */
    private static class Index {
        String roomId;
        String roomName;
        TemplateInfo template;
        List<ReplayChatMsg> chat;
        List<ReplayQAMsg> qa;
    }

    public static synchronized DWLiveLocalReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveLocalReplay();
        }
        return instance;
    }

    public void setReplayParams(DWLiveLocalReplayListener listener, IjkMediaPlayer player, DocView docView, String dir) {
        this.listener = listener;
        this.player = player;
        this.dir = dir;
        this.fresh = true;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void start(Surface surface) {
        final DWLiveLocalReplayListener l = listener;
        if (l == null || player == null) {
            return;
        }
        Index index = null;
        try {
            String json = new String(Files.readAllBytes(new File(dir, PACKAGE_INDEX).toPath()), StandardCharsets.UTF_8);
            index = new Gson().fromJson(json, Index.class);
        } catch (IOException | RuntimeException e) {
            // missing, or not the index any more
        }
        if (index == null || index.template == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onException(new DWLiveException(DWLiveException.ERROR_LOCAL_FILE, "回放文件无法读取"));
                }
            });
            return;
        }
        final Index read = index;
        final boolean first = fresh;
        fresh = false;
        templateInfo = index.template;
        player.reset();
        player.setDataSource(dir);
        player.setSurface(surface);
        player.prepareAsync();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    l.onInfo(read.template, new RoomInfo(read.roomId, read.roomName));
                    l.onInitFinished();
                    l.onChatMessage(read.chat != null ? new TreeSet<>(read.chat) : new TreeSet<ReplayChatMsg>());
                }
                l.onQuestionAnswer(read.qa != null ? new TreeSet<>(read.qa) : new TreeSet<ReplayQAMsg>());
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

    public void onDestroy() {
        listener = null;
        player = null;
    }
}
