// Stand-in for com.umeng.message.UmengMessageHandler of the Umeng push SDK (not served): what the app does
// with an arriving message. handleMessage is the delivery: a custom message goes to dealWithCustomMessage,
// a notification is built (getNotification, else a plain one), given getNotificationDefaults and posted.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static int notificationId;

    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
            return;
        }
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            notification = new Notification.Builder(context)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setTicker(msg.ticker)
                    .setSmallIcon(getSmallIconId(context, msg))
                    .setAutoCancel(true)
                    .build();
        }
        notification.defaults = getNotificationDefaults(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++notificationId, notification);
    }

    /** Sound, light and vibration of the notification. */
    public int getNotificationDefaults(Context context, UMessage msg) {
        return Notification.DEFAULT_ALL;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The notification to show; null for the default style. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
