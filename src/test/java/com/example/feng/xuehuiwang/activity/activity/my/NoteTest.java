/*
 * Checks the note screens against the server: a course list of notes, the note list of one course,
 * and the note detail. The first test follows an edit from the detail back to the list through an
 * activity result, then builds a new list to show the edit was stored. The second test seeds its
 * own note row, deletes it with a long press and a confirm dialog, and checks both the adapter and
 * the table.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Notes by course, a note edited (the question on back) and deleted. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest extends MyTestBase {

    /**
     * getChildAt counts laid-out child views, so the position is valid only for rows already on
     * screen.
     */
    private static String content(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.mynotelist_item_content)).getText().toString();
    }

    @Test
    public void noteEditedOnBackIsListedWithTheNewText() {
        TestSupport.logIn("1001");
        NewActMyNote courses = start(NewActMyNote.class, new Intent());
        RecyclerView courseRows = courses.findViewById(R.id.mynote_rcy);
        // Student 1001's seeded notes fall under two courses.
        assertEquals(2, courseRows.getAdapter().getItemCount());
        assertEquals("人力资源管理师三级精讲班", ((TextView) courseRows.getChildAt(0).findViewById(R.id.mynote_item_notetype)).getText().toString());
        click(courseRows.getChildAt(0).findViewById(R.id.mynote_item_noteall));
        // The course screen's intent is only read, not run; the test builds the list from it, so
        // the courseId extra it carries decides which notes load.
        Intent listIntent = shadowOf(courses).getNextStartedActivity();
        assertEquals("101", listIntent.getStringExtra("courseId"));

        ActMyNoteList list = start(ActMyNoteList.class, listIntent);
        RecyclerView rows = list.findViewById(R.id.mynotelist_rcy);
        int count = rows.getAdapter().getItemCount();
        click(rows.getChildAt(0).findViewById(R.id.mynotelist_itemall));
        ShadowActivity shadowList = shadowOf(list);
        // The detail is started for a result, so its intent is in the for-result queue; it is kept
        // to hand back with receiveResult.
        Intent detailIntent = shadowList.getNextStartedActivityForResult().intent;
        ActMyNoteDetail detail = start(ActMyNoteDetail.class, detailIntent);
        ((EditText) detail.findViewById(R.id.mynotedetail_content)).setText("先做人力资源规划，再做招聘。");
        // Going back with edited text asks whether to save. Confirming saves, shows a toast and
        // sets result code 2. Because these activities are built separately, the test delivers
        // that result to the list by hand.
        click(detail, R.id.iv_back);
        assertEquals("需要保存编辑的笔记内容吗？", dialogText(R.id.txt_title));
        clickInDialog(R.id.btn_pos);
        assertEquals("保存成功", toast());
        ShadowActivity shadowDetail = shadowOf(detail);
        assertEquals(2, shadowDetail.getResultCode());
        shadowList.receiveResult(detailIntent, shadowDetail.getResultCode(), shadowDetail.getResultIntent());
        // Idling lets the list's result handling redraw its row before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("先做人力资源规划，再做招聘。", content(rows, 0));

        // A second list built from the same intent must show the new text and the same count,
        // which proves the edit reached the server and added no note.
        ActMyNoteList again = start(ActMyNoteList.class, listIntent);
        assertEquals("先做人力资源规划，再做招聘。", content(again.findViewById(R.id.mynotelist_rcy), 0));
        assertEquals(count, ((RecyclerView) again.findViewById(R.id.mynotelist_rcy)).getAdapter().getItemCount());
    }

    @Test
    public void noteIsDeletedAfterConfirming() {
        // Course 105 must hold no other note of student 1001, because the list is expected to be
        // empty after the delete.
        JsonObject note = new JsonObject();
        note.addProperty("noteId", "ntDelete");
        note.addProperty("stuId", "1001");
        note.addProperty("courseId", "105");
        note.addProperty("noteContent", "借贷记账法");
        note.addProperty("noteTime", server.nowMillis());
        note.addProperty("catalogName", "第一章 会计概述");
        note.addProperty("timeTableName", "");
        server.table("notes").add(note);
        TestSupport.logIn("1001");
        ActMyNoteList list = start(ActMyNoteList.class, new Intent().putExtra("courseId", "105"));
        RecyclerView rows = list.findViewById(R.id.mynotelist_rcy);
        // performLongClick is called directly, so no looper idle or settle runs here; the settle
        // that follows the dialog click covers both steps.
        rows.getChildAt(0).findViewById(R.id.mynotelist_itemall).performLongClick();
        clickInDialog(R.id.btn_pos);
        assertEquals(0, rows.getAdapter().getItemCount());
        // row yields null only if the note is gone from the notes table too.
        assertNull(row("notes", "noteId", "ntDelete"));
    }
}
