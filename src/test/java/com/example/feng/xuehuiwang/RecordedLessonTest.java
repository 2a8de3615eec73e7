/*
 * Drives the recorded-lesson player SpeedIjkMediaPlayActivity under Robolectric against the test
 * ApiServer, once for each way it is opened: a section of the catalogue, a timetable lesson
 * resolved through LiveCourseHelper, and a downloaded file. Each test builds the launch intent,
 * opens the activity with open(), moves the main looper's clock with wait() so timed progress
 * reports run, then checks the study records the server stored and the positions kept in
 * DownloadDatabase. controller is shared with tearDown, which destroys whatever activity the test
 * left, so a test that pauses to force a report resumes before it ends.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.base.PlayCallback;
import com.example.feng.xuehuiwang.model.CourseCatalog;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.FileXorGuard;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import startup.DownloadDatabase;
import welbefen.activity.SpeedIjkMediaPlayActivity;

/** Recorded lessons: the catalogue, the timetable and the downloads list. */
@RunWith(RobolectricTestRunner.class)
public class RecordedLessonTest {
    /**
     * The server fixture from TestSupport; studyRecord and the request-log check read what the
     * player sent to it.
     */
    private ApiServer server;
    private ActivityController<SpeedIjkMediaPlayActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.freshProcess();
        TestSupport.logIn("1001");
        // Initialised after the fresh process so the position assertions read this test's writes
        // only.
        DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume; settling afterwards lets work
     * started there finish before any assertion.
     */
    private SpeedIjkMediaPlayActivity open(Intent intent) {
        controller = Robolectric.buildActivity(SpeedIjkMediaPlayActivity.class, intent).setup();
        TestSupport.settle();
        return controller.get();
    }

    private static String text(SpeedIjkMediaPlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    /**
     * idleFor moves the main looper's clock forward, so delayed tasks due within that span run
     * without real waiting; wait(60), for example, reaches the first timed report.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        TestSupport.settle();
    }

    /**
     * Returns the first record of student 1001 whose field equals value, or null, so a missing
     * report fails at the following .get.
     */
    private JsonObject studyRecord(String field, String value) {
        for (JsonObject r : server.where("studyRecords", "stuId", "1001")) {
            if (value.equals(ApiServer.s(r, field))) {
                return r;
            }
        }
        return null;
    }

    /** 第二章 of 基础篇 in course 102, as Videofragment starts it (type 100, the section's lessons). */
    @Test
    public void catalogueLessonResumesAtItsSpeedReportsAndGoesOnToTheNext() {
        ArrayList<CourseCatalog> section = new ArrayList<>();
        for (JsonElement c : server.find("catalogGroups", "catalogId", "cg102-1").getAsJsonArray("catalogList")) {
            section.add(new Gson().fromJson(c, CourseCatalog.class));
        }
        // The second lesson of the section; its 300 s last time is expected to show as 05:00.
        CourseCatalog chosen = section.get(1);
        chosen.setLastPlayerTime(300);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 100);
        bundle.putSerializable("datas", section);
        bundle.putString("videoId", chosen.getThirdVideoId());
        bundle.putString("courseId", "102");
        bundle.putString("titleName", chosen.getCatalogName());
        bundle.putSerializable("courseCatalog", chosen);
        SpeedIjkMediaPlayActivity player = open(new Intent(RuntimeEnvironment.getApplication(),
                SpeedIjkMediaPlayActivity.class).putExtras(bundle));
        assertEquals("第二章 发展心理学", text(player, R.id.ijk_title));
        assertEquals("05:00", text(player, R.id.ijk_current));

        click(player.findViewById(R.id.ijk_speed));
        assertEquals("1.25X", text(player, R.id.ijk_speed));
        // the first report comes after a minute
        wait(60);
        // 300 s resumed plus 60 s × 1.25 gives 375; the ints are compared as doubles with a delta
        // of 1 to absorb a second of rounding.
        assertEquals(375, studyRecord("catalogId", "c102-2").get("lastPlayerTime").getAsInt(), 1);

        click(player.findViewById(R.id.ijk_next));
        assertEquals("第三章 社会心理学", text(player, R.id.ijk_title));
        assertEquals(View.GONE, player.findViewById(R.id.ijk_next).getVisibility());
        // The lesson just left keeps its position locally in milliseconds, so dividing by 1000
        // gives the same 375 s.
        assertEquals(375, DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoPosition("vid102-2")[0] / 1000, 1);
        // the chosen speed stays: 8 s give 10 s of the next lesson
        wait(8);
        // The record is read right after the pause, so the test relies on pausing to send the
        // report instead of waiting for the next timed one.
        controller.pause();
        TestSupport.settle();
        assertEquals(10, studyRecord("catalogId", "c102-3").get("lastPlayerTime").getAsInt(), 1);
        // Resumed so tearDown's pause().stop().destroy() starts from a resumed activity.
        controller.resume();
    }

