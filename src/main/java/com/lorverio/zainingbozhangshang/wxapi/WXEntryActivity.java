/*
 * Passes a WeChat share result, its error code and extra message, on to the share listener held by
 * MMPay.
 */
package com.lorverio.zainingbozhangshang.wxapi;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {

    @Override
    public void onResp(int errorCode, String extMsg) {
        /**
         * 分享回调
         */
        if (MMPay.getShareListener() != null) {
            MMPay.getShareListener().onShareResult(errorCode, extMsg);
        }
    }
}
