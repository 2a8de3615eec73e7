/*
 * Static helpers shared by the question bank tests: fresh() puts the shared ApiServer's tk tables
 * back from stubs/server/seed.json, call() and takePaper() drive tiku routes over HTTP with the
 * same time and hash parameters the app sends, and the rest build and drive Robolectric screens.
 * Every UI helper ends by idling the main looper and calling TestSupport.settle(), so a caller can
 * assert on the screen right after a click, pull or start. All helpers reach the one server from
 * TestSupport.server(), so rows written through call() are what the screens load afterwards.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.fragment.TKFragment;
import com.example.feng.xuehuiwang.utils.FragmentClassNames;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** What the question bank tests share: fresh tk* tables, the 题库 tab, signed calls, following started screens. */
final class TikuFixtures {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TikuFixtures() {
    }

    /** The API stand-in with its tk* tables back as the seed has them. */
    static ApiServer fresh() {
        ApiServer s = TestSupport.server();
        try {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Removing and re-adding happen under the server's monitor, so code that also locks
            // the server sees either the old tk tables or the seeded ones, never a mix.
            synchronized (s) {
                // The keys are copied into a list first, so removing from db does not change the
                // set being iterated, which could throw ConcurrentModificationException.
                for (String key : new ArrayList<>(s.db.keySet())) {
                    // Only tk-prefixed tables are reset; other tables keep what earlier tests
                    // left, and a tk table absent from the seed is dropped and not re-added.
                    if (key.startsWith("tk")) {
                        s.db.remove(key);
                    }
                }
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    if (e.getKey().startsWith("tk")) {
                        s.db.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (java.io.IOException e) {
            // A seed that cannot be read fails the test at setup rather than running it on stale
            // tables.
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** A signed call of a tiku route, as the app makes it; returns the reply. */
    static JsonObject call(String path, String... keyValues) {
        ApiServer s = TestSupport.server();
        // The TreeMap sorts parameters by key, so the query lists them in key order and the hash
        // is computed over the same map; call("x", "b", "2", "a", "1") sends a=1 before b=2.
        // Arguments must come in key, value pairs, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // The time comes from the server's now(), not the device clock, so time and hash agree
        // with the server's own clock.
        long time = s.now();
        StringBuilder query = new StringBuilder("time=" + time + "&hash=" + ApiServer.hash(params, time));
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Values are URL-encoded as UTF-8, so Chinese content and answers such as A|B|
                // arrive intact; keys are appended as given.
                query.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            // The URL is host, then the TIKU prefix, then path; served() counts log lines by that
            // same prefix, path and question mark.
            try (InputStream in = new URL(s.host + ApiServer.TIKU + path + "?" + query).openStream();
                 Scanner text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                // The \A delimiter makes next() return the whole body as one token; an empty body
                // throws NoSuchElementException, which the catch below wraps.
                return new JsonParser().parse(text.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Network, encoding and non-object replies all surface as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** A student takes a paper through the API: the answers given by question id, then submits it. */
    static JsonObject takePaper(String stuId, String paperId, String... answers) {
        // Every paper is started with subjectId s1 and isEnd 1; the startExam reply is what the
        // method returns, not the submit reply.
        JsonObject start = call("exam/startExam", "stuId", stuId, "paperId", paperId, "subjectId", "s1", "isEnd", "1");
        // answers holds questionId, answer pairs, each sent with remainingTime 600 and
        // duringAnswer 30; takePaper("1001", "P1", "q1", "A") makes three calls in all.
        for (int i = 0; i < answers.length; i += 2) {
            call("exam/doQuestion", "stuId", stuId, "paperId", paperId, "questionId", answers[i], "answerContent",
                    answers[i + 1], "remainingTime", "600", "duringAnswer", "30");
        }
        call("exam/endExamPaper1", "stuId", stuId, "paperId", paperId, "remainingTime", "600");
        return start;
    }

    /** MainActivity1 with the 题库 tab chosen, its first load done. */
    static ActivityController<MainActivity1> tikuTab() {
        // setup() runs create, start and resume; the first settle lets the activity's own loads
        // finish before the tab is clicked.
        ActivityController<MainActivity1> main = Robolectric.buildActivity(MainActivity1.class).setup();
        TestSupport.settle();
        main.get().findViewById(R.id.rb_tiku).performClick();
        // Idling runs the work the click posted, and the second settle lets the question bank
        // tab's first load finish.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
        return main;
    }

    static TKFragment tk(MainActivity1 main) {
        // Finds the fragment by the tag in FragmentClassNames.tkFragmentName; before the tab is
        // chosen the lookup gives null.
        return (TKFragment) main.getSupportFragmentManager().findFragmentByTag(FragmentClassNames.tkFragmentName);
    }

    /** Starts the screen the activity started last, with its intent, and lets its first load finish. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call returns the screen started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        TestSupport.settle();
        return c;
    }

    static void click(View view) {
        // Idles the looper, then settles, so posted work and server replies are in before the
        // caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // Depth-first search that matches the whole text exactly, so "做对 : 2" does not match "做对 :
        // 20"; only views attached under root are searched, so rows a RecyclerView has not bound
        // are never found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A category of the home's banner, scrolled into view. */
    static View category(View home, int position, String label) {
        android.support.v7.widget.RecyclerView banner =
                (android.support.v7.widget.RecyclerView) home.findViewById(R.id.tk_rcy_banner);
        // Scrolling to the position makes the banner bind that item; the 100 ms idle lets layout
        // run before the search, and the label doubles as the failure message.
        banner.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View found = withText(banner, label);
        assertNotNull(label, found);
        return found;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Collect, reply and delete drop a click within a second of the last one (DateUtils.isFastClick, real clock). */
    static void pauseClicks() {
        try {
            // Sleeps in real time because the click check reads the real clock, which
            // Robolectric's looper idling does not advance; an interrupt is restored rather than
            // swallowed.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A pull down on a refresh layout, far enough to refresh. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // All four events share down time t and are 50 ms apart; the finger goes from y 50 to 600,
        // a 550 px drag downward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    /** A pull up at the end of a refresh layout's list: load more. */
    static void pullUp(View layout, android.support.v7.widget.RecyclerView list) {
        // Scrolling to the last item first leaves the list unable to scroll further, so the upward
        // drag goes to the refresh layout.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 400 up to 100, 300 px, ending in ACTION_UP.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    /** The screen started with this intent, its first load done. */
    static <T extends Activity> ActivityController<T> start(Class<T> type, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // Extras are string pairs only, as in start(ActTKNoteList.class, "subjectId", "s1").
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        TestSupport.settle();
        return c;
    }

    /** How many requests of the tiku path the server has served. */
    static int served(String path) {
        int n = 0;
        // The log is locked while it is iterated, so requests served meanwhile cannot change it
        // under the loop.
        synchronized (TestSupport.server().log) {
            for (String line : TestSupport.server().log) {
                // The trailing question mark keeps prefixes apart: served("exam/endExamPaper")
                // does not count requests to exam/endExamPaper1.
                if (line.contains(ApiServer.TIKU + path + "?")) {
                    n++;
                }
            }
        }
        return n;
    }
}
