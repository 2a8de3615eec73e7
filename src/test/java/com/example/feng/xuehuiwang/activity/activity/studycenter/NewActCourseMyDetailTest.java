/*
 * Tests NewActCourseMyDetail, the study centre's page for one of the student's courses, for the
 * recorded course 102 and the live course 101. setUp restores the StudySeed data, logs in student
 * 1001, clears MyApp.isAppVisible and starts a fresh process. open then starts the activity with
 * the extras SCFragment passes, and tearDown destroys it. The tree helpers find, texts and
 * findText search views depth-first in layout order, and asked scans the server's request log
 * under its lock. downloadCourseware drives a courseware download to completion while the test
 * itself creates the download service. The tests cover the catalogue, leave and its cancellation,
 * recycled rows, courseware, the all-lessons period picker and the calendar.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.activity.my.ActAddFeedBack;
import com.example.feng.xuehuiwang.myview.calendarview.MaterialCalendarView;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import apiserver.ApiServer;
import download.storage.MaterialDao;
import soldetra.activity.ReplayActivity;
import welbefen.activity.SpeedIjkMediaPlayActivity;

/** My course's page, opened from a row of the study centre's course list. */
@RunWith(RobolectricTestRunner.class)
public class NewActCourseMyDetailTest {
    /**
     * Fake API server shared with TestSupport; tests that edit its tables restore them afterwards.
     */
    private ApiServer server;
    /**
     * Kept for tearDown, which destroys the activity when one was opened.
     */
    private ActivityController<NewActCourseMyDetail> controller;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Restores the study tables before each test, undoing edits made by earlier tests.
        StudySeed.restore(server);
        TestSupport.logIn("1001");
        MyApp.isAppVisible = false;
        TestSupport.freshProcess();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Started as SCFragment starts it for a row of "my courses". */
    private NewActCourseMyDetail open(String courseId, String typeAlias, int teachType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActCourseMyDetail.class);
        // courseName carries the type alias. teachType is 1 for the recorded course 102 and 2 for
        // the live course 101 in these tests.
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", typeAlias);
        intent.putExtra("courseTeachType", teachType);
        controller = Robolectric.buildActivity(NewActCourseMyDetail.class, intent).setup();
        TestSupport.settle();
        return controller.get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view with this id under the view, in layout order. */
    private static View find(View view, int id) {
        // Pre-order search that returns the first match, or null when the subtree has none.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the TextViews with this id under the view, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // Collects matching texts from the whole subtree in pre-order; the view itself counts only
        // if it is a TextView.
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    @Test
    public void recordedCourseShowsItsCatalogueAndResumesTheLastLesson() {
        NewActCourseMyDetail activity = open("102", "职业资格", 1);
        assertEquals("继续学习", activity.goOnStudyButton.getText().toString());
        assertEquals("上次学到：第二章 发展心理学", activity.backUnitNameView.getText().toString());
        RecyclerView catalogue = activity.findViewById(R.id.video_expand_lv);
        // Two collapsed units; expanding the first adds its three lessons, giving five items, with
        // the third lesson at position 3.
        assertEquals(2, catalogue.getAdapter().getItemCount());

        click(catalogue.getChildAt(0));
        assertEquals(5, catalogue.getAdapter().getItemCount());
        assertEquals("第三章 社会心理学", ((TextView) catalogue.getChildAt(3).findViewById(R.id.msg_item_tv)).getText().toString());

        click(catalogue.getChildAt(3));
        Intent play = shadowOf(activity).getNextStartedActivity();
        // A lesson opens SpeedIjkMediaPlayActivity with its video id and type 100.
        assertEquals(SpeedIjkMediaPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid102-3", play.getStringExtra("videoId"));
        assertEquals(100, play.getIntExtra("type", 0));

        click(activity.goOnStudyButton);
        // The continue button plays vid102-2, the lesson named in 上次学到.
        assertEquals("vid102-2", shadowOf(activity).getNextStartedActivity().getStringExtra("videoId"));

        click(activity.findViewById(R.id.mycourse_tv_back));
        // The mycourse_tv_back view starts ActAddFeedBack.
        assertEquals(ActAddFeedBack.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveCourseTimetableTakesLeaveAndCancelsIt() {
        NewActCourseMyDetail activity = open("101", "职业资格", 2);
        RecyclerView timetable = activity.findViewById(R.id.live_rcy);
        // Three lessons; row 1 is t1014.
        assertEquals(3, timetable.getAdapter().getItemCount());
        View row = timetable.getChildAt(1);
        assertEquals("第4讲 培训与开发", ((TextView) row.findViewById(R.id.live_item_tv5)).getText().toString());

        click(row.findViewById(R.id.live_item_qingjia));
        TestSupport.settle();
        // Taking leave adds an absents row for t1014 and shows the cancel button on the same row.
        assertNotNull(server.find("absents", "timeTableId", "t1014"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.live_item_xiaojia).getVisibility());

        click(row.findViewById(R.id.live_item_xiaojia));
        TestSupport.settle();
        // Cancelling removes the row and brings the leave button back.
        assertNull(server.find("absents", "timeTableId", "t1014"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.live_item_qingjia).getVisibility());
    }

    @Test
    public void aLiveLessonScrolledBackIntoARecycledRowShowsItsOwnButtons() {
        try {
            // the live lesson, with leave still possible, heads a list of later lessons all on leave
            long now = server.nowMillis();
            // t1013 becomes the live lesson: it started 600000 ms (10 min) ago and ends in 3000000
            // ms (50 min).
            JsonObject live = server.find("timetables", "timeTableId", "t1013");
            live.addProperty("classStartTime", now - 600000L);
            live.addProperty("classEndTime", now + 3000000L);
            // Six copies of t1014 with ids t1091 to t1096 and days 1 to 6 lengthen the list, so
            // rows get recycled.
            for (int i = 1; i <= 6; i++) {
                JsonObject tt = server.find("timetables", "timeTableId", "t1014").deepCopy();
                tt.addProperty("timeTableId", "t109" + i);
                tt.addProperty("day", i);
                server.table("timetables").add(tt);
            }
            // Each lesson after t1013 gets a leave row copied from t1015's.
            for (String id : new String[]{"t1014", "t1091", "t1092", "t1093", "t1094", "t1095", "t1096"}) {
                JsonObject leave = server.find("absents", "timeTableId", "t1015").deepCopy();
                leave.addProperty("timeTableId", id);
                server.table("absents").add(leave);
            }
            NewActCourseMyDetail activity = open("101", "职业资格", 2);
            RecyclerView timetable = activity.findViewById(R.id.live_rcy);
            // scrolled to the end and back, the live lesson is bound into a row that showed a later one
            timetable.scrollBy(0, 5000);
            timetable.scrollBy(0, -5000);
            View row = timetable.getChildAt(0);
            assertEquals("第3讲 招聘与配置", ((TextView) row.findViewById(R.id.live_item_tv5)).getText().toString());
            assertEquals("进入直播", ((TextView) row.findViewById(R.id.live_item_zhibo)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.live_item_qingjia).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.live_item_xiaojia).getVisibility());
        } finally {
            // Restored here because this test adds rows to the timetables and absents tables.
            StudySeed.restore(server);
        }
    }

    /** Downloads the first lesson's courseware from its row; returns the row's button once it reads 查看资料. */
    private static TextView downloadCourseware(NewActCourseMyDetail activity) throws Exception {
        View row = ((RecyclerView) activity.findViewById(R.id.live_rcy)).getChildAt(0);
        // Expanding the row reveals its bottom part, which holds the courseware button.
        click(row.findViewById(R.id.live_item_expand));
        TextView courseware = row.findViewById(R.id.live_item_down_ziliao);
        assertEquals(View.VISIBLE, row.findViewById(R.id.live_item_bottom).getVisibility());
        long t = SystemClock.uptimeMillis();
        // The button gets a raw ACTION_UP at (1,1), with down time and event time both now.
        courseware.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's network is mobile data: 当前非WiFi状态下，确定要下载吗？
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms the dialog, whose positive button is found by its text 确定.
        click(findText(confirm.getWindow().getDecorView(), "确定", false));
        // Polls up to 300 times with 10 ms real sleeps (about 3 s), idling the looper, until the
        // button reads 查看资料; the toast assertion fails if it never does.
        for (int i = 0; i < 300 && !"查看资料".contentEquals(courseware.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The button is looked up again from row 0 of the list after the download completes.
        return ((RecyclerView) activity.findViewById(R.id.live_rcy)).getChildAt(0).findViewById(R.id.live_item_down_ziliao);
    }

    @Test
    public void livesCoursewareDownloadsThenOpens() throws Exception {
        // the host's part: the download service MyApp starts
        ServiceController<DownLoadServiceMaterial> service = Robolectric.buildService(DownLoadServiceMaterial.class).create();
        try {
            NewActCourseMyDetail activity = open("101", "职业资格", 2);
            click(downloadCourseware(activity));
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // The downloaded courseware opens as a PDF view intent.
            assertEquals("application/pdf", open.getType());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aRowRecycledForALessonWithoutCoursewareOpensNoOtherFile() throws Exception {
        ServiceController<DownLoadServiceMaterial> service = Robolectric.buildService(DownLoadServiceMaterial.class).create();
        try {
            NewActCourseMyDetail activity = open("101", "职业资格", 2);
            TextView courseware = downloadCourseware(activity);
            RecyclerView timetable = activity.findViewById(R.id.live_rcy);
            RecyclerView.ViewHolder holder = timetable.getChildViewHolder(timetable.getChildAt(0));
            // the row of the downloaded courseware now shows the next lesson, which has none
            timetable.getAdapter().bindViewHolder(holder, 1);
            assertEquals("暂无课件", courseware.getText().toString());
            click(courseware);
            // Tapping it starts no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void coursewareWhoseFileIsGoneOffersItsDownloadAgain() throws Exception {
        ServiceController<DownLoadServiceMaterial> service = Robolectric.buildService(DownLoadServiceMaterial.class).create();
        try {
            NewActCourseMyDetail activity = open("101", "职业资格", 2);
            TextView courseware = downloadCourseware(activity);
            // Deletes the file recorded for material m1 before tapping the button.
            assertTrue(new File(MaterialDao.getInstance(activity).getMaterial("m1").getMaterialLocalPath()).delete());
            click(courseware);
            assertEquals("文件已删除，请重新下载", ShadowToast.getTextOfLatestToast());
            // The tap removes m1 from MaterialDao and resets the row's button to 下载课件.
            assertNull(MaterialDao.getInstance(activity).getMaterial("m1"));
            View row = ((RecyclerView) activity.findViewById(R.id.live_rcy)).getChildAt(0);
            assertEquals("下载课件", ((TextView) row.findViewById(R.id.live_item_down_ziliao)).getText().toString());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void allLessonsSwitchPeriodAndShowReplays() {
        NewActCourseMyDetail activity = open("101", "职业资格", 2);
        ((XTabLayout) activity.findViewById(R.id.mycourse_myDetail_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("202503期", ((TextView) activity.findViewById(R.id.live_video_qici)).getText().toString());
        assertEquals("第1轮", ((TextView) activity.findViewById(R.id.live_video_lunci)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_detail_livevideo_goon).getVisibility());
        assertEquals("继续上次学习的第1讲 人力资源规划",
                ((TextView) activity.findViewById(R.id.course_detail_livevideo_goonst)).getText().toString());

        RecyclerView units = activity.findViewById(R.id.live_video_exLv);
        // Two units; expanding the first gives four items, and its lessons show an absence mark
        // and three lesson titles.
        assertEquals(2, units.getAdapter().getItemCount());
        click(units.getChildAt(0));
        TestSupport.settle();
        View lessons = activity.findViewById(R.id.live_video_exLv);
        assertEquals(4, units.getAdapter().getItemCount());
        assertTrue(texts(lessons, R.id.video_children_noattend).contains("未出勤"));
        assertEquals(3, texts(lessons, R.id.msg_item_tv).size());

        // 回看1 of the first lesson plays that replay
        ListView replays = (ListView) find(lessons, R.id.message_lv);
        replays.performItemClick(replays.getChildAt(0), 0, 0);
        TestSupport.settle();
        Intent replay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());

        // Index 0 of the period picker and index 1 of the round picker make the app ask
        // studentSchedule with examtimeId=e101a and loopNum=2, and the labels change to 202409期
        // and 第2轮.
        click(activity.findViewById(R.id.live_video_changekaoqi));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        ((NumberPicker) content.findViewById(R.id.np_kaoqi)).setValue(0);
        ((NumberPicker) content.findViewById(R.id.np_lunci)).setValue(1);
        click(content.findViewById(R.id.bt_ok));
        TestSupport.settle();
        assertTrue(asked("study/studentSchedule", "examtimeId=e101a,", "loopNum=2,"));
        assertEquals("202409期", ((TextView) activity.findViewById(R.id.live_video_qici)).getText().toString());
        assertEquals("第2轮", ((TextView) activity.findViewById(R.id.live_video_lunci)).getText().toString());
        // That period and round have one unit.
        assertEquals(1, units.getAdapter().getItemCount());

        click(activity.findViewById(R.id.course_detail_livevideo_delete));
        // Deleting the continue banner hides it.
        assertEquals(View.GONE, activity.findViewById(R.id.course_detail_livevideo_goon).getVisibility());
    }

    @Test
    public void calendarListsTheLessonsOfAChosenDay() {
        NewActCourseMyDetail activity = open("101", "职业资格", 2);
        click(activity.findViewById(R.id.iv_rili));
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.calendarView);

        // lesson t1014 is a week ahead; the calendar opens on tomorrow's month
        Calendar lesson = Calendar.getInstance();
        lesson.add(Calendar.DAY_OF_MONTH, 7);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (lesson.get(Calendar.MONTH) != tomorrow.get(Calendar.MONTH)) {
            click(findText(calendar, "下月", false));
        }
        // Only an enabled cell matches, so a disabled cell showing the same number is skipped.
        click(findText(calendar, String.valueOf(lesson.get(Calendar.DAY_OF_MONTH)), true));
        TestSupport.settle();
        RecyclerView day = dialog.findViewById(R.id.live_rcy);
        // That day lists one lesson, t1014.
        assertEquals(1, day.getAdapter().getItemCount());
        assertEquals("第4讲 培训与开发", ((TextView) day.getChildAt(0).findViewById(R.id.live_item_tv5)).getText().toString());
    }

    @Test
    public void periodPickerOpensWhenNoPeriodIsCurrent() {
        // Removing examtimeId from 1001's enrolment in course 101 leaves no period current.
        for (JsonObject enrol : server.where("studentCourses", "stuId", "1001")) {
            if ("101".equals(ApiServer.s(enrol, "courseId"))) {
                enrol.remove("examtimeId");
            }
        }
        NewActCourseMyDetail activity = open("101", "职业资格", 2);
        ((XTabLayout) activity.findViewById(R.id.mycourse_myDetail_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.live_video_changekaoqi));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) content.findViewById(R.id.np_kaoqi)).setValue(0);
        click(content.findViewById(R.id.bt_ok));
        TestSupport.settle();
        // With the round picker untouched, the request carries loopNum=1, and the type label reads
        // 往  期.
        assertTrue(asked("study/studentSchedule", "examtimeId=e101a,", "loopNum=1,"));
        assertEquals("202409期", ((TextView) activity.findViewById(R.id.live_video_qici)).getText().toString());
        assertEquals("往  期", ((TextView) activity.findViewById(R.id.live_video_type)).getText().toString());
    }

    @Test
    public void lessonDaysAnsweredAfterASecondAreStillMarked() throws Exception {
        NewActCourseMyDetail activity = open("101", "职业资格", 2);
        Calendar lesson = Calendar.getInstance();
        lesson.add(Calendar.DAY_OF_MONTH, 7);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        MaterialCalendarView calendar;
        // The server logs each request before it answers: holding the log keeps the lesson days' answers back.
        synchronized (server.log) {
            click(activity.findViewById(R.id.iv_rili));
            calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
            if (lesson.get(Calendar.MONTH) != tomorrow.get(Calendar.MONTH)) {
                click(findText(calendar, "下月", false));
            }
            // 1500 ms of real time pass with the log lock held; releasing it lets the held answers
            // through before settle.
            Thread.sleep(1500);
        }
        TestSupport.settle();
        View day = findText(calendar, String.valueOf(lesson.get(Calendar.DAY_OF_MONTH)), true);
        // The day cell's dotColor is read by reflection and polled up to 100 times, 20 ms apart,
        // until it is set.
        Field dot = day.getClass().getDeclaredField("dotColor");
        dot.setAccessible(true);
        for (int i = 0; i < 100 && dot.get(day) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A lesson day is marked in red.
        assertEquals(Color.RED, dot.get(day));
    }

    /** Whether the app asked the server for the path with these params. */
    private boolean asked(String path, String... params) {
        // The same lock the server takes to log, so the list does not change during the scan.
        synchronized (server.log) {
            for (String line : server.log) {
                // A line matches only if it contains the path and every param; the trailing commas
                // keep loopNum=1 from matching loopNum=12.
                boolean all = line.contains(path);
                for (String param : params) {
                    all &= line.contains(param);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The (enabled, when asked) TextView showing this text. */
    private static View findText(View view, String text, boolean enabled) {
        // Pre-order search for the first TextView whose text is exactly this string; when enabled
        // is true, a disabled view is passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && (!enabled || view.isEnabled())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, enabled);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
