/*
 * Writes a placeholder archive and an unpacked folder under the app's external files directory,
 * then starts ActFileDetail with the archive's path in the fileUrlKey extra. The test checks the
 * shown title, the listed files and the view intent fired for a tapped file. The listed files come
 * from the folder beside the archive that shares its name without .zip, one level further down.
 * The title the test expects is the name of that inner folder.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.utils.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The files of an unpacked courseware archive, opened from a downloaded lesson's 查看资料. */
@RunWith(RobolectricTestRunner.class)
public class ActFileDetailTest {

    /**
     * Parent directories are created first because the nested folders do not exist on a fresh run.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void listsTheUnpackedFilesAndOpensTheOneTapped() throws Exception {
        TestSupport.server();
        TestSupport.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getExternalFilesDir(null), "xuehuiwang/file");
        File zip = new File(dir, "第1讲课件.zip");
        // The archive holds only placeholder text; its presence and path are what the activity is
        // given.
        write(zip, "zip");
        write(new File(dir, "第1讲课件/第1讲/课件.pdf"), "%PDF-1.4");
        write(new File(dir, "第1讲课件/第1讲/板书.txt"), "人力资源规划的三个层次");

        Intent intent = new Intent(app, ActFileDetail.class);
        intent.putExtra(PrefKeys.fileUrlKey, zip.getAbsolutePath());
        ActFileDetail activity = Robolectric.buildActivity(ActFileDetail.class, intent).setup().get();
        assertEquals("第1讲", ((TextView) activity.findViewById(R.id.tv_zipname)).getText().toString());
        ListView files = activity.findViewById(R.id.lv_files);
        // Two files are listed: 课件.pdf and 板书.txt.
        assertEquals(2, files.getAdapter().getCount());
        // The main looper is idled before reading children so the ListView has laid them out; the
        // pdf sits at index 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("课件.pdf", ((TextView) files.getChildAt(1).findViewById(R.id.tv_filename)).getText().toString());

        // Clicks position 1 with id 0.
        files.performItemClick(files.getChildAt(1), 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Only the end of the data URI is checked, where the file name appears in percent-encoded
        // form.
        assertTrue(open.getData().toString().endsWith("%E8%AF%BE%E4%BB%B6.pdf"));
    }
}
