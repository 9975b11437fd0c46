package com.evmetro.znj.util;

public class NavigationUtil {

    /**
     * 在应用内网页打开 url
     */
    public static void toHtml(android.content.Context context, String url) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(com.evmetro.znj.common.html5.Html5Activity.INTENT_KEY_URL, url);
        toHtml5(context, bundle);
    }

    /**
     * 应用内网页: bundle 带 url (Html5Activity.INTENT_KEY_URL) 或直播 id ("videoLiveId"), 可带标题 (Html5Activity.INTENT_KEY_TITLE)
     */
    public static void toHtml5(android.content.Context context, android.os.Bundle bundle) {
        android.content.Intent intent = new android.content.Intent(context, com.evmetro.znj.common.html5.Html5Activity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
