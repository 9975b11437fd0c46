/*
 * Converts dp to pixels and reads the screen size in pixels from the display metrics.
 */
package com.evmetro.lib.utils;

import android.content.Context;

public class DensityUtils {

    public static int dpToPixel(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // so 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixel(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
