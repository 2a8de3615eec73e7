/*
 * Checks the course-service screen, where a student applies to transfer, rebuild or suspend a
 * course, with one test walking through every step in order on a single screen. It empties the
 * applications table, applies to transfer the first course, sees the second refuse a rebuild, and
 * applies to rebuild the third with a gallery photo run through a crop. It then suspends the
 * second and sees the first refused while its transfer waits. The fields serve and apply carry the
 * screen and the open dialog between helpers, so start must come before actions, and open before
 * fill and submit.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Transfer, rebuild with a proof photo, suspend; a course that can't be rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class ServeTest extends MyTestBase {
    private ActMyServe serve;

    /** The course's row of actions, as the expanded list shows it. */
    private View actions(int group) {
        ExpandableListView list = serve.findViewById(R.id.myserve_lv);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Each course group has one child row holding its action buttons. The adapter builds it
        // fresh, with a null convertView, so it reflects the list's current data.
        return adapter.getChildView(group, 0, true, null, list);
    }

    /**
     * Set by open and read by fill and submit; it always points at the latest dialog shown.
     */
    private Dialog apply;

    /** Opens the application dialog with the course's action. */
    private void open(View action) {
        click(action);
        apply = ShadowDialog.getLatestDialog();
    }

    private void fill(int id, String text) {
        ((EditText) apply.findViewById(id)).setText(text);
    }

    private void submit() {
        // All three kinds of application dialog confirm through transfer_tvSure.
        click(apply.findViewById(R.id.transfer_tvSure));
    }

    private JsonObject lastApplication() {
        // Applications are appended, so the newest is the last row.
        return server.table("applications").get(server.table("applications").size() - 1).getAsJsonObject();
    }

    @Test
    public void applicationsAreStoredOrRefused() throws Exception {
        // An empty table keeps older applications from making the courses look pending; only the
        // transfer made here should cause the refusal at the end.
        while (server.table("applications").size() > 0) {
            server.table("applications").remove(0);
        }
        TestSupport.logIn("1001");
        serve = start(ActMyServe.class, new Intent());
        // Groups 0 to 2 are courses 101, 102 and 105.
        assertEquals(3, serve.<ExpandableListView>findViewById(R.id.myserve_lv).getExpandableListAdapter().getGroupCount());

        // transfer of 101
        open(actions(0).findViewById(R.id.child_change_tv1));
        fill(R.id.transfer_et, "王明");
        fill(R.id.transfer_et2, "13800000001");
        fill(R.id.transfer_et3, "123456");
        fill(R.id.transfer_et4, "工作调动");
        submit();
        assertEquals("提交成功", toast());
        // A transfer is stored as applyType 1, a rebuild as 2 and a suspension as 3.
        assertEquals(1, lastApplication().get("applyType").getAsInt());
        assertEquals("101", lastApplication().get("courseId").getAsString());

        // 102 can't be rebuilt
        click(actions(1).findViewById(R.id.child_change_tv2));
        assertEquals("该课程不支持重修", toast());

        // rebuild of 105 with a proof photo from the gallery, cropped
        open(actions(2).findViewById(R.id.child_change_tv2));
        // The photo slot opens a source picker, and item 1 takes the gallery branch.
        click(apply.findViewById(R.id.chongxiu_iv1));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(1);
        ShadowActivity shadow = shadowOf(serve);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A gallery result with a content uri makes the screen start a crop intent for a result.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result intent is empty, so the screen must find the image at this path. The
        // test writes bytes there before answering.
        File cropped = FileUtils.getAppCategoryFile(serve, 2, "restudy0.jpg");
        Files.write(cropped.toPath(), new byte[]{1, 2, 3, 4});
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        fill(R.id.transfer_et, "王明");
        fill(R.id.transfer_et2, "13800000001");
        // The rebuild dialog is submitted without transfer_et3, which the transfer filled.
        fill(R.id.transfer_et4, "考试未通过");
        submit();
        assertEquals("提交成功", toast());
        assertEquals(2, lastApplication().get("applyType").getAsInt());
        // The cropped photo is stored as the application's one file.
        assertEquals(1, lastApplication().getAsJsonArray("files").size());

        // suspend of 102
        open(actions(1).findViewById(R.id.child_change_tv3));
        // The suspend dialog takes start and end fields.
        fill(R.id.transfer_et_start, "2024-03-01");
        fill(R.id.transfer_et_end, "2024-06-01");
        submit();
        assertEquals("提交成功", toast());
        assertEquals(3, lastApplication().get("applyType").getAsInt());

        // a second application on a course waiting for an answer is refused
        click(actions(0).findViewById(R.id.child_change_tv3));
        // Course 101's transfer from above is still pending, so a suspension is refused before any
        // dialog opens.
        assertEquals("该课程已有申请在处理中", toast());
    }
}
