package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.register.RegisterActivity;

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
        // Starting an activity from a non-Activity context, such as the application, needs
        // NEW_TASK. An Activity keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null context starts from the application. Null is not an Activity, so NEW_TASK is added
     * then too.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (context == null ? ZNJApplication.getInstance() : context).startActivity(intent);
    }

    public static void toLogin(Context context) {
        // The intent is built on the application context; only the target class matters, and
        // startActivity picks the context that launches.
        startActivity(context, new Intent(ZNJApplication.getInstance(), LoginActivity.class));
    }

    /**
     * The callback is stored with LoginManager before the screen opens. With no calling activity,
     * the login screen starts from the application in a new task.
     */
    public static void gotoLogin(ICallBack callBack) {
        LoginManager.setCallBack(callBack);
        toLogin(null);
    }

    public static void toPhoneSmsPwdLogin(Context context) {
        startActivity(context, new Intent(ZNJApplication.getInstance(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_SMS, true));
    }

    public static void toRetrievePassword(Context context) {
        startActivity(context, new Intent(ZNJApplication.getInstance(), RetrievePasswordActivity.class));
    }

    public static void toRegister(Context context) {
        startActivity(context, new Intent(ZNJApplication.getInstance(), RegisterActivity.class));
    }

    /** The goods detail; bundle carries "intent_key_goods_id" (int). */
    public static void toProductDetail(Context context, Bundle bundle) {
        startActivity(context, new Intent(ZNJApplication.getInstance(),
                com.evmetro.znj.locallife.productdetail.ProductDetailActivity.class).putExtras(bundle));
    }

    public static void toGoodsDetail(Context context, int goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt(com.evmetro.znj.locallife.productdetail.ProductDetailActivity.KEY_GOODS_ID, goodsId);
        toProductDetail(context, bundle);
    }

    /**
     * Opens where an ad or pushed link leads: its web address, the goods it names (link type "2"),
     * or else the server's page it names in the web screen; with none of these it opens nothing.
     */
    public static void toCommonAd(Context context, com.evmetro.znj.advert.model.BaseAdBean ad) {
        if (ad == null) {
            return;
        }
        // Precedence: a web address beats a goods id, which beats a server page. An ad with none
        // of the three is ignored.
        if (!android.text.TextUtils.isEmpty(ad.getLinkUrl())) {
            toHtml(context, ad.getLinkUrl());
        } else if ("2".equals(ad.getLinkType()) && android.text.TextUtils.isDigitsOnly(String.valueOf(ad.getResourceId()))) {
            toGoodsDetail(context, Integer.parseInt(ad.getResourceId()));
        } else if (!android.text.TextUtils.isEmpty(ad.getLinkTo())) {
            // E.g. linkTo "notice" with resource id "7" gives BASE_URL + "page/notice?id=7".
            toHtml(context, RetrofitManager.BASE_URL + "page/" + ad.getLinkTo() + "?id=" + ad.getResourceId());
        }
    }

    /** The chat with a user; bundle carries "key_friend_uid". */
    public static void toIMessageDetail(Activity activity, Bundle bundle) {
        startActivity(activity, new Intent(activity, com.evmetro.znj.locallife.message.IMessageDetailActivity.class).putExtras(bundle));
    }

    /** The user's medals: a page of the radio service. */
    public static void toMyMedal(Activity activity) {
        toHtml(activity, com.evmetro.znj.zjfm.ZjConfig.HOST_URL + "h5/medal");
    }

    /** Pictures shown full size from position: a page of the radio service. */
    public static void toPreviewAlbum(Context context, java.util.ArrayList<String> urls, int position) {
        // E.g. position 2 with two urls gives HOST_URL + "h5/preview?index=2&url=...&url=...".
        StringBuilder url = new StringBuilder(com.evmetro.znj.zjfm.ZjConfig.HOST_URL + "h5/preview?index=" + position);
        for (String u : urls) {
            // Each url is encoded so its own "?" and "&" stay inside its parameter.
            url.append("&url=").append(android.net.Uri.encode(u));
        }
        toHtml(context, url.toString());
    }

    /** A community post, as the server's page in the web screen; bundle carries "forum_post_id". */
    public static void toForumDetail(Context context, Bundle bundle) {
        // Bundle.getInt gives 0 for a missing key, so the page asks for id=0.
        toHtml(context, RetrofitManager.BASE_URL + "sqForumPost/detail?id=" + bundle.getInt("forum_post_id"));
    }

    /** Closes the app: MainActivity finishes its task on this intent. */
    public static void exit(Activity activity) {
        // CLEAR_TOP finishes the screens above an existing MainActivity and delivers this intent
        // to it. The extra tells it to close.
        activity.startActivity(new Intent(activity, com.evmetro.znj.main.ui.MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("INTENT_KEY_EXIT", true));
    }
}
