/*
 * Sets up the status bar on API 21 and above: the window draws the bar's background, content can
 * be laid out beneath it, and the icons can turn dark from API 23.
 */
package com.evmetro.lib.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class TranslucentBarUtils {

    /** Lets the content draw under a transparent status bar, with dark icons when asked. */
    public static void setStatusBarTransparent(Window window, boolean fullScreen, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_STABLE keeps the insets constant, and with fullScreen the content is laid out
        // beneath the status bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // Dark icons need API 23, and below that the request is ignored.
        if (darkIcons && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // Only the full-screen case turns the bar transparent; otherwise the bar keeps its current
        // colour.
        window.setStatusBarColor(fullScreen ? Color.TRANSPARENT : window.getStatusBarColor());
    }
}
