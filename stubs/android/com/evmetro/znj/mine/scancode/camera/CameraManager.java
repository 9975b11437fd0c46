/*
 * Stand-in for the camera and its QR decoder (a device that can't be had on the JVM): opening it
 * hands the code set by setNextCode (a test's or the start command's input) to the screen; the
 * torch is a flag.
 */
package com.evmetro.znj.mine.scancode.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class CameraManager {
    public interface DecodeCallback {
        void onDecoded(String code);
    }

    private static String sNextCode = System.getProperty("znj.scan");
    private boolean mTorch;
    private boolean mOpen;

    public static void setNextCode(String code) {
        sNextCode = code;
    }

    public void open(SurfaceView preview, final DecodeCallback callback) {
        mOpen = true;
        final String code = sNextCode;
        sNextCode = null;
        if (code != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mOpen) callback.onDecoded(code);
            });
        }
    }

    public void setTorch(boolean on) {
        mTorch = on;
    }

    public boolean isTorchOn() {
        return mTorch;
    }

    public void close() {
        mOpen = false;
        mTorch = false;
    }
}
