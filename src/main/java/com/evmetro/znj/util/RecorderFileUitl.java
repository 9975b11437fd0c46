package com.evmetro.znj.util;

import android.content.Context;

import java.io.File;

/** Where voice recordings are kept, and their upload names. */
public class RecorderFileUitl {

    /** A new file for a recording, in the app's cache. */
    public static String getRecorderFilePath(Context context) {
        File dir = new File(context.getCacheDir(), "record");
        // The result is not checked. mkdirs returns false when the folder already exists.
        dir.mkdirs();
        // Names use the millisecond clock, so two calls in the same millisecond get the same path.
        return new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
    }

    /** The recording's file name, as it is uploaded. */
    public static String getRecorderFileName(String path) {
        return new File(path).getName();
    }
}
