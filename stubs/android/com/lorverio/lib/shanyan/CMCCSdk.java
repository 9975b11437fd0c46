/*
 * Stand-in for the carrier one-tap sign-in service (a sign-in service that can't be had): the
 * "authority page" agrees at once and hands back a token naming the device's own line number
 * (TelephonyManager), which the server stand-in turns back into the mobile number.
 */
package com.lorverio.lib.shanyan;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import io.reactivex.Single;

public class CMCCSdk {

    private boolean released;

    public Single<String> startAuthorityPage(CMCCParams params) {
        return Single.fromCallable(() -> {
            if (released) {
                throw new IllegalStateException("released");
            }
            TelephonyManager tm = (TelephonyManager) params.context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            if (TextUtils.isEmpty(number)) {
                throw new IllegalStateException("no SIM number");
            }
            return Base64.encodeToString(number.getBytes("UTF-8"), Base64.NO_WRAP | Base64.URL_SAFE);
        });
    }

    public void release() {
        released = true;
    }
}
