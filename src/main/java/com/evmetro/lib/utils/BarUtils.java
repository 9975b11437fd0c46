package com.evmetro.lib.utils;

import android.app.Activity;

public class BarUtils {

    /** The status bar's height in pixels (0 when the system names none). */
    public static int getStatusBarHeight(Activity activity) {
        // Looked up by name in the platform's resources; getIdentifier returns 0 when there is no
        // such entry.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
