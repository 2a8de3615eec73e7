/*
 * Reads and writes exam settings in the private "tk_setting" preferences file. Each getInstance
 * call builds a new wrapper over the same file, so a value written through one is seen by all of
 * them.
 */
package tiku.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.feng.xuehuiwang.R;

/**
 * The exam settings sheet's stored values: whether the light follows the system, and the question
 * font size (the default reading size until one is set).
 */
public class SettingConfig {
    private final Context context;
    private final SharedPreferences prefs;

    private SettingConfig(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("tk_setting", Context.MODE_PRIVATE);
    }

    public static SettingConfig getInstance(Context context) {
        return new SettingConfig(context);
    }

    public Boolean isSystemLight() {
        return prefs.getBoolean("systemLight", true);
    }

    public float getFontSize() {
        // Until setFontSize is called, this returns the reading_default_text_size dimension, in
        // pixels.
        return prefs.getFloat("fontSize", context.getResources().getDimension(R.dimen.reading_default_text_size));
    }

    public void setFontSize(int fontSize) {
        // The int is stored as a float, which is how getFontSize reads it back; apply writes to
        // disk in the background.
        prefs.edit().putFloat("fontSize", fontSize).apply();
    }
}
