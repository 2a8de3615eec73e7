// Stand-in for com.umeng.message.entity.UMessage of the Umeng push SDK (not served): one push message.
// Nothing remote delivers these here; a test fills one in and hands it to the handlers PushAgent keeps.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    /** "notification" (shown in the status bar) or "custom" (handed to dealWithCustomMessage). */
    public String display_type = "notification";
    /** What a tap on the notification does: "go_app", "go_url", "go_activity" or "go_custom". */
    public String after_open = "go_app";
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public String url;
    public String activity;
    /** Selects the notification style; 0 is the default style. */
    public int builder_id;
    /** The key/value extras sent with the message; null when it has none. */
    public Map<String, String> extra;
}
