/*
 * Drives ActAttendanceRecord under Robolectric against the in-process ApiServer, with student 1001
 * logged in and the study tables reseeded before each test. Each test calls open with an
 * onlineType, then reads the rows of the RecyclerView. Some tests also click rows or pick popup
 * items to switch course or sort order. Rows that watched inserts into studyRecords are tracked in
 * added, so tearDown can remove exactly those rows once the activity has been destroyed.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.model.AppStudentCourseVo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import welbefen.activity.SpeedIjkMediaPlayActivity;

/** Leave, absence and study records, opened from the study centre's counts. */
@RunWith(RobolectricTestRunner.class)
public class ActAttendanceRecordTest {
    /**
     * The server the app talks to, so rows added to its tables here are what the screen loads.
     */
    private ApiServer server;
    /**
     * Kept so tearDown can drive the activity to destroy; stays null when a test never opens the
     * screen.
     */
    private ActivityController<ActAttendanceRecord> controller;
    /**
     * Rows this test added to studyRecords. The server outlives a single test, so leaving these
     * rows would change the counts later tests expect.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The tables are reseeded first, so each test starts from the seeded counts whichever test
        // ran before it.
        StudySeed.restore(server);
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is ended before the added rows are removed, so it is never left open
            // across tests.
            controller.pause().stop().destroy();
        }
        // Removes only this test's rows; the seeded rows are reset by StudySeed in the next setUp.
        for (JsonObject row : added) {
            server.table("studyRecords").remove(row);
        }
    }

    /** Started as SCFragment starts it for 请假 (1), 旷课 (2) or 学习记录 (3). */
    private ActAttendanceRecord open(int onlineType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActAttendanceRecord.class);
        // An empty course list is passed, yet the course names asserted below still appear, so
        // those names do not come from this extra.
        intent.putExtra("courselist", new ArrayList<AppStudentCourseVo>());
        intent.putExtra("onlineType", onlineType);
        // setup() takes the activity through create, start and resume; settle runs before
        // returning so callers can read the rows at once.
        controller = Robolectric.buildActivity(ActAttendanceRecord.class, intent).setup();
        TestSupport.settle();
        return controller.get();
    }

    /** A study record of replay r1012 of course 101, days ago at the time. */
    private void watched(int day, String time, String recordId) {
        JsonObject row = new JsonObject();
        row.addProperty("stuId", "1001");
        row.addProperty("courseId", "101");
        row.addProperty("timeTableId", "t1012");
        row.addProperty("recordId", recordId);
        row.addProperty("lastPlayerTime", 60);
        row.addProperty("studyStatus", 1);
        // day is relative, e.g. -5 is five days back; time orders records within that day.
        row.addProperty("day", day);
        row.addProperty("time", time);
        // The row goes to both the server table and added, so tearDown can undo it.
        server.table("studyRecords").add(row);
        added.add(row);
    }

    private static void click(View view) {
        // performClick runs the listener synchronously; idling the main looper then runs whatever
        // the listener posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void choose(int position) {
        // Takes the most recently shown popup, so choose must directly follow the click that
        // opened the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.pop_lv);
        // The position also serves as the row id. The child must already be laid out, so position
        // must be one of the visible rows.
        list.performItemClick(list.getChildAt(position), position, position);
        TestSupport.settle();
    }

    @Test
    public void studyRecordsOfACourseSwitchCourseAndOrderAndReplay() {
        // onlineType 3 is the study-record mode, titled 学习记录.
        ActAttendanceRecord activity = open(3);
        assertEquals("学习记录", ((TextView) activity.findViewById(R.id.tv_recordtitle)).getText().toString());
        assertEquals("职业资格 (人力资源管理师三级精讲班)", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
        RecyclerView records = activity.findViewById(R.id.rcy_attend_record);
        assertEquals(2, records.getAdapter().getItemCount());
        View first = records.getChildAt(0);
        assertEquals("第1讲 人力资源规划", text(first, R.id.attend_item_tv_studyname));
        assertEquals("观看至", text(first, R.id.attend_item_tv_type));
        assertEquals("25:00", text(first, R.id.attend_item_tv_studyat));
        assertEquals("已学完", text(records.getChildAt(1), R.id.attend_item_tv_type));

        // Index 1 in the course popup is the second course, 心理咨询师基础班, whose records then replace
        // those of course 101.
        click(activity.findViewById(R.id.ll_selectcourse));
        choose(1);
        assertEquals("职业资格 (心理咨询师基础班)", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("第二章 发展心理学", text(records.getChildAt(0), R.id.attend_item_tv_studyname));

        click(activity.findViewById(R.id.ll_select_order_type));
        // The order popup's second entry, 最早在前, sorts earliest first, which moves 第一章 to the top.
        choose(1);
        assertEquals("最早在前", ((TextView) activity.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("第一章 心理学基础", text(records.getChildAt(0), R.id.attend_item_tv_studyname));

        // the unfinished lesson plays again from where it stopped
        click(records.getChildAt(1).findViewById(R.id.item_attend));
        // getNextStartedActivity pops the intent that the click just started.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeedIjkMediaPlayActivity.class.getName(), play.getComponent().getClassName());
        // After the reorder, row 1 is the unfinished lesson of course 102, so playback resumes at
        // 300 rather than starting over.
        assertEquals("vid102-2", play.getStringExtra("videoId"));
        assertEquals(300, play.getIntExtra("lastPlayerTime", 0));
    }

    @Test
    public void recordsOfOneMonthShareAStickyHeader() {
        // Adds a third record on the same day as one seeded record, but earlier in that day.
        watched(-5, "08:00", "r1012");
        ActAttendanceRecord activity = open(3);
        RecyclerView records = activity.findViewById(R.id.rcy_attend_record);
        RecyclerView.LayoutManager lm = records.getLayoutManager();
        // days -5 (21:00 and 08:00) fall in one month, day -45 in an earlier one
        assertEquals(3, records.getAdapter().getItemCount());
        // A sticky header shows as top decoration: it has nonzero height on the first row of each
        // month and zero height on later rows of the same month.
        assertTrue(lm.getTopDecorationHeight(records.getChildAt(0)) > 0);
        assertEquals(0, lm.getTopDecorationHeight(records.getChildAt(1)));
        assertTrue(lm.getTopDecorationHeight(records.getChildAt(2)) > 0);
        // A row that continues its month also hides its studylastday text.
        assertEquals(View.GONE, records.getChildAt(1).findViewById(R.id.attend_item_tv_studylastday).getVisibility());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() {
        for (int i = 0; i < 25; i++) {
            // Each time is unique: the hour is i/4 and the minute is i%4*15. For example i=5 gives
            // 01:15 and i=24 gives 06:00, so the sort order is fixed.
            watched(-1, String.format("%02d:%02d", i / 4, i % 4 * 15), "r1012b");
        }
        ActAttendanceRecord activity = open(3);
        RecyclerView records = activity.findViewById(R.id.rcy_attend_record);
        // The first page holds 20 of the 27 records, which are the 25 added here plus the 2 seeded
        // ones.
        assertEquals(20, records.getAdapter().getItemCount());
        // Scrolls to the last loaded row so the pull-up happens at the end of the list.
        records.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(activity.findViewById(R.id.mrl_attend));
        TestSupport.settle();
        // The next page brings the remaining 7 records, for a total of 27.
        assertEquals(27, records.getAdapter().getItemCount());
    }

    @Test
    public void leaveRecordsListTheLessonsOnLeave() {
        // onlineType 1 is the leave mode, titled 请假记录.
        ActAttendanceRecord activity = open(1);
        assertEquals("请假记录", ((TextView) activity.findViewById(R.id.tv_recordtitle)).getText().toString());
        View row = ((RecyclerView) activity.findViewById(R.id.rcy_attend_record)).getChildAt(0);
        assertEquals("第5讲 绩效管理", text(row, R.id.attend_item_tv_studyname));
        assertEquals(View.VISIBLE, row.findViewById(R.id.attend_item_qingjia).getVisibility());
    }

    /** A finger dragged up from the bottom of the list. */
    private static void pullUp(View layout) {
        // Every event shares downTime t, as MotionEvent requires within one gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 40 px higher every 10 ms, then release at 120 ms: the finger travels 400 px
        // up from 20 px above the bottom edge.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Idles so any load posted by the release runs before the caller settles.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
