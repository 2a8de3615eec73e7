/*
 * Starts MainActivity1 as the app's first screen and checks what it does on start and in use.
 * setUp mounts external storage with its root three levels above the app's external files
 * directory, clears the logged-in user, and resets process state. start builds the activity and
 * settles the replies to its first requests. Tests that add rows to the server's shared tables
 * take them out again in finally blocks, so later tests see the fixture data unchanged.
 */
package com.example.feng.xuehuiwang;

import static com.example.feng.xuehuiwang.StartFixtures.prefs;
import static com.example.feng.xuehuiwang.StartFixtures.scheduled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.FragmentClassNames;
import com.example.feng.xuehuiwang.utils.PollingService;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** MainActivity1: update check, start-up reports, tabs, badge, back. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Cleared here and in tearDown, so no test starts as, or leaves behind, a logged-in user
        // it did not set.
        MyApp.userId = null;
        // a device with its storage mounted, the app's external files under it (FileProvider's external-path);
        // a fresh process: FileProvider's roots and the play-record store are read afresh (Robolectric keeps
        // the statics of earlier tests)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File appFiles = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // getExternalFilesDir(null) is <storage>/Android/data/<package>/files, so three parents up
        // is the storage root.
        ShadowEnvironment.setExternalStorageDirectory(appFiles.getParentFile().getParentFile().getParentFile().toPath());
        TestSupport.freshProcess();
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    /** MainActivity1 as ActWelcome starts it, with the replies to its first requests handled. */
    private static ActivityController<MainActivity1> start() {
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        TestSupport.settle();
        return controller;
    }

    @Test
    public void newerVersionOffersUpdateAndDownloads() throws InterruptedException {
        try (ActivityController<MainActivity1> controller = start()) {
            MainActivity1 main = controller.get();
            // The newer 1.1 version on the server makes the start show this dialog, with that
            // row's upgradeInfo as its message.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
            assertEquals(ApiServer.s(server.find("versionInfo", "serverVersionName", "1.1"), "upgradeInfo"),
                    shadowOf(dialog).getMessage().toString());
            assertTrue(prefs().getBoolean("isupdate", false));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // The apk arrives in real time, so the loop sleeps, idles the looper and polls for an
            // install intent for at most 10 s.
            for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(main).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded apk, found by name in the app's category-4 folder, holds 4096 bytes.
            assertEquals(4096, FileUtils.getAppCategoryFile(main, 4, "xuehuiwang1.1.apk").length());
        }
    }

    @Test
    public void forcedUpdateCannotBeSkipped() {
        // A copy of the 1.1 row, made forced and renamed 1.2 with version number 3; deepCopy
        // leaves the 1.1 row itself unchanged.
        JsonObject forced = server.find("versionInfo", "serverVersionName", "1.1").deepCopy();
        forced.addProperty("isForce", true);
        forced.addProperty("serverVersionNo", 3);
        forced.addProperty("serverVersionName", "1.2");
        server.table("versionInfo").add(forced);
        try (ActivityController<MainActivity1> controller = start()) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A forced update offers no skip button.
            assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
            // Cancelling the progress dialog of a forced update finishes the activity.
            progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().isFinishing());
        } finally {
            // Removed even when an assertion fails, so the next test sees the usual versions.
            server.table("versionInfo").remove(forced);
        }
    }

    @Test
    public void startUpReportsAndRegisters() throws Exception {
        TestSupport.logIn("1002");
        // false means the device is not yet recorded, so the start registers it and sets the flag
        // to true.
        prefs().edit().putBoolean("deviceInfo", false).commit();
        Context app = RuntimeEnvironment.getApplication();
        // Today's date is in the crash log's name, in the app's category-5 folder.
        String crashName = "crash-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
        File crash = FileUtils.getAppCategoryFile(app, 5, crashName);
        try (FileOutputStream out = new FileOutputStream(crash)) {
            out.write("java.lang.IllegalStateException: start-up test".getBytes("UTF-8"));
        }
        // A pending play record for student 1002 that the start is expected to upload.
        app.getSharedPreferences("ccrecord", Context.MODE_PRIVATE).edit().putString("json_ccrecord",
                "[{\"stuId\":\"1002\",\"roomId\":\"room9\",\"ccRecordId\":\"rec9\",\"studyRecords\":[]}]").commit();
        try (ActivityController<MainActivity1> controller = start()) {
            assertEquals("1002", MyApp.userId);
            assertNotNull(scheduled(PollingService.class));
            // The start-up reports are checked only after 2100 ms of looper time and a settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            TestSupport.settle();

            // Once uploaded, the crash log is deleted, the device is recorded, rec9 is sent and
            // the stored list is emptied to "". NOLOOKCOUNT reads 0 rather than the default -1,
            // which shows the start wrote it.
            assertFalse(crash.exists());
            assertNotNull(server.find("errorRecords", "content", "java.lang.IllegalStateException: start-up test"));
            assertNotNull(server.find("devices", "stuId", "1002"));
            assertTrue(prefs().getBoolean("deviceInfo", false));
            assertEquals(0, prefs().getInt("NOLOOKCOUNT", -1));
            assertNotNull(server.find("playbackRecords", "ccRecordId", "rec9"));
            assertEquals("", app.getSharedPreferences("ccrecord", Context.MODE_PRIVATE).getString("json_ccrecord", null));
        }
    }

    @Test
    public void tabsSwitchFragments() {
        try (ActivityController<MainActivity1> controller = start()) {
            MainActivity1 main = controller.get();
            FragmentManager fm = main.getSupportFragmentManager();
            Fragment studyCenter = fm.findFragmentByTag(FragmentClassNames.scFragmentName);
            assertTrue(studyCenter.isVisible());
            // tabs[i] belongs with names[i]. The study center comes last, so the loop ends on the
            // tab that was showing at start.
            int[] tabs = {R.id.rb_home, R.id.rb_tiku, R.id.rb_my, R.id.rb_studycenter};
            String[] names = {FragmentClassNames.chooseCourseFragmentName, FragmentClassNames.tkFragmentName,
                    FragmentClassNames.myFragmentName, FragmentClassNames.scFragmentName};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                for (String name : names) {
                    Fragment fragment = fm.findFragmentByTag(name);
                    // After each click exactly one fragment is visible: the one named for that
                    // tab. The assertion message names the fragment that failed.
                    assertEquals(name, name.equals(names[i]), fragment != null && fragment.isVisible());
                }
            }
            // Coming back gives the same study-center instance, not a new one.
            assertTrue(studyCenter == fm.findFragmentByTag(FragmentClassNames.scFragmentName));
        }
    }

    @Test
    public void badgeShowsUnreadNotices() {
        // A copy of notice n1 with its own id, marked unread, so at least one notice counts as
        // unread.
        JsonObject notice = server.find("notices", "notifyId", "n1").deepCopy();
        notice.addProperty("notifyId", "n-badge");
        notice.addProperty("notifyLookStatus", 0);
        server.table("notices").add(notice);
        int unread = 0;
        // Counts the student's unread notices on the server, the added one included, as the value
        // the badge count must match.
        for (JsonObject n : server.where("notices", "stuId", "1001")) {
            unread += n.get("notifyLookStatus").getAsInt() == 0 ? 1 : 0;
        }
        TestSupport.logIn("1001");
        try (ActivityController<MainActivity1> controller = start()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            TestSupport.settle();
            assertEquals(unread, prefs().getInt("NOLOOKCOUNT", -1));
            Fragment studyCenter = controller.get().getSupportFragmentManager().findFragmentByTag(FragmentClassNames.scFragmentName);
            ImageView message = studyCenter.getView().findViewById(R.id.iv_message);
            // With unread notices, the study center's message icon uses the red drawable.
            assertEquals(R.drawable.ic_message_red, shadowOf(message.getDrawable()).getCreatedFromResId());
        } finally {
            server.table("notices").remove(notice);
        }
    }

    @Test
    public void backTwiceExits() {
        try (ActivityController<MainActivity1> controller = start()) {
            MainActivity1 main = controller.get();
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // The first back only shows a toast and leaves the activity running.
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // A second back, with no looper time between the presses, finishes the activity.
            assertTrue(main.isFinishing());
        }
    }
}
