package com.example.feng.xuehuiwang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import apiserver.ApiServer;
import okhttp3.Dispatcher;

/** What the tests share: the API stand-in, and waiting for the app's requests. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The API stand-in; call it before the code under test first reads ApiUrls. */
    public static ApiServer server() {
        return ApiServer.get();
    }

    /**
     * Runs the main looper until no request of the app is under way and the callbacks they posted have run
     * (callbacks may start further requests).
     */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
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
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
