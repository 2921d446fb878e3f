/*
 * Reads and writes strings in the private preferences file wcypt; every getInstance call wraps
 * that same file in a new object.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LSharePreference {
    private final SharedPreferences preferences;

    private LSharePreference(Context context) {
        preferences = context.getSharedPreferences("wcypt", Context.MODE_PRIVATE);
    }

    public static LSharePreference getInstance(Context context) {
        return new LSharePreference(context);
    }

    public void setString(String key, String value) {
        // apply saves in the background, but the new value can be read back at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
