/* Stand-in backend (see StubServer): the routes of this area of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Local life: categories, goods, shops, coupons, reminders, search, the cart, orders and payment
 * (balance with an SMS code; WeChat/Alipay answered by the pay platform's notify), sign-in and
 * utility recharge. Each user's cart, coupons, balance, orders, sign-ins and accounts are kept here.
 */
public class LocalLifeApi implements StubServer.Area {
    static final int NOT_LOGGED_IN = 1001;
    private static LocalLifeApi current;

    private final JsonObject seed = StubServer.seed("locallife");
    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> shops = new HashMap<>();
    private final Map<Integer, Set<Integer>> couponsOwned = new HashMap<>();
    private final Map<Integer, Set<Integer>> couponsUsed = new HashMap<>();
    private final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, String> vcodes = new HashMap<>();
    private final Set<String> reminders = new HashSet<>();
    private final Map<Integer, List<Double>> signHistory = new HashMap<>();
    private final Map<Integer, String> signedDay = new HashMap<>();
    private final Map<Integer, List<JsonObject>> waterAccounts = new HashMap<>();
    private final Map<String, Double> waterBills = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private final long start = System.currentTimeMillis();

    @Override
    public void register(StubServer s) {
        current = this;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("snapUpStartMin")) {
                g.addProperty("snapUpStart", start + g.get("snapUpStartMin").getAsLong() * 60000);
                g.addProperty("snapUpEnd", start + g.get("snapUpEndMin").getAsLong() * 60000);
            }
            goods.put(g.get("id").getAsInt(), g);
        }
        for (JsonElement e : seed.getAsJsonArray("shops")) shops.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("signHistory").entrySet()) {
            List<Double> l = new ArrayList<>();
            for (JsonElement v : e.getValue().getAsJsonArray()) l.add(v.getAsDouble());
            signHistory.put(Integer.parseInt(e.getKey()), l);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("waterBills").entrySet()) {
            waterBills.put(e.getKey(), e.getValue().getAsDouble());
        }

        s.on("/gdmm/list", "gdmmSpecialWord", "listByMaxId", this::sensitiveWords);
        s.on("/gdmm/list", "gdmmCat", "listLocalLife", r -> seed.get("categories"));
        s.on("/gdmm/list", "gdmmGoods", "list", this::goodsList);
        s.on("/gdmm/list", "gdmmAd", "localLife", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("ads")) {
                if (e.getAsJsonObject().get("catId").getAsInt() == r.intParam("catId", 0)) a.add(e);
            }
            return a;
        });
        s.on("/gdmm/findById", "gdmmGoods", null, r -> {
            JsonObject g = goods.get(r.intParam("id", 0));
            return g == null ? StubServer.Reply.fail(404, "商品不存在") : detail(g, r.uid());
        });
        s.on("/gdmm/list", "gdmmCoupon", "listByGoods", r -> {
            JsonObject g = goods.get(r.intParam("goodsId", 0));
            JsonArray a = new JsonArray();
            Set<Integer> owned = set(couponsOwned, r.uid());
            for (JsonObject c : shopCoupons(g == null ? 0 : g.get("shopId").getAsInt())) {
                JsonObject o = c.deepCopy();
                o.addProperty("received", owned.contains(c.get("id").getAsInt()));
                a.add(o);
            }
            return a;
        });
        s.on("/gdmm/save", "gdmmCoupon", "receive", r -> {
            if (r.uid() == null) return notLoggedIn();
            if (!set(couponsOwned, r.uid()).add(r.intParam("couponId", 0))) return StubServer.Reply.fail(2001, "已领取过该优惠券");
            return new JsonObject();
        });
        s.on("/gdmm/list", "gdmmCoupon", "listMine", r -> {
            JsonArray a = new JsonArray();
            if (r.uid() == null) return a;
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (set(couponsOwned, r.uid()).contains(id) && !set(couponsUsed, r.uid()).contains(id)) a.add(e);
            }
            return a;
        });
        s.on("/gdmm/save", "gdmmGoods", "remind", r -> {
            if (r.uid() == null) return notLoggedIn();
            reminders.add(r.uid() + "#" + r.intParam("goodsId", 0));
            return new JsonObject();
        });
        s.on("/gdmm/findById", "gdmmShop", null, r -> {
            JsonObject shop = shops.get(r.intParam("id", 0));
            if (shop == null) return StubServer.Reply.fail(404, "店铺不存在");
            JsonObject o = shop.deepCopy();
            int n = 0, sales = 0;
            for (JsonObject g : goods.values()) {
                if (g.get("shopId").getAsInt() == shop.get("id").getAsInt()) {
                    n++;
                    sales += g.get("sales").getAsInt();
                }
            }
            o.addProperty("goodsNum", n);
            o.addProperty("salesNum", sales);
            return o;
        });
        s.on("/gdmm/list", "gdmmSearch", "hotWords", r -> seed.getAsJsonArray("hotWords").get(r.intParam("type", 0) == 1 ? 1 : 0));
        s.on("/gdmmShop/search", r -> {
            String kw = r.param("keyword", "");
            StringBuilder b = new StringBuilder("<html><head><title>店铺搜索</title></head><body><h3>“" + kw + "”的店铺</h3>");
            int n = 0;
            for (JsonObject shop : shops.values()) {
                if (shop.get("name").getAsString().contains(kw)) {
                    b.append("<p><a href='znj://shop/home?id=").append(shop.get("id").getAsInt()).append("'>").append(shop.get("name").getAsString())
                            .append("</a><br/>").append(shop.get("address").getAsString()).append("</p>");
                    n++;
                }
            }
            return StubServer.Reply.html(b.append(n == 0 ? "<p>没有找到相关店铺</p>" : "").append("</body></html>").toString());
        });
        s.on("/gdmmShop/shareJsp", r -> sharePage(shops.get(r.intParam("id", 0)), "intro"));
        s.on("/gdmmGoods/shareJspGoods", r -> sharePage(goods.get(r.intParam("id", 0)), "desc"));
        s.on("/gdmmGoods/discuss", this::discussPage);
        s.on("/gdmmGoods/discussSave", r -> {
            JsonObject g = goods.get(r.intParam("id", 0));
            String content = r.param("content", "").trim();
            if (r.uid() == null || g == null || content.isEmpty()) return StubServer.Reply.html("<html><body><p>评价失败：请登录并填写内容</p></body></html>");
            JsonObject d = new JsonObject();
            d.addProperty("nickname", nickname(r.uid()));
            d.addProperty("content", content);
            d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            if (!g.has("discusses")) g.add("discusses", new JsonArray());
            g.getAsJsonArray("discusses").add(d);
            return discussPage(r);
        });

        s.on("/gdmm/list", "gdmmCart", "list", r -> {
            if (r.uid() == null) return notLoggedIn();
            return StubServer.GSON.toJsonTree(cart(r.uid()));
        });
        s.on("/gdmm/save", "gdmmCart", "add", this::addCart);
        s.on("/gdmm/delete", "gdmmCart", null, r -> {
            if (r.uid() == null) return notLoggedIn();
            int id = r.intParam("id", 0);
            if (!cart(r.uid()).removeIf(c -> c.get("id").getAsInt() == id)) return StubServer.Reply.fail(404, "购物车中没有该商品");
            return new JsonObject();
        });
        s.on("/gdmm/findById", "gdmmAccount", "balance", r -> {
            if (r.uid() == null) return notLoggedIn();
            return balance(r.uid());
        });
        s.on("/gdmm/invoke", "gdmmOrder", "preview", r -> {
            if (r.uid() == null) return notLoggedIn();
            Object o = makeOrder(r.uid(), r.param("items", ""));
            return o;
        });
        s.on("/gdmm/invoke", "gdmmOrder", "sendVcode", r -> {
            if (r.uid() == null) return notLoggedIn();
            String code = String.valueOf(100000 + random.nextInt(900000));
            vcodes.put(r.uid(), code);
            System.out.println("SMS to user " + r.uid() + " (pay): " + code);
            return new JsonObject();
        });
        s.on("/gdmm/save", "gdmmOrder", "create", this::createOrder);
        s.on("/gdmm/findById", "gdmmOrder", null, r -> {
            JsonObject o = orders.get(r.intParam("id", 0));
            if (o == null || r.uid() == null || o.get("uid").getAsInt() != r.uid()) return StubServer.Reply.fail(404, "订单不存在");
            return o;
        });
        s.on("/gdmmOrder/payNotify", r -> {
            for (JsonObject o : orders.values()) {
                if (o.get("orderNo").getAsString().equals(r.param("orderNo")) && o.get("status").getAsInt() == 0) {
                    paid(o);
                    return o;
                }
            }
            return StubServer.Reply.fail(404, "订单不存在或已支付");
        });

        s.on("/gdmm/findById", "gdmmSign", "home", r -> {
            if (r.uid() == null) return notLoggedIn();
            return signInfo(r.uid(), 0);
        });
        s.on("/gdmm/list", "gdmmSign", "ads", r -> seed.get("signAds"));
        s.on("/gdmm/save", "gdmmSign", "sign", r -> {
            if (r.uid() == null) return notLoggedIn();
            if (today().equals(signedDay.get(r.uid()))) return StubServer.Reply.fail(4001, "今日已签到");
            List<Double> history = signHistory.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            JsonArray rewards = seed.getAsJsonArray("signRewards");
            double reward = rewards.get(history.size() % rewards.size()).getAsDouble();
            history.add(reward);
            signedDay.put(r.uid(), today());
            setBalance(r.uid(), balance(r.uid()) + reward);
            return signInfo(r.uid(), reward);
        });
        s.on("/gdmmSign/protocol", r -> StubServer.Reply.html("<html><head><title>签到协议</title></head><body><p>每日可签到一次，观看广告后签到获得的奖励计入账户余额。</p></body></html>"));
        s.on("/gdmmSign/history", r -> {
            StringBuilder b = new StringBuilder("<html><head><title>签到记录</title></head><body><h3>签到记录</h3>");
            List<Double> h = r.uid() == null ? new ArrayList<>() : signHistory.getOrDefault(r.uid(), new ArrayList<>());
            for (int i = 0; i < h.size(); i++) b.append("<p>第").append(i + 1).append("次签到：").append(h.get(i)).append("元</p>");
            return StubServer.Reply.html(b.append("</body></html>").toString());
        });
        s.on("/gdmmSign/reward", r -> StubServer.Reply.html("<html><head><title>签到奖励</title></head><body><p>连续签到奖励：" + seed.get("signRewards") + "</p></body></html>"));

        s.on("/gdmm/list", "gdmmRecharge", "mobileAmounts", r -> seed.get("mobileAmounts"));
        s.on("/gdmm/save", "gdmmRecharge", "mobile", r -> {
            if (r.uid() == null) return notLoggedIn();
            String phone = r.param("phone", "");
            if (!phone.matches("1\\d{10}")) return StubServer.Reply.fail(1001, "请输入正确的手机号");
            double amount = Double.parseDouble(r.param("amount", "0"));
            if (!seed.getAsJsonArray("mobileAmounts").toString().matches(".*\\b" + (int) amount + "\\b.*")) {
                return StubServer.Reply.fail(3002, "不支持的充值金额");
            }
            return serviceOrder(r.uid(), "话费充值 " + phone, amount, r.intParam("payType", 1), null);
        });
        s.on("/gdmm/list", "gdmmWater", "accounts", r -> {
            if (r.uid() == null) return notLoggedIn();
            return StubServer.GSON.toJsonTree(waterAccounts.getOrDefault(r.uid(), new ArrayList<>()));
        });
        s.on("/gdmm/list", "gdmmWater", "groups", r -> seed.get("waterGroups"));
        s.on("/gdmm/save", "gdmmWater", "createAccount", r -> {
            if (r.uid() == null) return notLoggedIn();
            String account = r.param("account", "");
            if (!waterBills.containsKey(account)) return StubServer.Reply.fail(3003, "未查询到该户号");
            List<JsonObject> list = waterAccounts.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            for (JsonObject a : list) if (a.get("account").getAsString().equals(account)) return StubServer.Reply.fail(3004, "该户号已添加");
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId++);
            a.addProperty("account", account);
            a.addProperty("groupName", r.param("groupName", "我家"));
            a.addProperty("company", seed.get("waterCompany").getAsString());
            list.add(a);
            return bill(a);
        });
        s.on("/gdmm/findById", "gdmmWater", "bill", r -> {
            JsonObject a = waterAccount(r.uid(), r.intParam("id", 0));
            return a == null ? StubServer.Reply.fail(404, "未查询到该户号") : bill(a);
        });
        s.on("/gdmm/save", "gdmmWater", "pay", r -> {
            JsonObject a = waterAccount(r.uid(), r.intParam("id", 0));
            if (a == null) return StubServer.Reply.fail(404, "未查询到该户号");
            JsonObject b = bill(a);
            if (b.get("status").getAsInt() == 1) return StubServer.Reply.fail(3005, "该地区暂不支持缴费");
            if (b.get("amount").getAsDouble() <= 0) return StubServer.Reply.fail(3006, "当前没有待缴费用");
            return serviceOrder(r.uid(), "水费 " + a.get("account").getAsString(), b.get("amount").getAsDouble(),
                    r.intParam("payType", 1), a.get("account").getAsString());
        });
    }

    /** The running instance, whose state tests read. */
    public static LocalLifeApi current() {
        return current;
    }

    public double balanceOf(int uid) {
        return balance(uid);
    }

    /** Sets a user's balance, as the pay platform's top-up would. */
    public void setBalance(int uid, double balance) {
        WalletApi.current.account(uid).addProperty("balance", round(balance));
    }

    public List<JsonObject> cartOf(int uid) {
        return cart(uid);
    }

    public List<JsonObject> ordersOf(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values()) if (o.get("uid").getAsInt() == uid) l.add(o);
        return l;
    }

    public boolean ownsCoupon(int uid, int couponId) {
        return set(couponsOwned, uid).contains(couponId);
    }

    private static StubServer.Reply notLoggedIn() {
        return StubServer.Reply.fail(NOT_LOGGED_IN, "请先登录");
    }

    private static <T> Set<T> set(Map<Integer, Set<T>> m, Integer uid) {
        return uid == null ? new HashSet<T>() : m.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100d;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The user's balance is the wallet account's, one for the whole app. */
    private double balance(int uid) {
        return WalletApi.current.account(uid).get("balance").getAsDouble();
    }

    private String nickname(int uid) {
        return MineApi.nickName(uid);
    }

    private Object sensitiveWords(Req r) {
        int maxId = r.intParam("maxId", 0);
        List<String> names = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sensitiveWords")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("id").getAsInt() > maxId) {
                names.add(w.get("name").getAsString());
                maxId = w.get("id").getAsInt();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("maxId", maxId);
        o.addProperty("names", String.join(",", names));
        return o;
    }

    private List<JsonObject> shopCoupons(int shopId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** The share page of a shop or goods: its name and text. */
    private static StubServer.Reply sharePage(JsonObject o, String text) {
        if (o == null) return StubServer.Reply.html("<html><body><p>内容不存在</p></body></html>");
        String name = o.get("name").getAsString();
        return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h2>" + name
                + "</h2><p>" + o.get(text).getAsString() + "</p></body></html>");
    }

    /** Sorts: 0 the seed's order, 1 sales high to low, 2 the shown price (a snap-up's snap-up price) low to high, 3 newest first. */
    private Object goodsList(Req r) {
        int catId = r.intParam("catId", 0), shopId = r.intParam("shopId", 0), sort = r.intParam("sort", 0);
        String kw = r.param("keyword", "");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if ((catId == 0 || g.get("catId").getAsInt() == catId) && (shopId == 0 || g.get("shopId").getAsInt() == shopId)
                    && (kw.isEmpty() || g.get("name").getAsString().contains(kw) || g.get("desc").getAsString().contains(kw))) {
                l.add(g);
            }
        }
        if (sort == 1) l.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        if (sort == 2) l.sort(Comparator.comparingDouble(g -> g.get(g.has("snapUp") && g.get("snapUp").getAsBoolean() ? "snapUpPrice" : "price").getAsDouble()));
        if (sort == 3) l.sort(Comparator.comparingInt((JsonObject g) -> g.get("id").getAsInt()).reversed());
        int size = Math.max(1, r.intParam("pageSize", 10)), page = Math.max(1, r.intParam("currentPage", 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) a.add(summary(l.get(i)));
        return a;
    }

    private JsonObject summary(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "desc", "imgUrl", "price", "sales", "snapUp", "snapUpPrice"}) {
            if (g.has(k)) o.add(k, g.get(k));
        }
        return o;
    }

    private JsonObject detail(JsonObject g, Integer uid) {
        JsonObject o = g.deepCopy();
        JsonObject shop = shops.get(g.get("shopId").getAsInt());
        o.addProperty("shopName", shop.get("name").getAsString());
        o.addProperty("couponCount", shopCoupons(shop.get("id").getAsInt()).size());
        o.addProperty("remind", uid != null && reminders.contains(uid + "#" + g.get("id").getAsInt()));
        JsonArray d = g.has("discusses") ? g.getAsJsonArray("discusses") : new JsonArray();
        o.addProperty("discussCount", d.size());
        JsonArray first = new JsonArray();
        for (int i = Math.max(0, d.size() - 3); i < d.size(); i++) first.add(d.get(i));
        o.add("discusses", first);
        return o;
    }

    private StubServer.Reply discussPage(Req r) {
        JsonObject g = goods.get(r.intParam("id", 0));
        if (g == null) return StubServer.Reply.html("<html><body><p>商品不存在</p></body></html>");
        StringBuilder b = new StringBuilder("<html><head><title>商品评价</title></head><body><h3>" + g.get("name").getAsString() + "</h3>");
        if (g.has("discusses")) {
            for (JsonElement e : g.getAsJsonArray("discusses")) {
                JsonObject d = e.getAsJsonObject();
                b.append("<p>").append(d.get("nickname").getAsString()).append("：").append(d.get("content").getAsString()).append("</p>");
            }
        }
        b.append("<form method=\"post\" action=\"discussSave\"><input type=\"hidden\" name=\"id\" value=\"").append(g.get("id").getAsInt())
                .append("\"/><textarea name=\"content\"></textarea><button type=\"submit\">发表评价</button></form></body></html>");
        return StubServer.Reply.html(b.toString());
    }

    private List<JsonObject> cart(int uid) {
        return carts.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The goods' spec by id (0: none), or null when the goods has specs and none matches. */
    private JsonObject spec(JsonObject g, int specId) {
        if (!g.has("specs")) return specId == 0 ? g : null;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == specId) return e.getAsJsonObject();
        }
        return null;
    }

    private Object addCart(Req r) {
        if (r.uid() == null) return notLoggedIn();
        JsonObject g = goods.get(r.intParam("goodsId", 0));
        if (g == null) return StubServer.Reply.fail(404, "商品不存在");
        if (g.get("goodsType").getAsInt() != 1) return StubServer.Reply.fail(2002, "该商品不能加入购物车");
        int specId = r.intParam("specId", 0), num = r.intParam("num", 1);
        JsonObject spec = spec(g, specId);
        if (spec == null) return StubServer.Reply.fail(2003, "请选择规格");
        for (JsonObject c : cart(r.uid())) {
            if (c.get("goodsId").getAsInt() == g.get("id").getAsInt() && c.get("specId").getAsInt() == specId) {
                num += c.get("num").getAsInt();
                if (num > spec.get("stock").getAsInt()) return StubServer.Reply.fail(2004, "库存不足");
                c.addProperty("num", num);
                return new JsonObject();
            }
        }
        if (num < 1 || num > spec.get("stock").getAsInt()) return StubServer.Reply.fail(2004, "库存不足");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("goodsId", g.get("id").getAsInt());
        c.addProperty("goodsName", g.get("name").getAsString());
        c.addProperty("imgUrl", g.has("imgUrl") ? g.get("imgUrl").getAsString() : "");
        c.addProperty("specId", specId);
        if (specId != 0) c.addProperty("specName", spec.get("name").getAsString());
        c.addProperty("price", spec.get("price").getAsDouble());
        c.addProperty("num", num);
        c.addProperty("stock", spec.get("stock").getAsInt());
        cart(r.uid()).add(c);
        return new JsonObject();
    }

    /**
     * An order (not stored) for "goodsId:specId:num" items: prices (the snap-up price while the sale
     * runs), the largest freight of its physical goods, and the user's address; or the failure.
     */
    private Object makeOrder(int uid, String items) {
        JsonObject o = new JsonObject();
        JsonArray lines = new JsonArray();
        double amount = 0, freight = 0;
        int type = 0, shopId = 0;
        for (String item : items.split(",")) {
            String[] p = item.split(":");
            if (p.length != 3) return StubServer.Reply.fail(400, "商品信息有误");
            JsonObject g = goods.get(Integer.parseInt(p[0]));
            int specId = Integer.parseInt(p[1]), num = Integer.parseInt(p[2]);
            JsonObject spec = g == null ? null : spec(g, specId);
            if (spec == null) return StubServer.Reply.fail(400, "商品信息有误");
            if (num < 1 || num > spec.get("stock").getAsInt()) return StubServer.Reply.fail(2004, g.get("name").getAsString() + " 库存不足");
            int t = g.get("goodsType").getAsInt();
            if (type != 0 && t != type) return StubServer.Reply.fail(2005, "实物商品与券类商品请分开结算");
            type = t;
            double price = spec.get("price").getAsDouble();
            if (g.has("snapUp") && g.get("snapUp").getAsBoolean()) {
                long now = System.currentTimeMillis();
                if (now < g.get("snapUpStart").getAsLong()) return StubServer.Reply.fail(2006, "抢购尚未开始");
                if (now >= g.get("snapUpEnd").getAsLong()) return StubServer.Reply.fail(2007, "抢购已结束");
                price = g.get("snapUpPrice").getAsDouble();
            }
            amount += price * num;
            if (t == 1 && g.has("freight")) freight = Math.max(freight, g.get("freight").getAsDouble());
            shopId = g.get("shopId").getAsInt();
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", g.get("id").getAsInt());
            line.addProperty("goodsName", g.get("name").getAsString());
            line.addProperty("specId", specId);
            if (specId != 0) line.addProperty("specName", spec.get("name").getAsString());
            line.addProperty("price", price);
            line.addProperty("num", num);
            lines.add(line);
        }
        JsonObject u = LoginApi.user(uid);
        o.addProperty("goodsType", type);
        o.addProperty("amount", round(amount));
        o.addProperty("freight", freight);
        o.addProperty("realAmount", round(amount + freight));
        o.addProperty("recipient", nickname(uid));
        o.addProperty("phone", u != null && u.has("phone") ? u.get("phone").getAsString() : "");
        o.add("address", WalletApi.current.account(uid).get("address"));
        JsonObject shop = shops.get(shopId);
        o.addProperty("shopId", shopId);
        o.addProperty("shopName", shop.get("name").getAsString());
        o.addProperty("shopLogo", shop.get("logo").getAsString());
        o.add("items", lines);
        return o;
    }

    private Object createOrder(Req r) {
        Integer uid = r.uid();
        if (uid == null) return notLoggedIn();
        Object made = makeOrder(uid, r.param("items", ""));
        if (!(made instanceof JsonObject)) return made;
        JsonObject o = (JsonObject) made;
        int couponId = r.intParam("couponId", 0);
        double coupon = 0;
        if (couponId != 0) {
            JsonObject c = null;
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                if (e.getAsJsonObject().get("id").getAsInt() == couponId) c = e.getAsJsonObject();
            }
            if (c == null || !set(couponsOwned, uid).contains(couponId) || set(couponsUsed, uid).contains(couponId)) {
                return StubServer.Reply.fail(2008, "优惠券不可用");
            }
            if (o.get("amount").getAsDouble() < c.get("minAmount").getAsDouble()) return StubServer.Reply.fail(2009, "未达到优惠券使用门槛");
            coupon = c.get("amount").getAsDouble();
        }
        double real = Math.max(0, round(o.get("amount").getAsDouble() + o.get("freight").getAsDouble() - coupon));
        int payType = r.intParam("payType", 1);
        if (payType == 1) {
            String code = vcodes.get(uid);
            if (code == null || !code.equals(r.param("vcode"))) return StubServer.Reply.fail(1006, "验证码错误");
            if (balance(uid) < real) return StubServer.Reply.fail(3001, "余额不足");
        }
        if (couponId != 0) set(couponsUsed, uid).add(couponId);
        o.addProperty("couponAmount", coupon);
        o.addProperty("realAmount", real);
        o.addProperty("couponId", couponId);
        store(uid, o, payType);
        String cartIds = r.param("cartIds", "");
        if (!cartIds.isEmpty()) {
            List<String> ids = java.util.Arrays.asList(cartIds.split(","));
            cart(uid).removeIf(c -> ids.contains(c.get("id").getAsString()));
        }
        if (payType == 1) {
            vcodes.remove(uid);
            setBalance(uid, balance(uid) - real);
            paid(o);
        }
        return o;
    }

    private void store(int uid, JsonObject o, int payType) {
        int id = nextId++;
        o.addProperty("id", id);
        o.addProperty("uid", uid);
        o.addProperty("orderNo", "LL" + (start / 1000) + id);
        o.addProperty("status", 0);
        o.addProperty("payType", payType);
        orders.put(id, o);
    }

    /** Marks an order paid: stock goes down and sales up, a voucher order gets one code a piece. */
    private void paid(JsonObject o) {
        o.addProperty("status", 1);
        o.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray vouchers = new JsonArray();
        if (o.has("items")) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = goods.get(line.get("goodsId").getAsInt());
                int num = line.get("num").getAsInt();
                JsonObject spec = spec(g, line.get("specId").getAsInt());
                spec.addProperty("stock", spec.get("stock").getAsInt() - num);
                if (spec != g) g.addProperty("stock", Math.max(0, g.get("stock").getAsInt() - num));
                g.addProperty("sales", g.get("sales").getAsInt() + num);
                for (int i = 0; i < num && o.get("goodsType").getAsInt() == 2; i++) {
                    vouchers.add(String.format("%04d %04d %04d", random.nextInt(10000), random.nextInt(10000), random.nextInt(10000)));
                }
            }
        }
        o.add("vouchers", vouchers);
        if (o.has("waterAccount")) waterBills.put(o.get("waterAccount").getAsString(), 0d);
    }

    /** A recharge order (goodsType 3); from the balance it is paid at once, else it waits. */
    private Object serviceOrder(int uid, String name, double amount, int payType, String waterAccount) {
        if (payType == 1 && balance(uid) < amount) return StubServer.Reply.fail(3001, "余额不足");
        JsonObject o = new JsonObject();
        JsonObject u = LoginApi.user(uid);
        o.addProperty("goodsType", 3);
        o.addProperty("amount", amount);
        o.addProperty("freight", 0);
        o.addProperty("couponAmount", 0);
        o.addProperty("realAmount", amount);
        o.addProperty("shopName", name);
        o.addProperty("shopLogo", "");
        o.addProperty("recipient", nickname(uid));
        o.addProperty("phone", u != null && u.has("phone") ? u.get("phone").getAsString() : "");
        if (waterAccount != null) o.addProperty("waterAccount", waterAccount);
        o.add("items", new JsonArray());
        store(uid, o, payType);
        if (payType == 1) {
            setBalance(uid, balance(uid) - amount);
            paid(o);
        }
        return o;
    }

    private JsonObject waterAccount(Integer uid, int id) {
        if (uid == null) return null;
        for (JsonObject a : waterAccounts.getOrDefault(uid, new ArrayList<>())) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    private JsonObject bill(JsonObject account) {
        JsonObject b = account.deepCopy();
        String no = account.get("account").getAsString();
        b.addProperty("amount", waterBills.getOrDefault(no, 0d));
        b.addProperty("status", seed.getAsJsonArray("waterOutOfService").toString().contains("\"" + no + "\"") ? 1 : 0);
        return b;
    }

    private JsonObject signInfo(int uid, double reward) {
        JsonObject o = new JsonObject();
        JsonObject u = LoginApi.user(uid);
        List<Double> h = signHistory.getOrDefault(uid, new ArrayList<>());
        double total = 0;
        for (double v : h) total += v;
        o.addProperty("nickname", nickname(uid));
        o.addProperty("avatar", u != null && u.has("headImg") ? u.get("headImg").getAsString() : "");
        o.addProperty("balance", balance(uid));
        o.addProperty("signed", today().equals(signedDay.get(uid)));
        o.addProperty("reward", reward);
        int past = h.size() - (today().equals(signedDay.get(uid)) ? 2 : 1);
        double yesterday = past >= 0 ? h.get(past) : 0;
        o.addProperty("yesterdayReward", yesterday);
        o.addProperty("yesterdayRate", String.format("%.2f%%", balance(uid) > 0 ? yesterday * 100 / balance(uid) : 0));
        o.addProperty("totalReward", round(total));
        o.addProperty("weather", "多云");
        o.addProperty("temperature", "12℃");
        o.add("history", StubServer.GSON.toJsonTree(h.subList(Math.max(0, h.size() - 7), h.size())));
        return o;
    }
}
