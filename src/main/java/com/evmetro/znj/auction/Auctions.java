package com.evmetro.znj.auction;

import android.content.Intent;
import android.net.Uri;

import com.evmetro.znj.util.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/** Builds the service_name/method_name maps of the auction calls. */
public final class Auctions {
    private Auctions() {
    }

    public static AuctionService service() {
        return RetrofitManager.getInstance().getAuctionService();
    }

    public static Map<String, Object> params(String service, String method, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("service_name", service);
        // Lookups by id pass a null method and send no method_name.
        if (method != null) m.put("method_name", method);
        // Arguments come in key-then-value pairs. A trailing lone key is ignored and pairs with a
        // null value are left out.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The lot id of a screen's intent: its "id" extra, or the id of a lot link (znj://auction/...?id=N) from a web page. */
    public static int lotId(Intent intent) {
        Uri data = intent.getData();
        // A link whose id query is missing or not a number makes parseInt throw
        // NumberFormatException.
        return data != null ? Integer.parseInt(data.getQueryParameter("id")) : intent.getIntExtra("id", 0);
    }
}
