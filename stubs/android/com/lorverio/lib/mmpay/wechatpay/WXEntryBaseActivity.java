/*
 * Stand-in for the maker's WeChat callback host (com.lorverio.lib.mmpay.wechatpay): WeChat starts
 * the app's wxapi activities with a result; this hands the result to onResp and closes.
 */
package com.lorverio.lib.mmpay.wechatpay;

import android.app.Activity;
import android.os.Bundle;

public abstract class WXEntryBaseActivity extends Activity {

    public abstract void onResp(int errorCode, String extMsg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onResp(getIntent().getIntExtra("errCode", -1), getIntent().getStringExtra("extMsg"));
        finish();
    }
}
