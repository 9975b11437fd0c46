/* Stand-in backend (see StubServer): the wallet routes (balance, top-up, red envelopes, refunds,
 * vouchers, scan pay, authentication, bank cards, tags, invitations, help). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class WalletApi implements StubServer.Area {
    /** The instance of the running server, whose accounts the auction routes also pay from. */
    static WalletApi current;
    final JsonObject seed = StubServer.seed("wallet");
    final Map<Integer, JsonObject> accounts = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final JsonArray orders = new JsonArray();
    final Random random = new Random();

    @Override
    public void register(StubServer s) {
        current = this;
        s.on("/gdmm/findById", "gdmmAccount", null, r -> account(r) == null ? notLoggedIn() : view(account(r), r.uid()));
        s.on("/gdmm/save", "gdmmRecharge", null, this::recharge);
        s.on("/gdmm/list", "gdmmRedEnvelope", null, this::redEnvelopes);
        s.on("/gdmm/invoke", "gdmmRefund", "sendCode", this::sendCode);
        s.on("/gdmm/invoke", "gdmmScanPay", "sendCode", this::sendCode);
        s.on("/gdmm/save", "gdmmRefund", null, this::refund);
        s.on("/gdmm/list", "gdmmVoucher", null, this::vouchers);
        s.on("/gdmm/invoke", "gdmmVoucher", "createQrCode", this::voucherQrCode);
        s.on("/gdmm/invoke", "gdmmScanPay", "getShop", this::shop);
        s.on("/gdmm/save", "gdmmScanPay", null, this::scanPay);
        s.on("/gdmm/save", "gdmmAuthentication", null, this::authenticate);
        s.on("/gdmm/list", "gdmmBankCard", null, r -> account(r) == null ? notLoggedIn() : account(r).get("cards"));
        s.on("/gdmm/save", "gdmmBankCard", null, this::addBankCard);
        s.on("/gdmm/invoke", "gdmmUserTag", "getRule", this::tagRule);
        s.on("/gdmm/save", "gdmmUserTagApply", null, this::applyTag);
        s.on("/gdmm/list", "gdmmInvitation", null, r -> account(r) == null ? notLoggedIn() : account(r).get("invited"));
        s.on("/gdmm/list", "gdmmHelp", null, r -> seed.get("help"));
        s.on("/gdmmHelp/page", r -> page(seed.getAsJsonObject("pages").get("help" + r.param("id"))));
        for (String p : new String[]{"gdmmRefund/protocol", "gdmmAgreement/fingerprint"}) {
            s.on("/" + p, r -> page(seed.getAsJsonObject("pages").get(p)));
        }
    }

    static Object notLoggedIn() {
        return StubServer.Reply.fail(401, "请先登录");
    }

    static StubServer.Reply page(JsonElement html) {
        return StubServer.Reply.html("<html><body>" + (html == null ? "" : html.getAsString()) + "</body></html>");
    }

    /** The logged-in user's account (made from the seed's template on first use), or null. */
    JsonObject account(Req r) {
        Integer uid = r.uid();
        return uid == null ? null : account(uid);
    }

    JsonObject account(int uid) {
        return accounts.computeIfAbsent(uid, u -> {
            JsonElement own = seed.getAsJsonObject("accounts").get(String.valueOf(u));
            JsonObject a = (own != null ? own : seed.get("newAccount")).deepCopy().getAsJsonObject();
            return a;
        });
    }

    static JsonObject view(JsonObject a, int uid) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"balance", "freeRefundTimes", "feeRate", "phone", "headImgUrl", "realName", "idNumber"}) {
            v.add(k, a.get(k));
        }
        v.addProperty("nickname", MineApi.nickName(uid));
        JsonArray cards = a.getAsJsonArray("cards");
        if (cards.size() > 0) {
            v.add("bankName", cards.get(0).getAsJsonObject().get("name"));
            v.add("cardNo", cards.get(0).getAsJsonObject().get("cardNo"));
        }
        return v;
    }

    static double money(String s) {
        try {
            return Math.round(Double.parseDouble(s) * 100) / 100.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject item(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Takes amount from the balance, or answers why it can't. */
    Object debit(JsonObject a, double amount) {
        double balance = a.get("balance").getAsDouble();
        if (amount > balance + 1e-9) return StubServer.Reply.fail(3003, "余额不足");
        a.addProperty("balance", Math.round((balance - amount) * 100) / 100.0);
        return null;
    }

    Object recharge(Req r) {
        if (account(r) == null) return notLoggedIn();
        double amount = money(r.param("amount"));
        if (amount <= 0) return StubServer.Reply.fail(400, "充值金额有误");
        JsonObject order = item("id", orders.size() + 1, "code", "R" + (1000 + orders.size()), "amount", amount,
                "uid", r.uid(), "payType", r.param("payType"), "status", 0);
        orders.add(order);
        return order;
    }

    Object redEnvelopes(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        boolean expired = r.intParam("status", 0) == 1;
        String today = LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("redEnvelopes")) {
            if (e.getAsJsonObject().get("endTime").getAsString().compareTo(today) < 0 == expired) out.add(e);
        }
        return out;
    }

    Object sendCode(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(r.param("service_name") + r.uid(), code);
        System.out.println("SMS to " + a.get("phone").getAsString() + ": " + code);
        return null;
    }

    /** True when code is the last one sent to the user for this service; a code works once. */
    boolean checkCode(Req r, String service) {
        String code = r.param("code");
        return code != null && code.equals(codes.remove(service + r.uid()));
    }

    Object refund(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        if (a.get("realName").isJsonNull()) return StubServer.Reply.fail(3001, "请先完成实名认证");
        if (!checkCode(r, "gdmmRefund")) return StubServer.Reply.fail(3002, "验证码错误");
        double amount = money(r.param("amount"));
        if (amount <= 0) return StubServer.Reply.fail(400, "提现金额有误");
        boolean free = r.intParam("way", 0) == 1;
        int freeTimes = a.get("freeRefundTimes").getAsInt();
        if (free && freeTimes <= 0) return StubServer.Reply.fail(3004, "本月免费提现次数已用完");
        double fee = free ? 0 : Math.ceil(amount * a.get("feeRate").getAsDouble() * 100 - 1e-6) / 100;
        Object fail = debit(a, amount);
        if (fail != null) return fail;
        if (free) a.addProperty("freeRefundTimes", freeTimes - 1);
        JsonObject refund = item("id", a.getAsJsonArray("refunds").size() + 1, "amount", amount, "fee", fee, "type", free ? "free" : "normal");
        a.getAsJsonArray("refunds").add(refund);
        return refund;
    }

    Object vouchers(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        int orderId = r.intParam("orderId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if ((orderId == 0 || v.get("orderId").getAsInt() == orderId) && v.get("status").getAsInt() == r.intParam("status", 0)) {
                out.add(v);
            }
        }
        return out;
    }

    Object voucherQrCode(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        StringBuilder code = new StringBuilder("V");
        for (String id : r.param("ids", "").split(",")) {
            JsonObject found = null;
            for (JsonElement e : a.getAsJsonArray("vouchers")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) found = e.getAsJsonObject();
            }
            if (found == null || found.get("status").getAsInt() != 0) return StubServer.Reply.fail(400, "券码不可用");
            code.append('-').append(found.get("code").getAsString());
        }
        return item("code", code.toString());
    }

    JsonObject findShop(String code) {
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    Object shop(Req r) {
        JsonObject shop = findShop(r.param("code", ""));
        return shop == null ? StubServer.Reply.fail(404, "商家不存在") : shop;
    }

    Object scanPay(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        JsonObject shop = findShop(r.param("shopCode", ""));
        if (shop == null) return StubServer.Reply.fail(404, "商家不存在");
        double amount = money(r.param("amount"));
        if (amount <= 0) return StubServer.Reply.fail(400, "付款金额有误");
        boolean balance = "balance".equals(r.param("payType"));
        if (balance) {
            if (!checkCode(r, "gdmmScanPay")) return StubServer.Reply.fail(3002, "验证码错误");
            Object fail = debit(a, amount);
            if (fail != null) return fail;
        }
        JsonObject order = item("id", orders.size() + 1, "code", "S" + (1000 + orders.size()), "amount", amount,
                "uid", r.uid(), "shop", shop.get("name").getAsString(), "payType", r.param("payType"), "status", balance ? 1 : 0);
        orders.add(order);
        return order;
    }

    Object authenticate(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        String name = r.param("realName", "");
        String id = r.param("idNumber", "");
        if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) return StubServer.Reply.fail(400, "姓名或身份证号有误");
        a.addProperty("realName", name);
        a.addProperty("idNumber", id.substring(0, 4) + "**********" + id.substring(14));
        return item("status", 1);
    }

    Object addBankCard(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        if (a.get("realName").isJsonNull()) return StubServer.Reply.fail(3001, "请先完成实名认证");
        if (!a.get("realName").getAsString().equals(r.param("holder"))) return StubServer.Reply.fail(400, "持卡人须为本人");
        String no = r.param("cardNo", "");
        if (!no.matches("\\d{16,19}")) return StubServer.Reply.fail(400, "银行卡号有误");
        JsonArray cards = a.getAsJsonArray("cards");
        JsonObject card = item("id", cards.size() + 1, "name", r.param("bankName"), "type", r.param("cardType"),
                "cardNo", no, "code", no.substring(no.length() - 4));
        cards.add(card);
        return card;
    }

    /** The tag's rules; with no tag named, the first tag the user can apply for. */
    Object tagRule(Req r) {
        int id = r.intParam("tagId", 0);
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            if (id == 0 || e.getAsJsonObject().get("id").getAsInt() == id) return e;
        }
        return StubServer.Reply.fail(404, "标签不存在");
    }

    Object applyTag(Req r) {
        JsonObject a = account(r);
        if (a == null) return notLoggedIn();
        JsonArray applied = a.getAsJsonArray("tagApplications");
        JsonElement id = StubServer.GSON.toJsonTree(r.intParam("tagId", 0));
        if (applied.contains(id)) return StubServer.Reply.fail(3007, "已申请过该标签");
        applied.add(id);
        return item("id", id, "status", 0);
    }
}
