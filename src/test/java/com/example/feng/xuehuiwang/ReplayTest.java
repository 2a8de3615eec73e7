/*
 * Tests online replays opened from the study centre and the course pages. launch calls
 * LiveCourseHelper with a PlayCallback and returns the intent it hands back; when it hands none
 * back, it returns null and records the failure message. play then builds ReplayActivity on that
 * intent and fires its texture listener by hand. tearDown pauses, stops and destroys whatever
 * controller is left, so tests that pause the activity resume it at the end, and a test that
 * destroys it itself clears the field. The tests cover resuming and progress reporting, one
 * teacher evaluation per lesson, saving and changing a note, free-audit access, a template without
 * a document, network loss, buffering, and leaving during a pending request.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.base.PlayCallback;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import soldetra.activity.ReplayActivity;
import startup.DownloadDatabase;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Replays from the study centre and the course pages: play, progress, evaluation, note. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {
    /**
     * Fake API server whose tables the assertions read.
     */
    private ApiServer server;
    /**
     * The replay currently open; play overwrites it, and tearDown destroys it if it is not null.
     */
    private ActivityController<ReplayActivity> controller;
    /**
     * Messages from onLaunchFail, collected across every launch within one test.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** What LiveCourseHelper hands back to its caller after the replay login. */
    private Intent launch(PlayModel model, boolean oneToThree) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        final Intent[] ready = new Intent[1];
        PlayCallback cb = new PlayCallback() {
            @Override
            public void onLaunchFail(String failmsg) {
                failures.add(failmsg);
            }

            @Override
            public void onIntentReady(Intent intent) {
                ready[0] = intent;
            }
        };
        // oneToThree selects playLiveOneToThree (study-centre replays); otherwise
        // playLiveThreeToThree (course-page replays).
        if (oneToThree) {
            LiveCourseHelper.getInstance().playLiveOneToThree(model, cb);
        } else {
            LiveCourseHelper.getInstance().playLiveThreeToThree(model, cb);
        }
        // After settle, the array holds the intent, or stays null if onIntentReady was never
        // called.
        TestSupport.settle();
        return ready[0];
    }

    /** Replay 1 of 第1讲 人力资源规划, as LiveVideofragment builds it for a recordType 1 row. */
    private Intent studyCentreReplay() {
        // Only what the study-centre row supplies is set; the first test checks that the returned
        // model also carries ccRecordId cc1011 and room room1011.
        PlayModel model = new PlayModel();
        model.setLastPlayerTime(1500);
        model.setCourseId("101");
        model.setTimeTableId("t1011");
        model.setLiveId("live1011");
        // Also sets a resume point of 1500 s and type 4.
        model.setType(4);
        model.setTimeTableName("第1讲 人力资源规划");
        return launch(model, true);
    }

    /** Opens the replay and lets its surface come, as the window gives one. */
    private ReplayActivity play(Intent intent) {
        // Stored in the field so tearDown can destroy it.
        controller = Robolectric.buildActivity(ReplayActivity.class, intent).setup();
        ReplayActivity replay = controller.get();
        TextureView texture = replay.findViewById(R.id.textureview_pc_live_play);
        // There is no real window surface here, so the listener gets a 320x180 SurfaceTexture by
        // hand before settle.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        TestSupport.settle();
        return replay;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int seconds) {
        // Advances the looper clock by the given seconds, then settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        TestSupport.settle();
    }

    private JsonObject studyRecord(String recordId) {
        // Linear scan of student 1001's study records; returns null when no record has this
        // recordId.
        for (JsonObject r : server.where("studyRecords", "stuId", "1001")) {
            if (recordId.equals(ApiServer.s(r, "recordId"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void replayResumesWhereLeftAndReportsProgressRecordAndPosition() {
        Intent intent = studyCentreReplay();
        PlayModel model = (PlayModel) intent.getSerializableExtra("PlayModel");
        assertEquals("cc1011", model.getCcRecordId());
        assertEquals("room1011", model.getLiveRoomId());
        ReplayActivity replay = play(intent);
        assertEquals("第1讲 人力资源规划-回看1", ((TextView) replay.findViewById(R.id.replay_title)).getText().toString());
        assertEquals(View.VISIBLE, replay.findViewById(R.id.live_portrait_info_chat).getVisibility());
        assertEquals(View.VISIBLE, replay.findViewById(R.id.live_portrait_info_qa).getVisibility());

        click(replay.findViewById(R.id.replay_speed));
        // One tap takes the speed label to 1.25X.
        assertEquals("1.25X", ((TextView) replay.findViewById(R.id.replay_speed)).getText().toString());
        wait(40);
        // Pausing the replay is what the assertions below expect to have reported progress.
        controller.pause();
        TestSupport.settle();

        // 1500 s resumed, then 40 s at 1.25x
        assertEquals(1550, studyRecord("r1011").get("lastPlayerTime").getAsInt());
        // The play record is looked up by a liveId holding the record id cc1011, not live1011.
        JsonObject record = server.find("playRecords", "liveId", "cc1011");
        assertEquals("t1011", ApiServer.s(record, "timetableId"));
        // The same 1550 s is kept locally in milliseconds under live1011 and room1011, hence the
        // division by 1000.
        assertEquals(1550, DownloadDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getLivePosition("live1011", "room1011")[0] / 1000);
        // Resumed so tearDown's pause follows a resumed state.
        controller.resume();
    }

    @Test
    public void teacherIsEvaluatedOnce() {
        ReplayActivity replay = play(studyCentreReplay());
        // Three looper seconds pass before the evaluation button is expected to be visible.
        wait(3);
        View evaluate = replay.findViewById(R.id.replay_value);
        assertEquals(View.VISIBLE, evaluate.getVisibility());

        click(evaluate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.value_seekbar)).setProgress(40);
        ((EditText) dialog.findViewById(R.id.value_et)).setText("讲得清楚");
        // The asserts expect evalStar 5 for a seek-bar progress of 40, along with the typed text.
        click(dialog.findViewById(R.id.value_ok));
        TestSupport.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submission, the button is hidden.
        assertEquals(View.GONE, evaluate.getVisibility());
        JsonObject eval = server.find("teacherEvals", "timetableId", "t1011");
        assertEquals(5, eval.get("evalStar").getAsInt());
        assertEquals("讲得清楚", ApiServer.s(eval, "evalContent"));

        // the next replay of the lesson offers no evaluation
        controller.pause().stop().destroy();
        replay = play(studyCentreReplay());
        wait(3);
        assertEquals(View.GONE, replay.findViewById(R.id.replay_value).getVisibility());
        // Still exactly one evaluation row for t1011, so the reopened replay sent no second one.
        assertEquals(1, server.where("teacherEvals", "timetableId", "t1011").size());
    }

    @Test
    public void noteIsSavedThenChanged() throws InterruptedException {
        ReplayActivity replay = play(studyCentreReplay());
        click(replay.findViewById(R.id.replay_note));
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView sure = dialog.findViewById(R.id.dialog_tv_sure);
        // With no note saved yet, the dialog's button reads 保存.
        assertEquals("保存", sure.getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText("规划分三个层次");
        click(sure);
        TestSupport.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // a second tap within a second of the first is ignored (by the wall clock)
        Thread.sleep(1100);
        click(replay.findViewById(R.id.replay_note));
        TestSupport.settle();
        dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.dialog_et);
        // The reopened dialog holds the saved text, and its button now reads 确认修改.
        assertEquals("规划分三个层次", text.getText().toString());
        assertEquals("确认修改", ((TextView) dialog.findViewById(R.id.dialog_tv_sure)).getText().toString());
        text.setText("战略、战术、作业");
        click(dialog.findViewById(R.id.dialog_tv_sure));
        TestSupport.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The note row is keyed by liveId live1011 and stores the lesson name without the replay
        // suffix shown in the title.
        JsonObject note = server.find("notes", "liveId", "live1011");
        assertEquals("战略、战术、作业", ApiServer.s(note, "noteContent"));
        assertEquals("第1讲 人力资源规划", ApiServer.s(note, "timeTableName"));
    }

    /** 回放 of a free-audit lesson on a course page (TimeTableAdapter, type 88), for a student without the course. */
    @Test
    public void freeAuditReplayPlaysWithoutNoteOrProgressAndOthersAreRefused() {
        // Student 1002 does not have course 101.
        TestSupport.logIn("1002");
        PlayModel model = new PlayModel();
        model.setCourseId("101");
        model.setLiveRoomId("room101");
        model.setLiveId("live101-2a");
        model.setType(88);
        model.setTimeTableName("第2讲 工作分析");
        model.setTimeTableId("tt101-2");
        // Launched through the three-to-three path used by course pages.
        ReplayActivity replay = play(launch(model, false));
        assertEquals(View.GONE, replay.findViewById(R.id.replay_note).getVisibility());
        wait(10);
        controller.pause();
        TestSupport.settle();
        // After ten looper seconds and a pause, nothing is recorded for 1002.
        assertNull(server.find("studyRecords", "stuId", "1002"));

        // Lesson 3 of the same course is refused: launch returns null, and the refusal is the
        // first failure collected in this test.
        model.setLiveId("live101-3a");
        model.setTimeTableId("tt101-3");
        assertNull(launch(model, false));
        assertEquals("您还没有购买该课程", failures.get(0));
        // Resumed so tearDown's pause follows a resumed state.
        controller.resume();
    }

    /** A room whose template shows chat and questions but no document, as the replay login answers it. */
    @Test
    public void replayOfARoomWithoutDocumentOpensWithChatAndQuestions() throws ReflectiveOperationException {
        Intent intent = studyCentreReplay();
        // The template is set by reflection on the DWLiveReplay singleton after launch has settled
        // the replay login and before the activity is built.
        Field template = DWLiveReplay.class.getDeclaredField("templateInfo");
        template.setAccessible(true);
        template.set(DWLiveReplay.getInstance(), new TemplateInfo("1", "1", "0"));
        ReplayActivity replay = play(intent);
        assertEquals(View.VISIBLE, replay.findViewById(R.id.live_portrait_info_chat).getVisibility());
        assertEquals(View.VISIBLE, replay.findViewById(R.id.live_portrait_info_qa).getVisibility());
        // with no document to swap in, the video stays in its window
        click(replay.findViewById(R.id.replay_changevideoandppt));
        // The texture's parent is still rl_drag after the swap button is tapped.
        assertEquals(R.id.rl_drag, ((View) replay.findViewById(R.id.textureview_pc_live_play).getParent()).getId());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline means a null active network; online means a connected Wi-Fi NetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The network drops during the replay and comes back. */
    @Test
    public void replayRestartsAfterTheNetworkComesBack() throws InterruptedException {
        ReplayActivity replay = play(studyCentreReplay());
        // Real 1.5 s sleeps, not looper time, separate going offline and coming back.
        setOnline(false);
        Thread.sleep(1500);
        setOnline(true);
        Thread.sleep(1500);
        TestSupport.settle();
        // The play icon is selected after the network returns.
        assertTrue(replay.findViewById(R.id.replay_play_icon).isSelected());
    }

    /** The player starts buffering and the student leaves before it ends. */
    @Test
    public void replayLeftWhileBufferingStaysStopped() throws ReflectiveOperationException {
        ReplayActivity replay = play(studyCentreReplay());
        // The buffering-start info is delivered by hand with a null player, and then the activity
        // is paused.
        replay.onInfo(null, 701, 0);
        controller.pause();
        // 11 looper seconds pass while the activity is paused; the player, read by reflection,
        // must not be playing.
        wait(11);
        Field player = ReplayActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        assertFalse(((IjkMediaPlayer) player.get(replay)).isPlaying());
        controller.resume();
    }

    /** The student leaves the replay while the server is still answering whether the teacher can be evaluated. */
    @Test
    public void replayLeftWhileTheEvaluationCheckIsAnswered() {
        ReplayActivity replay = play(studyCentreReplay());
        // The block holds the server object's monitor through three looper seconds, finish and
        // destroy.
        synchronized (server) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // as the exit confirmation does
            replay.finish();
            controller.pause().stop().destroy();
            // Cleared so tearDown does not destroy the activity a second time.
            controller = null;
        }
        // Settles the pending work after destruction with no assertion, so the test passes as long
        // as nothing throws.
        TestSupport.settle();
    }
}
