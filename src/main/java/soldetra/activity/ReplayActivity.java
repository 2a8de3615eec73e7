/*
 * Plays back a recorded class on an IjkMediaPlayer drawn into a TextureView, either online through
 * DWLiveReplay or from a downloaded, unzipped package through DWLiveLocalReplay. onViewCreated
 * reads a PlayModel and chooses the path; the chat, QA and doc controllers are built in
 * initViewPager (online at setup, local from the onInfo callback), and the replay listeners turn
 * SDK chat and QA messages into adapter items on the UI thread. Once the player is prepared,
 * timers on background threads track the position, send study records and watch the network.
 * onPause and onResume stop and restart playback and save progress locally and to the server,
 * while the surface callbacks and isOnResumeStart decide whether a texture starts a fresh replay
 * or is only reattached.
 */
package soldetra.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import live.question.QuestionResult;

import live.chat.ChatMessage;

import live.popup.ConfirmDialog;

import download.DownloadTask;

import startup.DownloadDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQuestionMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.EvaluateCallback;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.model.CCRecordsTime;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.myview.DragView;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CcRecordProvider;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.FileXorGuard;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import soldetra.adapter.LivePublicChatAdapter;
import soldetra.adapter.LiveQaAdapter;
import soldetra.base.BaseActivity;
import soldetra.manage.ReplayPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import okhttp3.Request;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import privefen.util.DownloadPathUtil;
import privefen.util.FileUtil;

/**
 * The activity registers itself as the TextureView surface listener and as the player's prepared,
 * info, size and completion listener, so these callbacks drive playback state directly.
 */
