/*
 * Writes the exam reading settings, auto-skip and font size, to the app_settings preferences
 * through one process-wide instance. It holds no state of its own, and every call goes to the
 * preferences file.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.feng.xuehuiwang.MyApp;

/**
 * The app-wide reading settings the exam screens share (auto-skip, font size), kept in their own
 * preferences so they outlive the settings sheet.
 */
public class AppSettingsManager {
    private static AppSettingsManager instance;

    private AppSettingsManager() {
    }

    /**
     * Created on the first call. The method is synchronized so that concurrent first calls share
     * one instance.
     */
    public static synchronized AppSettingsManager getInstance() {
        if (instance == null) {
            instance = new AppSettingsManager();
        }
        return instance;
    }

    /**
     * Looked up through the application context on every call, so no Activity context is held.
     */
    private SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public void setAutoSkip(boolean autoSkip) {
        // apply() updates memory at once and writes to disk in the background.
        prefs().edit().putBoolean("autoSkip", autoSkip).apply();
    }

    public void setFontSize(int fontSize) {
        prefs().edit().putInt("fontSize", fontSize).apply();
    }
}
