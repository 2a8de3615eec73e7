/*
 * Drives the course-material download flow against a local ApiServer under Robolectric. Each test
 * starts from a fresh process with user 1001 logged in and the material service's DownLoadManager
 * in hand. It then either queues a task through download() or seeds MaterialDao rows and partial
 * files to recreate an earlier session. Progress is observed through the listener events gathered
 * in events and the status stored in MaterialDao, which the waits poll. Screens are reached by
 * clicking through ActDownloadType into NewActDownload, and assertions compare files on disk with
 * what the server serves, the stored rows and the list views.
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
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.activity.activity.my.ActDownloadType;
import com.example.feng.xuehuiwang.activity.activity.my.NewActDownload;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActFileDetail;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadListener;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import download.storage.MaterialDao;

/** Course materials: downloaded into the app's file folder, listed, resumed, unpacked, failed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMaterialTest {
    private ApiServer server;
    private DownLoadManager manager;
    /**
     * Listener callbacks in arrival order; JUnit builds a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.freshProcess();
        TestSupport.logIn("1001");
        // MyApp started the material service; the host runs it
        Downloads.runStartedService(DownLoadServiceMaterial.class);
        // Taken after the service has run; the tests that create the service again fetch the
        // manager anew through the same static getter rather than reusing this field.
        manager = DownLoadServiceMaterial.getDownLoadManager();
    }

    /** What MyDatasfragment does on a material's download icon: the task, then its listener. */
    private void download(String materialId, String url) {
        // Builds the task from the server's row: null local path, progress 0 of 0, the row's
        // materialType, uploadTime read as epoch millis, and 5 as the status argument, the same
        // position where seeded finished rows pass 4.
        JsonObject row = server.find("materials", "materialId", materialId);
        String name = ApiServer.s(row, "materialName");
        DownLoadMaterial material = new DownLoadMaterial(url, null, name, ApiServer.s(row, "courseId"), materialId,
                "人力资源管理师三级精讲班", 0, 0, row.get("materialType").getAsInt(), new Date(),
                new Date(row.get("uploadTime").getAsLong()), "1KB", 5, null);
        // The task is added before its listener is set, so the listener is attached by materialId
        // to a task the manager already holds.
        manager.addTask(material, materialId, url, name);
        manager.setTaskListener(materialId, new DownLoadListener() {
            // The one-argument start records "start"; the two-argument overload records progress
            // as "progress done/total", which the first test expects as the second-to-last event.
            public void onTaskStarted(DownLoadMaterial d) {
                events.add("start");
            }

            public void onTaskStarted(DownLoadMaterial d, boolean retry) {
                events.add("progress " + d.getProgress() + "/" + d.getTotalprogress());
            }

            // The one-argument stop is logged as "error" and the two-argument one as "pause", so
            // the two overloads can be told apart in events.
            public void onTaskStopped(DownLoadMaterial d) {
                events.add("error");
            }

            public void onTaskStopped(DownLoadMaterial d, boolean retry) {
                events.add("pause");
            }

            public void onTaskCompleted(DownLoadMaterial d) {
                events.add("done");
            }
        });
    }

    private String url(String materialId) {
        // Resolves the row's "file" field to a URL on the local server, so expected bytes can be
        // fetched independently of the download under test.
        return server.fileUrl(ApiServer.s(server.find("materials", "materialId", materialId), "file"));
    }

    private static int status(String materialId) {
        DownLoadMaterial m = MaterialDao.getInstance(RuntimeEnvironment.getApplication()).getMaterial(materialId);
        // -1 when no row is stored, so a wait for a real status never passes on a missing or
        // deleted row.
        return m == null ? -1 : m.getStatus();
    }

    private static File fileDir() {
        // The "file" folder under the app's external "xuehuiwang" files dir; downloads are
        // expected here and seeded partial files are written here too.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir("xuehuiwang"), "file");
    }

    private static byte[] served(String url) throws Exception {
        // Reads the whole response in 8192-byte chunks until read stops returning a positive
        // count; the result is the reference content the files are compared with.
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** 我的 -> 我的下载 -> 资料下载, as MyFragment opens ActDownloadType. */
    private NewActDownload openMaterialDownloads() {
        Activity type = Robolectric.buildActivity(ActDownloadType.class,
                new Intent(RuntimeEnvironment.getApplication(), ActDownloadType.class)).setup().get();
        type.findViewById(R.id.my_download_material).performClick();
        // Runs the work posted by the click before the started activity is read; without it
        // getNextStartedActivity can still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(NewActDownload.class.getName(), next.getComponent().getClassName());
        // NewActDownload is built from the captured intent, so it receives whatever extras
        // ActDownloadType put there.
        return Robolectric.buildActivity(NewActDownload.class, next).setup().get();
    }

    private static View child(NewActDownload screen, int group, int child) {
        ExpandableListView list = screen.findViewById(R.id.downloadedlistview);
        // Asks the adapter for the child view directly, with no view to recycle and a throwaway
        // parent, instead of laying out the ExpandableListView.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, new FrameLayout(screen));
    }

    @Test
    public void downloadedMaterialLandsInTheFileFolderAndIsListedAsFinished() throws Exception {
        download("m1", url("m1"));
        // Status 4 is the value the seeded finished rows use, so this waits until m1 is stored as
        // finished.
        Downloads.waitFor("material m1 downloaded", () -> status("m1") == 4);

        File file = new File(fileDir(), "人力资源管理师教材.pdf");
        // The saved file is named after materialName and must match the served bytes exactly, not
        // just in length.
        assertArrayEquals(served(url("m1")), Files.readAllBytes(file.toPath()));
        DownLoadMaterial row = MaterialDao.getInstance(RuntimeEnvironment.getApplication()).getMaterial("m1");
        assertEquals(file.getAbsolutePath(), row.getMaterialLocalPath());
        // Stored progress equals the byte count; for a 1024-byte file that is 1024, and the events
        // then end with "progress 1024/1024" followed by "done".
        assertEquals(file.length(), row.getProgress());
        assertEquals("start", events.get(0));
        assertEquals("progress " + file.length() + "/" + file.length(), events.get(events.size() - 2));
        assertEquals("done", events.get(events.size() - 1));

        NewActDownload screen = openMaterialDownloads();
        ExpandableListView list = screen.findViewById(R.id.downloadedlistview);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("人力资源管理师教材.pdf",
                ((TextView) child(screen, 0, 0).findViewById(R.id.downloaded_item_child_title)).getText().toString());
        // With only a finished task and nothing downloading, download_now stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.download_now).getVisibility());
    }

    @Test
    public void zipMaterialIsUnpackedAndOpensInFileDetail() {
        download("m2", url("m2"));
        File unpacked = new File(fileDir(), "第1讲课件/第1讲/课件.pdf");
        // Both conditions are awaited because the unpacked file can appear after the status has
        // already changed.
        Downloads.waitFor("m2 downloaded and unpacked", () -> status("m2") == 4 && unpacked.isFile());

        NewActDownload screen = openMaterialDownloads();
        child(screen, 0, 0).findViewById(R.id.download_item_child).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActFileDetail.class.getName(), next.getComponent().getClassName());
        // The detail screen is opened with the path of the downloaded zip, not of the file
        // unpacked from it.
        assertEquals(new File(fileDir(), "第1讲课件.zip").getAbsolutePath(), next.getStringExtra(PrefKeys.fileUrlKey));
    }

    @Test
    public void pausedMaterialResumesFromWhereItStoppedWithRange() throws Exception {
        // an earlier session: m1 finished, m9 paused after 16384 of its 40960 bytes
        String url = server.fileUrl("materials/hr_handbook.pdf");
        byte[] whole = served(url);
        MaterialDao dao = MaterialDao.getInstance(RuntimeEnvironment.getApplication());
        File done = new File(fileDir(), "人力资源管理师教材.pdf");
        // m1 is saved first as a finished row (status 4, progress 10 of 10), so it is restored
        // ahead of m9.
        dao.saveMaterial(new DownLoadMaterial(url("m1"), done.getAbsolutePath(), done.getName(), "101", "m1",
                "人力资源管理师三级精讲班", 10, 10, 1, new Date(), new Date(), "1KB", 4, null));
        File part = new File(fileDir(), "人力资源管理手册.pdf");
        part.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(part)) {
            // The partial file holds exactly the first 16384 bytes, so only a download resumed
            // from that offset can make it equal the whole file.
            out.write(whole, 0, 16384);
        }
        dao.saveMaterial(new DownLoadMaterial(url, part.getAbsolutePath(), part.getName(), "101", "m9",
                "人力资源管理师三级精讲班", 16384, whole.length, 1, new Date(), new Date(), "40KB", 1, null));
        // the app starts again: the service's manager restores the stored tasks (m1 comes first)
        Robolectric.buildService(DownLoadServiceMaterial.class).create();

        NewActDownload screen = openMaterialDownloads();
        // the finished list's 教材 filter shows the finished one only
        ExpandableListView finished = screen.findViewById(R.id.downloadedlistview);
        // The filter lives in the group view, so the group view is built and its 教材 button
        // clicked; m9 is also type 1 but unfinished, leaving one child.
        finished.getExpandableListAdapter().getGroupView(0, true, null, finished)
                .findViewById(R.id.downloaded_item_rb_jiaocai).performClick();
        assertEquals(1, finished.getExpandableListAdapter().getChildrenCount(0));
        android.support.v7.widget.RecyclerView downloading = screen.findViewById(R.id.downloadingrcy);
        // Measuring and laying out makes the RecyclerView bind its rows; without it getChildAt(0)
        // returns null.
        downloading.measure(0, 0);
        downloading.layout(0, 0, 1080, 1920);
        TextView manage = downloading.getChildAt(0).findViewById(R.id.downloading_item_manager);
        assertEquals("继续", manage.getText().toString());
        manage.performClick();
        Downloads.waitFor("m9 resumed to the end", () -> status("m9") == 4);

        // Equality with the served file shows the first 16384 bytes were kept and only the rest
        // was appended.
        assertArrayEquals(whole, Files.readAllBytes(part.toPath()));
        // the finished list follows the completion broadcast: both now under the course
        finished = screen.findViewById(R.id.downloadedlistview);
        // Two children under the one course group once m9 completes.
        assertEquals(2, finished.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void resumedMaterialThatEndsShortOfItsSizeIsReportedAsError() throws Exception {
        // an earlier session paused m9 at 16384 bytes of a file 4096 bytes longer than the one served now
        String url = server.fileUrl("materials/hr_handbook.pdf");
        byte[] whole = served(url);
        File part = new File(fileDir(), "人力资源管理手册.pdf");
        part.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(whole, 0, 16384);
        }
        // The stored total is 4096 bytes more than the server now serves; with a 40960-byte file
        // the total is 45056, so the transfer ends at 40960, short of it.
        MaterialDao.getInstance(RuntimeEnvironment.getApplication()).saveMaterial(new DownLoadMaterial(url,
                part.getAbsolutePath(), part.getName(), "101", "m9", "人力资源管理师三级精讲班", 16384,
                whole.length + 4096, 1, new Date(), new Date(), "44KB", 1, null));
        Robolectric.buildService(DownLoadServiceMaterial.class).create();

        // what the downloading list's 继续 does
        DownLoadServiceMaterial.getDownLoadManager().startTask("m9");
        // Status 3 is the value this test and the unreachable-server test wait for as failed.
        Downloads.waitFor("m9 reported as failed", () -> status("m9") == 3);
    }

    @Test
    public void deletingTheOnlyMaterialOfAFilteredCategoryKeepsTheCourse() throws Exception {
        MaterialDao dao = MaterialDao.getInstance(RuntimeEnvironment.getApplication());
        File file = new File(fileDir(), "人力资源管理师教材.pdf");
        file.getParentFile().mkdirs();
        // Only m1 gets a real file; m3 is a stored row of type 2 whose file is never written.
        Files.write(file.toPath(), served(url("m1")));
        dao.saveMaterial(new DownLoadMaterial(url("m1"), file.getAbsolutePath(), file.getName(), "101", "m1",
                "人力资源管理师三级精讲班", file.length(), file.length(), 1, new Date(), new Date(), "1KB", 4, null));
        File other = new File(fileDir(), "练习题.doc");
        dao.saveMaterial(new DownLoadMaterial(url("m3"), other.getAbsolutePath(), other.getName(), "101", "m3",
                "人力资源管理师三级精讲班", 10, 10, 2, new Date(), new Date(), "1KB", 4, null));

        NewActDownload screen = openMaterialDownloads();
        ExpandableListView finished = screen.findViewById(R.id.downloadedlistview);
        // 教材 shows m1 only; m3 (教辅) stays downloaded
        finished.getExpandableListAdapter().getGroupView(0, true, null, finished)
                .findViewById(R.id.downloaded_item_rb_jiaocai).performClick();
        // confirm switches the list into edit mode, where clicking a child selects it rather than
        // opening it.
        screen.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        child(screen, 0, 0).findViewById(R.id.download_item_child).performClick();
        screen.findViewById(R.id.download_all_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        // The course group survives because m3 is still stored under it, and so the no-data image
        // stays hidden.
        assertEquals(1, finished.getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_nodata).getVisibility());
    }

    @Test
    public void editModeDeletesTheChosenMaterialWithItsFileAndRow() throws Exception {
        File file = new File(fileDir(), "人力资源管理师教材.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), served(url("m1")));
        MaterialDao.getInstance(RuntimeEnvironment.getApplication()).saveMaterial(new DownLoadMaterial(url("m1"),
                file.getAbsolutePath(), file.getName(), "101", "m1", "人力资源管理师三级精讲班", file.length(),
                file.length(), 1, new Date(), new Date(), "1KB", 4, null));

        NewActDownload screen = openMaterialDownloads();
        screen.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        child(screen, 0, 0).findViewById(R.id.download_item_child).performClick();
        View delete = screen.findViewById(R.id.download_all_delete);
        // Delete is enabled once a child is selected.
        assertTrue(delete.isEnabled());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        // Both the file and the stored row go, and with no material left the no-data image is
        // shown.
        assertNull(MaterialDao.getInstance(RuntimeEnvironment.getApplication()).getMaterial("m1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_nodata).getVisibility());
    }

    @Test
    public void failedDownloadIsStoredAsErrorAndOffersRetry() {
        // a paused download whose server can no longer be reached
        File part = new File(fileDir(), "练习题.doc");
        // Port 1 on the loopback address, where the download request cannot connect; the row is
        // stored with status 1 and 0 of 0 bytes.
        MaterialDao.getInstance(RuntimeEnvironment.getApplication()).saveMaterial(new DownLoadMaterial(
                "http://127.0.0.1:1/materials/hr_exercise.doc", part.getAbsolutePath(), part.getName(), "101", "m3",
                "人力资源管理师三级精讲班", 0, 0, 2, new Date(), new Date(), "1KB", 1, null));
        Robolectric.buildService(DownLoadServiceMaterial.class).create();

        NewActDownload screen = openMaterialDownloads();
        android.support.v7.widget.RecyclerView downloading = screen.findViewById(R.id.downloadingrcy);
        downloading.measure(0, 0);
        downloading.layout(0, 0, 1080, 1920);
        // Clicks the manage control on the first downloading row, which starts the stored task.
        downloading.getChildAt(0).findViewById(R.id.downloading_item_manager).performClick();
        Downloads.waitFor("m3 failed", () -> status("m3") == 3);

        // Laid out again so the row shown is bound after the failure rather than before it.
        downloading.measure(0, 0);
        downloading.layout(0, 0, 1080, 1920);
        View row = downloading.getChildAt(0);
        assertEquals("练习题.doc", ((TextView) row.findViewById(R.id.downloading_item_title)).getText().toString());
        // A failed row offers reload and hides the manage control.
        assertEquals(View.VISIBLE, row.findViewById(R.id.downloading_item_reload).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.downloading_item_manager).getVisibility());
    }
}
