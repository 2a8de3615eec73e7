/*
 * Robolectric tests of notes and collections: a note and a reply are created through the
 * studentNote routes, then ActTKNoteList is driven through like, reply, edit and delete while each
 * step is checked against the tkNotes table. A second test opens the notebook and the collections
 * folder from the 题库 tab and takes a question out of the collection. setUp seeds the tk tables and
 * logs in student 1001; tearDown clears MyApp.userId.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.next;
import static tiku.TikuFixtures.text;
import static tiku.TikuFixtures.withText;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import tiku.activity.ActTKCollectfolder;
import tiku.activity.ActTKDoExam;
import tiku.activity.ActTKNoteList;
import tiku.activity.ActTKNotebook;
import tiku.model.ExamPaperDetailData;

/** Notes (likes, replies, edit, delete), the notebook, the collections folder. */
@RunWith(RobolectricTestRunner.class)
public class TikuNotesTest {
    /**
     * Kept from fresh() so the tests can read tables directly through find and where.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TikuFixtures.fresh();
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    /**
     * Fills the dialog's text field and confirms; reply and edit both use this dialog layout.
     */
    private static void write(Dialog dialog, String content) {
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText(content);
        click(dialog.findViewById(R.id.dialog_sure));
    }

    @Test
    public void notesAreLikedRepliedEditedAndDeleted() {
        call("studentNote/insertStuNote", "stuId", "1001", "subjectId", "s1", "questionId", "q1", "content", "核算和监督",
                "answer", "1", "machineType", "2");
        // The note id is assigned by the server, so it is read back by question before the reply
        // can point at it through parentId.
        String noteId = ApiServer.s(server.find("tkNotes", "questionId", "q1"), "studentNoteId");
        // Student 1002 replies under the note, which the list shows as a child row.
        call("studentNote/insertNote", "stuId", "1002", "subjectId", "s1", "parentId", noteId, "content", "同意",
                "machineType", "1");
        try (ActivityController<ActTKNoteList> c = TikuFixtures.start(ActTKNoteList.class, "subjectId", "s1")) {
            ActTKNoteList notes = c.get();
            assertEquals("我的笔记", text(notes, R.id.titlename));
            ExpandableListView list = (ExpandableListView) notes.findViewById(R.id.tk_notelist_elv);
            // Child 0 of the list is the first group row, the note just created.
            View row = list.getChildAt(0);
            assertNotNull(withText(row, "核算和监督"));
            assertNotNull(withText(row, "来源: 会计的基本职能是( )。"));
            assertNotNull(withText(list, "同意"));
            click(row.findViewById(R.id.tk_item_notelist_zan));
            assertEquals("(1)", ((android.widget.TextView) row.findViewById(R.id.tk_item_notelist_zan)).getText().toString());
            assertEquals("1001", server.find("tkNotes", "studentNoteId", noteId).getAsJsonArray("praised").get(0).getAsString());
            // A second like by the same student is refused with a toast.
            click(row.findViewById(R.id.tk_item_notelist_zan));
            assertEquals("您已发表过状态", ShadowToast.getTextOfLatestToast());
            // The like was clicked within the last second, so the reply button would drop the
            // click without this pause.
            TikuFixtures.pauseClicks();
            click(row.findViewById(R.id.tk_item_notelist_replay));
            write(ShadowDialog.getLatestDialog(), "谢谢");
            // Two replies now: 1002's and the one just written.
            assertEquals(2, server.where("tkNotes", "parentId", noteId).size());
            assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
            click(list.getChildAt(0).findViewById(R.id.tk_item_notelist_edit));
            Dialog edit = ShadowDialog.getLatestDialog();
            assertEquals("核算和监督", ((EditText) edit.findViewById(R.id.dialog_et)).getText().toString());
            write(edit, "核算与监督");
            assertEquals("核算与监督", ApiServer.s(server.find("tkNotes", "studentNoteId", noteId), "content"));
            // The edit's click is less than a second old, so another pause is needed before
            // delete.
            TikuFixtures.pauseClicks();
            click(list.getChildAt(0).findViewById(R.id.tk_item_notelist_delete));
            // Deleting the note also removes its replies, and with no notes left the list is
            // hidden.
            assertNull(server.find("tkNotes", "studentNoteId", noteId));
            assertEquals(0, server.where("tkNotes", "parentId", noteId).size());
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void notebookAndCollectionsOpenFromTheHome() {
        // Three questions are collected; the folder then shows two type rows, the single choice
        // row counting two of them.
        call("collect/collect", "stuId", "1001", "subjectId", "s1", "questionId", "q1", "type", "1", "machineType", "2");
        call("collect/collect", "stuId", "1001", "subjectId", "s1", "questionId", "q8", "type", "1", "machineType", "2");
        call("collect/collect", "stuId", "1001", "subjectId", "s1", "questionId", "q3", "type", "1", "machineType", "2");
        try (ActivityController<MainActivity1> main = TikuFixtures.tikuTab()) {
            View home = TikuFixtures.tk(main.get()).getView();
            click(home.findViewById(R.id.tk_main_notebook));
            try (ActivityController<ActTKNotebook> book = next(main.get(), ActTKNotebook.class)) {
                assertEquals("笔记本", text(book.get(), R.id.titlename));
                // No notes exist in the fresh tables, so the notebook shows its no-data picture.
                assertEquals(View.VISIBLE, book.get().findViewById(R.id.iv_nodata).getVisibility());
            }
            click(home.findViewById(R.id.tk_main_collectfolder));
            try (ActivityController<ActTKCollectfolder> c = next(main.get(), ActTKCollectfolder.class)) {
                ActTKCollectfolder folder = c.get();
                assertEquals("我的收藏", text(folder, R.id.titlename));
                RecyclerView types = (RecyclerView) folder.findViewById(R.id.tk_collect_rcy);
                assertEquals(2, types.getAdapter().getItemCount());
                View singles = types.getLayoutManager().findViewByPosition(0);
                assertNotNull(withText(singles, "单选题"));
                assertNotNull(withText(singles, "2"));
                click(singles);
                try (ActivityController<ActTKDoExam> e = next(folder, ActTKDoExam.class)) {
                    ActTKDoExam exam = e.get();
                    assertEquals("我的收藏", text(exam, R.id.titlename));
                    // The collected questions reach the exam screen as the ExamPaperDetail extra;
                    // its two questions match the single choice count.
                    ExamPaperDetailData set = (ExamPaperDetailData) exam.getIntent().getSerializableExtra("ExamPaperDetail");
                    assertEquals(2, set.getQuestionList().size());
                    assertEquals("取消收藏", text(exam, R.id.tk_doexam_collect));
                    TikuFixtures.pauseClicks();
                    // q1 is the question shown first, so the toggle removes its collection row and
                    // the button reads 收藏 again.
                    click(exam, R.id.tk_doexam_collect);
                    assertEquals("收藏", text(exam, R.id.tk_doexam_collect));
                    assertNull(server.find("tkCollects", "questionId", "q1"));
                }
                // Pausing and resuming the folder reloads the counts, so single choice drops from
                // 2 to 1.
                c.pause().resume();
                TestSupport.settle();
                assertNotNull(withText(types.getLayoutManager().findViewByPosition(0), "1"));
            }
        }
    }
}
