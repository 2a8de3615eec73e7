/*
 * Schedules and cancels service starts with AlarmManager, always through one PendingIntent built
 * from the class and action. getService is called with request code 0 and FLAG_UPDATE_CURRENT, so
 * the same pair yields a matching PendingIntent each time. That match is what lets cancelService
 * find the alarm and lets a new schedule replace an old one.
 */
package com.example.feng.xuehuiwang.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts services through AlarmManager. The service is named by its class and an action (the
 * callers use the class's name); the same pair finds the alarm again to cancel it.
 */
public class ServiceScheduler {

    /** Starts the service once, the given number of seconds from now. */
    public static void startService(Context context, int seconds, Class<?> cls, String action) {
        alarmManager(context).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + seconds * 1000L, pendingIntent(context, cls, action));
    }

    /** Starts the service now and again every given number of seconds (a new onStart each time). */
    public static void startRepeatingService(Context context, int seconds, Class<?> cls, String action) {
        alarmManager(context).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), seconds * 1000L, pendingIntent(context, cls, action));
    }

    /** Cancels the alarm; a service that is running goes on to its end. */
    public static void cancelService(Context context, Class<?> cls, String action) {
        PendingIntent pendingIntent = pendingIntent(context, cls, action);
        alarmManager(context).cancel(pendingIntent);
        // Cancelling the PendingIntent itself as well means a later schedule creates a fresh one
        // instead of reusing this one.
        pendingIntent.cancel();
    }

    /** Cancels the alarm and stops the running service. */
    public static void stopService(Context context, Class<?> cls, String action) {
        cancelService(context, cls, action);
        // The alarm is cancelled first, so no new start follows once the running service is
        // stopped.
        context.stopService(new Intent(context, cls).setAction(action));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls).setAction(action);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
