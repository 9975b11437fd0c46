/*
 * Sets a view's background drawable through View.setBackground, which requires API 16.
 */
package com.evmetro.lib.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtils {

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
