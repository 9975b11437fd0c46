package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.common.html5.Html5Activity;

/**
 * 页面跳转
 */
public class NavigationUtil {

    /**
     * 在应用内网页打开 url
     */
    public static void toHtml(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(Html5Activity.INTENT_KEY_URL, url);
        toHtml5(context, bundle);
    }

    /**
     * 应用内网页: bundle 带 url (Html5Activity.INTENT_KEY_URL) 或直播 id ("videoLiveId"), 可带标题 (Html5Activity.INTENT_KEY_TITLE)
     */
    public static void toHtml5(Context context, Bundle bundle) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
