/*
 * Stand-in for the maker's sign-in helper (part of the carrier one-tap sign-in service): the
 * token is the MD5 hex of the text.
 */
package com.lorverio.lib.tools;

import java.security.MessageDigest;

public class MMTools {

    public static String encryption(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
