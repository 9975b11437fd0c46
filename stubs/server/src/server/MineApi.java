/* Stand-in backend (see StubServer): the mine tab, user pages, follows, shields, profile fields, messages and chat. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineApi implements StubServer.Area {
    static MineApi current;
    final JsonObject seed = StubServer.seed("mine");
    final Map<Integer, JsonObject> profiles = new HashMap<>();
    /** "a:b": a follows b */
    final Set<String> follows = new HashSet<>();
    /** "a:b": a shields b */
    final Set<String> shields = new HashSet<>();
    final List<JsonObject> chats = new ArrayList<>();
    final List<JsonObject> fansMessages = new ArrayList<>();
    final Map<Integer, List<JsonObject>> pushMessages = new HashMap<>();
    int nextId = 1000;

    static final String[] FIELDS = {"nickName", "headImg", "cover", "motto", "gender", "birthday", "mobile", "interest",
            "education", "income", "job", "marriage", "hasCar"};
    static final String[] MUST = {"nickName", "headImg", "gender", "birthday", "mobile"};

    @Override
    public void register(StubServer s) {
        current = this;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("profiles").entrySet()) {
            JsonObject p = profile(Integer.parseInt(e.getKey()));
            for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) p.add(f.getKey(), f.getValue());
        }
        for (JsonElement f : seed.getAsJsonArray("follows")) follows.add(f.getAsString());
        for (JsonElement m : seed.getAsJsonArray("chats")) chats.add(m.getAsJsonObject());
        for (JsonElement m : seed.getAsJsonArray("pushMessages")) {
            JsonObject o = m.getAsJsonObject();
            pushMessages.computeIfAbsent(o.get("uid").getAsInt(), k -> new ArrayList<>()).add(o);
        }
        s.on("/gdmm/invoke", "gdmmUserCenter", "getInfo", req -> {
            JsonObject o = new JsonObject();
            o.add("adList", seed.get("mineAds"));
            Integer uid = req.uid();
            if (uid == null) return o;
            JsonObject p = profile(uid);
            o.addProperty("uid", uid);
            o.add("nickName", p.get("nickName"));
            o.add("headImg", p.get("headImg"));
            o.addProperty("level", "Lv" + p.get("level").getAsInt());
            o.add("realNameAuth", p.get("realNameAuth"));
            int fans = 0;
            for (JsonObject m : fansMessages) if (m.get("uid").getAsInt() == uid) fans++;
            o.addProperty("messageNum", fans + pushMessages.getOrDefault(uid, new ArrayList<>()).size());
            for (String k : new String[]{"cartNum", "topicNum", "medalNum", "cardNum", "couponsNum", "redPacketsNum", "foodStamp"}) {
                o.add(k, p.has(k) ? p.get(k) : new com.google.gson.JsonPrimitive(0));
            }
            return o;
        });
        s.on("/gdmm/invoke", "gdmmUserPage", "getMainPage", req -> {
            int uid = req.intParam("uid", 0);
            if (!profiles.containsKey(uid)) return StubServer.Reply.fail(404, "用户不存在");
            JsonObject p = profile(uid);
            Integer me = req.uid();
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            for (String k : new String[]{"nickName", "headImg", "motto", "cover", "imageList", "tagList"}) o.add(k, p.get(k));
            o.addProperty("level", "Lv" + p.get("level").getAsInt());
            int followNum = 0, fansNum = 0;
            for (String f : follows) {
                if (f.startsWith(uid + ":")) followNum++;
                if (f.endsWith(":" + uid)) fansNum++;
            }
            o.addProperty("followNum", followNum);
            o.addProperty("fansNum", fansNum);
            o.addProperty("isFollow", me != null && follows.contains(me + ":" + uid) ? 1 : 0);
            o.addProperty("isShield", me != null && shields.contains(me + ":" + uid) ? 1 : 0);
            return o;
        });
        s.on("/gdmm/invoke", "gdmmUserPage", "getDetail", req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            JsonObject o = LoginApi.info(profile(uid));
            int must = 0, optional = 0;
            for (String k : FIELDS) {
                if (!o.has(k) || o.get(k).isJsonNull() || o.get(k).getAsString().isEmpty()) continue;
                if (java.util.Arrays.asList(MUST).contains(k)) must++;
                else if (!"cover".equals(k)) optional++;
            }
            o.addProperty("mustNum", must);
            o.addProperty("optionalNum", optional);
            return o;
        });
        s.on("/gdmm/save", "gdmmUserPage", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            JsonObject p = profile(uid);
            if (req.params.containsKey("nickName") && req.param("nickName").trim().isEmpty()) {
                return StubServer.Reply.fail(400, "昵称不能为空");
            }
            for (String k : FIELDS) if (req.params.containsKey(k)) p.addProperty(k, req.param(k));
            if (req.params.containsKey("addTag")) p.getAsJsonArray("tagList").add(req.param("addTag"));
            if (req.params.containsKey("addImages")) {
                for (String url : req.param("addImages").split(",")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", ++nextId);
                    img.addProperty("imgUrl", url);
                    p.getAsJsonArray("imageList").add(img);
                }
            }
            return null;
        });
        s.on("/gdmm/save", "gdmmUserFollow", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            int other = req.intParam("followUid", 0);
            if (other == uid) return StubServer.Reply.fail(400, "不能关注自己");
            if (req.intParam("status", 1) == 1) {
                if (follows.add(uid + ":" + other)) {
                    JsonObject m = message(uid, "关注了你");
                    m.addProperty("uid", other);
                    m.addProperty("fansId", String.valueOf(++nextId));
                    fansMessages.add(m);
                }
            } else {
                follows.remove(uid + ":" + other);
            }
            return null;
        });
        s.on("/gdmm/save", "gdmmUserShield", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            String key = uid + ":" + req.intParam("blackUserId", 0);
            if (req.intParam("status", 1) == 1) shields.add(key);
            else shields.remove(key);
            return null;
        });
        s.on("/gdmm/list", "gdmmUserFollow", null, req -> users(req.intParam("uid", 0), true));
        s.on("/gdmm/list", "gdmmUserFans", null, req -> users(req.intParam("uid", 0), false));
        s.on("/gdmm/list", "gdmmMessageFans", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject m : fansMessages) if (m.get("uid").getAsInt() == uid) out.add(m);
            return out;
        });
        s.on("/gdmm/delete", "gdmmMessageFans", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            fansMessages.removeIf(m -> m.get("uid").getAsInt() == uid && m.get("fansId").getAsString().equals(req.param("id")));
            return null;
        });
        s.on("/gdmm/list", "gdmmMsgPush", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            JsonArray out = new JsonArray();
            List<JsonObject> all = pushMessages.getOrDefault(uid, new ArrayList<>());
            int from = (req.intParam("currentPage", 1) - 1) * 10;
            for (int i = Math.max(from, 0); i < all.size() && i < from + 10; i++) out.add(all.get(i));
            return out;
        });
        s.on("/gdmm/delete", "gdmmMsgPush", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            List<JsonObject> mine = pushMessages.getOrDefault(uid, new ArrayList<>());
            if ("all".equals(req.param("id"))) mine.clear();
            else mine.removeIf(m -> m.get("msgPushLogId").getAsString().equals(req.param("id")));
            return null;
        });
        s.on("/gdmm/list", "gdmmChat", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            int friend = req.intParam("friendUid", 0);
            JsonArray out = new JsonArray();
            for (JsonObject m : chats) {
                int from = m.get("fromUid").getAsInt(), to = m.get("toUid").getAsInt();
                if ((from == uid && to == friend) || (from == friend && to == uid)) out.add(m);
            }
            return out;
        });
        s.on("/gdmm/save", "gdmmChat", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            if (req.param("content", "").trim().isEmpty() && req.param("imgUrl", "").isEmpty()) {
                return StubServer.Reply.fail(400, "消息内容不能为空");
            }
            int friend = req.intParam("friendUid", 0);
            if (shields.contains(friend + ":" + uid)) return StubServer.Reply.fail(403, "对方已屏蔽你");
            JsonObject m = message(uid, req.param("content", ""));
            m.addProperty("toUid", friend);
            m.addProperty("imgUrl", req.param("imgUrl", ""));
            chats.add(m);
            return null;
        });
        for (String page : new String[]{"orders", "comments", "refund", "collection", "medal", "auctions", "bill",
                "about", "coupons", "foodstamps", "follows", "fans"}) {
            s.on("/mine/" + page, req -> page(page, req));
        }
    }

    /** A user's profile: a registered user's is its login record, so its name and food stamps are one everywhere. */
    JsonObject profile(int uid) {
        return profiles.computeIfAbsent(uid, k -> {
            JsonObject p = LoginApi.record(k) != null ? LoginApi.record(k) : new JsonObject();
            if (!p.has("nickName")) p.addProperty("nickName", "用户" + k);
            if (!p.has("headImg")) p.addProperty("headImg", "");
            p.addProperty("foodStamp", 100);
            p.addProperty("level", 1);
            p.addProperty("realNameAuth", 0);
            p.add("imageList", new JsonArray());
            p.add("tagList", new JsonArray());
            return p;
        });
    }

    /** A user's nickname, the one every answer of the stand-in gives. */
    static String nickName(int uid) {
        return current.profile(uid).get("nickName").getAsString();
    }

    JsonObject message(int fromUid, String content) {
        JsonObject p = profile(fromUid);
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(++nextId));
        m.addProperty("fromUid", fromUid);
        m.add("nickName", p.get("nickName"));
        m.add("headImg", p.get("headImg"));
        m.addProperty("content", content);
        m.addProperty("createTime", System.currentTimeMillis());
        return m;
    }

    JsonArray users(int uid, boolean following) {
        JsonArray out = new JsonArray();
        for (String f : follows) {
            String[] ab = f.split(":");
            int other = following ? (ab[0].equals(String.valueOf(uid)) ? Integer.parseInt(ab[1]) : -1)
                    : (ab[1].equals(String.valueOf(uid)) ? Integer.parseInt(ab[0]) : -1);
            if (other < 0) continue;
            JsonObject p = profile(other), o = new JsonObject();
            o.addProperty("uid", other);
            o.add("nickName", p.get("nickName"));
            o.add("headImg", p.get("headImg"));
            o.add("motto", p.get("motto"));
            out.add(o);
        }
        return out;
    }

    /** The mine tab's pages that have no screen of their own, as web pages. */
    Object page(String page, Req req) {
        JsonObject titles = seed.getAsJsonObject("pageTitles");
        StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'><title>").append(titles.get(page).getAsString())
                .append("</title></head><body><h3>").append(titles.get(page).getAsString()).append("</h3>");
        if ("follows".equals(page) || "fans".equals(page)) {
            for (JsonElement e : users(req.intParam("uid", 0), "follows".equals(page))) {
                b.append("<p>").append(CommunityApi.esc(e.getAsJsonObject().get("nickName").getAsString())).append("</p>");
            }
        } else if (req.uid() == null && !"about".equals(page)) {
            b.append("<p>请先登录</p>");
        } else {
            b.append("<p>").append(seed.getAsJsonObject("pageTexts").get(page).getAsString()).append("</p>");
        }
        return StubServer.Reply.html(b.append("</body></html>").toString());
    }
}
