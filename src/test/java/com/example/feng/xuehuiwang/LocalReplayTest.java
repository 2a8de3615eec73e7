/*
 * Tests offline playback of a downloaded replay package and the later upload of its study session.
 * setUp writes the package's entries from the fake server's db into external storage and scrambles
 * them with FileXorGuard. It then records a DownloadInfo row, so each test starts from a scrambled
 * package that playPackage can open in ReplayActivity. The tests check that meta.json is readable
 * only while the replay runs, that chat and questions load, and that the next MainActivity1 start
 * uploads the timed session. Separately, they check that CcRecordProvider does not store an
 * uploaded record again, and that a template edited inside meta.json hides the question tab.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;

import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.model.CCRecordsTime;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.utils.CcRecordProvider;
import com.example.feng.xuehuiwang.utils.FileXorGuard;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import download.DownloadInfo;
import soldetra.activity.ReplayActivity;
import startup.DownloadDatabase;

/** A downloaded replay package played offline, its study session kept and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class LocalReplayTest {
    /** roomId + liveId + ".ccr", the task key LiveRecordAdapter gives replay cc1010 */
    private static final String ID = "room1010live1010.ccr";
    /**
     * Fake API server from TestSupport: its db supplies the package contents, and its tables
     * receive the uploaded records.
     */
    private ApiServer server;
    /**
     * The package's meta.json, kept so metaReadable and the third test can reach it after setUp.
     */
    private File meta;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and a fresh process and is logged in as student 1001, the
        // same stuId written on the download row below.
        server = TestSupport.server();
        TestSupport.freshProcess();
        TestSupport.logIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        // the package as the download left it: unpacked beside the .ccr, each file's head scrambled (status 16)
        File videoDir = new File(app.getExternalFilesDir("xuehuiwang"), "video");
        // The entries go into a directory named like ID without its ".ccr" suffix.
        File dir = new File(videoDir, "room1010live1010");
        dir.mkdirs();
        // A one-byte file at the .ccr path, next to the directory that holds the unpacked entries.
        Files.write(new File(videoDir, ID).toPath(), new byte[]{1});
        // Each key of the server's "zip" object becomes a file in dir, and its string value
        // becomes the file's UTF-8 content.
        for (Map.Entry<String, JsonElement> e : server.db.getAsJsonObject("files")
                .getAsJsonObject("replay/cc1010.ccr").getAsJsonObject("zip").entrySet()) {
            Files.write(new File(dir, e.getKey()).toPath(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        meta = new File(dir, "meta.json");
        // Scrambles every file under dir; afterwards meta.json no longer starts with {"roomId",
        // which the first assertion of the playback test relies on. The third test relies on a
        // second xorPath on the same file restoring it.
        FileXorGuard.getInstance().xorPath(dir.getAbsolutePath());
        DownloadInfo info = new DownloadInfo();
        info.setDownloadUrl(server.fileUrl("replay/cc1010.ccr")).setFileName("第1讲 人力资源规划总复习回看1").setStatus(16);
        // The same key playPackage puts on its PlayModel.
        info.setDownloadId(ID);
        info.setCreateTime(new Date());
        info.setVideoStartTime(new Date());
        info.setStuId("1001");
        info.setStuName("王明");
        info.setCourseId("101");
        info.setTimetableId("t1010");
        info.setRoomId("room1010");
        info.setCcRecordId("cc1010");
        // The row is inserted first and the database initialised after, all before any test opens
        // the replay.
        DownloadDatabase.getInstance(app).insertLiveDownloadInfo(info);
        DownloadDatabase.getInstance(app).init();
    }

    private boolean metaReadable() throws Exception {
        // True only when the file's plain text is showing; it is checked before, during and after
        // playback.
        return new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8).startsWith("{\"roomId\"");
    }

    /** The replay of the package, started as PilotActivity starts it for a row in status 16. */
    private static ActivityController<ReplayActivity> playPackage() {
        // Only the title, the download key and the local-play flag are set: there is no liveId,
        // room or record id.
        PlayModel model = new PlayModel();
        model.setTimeTableName("第1讲 人力资源规划总复习回看1");
        model.setDownloadId(ID);
        model.setLocalplay(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayActivity.class).putExtra("PlayModel", model);
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(ReplayActivity.class, intent).setup();
    }

    @Test
    public void downloadedReplayPlaysItsPackageAndItsStudySessionIsUploaded() throws Exception {
        assertFalse(metaReadable());
        ActivityController<ReplayActivity> controller = playPackage();
        ReplayActivity replay = controller.get();
        // By the time setup returns, the package must already be readable.
        assertTrue(metaReadable());
        TextureView texture = replay.findViewById(R.id.textureview_pc_live_play);
        // Robolectric gives no real surface, so the texture listener is called by hand with a
        // 320x180 SurfaceTexture; the 100 ms idle then lets the loaded chat and questions bind.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, ((RecyclerView) replay.findViewById(R.id.chat_container)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) replay.findViewById(R.id.rv_qa_container)).getAdapter().getItemCount());

        // a session is timed by the wall clock
        Thread.sleep(5200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.pause().stop().destroy();
        // Once destroyed, the package must be scrambled again.
        assertFalse(metaReadable());

        // the next start of the app uploads the session
        try (ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class).setup()) {
            // 2100 ms of looper time and then settle; by then the session must be on the server.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            TestSupport.settle();
            JsonObject uploaded = server.find("playbackRecords", "ccRecordId", "cc1010");
            assertEquals("t1010", ApiServer.s(uploaded, "timetableId"));
            JsonObject session = uploaded.getAsJsonArray("studyRecords").get(0).getAsJsonObject();
            assertTrue(session.get("endTime").getAsLong() - session.get("startTime").getAsLong() > 5000);
        }
    }

    @Test
    public void anUploadedSessionIsNotStoredForUploadAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds one pending record (room9, rec9, no sessions) in the preference that holds records
        // awaiting upload.
        PreferenceHelper.putCcRecordString(app, "json_ccrecord",
                "[{\"stuId\":\"1001\",\"roomId\":\"room9\",\"ccRecordId\":\"rec9\",\"studyRecords\":[]}]");
        CcRecordProvider provider = CcRecordProvider.getInstance(app);
        provider.uploadRecords();
        TestSupport.settle();
        // After a successful upload, the preference is left as the empty string.
        assertEquals("", PreferenceHelper.getCcRecordString(app, "json_ccrecord"));

        // a later local session of another replay
        DownloadInfo info = new DownloadInfo();
        info.setStuId("1001");
        info.setRoomId("room1010");
        info.setCcRecordId("cc1010");
        CCRecordsTime time = new CCRecordsTime();
        time.setStartTime(1000L);
        time.setEndTime(7000L);
        info.setStudyRecord(time);
        provider.addRecord(info);

        String stored = PreferenceHelper.getCcRecordString(app, "json_ccrecord");
        assertTrue(stored.contains("cc1010"));
        // The stored list holds the new record only; rec9 is not written back with it.
        assertFalse(stored.contains("rec9"));
    }

    /** A package whose template shows chat and document but no questions. */
    @Test
    public void packageWithoutQuestionsPlaysItsChat() throws Exception {
        // Unscrambles meta.json, switches qaView from "1" to "0", and scrambles it again, so the
        // package looks the way setUp left it.
        FileXorGuard.getInstance().xorPath(meta.getAbsolutePath());
        String text = new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8);
        Files.write(meta.toPath(), text.replace("\"qaView\":\"1\"", "\"qaView\":\"0\"").getBytes(StandardCharsets.UTF_8));
        FileXorGuard.getInstance().xorPath(meta.getAbsolutePath());
        ActivityController<ReplayActivity> controller = playPackage();
        ReplayActivity replay = controller.get();
        TextureView texture = replay.findViewById(R.id.textureview_pc_live_play);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, ((RecyclerView) replay.findViewById(R.id.chat_container)).getAdapter().getItemCount());
        // The chat still binds its two items, while the question tab is hidden.
        assertEquals(View.GONE, replay.findViewById(R.id.live_portrait_info_qa).getVisibility());
        controller.pause().stop().destroy();
    }
}
