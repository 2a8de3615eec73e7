/*
 * Checks the notices list, its unread dots and the unread count kept in prefs under
 * PrefKeys.noLookCountKey, and how the count changes when one notice is read, all are read, or a
 * push arrives or is tapped. unread edits the server's seed rows before logIn, so the list loads
 * them as unread. The push tests call the push agent's message and click handlers directly with a
 * built UMessage.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.model.StuNotifyInfoVo;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** The notices, their unread dots and count, and reading them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends MyTestBase {

    /**
     * Sets notifyLookStatus 0 on the server rows so the list shows them as unread; it must run
     * before the screen loads.
     */
    private void unread(String... ids) {
        for (String id : ids) {
            row("notices", "notifyId", id).addProperty("notifyLookStatus", 0);
        }
    }

    @Test
    public void readingANoticeLowersTheUnreadCount() {
        unread("n1", "n2");
        TestSupport.logIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        ActMyMsg list = start(ActMyMsg.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.my_msg_rcy);
        // Measuring and laying out the list gives it child views so getChildAt works; 2000 pixels
        // of height leaves room for all three rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The count saved in prefs matches the two notices marked unread.
        assertEquals(2, (int) PreferenceHelper.getInt(app, PrefKeys.noLookCountKey));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.my_msg_item_red).getVisibility());
        // The third row was not marked unread, so it has no dot.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.my_msg_item_red).getVisibility());

        click(rows.getChildAt(0).findViewById(R.id.my_msg_item));
        // The tap lowers the saved count at once, from 2 to 1, before the detail screen is even
        // built.
        assertEquals(1, (int) PreferenceHelper.getInt(app, PrefKeys.noLookCountKey));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ActMyMsgDetail.class.getName(), opened.getComponent().getClassName());

        ActivityController<ActMyMsgDetail> detail = Robolectric.buildActivity(ActMyMsgDetail.class, opened).setup();
        assertEquals("开课提醒", text(detail.get(), R.id.my_msgdetail_title));
        assertEquals("人力资源管理师三级精讲班今晚19:00开课。", text(detail.get(), R.id.my_msgdetail_content));
        // The server is checked only after the detail screen is torn down and settle has let its
        // requests finish; n2 stays unread because it was never opened.
        detail.pause().stop().destroy();
        TestSupport.settle();
        assertEquals(1, row("notices", "notifyId", "n1").get("notifyLookStatus").getAsInt());
        assertEquals(0, row("notices", "notifyId", "n2").get("notifyLookStatus").getAsInt());
    }

    @Test
    public void allReadClearsTheCount() {
        unread("n1", "n2");
        TestSupport.logIn("1001");
        ActMyMsg list = start(ActMyMsg.class, new Intent());
        click(list, R.id.my_msg_alltoread);
        // Every one of the student's notices must be read on the server, not just the ones shown
        // on screen.
        for (JsonObject n : server.where("notices", "stuId", "1001")) {
            assertEquals(1, n.get("notifyLookStatus").getAsInt());
        }
        assertEquals(0, (int) PreferenceHelper.getInt(RuntimeEnvironment.getApplication(), PrefKeys.noLookCountKey));
        assertEquals(View.GONE, list.findViewById(R.id.my_msg_alltoread).getVisibility());
    }

    @Test
    public void pushedNoticeIsCountedAndItsTapOpensTheNotice() {
        TestSupport.logIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        // The count starts at 1 so the push raising it to 2 and the tap lowering it back to 1 are
        // both visible.
        PreferenceHelper.putInt(app, PrefKeys.noLookCountKey, 1);
        Map<String, String> extra = new HashMap<>();
        extra.put("code", "showNotifyInfo");
        extra.put("notifyId", "n1");
        extra.put("title", "开课提醒");
        extra.put("content", "人力资源管理师三级精讲班今晚19:00开课。");
        extra.put("createTime", "1600000000000");
        UMessage msg = new UMessage();
        msg.title = "开课提醒";
        msg.text = "人力资源管理师三级精讲班今晚19:00开课。";
        msg.extra = extra;
        PushAgent push = PushAgent.getInstance(app);

        // The message handler counts the push as unread when it arrives.
        push.getMessageHandler().handleMessage(app, msg);
        assertEquals(2, (int) PreferenceHelper.getInt(app, PrefKeys.noLookCountKey));

        push.getNotificationClickHandler().handleMessage(app, msg);
        assertEquals(1, (int) PreferenceHelper.getInt(app, PrefKeys.noLookCountKey));
        // The detail screen is started from the application context, so the intent is read from
        // the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActMyMsgDetail.class.getName(), opened.getComponent().getClassName());
        // The notice is passed as a Serializable StuNotifyInfoVo built from the push extras, so
        // its id is the notifyId extra.
        assertEquals("n1", ((StuNotifyInfoVo) opened.getSerializableExtra("msgDetail")).getNotifyId());
    }

    @Test
    public void pushWithoutExtrasIsStillShown() {
        // Without a login and with no extra map, the handler still posts a notification.
        Context app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage();
        msg.title = "系统通知";
        msg.text = "今晚22:00系统维护。";
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
