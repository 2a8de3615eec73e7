/*
 * Gives the my-tab Robolectric tests one shared setup and a set of static helpers. Before each
 * test, a field is set from TestSupport.server() and a fresh process is set up. Screens are
 * started with start and driven with click, and the helpers read back texts, toasts, the latest
 * dialog, the next started screen and stored rows. Every helper that acts runs TestSupport.settle
 * afterwards, so a test can assert right after the call.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.feng.xuehuiwang.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;


/** What the my-tab tests share: the stand-in, starting a screen, clicks and what they lead to. */
abstract class MyTestBase {
    ApiServer server;

    @Before
    public void serve() {
        server = TestSupport.server();
        TestSupport.freshProcess();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the screen through create, start and resume, and the screen is returned
        // only after TestSupport.settle has run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper first runs any main-thread work the click posted; settle comes
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view of the latest dialog with this id (the dialogs' own buttons). */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no dialog has been shown, or the latest one has no view with this id, the click fails
        // with a NullPointerException.
        click(dialog.findViewById(id));
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started; getNextStartedActivity takes the intent off
        // Robolectric's queue, so each call sees the next started screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    JsonObject row(String table, String field, String value) {
        // Delegates to server.find; NoteTest relies on it yielding null once the matching row is
        // gone.
        return server.find(table, field, value);
    }
}
