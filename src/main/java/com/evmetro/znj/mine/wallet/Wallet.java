/*
 * Static helpers that return the wallet Retrofit service and build its request maps.
 */
package com.evmetro.znj.mine.wallet;

import com.evmetro.znj.util.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/** Builds the service_name/method_name maps of the wallet calls. */
public final class Wallet {
    private Wallet() {
    }

    public static WalletService service() {
        return RetrofitManager.getInstance().getWalletService();
    }

    public static Map<String, Object> params(String service, String method, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("service_name", service);
        if (method != null) m.put("method_name", method);
        // kv holds key, value pairs. Null values are skipped and an unpaired last key is ignored,
        // e.g. ("orderId", 7, "x", null) adds only orderId=7.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
