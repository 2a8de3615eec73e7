/*
 * Helpers shared by the Robolectric tests that run the app against ApiServer. freshProcess wipes
 * static state left by earlier tests, and reseed restores chosen tables from the seed file. logIn
 * makes a real signed login request over HTTP, then writes the same prefs and MyApp.userId that
 * the screens read. settle pumps the main looper until OkHttpUtils' dispatcher has no calls left.
 * logIn and reseed reach the server through server(), and settle only sees requests made through
 * OkHttpUtils' client.
 */
package com.example.feng.xuehuiwang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import okhttp3.Dispatcher;

/** What the tests share: the API stand-in, and waiting for the app's requests. */
public final class TestSupport {
    /**
     * The class has only static helpers, so it is never instantiated.
     */
    private TestSupport() {
    }

    /** The API stand-in; call it before the code under test first reads ApiUrls. */
    public static ApiServer server() {
        // reseed and logIn also get the server through this method.
        return ApiServer.get();
    }

    /**
     * Clears the static state a fresh process would not have, which earlier tests of this JVM leave behind:
     * FileProvider's roots (each test's app has its own folders), the session listeners, the play-record
     * store, the screen metrics (each test's app has its own display), the download singletons and lists,
     * the fast-click guard; and gives the device its ANDROID_ID (the downloads' protection key is made from
     * it), which Robolectric leaves unset.
     */
    public static void freshProcess() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e3f2a9c8b7d6e10");
        try {
            ((Map<?, ?>) field("android.support.v4.content.FileProvider", "sCache").get(null)).clear();
            // Each entry is a fully qualified class name followed by a static field name, split at
            // the last dot. Setting the field to null makes the next access build a fresh object
            // for this test's app.
            for (String name : new String[]{"events.SessionManager.instance",
                    "com.example.feng.xuehuiwang.utils.CcRecordProvider.ccRecordProvider",
                    "com.example.feng.xuehuiwang.utils.ScreenMetrics.instance",
                    "download.storage.DatabaseHelper.instance", "download.storage.MaterialDao.instance",
                    "startup.DownloadDatabase.instance", "startup.DownloadDatabase.downloadInfos",
                    "com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial.downLoadManager"}) {
                int dot = name.lastIndexOf('.');
                // The first argument to set is the receiver, which is null because the fields are
                // static.
                field(name.substring(0, dot), name.substring(dot + 1)).set(null, null);
            }
            // lastClickTime is reset to 0 so a test's first click is never mistaken for a quick
            // repeat of a click from an earlier test.
            field("com.example.feng.xuehuiwang.utils.DateUtils", "lastClickTime").setLong(null, 0L);
            // These lists are emptied in place rather than set to null, so the list objects
            // themselves are kept.
            for (String name : new String[]{"startup.DownloadDatabase.listeners", "config.DownloadManager2.activeTasks",
                    "config.DownloadManager2.completedTasks", "config.DownloadManager2.listeners"}) {
                int dot = name.lastIndexOf('.');
                ((List<?>) field(name.substring(0, dot), name.substring(dot + 1)).get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails setup at once, wrapped as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(name);
        // The fields are private, so Java's access checks are turned off before reading or writing
        // them.
        f.setAccessible(true);
        return f;
    }

    /** Puts these tables of the stand-in back as the seed file has them (other tests change them). */
    public static void reseed(String... tables) {
        try {
            // The seed path comes from the apistub.seed system property; without it, the relative
            // default is resolved from the working directory.
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                    new File(System.getProperty("apistub.seed", "stubs/server/seed.json")).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Holding the server's monitor keeps other code that synchronizes on the same server
            // from running between the table replacements.
            synchronized (server()) {
                for (String table : tables) {
                    // JsonObject.add replaces any existing table with the same name. A table
                    // missing from the seed is stored as a JSON null.
                    server().db.add(table, seed.get(table));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the student in as a successful ActLogin does: the server's login (a new token, now the current one
     * for the single-device check), then prefs userinfo (the server's userInfo JSON), uid, token and
     * deviceInfo, and MyApp.userId. Returns the login reply.
     */
    public static JsonObject logIn(String stuId) {
        ApiServer server = server();
        JsonObject stu = server.find("students", "stuId", stuId);
        // A TreeMap keeps the keys sorted, so the query always lists them in the same order. The
        // hash comes from ApiServer.hash over these exact params and the time.
        Map<String, String> params = new TreeMap<>();
        params.put("accountName", ApiServer.s(stu, "stuMobileNumber"));
        params.put("passwd", ApiServer.s(stu, "passwd"));
        params.put("deviceInfo", "robolectric");
        params.put("deviceType", "1");
        // The time comes from the server's clock, not the device's, so the login passes even while
        // a test has set clockOffsetSeconds.
        long time = server.now();
        StringBuilder query = new StringBuilder("time=" + time + "&hash=" + ApiServer.hash(params, time));
        JsonObject reply;
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Values are URL-encoded because the password or account may contain reserved
                // characters; the keys are plain names and are appended as they are.
                query.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            // The "\\A" delimiter makes next() return the whole response body in one piece.
            try (InputStream in = new URL(server.host + ApiServer.API + "student/loginByAccount?" + query).openStream();
                 Scanner text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                reply = new JsonParser().parse(text.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // ApiServer.s reads success as text, so the flag is compared with the string "true".
        if (!"true".equals(ApiServer.s(reply, "success"))) {
            throw new IllegalStateException("login refused: " + reply);
        }
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("xhw", Context.MODE_PRIVATE);
        // userinfo stores the JSON text of the reply's userInfo object, and the boolean deviceInfo
        // is set as a successful login would set it.
        prefs.edit().putString("userinfo", reply.get("userInfo").toString())
                .putString("uid", stuId)
                .putString("token", ApiServer.s(reply, "token"))
                .putBoolean("deviceInfo", true)
                .commit();
        MyApp.userId = stuId;
        return reply;
    }

    /**
     * Runs the main looper until no request of the app is under way and the callbacks they posted have run
     * (callbacks may start further requests).
     */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // A 15-second cap means a request that never ends cannot hang the test.
        long end = System.currentTimeMillis() + 15000;
        // quiet counts consecutive checks where the dispatcher was empty. Three in a row are
        // needed because a callback run by idle() may start a new request just after the
        // dispatcher looked empty; any busy check resets the count to 0.
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends early, leaving the caller to
                // notice the interruption.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