public class ReplayActivity extends BaseActivity implements TextureView.SurfaceTextureListener, IMediaPlayer
        .OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer
        .OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Window manager whose default display size sets the video box in getVideoSizeParams.
     */
    private WindowManager wm;
    @BindView(R.id.textureview_pc_live_play)
    TextureView mPlayerContainer;
    @BindView(R.id.replay_player_control_layout)
    RelativeLayout playerControlLayout;
    @BindView(R.id.pc_portrait_progressBar)
    ProgressBar pcPortraitProgressBar;
    @BindView(R.id.pc_live_infos_layout)
    RelativeLayout rlLiveInfosLayout;
    @BindView(R.id.rg_infos_tag)
    RadioGroup tagRadioGroup;
    @BindView(R.id.rl_pc_live_top_layout)
    RelativeLayout rlLiveTopLayout;
    @BindView(R.id.iv_delete_min)
    ImageView iv_delete_min;
    /**
     * Content root, used as the anchor when the exit dialog is shown and handed to
     * ReplayPlayerManager.
     */
    private View mRoot;
    private IjkMediaPlayer player;
    //用于区分直播回放类型
    int type;
    ReplayPlayerManager replayPlayerManager;
    private ConfirmDialog mExitPopup;
    private DocView docView;
    @BindView(R.id.rl_drag)
    DragView rl_drag;
    private RelativeLayout rl_docview;//包裹docview
    //录播
    private DWLiveLocalReplay dwLiveLocalReplay = DWLiveLocalReplay.getInstance();
    /**
     * Directory of the unpacked local package; xorPath is applied to it in initLocalReplay, in
     * onPause, in onResume after a pause and in onException.
     */
    private String unzipDir;
    /**
     * Wall-clock bounds of one local viewing session in milliseconds, set in onResume and onPause.
     */
    private long startTime;
    private long endTime;
    private CcRecordProvider ccRecordProvider;
    /**
     * Key of the downloaded package, set only for local play and used to find its file and its
     * DownloadDatabase task.
     */
    private String downloadId;
    private long videoStartTime;
    private boolean localplay;
    /**
     * True while the video sits in the small drag window; changeVideoOrPPt flips it and moves the
     * views to match.
     */
    private boolean minIsVideo = true;
    private String ccRecordId;
    private String courseId;
    private String timeTableId;
    private String timeTableName;
    private String liveRoomId;
    /**
     * Playback position in milliseconds. Seeded from the PlayModel, refreshed every second by the
     * position timer and before each restart, read by onPrepared to seek back and by onPause and
     * recordStudy to save progress.
     */
    long currentPosition;
    /**
     * Id returned by a save-record request and sent back on later non-first requests.
     */
    private String playRecordId;
    private String classUnitId;
    private String liveId;
    /**
     * Failed save-record attempts since the last success, shared by every call to
     * savePlayBackRecord.
     */
    private int errorCount;
    /**
     * Only message 1 is handled; onViewCreated posts it 2000 ms after online setup and onDestroy
     * removes anything still pending.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getTeacherEvalute();
                    break;
            }
        }
    };
    /**
     * A response shows the evaluate entry, a fail hides it, and a network error leaves it as it
     * was; a reply that comes once the screen is finishing changes nothing. Type 88 returns before
     * any request is sent.
     */
    private void getTeacherEvalute() {
        Map<String, Object> params = new HashMap<>();
        if (type == 88){
            return;
        }
        params.put("timetableId", timeTableId);
        params.put("stuId", MyApp.userId);
        params.put("courseId", courseId);
        ApiClient.getSignedParams(ApiUrls.GET_TEACHER_EVAL_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getTeacherEvalute_response" + response);
                if (!isFinishing()) {
                    replayPlayerManager.setEvaluateVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.logWithTag("TAG", "getTeacherEvalute_onfail" + msg);
                if (!isFinishing()) {
                    replayPlayerManager.setEvaluateVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "getTeacherEvalute_onerror" + e.getMessage());
            }
        });
    }

    /**
     * Media length in milliseconds, read in onPrepared; it stays zero until then, which keeps
     * recordStudy from sending anything.
     */
    private long playerDuration;
    /**
     * Sends the play record to the server. isFirst true leaves out playRecordId so the reply can
     * hand out a new one; onResume passes true and onPause false.
     */
    private void savePlayBackRecord(final boolean isFirst) {
        LogUtils.logWithTag("TAG", "saveplaybackisFirst=" + isFirst + "；playRecordId=" + playRecordId + "liveId=" + ccRecordId);
        Map<String, Object> paramsMap = new HashMap<>();
        // A null or empty id is left out even on a non-first call, so a pause before any reply has
        // arrived sends the same fields as the first call.
        if (!isFirst && playRecordId != null && !playRecordId.isEmpty()) {

            paramsMap.put("playRecordId", playRecordId);
        }
        paramsMap.put("courseId", courseId);
        paramsMap.put("liveId", ccRecordId);
        paramsMap.put("timetableId", timeTableId);
        paramsMap.put("roomId", liveRoomId);
        paramsMap.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.SAVE_PLAYBACK_RECORD_URL, paramsMap, new ApiCallback() {
            @Override
            public void onResponse(String s) {
                LogUtils.logWithTag("TAG", "saveplaybackrecordonResponse=" + s);
                // The stored id is what the next non-first call sends; a success also resets the
                // retry count.
                playRecordId = JsonUtils.getJsonString(s, "playRecordId");
                errorCount = 0;
            }

            @Override
            public void onFail(String s) {
                LogUtils.logWithTag("TAG", "saveplaybackrecordonFail=" + s);
                // Retries stop after three failures in a row: the first failure makes errorCount 1
                // and retries, the second 2 and retries, the third 3 and stops. The count resets
                // only on success, so a later call after that gets a single attempt with no retry.
                errorCount++;
                if (errorCount < 3) {
                    savePlayBackRecord(isFirst);
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "saveplaybackrecordonError=" + e.getMessage());
                // Network errors count toward the same limit as server failures.
                errorCount++;
                if (errorCount < 3) {
                    savePlayBackRecord(isFirst);
                }
            }
        });

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The control layout is reset first so both orientations start from the same control
        // state.
        replayPlayerManager.resetControlLayout(true, true);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setPortraitLayoutVisibility(View.VISIBLE);
            //显示状态栏，普通模式
            rlLiveTopLayout.setVisibility(View.VISIBLE);
            tagRadioGroup.setVisibility(View.VISIBLE);
            playerControlLayout.setVisibility(View.VISIBLE);
            mPlayerContainer.setLayoutParams(getVideoSizeParams());
            replayPlayerManager.setPortraitMode(true);
            // Doc fullscreen is left only on the way back to portrait, and clearing inDocFullMode
            // sends the next rotation through the normal branch.
            if (inDocFullMode) {
                dwLiveReplay.docApplyNewConfig(newConfig);
                inDocFullMode = false;
            }
            rl_drag.reSetMargin(1);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (toDocFullMode) {
                rlLiveTopLayout.setVisibility(View.GONE);
                tagRadioGroup.setVisibility(View.GONE);
                dwLiveReplay.docApplyNewConfig(newConfig);
                toDocFullMode = false;
                inDocFullMode = true;
            } else {
                // In plain landscape the info area is hidden and the drag window gets the margin
                // used for landscape.
                setPortraitLayoutVisibility(View.GONE);
                playerControlLayout.setVisibility(View.VISIBLE);
                mPlayerContainer.setLayoutParams(getVideoSizeParams());
                replayPlayerManager.setPortraitMode(false);
                rl_drag.reSetMargin(2);
            }
        }
    }

    /**
     * Tapping the top video area toggles the player controls; the close icon hides the drag window
     * as INVISIBLE, keeping its space, and shows the min button, after which showMin makes the
     * window visible again.
     */
    @OnClick({R.id.rl_pc_live_top_layout,R.id.iv_delete_min})
    void onPlayOnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pc_live_top_layout:
                replayPlayerManager.toggleControlLayout();
                break;
            case R.id.iv_delete_min:
                rl_drag.setVisibility(View.INVISIBLE);
                replayPlayerManager.setMinButtonVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_replay;
    }

    LayoutInflater inflater;
    ChatLayoutController chatLayoutController;
    QaLayoutController qaLayoutController;
    DocLayoutController docLayoutController;
    /**
     * Reads the PlayModel extra and sets up either local or online replay. The manager is built
     * only after type and localplay are known, since it takes both. For online play initViewPager
     * runs before initPlayer, so docView is already set when it is passed to setReplayParams.
     */
    @Override
    protected void onViewCreated() {
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        // The extra is required; without it the next line throws a NullPointerException.
        PlayModel playModel = (PlayModel) getIntent().getSerializableExtra("PlayModel");
        timeTableName = playModel.getTimeTableName() + "回看" + playModel.getSortIndex();
        localplay = playModel.isLocalplay();
        ccRecordId = playModel.getCcRecordId();
        videoStartTime = playModel.getStartTime();
        if (localplay) {
            timeTableName = playModel.getTimeTableName();
            downloadId = playModel.getDownloadId();
            ccRecordProvider = CcRecordProvider.getInstance(this);
        }else{
            timeTableName = playModel.getTimeTableName()+"-回看"+playModel.getSortIndex();
            type = playModel.getType();
            // The saved time is scaled to milliseconds, so 90 becomes 90000, which onPrepared
            // seeks to once the duration is known.
            currentPosition = (playModel.getLastPlayerTime())*1000;
            courseId = playModel.getCourseId();
            // For type 88 the timetable, class unit, room and live ids stay null;
            // getTeacherEvalute, recordStudy, showNotePop and the position saves in onPause all
            // skip this type.
            if (type != 88){
                timeTableId = playModel.getTimeTableId();
                classUnitId = playModel.getClassUnitId();
                liveRoomId = playModel.getLiveRoomId();
                liveId = playModel.getLiveId();
            }
        }
        replayPlayerManager = new ReplayPlayerManager(this, playerControlLayout, mRoot, type, localplay);
        replayPlayerManager.setTitle(timeTableName);
        initClosePopup();
        if (localplay) {
            initLocalReplay();
        } else {
            initViewPager();
            initPlayer();
            // Message 1 asks for the teacher evaluation state two seconds after setup; local play
            // never asks.
            delayHandler.sendEmptyMessageDelayed(1, 2000);
        }
        // Places rl_docview, which only initDocLayout sets, when there is one.
        initDrag();
    }

    /**
     * Builds the exit confirmation once; confirming finishes the activity, and onBackPressed shows
     * it in portrait.
     */
    private void initClosePopup() {
        mExitPopup = new ConfirmDialog(this);
        mExitPopup.setCancelEnabled(true);
        mExitPopup.setOutsideCancelable(true);
        mExitPopup.setTip("您确认结束观看吗?");
        mExitPopup.setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Creates the online player and hands it, the listener and docView to DWLiveReplay; playback
     * itself starts later in onSurfaceTextureAvailable once a surface exists.
     */
    private void initPlayer() {
        //播放器初始化相关
        mPlayerContainer.setSurfaceTextureListener(this);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        // The buffering percentage is passed straight to the manager.
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                replayPlayerManager.setBufferingPercent(i);
            }
        });
        // docView is still null here when the template has no doc view, since only initDocLayout
        // sets it.
        dwLiveReplay.setReplayParams(myDWLiveReplayListener, MyApp.getContext(), player, docView);
    }

    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Receives online replay data from the SDK. Each callback builds its list on the calling
     * thread and posts only the controller update to the UI thread.
     */
    private DWLiveReplayListener myDWLiveReplayListener = new DWLiveReplayListener() {
        @Override
        public void onInitFinished() {
        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> treeSet) {
            // Keyed by question id in the TreeSet's order; a repeated id replaces the earlier
            // result but keeps the earlier position, as LinkedHashMap does on re-insertion.
            final LinkedHashMap<String, QuestionResult> mQaInfoMap = new LinkedHashMap<>();
            for (ReplayQAMsg replayQAMsg : treeSet) {
                ReplayQuestionMsg replayQuestionMsg = replayQAMsg.getReplayQuestionMsg();
                Question question = new Question();
                question.setContent(replayQuestionMsg.getContent()).setId(replayQuestionMsg.getQuestionId())//
                        .setQuestionUserId(replayQuestionMsg.getQuestionUserId()).setQuestionUserName(replayQuestionMsg//
                        .getQuestionUserName()).setTime(String.valueOf(replayQuestionMsg.getTime())).setUserAvatar
                        (replayQuestionMsg.getQuestionUserAvatar());
                TreeSet<ReplayAnswerMsg> replayAnswerMsgs = replayQAMsg.getReplayAnswerMsgs();
                // Unanswered questions are dropped when isPublish is 0 and kept without answers
                // when it is 1; any other value falls through and is kept the same way by the
                // empty answer loop below.
                if (replayAnswerMsgs.size() < 1) {
                    if (replayQuestionMsg.getIsPublish() == 0) {
                        continue;
                    } else if (replayQuestionMsg.getIsPublish() == 1) {
                        QuestionResult questionResult = new QuestionResult(question);
                        mQaInfoMap.put(question.getId(), questionResult);
                        continue;
                    }
                }
                QuestionResult questionResult = new QuestionResult(question);
                for (ReplayAnswerMsg replayAnswerMsg : replayAnswerMsgs) {
                    Answer answer = new Answer();
                    answer.setUserAvatar(replayAnswerMsg.getUserAvatar()).setContent(replayAnswerMsg.getContent())//
                            .setAnswerUserId(replayAnswerMsg.getUserId()).setAnswerUserName(replayAnswerMsg//
                            .getUserName()).setReceiveTime(String.valueOf(replayAnswerMsg.getTime())).setUserRole
                            (replayAnswerMsg.getUserRole());
                    questionResult.addAnswer(answer);
                }
                mQaInfoMap.put(question.getId(), questionResult);
            }
            // The controller is null when the template has no QA tab, and the results are then
            // discarded.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (qaLayoutController != null) {
                        qaLayoutController.addReplayQAInfos(mQaInfoMap);
                    }
                }
            });
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> arrayList) {
        }

        // Every message goes through getReplayChatEntity; with no chat tab the list is dropped on
        // the UI thread.
        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> treeSet) {
            final ArrayList<ChatMessage> chatEntities = new ArrayList<>();
            for (ReplayChatMsg replayChatEntity : treeSet) {
                chatEntities.add(getReplayChatEntity(replayChatEntity));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatLayoutController != null) {
                        chatLayoutController.addChatEntities(chatEntities);

                    }
                }
            });
        }

        @Override
        public void onException(DWLiveException e) {
        }
    };

    /**
     * Sets up local play: the same prepared, info and size listeners as online but no completion
     * or buffering listener, then the doc layout, then the package directory. The chat and QA tabs
     * are built later, from onInfo.
     */
    private void initLocalReplay() {
        //播放器初始化相关
        mPlayerContainer.setSurfaceTextureListener(this);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);

        inflater = LayoutInflater.from(this);
        // The doc layout is always inflated for local play, before its view is read, so rl_docview
        // is set by the time initDrag runs.
        initDocLayout(inflater);
        docView = docLayoutController.getDocView();

        File oriFile = DownloadPathUtil.getDownloadFile(1, downloadId);
        Log.e("TAG", "orifile=" + oriFile.exists());
        // getUnzipDir is called again on the same file when the directory is passed to
        // setReplayParams.
        unzipDir = FileUtil.getUnzipDir(oriFile);
        // Replay parameters are set only when xorPath returns true.
        boolean isDecryptSucceed = FileXorGuard.getInstance().xorPath(unzipDir);
        Log.e("TAG", "replayactivityencrypt=" + isDecryptSucceed);
        if (isDecryptSucceed) {
            dwLiveLocalReplay.setReplayParams(myDWLiveLocalReplayListener, player, docView, FileUtil.getUnzipDir(oriFile));
        }
    }

    private DWLiveLocalReplayListener myDWLiveLocalReplayListener = new DWLiveLocalReplayListener() {
        @Override
        public void onInitFinished() {
        }

        // Unlike the online listener, every question is kept here, answered or not, published or
        // not.
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> treeSet) {
            final LinkedHashMap<String, QuestionResult> mQaInfoMap = new LinkedHashMap<>();
            for (ReplayQAMsg replayQAMsg : treeSet) {
                ReplayQuestionMsg replayQuestionMsg = replayQAMsg.getReplayQuestionMsg();
                Question question = new Question();
                question.setContent(replayQuestionMsg.getContent()).setId(replayQuestionMsg.getQuestionId())//
                        .setQuestionUserId(replayQuestionMsg.getQuestionUserId()).setQuestionUserName(replayQuestionMsg//
                        .getQuestionUserName()).setTime(String.valueOf(replayQuestionMsg.getTime())).setUserAvatar
                        (replayQuestionMsg.getQuestionUserAvatar());
                TreeSet<ReplayAnswerMsg> replayAnswerMsgs = replayQAMsg.getReplayAnswerMsgs();
                QuestionResult questionResult = new QuestionResult(question);
                for (ReplayAnswerMsg replayAnswerMsg : replayAnswerMsgs) {
                    Answer answer = new Answer();
                    answer.setUserAvatar(replayAnswerMsg.getUserAvatar()).setContent(replayAnswerMsg.getContent())//
                            .setAnswerUserId(replayAnswerMsg.getUserId()).setAnswerUserName(replayAnswerMsg//
                            .getUserName()).setReceiveTime(String.valueOf(replayAnswerMsg.getTime())).setUserRole
                            (replayAnswerMsg.getUserRole());
                    questionResult.addAnswer(answer);
                }
                mQaInfoMap.put(question.getId(), questionResult);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (qaLayoutController != null) {
                        qaLayoutController.addReplayQAInfos(mQaInfoMap);
                    }
                }
            });
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> arrayList) {
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> treeSet) {
            final ArrayList<ChatMessage> chatEntities = new ArrayList<>();
            for (ReplayChatMsg replayChatEntity : treeSet) {
                chatEntities.add(getReplayChatEntity(replayChatEntity));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatLayoutController != null) {
                        chatLayoutController.addChatEntities(chatEntities);
                    }
                }
            });
        }

        @Override
        public void onException(DWLiveException e) {
            LogUtils.logWithTag("TAG", "myDWLiveLocalReplayListener;exception.code=" + e.getErrorCode() +
                    "exception.getmest=" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FileXorGuard.getInstance().xorPath(unzipDir);
                    ToastUtils.showShortToast(MyApp.getContext(), "播放失败，请重新播放");
                }
            });
            finish();
        }

        @Override
        public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logWithTag("TAG", "onInfo");
                    initViewPager();
                }
            });
        }
    };

    /**
     * Maps one replay chat message to the chat adapter's type; replay messages are always public
     * and muted, and the numeric time becomes a string.
     */
    private ChatMessage getReplayChatEntity(ReplayChatMsg chatMsg) {
        ChatMessage replayChatEntity = new ChatMessage();
        replayChatEntity.setUserId(chatMsg.getUserId());
        replayChatEntity.setUserName(chatMsg.getUserName());
        replayChatEntity.setPrivate(false);
        replayChatEntity.setMuted(true);
        replayChatEntity.setMsg(chatMsg.getContent());
        replayChatEntity.setTime(String.valueOf(chatMsg.getTime()));
        replayChatEntity.setUserAvatar(chatMsg.getAvatar());
        return replayChatEntity;
    }

    /**
     * True between onPause and onResume; onResume uses it to tell a return from pause from the
     * first start, and onSurfaceTextureDestroyed to drop the surface.
     */
    boolean isOnPause = false;
    /**
     * Set at the end of each onResume and cleared by onSurfaceTextureAvailable, so the next
     * available texture starts the replay afresh instead of reattaching the old one.
     */
    boolean isOnResumeStart = false;

    /**
     * Tears down in order: manager, pending messages, timer tasks, player, then the replay engine
     * of the active mode. The tasks are cancelled before release because the position task reads
     * the player from the timer thread.
     */
    @Override
    protected void onDestroy() {
        replayPlayerManager.onDestroy();
        delayHandler.removeCallbacksAndMessages(null);
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (studyTimerTask != null) {
            studyTimerTask.cancel();
        }
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        if (localplay) {
            dwLiveLocalReplay.onDestroy();
        } else {
            dwLiveReplay.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Stops playback and saves progress. isPrepared is cleared so only a later onPrepared sets it
     * again.
     */
    @Override
    protected void onPause() {
        LogUtils.logWithTag("TAG","onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        isPrepared = false;
        isOnPause = true;
        // The position is read only while the player is playing; when already paused, the last
        // value from the timer or a restart stays.
        if (player != null && player.isPlaying()) {
            player.pause();
            currentPosition = player.getCurrentPosition();
        }
        // The QA list is emptied here, as it is before each restart in startNetworkTimer and
        // onInfo.
        if (qaLayoutController != null) {
            qaLayoutController.clearQaInfo();
        }
        if (localplay) {
            FileXorGuard.getInstance().xorPath(unzipDir);
            endTime = System.currentTimeMillis();
            dwLiveLocalReplay.stop();
            LogUtils.logWithTag("TAG","endTime - startTime="+(endTime - startTime));
            // A local session counts only if longer than 5000 ms: with startTime 1000 and endTime
            // 7000 the 6000 ms span is stored with the download's info through ccRecordProvider,
            // while an endTime of 5500 gives 4500 ms and nothing is stored.
            if (endTime - startTime > 5000) {
                DownloadTask downloadTask = DownloadDatabase.getInstance(MyApp.getContext()).getLiveTask(downloadId);
                CCRecordsTime time = new CCRecordsTime();
                time.setStartTime(startTime);
                time.setEndTime(endTime);
                // A missing download task skips the record without error.
                if (downloadTask != null) {
                    downloadTask.getInfo().setStudyRecord(time);
                    ccRecordProvider.addRecord(downloadTask.getInfo());
                }
            }
        } else {
            dwLiveReplay.stop();
            // This call is non-first, so it carries the playRecordId from the resume's call if
            // that reply has arrived.
            savePlayBackRecord(false);
            // The network watcher stops so a reconnect while paused does not restart the replay.
            stopNetworkTimer();
            if (type != 88){
                LogUtils.logWithTag("TAG","onPause_currentpositon+"+currentPosition+";playerDuration="+playerDuration);
                // Position and duration are saved locally by live id and room, then by course; the
                // course save casts the position to int milliseconds.
                DownloadDatabase.getInstance(MyApp.getContext()).saveLivePosition(liveId,liveRoomId,currentPosition,playerDuration);
                DownloadDatabase.getInstance(MyApp.getContext()).saveCoursePosition(courseId,null,liveId,liveRoomId, (int) currentPosition,playerDuration);
                recordStudy();
            }
        }
        // Both the 1 s position task and any pending buffering restart from onInfo are cancelled
        // here; onPrepared schedules the tasks again.
        stopTimerTask();
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * startTime marks the start of a local session for the 5000 ms check in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logWithTag("TAG","onResume");
        startTime = System.currentTimeMillis();
        // xorPath is applied again only on a return from pause, because onPause applied it; the
        // first resume relies on the call in initLocalReplay.
        if (isOnPause && localplay) {
            boolean isDecryptSucceed = FileXorGuard.getInstance().xorPath(unzipDir);
            Log.e("TAG", "onResumeEncrypt=" + isDecryptSucceed);
        }
        if (!localplay) {
            // Each online resume asks for a new play record by sending no playRecordId.
            savePlayBackRecord(true);
        }
        isOnPause = false;
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // A screen that was in doc fullscreen is forced back to portrait, which
        // onConfigurationChanged then handles by leaving doc fullscreen.
        if (inDocFullMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isOnResumeStart = true;
    }

    SurfaceTexture mSurfaceTexture;
    Surface surface;

    /**
     * A texture that arrives without a preceding resume reattaches the kept mSurfaceTexture and
     * leaves playback alone; the first texture, or one following onResume, becomes the new surface
     * and starts the replay. After pause and resume, for example, onPause has stopped the replay,
     * so isOnResumeStart routes the next texture through start, and onPrepared then seeks to
     * currentPosition.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        LogUtils.logWithTag("TAG","onSurfaceTextureAvailable_mSurfaceTexture"+mSurfaceTexture);
        if (mSurfaceTexture != null && !isOnResumeStart) {
            mPlayerContainer.setSurfaceTexture(mSurfaceTexture);
        } else {
            isOnResumeStart = false;
            mSurfaceTexture = surfaceTexture;
            surface = new Surface(mSurfaceTexture);
            if (localplay) {
                dwLiveLocalReplay.start(surface);
            } else {
                dwLiveReplay.start(surface);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    /**
     * Once mSurfaceTexture is set this returns false, so TextureView does not release the texture
     * and it can be reattached later. The Surface wrapper is dropped only while paused.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        LogUtils.logWithTag("TAG","onSurfaceTextureDestroyed_isOnPause="+isOnPause);
        if (isOnPause) {
            surface = null;
        }
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    boolean isPrepared = false;

    /**
     * Runs when the player is ready: starts it, reads the duration, restores the position, shows
     * the controls and starts the timers.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtils.logWithTag("TAG","onPrepared");
        isPrepared = true;
        player.start();
        playerDuration = player.getDuration();
        // Seeking needs 0 < position < duration: with a duration of 3600000 ms a saved 90000 seeks
        // to 1:30, while a saved value at or past the end plays from the beginning.
        if (currentPosition > 0 && currentPosition < playerDuration) {
            player.seekTo(currentPosition);
        }
        pcPortraitProgressBar.setVisibility(View.GONE);
        playerControlLayout.setVisibility(View.VISIBLE);
        if (isPortrait()) {
            setPortraitLayoutVisibility(View.VISIBLE);
        } else {
            setPortraitLayoutVisibility(View.GONE);
        }
        if (replayPlayerManager != null) {
            replayPlayerManager.onPlayerPrepared();
            replayPlayerManager.setDuration(player.getDuration());
        }
        replayPlayerManager.setPlayingStatus(player.isPlaying());
        startTimerTask();
        // The flag starts true so the network watcher restarts the replay only after it has seen a
        // loss and then a recovery.
        isNetworkConnected = true;
        if (!localplay){
            startNetworkTimer();
        }
    }

    /**
     * Shared timer thread for the 1 s position task and the study task; the network watcher runs
     * on its own timer.
     */
    Timer timer = new Timer();
    private Timer timerNetwork = new Timer();
    TimerTask timerTask;
    private TimerTask timerTaskNetwork;
    private TimerTask studyTimerTask;

    /**
     * Cancels the old tasks first so repeated onPrepared calls do not stack periodic tasks. New
     * TimerTask objects are made each time because Timer refuses a task that was already scheduled
     * or cancelled.
     */
    private void startTimerTask() {
        stopTimerTask();
        timerTask = new TimerTask() {
            // Runs on the timer thread every 1 s and keeps currentPosition current for onPause and
            // recordStudy.
            @Override
            public void run() {
                replayPlayerManager.setCurrentPosition(player.getCurrentPosition());
                currentPosition = player.getCurrentPosition();
            }
        };
        timer.schedule(timerTask, 0, 1000);

        if (!localplay){
            if (type != 88){
                studyTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        recordStudy();
                    }
                };
                // First study record after 60000 ms, then every 120000 ms, so at 1, 3 and 5
                // minutes of playback without a pause; type 88 and local play get none.
                timer.schedule(studyTimerTask,1000*60,1000*60*2);
            }
        }
    }

    /**
     * The study task is cancelled only for online play, the only mode that creates it.
     */
    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (studyTimerTask != null){
            if (!localplay){
                studyTimerTask.cancel();
            }
        }
    }

    /**
     * Polls every 1 s on the timer thread. When the network comes back after a loss, the main
     * thread saves the position, clears QA and restarts the replay on the current surface, so
     * onPrepared seeks back.
     */
    private void startNetworkTimer() {
        // The previous watcher is cancelled so only the newest task polls.
        if (timerTaskNetwork != null) {
            timerTaskNetwork.cancel();
        }
        timerTaskNetwork = new TimerTask() {
            @Override
            public void run() {
                // The field holds the last observed state; a loss only flips it to false, and the
                // next connected poll flips it back and posts one restart. Polls of connected,
                // lost, lost, connected give exactly one restart, at the fourth poll.
                if (isNetworkConnected()) {
                    if (!isNetworkConnected) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentPosition = player.getCurrentPosition();
                                if (qaLayoutController != null){
                                    qaLayoutController.clearQaInfo();
                                }
                                dwLiveReplay.stop();
                                dwLiveReplay.start(surface);
                            }
                        });
                        isNetworkConnected = true;
                    }
                } else {
                    if (isNetworkConnected) {
                        isNetworkConnected = false;
                    }
                }
            }
        };
        timerNetwork.schedule(timerTaskNetwork, 0, 1000);
    }

    /**
     * Cancels only the current task; startNetworkTimer later schedules a fresh one on the same
     * timer.
     */
    private void stopNetworkTimer(){
        if (timerTaskNetwork != null){
            timerTaskNetwork.cancel();
        }
    }

    /**
     * Last connectivity seen by the network watcher; written from the timer thread and set true in
     * onPrepared.
     */
    boolean isNetworkConnected;

    /**
     * No active network counts as disconnected, as does one that reports itself unavailable.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }

    /**
     * Only the info area below the video changes; callers set the tab bar and controls themselves.
     */
    private void setPortraitLayoutVisibility(int visibility) {
        rlLiveInfosLayout.setVisibility(visibility);
    }

    private void setLandScapeVisibility(int visibility) {
        playerControlLayout.setVisibility(visibility);
        rlLiveInfosLayout.setVisibility(visibility);
    }


    /**
     * A report with zero width or height leaves the current box unchanged.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int showNum, int forceNum) {
        if (width != 0 && height != 0) {
            mPlayerContainer.setLayoutParams(getVideoSizeParams());
            LogUtils.logWithTag("TAG","onVideoSizeChanged");
        }
    }

    /**
     * Fits the video inside the available area keeping its aspect ratio, rounds the size up and
     * centers it. In portrait the area is the full width and a third of the screen height; a video
     * of unknown size counts as 600 by 400.
     */
    private RelativeLayout.LayoutParams getVideoSizeParams() {
        //获取view的容器的大小
        int windowWidth = wm.getDefaultDisplay().getWidth();
        int windowHeight = wm.getDefaultDisplay().getHeight();
        //获取video的属性，长宽
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        if (isPortrait()) {
            windowHeight = windowHeight / 3;
        }
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == 0) {
            videoHeight = 400;
        }
        // 计算缩放比例
        float scale;
        float widthScale = 0;
        float heightScale = 0;
        int layoutParamsW = 0;
        int layoutParamsH = 0;
        // A video larger than the area in either dimension shrinks by the larger ratio, otherwise
        // it grows by the smaller one. For a portrait screen of 1200 by 1920 the area is 1200 by
        // 640; a 600 by 400 video has ratios 2.0 and 1.6, the smaller wins, and the box is 960 by
        // 640.
        if (videoWidth > windowWidth || videoHeight > windowHeight) {
            widthScale = videoWidth / (float) windowWidth;
            heightScale = videoHeight / (float) windowHeight;
            scale = Math.max(widthScale, heightScale);
            layoutParamsW = (int) Math.ceil(videoWidth / scale);
            layoutParamsH = (int) Math.ceil(videoHeight / scale);
        } else {
            widthScale = windowWidth / (float) videoWidth;
            heightScale = windowHeight / (float) videoHeight;
            scale = Math.min(widthScale, heightScale);
            layoutParamsW = (int) Math.ceil(videoWidth * scale);
            layoutParamsH = (int) Math.ceil(videoHeight * scale);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParamsW, layoutParamsH);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    public boolean isPortrait() {
        return getApplicationContext().getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * In landscape back only rotates to portrait; in portrait it shows the exit dialog unless the
     * chat controller consumes the press, which its onBackPressed never does.
     */
    @Override
    public void onBackPressed() {
        if (!isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (chatLayoutController == null || !chatLayoutController.onBackPressed()) {
                mExitPopup.show(mRoot);
            }
        }
    }
//初始化viewpager及点击事件
    private void initViewPager() {
        // Builds one page and one tab for each template view whose value equals viewVisibleTag.
        // Pages, tab ids and tab buttons are appended to three parallel lists in the same order,
        // so index i of each names the same tab. For local play the doc layout already exists from
        // initLocalReplay, so only chat and QA are added here.
        LayoutInflater inflater = LayoutInflater
                .from(this);
        if (localplay) {
            if (viewVisibleTag.equals(dwLiveLocalReplay.getTemplateInfo().getPdfView())) {
            }
            if (viewVisibleTag.equals(dwLiveLocalReplay.getTemplateInfo().getChatView())) {
                initChatLayout(inflater);
            }
            if (viewVisibleTag.equals(dwLiveLocalReplay.getTemplateInfo().getQaView())) {
                initQaLayout(inflater);
            }
        } else {
            LogUtils.logWithTag("TAG","dwLiveReplay="+dwLiveReplay.getTemplateInfo());
            // The online template can be null, in which case no tab is created and the pager stays
            // empty.
            if ((dwLiveReplay != null) && (dwLiveReplay.getTemplateInfo() != null) && viewVisibleTag.equals
                    (dwLiveReplay
                            .getTemplateInfo().getPdfView())) {
                initDocLayout(inflater);
            }
            if ((dwLiveReplay != null) && (dwLiveReplay.getTemplateInfo() != null) && viewVisibleTag.equals
                    (dwLiveReplay
                            .getTemplateInfo().getChatView())) {
                initChatLayout(inflater);
            }
            if ((dwLiveReplay != null) && (dwLiveReplay.getTemplateInfo() != null) && viewVisibleTag.equals
                    (dwLiveReplay
                            .getTemplateInfo().getQaView())) {
                initQaLayout(inflater);
            }
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The pages are the inflated views themselves, so isViewFromObject compares
                // identity and items are added and removed directly.
                return infoList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(infoList.get(position));
                return infoList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(infoList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        infoLayoutContainer.setAdapter(pagerAdapter);
        infoLayoutContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swiping checks the matching tab, and checking a tab scrolls through
                // tagIdList.indexOf, which keeps the two in step.
                tagRBList.get(i).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tagRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.live_portrait_info_qa) {
                    // A check of the QA tab is also reported to MobclickAgent as event qa.
                    MobclickAgent.onEvent(ReplayActivity.this, "qa");
                }
                infoLayoutContainer.setCurrentItem(tagIdList.indexOf(i), true);
            }
        });
        // Chat opens by default when present, otherwise the first tab; performClick goes through
        // the checked-change listener above to set the page.
        if (tagRBList.contains(chatTag)) {
            chatTag.performClick();
        } else if (tagRBList.size() > 0) {
            tagRBList.get(0).performClick();
        }
    }
