/*
 * Checks the question screens: the list and its state filter, the detail thread with pictures and
 * attachments, rating, and asking a new or follow-up question with files. Before each test, the
 * questions table is cut back to the seeded q1 to q3 and q1 is set to status 2. This keeps rows
 * from the asking tests out of the counts and makes q1 the one answered question. Popup choices,
 * album results and file-picker results are driven directly through Robolectric shadows and the
 * album's static callback.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActNewQuestion1;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;

import uk.co.senab.photoview.PhotoView;

/** My questions by state, a thread with its answer and picture, rating; asking. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends MyTestBase {

    @Before
    public void seedQuestions() {
        // Rows are removed through the iterator, so the table can shrink while it is walked.
        for (Iterator<JsonElement> it = server.table("questions").iterator(); it.hasNext(); ) {
            // matches needs the whole id to be q1, q2 or q3, so every other row, such as one
            // stored by an asking test, is dropped.
            if (!it.next().getAsJsonObject().get("qaId").getAsString().matches("q[123]")) {
                it.remove();
            }
        }
        // This makes q1 the only answered question, so the filter below shows one row; rating then
        // moves it to 3.
        row("questions", "qaId", "q1").addProperty("qaStatus", 2);
        TestSupport.logIn("1001");
    }

    /** The popup choice at this position, in the latest popup list. */
    private static void choose(int position) {
        // The choices are the pop_lv list inside the latest popup; the view argument may be null,
        // and the position is passed as the id too.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_lv);
        choices.performItemClick(null, position, position);
    }

    /** A picture or a file of this size, as the album or the file picker hands it over. */
    private static File file(String name, long size) throws Exception {
        // setLength gives the file exactly this size without writing data. Only its size matters
        // for the 2M check in the follow-up test.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }

    @Test
    public void answeredQuestionShowsItsThreadAndIsRated() {
        ActQuestion questions = start(ActQuestion.class, new Intent());
        ListView list = questions.findViewById(R.id.my_ques_lv);
        // Unfiltered, all three seeded questions show.
        assertEquals(3, list.getAdapter().getCount());
        click(questions, R.id.ll_selecttype);
        // Choice 2 of the state popup is the answered filter, labelled 已回答.
        choose(2);
        // choose does no settle of its own, so the filtered reload needs this one.
        TestSupport.settle();
        assertEquals("已回答", text(questions, R.id.tv_question_type));
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The detail is started for a result, so its intent is taken from the for-result queue.
        Intent detailIntent = shadowOf(questions).getNextStartedActivityForResult().intent;

        ActMyQuesDetail detail = start(ActMyQuesDetail.class, detailIntent);
        RecyclerView thread = detail.findViewById(R.id.rcy_quesdetail);
        // The thread's first child holds both the question text and the answerer's name.
        assertEquals("绩效考核和绩效管理有什么区别？", ((TextView) thread.getChildAt(0).findViewById(R.id.ques_item_detail)).getText().toString());
        assertEquals("张老师", ((TextView) thread.getChildAt(0).findViewById(R.id.answer_item_name)).getText().toString());
        GridView pictures = thread.getChildAt(0).findViewById(R.id.ques_item_file);
        // A fresh cell for picture 0 is built from the grid's adapter. Clicking it starts the
        // photo viewer with the url in the photourl extra.
        click(pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.feedback_item_iv));
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertTrue(photo.getStringExtra("photourl").endsWith("files/qa/question.png"));
        ActPhotoView photoView = start(ActPhotoView.class, photo);
        PhotoView zoomable = photoView.findViewById(R.id.photoView);
        // Tapping the photo closes the viewer.
        zoomable.getOnPhotoTapListener().onPhotoTap(zoomable, 0.5f, 0.5f);
        assertTrue(photoView.isFinishing());

        // The resolved button opens a rating dialog with a seek bar. Submitting a progress of 40
        // moves q1 from status 2 to 3.
        click(detail, R.id.btn_resloved);
        ((SeekBar) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.value_seekbar)).setProgress(40);
        clickInDialog(R.id.value_ok);
        assertEquals("评价成功", toast());
        assertEquals(3, row("questions", "qaId", "q1").get("qaStatus").getAsInt());
    }

    @Test
    public void attachmentWhoseDownloadFailedIsOfferedAgain() {
        ActQuestion questions = start(ActQuestion.class, new Intent());
        click(questions, R.id.ll_selecttype);
        choose(2);
        TestSupport.settle();
        ((ListView) questions.findViewById(R.id.my_ques_lv)).performItemClick(null, 0, 0);
        ActMyQuesDetail detail = start(ActMyQuesDetail.class, shadowOf(questions).getNextStartedActivityForResult().intent);
        // answer_item_file is the answer's attachment grid. Clicking cell 0 asks whether to
        // download, and btn_pos confirms, which stores detail.downloadId.
        GridView files = ((RecyclerView) detail.findViewById(R.id.rcy_quesdetail)).getChildAt(0).findViewById(R.id.answer_item_file);
        click(files.getAdapter().getView(0, null, files).findViewById(R.id.feedback_item_iv));
        clickInDialog(R.id.btn_pos);
        // the download ends without a file; DownloadManager still reports it complete
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, detail.downloadId));
        // Idling delivers the broadcast to the receiver on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No file was written, so a second click brings back the download dialog instead of
        // opening anything.
        click(files.getAdapter().getView(0, null, files).findViewById(R.id.feedback_item_iv));
        assertEquals("附件下载", dialogText(R.id.txt_title));
    }

    @Test
    public void questionWithPicturesIsStored() throws Exception {
        ActQuestion questions = start(ActQuestion.class, new Intent());
        click(questions, R.id.btn_new_question);
        // Asking opens for a result, so the intent comes from the for-result queue.
        Intent askIntent = shadowOf(questions).getNextStartedActivityForResult().intent;
        NewActNewQuestion1 ask = start(NewActNewQuestion1.class, askIntent);
        click(ask, R.id.ll_chosecourse);
        choose(0);
        click(ask, R.id.ll_questype);
        // Choice 1 of the type popup is 考试政策, which is stored as qaType 2 below.
        choose(1);
        assertEquals("考试政策", text(ask, R.id.tv_questype));
        ((EditText) ask.findViewById(R.id.et_Question_content)).setText("考试用书在哪里买？");
        GridView grid = ask.findViewById(R.id.mgv_addpic);
        // Grid cell 0 opens a source dialog. Its item 0 leads to the album played back here, and
        // item 1 leads to the file picker used in the follow-up test.
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String name : new String[]{"book.jpg", "cover.png"}) {
            AlbumFile f = new AlbumFile();
            f.setPath(file(name, 1024).getPath());
            picked.add(f);
        }
        AlbumActivity.sResult.onAction(200, picked);
        // Two picked pictures make the grid count 3, one more than the pictures.
        assertEquals(3, grid.getAdapter().getCount());
        click(ask, R.id.confirm);
        assertEquals("问题已提交，请耐心等待", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        // The new question is the last row of the table; its attachments keep the order in which
        // they were picked.
        JsonObject stored = server.table("questions").get(server.table("questions").size() - 1).getAsJsonObject();
        assertEquals("考试用书在哪里买？", stored.get("quesContent").getAsString());
        assertEquals(2, stored.get("qaType").getAsInt());
        assertEquals(2, stored.getAsJsonArray("quesAttachList").size());
        assertEquals("book.jpg", stored.getAsJsonArray("quesAttachList").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    @Test
    public void followUpWithTooLargeFileIsRefused() throws Exception {
        ActQuestion questions = start(ActQuestion.class, new Intent());
        ((ListView) questions.findViewById(R.id.my_ques_lv)).performItemClick(null, 0, 0);
        ActMyQuesDetail detail = start(ActMyQuesDetail.class, shadowOf(questions).getNextStartedActivityForResult().intent);
        click(detail, R.id.iv_add_ques);
        // The follow-up screen is started with a plain intent from the detail, not for a result.
        NewActNewQuestion1 ask = start(NewActNewQuestion1.class, shadowOf(detail).getNextStartedActivity());
        // The table size is kept to show that the refused question stores nothing.
        int before = server.table("questions").size();
        ((EditText) ask.findViewById(R.id.et_Question_content)).setText("资料能再发一次吗？");
        ((GridView) ask.findViewById(R.id.mgv_addpic)).performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The file picker is started for a result, which the test delivers by hand with the file's
        // uri.
        Intent chooser = shadowOf(ask).getNextStartedActivityForResult().intent;
        // 3 × 1024 × 1024 bytes is over the 2M limit, so confirming only toasts.
        File big = file("notes.pdf", 3 * 1024 * 1024);
        shadowOf(ask).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        click(ask, R.id.confirm);
        assertEquals("文件大小不能超过2M,请重新选择", toast());
        assertEquals(before, server.table("questions").size());
    }
}
