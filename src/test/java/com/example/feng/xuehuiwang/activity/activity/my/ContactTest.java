/*
 * Tests the student's "my" screens: collected courses and their second page, head-teacher contacts
 * over WeChat and QQ, the help phone line, and feedback with a picture. Each test logs in, starts
 * the screen through MyTestBase's start, and drives it with that base's click, dialog and toast
 * helpers, checking started intents and the rows the fake server receives.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.ChooseCourseTest;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.activity.home.ActCourseDeatial;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Collections, head teachers, help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends MyTestBase {

    @Test
    public void collectedCoursesOpenTheirDetail() {
        TestSupport.logIn("1001");
        ActMyCollect collect = start(ActMyCollect.class, new Intent());
        ListView list = collect.findViewById(R.id.my_collect_lv);
        // Student 1001 has three collected courses.
        assertEquals(3, list.getAdapter().getCount());
        // The first row is built directly through the adapter, outside any layout pass.
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.my_collect_item_tv1);
        assertEquals("专升本高等数学", first.getText().toString());
        // Position 0 opens the course detail for course 107.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(ActCourseDeatial.class.getName(), detail.getComponent().getClassName());
        assertEquals("107", detail.getStringExtra("courseId"));
    }

    @Test
    public void collectedCourseOfTheSecondPageOpensThatCourse() {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty copies of the course-103 collect row, switched to course 101, each a
            // millisecond older than the one before.
            JsonObject newer = row("collects", "courseId", "103").deepCopy();
            newer.addProperty("courseId", "101");
            newer.addProperty("collectTime", server.nowMillis() - i);
            server.table("collects").add(newer);
            added.add(newer);
        }
        // The finally block removes the added rows, so later tests see the seeded table.
        try {
            TestSupport.logIn("1001");
            ActMyCollect collect = start(ActMyCollect.class, new Intent());
            ListView list = collect.findViewById(R.id.my_collect_lv);
            ChooseCourseTest.pull((MaterialRefreshLayout) collect.findViewById(R.id.mrl_one_fragment), true);
            // 20 added rows plus the 3 seeded ones make 23, so the added rows fill positions 0 to
            // 19 and position 20 is the first seeded row, the same course 107 that the first test
            // opens.
            assertEquals(23, list.getAdapter().getCount());
            list.performItemClick(null, 20, 20);
            assertEquals("107", shadowOf(collect).getNextStartedActivity().getStringExtra("courseId"));
        } finally {
            for (JsonObject row : added) {
                server.table("collects").remove(row);
            }
        }
    }

    @Test
    public void headTeachersCopyWeChatAndExplainMissingQq() {
        TestSupport.logIn("1001");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the WeChat package with the shadow package manager, so it counts as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActHeaderMaster master = start(ActHeaderMaster.class, new Intent());
        RecyclerView rows = master.findViewById(R.id.rcy_headermaster);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("张老师", ((TextView) rows.getChildAt(0).findViewById(R.id.headertype)).getText().toString());
        // Tapping WeChat copies the teacher's id to the clipboard and shows a dialog with a
        // positive button.
        click(rows.getChildAt(0).findViewById(R.id.headermaster_weichat));
        ClipboardManager clipboard = (ClipboardManager) master.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zhang_hr01", clipboard.getText().toString());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));

        // QQ is not installed, so the dialog's positive button reads 我知道了.
        click(rows.getChildAt(0).findViewById(R.id.headermaster_qq));
        assertEquals("我知道了", dialogText(R.id.btn_pos));
    }

    @Test
    public void aHelpPhoneIsDialledOnceTheUserAllowsCalls() throws Exception {
        TestSupport.logIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        // the system settings offer only the permissions that the app declares
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // With the permission already granted, confirming the dialog starts the call directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ActHelpFeedback help = start(ActHelpFeedback.class, new Intent());
        click(help, R.id.baoming);
        clickInDialog(R.id.btn_pos);
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000001", call.getDataString());
    }

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        TestSupport.logIn("1001");
        ActHelpFeedback help = start(ActHelpFeedback.class, new Intent());
        click(help, R.id.baoming);
        // The help dialog's title shows the phone number.
        assertEquals("4000000001", dialogText(R.id.txt_title));
        click(help, R.id.btn_addfeedback);
        assertEquals(ActAddFeedBack.class.getName(), next(help));

        // Robolectric does not launch the started activity, so the feedback screen is built here
        // separately.
        ActAddFeedBack feedback = start(ActAddFeedBack.class, new Intent());
        click(feedback, R.id.btn_feedback_commit);
        // Committing before a type is chosen only produces a toast.
        assertEquals("请选择反馈类型", toast());
        click(feedback, R.id.ll_backtype);
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_lv);
        // Position 1 selects 程序错误, which later arrives at the server as backType 2.
        choices.performItemClick(null, 1, 1);
        assertEquals("程序错误", text(feedback, R.id.tv_backtype));
        ((EditText) feedback.findViewById(R.id.et_que_content)).setText("下载资料时进度不动");
        // The counter reads 9/200 because the text has nine characters.
        assertEquals("9/200", text(feedback, R.id.tv_xianzhi));

        GridView pictures = feedback.findViewById(R.id.mgv_addpic);
        // Tapping the first cell opens the album; the test answers through AlbumActivity's static
        // result callback with one file.
        pictures.performItemClick(null, 0, 0);
        File picture = File.createTempFile("shot", ".png");
        // A three-byte temporary file is the chosen picture.
        Files.write(picture.toPath(), new byte[]{7, 7, 7});
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(picture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(chosen);
        AlbumActivity.sResult.onAction(200, result);
        // With one picture chosen, the grid reports two items.
        assertEquals(2, pictures.getAdapter().getCount());

        click(feedback, R.id.btn_feedback_commit);
        assertEquals("提交成功", toast());
        // The last row of the feedbacks table is this submission.
        JsonObject sent = server.table("feedbacks").get(server.table("feedbacks").size() - 1).getAsJsonObject();
        assertEquals("下载资料时进度不动", sent.get("content").getAsString());
        assertEquals(2, sent.get("backType").getAsInt());
        assertEquals(1, sent.getAsJsonArray("pictures").size());
    }
}