//    布局展开后，初始化布局
    private void initDocLayout(LayoutInflater inflater) {
        // The doc layout is inflated without a parent and never becomes a pager page; its
        // rl_docview is placed by initDrag and moved by changeVideoOrPPt.
        docLayout = inflater.inflate(R.layout.live_portrait_doc_layout, null);
        docLayoutController = new DocLayoutController(this, docLayout);
        docView = docLayoutController.getDocView();
        rl_docview = docLayoutController.getRl_docview();
    }

    List<View> infoList = new ArrayList<View>();
    View chatLayout;
    View qaLayout;
    View docLayout;
    List<Integer> tagIdList = new ArrayList<>();
    List<RadioButton> tagRBList = new ArrayList<>();
    /**
     * A template view is shown only when its template value equals this string.
     */
    private String viewVisibleTag = "1";

    @BindView(R.id.live_portrait_container_viewpager)
    ViewPager infoLayoutContainer;
    @BindView(R.id.live_portrait_info_chat)
    RadioButton chatTag;
    @BindView(R.id.live_portrait_info_qa)
    RadioButton qaTag;
    @BindView(R.id.live_portrait_info_document)
    RadioButton docTag;
    private boolean toDocFullMode;
    private boolean inDocFullMode;

    /**
     * Adds the chat page and tab at the same position in all three lists, then sets up its adapter
     * so SDK chat can be added.
     */
    private void initChatLayout(LayoutInflater inflater) {
        tagIdList.add(R.id.live_portrait_info_chat);
        tagRBList.add(chatTag);
        chatTag.setVisibility(View.VISIBLE);
        chatLayout = inflater.inflate(R.layout.live_portrait_chat_layout, null);
        infoList.add(chatLayout);
        chatLayoutController = new ChatLayoutController(this, chatLayout);
        chatLayoutController.initChat();
    }

    private void initQaLayout(LayoutInflater inflater) {
        tagIdList.add(R.id.live_portrait_info_qa);
        tagRBList.add(qaTag);
        qaTag.setVisibility(View.VISIBLE);
        qaLayout = inflater.inflate(R.layout.live_portrait_qa_layout, null);
        infoList.add(qaLayout);
        qaLayoutController = new QaLayoutController(this, qaLayout);
        qaLayoutController.initQaLayout();
    }

    /**
     * Holds the bound doc view and its wrapper and only hands them out.
     */
    public class DocLayoutController {
        Context mContext;
        @BindView(R.id.live_doc)
        DocView mDocView;
        @BindView(R.id.rl_docview)
        RelativeLayout rl_docview;

        public DocLayoutController(Context context, View view) {
            mContext = context;
            ButterKnife.bind(this, view);
        }

        public DocView getDocView() {
            return mDocView;
        }

        public RelativeLayout getRl_docview() {
            return rl_docview;
        }
    }

    /**
     * Chat page controller; the push chat layout and private chat icon are hidden right after
     * binding.
     */
    public class ChatLayoutController {
        Context mContext;
        @BindView(R.id.id_push_chat_layout)
        RelativeLayout mChatLayout;
        @BindView(R.id.chat_container)
        RecyclerView mChatList;
        @BindView(R.id.iv_live_pc_private_chat)
        ImageView mPrivateChatIcon;
        @BindView(R.id.id_private_chat_user_layout)
        LinearLayout mPrivateChatUserLayout;
        LivePublicChatAdapter mChatAdapter;

        public ChatLayoutController(Context context, View view) {
            mContext = context;
            ButterKnife.bind(this, view);
            mChatLayout.setVisibility(View.GONE);
            mPrivateChatIcon.setVisibility(View.GONE);
        }

        public void initChat() {
            mChatList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mChatAdapter = new LivePublicChatAdapter(mContext);
            mChatList.setAdapter(mChatAdapter);
        }

        /**
         * Always returns false, so back presses are never consumed here.
         */
        public boolean onBackPressed() {
            boolean processed = false;
            return processed;
        }

        public void addChatEntities(ArrayList<ChatMessage> replayChatEntities) {
            mChatAdapter.addChatEntities(replayChatEntities);
        }
    }

    /**
     * QA page controller; the input row is hidden at binding, items arrive through the adapter
     * methods below, and clearQaInfo empties the adapter before replay restarts.
     */
    public class QaLayoutController {
        @BindView(R.id.rl_qa_input_layout)
        RelativeLayout mInputLayout;
        Context mContext;
        @BindView(R.id.rv_qa_container)
        RecyclerView mQaList;
        LiveQaAdapter mQaAdapter;

        public QaLayoutController(Context context, View view) {
            mContext = context;
            ButterKnife.bind(this, view);
            mInputLayout.setVisibility(View.GONE);
        }

        public void initQaLayout() {
            mQaList.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mQaAdapter = new LiveQaAdapter(mContext);
            mQaList.setAdapter(mQaAdapter);
        }

        public void clearQaInfo() {
            mQaAdapter.clearQaInfos();
        }

        public void addReplayQAInfos(LinkedHashMap<String, QuestionResult> infos) {
            mQaAdapter.addReplayQAInfos(infos);
        }

        public void addQuestion(Question question) {
            mQaAdapter.addQuestion(question);
        }

        public void addAnswer(Answer answer) {
            mQaAdapter.addAnswer(answer);
        }
    }

    /**
     * Only a flag is set here; setSeekPosition reads it to start the player again after the end.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        isComplete = true;
        LogUtils.logWithTag("TAG","onCompletion");
    }
    //    dragview相关处理
    private void initDrag() {
        // Without a doc layout nothing is added, and changeVideoOrPPt returns early for the same
        // reason.
        if (rl_docview != null) {
            rlLiveTopLayout.addView(rl_docview, 0);
        }
        // The argument 1 matches the one used for portrait in onConfigurationChanged.
        rl_drag.reSetMargin(1);
    }
//    服务器存储观看记录
    private void recordStudy(){
        // Sends position and duration in whole seconds, so 125400 ms and 3600000 ms become 125 and
        // 3600. Nothing is sent before prepare, at position zero or for type 88; callers are
        // onPause and the study timer thread.
        if ((playerDuration > 0) && (currentPosition > 0)){
            if (type == 88){
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            params.put("courseId", courseId);
            params.put("liveId", liveId);
            params.put("timetableId", timeTableId);
            params.put("lastPlayerTime", currentPosition/1000);
            params.put("playerDuration", playerDuration/1000);
            LogUtils.logWithTag("TAG","getTime;type="+type+"liveId"+liveId+";timetableId"+timeTableId+";lastPlayerTime="+currentPosition/1000+"；" +
                    "playerDuration="+playerDuration/1000);
            ApiClient.getSignedParams(ApiUrls.RECORD_STUDY_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG","getTime;recordStudyRecorddResponse"+response);
                }

                @Override
                public void onFail(String msg) {
                    LogUtils.logWithTag("TAG","recordStudyRecorddmsg"+msg);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG","getTime;recordStudyRecordError="+e.getMessage());
                }
            });
        }
    }
    //展示记笔记对话框
    public void showNotePop() {
        // A fast repeat tap or type 88 returns without a dialog. The second map uses the key
        // timeTableId instead of timetableId and adds classUnitId and an empty catalogId.
        if (DateUtils.isFastClick()) {
            return;
        }
        if (type == 88){
            return;
        }
        Map dataMap = new HashMap();
        dataMap.put("studyType", "1");
        dataMap.put("stuId", MyApp.userId);
        dataMap.put("courseId", courseId);
        dataMap.put("timetableId", timeTableId);
        dataMap.put("liveId", liveId);

        Map finalDataMap = new HashMap();
        finalDataMap.put("courseId", courseId);
        finalDataMap.put("stuId", MyApp.userId);
        finalDataMap.put("timeTableId", timeTableId);
        finalDataMap.put("classUnitId", classUnitId);
        finalDataMap.put("liveId", liveId);
        finalDataMap.put("studyType", "1");
        finalDataMap.put("catalogId", "");
        LiveCourseHelper.getInstance().showNoteDialog(this, dataMap, finalDataMap);
    }

    //    展示评价对话框
    public void showValuePop() {
        // Opens the evaluation dialog with evalType 2; a successful evaluation hides the entry
        // that getTeacherEvalute showed, a rejected one shows a toast, and a failure shows the
        // returned message.
        Map map = new HashMap<>();
        map.put("stuId", MyApp.userId);
        map.put("timetableId", timeTableId);
        map.put("courseId", courseId);
        map.put("evalType", 2);
        LiveCourseHelper.getInstance().showEvaluateDialog(this, map, new EvaluateCallback() {
            @Override
            public void onValueBack(boolean isRight) {
                if (isRight) {
                    replayPlayerManager.setEvaluateVisibility(View.GONE);
                } else {
                    ToastUtils.showShortToast(MyApp.getContext(), "评价失败");
                }
            }
            @Override
            public void onValueFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }
        });
    }

//    切换小窗口视频和ppt
    public void changeVideoOrPPt() {
        // Does nothing without a doc layout. Each call swaps which view sits in rl_drag and which
        // in rlLiveTopLayout: when minIsVideo becomes true the video goes to the drag window and
        // the doc to the top layout, and false reverses it. Views leave their old parent before
        // being added, since a view can have only one parent, and each goes in at index 0 so it
        // lies beneath the other children.
        if (rl_docview == null) {
            return;
        }
        minIsVideo = !minIsVideo;
        if (minIsVideo) {
            rlLiveTopLayout.removeView(mPlayerContainer);
            rl_drag.removeView(rl_docview);
            rl_drag.addView(mPlayerContainer, 0);
            rlLiveTopLayout.addView(rl_docview, 0);
        } else {
            rl_drag.removeView(mPlayerContainer);
            rlLiveTopLayout.removeView(rl_docview);
            rlLiveTopLayout.addView(mPlayerContainer, 0);
            rl_drag.addView(rl_docview, 0);
        }
    }
//    点击小窗口后，展开
    public void showMin() {
        // Undoes the INVISIBLE set by the close icon in onPlayOnClick.
        rl_drag.setVisibility(View.VISIBLE);
    }
//    播放和暂停
    public void setPlayerStatus(boolean isPlaying) {
        if (isPlaying) {
            player.start();
        } else {
            player.pause();
        }
    }

//    横竖屏切换
    public void setScreenStatus(boolean isPortrait) {
        // The argument is the current orientation and the opposite one is requested;
        // onConfigurationChanged then rearranges the layout.
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
//    手动拖动音视频进度条
    public void setSeekPosition(int progress) {
        // The position goes to seekTo unchanged. If playback had completed, the seek also starts
        // the player, clears isComplete and tells the manager that the replay restarted.
        player.seekTo(progress);
        if(isComplete){
            player.start();
            isComplete = false;
            replayPlayerManager.onReplayRestart();
        }
    }

    boolean isComplete = false;

    /**
     * Main-looper handler for the delayed restart in onInfo; onPause clears it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest scheduled restart is kept, and it is the one info code 702 removes.
     */
    Runnable restartRunnable;
    /**
     * Info code 701 schedules a restart of the online replay 10000 ms later, saving the position
     * and clearing QA first; a 702 arriving before then cancels it. Other codes are ignored, and
     * false is always returned.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        if(what == 701) {
            restartRunnable = new Runnable() {
                @Override
                public void run() {
                    currentPosition = player.getCurrentPosition();
                    if (qaLayoutController != null){
                        qaLayoutController.clearQaInfo();
                    }
                    dwLiveReplay.stop();
                    dwLiveReplay.start(surface);
                }
            };
            handler.postDelayed(restartRunnable,10000);
        }else if (what == 702){
                if (restartRunnable != null){
                    handler.removeCallbacks(restartRunnable);
                }
        }
        return false;
    }

}
