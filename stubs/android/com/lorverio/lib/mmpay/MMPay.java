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
}
