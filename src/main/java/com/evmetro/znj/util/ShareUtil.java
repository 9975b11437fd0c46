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
     * 分享页地址: {服务}/{页面}?{参数}={id}
     */
    public static String getShareUrl(ShareEnum shareEnum, String id) {
        return RetrofitManager.BASE_URL + shareEnum.getName() + "/" + shareEnum.getModule() + "?" + shareEnum.getId() + "=" + Uri.encode(id);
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
                ToastUtil.showShortToast(errorCode == 0 ? "分享成功" : errorCode == -2 ? "取消分享" : "分享失败");
            }
        });
    }
}
