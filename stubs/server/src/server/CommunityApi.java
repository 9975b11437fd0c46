/* Stand-in backend (see StubServer): the community routes: modules, boards, follows, posts, replies. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommunityApi implements StubServer.Area {
    final JsonObject seed = StubServer.seed("community");
    final List<JsonObject> posts = list(seed.getAsJsonArray("posts"));
    final List<JsonObject> comments = list(seed.getAsJsonArray("comments"));
    /** "uid:forumId" of each follow */
    final Set<String> follows = new HashSet<>();
    int nextId = 1000;

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    @Override
    public void register(StubServer s) {
        for (JsonElement f : seed.getAsJsonArray("follows")) follows.add(f.getAsString());
        s.on("/gdmm/list", "sqForumModule", null, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : seed.getAsJsonArray("modules")) {
                JsonObject mod = m.getAsJsonObject().deepCopy();
                JsonArray forums = new JsonArray();
                for (JsonElement id : mod.remove("forumIds").getAsJsonArray()) forums.add(forum(id.getAsInt(), null));
                mod.add("forumList", forums);
                out.add(mod);
            }
            return out;
        });
        s.on("/gdmm/findById", "sqForum", null, req -> {
            JsonObject f = forum(req.intParam("id", 0), req.uid());
            return f == null ? StubServer.Reply.fail(404, "版块不存在") : f;
        });
        s.on("/gdmm/save", "sqForumFocus", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            String key = uid + ":" + req.intParam("forumId", 0);
            if (req.intParam("status", 1) == 1) follows.add(key);
            else follows.remove(key);
            return null;
        });
        s.on("/gdmm/list", "sqForumPost", null, req -> {
            int forumId = req.intParam("forumId", 0);
            int uid = req.intParam("uid", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : posts) {
                if ((forumId == 0 || p.get("forumId").getAsInt() == forumId) && (uid == 0 || p.get("uid").getAsInt() == uid)) {
                    found.add(post(p));
                }
            }
            String key = req.intParam("orderType", 0) == 1 ? "lastReplyTime" : "createTime";
            found.sort(Comparator.comparingLong((JsonObject p) -> p.get(key).getAsLong()).reversed());
            return page(found, req);
        });
        s.on("/gdmm/list", "sqForumComment", null, req -> {
            int uid = req.intParam("uid", req.uid() == null ? 0 : req.uid());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : comments) {
                if (c.get("uid").getAsInt() == uid) found.add(reply(c));
            }
            found.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
            return page(found, req);
        });
        s.on("/gdmm/delete", "sqForumComment", null, req -> {
            Integer uid = req.uid();
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            int id = req.intParam("id", 0);
            for (JsonObject c : comments) {
                if (c.get("commentId").getAsInt() == id) {
                    if (c.get("uid").getAsInt() != uid) return StubServer.Reply.fail(403, "只能删除自己的回复");
                    comments.remove(c);
                    return null;
                }
            }
            return StubServer.Reply.fail(404, "回复不存在");
        });
        s.on("/sqForumPost/detail", req -> {
            JsonObject p = postById(req.intParam("id", 0));
            if (p == null) return StubServer.Reply.html("<html><body><p>帖子不存在</p></body></html>");
            StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'><title>").append(esc(p.get("title").getAsString()))
                    .append("</title></head><body><h3>").append(esc(p.get("title").getAsString())).append("</h3><p>")
                    .append(esc(p.get("nickName").getAsString())).append("</p><p>").append(esc(p.get("content").getAsString())).append("</p><hr>");
            for (JsonObject c : comments) {
                if (c.get("postId").getAsInt() == p.get("postId").getAsInt()) {
                    b.append("<p>").append(esc(c.get("nickName").getAsString())).append("：").append(esc(c.get("content").getAsString())).append("</p>");
                }
            }
            return StubServer.Reply.html(b.append("</body></html>").toString());
        });
        s.on("/sqForumPost/new", req -> {
            Integer uid = req.uid();
            int forumId = req.intParam("forumId", 0);
            if ("POST".equals(req.method) && uid != null && !req.param("title", "").isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("postId", ++nextId);
                p.addProperty("forumId", forumId);
                p.addProperty("uid", uid);
                p.addProperty("nickName", MineApi.nickName(uid));
                p.addProperty("headImg", "");
                p.addProperty("title", req.param("title"));
                p.addProperty("content", req.param("content", ""));
                p.addProperty("imgUrl", "");
                p.addProperty("createTime", System.currentTimeMillis());
                p.addProperty("lastReplyTime", System.currentTimeMillis());
                p.addProperty("isTop", 0);
                posts.add(p);
                return StubServer.Reply.html("<html><body><p>发布成功</p></body></html>");
            }
            return StubServer.Reply.html("<html><head><meta charset='utf-8'></head><body><form method='post' action='/sqForumPost/new?forumId="
                    + forumId + "'><p>标题<input name='title'></p><p>内容<textarea name='content'></textarea></p><button>发布</button></form></body></html>");
        });
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonArray page(List<JsonObject> all, Req req) {
        int size = req.intParam("pageSize", 10);
        int from = (req.intParam("currentPage", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    JsonObject postById(int id) {
        for (JsonObject p : posts) if (p.get("postId").getAsInt() == id) return p;
        return null;
    }

    JsonObject post(JsonObject p) {
        JsonObject o = p.deepCopy();
        int n = 0;
        for (JsonObject c : comments) if (c.get("postId").getAsInt() == p.get("postId").getAsInt()) n++;
        o.addProperty("replyNum", n);
        o.addProperty("forumName", forumName(p.get("forumId").getAsInt()));
        return o;
    }

    JsonObject reply(JsonObject c) {
        JsonObject p = postById(c.get("postId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("commentId", c.get("commentId"));
        o.add("postId", c.get("postId"));
        o.add("level", c.get("level"));
        o.add("imgUrl", c.get("headImg"));
        o.add("content", c.get("content"));
        o.add("createTime", c.get("createTime"));
        o.add("postImgUrl", p.get("imgUrl"));
        o.add("postContent", p.get("title"));
        o.addProperty("forumName", forumName(p.get("forumId").getAsInt()));
        return o;
    }

    String forumName(int id) {
        for (JsonElement f : seed.getAsJsonArray("forums")) {
            if (f.getAsJsonObject().get("id").getAsInt() == id) return f.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    /** A board with its counts; with the viewer's follow state, pinned posts and ads when uid is given. */
    JsonObject forum(int id, Integer uid) {
        for (JsonElement e : seed.getAsJsonArray("forums")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("id").getAsInt() != id) continue;
            JsonObject o = f.deepCopy();
            int subjects = 0, replies = 0, today = 0;
            long dayStart = System.currentTimeMillis() - 24L * 3600 * 1000;
            JsonArray top = new JsonArray();
            for (JsonObject p : posts) {
                if (p.get("forumId").getAsInt() != id) continue;
                subjects++;
                if (p.get("createTime").getAsLong() > dayStart) today++;
                if (p.get("isTop").getAsInt() == 1) top.add(post(p));
                for (JsonObject c : comments) if (c.get("postId").getAsInt() == p.get("postId").getAsInt()) replies++;
            }
            o.addProperty("subjectNum", subjects);
            o.addProperty("replyNum", replies);
            o.addProperty("todayPostNum", today);
            o.addProperty("isFocus", uid != null && follows.contains(uid + ":" + id) ? 1 : 0);
            o.add("topPostList", top);
            return o;
        }
        return null;
    }
}
