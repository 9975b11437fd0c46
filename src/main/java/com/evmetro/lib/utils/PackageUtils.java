/*
 * Thin wrapper that returns the application package name of the given context.
 */
package com.evmetro.lib.utils;

import android.content.Context;

public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
