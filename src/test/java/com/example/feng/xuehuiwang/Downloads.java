package com.example.feng.xuehuiwang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the download tests share: fresh download singletons, the app's services run, and waiting for downloads. */
final class Downloads {
    private Downloads() {
    }

    /**
     * The download singletons outlive a test (static fields in one sandbox) and would keep the last test's
     * database: they are cleared (and the fast-click guard), as in a fresh process. The device gets its ANDROID_ID (the key of the
     * downloads' protection is made from it), which Robolectric leaves unset.
     */
    static void reset() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5e3f2a9c8b7d6e10");
        clear("download.storage.DatabaseHelper", "instance");
        clear("download.storage.MaterialDao", "instance");
        clear("startup.DownloadDatabase", "instance");
        clear("startup.DownloadDatabase", "downloadInfos");
        clear("com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial", "downLoadManager");
        try {
            // the fast-click guard's last click, left by an earlier test
            Field lastClick = Class.forName("com.example.feng.xuehuiwang.utils.DateUtils").getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            Class<?> db = Class.forName("startup.DownloadDatabase");
            ((java.util.List<?>) db.getField("listeners").get(null)).clear();
            Class<?> vod = Class.forName("config.DownloadManager2");
            ((java.util.List<?>) vod.getField("activeTasks").get(null)).clear();
            ((java.util.List<?>) vod.getField("completedTasks").get(null)).clear();
            ((java.util.List<?>) vod.getField("listeners").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the service the app last asked to start, of that class (the host's part), and returns it. */
    static <T extends Service> T runStartedService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            }
        }
        fail("the app did not start " + type.getSimpleName());
        return null;
    }

    /** Lets the main looper and its clock run (services tick every second) until the condition holds. */
    static void waitFor(String what, Callable<Boolean> condition) {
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
            throw new IllegalStateException(e);
        }
        fail("timed out waiting for " + what);
    }
}