    /** A recorded lesson of the timetable (LiveVideofragment, recordType 2) whose record came without its class unit. */
    @Test
    public void timetableLessonIsLookedUpAndReportsItsProgress() {
        // A one-element array lets the anonymous callback hand the intent back to the test.
        final Intent[] ready = new Intent[1];
        LiveCourseHelper.getInstance().playRecordedVideo(0, "101", null, "第2讲 工作分析", "t1012", null,
                new PlayCallback() {
                    @Override
                    public void onLaunchFail(String failmsg) {
                    }

                    @Override
                    public void onIntentReady(Intent intent) {
                        ready[0] = intent;
                    }
                });
        TestSupport.settle();
        // The call passes nulls, yet the intent is expected to carry the video and class-unit ids
        // looked up for t1012.
        assertEquals("video1012", ready[0].getStringExtra("videoId"));
        assertEquals("cu1012b", ready[0].getStringExtra("classUnitId"));
        assertEquals(99, ready[0].getIntExtra("type", 0));

        open(ready[0]);
        wait(30);
        controller.pause();
        TestSupport.settle();
        // 30 s at normal speed, so the record holds exactly 30.
        assertEquals(30, studyRecord("recordId", "r1012b").get("lastPlayerTime").getAsInt());
        // Course-level play data is keyed by course id and kept in milliseconds.
        assertEquals(30, DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).getCoursePlayData("101").getPosition() / 1000);
        controller.resume();
    }

    /** A downloaded video, as the downloads list (DownloadedFragment) opens it: played unprotected, protected again. */
    @Test
    public void downloadedVideoIsUnprotectedOnlyWhilePlaying() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File video = FileUtils.getCategoryFile(app, 1, "vid102-1.mp4");
        video.getParentFile().mkdirs();
        String content = "第一章 心理学基础 的离线视频数据";
        Files.write(video.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Puts the file into FileXorGuard's protected form before the player opens it, so the
        // plaintext check after open shows the player undid it.
        FileXorGuard.getInstance().xorPath(video.getAbsolutePath());
        Intent intent = new Intent(app, SpeedIjkMediaPlayActivity.class).putExtra("videoId", "vid102-1")
                .putExtra("isLocalPlay", true).putExtra("titleName", (Serializable) "第一章 心理学基础");
        open(intent);
        assertEquals(content, new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));

        wait(20);
        controller.pause();
        // After the pause the bytes are expected to differ from the plaintext again.
        assertFalse(content.equals(new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8)));
        assertEquals(20, DownloadDatabase.getInstance(app).getVideoPosition("vid102-1")[0] / 1000);
        // A local play must send no recordStudy request naming this video; the log holds every
        // request the server saw.
        for (String request : server.log) {
            assertFalse(request.contains("recordStudy") && request.contains("vid102-1"));
        }
        controller.resume();
    }
}
