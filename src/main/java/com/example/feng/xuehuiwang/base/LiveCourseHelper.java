/*
 * Turns a course entry into playback and runs the course-side dialogs. The live, 1v3 and 3v3 paths
 * first request play-page data from the server. Live and replay paths then log in through the
 * DWLive or DWLiveReplay SDK, while on-demand and catalog paths build an Intent for the local
 * player. The same singleton also submits teacher evaluations, filters chat text against forbidden
 * and shield word lists, and loads, edits or saves notes. Instances share one Handler that toasts
 * SDK login errors, the last parsed play-page data, and the current evaluation dialog.
 */
package com.example.feng.xuehuiwang.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import welbefen.activity.SpeedIjkMediaPlayActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.model.LoadNoteData;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.model.SensitiveWord;
import com.example.feng.xuehuiwang.model.SensitiveWordData;
import com.example.feng.xuehuiwang.model.ToLiveVideoPlayPageData;
import com.example.feng.xuehuiwang.myview.NoteDialog;
import com.example.feng.xuehuiwang.myview.ValueStarDialog;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import soldetra.activity.PcLivePlayActivity;
import soldetra.activity.ReplayActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;

import okhttp3.Request;

//直播课程助手类
// 直播、回放、点播、课程视频、教师评价、敏感词和笔记的相关业务逻辑
public class LiveCourseHelper {

    //单例模式
    private static LiveCourseHelper instance;

