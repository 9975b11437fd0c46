package com.evmetro.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatTime(long millis, String pattern) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe. It
        // uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A time given as milliseconds text is formatted; any other text is shown as it is. */
    public static String formatTime(String millis, String pattern) {
        try {
            return formatTime(Long.parseLong(millis), pattern);
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as a date already formatted, is returned as it
            // is. null gives "".
            return millis == null ? "" : millis;
        }
    }

    /**
     * How long before {@code now} a news item was published: "刚刚", "N分钟前", "N小时前", else its date
     * (type 1: "yyyy-MM-dd", otherwise "MM-dd HH:mm"). Both times are milliseconds text.
     */
    public static String formatNewsTime(String time, String now, int type) {
        long t;
        long n;
        try {
            t = Long.parseLong(time);
            n = Long.parseLong(now);
        } catch (NumberFormatException e) {
            return time == null ? "" : time;
        }
        // Whole minutes, truncated: 119 s ago counts as 1 minute. A time in the future gives 0 or
        // less and shows 刚刚.
        long minutes = (n - t) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Hours are truncated too: 150 minutes shows 2小时前.
            return minutes / 60 + "小时前";
        }
        return formatTime(t, type == 1 ? "yyyy-MM-dd" : "MM-dd HH:mm");
    }

    /** A duration given in seconds (text) as "mm:ss", or "hh:mm:ss" from an hour; "" when it is not a number. */
    public static String getDuration(String seconds) {
        try {
            // Parsed as a float so that "90.7" is accepted. The fraction is dropped, giving 01:30.
            int s = (int) Float.parseFloat(seconds);
            return s >= 3600 ? String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
