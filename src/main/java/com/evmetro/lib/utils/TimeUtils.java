package com.evmetro.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A time given as milliseconds text is formatted; any other text is shown as it is. */
    public static String formatTime(String millis, String pattern) {
        try {
            return formatTime(Long.parseLong(millis), pattern);
        } catch (NumberFormatException e) {
            return millis == null ? "" : millis;
        }
    }
}
