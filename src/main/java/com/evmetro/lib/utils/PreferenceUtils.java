/*
 * Reads and writes strings in the app's default SharedPreferences.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    public static String getString(String key, String def, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public static void putString(String key, String value, Context context) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // following getString already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
