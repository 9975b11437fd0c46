/*
 * Passes a WeChat payment result, its error code and extra message, on to the pay callback held by
 * MMPay.
 */
package com.lorverio.zainingbozhangshang.wxapi;

import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.WXEntryBaseActivity;

public class WXPayEntryActivity extends WXEntryBaseActivity {

    @Override
    public void onResp(int errorCode, String extMsg) {
        // If no callback is registered, the payment result is ignored.
        if (MMPay.getPayCallback() != null) {
            MMPay.getPayCallback().onPayResult(errorCode, extMsg);
        }
    }
}
