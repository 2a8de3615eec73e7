/*
 * Covers the way into a live room and what happens inside it. setUp logs in student 1001 and moves
 * lesson t1013's start to 20 minutes past the server's clock. enter calls the same helper the
 * study center's button uses, and openRoom checks the intent it started and builds
 * PcLivePlayActivity from it. send and lastChat drive the chat view, and reported looks up the
 * server's record for a word id. tearDown drops the start time it set and winds down any room that
 * was opened.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import soldetra.activity.PcLivePlayActivity;

/** Entering a live class and its room: chat with the sensitive-word filter, line choice. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    private ApiServer server;
    private JsonObject lesson;
    /**
     * Set only by openRoom; when it is null, tearDown knows no room was opened.
     */
    private ActivityController<PcLivePlayActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.logIn("1001");
        // 第3讲 招聘与配置 of course 101, starting in 20 minutes by the server's clock
        lesson = server.find("timetables", "timeTableId", "t1013");
        // Edits the server's row in place, so the app receives the new start time on its next
        // request. 20 minutes lies inside the window the last test probes.
        lesson.addProperty("classStartTime", server.nowMillis() + 20 * 60 * 1000L);
    }

    @After
    public void tearDown() {
        // The row is part of the server data the later tests use, so the added start time is taken
        // off again.
        lesson.remove("classStartTime");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** As SCFragment's 进入直播 does; returns what the login started. */
    private Intent enter() {
        LiveCourseHelper.getInstance().enterLiveRoom("101", "t1013", "第3讲 招聘与配置");
        TestSupport.settle();
        // Consumes the next started activity. It is null when entry was refused, as the
        // closed-room test expects.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private PcLivePlayActivity openRoom() {
        Intent intent = enter();
        assertEquals(PcLivePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t1013", intent.getStringExtra("timetableId"));
        assertEquals("room1013", intent.getStringExtra("liveRoomId"));
        controller = Robolectric.buildActivity(PcLivePlayActivity.class, intent).setup();
        TestSupport.settle();
        return controller.get();
    }

    private static void send(PcLivePlayActivity room, String text) {
        // The chat input and send button are looked up under the parent of the chat list, not from
        // the activity root.
        View page = (View) room.findViewById(R.id.chat_container).getParent();
        ((EditText) page.findViewById(R.id.id_push_chat_input)).setText(text);
        page.findViewById(R.id.id_push_chat_send).performClick();
        TestSupport.settle();
    }

    private static String lastChat(PcLivePlayActivity room) {
        RecyclerView chat = room.findViewById(R.id.chat_container);
        // Exact 1080x1920 specs make the RecyclerView lay out its rows. Taking the child at
        // itemCount - 1 assumes every row fits on screen, so the child index equals the adapter
        // position.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        View row = chat.getChildAt(chat.getAdapter().getItemCount() - 1);
        return ((TextView) row.findViewById(R.id.tv_chat_name)).getText() + ":"
                + ((TextView) row.findViewById(R.id.tv_chat_content)).getText();
    }

    private static JsonObject reported(ApiServer server, String wordId) {
        return server.find("sensiRecords", "wordId", wordId);
    }

    @Test
    public void liveClassOpensTheRoomWhereShieldedWordsAreMaskedAndLinesChosen() {
        PcLivePlayActivity room = openRoom();
        assertEquals("第3讲 招聘与配置", ((TextView) room.findViewById(R.id.tv_portrait_live_title)).getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_portrait_info_chat).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_portrait_info_qa).getVisibility());

        send(room, "这道题太垃圾了");
        // On screen the word is masked with three asterisks, while the server records the unmasked
        // sentence under word sw4.
        assertEquals("王明:这道题太***了", lastChat(room));
        assertEquals("这道题太垃圾了", ApiServer.s(reported(server, "sw4"), "content"));

        // Opens the line popup, picks the second of its two lines, lets a second of looper time
        // pass, and opens the popup again. The chosen line is then expected in opaque RGB
        // 255,102,51. That color is read from the adapter of the list found in the first popup.
        room.findViewById(R.id.iv_portrait_live_change_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lines = popup.getContentView().findViewById(R.id.id_lv_source_view);
        assertEquals(2, lines.getAdapter().getCount());
        lines.performItemClick(lines.getAdapter().getView(1, null, lines), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        room.findViewById(R.id.iv_portrait_live_change_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView second = (TextView) lines.getAdapter().getView(1, null, lines);
        assertEquals(Color.argb(255, 255, 102, 51), second.getCurrentTextColor());
    }

    @Test
    public void forbiddenWordIsNotSentButReported() {
        PcLivePlayActivity room = openRoom();
        send(room, "有人代考吗");
        // A forbidden word blocks the send: a toast appears, no chat row is added, and a record
        // carrying student id 1001 reaches the server under sw1.
        assertEquals("您发送的内容含有违禁词，无法发送", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.chat_container)).getAdapter().getItemCount());
        assertEquals("1001", ApiServer.s(reported(server, "sw1"), "stuId"));
    }

    @Test
    public void moreThanThirtyMinutesBeforeTheStartTheRoomStaysClosed() {
        // 40 minutes ahead is outside the window: no activity starts and a toast shows. 29 minutes
        // ahead is inside it, and the room starts.
        lesson.addProperty("classStartTime", server.nowMillis() + 40 * 60 * 1000L);
        assertNull(enter());
        assertEquals("直播还未开始", ShadowToast.getTextOfLatestToast());

        lesson.addProperty("classStartTime", server.nowMillis() + 29 * 60 * 1000L);
        assertNotNull(enter());
    }
}
