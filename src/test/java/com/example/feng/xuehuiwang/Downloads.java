/*
 * Helpers the download tests share. runStartedService drains Robolectric's queue of
 * started-service intents until it finds one for the wanted class, then creates and starts that
 * service. waitFor advances the main looper in 250 ms steps, with short real sleeps between, until
 * a condition holds or 20 seconds of wall-clock time pass.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the download tests share: the app's services run, and waiting for downloads. */
final class Downloads {
    private Downloads() {
    }

    /** Runs the service the app last asked to start, of that class (the host's part), and returns it. */
    static <T extends Service> T runStartedService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each getNextStartedService call consumes an intent, so intents for other service classes
        // that were queued ahead are dropped on the way.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                // create followed by onStartCommand with flags 0 and startId 1, run on the intent
                // the app itself sent.
                return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            }
        }
        fail("the app did not start " + type.getSimpleName());
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    /** Lets the main looper and its clock run (services tick every second) until the condition holds. */
    static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is wall-clock time, and the 20 ms sleep leaves room for work on other
        // threads to advance between looper steps.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition ends the wait at once, wrapped unchecked.
            throw new IllegalStateException(e);
        }
        fail("timed out waiting for " + what);
    }
}
