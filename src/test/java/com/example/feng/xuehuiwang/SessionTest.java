/*
 * Checks the three ways a logged-in session ends: a PollingService poll that finds the account
 * logged in elsewhere, a needRelogin push passed to the push agent's message handler, and the
 * logout button in settings. Each test logs in through TestSupport, triggers the end, then expects
 * MyApp.userId cleared, the uid, token and userinfo prefs emptied, the polling alarm cancelled
 * and, where asserted, MainActivity1 reopened. poll() starts the service the way the alarm would
 * and blocks until the server has served one more checkOnline request.
 */
package com.example.feng.xuehuiwang;

import static com.example.feng.xuehuiwang.StartFixtures.awaitRequest;
import static com.example.feng.xuehuiwang.StartFixtures.click;
import static com.example.feng.xuehuiwang.StartFixtures.prefs;
import static com.example.feng.xuehuiwang.StartFixtures.scheduled;
import static com.example.feng.xuehuiwang.StartFixtures.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.activity.my.ActSetting;
import com.example.feng.xuehuiwang.utils.PollingService;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import events.LogoutListener;
import events.SessionManager;

/** Ending a session: logout, the single-device check by polling, the relogin push. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // The static user id is reset before and after each test so one test's session never leaks
        // into the next.
        MyApp.userId = null;
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    @Test
    public void loginElsewhereEndsThisSessionAtTheNextPoll() throws InterruptedException {
        TestSupport.logIn("1001");
        // This device's token is saved so it can be written back after the second login.
        String mine = prefs().getString("token", "");
        try (ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup()) {
            TestSupport.settle();
            // The alarm's own intent, so poll starts the service with what the alarm would
            // deliver.
            Intent polling = scheduled(PollingService.class);

            poll(polling);
            // A poll with the current token keeps the session.
            assertEquals("1001", MyApp.userId);

            TestSupport.logIn("1001"); // the same account on another device
            prefs().edit().putString("token", mine).commit(); // this device still holds its own token
            poll(polling);

            assertEquals("您的账号在其他端登录", ShadowToast.getTextOfLatestToast());
            assertNull(MyApp.userId);
            assertEquals("", prefs().getString("uid", ""));
            assertEquals("", prefs().getString("token", ""));
            assertEquals("", prefs().getString("userinfo", ""));
            assertNull(scheduled(PollingService.class));
            // getBooleanExtra defaults to true here, so a missing islogin extra also fails the
            // check.
            Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity1.class.getName(), reopened.getComponent().getClassName());
            assertFalse(reopened.getBooleanExtra("islogin", true));
        }
    }

    @Test
    public void needReloginPushLogsOut() {
        TestSupport.logIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage();
        msg.title = "账号提醒";
        msg.text = "您的账号已在其他设备登录";
        // The needRelogin code is the signal the handler is expected to act on by logging out.
        msg.extra = Collections.singletonMap("code", "needRelogin");
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, msg);

        assertNull(MyApp.userId);
        assertEquals("", prefs().getString("token", ""));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected for the message.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals(MainActivity1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettings() {
        TestSupport.logIn("1001");
        final boolean[] told = new boolean[1];
        LogoutListener listener = new LogoutListener() {
            @Override
            public void onSessionValid() {
            }

            @Override
            public void logout() {
                told[0] = true;
            }
        };
        // Registered before logout and removed in finally, so the SessionManager singleton keeps
        // no listener from this test.
        SessionManager.getInstance().addLogoutListener(listener);
        try (ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class).setup();
             ActivityController<ActSetting> controller = Robolectric.buildActivity(ActSetting.class).setup()) {
            TestSupport.settle();
            // The alarm exists while logged in, so its absence later shows logout cancelled it.
            assertNotNull(scheduled(PollingService.class));
            ActSetting setting = controller.get();
            click(setting, R.id.setting_out);

            assertNull(MyApp.userId);
            assertEquals("", prefs().getString("uid", ""));
            assertEquals("", prefs().getString("token", ""));
            assertEquals("", prefs().getString("userinfo", ""));
            assertNull(scheduled(PollingService.class));
            assertTrue(told[0]);
            assertTrue(setting.isFinishing());
        } finally {
            SessionManager.getInstance().removeLogoutListener(listener);
        }
    }

    /** The host's part: the alarm fires and PollingService runs its check. */
    private static void poll(Intent polling) throws InterruptedException {
        // Counted before starting the service so awaitRequest waits for a new request, not one
        // already served.
        int before = served("student/checkOnline");
        // Created, then started with flags 0 and start id 1, as the alarm firing would.
        Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 1);
        awaitRequest("student/checkOnline", before);
    }
}
