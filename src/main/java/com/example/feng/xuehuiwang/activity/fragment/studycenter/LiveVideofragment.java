/*
 * Shows one course's lesson schedule in a list, lets the student switch exam period and loop,
 * plays a lesson or resumes the last one, and downloads or opens lesson materials.
 * createContentView binds the views and calls loadSchedule, whose response fills scheduleVoList,
 * examtimeList, currentExamtime and recentRecord before setupAdapter and updateHeader run.
 * Confirming the picker calls loadScheduleByExam, which replaces only the list and recent record.
 * List launches use request code 2, the host's continue button uses code 3, and onActivityResult
 * writes the saved play position back into the matching record.
 */
package com.example.feng.xuehuiwang.activity.fragment.studycenter;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActFileDetail;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActCourseMyDetail;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.base.PlayCallback;
import com.example.feng.xuehuiwang.model.CourseClassNumVo;
import com.example.feng.xuehuiwang.model.CourseMaterial;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.model.MyCourseListData;
import com.example.feng.xuehuiwang.model.PlayData;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.model.StudentScheduleByEx;
import com.example.feng.xuehuiwang.model.StudentScheduleVo;
import com.example.feng.xuehuiwang.model.TimetableLiveRecordVo;
import com.example.feng.xuehuiwang.myview.CusNumberPicker;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadListener;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import startup.DownloadDatabase;
import app.adapter2.ScheduleExpandableAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class LiveVideofragment extends BaseFragment implements View.OnClickListener {

    /**
     * 直播课程和录播课程界面
     */

    private RecyclerView recyclerView;
    /**
     * A new adapter is built by setupAdapter on every load, so the listener attached there works
     * on the latest scheduleVoList.
     */
    private ScheduleExpandableAdapter adapter;
    /**
     * Exam periods from the full-schedule response. Index i here matches index i in examtimeNames
     * and loopNumNames, and the pickers index into this list directly.
     */
    private List<CourseClassNumVo> examtimeList;
    /**
     * Period the server reports as current. isCurrent compares against its first loop, and
     * updateHeader seeds the header from it. Picking another period does not change it.
     */
    private CourseClassNumVo currentExamtime;
    /**
     * Taken from DownLoadServiceMaterial in createContentView and used to add, watch and delete
     * material downloads.
     */
    private DownLoadManager downLoadManager;
    /**
     * Groups shown in the list. Each load replaces it, and onActivityResult checks it for null
     * before handling request code 2.
     */
    private List<StudentScheduleVo> scheduleVoList;
    ViewGroup rootView;
    /**
     * Record behind the continue button; null hides the button. Each load replaces it, and its
     * play time is updated when a resumed lesson returns.
     */
    private TimetableLiveRecordVo recentRecord;
    // position of the record last opened from the schedule list
    private int groupPosition;
    /**
     * Group of the lesson last opened from the list. onRecordClicked sets it before the player
     * launches, so onActivityResult can write the returned position into the right record.
     */
    private StudentScheduleVo scheduleVo;
    /**
     * Child index of that lesson inside scheduleVo's record list.
     */
    private int childPosition;
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Shows the String in msg.obj as a short toast and logs it. Codes -1 and -2 are handled the
     * same way, and other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            switch (msg.what) {

                case -1:
                    String msgobj = (String) msg.obj;
                    Toast.makeText(mAppContext, msgobj, Toast.LENGTH_SHORT).show();
                    LogUtils.logWithTag("TAG", "msgobj==" + msgobj);
                    break;

                case -2:
                    String msgobj1 = (String) msg.obj;
                    Toast.makeText(mAppContext, msgobj1, Toast.LENGTH_SHORT).show();
                    LogUtils.logWithTag("TAG", "msgobj==" + msgobj1);
                    break;
            }


        }
    };

    private PopupWindow popupWindow;
    TextView periodText, roundText, typeText, timeText;
    int selectedExam = 0;
    int selectedLoop = 0;
    /**
     * Period id and loop number currently chosen. updateHeader sets them from currentExamtime, and
     * the picker's confirm button sets them from the user's choice; showExamPicker uses them to
     * preselect both wheels.
     */
    private String examtimeId;
    private int loopNum;
    /**
     * Labels for the period wheel and, per period, for the loop wheel. buildExamLists builds them
     * in the same order as examtimeList.
     */
    private ArrayList<String> examtimeNames;
    private ArrayList<ArrayList<String>> loopNumNames;
    private String courseId;
    private String courseName;
    LinearLayout changeExamLayout;
    NestedScrollView scrollView;

    @Override
    public View createContentView() {
        // All header views are looked up before loadSchedule starts its request, because its
        // response writes to them through updateHeader and setupAdapter.
        rootView = (ViewGroup) View.inflate(context, R.layout.live_video_fragment, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_video_exLv);
        periodText = (TextView) rootView.findViewById(R.id.live_video_qici);
        roundText = (TextView) rootView.findViewById(R.id.live_video_lunci);
        changeExamLayout = (LinearLayout) rootView.findViewById(R.id.live_video_changekaoqi);
        typeText = (TextView) rootView.findViewById(R.id.live_video_type);
        timeText = (TextView) rootView.findViewById(R.id.live_video_time);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.nsc);
        changeExamLayout.setOnClickListener(this);
        loadSchedule();

        // Turns off the list's own nested scrolling so it moves with the enclosing
        // NestedScrollView, and keeps the list from taking focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);


        downLoadManager = DownLoadServiceMaterial.getDownLoadManager();
        return rootView;
    }

    /**
     * 刷新底部 继续按钮
     */
    private void refreshContinueButton() {
        // 显示继续按钮
        if (recentRecord == null) {
            // isAdded guards every getActivity cast, because this runs from network and
            // activity-result callbacks. The cast requires the host activity to be
            // NewActCourseMyDetail.
            if (isAdded()) {
                ((NewActCourseMyDetail) getActivity()).course_detail_livevideo_goon.setVisibility(View.GONE);
            }

            return;
        }

        // The listener reads recentRecord when it is clicked, not when it is registered. A play
        // time written later by onActivityResult is therefore used on the next resume.
        if (isAdded()) {
            ((NewActCourseMyDetail) getActivity()).course_detail_livevideo_goon.setVisibility(View.VISIBLE);
            ((NewActCourseMyDetail) getActivity()).course_detail_livevideo_goonst.setText("继续上次学习的" + recentRecord.getTimeTableName());
            ((NewActCourseMyDetail) getActivity()).setContinueListener(new NewActCourseMyDetail.ContinueStudyListener() {
                @Override
                public void onContinueStudy() {
                    // isFastClick drops a quick second tap so the player is not launched twice.
                    if (!DateUtils.isFastClick()) {


                        // Chooses the launcher by record type: 3 goes to playLiveThreeToThree with
                        // room id and class unit, 2 to playRecordedVideo with the video id, and 1
                        // to playLiveOneToThree. Any other type does nothing. Both model-based
                        // resume paths set type 3, whereas list clicks set 4.
                        if (recentRecord.getRecordType() == 3) {
                            LogUtils.logWithTag("TAG", "recordType==3");
                            final PlayModel model = new PlayModel();
                            model.setLastPlayerTime(recentRecord.getLastPlayerTime());
                            model.setCourseId(courseId);


                            model.setLiveRoomId(recentRecord.getSpecRoomid());
                            model.setLiveId(recentRecord.getLiveId());


                            model.setType(3);
                            model.setTimeTableName(recentRecord.getTimeTableName());

                            model.setTimeTableId(recentRecord.getTimetableId());
                            model.setClassUnitId(recentRecord.getClassUnitId());

                            // The helper returns either a ready Intent or an error message through
                            // PlayCallback. Request code 3 marks the result as a resume from the
                            // continue button.
                            LiveCourseHelper.getInstance().playLiveThreeToThree(model, new PlayCallback() {
                                @Override
                                public void onIntentReady(Intent intent) {
                                    if (isAdded()) {

                                        // Only this launcher adds FLAG_ACTIVITY_NEW_TASK to the
                                        // returned intent.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        startActivityForResult(intent, 3);
                                    }
                                }

                                @Override
                                public void onLaunchFail(String message) {
                                    ToastUtils.showShortToast(MyApp.getContext(), message);
                                }
                            });

                        } else if (recentRecord.getRecordType() == 2) {
                            LogUtils.logWithTag("TAG", "recordType==2");
                            // Passes the saved position, course, video id, name, timetable id and
                            // class unit by position, so the order must match playRecordedVideo's
                            // parameters.
                            LiveCourseHelper.getInstance().playRecordedVideo(recentRecord.getLastPlayerTime(),courseId,
                                    recentRecord.getSpecVideoid(), recentRecord.getTimeTableName(),recentRecord.getTimeTableId(),
                                    recentRecord.getClassUnitId(), new PlayCallback() {
                                                @Override
                                                public void onIntentReady(Intent intent) {
                                                    if (isAdded()) {
                                                        startActivityForResult(intent, 3);
                                                    }
                                                }

                                                @Override
                                                public void onLaunchFail(String message) {
                                                    ToastUtils.showShortToast(MyApp.getContext(), message);
                                                }
                                            }
                            );

                        } else if (recentRecord.getRecordType() == 1) {
                            LogUtils.logWithTag("TAG", "recordType==1");


                            final PlayModel model = new PlayModel();
                            model.setLastPlayerTime(recentRecord.getLastPlayerTime());
                            model.setCourseId(courseId);
                            model.setTimeTableId(recentRecord.getTimetableId());
                            model.setLiveId(recentRecord.getLiveId());
                            model.setType(3);
                            model.setTimeTableName(recentRecord.getTimeTableName());


                            LiveCourseHelper.getInstance().playLiveOneToThree(model, new PlayCallback() {
                                @Override
                                public void onIntentReady(Intent intent) {
                                    if (isAdded()) {
                                        startActivityForResult(intent, 3);
                                    }
                                }

                                @Override
                                public void onLaunchFail(String message) {
                                    ToastUtils.showShortToast(MyApp.getContext(), message);
                                }
                            });

                        }

                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 comes only from a list click, which has already set scheduleVo, childPosition and
        // groupPosition for the played record. The stored position is divided by 1000 before it is
        // saved, so 125000 becomes 125.
        if (requestCode == 2 && scheduleVoList != null) {
            PlayData playdata = DownloadDatabase.getInstance(MyApp.getContext()).getCoursePlayData(courseId);
            LogUtils.log("playdata.getposition=" + playdata.getPosition());

            TimetableLiveRecordVo liveInfo = scheduleVo.getTimeTableRecordlist().get(childPosition);
            liveInfo.setLastPlayerTime(playdata.getPosition() / 1000);
            // Tells the adapter that the group at groupPosition changed, passing scheduleVo as the
            // payload.
            adapter.notifyItemChanged(groupPosition, scheduleVo);
            // 跳转之后 更新底部继续按钮
            if (!MyApp.isAppVisible) {
                // When MyApp.isAppVisible is false, the record just played becomes the continue
                // target, carrying the play time written above.
                recentRecord = liveInfo;
                refreshContinueButton();
            }


        } else if (requestCode == 3 && !MyApp.isAppVisible) {
            PlayData playdata = DownloadDatabase.getInstance(MyApp.getContext()).getCoursePlayData(courseId);
            LogUtils.log("playdata.getposition=" + playdata.getPosition());
            if (recentRecord == null) {
                refreshContinueButton();
            } else {
                recentRecord.setLastPlayerTime(playdata.getPosition() / 1000);
                refreshContinueButton();
            }


        }
    }

    private void loadSchedule() {
        // The arguments must carry courseId and courseName. courseName is later stored with each
        // material download.
        courseId = getArguments().getString("courseId");
        courseName = getArguments().getString("courseName");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stuId", MyApp.userId);
        params.put("courseId", courseId);

        // Signed request with the student and course ids. Each of the three callbacks dismisses
        // the progress indicator.
        ApiClient.getSignedParams(ApiUrls.COURSE_ALL_SCHEDULE_URL, params, new ApiCallback() {

            @Override
            public void onResponse(String response) {
                LogUtils.log("v3studentCourseAllSchedule==" + response);
                dismissProgress();


                MyCourseListData studentSchedule = JsonUtils.fromJson(
                        response, MyCourseListData.class);
                // All four fields are set before setupAdapter and updateHeader run, because both
                // read them. updateHeader also builds the picker labels from examtimeList.
                scheduleVoList = studentSchedule.getData().getScheduleVoList();
                examtimeList = studentSchedule.getData().getExamtimeList();
                currentExamtime = studentSchedule.getData().getCurrentExamtime();
                recentRecord = studentSchedule.getData().getRecentStudyRecord();
                setupAdapter();
                updateHeader();

            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShortToast(MyApp.getContext(), message);
                dismissProgress();

            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("v3studentCourseAllScheduleError=" + e.getMessage());
                dismissProgress();

            }
        });
    }

    /**
     * i and j are wheel indices into examtimeList and that period's loop list. The request sends
     * the matching period id and loop number; for example, i = 1 and j = 0 sends the second
     * period's first loop number.
     */
    private void loadScheduleByExam(int i, int j) {
        courseId = getArguments().getString("courseId");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stuId", MyApp.userId);
        params.put("courseId", courseId);
        params.put("examtimeId", examtimeList.get(i).getExamtimeId());
        params.put("loopNum", examtimeList.get(i).getLoopNumList().get(j).getLoopNum());
        ApiClient.getSignedParams(ApiUrls.STUDENT_SCHEDULE_URL, params, new ApiCallback() {

            @Override
            public void onResponse(String response) {
                LogUtils.log("v3getStudentSchedule==" + response);
                dismissProgress();

                StudentScheduleByEx studentSchedule = JsonUtils.fromJson(
                        response, StudentScheduleByEx.class);
                // Only the list and the recent record change here. The confirm handler has already
                // set the header, and currentExamtime keeps its value.
                scheduleVoList = studentSchedule.getData();
                recentRecord = studentSchedule.getRecentStudyRecord();


                setupAdapter();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShortToast(MyApp.getContext(), message);

                dismissProgress();

            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("v3getStudentScheduleError=" + e.getMessage());
                dismissProgress();

            }
        });
    }

    private void updateHeader() {
        // With no currentExamtime both dates are empty, so the time text reads just "-".
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd");
        String start = currentExamtime == null ? "" : DateUtils.formatTime(currentExamtime.getLoopNumStartDate(), dateformat1);
        String end = currentExamtime == null ? "" : DateUtils.formatTime(currentExamtime.getLoopNumEndDate(), dateformat1);
        // With no current period or no loops, the header falls back to round 1 and examtimeId and
        // loopNum are left unchanged; the picker lists are built from examtimeList either way.
        buildExamLists();
        if (currentExamtime == null || currentExamtime.getLoopNumList() == null || currentExamtime.getLoopNumList().size() == 0) {
            roundText.setText("第1轮");
            timeText.setText(start + "-" + end);
        } else {
            examtimeId = currentExamtime.getExamtimeId();
            // The header starts at the first loop of the current period, the same loop isCurrent
            // treats as in progress. For example, loop number 2 shows "第2轮".
            loopNum = currentExamtime.getLoopNumList().get(0).getLoopNum();
            roundText.setText("第" + currentExamtime.getLoopNumList().get(0).getLoopNum() + "轮");
            timeText.setText(start + "-" + end);
            periodText.setText(currentExamtime.getExamtimeName() + "期");
        }
    }

    private void setupAdapter() {

        // The continue button is refreshed only while MyApp.isAppVisible is false.
        if (!MyApp.isAppVisible) {
            refreshContinueButton();
        }
        // A fresh layout manager is set on each call, and the list is hidden when there are no
        // groups.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        if (scheduleVoList == null || scheduleVoList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        // A new adapter over the current list is set on every call, so the listener below must be
        // attached after it.
        if (adapter == null) {
            adapter = new ScheduleExpandableAdapter(context, scheduleVoList, courseId);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new ScheduleExpandableAdapter(context, scheduleVoList, courseId);
            recyclerView.setAdapter(adapter);
        }
        adapter.setListener(new ScheduleExpandableAdapter.ScheduleActionListener() {

            @Override
            public void onRecordClicked(int currentPosition, int groupPositon, int childPositon, StudentScheduleVo scheduleVo, TimetableLiveRecordVo recordVo) {

                // Stores the group, its record list owner and the child index before launching, so
                // request code 2 in onActivityResult can find this record again.
                if (!DateUtils.isFastClick()) {//防止快速点击了2次。
                    MobclickAgent.onEvent(context, "playback");
                    groupPosition = groupPositon;
                    LiveVideofragment.this.scheduleVo = scheduleVo;
                    childPosition = childPositon;

                    // Same dispatch on record type as the continue button, but it sets type 4 on
                    // the model and uses request code 2, so the result updates the list row.
                    if (recordVo.getRecordType() == 3) {
                        LogUtils.logWithTag("TAG", "recordType==3");
                        final PlayModel model = new PlayModel();
                        model.setLastPlayerTime(recordVo.getLastPlayerTime());
                        model.setCourseId(courseId);


                        model.setLiveRoomId(recordVo.getSpecRoomid());
                        model.setLiveId(recordVo.getLiveId());


                        model.setType(4);
                        model.setTimeTableName(recordVo.getTimeTableName());

                        model.setTimeTableId(recordVo.getTimetableId());
                        model.setClassUnitId(recordVo.getClassUnitId());

                        LiveCourseHelper.getInstance().playLiveThreeToThree(model, new PlayCallback() {
                            @Override
                            public void onIntentReady(Intent intent) {
                                if (isAdded()) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    startActivityForResult(intent, 2);
                                }
                            }

                            @Override
                            public void onLaunchFail(String message) {
                                ToastUtils.showShortToast(MyApp.getContext(), message);
                            }
                        });

                    } else if (recordVo.getRecordType() == 2) {
                        // This recorded-video path takes the timetable id from the group
                        // scheduleVo rather than from recordVo.
                        LogUtils.logWithTag("TAG", "recordType==2");
                        // 录播课

                        LiveCourseHelper.getInstance().playRecordedVideo(recordVo.getLastPlayerTime(), courseId,
                                recordVo.getSpecVideoid(), recordVo.getTimeTableName(), scheduleVo.getTimeTableId(),
                                recordVo.getClassUnitId(), new PlayCallback() {

                                    @Override
                                    public void onIntentReady(Intent intent) {
                                        if (isAdded()) {
                                            startActivityForResult(intent, 2);
                                        }
                                    }

                                    @Override
                                    public void onLaunchFail(String message) {
                                        ToastUtils.showShortToast(MyApp.getContext(), message);
                                    }
                                }
                        );

                    } else if (recordVo.getRecordType() == 1) {
                        LogUtils.logWithTag("TAG", "recordType==1");


                        final PlayModel model = new PlayModel();
                        model.setLastPlayerTime(recordVo.getLastPlayerTime());
                        model.setCourseId(courseId);
                        model.setTimeTableId(recordVo.getTimetableId());
                        model.setLiveId(recordVo.getLiveId());
                        model.setType(4);
                        // The lesson name comes from the group scheduleVo here, not from recordVo.
                        model.setTimeTableName(scheduleVo.getTimeTableName());


                        LiveCourseHelper.getInstance().playLiveOneToThree(model, new PlayCallback() {
                            @Override
                            public void onIntentReady(Intent intent) {
                                if (isAdded()) {
                                    startActivityForResult(intent, 2);
                                }
                            }

                            @Override
                            public void onLaunchFail(String message) {
                                ToastUtils.showShortToast(MyApp.getContext(), message);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDownloadMaterial(int currentPosition, ScheduleExpandableAdapter.ChildHolder holder,

                                           CourseMaterial material) {
                // Queues a new download and then attaches this row's listener.
                downloadMaterial(currentPosition, holder, material);

            }


            @Override
            public void onMaterialView(int currentPosition, String localPath,
                                       CourseMaterial material, String materialPath) {
                MobclickAgent.onEvent(context, "checkingdata");
                // Opens the local file. A missing file is cleaned up inside openMaterial.
                openMaterial(currentPosition, localPath, material.getMaterialId(), materialPath);
            }

            @Override
            public void onDownloadMaterialId(int currentPosition, ScheduleExpandableAdapter.ChildHolder holder, String materialId) {
                // Only attaches the progress listener to this row's holder; no task is added.
                downloadMaterialId(currentPosition, holder, materialId);

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logWithTag("TAG", "liveVideoFragmentondestroy");
        // A popup that is still showing is dismissed when the fragment is destroyed. Its dismiss
        // listener also restores the window alpha.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_video_changekaoqi:
                // Opens the picker only when there is at least one period. buildExamLists fills
                // examtimeNames whenever examtimeList is non-empty, so showExamPicker can rely on
                // it.
                if (examtimeList!=null&&examtimeList.size()!=0){
                    MobclickAgent.onEvent(context, "testperiod");
                    showExamPicker();
                }


                break;
        }
    }

    private void showExamPicker() {
        // Dims the activity window to 0.6 while the popup shows. The dismiss listener set at the
        // end restores it to 1.
        CommonUtils.setWindowAlpha(getActivity(), 0.6f);
        View contentView = View.inflate(context, R.layout.pop_kaoqi, null);

        final TextView textView = (TextView) contentView.findViewById(R.id.np_type);
        // The popup is 280 dp wide with wrapped height. It is focusable and outside-touchable, so
        // a touch outside it closes it.
        popupWindow = new PopupWindow(contentView, DensityUtils.dip2px(context, 280), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//此方法要结合popupwindow.setOutsideTouchable(true)一起使用才能点击popupwindow以外区域让popupwindow消失
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // The popup's status line starts with whatever the header type text shows.
        textView.setText(typeText.getText());
        final CusNumberPicker examPicker = (CusNumberPicker) contentView.findViewById(R.id.np_kaoqi);
        Button submitBtn = (Button) contentView.findViewById(R.id.bt_ok);
        Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);

        // The period wheel's values run from 0 to count - 1, one per label; three periods give
        // indices 0 to 2.
        String[] examNames = examtimeNames.toArray(new String[examtimeNames.size()]);
        examPicker.setDisplayedValues(examNames); //先设置完值数组再调用setMaxValue()方法之后显示的值才是自己设置的。
        examPicker.setDescendantFocusability(CusNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        examPicker.setMinValue(0);
        examPicker.setMaxValue(examtimeNames.size() - 1);
        examPicker.setFocusable(false);
        examPicker.setFocusableInTouchMode(false);
        CusNumberPicker.setNumberPickerDividerColor(context, examPicker);
        // Wrapping is off, so the wheel stops at its first and last entries.
        examPicker.setWrapSelectorWheel(false);
        // The loop wheel gets its labels and maximum only when a period matches examtimeId in the
        // loop below.
        final CusNumberPicker loopPicker = (CusNumberPicker) contentView.findViewById(R.id.np_lunci);
        CusNumberPicker.setNumberPickerDividerColor(context, loopPicker);
        loopPicker.setDescendantFocusability(CusNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        loopPicker.setMinValue(0);
        loopPicker.setFocusable(false);
        loopPicker.setFocusableInTouchMode(false);
        loopPicker.setWrapSelectorWheel(false);


        // loopNam 对应examNam 对应examId 和 list中的examtimeID 比较 得出对应的examIndex
        for (int i = 0; i < examtimeList.size(); i++) {

            // Finds the period whose id equals examtimeId, selects it, loads its loop labels, then
            // selects the loop whose number equals loopNum. For example, loopNum 3 in a period
            // with loops 1, 2 and 3 selects index 2. If no loop matches, the loop wheel keeps its
            // default value.
            if (examtimeList.get(i).getExamtimeId().equals(examtimeId)) {
                examPicker.setValue(i);

                loopPicker.setDisplayedValues(loopNumNames.get(i).toArray(new String[loopNumNames.get(i).size()]));
                loopPicker.setMaxValue(loopNumNames.get(i).size() - 1);

                for (int j = 0; j < examtimeList.get(i).getLoopNumList().size(); j++) {
                    LogUtils.log("lunci=" + j + "examtimeList.get(i).getLoopNumList().get(j).getLoopNum()");
                    if (loopNum == examtimeList.get(i).getLoopNumList().get(j).getLoopNum()) {
                        loopPicker.setValue(j);
                        break;
                    }

                }

                break;
            }
        }


        examPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The status text reflects the first loop of the newly chosen period, and the loop
                // wheel resets to index 0.
                if (examtimeList != null && examtimeList.size() > 0) {

                    CourseClassNumVo num = examtimeList.get(examPicker.getValue()).getLoopNumList().get(0);
                    if (isCurrent(num)) {
                        textView.setText("开课中");
                    } else {
                        textView.setText("往  期");
                    }
                    loopPicker.setValue(0);

                    // Orders the two calls so the wheel's range never exceeds its displayed-values
                    // array. Shrinking from 3 to 2 loops lowers the max from 2 to 1 before
                    // installing the 2-label array. Growing from 2 to 3 installs the 3-label array
                    // before raising the max to 2.
                    if (loopNumNames.get(newVal).size() < loopNumNames.get(oldVal).size()) {
                        loopPicker.setMaxValue(loopNumNames.get(newVal).size() - 1);
                        loopPicker.setDisplayedValues(loopNumNames.get(newVal).toArray(new String[loopNumNames.get(newVal).size()]));

                    } else {
                        loopPicker.setDisplayedValues(loopNumNames.get(newVal).toArray(new String[loopNumNames.get(newVal).size()]));
                        loopPicker.setMaxValue(loopNumNames.get(newVal).size() - 1);
                    }
                    loopPicker.setMinValue(0);
                    loopPicker.setDescendantFocusability(CusNumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    loopPicker.setWrapSelectorWheel(false);
                }
            }
        });
        loopPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Status text for the exact period and loop now selected.
                CourseClassNumVo num = examtimeList.get(examPicker.getValue()).getLoopNumList().get(loopPicker.getValue());
                if (isCurrent(num)) {
                    textView.setText("开课中");
                } else {
                    textView.setText("往  期");
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd");
                // Looks up the chosen loop by wheel indices and writes its number, dates, period
                // name and status to the header before requesting its schedule.
                CourseClassNumVo selectedLoop = examtimeList.get(examPicker.getValue()).getLoopNumList().get(loopPicker.getValue());
                String start = DateUtils.formatTime(selectedLoop.getLoopNumStartDate(), dateformat1);
                String end = DateUtils.formatTime(selectedLoop.getLoopNumEndDate(), dateformat1);
                roundText.setText("第" + selectedLoop.getLoopNum() + "轮");
                timeText.setText(start + "-" + end);
                periodText.setText(examtimeNames.get(examPicker.getValue()) + "期");
                if (isCurrent(selectedLoop)) {
                    typeText.setText("开课中");
                } else {
                    typeText.setText("往  期");
                }
                // The request uses only the indices. examtimeId and loopNum are stored afterwards
                // so the next opening preselects this choice.
                loadScheduleByExam(examPicker.getValue(), loopPicker.getValue());
                examtimeId = examtimeList.get(examPicker.getValue()).getExamtimeId();
                loopNum = selectedLoop.getLoopNum();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(getActivity(), 1f);
            }
        });
    }

    /** Whether the loop is the first loop of the current period, the one in progress. */
    private boolean isCurrent(CourseClassNumVo num) {
        // Returns false whenever there is no current period or it has no loops, so every loop then
        // shows as "往  期".
        return currentExamtime != null && currentExamtime.getLoopNumList() != null && currentExamtime.getLoopNumList().size() != 0
                && num.getExamtimeId().equals(currentExamtime.getExamtimeId()) && num.getLoopNum() == currentExamtime.getLoopNumList().get(0).getLoopNum();
    }

    private void buildExamLists() {



        // With no periods it returns early and leaves any earlier label lists in place.
        if (examtimeList == null || examtimeList.size() == 0) {
            return;
        }
        examtimeNames = new ArrayList<>();
        for (int i = 0; i < examtimeList.size(); i++) {
            // Concatenating with "" turns the name into a String, so a null name becomes "null".
            examtimeNames.add(examtimeList.get(i).getExamtimeName() + "");
        }

        loopNumNames = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < examtimeList.size(); i++) {
            ArrayList<String> loopNames = new ArrayList<>();
            for (int j = 0; j < examtimeList.get(i).getLoopNumList().size(); j++) {
                // Each label joins the loop number with its start and end dates in MM/dd form, as
                // "第2轮 " followed by start "-" end.
                int name = examtimeList.get(i).getLoopNumList().get(j).getLoopNum();
                SimpleDateFormat dateformat1 = new SimpleDateFormat("MM/dd");
                loopNames.add("第" + name + "轮 " + DateUtils.formatTime(examtimeList.get(i).getLoopNumList().get(j).getLoopNumStartDate(), dateformat1) + "-" +
                        DateUtils.formatTime(examtimeList.get(i).getLoopNumList().get(j).getLoopNumEndDate(), dateformat1));
            }
            loopNumNames.add(loopNames);
        }
    }

    /**
     * 下载文件
     *
     */
    private void downloadMaterial(final int currentPosition, final ScheduleExpandableAdapter.ChildHolder holder, CourseMaterial scheduleMaterial) {


        // targetUrl stays null and the size counters start at 0. The upload time, file size, name
        // and type are copied from the material, and courseName comes from the arguments.
        String url = scheduleMaterial.getMaterialPathName();
        String targetUrl = null;
        int type = scheduleMaterial.getMaterialType();

        LogUtils.log("getMaterialPathName=" + url + "getMaterialType==" + type);

        MobclickAgent.onEvent(context, "download2");
        Date uploda = new Date(scheduleMaterial.getUploadTime());
        Date create = new Date();
        DownLoadMaterial download = new DownLoadMaterial(url, targetUrl, scheduleMaterial.getMaterialName(), courseId,
               scheduleMaterial.getMaterialId(),courseName, 0L, 0L, scheduleMaterial.getMaterialType(),
                        create, uploda, scheduleMaterial.getMaterialFileSize(), 5, null);

        // The task is keyed by material id, which downloadMaterialId then uses to attach this
        // row's listener.
        downLoadManager.addTask(download, scheduleMaterial.getMaterialId(), url, scheduleMaterial.getMaterialName());

        downloadMaterialId(currentPosition, holder, scheduleMaterial.getMaterialId());


    }

    private void downloadMaterialId(final int currentPosition, final ScheduleExpandableAdapter.ChildHolder holder, String materialId) {

        // The listener is registered under the material id and updates the given holder's text as
        // the task progresses.
        downLoadManager.setTaskListener(materialId, new DownLoadListener() {
            @Override
            public void onTaskStarted(DownLoadMaterial downLoadFile) {
                LogUtils.log("onstart=getMaterialId=" + downLoadFile.getMaterialId());
            }

            @Override
            public void onTaskStarted(DownLoadMaterial downLoadFile, boolean isrestart) {
                // The two-argument start callback is the one that changes the row text to "正在下载".
                holder.downloadText.setText("正在下载");
            }

            @Override
            public void onTaskStopped(final DownLoadMaterial downLoadFile, boolean isStopFile) {
                LogUtils.log("onStop=getMaterialId=" + downLoadFile.getMaterialId());

            }

            @Override
            public void onTaskStopped(final DownLoadMaterial downLoadFile) {
                // This single-argument stop callback reports failure with a toast and removes the
                // task from the manager.
                LogUtils.log("onError==");
                ToastUtils.showShortToast(MyApp.getContext(), "下载失败");
                downLoadManager.removeTask(downLoadFile);

            }

            @Override
            public void onTaskCompleted(DownLoadMaterial downLoadFileMaterial) {
                LogUtils.log("onSuccess=getMaterialId=" + downLoadFileMaterial.getMaterialId());
                holder.downloadText.setText("查看资料");
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                // Rebinds the row at currentPosition so it shows the finished file.
                adapter.notifyItemChanged(currentPosition);


            }

        });


    }

    /**
     * 打开文件
     */
    private void openMaterial(int currentPosition, String localPath, String materialId, String materialPath) {
        LogUtils.log("url=" + localPath + "；materialId==" + materialId);
        File file = new File(localPath);


        // An archive needs both the downloaded file and its unzip path, which is the local path
        // without its last extension. For example, /files/notes.zip gives /files/notes, and a path
        // with no dot gets "1" appended.
        if (FileUtils.isArchive(materialPath)) {
            int index = localPath.lastIndexOf(".");
            String urlStr = "";
            if (index == -1) {
                urlStr = localPath + "1";
            } else {
                urlStr = localPath.substring(0, localPath.lastIndexOf("."));
            }
            File unzipFile = new File(urlStr);
            if (file.exists() && unzipFile.exists()) {
                Intent intent = new Intent(context, ActFileDetail.class);

                intent.putExtra(PrefKeys.fileUrlKey, localPath);

                context.startActivity(intent);
            } else {
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                // When either path is missing, deleteFiles is called for the material and the row
                // at currentPosition is rebound.
                downLoadManager.deleteFiles(materialId, localPath);
                adapter.notifyItemChanged(currentPosition);
            }
        } else {
            // A non-archive file that no longer exists gets the same cleanup as a missing archive.
            if (!file.exists()) {
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downLoadManager.deleteFiles(materialId, localPath);
                adapter.notifyItemChanged(currentPosition);

                return;
            }
            // Any other existing file is handed to FileUtils.openPdf.
            FileUtils.openPdf(context, file);


        }

    }
}
