/*
 * Robolectric tests that start MainActivity1 against the in-process ApiServer from TestSupport and
 * check the study-centre fragment it shows first. Each test logs a student in (or not), starts the
 * activity through start(), then acts through click, pullDown or direct view calls and checks
 * texts, visibility, started intents and the server's tables. The tests share mutable state: the
 * static MyApp.userId, the server's clock offset, CommonUtils.elapsedSeconds and the lesson t1013
 * row. setUp seeds this state before each test and tearDown clears it afterwards. Tests that edit
 * other rows restore the seed themselves in a finally block.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.activity.activity.my.ActEdit1;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyMsg;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActAttendanceRecord;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActCourseMyDetail;
import com.example.feng.xuehuiwang.activity.activity.studycenter.StudySeed;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.FragmentClassNames;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import apiserver.ApiServer;
import camera.CameraManager;
import okhttp3.Dispatcher;
import scan.qr_codescan.MipcaActivityCapture;
import soldetra.activity.PcLivePlayActivity;

/** 学习中心: SCFragment as MainActivity1 shows it first. */
@RunWith(RobolectricTestRunner.class)
public class SCFragmentTest {
    /**
     * One ApiServer for the whole test; setUp seeds it again before every test.
     */
    private ApiServer server;
    /**
     * Stays null in tests that never call start(), which tearDown checks for.
     */
    private ActivityController<MainActivity1> controller;
    /**
     * The seeded timetable row for lesson t1013, kept so lessonStartsIn and tearDown can edit the
     * same object.
     */
    private JsonObject lesson;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Reseeding before clearing the user means each test begins with the seed data and logged
        // out.
        StudySeed.restore(server);
        MyApp.userId = null;
        lesson = server.find("timetables", "timeTableId", "t1013");
    }

    @After
    public void tearDown() {
        // Taking the activity down to destroy before the next test means its fragment cannot react
        // to state that later tests change.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // lessonStartsIn writes both times onto the shared row, and removing them here undoes
        // that.
        lesson.remove("classStartTime");
        lesson.remove("classEndTime");
        MyApp.userId = null;
        // Both clock shifts are undone together because lessonStartsIn and the stale-clock test
        // move them as a pair.
        server.clockOffsetSeconds = 0;
        CommonUtils.elapsedSeconds = 0;
    }

    private MainActivity1 start() {
        // setup() takes the activity through create, start and resume. settle is then called so
        // callers see the fragment after its first load has been applied.
        controller = Robolectric.buildActivity(MainActivity1.class).setup();
        TestSupport.settle();
        return controller.get();
    }

    /**
     * Today's lesson t1013 of course 101 starts in the given minutes. Late in the evening, when that would be
     * tomorrow, the server's clock (and the app's, which signs with it) is put back three hours.
     */
    private void lessonStartsIn(int minutes) {
        // The start is measured from the server's clock, not the device's, because that is the
        // clock the app's countdown is compared with.
        long start = server.nowMillis() + minutes * 60000L;
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // Example: at 23:00 a lesson 90 minutes ahead would start at 00:30 the next day. The day
        // strings differ, so the clock goes back to 20:00 and the lesson starts at 21:30, still
        // today.
        if (!day.format(new Date(start)).equals(day.format(new Date(server.nowMillis())))) {
            server.clockOffsetSeconds = -3 * 3600;
            // The app's signing clock is set to the shifted server time so signed requests still
            // agree with the server.
            CommonUtils.elapsedSeconds = server.now();
            // Recomputed because nowMillis() now reflects the new offset.
            start = server.nowMillis() + minutes * 60000L;
        }
        lesson.addProperty("classStartTime", start);
        // Every lesson set up this way lasts exactly one hour.
        lesson.addProperty("classEndTime", start + 3600000L);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as starting an activity or
        // handing a request's callback back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // missing under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void aStaleClockEndsTheLoadInsteadOfLeavingItSpinning() {
        TestSupport.logIn("1001");
        // 5000 seconds behind the server's time, so the app's requests are signed with an old
        // timestamp.
        CommonUtils.elapsedSeconds = server.now() - 5000; // the signing clock has gone stale
        MainActivity1 activity = start();
        SCFragment sc = (SCFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FragmentClassNames.scFragmentName);
        // Whatever the server answers to the stale signature, the load must end with the progress
        // dialog closed.
        assertFalse(sc.progressDialog.isShowing());
    }

    @Test
    public void loggedOutShowsTheLoginPrompt() {
        MainActivity1 activity = start();
        View prompt = activity.findViewById(R.id.sc_nologin);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sc_login).getVisibility());
        click(prompt);
        // Tapping the prompt must start the login screen; nothing is loaded while logged out.
        assertEquals(ActLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsHeaderCoursesAndTodaysLives() {
        // With 90 minutes to go, the live card's countdown reads 1 hour 30 minutes.
        lessonStartsIn(90);
        TestSupport.logIn("1001");
        MainActivity1 activity = start();
        assertEquals("小明", text(activity, R.id.tv_name));
        assertEquals("已学习2小时40分钟", text(activity, R.id.tv_stutime));
        assertEquals("1", text(activity, R.id.tv_qjnum));
        assertEquals("1", text(activity, R.id.tv_kknum));
        assertEquals("4", text(activity, R.id.tv_jlnum));

        RecyclerView courses = activity.findViewById(R.id.mrcy_mycourse);
        // Student 1001 owns three courses in the seed.
        assertEquals(3, courses.getAdapter().getItemCount());
        assertEquals("人力资源管理师三级精讲班", text(courses.getChildAt(0), R.id.my_course_tv1));

        RecyclerView lives = activity.findViewById(R.id.mrcy_mylive);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_livecourse).getVisibility());
        View card = lives.getChildAt(0);
        assertEquals("第3讲 招聘与配置", text(card, R.id.tv_live_zjname));
        assertEquals("1小时30分钟后", text(card, R.id.tv_timeafter));

        // a course row opens its page with the extras the page reads
        click(courses.getChildAt(1).findViewById(R.id.ll_course_item));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewActCourseMyDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("courseId"));
        // Defaults to 0, so the assertion fails if the row omits the extra.
        assertEquals(1, detail.getIntExtra("courseTeachType", 0));

        click(activity.findViewById(R.id.ll_userinfo));
        assertEquals(ActEdit1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.iv_message));
        assertEquals(ActMyMsg.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.jl));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActAttendanceRecord.class.getName(), records.getComponent().getClassName());
        // The attendance record is opened with onlineType 3 from the jl cell.
        assertEquals(3, records.getIntExtra("onlineType", 0));
    }

    @Test
    public void askForLeaveThenCancelIt() {
        lessonStartsIn(90);
        TestSupport.logIn("1001");
        MainActivity1 activity = start();
        View card = ((RecyclerView) activity.findViewById(R.id.mrcy_mylive)).getChildAt(0);

        // The leave request goes to the server, so settle is needed before the absents table and
        // the buttons are checked.
        click(card.findViewById(R.id.btn_qj));
        TestSupport.settle();
        JsonObject leave = server.find("absents", "timeTableId", "t1013");
        assertEquals("1001", ApiServer.s(leave, "stuId"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_xj).getVisibility());
        // After a leave the card offers cancelling (btn_xj) in place of asking (btn_qj).
        assertEquals(View.GONE, card.findViewById(R.id.btn_qj).getVisibility());

        click(card.findViewById(R.id.btn_xj));
        TestSupport.settle();
        // Cancelling deletes the absent row for the lesson rather than marking it.
        assertNull(server.find("absents", "timeTableId", "t1013"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_qj).getVisibility());
    }

    @Test
    public void aLeaveAnsweredAfterARefreshPutAnEarlierLessonFirstStaysOnItsOwnLesson() throws Exception {
        lessonStartsIn(90);
        long start = lesson.get("classStartTime").getAsLong();
        try {
            JsonObject first = server.find("timetables", "timeTableId", "t1014");
            // t1014 starts 10 minutes before t1013 and ends 50 minutes after it, so it leads the
            // first list.
            first.addProperty("classStartTime", start - 600000L);
            first.addProperty("classEndTime", start + 3000000L);
            TestSupport.logIn("1001");
            MainActivity1 activity = start();
            RecyclerView lives = activity.findViewById(R.id.mrcy_mylive);
            View card = lives.getChildAt(0);
            assertEquals("第4讲 培训与开发", text(card, R.id.tv_live_zjname));
            JsonObject earlier = server.find("timetables", "timeTableId", "t1012");
            // t1012 now starts 30 minutes before t1013, so after a refresh it leads the list and
            // takes the first card's position.
            earlier.addProperty("classStartTime", start - 1800000L);
            earlier.addProperty("classEndTime", start + 1800000L);
            // the refreshed list, now led by the earlier lesson, arrives while the leave asked for on
            // the first card is still under way
            synchronized (server) {
                pullDown(activity.findViewById(R.id.mrl_sc));
            }
            // answered does not idle the looper, so the refreshed list's callback waits there
            // unapplied.
            answered();
            // performClick without idling sends the leave from the card that still shows t1014,
            // while the refreshed list is queued.
            card.findViewById(R.id.btn_qj).performClick();
            answered();
            // settle now runs both queued callbacks, the list first and then the leave reply.
            TestSupport.settle();
            View lead = lives.getChildAt(0);
            assertEquals("第2讲 工作分析", text(lead, R.id.tv_live_zjname));
            // The new lead lesson t1012 must still offer a leave, which shows the reply was not
            // applied to whatever lesson now sits in that position.
            assertEquals(View.VISIBLE, lead.findViewById(R.id.btn_qj).getVisibility());
        } finally {
            // The test changed two more timetable rows that tearDown does not reset, so the seed
            // is restored here.
            StudySeed.restore(server);
        }
    }

    /** Waits until the app's requests are answered, leaving their callbacks queued on the main looper. */
    private static void answered() throws InterruptedException {
        // Requests go through OkHttpUtils' shared client, so its dispatcher counts every call the
        // app has in flight.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Polls every 10 ms for at most 500 passes, about five seconds, then returns even if calls
        // remain.
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aLiveClassOpensOnlyFromHalfAnHourBeforeItsStart() {
        // 40 minutes ahead is outside the half-hour window, so opening is refused with a toast.
        lessonStartsIn(40);
        TestSupport.logIn("1001");
        MainActivity1 activity = start();
        View card = ((RecyclerView) activity.findViewById(R.id.mrcy_mylive)).getChildAt(0);

        click(card);
        TestSupport.settle();
        assertEquals("直播还未开始", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same card is tapped again after the lesson row is moved to 20 minutes ahead, inside
        // the window.
        lessonStartsIn(20);
        click(card);
        TestSupport.settle();
        // The live player is started through the application, not the activity, so its intent is
        // read from the application's shadow.
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PcLivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("t1013", live.getStringExtra("timetableId"));
    }

    @Test
    public void pullToRefreshShowsACourseBoughtMeanwhile() {
        TestSupport.logIn("1001");
        MainActivity1 activity = start();
        RecyclerView courses = activity.findViewById(R.id.mrcy_mycourse);
        assertEquals(3, courses.getAdapter().getItemCount());
        // A new ownership row for course 104, which 1001 does not own in the seed.
        JsonObject bought = new JsonObject();
        bought.addProperty("stuId", "1001");
        bought.addProperty("courseId", "104");
        server.table("studentCourses").add(bought);
        try {
            pullDown(activity.findViewById(R.id.mrl_sc));
            TestSupport.settle();
            assertEquals(4, courses.getAdapter().getItemCount());
        } finally {
            // Removed in finally so a failed assertion does not leave 1001 with four courses.
            server.table("studentCourses").remove(bought);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyCourseRowIsLaidOutInTheScrollingPage() {
        TestSupport.freshProcess();
        lessonStartsIn(90);
        TestSupport.logIn("1001");
        MainActivity1 activity = start();
        RecyclerView courses = activity.findViewById(R.id.mrcy_mycourse);
        // getChildCount counts rows that were laid out, not the adapter's items, so all three rows
        // must fit and be bound.
        assertEquals(3, courses.getChildCount());
        assertEquals("人力资源管理师三级精讲班", text(courses.getChildAt(0), R.id.my_course_tv1));
    }

    @Test
    public void aFirstCourseAndLessonBoughtMeanwhileArriveWithAPullToRefresh() {
        lessonStartsIn(90);
        // Removes the ownership row found for student 1002, leaving that student with no course,
        // so the empty-state image shows.
        server.table("studentCourses").remove(server.find("studentCourses", "stuId", "1002"));
        TestSupport.logIn("1002");
        MainActivity1 activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_nocourse).getVisibility());
        // deepCopy leaves the seeded row for 1001 untouched when stuId is overwritten.
        JsonObject bought = server.find("studentCourses", "courseId", "101").deepCopy();
        bought.addProperty("stuId", "1002");
        server.table("studentCourses").add(bought);
        try {
            pullDown(activity.findViewById(R.id.mrl_sc));
            TestSupport.settle();
            RecyclerView courses = activity.findViewById(R.id.mrcy_mycourse);
            assertEquals(1, courses.getAdapter().getItemCount());
            assertEquals("人力资源管理师三级精讲班", text(courses.getChildAt(0), R.id.my_course_tv1));
            RecyclerView lives = activity.findViewById(R.id.mrcy_mylive);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_livecourse).getVisibility());
            assertEquals("第3讲 招聘与配置", text(lives.getChildAt(0), R.id.tv_live_zjname));
        } finally {
            // Restoring the seed puts back 1002's removed row and drops the added copy.
            StudySeed.restore(server);
        }
    }

    @Test
    public void scanIconOpensTheCameraWhichReadsAQrCode() throws Exception {
        TestSupport.logIn("1001");
        MainActivity1 activity = start();
        click(activity.findViewById(R.id.my_scan));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());

        // Granted before the capture activity is created, so its camera setup finds the permission
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Started from the very intent the fragment sent, so it gets the same extras.
        ActivityController<MipcaActivityCapture> capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup();
        try {
            // the host's part: the preview surface comes up, then the camera delivers a frame showing a code
            SurfaceView preview = capture.get().findViewById(R.id.preview_view);
            // Robolectric creates no real surface, so each registered callback is told by hand
            // that the surface exists.
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder());
            }
            Camera.Size size = CameraManager.getInstance().getPreviewSize();
            // The camera is read through reflection from CameraManager's private field so a frame
            // can be pushed through its shadow.
            Field camera = CameraManager.class.getDeclaredField("camera");
            camera.setAccessible(true);
            shadowOf((Camera) camera.get(CameraManager.getInstance())).invokePreviewCallback(frame("xhw:course:101", size.width, size.height));
            // Decoding may finish off the main thread; each 10 ms pass idles the looper so the
            // result is delivered, for at most about two seconds.
            for (int i = 0; i < 200 && !capture.get().isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
            assertEquals("xhw:course:101", shadowOf(capture.get()).getResultIntent().getStringExtra("result"));
        } finally {
            // Takes the capture activity down even when an assertion fails.
            capture.pause().stop().destroy();
        }
    }

    /** A preview frame (NV21: the luminance plane, then the colour plane) showing a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is square and 40 px smaller than the shorter side; for 640×480 that gives 440,
        // with left 100 and top 20.
        int side = Math.min(width, height) - 40;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 uses one byte per pixel for luminance plus half that again for colour: 640×480
        // gives 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // 128 is the neutral value for both colour channels, so the frame is greyscale.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is written: each dark module becomes black on the
                    // white background.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** A finger dragged down from the top of the page. */
    private static void pullDown(View layout) {
        // All events share one down time, as a single gesture needs.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 60 px each bring the finger from y 100 to 700 over 100 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 100 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 700, 0));
        // Idling runs the refresh the gesture started; the answer may still need
        // TestSupport.settle.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
