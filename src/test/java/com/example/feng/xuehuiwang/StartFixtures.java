/*
 * Static helpers shared by the start and account tests: they read the app's prefs file, find the
 * pending alarm aimed at a service, type and click on views, and count or await requests in the
 * test server's log. served() and awaitRequest() work as a pair: a test counts a path first,
 * triggers work on another thread, then waits for a higher count.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What the start and account tests share: the app's prefs, the alarms it set, typing and clicking. */
final class StartFixtures {
    private StartFixtures() {
    }

    /** The app's prefs file (PreferenceHelper's "xhw"). */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xhw", Context.MODE_PRIVATE);
    }

    /** The intent of the alarm the app set to start the service (ServiceScheduler), or null. */
    static Intent scheduled(Class<?> service) {
        // Returns the first scheduled alarm whose saved intent names the service class; alarms
        // with no component are skipped, and null means none is set.
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on an enabled view. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick fires the listener even on a disabled view, so this makes a test fail
        // rather than tap a control the user could not.
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many requests of the path the server has served. */
    static int served(String path) {
        int n = 0;
        // The log is read under its lock because requests arrive off the main thread.
        synchronized (TestSupport.server().log) {
            for (String line : TestSupport.server().log) {
                // Matching "/path?" counts "/student/checkOnline?uid=…" but not a request of that
                // path sent without a query string.
                if (line.contains("/" + path + "?")) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Waits until the server serves one more request of the path (one made off the main thread), then settles. */
    static void awaitRequest(String path, int before) throws InterruptedException {
        // A wall-clock deadline of 10 s, checked every 20 ms, because the request comes from
        // another thread that the looper's clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (served(path) <= before) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no request " + path);
            }
            Thread.sleep(20);
        }
        TestSupport.settle();
    }
}
