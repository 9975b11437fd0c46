/*
 * Treats null, empty and whitespace-only strings alike as empty by trimming first.
 */
package com.evmetro.lib.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
