/*
 * Eager singleton around the private "settings" SharedPreferences file, with one shared Editor
 * whose every put is committed immediately.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.state.AppGlobals;

public final class PreferenceStore {

    public static final PreferenceStore instance = new PreferenceStore();

    /**
     * Read when the class is first loaded, so AppGlobals must already have a context by then.
     */
    public SharedPreferences prefs = AppGlobals.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    public SharedPreferences.Editor editor = prefs.edit();

    public static PreferenceStore getInstance() {
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        editor.putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }
}
