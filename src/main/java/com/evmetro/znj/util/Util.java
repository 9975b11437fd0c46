/*
 * Static helpers that work from the application instance. They cover resource lookups, a saved
 * timestamp and an unlock count in preferences, hiding the keyboard, and loading pictures with
 * Fresco. There is also a process-wide one-second click throttle.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;

public class Util {

    public static int getInt(int resId) {
        return ZNJApplication.getInstance().getResources().getInteger(resId);
    }

    public static String getString(int resId, Object... args) {
        return ZNJApplication.getInstance().getString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ZNJApplication.getInstance(), resId);
    }

    public static int resolveColor(int colorRes) {
        return ContextCompat.getColor(ZNJApplication.getInstance(), colorRes);
    }

    /** Remembers when the app was last left. */
    public static void updateTimeStamp(long time) {
        PreferenceUtils.putString("pref_key_last_timestamp", String.valueOf(time), ZNJApplication.getInstance());
    }

    public static void hideSoftInputWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void remvoeRemainUnlockCount() {
        SharedPreferenceManager.instance().removeRemainUnlockCount();
    }

    /** The picture of url, blurred (radius blurRadius, iterations passes), for header backgrounds. */
    public static void loadImage(String url, com.facebook.drawee.view.SimpleDraweeView view, int iterations, int blurRadius) {
        // A null or empty url leaves the view's current picture in place.
        if (url == null || url.isEmpty()) {
            return;
        }
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(android.net.Uri.parse(url))
                .setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(iterations, blurRadius))
                .build();
        // Passing the old controller lets Fresco reuse it rather than start from scratch on each
        // load.
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController()).setImageRequest(request).build());
    }

    /** Shows url, with placeholderRes while loading and when there is none. */
    public static void frescoSetImageUri(com.facebook.drawee.view.SimpleDraweeView view, String url, int placeholderRes) {
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        // A null url is passed on as an empty string.
        view.setImageURI(url == null ? "" : url);
    }

    /**
     * Shared by every caller in the process, so an accepted tap on one screen throttles taps on
     * all of them.
     */
    private static long lastAllowedClick;

    /** True when at least a second has passed since the last time it said true (a repeat is refused). */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime only moves forward and is unaffected by clock changes.
        long now = android.os.SystemClock.elapsedRealtime();
        // For example, after a true at 5000 ms, a call at 5600 gets false and leaves the mark
        // alone, and a call at 6000 gets true.
        if (now - lastAllowedClick < 1000) {
            return false;
        }
        lastAllowedClick = now;
        return true;
    }
}
