/*
 * Reads and writes player settings in the app's default shared preferences under fixed keys, each
 * getter supplying its own default. getInstance lazily builds one shared instance from the
 * application context, so the cached object holds no activity. Setters use commit, which writes
 * synchronously before returning.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Thin wrapper around {@link SharedPreferences} that centralises typed access to player settings.
 */
public class SettingsStore {
    public static SettingsStore instance;
    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isLocked() {
        return prefs.getBoolean("lock", false);
    }

    public boolean isMainViewList() {
        return prefs.getBoolean("main_view_type", true);
    }

    public int getTheme() {
        // Theme defaults to index 4, which ThemeApplier maps to style t5.
        return prefs.getInt("theme", 4);
    }

    public boolean isListViewType() {
        return prefs.getBoolean("view_type", true);
    }

    public void setLastBrightness(float brightness) {
        prefs.edit().putFloat("last_brightness", brightness).commit();
    }

    public float getLastBrightness() {
        // Returns 0.5 until a brightness has been saved.
        return prefs.getFloat("last_brightness", 0.5f);
    }

    public void setTheme(int theme) {
        prefs.edit().putInt("theme", theme).commit();
    }

    public void setLocked(Boolean locked) {
        prefs.edit().putBoolean("lock", locked).commit();
    }
}
