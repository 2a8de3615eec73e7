// Stand-in for com.umeng.message.PushAgent of the Umeng push SDK (not served). There is no push service to
// register with: register reports a failure, aliases are kept in this process only, and messages reach the
// app only when a test hands them to the handlers kept here (getMessageHandler().handleMessage(...)).
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** How many notifications stay in the status bar (0: no limit); the status bar here has no limit. */
    public void setDisplayNotificationNumber(int number) {
    }

    /**
     * Ignored here; in the Umeng SDK this switches its log output.
     */
    public void setDebugMode(boolean debug) {
    }

    /** 1: the notification plays the sound, 0: it does not (getNotificationDefaults decides here). */
    public void setNotificationPlaySound(int playSound) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** No push service is reachable, so no device token can be had. */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service in this build");
    }

    /** Binds this device to the alias, replacing the alias it had of that type. */
    public synchronized void addExclusiveAlias(String alias, String type, UTrack.ICallBack callback) {
        aliases.put(type, alias);
        // The callback runs at once on the calling thread and always reports success, whereas the
        // Umeng SDK answers later, after its server replies.
        callback.onMessage(true, "alias kept locally");
    }

    /** The alias of that type this device is bound to, or null. */
    public synchronized String getAlias(String type) {
        return aliases.get(type);
    }
}
