/*
 * Exercises live-replay package downloads under Robolectric. Each test starts a fresh process
 * logged in as 1001 with DownloadDatabase initialised, then either queues cc1010 through the
 * download icon of a LiveRecordAdapter row or writes half a package plus a stored DownloadInfo to
 * recreate a paused task. PilotActivity is reached through ActDownloadType, after which the
 * DownloadService it starts is run. Results are read back through the task status in
 * DownloadDatabase, the livedownloadinfo table, files under the video folder, and the status text
 * of PilotActivity's first row, which is also driven with synthetic touches.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.activity.activity.my.ActDownloadType;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.model.TimetableLiveRecordVo;
import com.example.feng.xuehuiwang.utils.FileXorGuard;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.adapter2.LiveRecordAdapter;
import download.DownloadInfo;
import download.storage.DatabaseHelper;
import privefen.PilotActivity;
import privefen.util.DownloadService;
import soldetra.activity.ReplayActivity;
import startup.DownloadDatabase;

/** Live-replay packages: queued, downloaded, unpacked, protected, listed, resumed, failed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadReplayTest {
    /** roomId + liveId + ".ccr", as LiveRecordAdapter keys the task of cc1010 */
    private static final String ID = "room1010live1010.ccr";
    private ApiServer server;
    private PilotActivity pilot;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.freshProcess();
        TestSupport.logIn("1001");
        // as MainActivity1 does at start
        DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    private static File videoDir() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir("xuehuiwang"), "video");
    }

    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The replay row of a schedule child in LiveVideofragment (ScheduleExpandableAdapter's LiveRecordAdapter). */
    private View replayRow(String ccRecordId) {
        // A deep copy, so the properties added below do not change the row the server keeps.
        JsonObject record = server.find("liveRecords", "ccRecordId", ccRecordId).deepCopy();
        JsonObject timetable = server.find("timetables", "timeTableId", ApiServer.s(record, "timeTableId"));
        // Copies timetable fields under the names TimetableLiveRecordVo is filled from; note
        // "timetableId" here against "timeTableId" in the server data.
        record.addProperty("timetableId", ApiServer.s(timetable, "timeTableId"));
        record.addProperty("timeTableName", ApiServer.s(timetable, "timeTableName"));
        record.addProperty("liveRoomId", ApiServer.s(timetable, "liveRoomId"));
        // Sixty days before now: 60 × 86400000 is 5184000000 ms, beyond int range, hence the long
        // literal.
        record.addProperty("startTime", System.currentTimeMillis() - 60L * 86400000L);
        TimetableLiveRecordVo vo = new Gson().fromJson(record, TimetableLiveRecordVo.class);
        LiveRecordAdapter adapter = new LiveRecordAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(vo), "101");
        // getView without a view to recycle, so the returned row carries the click handlers under
        // test.
        return adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    /** 我的 -> 我的下载 -> 直播回放下载, then the host runs the service PilotActivity starts. */
    private void openPilot() {
        Activity type = Robolectric.buildActivity(ActDownloadType.class,
                new Intent(RuntimeEnvironment.getApplication(), ActDownloadType.class)).setup().get();
        type.findViewById(R.id.my_download_livereplay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(PilotActivity.class.getName(), next.getComponent().getClassName());
        pilot = Robolectric.buildActivity(PilotActivity.class, next).setup().get();
        // Run after PilotActivity is set up, because the activity is what starts the service.
        Downloads.runStartedService(DownloadService.class);
    }

    private View pilotRow() {
        RecyclerView list = pilot.findViewById(R.id.id_download_list);
        // Exact 1080×1920 specs and a layout make the RecyclerView bind its first row; each call
        // rebinds, so status text reflects the latest state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private String pilotStatus() {
        return ((TextView) pilotRow().findViewById(R.id.live_download_status)).getText().toString();
    }

    /** A finger on the first row, lifted after holdMillis. */
    private void touchRow(long holdMillis) {
        RecyclerView list = pilot.findViewById(R.id.id_download_list);
        View row = pilotRow();
        // Touches 10 px inside the row's top-left corner, so the list's hit test lands on that
        // row.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMillis > 0) {
            // Advances the main looper's clock; holding 1500 ms lets the long-press timeout fire,
            // while 0 gives a plain tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click or menu work posted on the up event before the test looks for its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int status() {
        download.DownloadTask task = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).getLiveTask(ID);
        // -1 when the database holds no task for ID, which is how deletion shows up here.
        return task == null ? -1 : task.getStatus();
    }

    private static Integer storedStatus() {
        try (Cursor c = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT status FROM livedownloadinfo WHERE downloadId = ?", new String[]{ID})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    @Test
    public void replayPackageIsDownloadedUnpackedProtectedAndPlayedLocally() throws Exception {
        replayRow("cc1010").findViewById(R.id.iv_download_video).performClick();
        TestSupport.settle();
        openPilot();
        // 16 is the status this file waits for as "package ready".
        Downloads.waitFor("package ready", () -> status() == 16);

        byte[] zip = served(server.fileUrl("replay/cc1010.ccr"));
        // The .ccr package itself is kept, byte-equal to the served one.
        assertArrayEquals(zip, Files.readAllBytes(new File(videoDir(), ID).toPath()));
        assertEquals(Integer.valueOf(16), storedStatus());
        // unpacked beside it, each file's head scrambled with the device key
        File dir = new File(videoDir(), "room1010live1010");
        String video = "第1讲 人力资源规划总复习 回看的离线视频数据";
        File videoFile = new File(dir, "video.mp4");
        // The unpacked video no longer reads as the plain text, showing its head was altered.
        assertFalse(video.equals(new String(Files.readAllBytes(videoFile.toPath()), StandardCharsets.UTF_8)));
        Downloads.waitFor("the list shows it", () -> pilotStatus().equals("已下载，点击播放"));

        touchRow(0);
        Intent play = shadowOf(pilot).getNextStartedActivity();
        assertEquals(ReplayActivity.class.getName(), play.getComponent().getClassName());
        PlayModel model = (PlayModel) play.getSerializableExtra("PlayModel");
        assertTrue(model.isLocalplay());
        assertEquals(ID, model.getDownloadId());
        assertEquals("第1讲 人力资源规划总复习回看1", model.getTimeTableName());
        // the player undoes the protection on the same folder before it plays
        assertTrue(FileXorGuard.getInstance().xorPath(dir.getAbsolutePath()));
        assertEquals(video, new String(Files.readAllBytes(videoFile.toPath()), StandardCharsets.UTF_8));
    }

    /** A package stored as paused after half of it, as LiveRecordAdapter had queued it. */
    private void pausedHalfway(String url, byte[] whole) throws Exception {
        File part = new File(videoDir(), ID);
        part.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(part)) {
            // Integer half: for a 10001-byte package 5000 bytes are written and start is 5000.
            out.write(whole, 0, whole.length / 2);
        }
        DownloadInfo info = new DownloadInfo();
        info.setDownloadUrl(url).setFileName("第1讲 人力资源规划总复习回看1").setStart(whole.length / 2)
                .setEnd(whole.length).setStatus(300);
        info.setDownloadId(ID);
        info.setCreateTime(new Date());
        info.setVideoStartTime(new Date());
        info.setStuId("1001");
        info.setCourseId("101");
        DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).insertLiveDownloadInfo(info);
        // the app starts again and reads its tasks
        DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    @Test
    public void pausedPackageResumesWithRangeWhenTapped() throws Exception {
        String url = server.fileUrl("replay/cc1010.ccr");
        byte[] zip = served(url);
        pausedHalfway(url, zip);
        openPilot();
        Downloads.waitFor("list", () -> pilotStatus().equals("已暂停，点击继续"));

        // A tap on a paused row resumes it.
        touchRow(0);
        Downloads.waitFor("package ready", () -> status() == 16);
        // the first half kept, the rest asked for from there on
        assertArrayEquals(zip, Files.readAllBytes(new File(videoDir(), ID).toPath()));
    }

    @Test
    public void unreachablePackageEndsInErrorOfferingRetry() throws Exception {
        // Port 1 on loopback cannot be connected to, so resuming fails.
        String url = "http://127.0.0.1:1/files/replay/cc1010.ccr";
        pausedHalfway(url, served(server.fileUrl("replay/cc1010.ccr")));
        openPilot();
        Downloads.waitFor("list", () -> pilotStatus().equals("已暂停，点击继续"));

        touchRow(0);
        // 500 is the status this test waits for as the download error, before the row text
        // changes.
        Downloads.waitFor("error", () -> status() == 500);
        Downloads.waitFor("the list shows it", () -> pilotStatus().equals("下载出错，点击重试"));
    }

    @Test
    public void longPressDeleteRemovesTheTaskRowAndFiles() throws Exception {
        replayRow("cc1010").findViewById(R.id.iv_download_video).performClick();
        TestSupport.settle();
        openPilot();
        Downloads.waitFor("package ready", () -> status() == 16);

        // Held for 1500 ms, so the long press opens the row's popup menu instead of playing.
        touchRow(1500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File(videoDir(), "room1010live1010");
        // Waits for both the unpacked folder and the .ccr package to disappear.
        Downloads.waitFor("files deleted", () -> !dir.exists() && !new File(videoDir(), ID).exists());
        assertEquals(-1, status());
        // The task is gone from memory and from the table, and the empty list shows the no-data
        // image.
        assertNull(storedStatus());
        assertEquals(View.VISIBLE, pilot.findViewById(R.id.iv_nodata).getVisibility());
    }
}
