/*
 * Both logout paths share logoutKeepSession, which clears the stored credentials and the in-memory
 * user id and cancels the repeating PollingService alarm. logout then also announces the
 * logged-out state.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;

import com.example.feng.xuehuiwang.MyApp;

import events.SessionManager;

/**
 * 退出登录: clears the stored login (uid, token, userinfo) and MyApp.userId and stops the
 * session polling.
 */
public class LogoutUtils {

    /** Logout by the user or by the server (signed in elsewhere): the listeners are told. */
    public static void logout(Context context) {
        logoutKeepSession(context);
        // Listeners are told only after the stored login and MyApp.userId are cleared, so a
        // listener that reads them sees the logged-out state.
        SessionManager.getInstance().notifyLoginState(false);
    }

    /**
     * Clears the login but leaves SessionManager's listeners untold; for the push handler, which
     * runs off the main thread and reopens MainActivity1 itself.
     */
    public static void logoutKeepSession(Context context) {
        PreferenceHelper.putString(context, PrefKeys.userIdKey, "");
        PreferenceHelper.putString(context, PrefKeys.TOKEN, "");
        PreferenceHelper.putString(context, PrefKeys.userInfoKey, "");
        MyApp.userId = null;
        // The action has to be the class name, because ServiceScheduler finds the alarm by the
        // class and action pair it was scheduled with.
        ServiceScheduler.cancelService(context, PollingService.class, PollingService.class.getName());
    }
}
