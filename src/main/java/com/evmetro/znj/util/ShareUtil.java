/*
 * Builds share page addresses from a ShareEnum and an id. It shares a web page to WeChat chat or
 * moments through MMPay and shows the result as a toast. showShareDialog lets the user pick the
 * scene, then calls the matching share method. One instance is created eagerly and returned by
 * getInstance.
 */
package com.evmetro.znj.util;

import android.net.Uri;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.main.model.ShareEnum;
import com.lorverio.lib.mmpay.MMPay;

/**
 * 微信分享
 */
public class ShareUtil {
    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 分享页地址: {服务}/{页面}?{参数}={id}; 没有参数名时只有 {服务}/{页面}
     */
    public static String getShareUrl(ShareEnum shareEnum, String id) {
        // The id is URI-encoded. When getId() is null the query is left off and the id goes
        // unused.
        return RetrofitManager.BASE_URL + shareEnum.getName() + "/" + shareEnum.getModule() + (shareEnum.getId() == null ? "" : "?" + shareEnum.getId() + "=" + Uri.encode(id));
    }

    public void shareToWeChatSession(String url, String title, String desc, String imgUrl) {
        share(MMPay.SCENE_SESSION, url, title, desc, imgUrl);
    }

    public void shareToWeChatTimeline(String url, String title, String desc, String imgUrl) {
        share(MMPay.SCENE_TIMELINE, url, title, desc, imgUrl);
    }

    private void share(int scene, String url, String title, String desc, String imgUrl) {
        MMPay.shareWebPage(ZNJApplication.getInstance(), scene, url, title, desc, imgUrl, new MMPay.ShareListener() {
            @Override
            public void onShareResult(int errorCode, String extMsg) {
                // Result code 0 means shared, -2 means cancelled, and any other code means failed.
                ToastUtil.showShortToast(errorCode == 0 ? "分享成功" : errorCode == -2 ? "取消分享" : "分享失败");
            }
        });
    }

    /** A radio share page: {share root}/{page}?{parameter}={id}. */
    public static String getZjfmShareUrl(ShareEnum shareEnum, String id) {
        // Unlike getShareUrl, this always appends the parameter name, whatever getId() returns.
        return com.evmetro.znj.zjfm.ZjConfig.ZJFM_SHARE_ROOT_URL + "/" + shareEnum.getName() + "?" + shareEnum.getId() + "=" + Uri.encode(id);
    }

    /** Asks where to share (WeChat chat or moments), then shares there. */
    public void showShareDialog(android.content.Context context, final String title, final String desc, final String url, final String imgUrl) {
        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                shareToWeChatSession(url, title, desc, imgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                shareToWeChatTimeline(url, title, desc, imgUrl);
            }
        });
    }
}
