/*
 * Drives the on-demand download list through its screens. setUp seeds two rows in the downloadinfo
 * table, writes a 2048-byte file for the one that is finished, and runs the start-up init again.
 * Only then does it open the list by clicking through ActDownloadType, so the list is built after
 * the rows and the file exist. The tests reach each tab's ListView through tab and act on rows by
 * click or by context menu. They check the result both on screen and in the table, through
 * storedStatus.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.activity.activity.my.ActDownloadType;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import config.DownloadManager2;
import download.storage.DatabaseHelper;
import startup.DownloadDatabase;
import welbefen.activity.SpeedIjkMediaPlayActivity;
import welbefen.download.DownloadListActivity;
import welbefen.download.DownloadedFragment;
import welbefen.download.DownloadingFragment;
import welbefen.model.DownloadInfoDianbo;

/**
 * On-demand videos: the two tabs over the downloadinfo table. Nothing in the app queues a
 * video (DownloadManager2.addTask has no caller), so the rows are those an earlier session left.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoTest {
    /**
     * Name of timetable t1012 as the server fixture holds it. It is the finished row's stored
     * title, and the row text and the player intent must both show it.
     */
    private String title;
    /**
     * The finished row's file. One test deletes it to take the missing-file path.
     */
    private File video;
    /**
     * The DownloadListActivity built from the intent that ActDownloadType itself started, so the
     * list sees exactly the extras the app sends.
     */
    private FragmentActivity list;

    @Before
    public void setUp() throws Exception {
        ApiServer server = TestSupport.server();
        // Runs first, so that the database, login and download state built below start from a
        // fresh process.
        TestSupport.freshProcess();
        TestSupport.logIn("1001");
        JsonObject timetable = server.find("timetables", "timeTableId", "t1012");
        title = ApiServer.s(timetable, "timeTableName");
        DownloadDatabase db = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.init();
        // video1012 is the row the Downloaded tab lists; video1031 is the one the Downloading tab
        // shows as paused. Their last two numbers differ: 2048/2048 here, against 1024/4096 on the
        // next line.
        db.addDownloadInfo(new DownloadInfoDianbo("video1012", title, 400, 2048, 2048, new Date()));
        db.addDownloadInfo(new DownloadInfoDianbo("video1031", "第3讲 录播", 300, 1024, 4096, new Date()));
        // The path is <external files>/xuehuiwang/video/video1012.mp4. The missing-file test
        // deletes exactly this file and expects the row to go, so the name must be the one the
        // list checks.
        video = new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("xuehuiwang"), "video"),
                "video1012.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2048 zero bytes, the same count as the row's stored sizes.
            out.write(new byte[2048]);
        }
        // as MainActivity1 does at start
        db.init();
        DownloadManager2.init();
        startList();
    }

    /** 我的 -> 我的下载 -> 点播下载 */
    private void startList() {
        FragmentActivity type = Robolectric.buildActivity(ActDownloadType.class,
                new Intent(RuntimeEnvironment.getApplication(), ActDownloadType.class)).setup().get();
        // The on-demand entry on the download-type screen.
        type.findViewById(R.id.my_download_dianbo).performClick();
        // Runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(type).getNextStartedActivity();
        // Checks where the click leads before building that activity from the same intent.
        assertEquals(DownloadListActivity.class.getName(), next.getComponent().getClassName());
        list = Robolectric.buildActivity(DownloadListActivity.class, next).setup().get();
    }

    /**
     * Returns the ListView that is the first child of the root view of the attached fragment of
     * the given class. Measuring and laying it out at 1080x1920 gives the list child views, which
     * the delete test reads through getChildAt(0).
     */
    private ListView tab(Class<? extends Fragment> type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ListView view = (ListView) ((ViewGroup) f.getView()).getChildAt(0);
                view.measure(0, 0);
                view.layout(0, 0, 1080, 1920);
                return view;
            }
        }
        // Reached only when no fragment of that class is attached to the list activity.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Reads the status column straight from downloadinfo. It returns null when no row has that
     * videoId, which is how the tests tell a deleted row from a changed one.
     */
    private static Integer storedStatus(String videoId) {
        try (Cursor c = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT status FROM downloadinfo WHERE videoId = ?", new String[]{videoId})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    @Test
    public void finishedVideoIsListedAndPlaysLocally() {
        ListView downloaded = tab(DownloadedFragment.class);
        // Only video1012 is counted here; the paused row belongs to the other tab.
        assertEquals(1, downloaded.getCount());
        View row = downloaded.getAdapter().getView(0, null, downloaded);
        assertEquals(title, ((TextView) row.findViewById(R.id.downloaded_title)).getText().toString());

        // Clicking the row opens the player for local playback, with the stored videoId and title
        // as extras.
        downloaded.performItemClick(row, 0, 0);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(SpeedIjkMediaPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("video1012", play.getStringExtra("videoId"));
        assertTrue(play.getBooleanExtra("isLocalPlay", false));
        assertEquals(title, play.getSerializableExtra("titleName"));
    }

    @Test
    public void tappingAFinishedVideoWhoseFileIsGoneDropsItsRow() {
        // delete returns true only if the file existed, so this also confirms setUp wrote it.
        assertTrue(video.delete());
        ListView downloaded = tab(DownloadedFragment.class);
        downloaded.performItemClick(downloaded.getAdapter().getView(0, null, downloaded), 0, 0);
        assertEquals("文件已删除", ShadowToast.getTextOfLatestToast());
        // The row goes from the table, so the status query yields null, and from a freshly
        // looked-up tab.
        assertEquals(null, storedStatus("video1012"));
        assertEquals(0, tab(DownloadedFragment.class).getCount());
    }

    @Test
    public void deletingAFinishedVideoRemovesItsFileAndRow() {
        final ListView downloaded = tab(DownloadedFragment.class);
        // Overriding getMenuInfo makes the chosen item refer to the first row, position 0, id 0,
        // as a long press on that row would.
        RoboMenuItem delete = new RoboMenuItem() {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(downloaded.getChildAt(0), 0, 0);
            }
        };
        delete.setGroupId(20000001);
        // Delivered through onMenuItemSelected with FEATURE_CONTEXT_MENU, the route a context-menu
        // choice takes.
        list.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, delete);

        // Deleting removes the 2048-byte file as well as the table row and the list entry.
        assertFalse(video.exists());
        assertEquals(null, storedStatus("video1012"));
        assertEquals(0, tab(DownloadedFragment.class).getCount());
    }

    @Test
    public void tappingAPausedVideoResumesIt() {
        ListView downloading = tab(DownloadingFragment.class);
        View row = downloading.getAdapter().getView(0, null, downloading);
        // The paused row is labelled 已暂停 before the click.
        assertEquals("已暂停", ((TextView) row.findViewById(R.id.download_status)).getText().toString());

        // The click writes status 200 into video1031's row, and the same row, drawn again, reads
        // 下载中.
        downloading.performItemClick(row, 0, 0);
        assertEquals(Integer.valueOf(200), storedStatus("video1031"));
        row = downloading.getAdapter().getView(0, null, downloading);
        assertEquals("下载中", ((TextView) row.findViewById(R.id.download_status)).getText().toString());
    }
}