    /**
     * Creates the helper lazily on the first call and returns that same object afterwards. Because
     * of this, fields such as playPageData and valueStarDialog are shared by every caller.
     */
    public static LiveCourseHelper getInstance() {
        if (instance == null) {
            instance = new LiveCourseHelper();
        }
        return instance;
    }

    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Receives SDK login exceptions: what -1 comes from startLiveLogin and what -2 from
     * playReplay. Both codes are handled the same way, with a short toast plus a log line. The
     * no-argument Handler binds to the looper of the thread that first calls getInstance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -2: {
                    String msgobj = (String) msg.obj;
                    // Prefixing with "" turns a null exception message into the text "null"
                    // instead of passing null to the toast.
                    Toast.makeText(MyApp.getContext(), "" + msgobj, Toast.LENGTH_SHORT).show();
                    LogUtils.logWithTag("TAG", "msgobj==" + msgobj);
                    break;
                }
                case -1: {
                    String msgobj = (String) msg.obj;
                    Toast.makeText(MyApp.getContext(), "" + msgobj, Toast.LENGTH_SHORT).show();
                    LogUtils.logWithTag("TAG", "msgobj==" + msgobj);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 查询直播间信息并进入直播间
     */

    public void enterLiveRoom(final String courseId, final String timetableId, final String timeTableName) {
        // Only stuId, courseId and timetableId are sent here. Unlike the other play-page requests,
        // no liveId is included.
        Map<String, Object> evalParams = new HashMap<String, Object>();
        evalParams.put("stuId", MyApp.userId);
        evalParams.put("courseId", courseId);
        evalParams.put("timetableId", timetableId);

        // Results come back asynchronously through onResponse, onFail or onError of the
        // ApiCallback. Nothing after this call waits for them.
        ApiClient.getSignedParams(ApiUrls.LIVE_VIDEO_PLAY_URL, evalParams, new ApiCallback() {
            @Override
            public void onResponse(String onLiveResult) {
                LogUtils.logWithTag("TAG", "toLivePlayPageResponse" + onLiveResult);
                ToLiveVideoPlayPageData onLiveData = JsonUtils
                        .fromJson(onLiveResult, ToLiveVideoPlayPageData.class);
                LogUtils.logWithTag("TAG", "onLiveData.getVideoStartTime() - onLiveData.getNowTime() ="
                        + (onLiveData.getStartTime() - onLiveData.getNowTime()));

                // Compares two server-supplied times, so the device clock plays no part. The
                // threshold is 30*60*1000 = 1,800,000, which is thirty minutes counted in
                // milliseconds. A start 1,800,001 ahead of now only shows "not started". Exactly
                // 1,800,000 ahead, or a start already in the past (negative difference), goes on
                // to login.
                if ((onLiveData.getStartTime() - onLiveData.getNowTime()) > 30 * 60 * 1000) {
                    ToastUtils.showShortToast(MyApp.getContext(), "直播还未开始");
                } else {
                    String liveRoomId = onLiveData.getLiveRoomId();
                    String viewername = onLiveData.getViewername();
                  // Room id and viewer name come from the response. The timetable id, course id
                  // and name from the caller are only forwarded into the live activity's extras.
                  startLiveLogin(liveRoomId, viewername, timetableId, courseId, timeTableName);
                }
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShortToast(MyApp.getContext(), result);
            }

            @Override
            public void onError(Request request, Exception o) {
                LogUtils.logWithTag("TAG", "toLivePlayPageError" + o.getMessage());
            }
        });

    }

    /**
     * Overwritten by every successful fetchPlayPageData response. Because the helper is a
     * singleton, it holds whichever request finished last.
     */
    ToLiveVideoPlayPageData playPageData;

    /**
     * Receives parsed play-page data. It is invoked only from a successful response.
     */
    public interface PlayPageCallback {
        void onPlayPage(ToLiveVideoPlayPageData data);
    }

    /*
    请求播放页数据，数据回来后交给 pageCallback
     */
    public void fetchPlayPageData(final String liveId, final String courseId, final String timetableId, final PlayPageCallback pageCallback) {
        Map<String, Object> evalParams = new HashMap<String, Object>();
        evalParams.put("stuId", MyApp.userId);
        evalParams.put("courseId", courseId);
        evalParams.put("timetableId", timetableId);
        // playRecordedVideo passes null here, so its request carries no liveId key at all.
        if (liveId != null)
            evalParams.put("liveId", liveId);

        ApiClient.getSignedParams(ApiUrls.LIVE_VIDEO_PLAY_URL, evalParams, new ApiCallback() {
            @Override
            public void onResponse(String onLiveResult) {
                LogUtils.logWithTag("TAG", "toLivePlayPageResponse=" + onLiveResult);
                playPageData = JsonUtils.fromJson(onLiveResult,
                        ToLiveVideoPlayPageData.class);
                // onFail only toasts and onError only logs, so on those outcomes pageCallback is
                // never called and the caller gets no signal.
                pageCallback.onPlayPage(playPageData);
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShortToast(MyApp.getContext(), result);
            }

            @Override
            public void onError(Request request, Exception o) {
                LogUtils.log("toLivePlayPageError" + o.getMessage());
            }
        });
    }



    public void startLiveLogin(final String liveRoomId,final String viewername,final String timetableId,final String courseId,final String timeTableName){
        // The listener must be registered before startLogin, since that call uses these params. On
        // success, the listener starts PcLivePlayActivity itself rather than handing an Intent
        // back to a caller. On exception, it posts what -1 to mHandler. The last login argument
        // joins the user id and course id with ";", so user "u1" and course "c9" give "u1;c9".
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                    @Override
                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo,
                                        PublishInfo publishInfo) {
                        Intent intent = new Intent(MyApp.getContext(),
                                PcLivePlayActivity.class);
                        Bundle bundle = new Bundle();

                        // This bundle uses the key "timetableId" with a lowercase t. The on-demand
                        // path uses "timeTableId", so each receiving activity must read its own
                        // spelling.
                        bundle.putString("timetableId", timetableId);
                        bundle.putString("courseId", courseId);
                        bundle.putString("liveRoomId", liveRoomId);
                        bundle.putString("timeTableName", timeTableName);
                        intent.putExtras(bundle);
                        // Starting an activity from the application context rather than an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);

                    }

                    @Override
                    public void onException(DWLiveException exception) {
                        Message msg = new Message();
                        msg.what = -1;
                        msg.obj = exception.getMessage();
                        mHandler.sendMessage(msg);
                    }
                }, "YOUR_CC_USER_ID", liveRoomId,
                viewername, MyApp.userId+";"+courseId);
        // The login result arrives later in the listener above, not as a return value.
        DWLive.getInstance().startLogin();


    }


    /**
     * Sends liveId along with the course and timetable ids. It then copies six response fields
     * into playModel before logging in to replay. A server failure toasts and reports
     * cb.onLaunchFail, while onError only logs and leaves cb unnotified.
     */
    public void playLiveOneToThree(final PlayModel playModel, final PlayCallback cb) {


        Map<String, Object> evalParams = new HashMap<String, Object>();
        evalParams.put("stuId", MyApp.userId);
        evalParams.put("courseId", playModel.getCourseId());
        evalParams.put("timetableId", playModel.getTimeTableId());
        evalParams.put("liveId", playModel.getLiveId());

        ApiClient.getSignedParams(ApiUrls.LIVE_VIDEO_PLAY_URL, evalParams, new ApiCallback() {
            @Override
            public void onResponse(String result) {
                LogUtils.logWithTag("TAG", "play1v3toLiveVideoPlayPage="+result);
                ToLiveVideoPlayPageData jingpinLiveData = JsonUtils.fromJson(
                        result, ToLiveVideoPlayPageData.class);
                playModel.setLiveRoomId(jingpinLiveData.getLiveRoomId());
                playModel.setViewername(jingpinLiveData.getViewername());
                playModel.setClassUnitId(jingpinLiveData.getClassUnitId());
                playModel.setCcRecordId(jingpinLiveData.getCcRecordId());
                playModel.setStartTime(jingpinLiveData.getStartTime());
                playModel.setSortIndex(jingpinLiveData.getSortIndex());
                // playReplay reads liveRoomId, liveId, ccRecordId, viewername and courseId from
                // playModel, so the setters above must run first.
                playReplay(playModel,cb);
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShortToast(MyApp.getContext(), result);
                cb.onLaunchFail(result);
            }

            @Override
            public void onError(Request request, Exception o) {
                LogUtils.log("LiveRoomIdError==" + o.getMessage());
            }
        });

    }

    /**
     * 点播
     * @param startTime
     * @param courseId
     * @param videoId
     * @param titleName
     * @param timeTableId
     * @param classUnitId
     */
    public void playRecordedVideo(final int startTime, final String courseId,String videoId,
                                  final String titleName, final String timeTableId,String classUnitId, final PlayCallback cb) {
        // 没有课时单元时先请求播放页数据，数据回来后再播放
        if (classUnitId==null||classUnitId.isEmpty()) {
            // With no class unit, the play-page data supplies both the unit and the video. The
            // videoId argument is then replaced by specVideoId from the response, and the return
            // stops the method from also opening with the empty unit.
            fetchPlayPageData(null, courseId, timeTableId, new PlayPageCallback() {
                @Override
                public void onPlayPage(ToLiveVideoPlayPageData recordedData) {
                    openRecordedVideo(startTime, courseId, recordedData.getSpecVideoId(), titleName, timeTableId, recordedData.getClassUnitId(), cb);
                }
            });
            return;
        }
        openRecordedVideo(startTime, courseId, videoId, titleName, timeTableId, classUnitId, cb);
    }

    /**
     * Only packs extras and hands the Intent to cb. Starting the activity is left to the caller,
     * and no server request is made.
     */
    private void openRecordedVideo(int startTime, String courseId, String videoId,
                                   String titleName, String timeTableId, String classUnitId, PlayCallback cb) {
        //点播播放

        Intent playIntent = new Intent(
                MyApp.getContext(),
                SpeedIjkMediaPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("timeTableId", timeTableId);

        bundle.putString("titleName", titleName);
        bundle.putString("classUnitId", classUnitId);
        bundle.putString("videoId", videoId);
        bundle.putString("courseId", courseId);
        // 代表点播
        bundle.putInt("type", 99);
        // startTime is passed through unchanged as the resume position the player reads.
        bundle.putInt("lastPlayerTime", startTime);
        playIntent.putExtras(bundle);
        cb.onIntentReady(playIntent);
    }

    /**
     * 3v3 回放
     * @param cb
     */
    public void playLiveThreeToThree(final PlayModel playModel, final PlayCallback cb) {

        // Makes the same request as the 1v3 path, but the response handling below copies fewer
        // fields.
        Map<String, Object> evalParams = new HashMap<String, Object>();
        evalParams.put("stuId", MyApp.userId);
        evalParams.put("courseId", playModel.getCourseId());
        evalParams.put("timetableId", playModel.getTimeTableId());
        evalParams.put("liveId", playModel.getLiveId());
        ApiClient.getSignedParams(ApiUrls.LIVE_VIDEO_PLAY_URL, evalParams, new ApiCallback() {
            @Override
            public void onResponse(String result) {
                LogUtils.logWithTag("TAG", "play3v3toLiveVideoPlayPage="+result);
                ToLiveVideoPlayPageData jingpinLiveData = JsonUtils
                        .fromJson(result, ToLiveVideoPlayPageData.class);
                // Only viewer name, record id, start time and sort index are copied. liveRoomId
                // and classUnitId are not overwritten, so playReplay uses whatever room id the
                // caller already set on playModel.
                playModel.setViewername(jingpinLiveData.getViewername());
                playModel.setCcRecordId(jingpinLiveData.getCcRecordId());
                playModel.setStartTime(jingpinLiveData.getStartTime());
                playModel.setSortIndex(jingpinLiveData.getSortIndex());
                playReplay(playModel,cb);
            }
            @Override
            public void onFail(String result) {
                ToastUtils.showShortToast(MyApp.getContext(), result);
                cb.onLaunchFail(result);
            }
            @Override
            public void onError(Request request, Exception o) {
                LogUtils.log("LiveRoomIdError==" + o.getMessage());
            }
        });

    }

    /**
     * 回放登录，1v3 和 3v3 都会调用到
     */
    public void playReplay(final PlayModel playModel,final PlayCallback cb) {
        // On login, the whole playModel is attached as the "PlayModel" extra of a ReplayActivity
        // Intent and handed to cb, so PlayModel must be an extra-compatible type such as
        // Parcelable or Serializable. On exception, what -2 is posted to mHandler and cb is not
        // told.
        LogUtils.logWithTag("TAG","play3_"+playModel.toString());
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException exception) {
                Message msg = new Message();
                msg.what = -2;
                msg.obj = exception.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onLogin(TemplateInfo arg0) {
                // Anything thrown while building the Intent or inside cb.onIntentReady is caught
                // and logged here. It does not propagate into the SDK's callback thread.
                try {
                    Intent intent = new Intent(MyApp.getContext(), ReplayActivity.class);
                    intent.putExtra("PlayModel", playModel);
                    cb.onIntentReady(intent);
                } catch (Exception e) {
                    LogUtils.logWithTag("TAG", e.getStackTrace() + ";e.getmessage=" + e.getMessage());
                }
            }
        }, false,"YOUR_CC_USER_ID",playModel.getLiveRoomId(), playModel.getLiveId(),playModel.getCcRecordId(),playModel.getViewername(),MyApp.userId+";"+playModel.getCourseId());
        // Must follow setLoginParams, because the login uses the listener and params registered
        // just before.
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * 播放课程类视频
     */
    public void playCatalogVideo(final int startTime,final String courseId ,final String videoId
            ,final String catalogId, final String titleName,PlayCallback cb){
        // Synchronous and makes no server call. Type 101 and catalogId take the place of the
        // timetable and class unit keys used for on-demand play.
        Intent playIntent = new Intent(MyApp.getContext(),SpeedIjkMediaPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 101);
        bundle.putString("videoId", videoId);
        bundle.putInt("lastPlayerTime", startTime);
        bundle.putString("courseId", courseId);
        bundle.putString("catalogId", catalogId);
        bundle.putString("titleName", titleName);
        playIntent.putExtras(bundle);
        cb.onIntentReady(playIntent);
    }

    /**
     * 教师评价
     */
    ValueStarDialog valueStarDialog;

    /**
     * Same as the four-argument form with canCancel set to true.
     */
    public void showEvaluateDialog(final Activity activity, final Map evalParams, final EvaluateCallback evalCallback) {
        showEvaluateDialog(activity,evalParams,evalCallback,true);
    }


    public void showEvaluateDialog(final Activity activity, final Map evalParams, final EvaluateCallback evalCallback, final boolean canCancel) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the method
        // returns early.
        if (activity.isFinishing())
            return;
        // A new dialog is built only when none exists or the last one is no longer showing. A
        // second call while one is open is ignored instead of stacking another dialog.
        if(valueStarDialog==null||!valueStarDialog.isShow()) {
            valueStarDialog = new ValueStarDialog(activity);
            valueStarDialog
                    .builder()
                    .setPositiveButton("提交",
                            new ValueStarDialog.ValueOnClickListener() {
                                @Override
                                public void onClick(View view, int star, String content) {
                                    // Checked again at click time because the user may tap long
                                    // after the dialog opened.
                                    if (activity.isFinishing())
                                        return;
                                    // Empty text returns before any request is sent, so nothing is
                                    // submitted and no callback fires.
                                    if (content == null || content.isEmpty()) {
                                        ToastUtils.showShortToast(MyApp.getContext(), "请输入评价内容");
                                        return;
                                    }
                                    // The caller's map is mutated in place. A second submit
                                    // overwrites evalStar and evalContent, and the caller sees
                                    // these keys afterwards.
                                    evalParams.put("evalStar", star);
                                    evalParams.put("evalContent", content);

                                    // Each outcome maps to one callback. onResponse toasts and
                                    // calls onValueBack(true). onFail toasts and passes the server
                                    // text to onValueFail. onError shows no toast and calls
                                    // onValueBack(false).
                                    ApiClient.getSignedParams(ApiUrls.SAVE_TEACHER_EVAL_URL, evalParams, new ApiCallback() {
                                        @Override
                                        public void onResponse(String onSaveTeacherEval) {
                                            LogUtils.log("saveTeacherEvalute=onResponse="+onSaveTeacherEval);
                                            ToastUtils.showShortToast(MyApp.getContext(), "提交成功");
                                            evalCallback.onValueBack(true);
                                        }

                                        @Override
                                        public void onFail(String result) {
                                            ToastUtils.showShortToast(MyApp.getContext(), "提交失败");
                                            evalCallback.onValueFail(result);
                                        }

                                        @Override
                                        public void onError(Request request, Exception o) {
                                            LogUtils.log("saveTeacherEvalute=onError="+o.getMessage());
                                            evalCallback.onValueBack(false);
                                        }
                                    });
                                }
                            }).setNavButton(canCancel,null);
            // Checked again because building the dialog happens after the first check.
            if (!activity.isFinishing())
                valueStarDialog
                        .show();
        }
    }

    /**
     * 敏感词
     */

    // 检测敏感词，有两种，一种是禁止发送，一种仅仅是替换，并上传服务器
    public String filterSensitiveWords(String result, SensitiveWordData sensitiveWordData) {
        // Returns null when a forbidden word appears, meaning the text must not be sent. Otherwise
        // it returns the text with shield words masked. Null data, or both lists null, returns the
        // input unchanged, and result must be non-null since contains is called on it. For
        // example, forbid list ["no"] with text "say no" reports the hit and returns null.
        if (sensitiveWordData == null
                || (sensitiveWordData.getForbidList() == null
                && sensitiveWordData.getShieldWordList() == null)) {

            // 无敏感词
            return result;
        }

        //检测禁绝敏感词
        if (sensitiveWordData.getForbidList() != null) {
            // Forbidden words are checked first, in list order. The first match reports once and
            // returns null, so no shield replacement happens for that text.
            for (int j = 0; j < sensitiveWordData.getForbidList().size(); j++) {
                SensitiveWord s = sensitiveWordData.getForbidList().get(j);
                if (result.contains(s.getWordContent())) {
                    reportSensitiveWord(result, s);
                    return null;
                }

            }
        }

        // 替换普通敏感词
        if (sensitiveWordData.getShieldWordList() == null) {
            return result;
        }
        // Only one report is sent per call, for the first shield word in list order that matches.
        // That word is found before any replacement, so the reported text is still the unmodified
        // input.
        boolean isFirst = true;
        for (int j = 0; j < sensitiveWordData.getShieldWordList().size(); j++) {
            SensitiveWord s = sensitiveWordData.getShieldWordList().get(j);
            if (result.contains(s.getWordContent())) {
                if (isFirst) {
                    isFirst = false;
                    // 只上传首次检索到的敏感词
                    reportSensitiveWord(result, s);
                }
                // replace masks every occurrence, and later words are checked against the already
                // masked text. With list ["ab","bc"], "xabyab" becomes "x***y***". Likewise "abc"
                // becomes "***c", after which "bc" no longer matches.
                result = result.replace(s.getWordContent(), "***");
            }
        }
        return result;


    }

    /**
     * Fire-and-forget: the outcome is only logged, and filterSensitiveWords returns before the
     * server answers.
     */
    private void reportSensitiveWord(String result, SensitiveWord sensitiveWord) {
        LogUtils.log("上传服务器=" + result + "sensitivewordid-" + sensitiveWord.getWordId());
        Map<String, Object> sensiMap = new HashMap<String, Object>();
        sensiMap.put("wordId", sensitiveWord.getWordId());
        sensiMap.put("stuId", MyApp.userId);
        sensiMap.put("content", result);
        ApiClient.getSignedParams(ApiUrls.SAVE_SENSI_URL, sensiMap, new ApiCallback() {
            @Override
            public void onResponse(String string) {
                LogUtils.log("saveSensiContentOnresponse");
            }

            @Override
            public void onFail(String string) {
                LogUtils.log("saveSensiContentonFail+" + string);
            }

            @Override
            public void onError(Request request, Exception o) {
                LogUtils.log("saveSensiContentonError+" + o.getMessage());
            }
        });
    }

    /*
    展示笔记
     */
    public void showNoteDialog(final Activity activity, Map loadParams, final Map noteParams) {
        // Shown before the load request so it is visible while waiting. Its button is configured
        // only once the response decides the mode.
        final NoteDialog noteDialog = new NoteDialog(activity);
        noteDialog.show();


        // The outcome picks the mode. A response means edit: the existing text is prefilled and
        // changes go to EDIT_NOTE_URL. onFail is treated as no note yet, giving an empty dialog
        // that saves with noteParams to SAVE_NOTE_URL. onError toasts and closes the dialog.
        ApiClient.getSignedParams(ApiUrls.LOAD_NOTE_URL, loadParams, new ApiCallback() {
            @Override
            public void onResponse(String noteResult) {

                LogUtils.logWithTag("loadNoteResponse=", noteResult);
                final LoadNoteData loadNoteData = JsonUtils.fromJson(noteResult, LoadNoteData.class);
                noteDialog.setOnDialogSure("确认修改", loadNoteData.getData().getNoteContent(), new NoteDialog.DialogListener() {
                    @Override
                    public void onClick(String content) {
                        // Edits record the analytics event "savenote", while new saves below
                        // record "notes".
                        MobclickAgent.onEvent(activity, "savenote");
                        // The edit request carries only noteId and noteContent, not the caller's
                        // loadParams or noteParams.
                        Map<String, Object> evalParams = new HashMap<String, Object>();
                        evalParams.put("noteId", loadNoteData.getData()
                                .getNoteId());
                        evalParams.put("noteContent", content);

                        ApiClient.getSignedParams(ApiUrls.EDIT_NOTE_URL, evalParams, new ApiCallback() {
                            @Override
                            public void onResponse(String noteResult) {

                                LogUtils.logWithTag("noteEditResponse=", noteResult);
                                ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                            }
                            @Override
                            public void onFail(String result) {
                                ToastUtils.showShortToast(MyApp.getContext(), result);
                            }
                            @Override
                            public void onError(Request request, Exception o) {
                                LogUtils.log("noteEditError=" + o.getMessage());
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(String noteResult) {


                LogUtils.log("loadNoteonFail_" + noteResult);
                noteDialog.setOnDialogSure("保存", null, new NoteDialog.DialogListener() {
                    @Override
                    public void onClick(String content) {
                        MobclickAgent.onEvent(activity, "notes");
                        // Mutates the caller's noteParams, overwriting noteContent on every click.
                        noteParams.put("noteContent", content);

                        ApiClient.getSignedParams(ApiUrls.SAVE_NOTE_URL, noteParams, new ApiCallback() {
                            @Override
                            public void onResponse(String noteResult) {

                                LogUtils.logWithTag("noteSaveResponse=", noteResult);
                                ToastUtils.showShortToast(MyApp.getContext(), "保存成功");
                            }
                            @Override
                            public void onFail(String noteResult) {
                                ToastUtils.showShortToast(MyApp.getContext(), noteResult);
                            }
                            @Override
                            public void onError(Request request, Exception o) {
                                LogUtils.log("noteSaveError=" + o.getMessage());

                            }
                        });
                    }
                });

            }

            @Override
            public void onError(Request request, Exception o) {
                LogUtils.log("loadNoteError=" + o.getMessage());
                ToastUtils.showShortToast(MyApp.getContext(), "加载笔记失败");
                // Dismisses only when the activity is still alive and the dialog is still up,
                // since dismissing on a finishing activity can fail.
                if (!activity.isFinishing() && noteDialog.isShowing()) {
                    noteDialog.dismiss();
                }

            }
        });
    }


}
