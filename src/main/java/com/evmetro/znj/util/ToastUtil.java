/*
 * Shows short toasts on the application context, so callers need no activity; showSuccessWithMsg
 * is just a short toast with the given text.
 */
package com.evmetro.znj.util;

import android.widget.Toast;

import com.evmetro.znj.ZNJApplication;

public class ToastUtil {

    public static void showShortToast(int resId) {
        Toast.makeText(ZNJApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(ZNJApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessWithMsg(String msg) {
        showShortToast(msg);
    }
}
