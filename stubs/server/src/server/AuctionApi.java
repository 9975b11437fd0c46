/* Stand-in backend (see StubServer): the auction routes (lots, offers, won-lot orders paid from the
 * balance, providers and their pages). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AuctionApi implements StubServer.Area {
    final JsonObject seed = StubServer.seed("auction");
    final long start = System.currentTimeMillis();

    @Override
    public void register(StubServer s) {
        for (JsonElement e : seed.getAsJsonArray("lots")) {
            JsonObject lot = e.getAsJsonObject();
            lot.addProperty("endTime", start + lot.get("endsInMinutes").getAsLong() * 60000);
        }
        s.on("/gdmm/findById", "gdmmAuction", null, r -> {
            JsonObject lot = lot(r);
            if (lot == null) return noLot();
            lot.addProperty("clickNum", lot.get("clickNum").getAsInt() + 1);
            return view(lot, r.uid());
        });
        s.on("/gdmm/invoke", "gdmmAuction", "get", r -> lot(r) == null ? noLot() : view(lot(r), r.uid()));
        s.on("/gdmm/invoke", "gdmmAuction", "offer", this::offer);
        s.on("/gdmm/invoke", "gdmmAuction", "cancelOffer", this::cancelOffer);
        s.on("/gdmm/invoke", "gdmmAuctionOrder", "getOrder", r -> order(r, false));
        s.on("/gdmm/invoke", "gdmmAuctionOrder", "pay", r -> order(r, true));
        s.on("/gdmm/findById", "gdmmAuctionProvider", null, r -> {
            for (JsonElement e : seed.getAsJsonArray("providers")) {
                if (e.getAsJsonObject().get("providerId").getAsInt() == r.intParam("id", 0)) return e;
            }
            return StubServer.Reply.fail(404, "机构不存在");
        });
        s.on("/gdmmAuction/rule", r -> WalletApi.page(seed.get("rule")));
        s.on("/gdmmAuction/detail", r -> lot(r) == null ? noLot() : WalletApi.page(lot(r).get("detail")));
        s.on("/gdmmAuction/messages", r -> WalletApi.page(seed.get("messages")));
        s.on("/gdmmAuction/list", r -> {
            StringBuilder b = new StringBuilder("<h3>拍卖</h3>");
            for (JsonElement e : seed.getAsJsonArray("lots")) {
                JsonObject lot = e.getAsJsonObject();
                boolean rise = lot.has("rise") && lot.get("rise").getAsBoolean();
                b.append("<p><a href='znj://auction/").append(rise ? "rise" : "detail").append("?id=").append(lot.get("id").getAsInt())
                        .append("'>").append(lot.get("name").getAsString()).append(ended(lot) ? "（已结束）" : "").append("</a></p>");
            }
            return WalletApi.page(StubServer.GSON.toJsonTree(b.toString()));
        });
        s.on("/gdmmAuctionProvider/map", r -> {
            for (JsonElement e : seed.getAsJsonArray("providers")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("providerId").getAsInt() == r.intParam("id", 0)) {
                    return WalletApi.page(StubServer.GSON.toJsonTree("<h3>" + p.get("providerName").getAsString() + "</h3><p>"
                            + p.get("providerAddress").getAsString() + "</p>"));
                }
            }
            return StubServer.Reply.fail(404, "机构不存在");
        });
    }

    static Object noLot() {
        return StubServer.Reply.fail(404, "拍品不存在");
    }

    JsonObject lot(Req r) {
        for (JsonElement e : seed.getAsJsonArray("lots")) {
            if (e.getAsJsonObject().get("id").getAsInt() == r.intParam("id", 0)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean ended(JsonObject lot) {
        return System.currentTimeMillis() >= lot.get("endTime").getAsLong();
    }

    /** The highest offer (offers are kept highest first), or null. */
    static JsonObject top(JsonObject lot) {
        JsonArray offers = lot.getAsJsonArray("offers");
        return offers.size() == 0 ? null : offers.get(0).getAsJsonObject();
    }

    static double minOffer(JsonObject lot) {
        JsonObject top = top(lot);
        return top == null ? lot.get("startPrice").getAsDouble() : top.get("price").getAsDouble() + lot.get("step").getAsDouble();
    }

    JsonObject view(JsonObject lot, Integer uid) {
        JsonObject v = lot.deepCopy();
        JsonObject top = top(lot);
        boolean ended = ended(lot);
        double mine = 0;
        for (JsonElement e : v.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("nickname", MineApi.nickName(o.get("uid").getAsInt()));
            if (uid != null && o.get("uid").getAsInt() == uid) mine = Math.max(mine, o.get("price").getAsDouble());
        }
        v.addProperty("offerNum", lot.getAsJsonArray("offers").size());
        v.addProperty("currentPrice", top == null ? lot.get("startPrice").getAsDouble() : top.get("price").getAsDouble());
        v.addProperty("myOffer", mine);
        v.addProperty("ended", ended);
        v.addProperty("endPrice", ended && top != null ? top.get("price").getAsDouble() : 0);
        v.addProperty("won", ended && top != null && uid != null && top.get("uid").getAsInt() == uid);
        for (JsonElement e : seed.getAsJsonArray("providers")) {
            if (e.getAsJsonObject().get("providerId").equals(lot.get("providerId"))) {
                v.add("providerName", e.getAsJsonObject().get("providerName"));
            }
        }
        return v;
    }

    Object offer(Req r) {
        JsonObject lot = lot(r);
        if (lot == null) return noLot();
        Integer uid = r.uid();
        if (uid == null) return WalletApi.notLoggedIn();
        if (ended(lot) || lot.get("stock").getAsInt() <= 0) return StubServer.Reply.fail(3101, "拍卖已结束");
        double price = WalletApi.money(r.param("price"));
        if (price < minOffer(lot) - 1e-9) return StubServer.Reply.fail(3102, String.format("出价不能低于¥%.2f", minOffer(lot)));
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("price", price);
        o.addProperty("time", new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()));
        JsonArray offers = lot.getAsJsonArray("offers");
        JsonArray sorted = new JsonArray();
        sorted.add(o);
        sorted.addAll(offers);
        lot.add("offers", sorted);
        return view(lot, uid);
    }

    Object cancelOffer(Req r) {
        JsonObject lot = lot(r);
        if (lot == null) return noLot();
        Integer uid = r.uid();
        if (uid == null) return WalletApi.notLoggedIn();
        if (ended(lot)) return StubServer.Reply.fail(3101, "拍卖已结束");
        JsonArray kept = new JsonArray();
        for (JsonElement e : lot.getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("uid").getAsInt() != uid) kept.add(e);
        }
        lot.add("offers", kept);
        return view(lot, uid);
    }

    /** The won lot's order; with pay, pays it from the balance. */
    Object order(Req r, boolean pay) {
        JsonObject lot = lot(r);
        if (lot == null) return noLot();
        Integer uid = r.uid();
        if (uid == null) return WalletApi.notLoggedIn();
        JsonObject v = view(lot, uid);
        if (!v.get("won").getAsBoolean()) return StubServer.Reply.fail(3103, "您未拍得该拍品");
        JsonObject account = WalletApi.current.account(uid);
        if (pay) {
            if (lot.get("paid").getAsBoolean()) return StubServer.Reply.fail(3104, "该订单已付款");
            double total = v.get("endPrice").getAsDouble() * v.get("num").getAsInt() + v.get("fee").getAsDouble();
            Object fail = WalletApi.current.debit(account, total);
            if (fail != null) return fail;
            lot.addProperty("paid", true);
            lot.addProperty("remark", r.param("remark", ""));
            v.addProperty("paid", true);
        }
        v.add("balance", account.get("balance"));
        v.addProperty("recipientName", MineApi.nickName(uid));
        v.add("recipientPhone", account.get("phone"));
        v.add("recipientAddress", account.get("address"));
        return v;
    }
}
