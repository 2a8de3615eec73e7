/*
 * Follows a course's materials from the course list to ActMyData, checks the counts on the
 * all-materials and second tabs, then downloads a PDF and a ZIP. Downloads are confirmed in the
 * mobile-data dialog and polled from MaterialDao until done. Each finished row's button then opens
 * the file: the PDF through a typed view intent, and the ZIP, once unpacked beside it, through
 * ActFileDetail. DownLoadServiceMaterial must be created before any tap so the download engine
 * exists.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActFileDetail;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.adapter2.TabPagerAdapter;
import download.storage.MaterialDao;

/** Materials by course and type, downloaded, then opened or unpacked and listed. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest extends MyTestBase {

    /** The user's tap on a row's download or view button (the adapter listens for the lift). */
    private static void tap(View row) {
        // Only an ACTION_UP event is sent, because the row's adapter acts on the lift; settle then
        // lets any request it started finish.
        row.findViewById(R.id.mydata_item_ivDown).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.settle();
    }

    /** Waits for the download engine to finish the material. */
    private static DownLoadMaterial downloaded(ActMyData screen, String materialId) throws InterruptedException {
        // Up to 200 rounds of settle plus a 50 ms sleep, so at least ten seconds pass before the
        // material is reported as not downloaded.
        for (int i = 0; i < 200; i++) {
            TestSupport.settle();
            DownLoadMaterial m = MaterialDao.getInstance(screen).getMaterial(materialId);
            // Status 4 is treated as a finished download; anything else, or no row yet, keeps the
            // loop waiting.
            if (m != null && m.getStatus() == 4) {
                return m;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not downloaded: " + materialId);
    }

    @Test
    public void materialsAreDownloadedAndOpened() throws Exception {
        TestSupport.logIn("1001");
        // The service is only created, not started, which is enough for the download engine to
        // exist when the rows ask for it.
        Robolectric.buildService(DownLoadServiceMaterial.class).create();
        NewActMyData courses = start(NewActMyData.class, new Intent());
        RecyclerView courseRows = courses.findViewById(R.id.mydata_rcy);
        assertEquals("3条资料", ((TextView) courseRows.getChildAt(0).findViewById(R.id.mynote_item_notelasttime)).getText().toString());
        click(courseRows.getChildAt(0).findViewById(R.id.mynote_item_noteall));
        Intent dataIntent = shadowOf(courses).getNextStartedActivity();
        // The course row passes its course id, "101", to ActMyData.
        assertEquals("101", dataIntent.getStringExtra("courseId"));

        ActMyData screen = start(ActMyData.class, dataIntent);
        ViewPager pager = screen.findViewById(R.id.my_data_vp);
        Fragment all = ((TabPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = all.getView().findViewById(R.id.fragment_lv);
        assertEquals(3, list.getAdapter().getCount());
        // settle after switching lets the second tab's fragment load its list; the seed gives it
        // one material.
        pager.setCurrentItem(1);
        TestSupport.settle();
        Fragment books = ((TabPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(1, ((ListView) books.getView().findViewById(R.id.fragment_lv)).getAdapter().getCount());

        // newest first: 练习题.doc, 第1讲课件.zip, 人力资源管理师教材.pdf
        View pdfRow = list.getAdapter().getView(2, null, list);
        // The row view was built with no convertView, so it is a detached row bound to position 2.
        // Later checks read its button, so they see what the adapter changed on this view.
        tap(pdfRow);
        // the host is on mobile data: the download waits for the user's yes
        assertEquals("当前非WiFi状态下，确定要下载吗？", dialogText(R.id.txt_title));
        clickInDialog(R.id.btn_pos);
        // m1 is the PDF's material id; downloaded returns once the DAO reports it finished, and
        // its local file must not be empty.
        DownLoadMaterial pdf = downloaded(screen, "m1");
        assertTrue(new File(pdf.getMaterialLocalPath()).length() > 0);
        assertEquals("下载完成", toast());
        ImageView button = pdfRow.findViewById(R.id.mydata_item_ivDown);
        // When finished, the button shows the eye icon, and tapping the same row again opens the
        // file instead of downloading it.
        assertEquals(R.drawable.ic_eye, shadowOf(button.getDrawable()).getCreatedFromResId());
        tap(pdfRow);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());

        View zipRow = list.getAdapter().getView(1, null, list);
        tap(zipRow);
        // The mobile-data confirmation appears again for the second download, so it is accepted
        // again.
        clickInDialog(R.id.btn_pos);
        DownLoadMaterial zip = downloaded(screen, "m2");
        // The unpack folder is the local path without its extension: for example, ".../a.zip"
        // becomes ".../a".
        String folder = zip.getMaterialLocalPath().substring(0, zip.getMaterialLocalPath().lastIndexOf("."));
        // Unpacking can finish after the download's status reaches 4, so the test waits up to five
        // seconds for the folder to appear.
        for (int i = 0; i < 100 && !new File(folder).exists(); i++) {
            Thread.sleep(50);
        }
        tap(zipRow);
        Intent unpacked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActFileDetail.class.getName(), unpacked.getComponent().getClassName());
        // ActFileDetail receives the ZIP's own path, not the folder it was unpacked into.
        assertEquals(zip.getMaterialLocalPath(), unpacked.getStringExtra(PrefKeys.fileUrlKey));
    }
}
