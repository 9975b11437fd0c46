/*
 * Builds the parts of a request signature. These are a compact timestamp string, a raw string of
 * joined parameters, and a lower-case hex MD5 of time, raw and key concatenated. The outputs of
 * getCurrentTime and createRequestSignRawValue fit md5Request's time and raw arguments.
 * getFileName returns the last part of a path.
 */
package com.evmetro.znj.zjfm.util;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** Request signing for the radio service. */
public class Utilities {

    public static String getCurrentTime(long time) {
        // A new SimpleDateFormat is made on each call, so the formatter, which is not thread-safe,
        // is never shared. It uses the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time));
    }

    /** "k1=v1&k2=v2…" in the map's order (callers pass a sorted map). */
    public static String createRequestSignRawValue(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The "&" goes only between entries, and an empty map gives "". Keys and values are
            // not encoded.
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of time + raw + key. */
    public static String md5Request(String time, String raw, String key) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((time + raw + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // "%02x" keeps leading zeros and prints negative bytes as two hex digits, giving 32
            // characters for the 16-byte digest.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest or the encoding are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
