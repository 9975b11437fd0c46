/*
 * Stand-in for the face-recognition service (camera and liveness check, a device/service that
 * can't be had): it answers at once with the result set by setNextResult (true unless a test or
 * the start command set otherwise).
 */
package com.evmetro.znj.mine.settings.authentication.face;

import android.app.Activity;

public class FaceChecker {
    public interface Callback {
        void onResult(boolean passed);
    }

    private static boolean sNextResult = true;

    public static void setNextResult(boolean passed) {
        sNextResult = passed;
    }

    public static void check(Activity activity, String realName, String idNumber, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(sNextResult));
    }
}
