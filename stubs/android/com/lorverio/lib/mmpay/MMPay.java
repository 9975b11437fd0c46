/*
 * Stand-in for the maker's WeChat pay/share library (com.lorverio.lib.mmpay), which can't be had.
 * No WeChat here: a share is answered at once, as WeChat would answer, by starting the app's
 * wxapi.WXEntryActivity with the result code (0: sent). Pay results come only from a test's own call.
 */
package com.lorverio.lib.mmpay;

import android.content.Context;
import android.content.Intent;

public class MMPay {
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    public interface ShareListener {
        void onShareResult(int errorCode, String extMsg);
    }

    public interface PayCallback {
        void onPayResult(int errorCode, String extMsg);
    }

    private static ShareListener shareListener;
    private static PayCallback payCallback;

    public static ShareListener getShareListener() {
        return shareListener;
    }

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    /** Shares a web page to a WeChat chat (SCENE_SESSION) or the timeline (SCENE_TIMELINE). */
    public static void shareWebPage(Context context, int scene, String url, String title, String desc, String imgUrl,
                                    ShareListener listener) {
        shareListener = listener;
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra("errCode", 0);
        intent.putExtra("extMsg", scene + "|" + url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    private static int payAnswer = ERR_USER_CANCEL;

    /** For tests only: the answer the pay stand-in gives to later payments (else "cancelled"). */
    public static void setPayAnswer(int errorCode) {
        payAnswer = errorCode;
    }

    /**
     * Asks the pay app (WeChat or Alipay) to pay an order. Nothing is paid: the answer comes, as the
     * real one does, through the app's wxapi.WXPayEntryActivity to the callback.
     */
    public static void pay(Context context, int payType, String orderNo, PayCallback callback) {
        payCallback = callback;
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra("errCode", payAnswer);
        intent.putExtra("extMsg", orderNo);
        context.startActivity(intent);
    }
}
