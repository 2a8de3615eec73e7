/*
 * Drives ActWelcome under Robolectric on a first and a later launch, and checks three more things:
 * the app keeps the server's clock in CommonUtils.elapsedSeconds and signs requests with it, a
 * request with a bad hash is refused, and an offline start sends nothing. All tests share the
 * ApiServer returned by TestSupport. The helper send makes a signed LAST_VERSION_URL request
 * through ApiClient and waits with TestSupport.settle, so its result is ready when it returns.
 * serverClockKeptForSigning depends on that order: sync and send, spoil the clock and send, resync
 * and send again.
 */
package com.example.feng.xuehuiwang;

import static com.example.feng.xuehuiwang.StartFixtures.click;
import static com.example.feng.xuehuiwang.StartFixtures.prefs;
import static com.example.feng.xuehuiwang.StartFixtures.scheduled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.TimerService;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import network.ApiCallback;
import network.ApiClient;
import okhttp3.Request;

/** The start: ActWelcome's guide and splash, the server clock, signed requests. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // elapsedSeconds is static and outlives each test in the same JVM, so it is zeroed here to
        // make sure any value a test reads was set during that test.
        CommonUtils.elapsedSeconds = 0;
    }

    @After
    public void tearDown() {
        // The offset lives in the shared server, so a test that skews it must undo it, or later
        // tests would sign against a shifted clock.
        server.clockOffsetSeconds = 0;
        CommonUtils.elapsedSeconds = 0;
    }

    @Test
    public void firstRunGuideOpensMain() {
        try (ActivityController<ActWelcome> controller = Robolectric.buildActivity(ActWelcome.class).setup()) {
            ActWelcome welcome = controller.get();
            ViewPager pager = welcome.findViewById(R.id.vp_welcome);
            assertEquals(View.GONE, welcome.findViewById(R.id.iv_welcome).getVisibility());
            // The guide has four pages, and the enter button stays disabled until the last one is
            // showing.
            assertEquals(4, pager.getAdapter().getCount());
            assertFalse(welcome.findViewById(R.id.in).isEnabled());

            // Index 3 is the last of the four pages; false skips the smooth scroll, and idling the
            // looper then runs the page-change handling that enables the button.
            pager.setCurrentItem(3, false);
            shadowOf(Looper.getMainLooper()).idle();
            click(welcome, R.id.in);

            // FIRSTOPEN set to true is what sends later launches down the splash branch, as
            // laterRunShowsSplashThenMain sets it by hand.
            assertTrue(prefs().getBoolean("FIRSTOPEN", false));
            assertEquals(MainActivity1.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            assertTrue(welcome.isFinishing());
        }
    }

    @Test
    public void laterRunShowsSplashThenMain() throws InterruptedException {
        prefs().edit().putBoolean("FIRSTOPEN", true).commit();
        try (ActivityController<ActWelcome> controller = Robolectric.buildActivity(ActWelcome.class).setup()) {
            ActWelcome welcome = controller.get();
            assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_welcome).getVisibility());
            assertEquals(View.GONE, welcome.findViewById(R.id.vp_welcome).getVisibility());
            // Nothing is started while the splash is showing; the switch to MainActivity1 only
            // comes after a delay.
            assertNull(shadowOf(welcome).getNextStartedActivity());

            // The test sleeps a little over two seconds of real time so the splash delay has
            // passed, then idles the main looper to run what the delay posted.
            Thread.sleep(2300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainActivity1.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            assertTrue(welcome.isFinishing());
        }
    }

    @Test
    public void serverClockKeptForSigning() throws InterruptedException {
        server.clockOffsetSeconds = 3600; // the device's clock is an hour behind the server's
        try (ActivityController<ActWelcome> controller = Robolectric.buildActivity(ActWelcome.class).setup()) {
            TestSupport.settle();
            // Two seconds of slack covers the time the sync request and settle take between the
            // server's reply and this check.
            assertTrue(Math.abs(CommonUtils.elapsedSeconds - server.now()) <= 2);
            assertEquals("ok", send("android"));
        }

        // a clock gone stale: the refusal resets it and TimerService, run by the host, syncs it again
        CommonUtils.elapsedSeconds = server.now() - 5000;
        // The reply is discarded; the only thing that matters here is the reset checked on the
        // next line.
        send("android");
        assertEquals(0, CommonUtils.elapsedSeconds);
        // The service is built from the intent that scheduled returns for TimerService, and
        // startCommand(0, 1) delivers one start with flags 0 and start id 1.
        ServiceController<TimerService> timer =
                Robolectric.buildService(TimerService.class, scheduled(TimerService.class)).create().startCommand(0, 1);
        // Polls every 50 ms for up to five seconds. It stops once elapsedSeconds rises above 1000,
        // which after the reset to 0 means a server time has arrived; settle lets the service's
        // request and its callback run.
        for (long end = System.currentTimeMillis() + 5000; CommonUtils.elapsedSeconds < 1000 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            TestSupport.settle();
        }
        // The service is destroyed before the final checks so it stops syncing during them.
        timer.destroy();
        assertTrue(Math.abs(CommonUtils.elapsedSeconds - server.now()) <= 2);
        assertEquals("ok", send("android"));
    }

    @Test
    public void requestWithBadHashRefused() {
        // The expected text is the server's refusal message, passed through onFail.
        assertEquals("签名错误", send(null)); // a null value is signed as "null" but not sent
    }

    @Test
    public void offlineStartToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app detects the device is offline at start.
        shadowOf(cm).setActiveNetworkInfo(null);
        // If the log length is the same after startup, no request reached the server.
        int before = server.log.size();
        try (ActivityController<ActWelcome> controller = Robolectric.buildActivity(ActWelcome.class).setup()) {
            assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
            assertEquals(before, server.log.size());
        }
    }

    /** LAST_VERSION_URL through ApiClient: "ok", or the refusal's message. */
    private static String send(String vendor) {
        // A HashMap is used because it accepts the null value that requestWithBadHashRefused
        // passes.
        Map<String, Object> params = new HashMap<>();
        params.put("vendor", vendor);
        // The result is kept in a one-element array so the anonymous callback can write it and the
        // enclosing method can read it.
        final String[] result = new String[1];
        ApiClient.getSignedParams(ApiUrls.LAST_VERSION_URL, params, new ApiCallback() {
            @Override
            public void onFail(String message) {
                result[0] = message;
            }

            @Override
            public void onResponse(String response) {
                result[0] = "ok";
            }

            @Override
            public void onError(Request request, Exception e) {
                // An exception is turned into its text, so a transport failure shows its cause in
                // the assertion message instead of null.
                result[0] = String.valueOf(e);
            }
        });
        // The callbacks run only after the HTTP call finishes and the main looper runs what it
        // posted; without settle, result[0] would still be null here.
        TestSupport.settle();
        return result[0];
    }
}
