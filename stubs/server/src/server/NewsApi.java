/* Stand-in backend (see StubServer): the routes of this area of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** News categories, articles, their detail and web pages, and the comments of news (resType 1) and short videos (resType 0). */
public class NewsApi implements StubServer.Area {
    private final JsonObject seed = StubServer.seed("news");
    static NewsApi current;
    final List<JsonObject> comments = new ArrayList<>();
    private int lastCommentId;

    @Override
    public void register(StubServer s) {
        current = this;
        s.on("/gdmmArticleCat/list", r -> seed.get("categories"));
        s.on("/gdmm/list", "gdmmArticle", null, this::articles);
        s.on("/gdmmArticle/detail", r -> detail(r.param("articleId")));
        s.on("/gdmm/invoke", "gdmmArticle", "articleLiveDetail", r -> detail(r.param("id")));
        s.on("/gdmm/invoke", "gdmmArticle", "addClickNum", r -> {
            JsonObject a = article(r.param("id"));
            if (a == null) return StubServer.Reply.fail(404, "文章不存在");
            a.addProperty("clickNum", a.get("clickNum").getAsInt() + 1);
            return null;
        });
        s.on("/news/detail", r -> page(article(r.param("id"))));
        s.on("/gdmmArticle/shareJsp", r -> page(article(r.param("id"))));
        s.on("/gdmmArticle/shareJspChinaSearch", r -> {
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                JsonElement url = e.getAsJsonObject().get("articleDetailUrl");
                if (url != null && url.getAsString().equals(r.param("articleDetailUrl"))) return page(e.getAsJsonObject());
            }
            return page(null);
        });
        s.on("/videoLive/h5", this::livePage);
        s.on("/gdmm/list", "gdmmComment", null, this::commentList);
        s.on("/gdmm/invoke", "gdmmComment", "subCommentList", r -> replies(r.param("commentId")));
        s.on("/gdmm/save", "gdmmComment", null, this::saveComment);
        s.on("/gdmm/delete", "gdmmComment", null, this::deleteComment);
    }

    private JsonObject article(String id) {
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject summary(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("content");
        return o;
    }

    private Object articles(Req r) {
        String cat = r.param("catId", null);
        String keyword = r.param("keyword", null);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (cat != null && !cat.equals(a.get("catId").getAsString())) continue;
            if (keyword != null && !a.get("title").getAsString().contains(keyword)) continue;
            all.add(summary(a));
        }
        return page(all, r);
    }

    private static List<JsonObject> page(List<JsonObject> all, Req r) {
        int size = r.intParam("pageSize", 10);
        int from = (r.intParam("currentPage", 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private Object detail(String id) {
        JsonObject a = article(id);
        if (a == null) return StubServer.Reply.fail(404, "文章不存在");
        JsonObject o = a.deepCopy();
        o.addProperty("isComment", 1);
        int n = 0;
        for (JsonObject c : comments) {
            if (c.get("resType").getAsString().equals("1") && c.get("resId").getAsString().equals(id)) n++;
        }
        o.addProperty("commentNum", n);
        JsonArray about = new JsonArray();
        if (a.has("about")) {
            for (JsonElement e : a.getAsJsonArray("about")) about.add(summary(article(e.getAsString())));
        }
        o.add("aboutList", about);
        return o;
    }

    private static StubServer.Reply page(JsonObject a) {
        if (a == null) return StubServer.Reply.html("<html><body><p>页面不存在</p></body></html>");
        return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString()
                + "</title></head><body><h2>" + a.get("title").getAsString() + "</h2><p>" + a.get("source").getAsString()
                + " " + a.get("createTime").getAsString() + "</p>" + a.get("content").getAsString() + "</body></html>");
    }

    /** The web page of a live video (the web screen's videoLiveId), from the radio's live list. */
    private StubServer.Reply livePage(Req r) {
        JsonObject seed2 = StubServer.seed("radio2");
        if (seed2.has("lives")) {
            for (JsonElement e : seed2.getAsJsonArray("lives")) {
                JsonObject live = e.getAsJsonObject();
                if (live.get("videoId").getAsString().equals(r.param("id"))) {
                    return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + live.get("videoName").getAsString()
                            + "</title></head><body><h2>" + live.get("videoName").getAsString() + "</h2><video controls width=\"100%\" src=\""
                            + live.get("videoPlayUrl").getAsString() + "\"></video><p>" + live.get("videoDesc").getAsString() + "</p></body></html>");
                }
            }
        }
        return page(null);
    }

    private JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (c.get("commentId").getAsString().equals(id)) return c;
        }
        return null;
    }

    private List<JsonObject> replies(String commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (commentId != null && commentId.equals(c.get("parentId").getAsString())) list.add(c);
        }
        return list;
    }

    private Object commentList(Req r) {
        String resType = r.param("resType", "1");
        String resId = r.param("resId");
        boolean oldestFirst = "1".equals(r.param("orderBy"));
        String latest = r.param("latestId", null);
        String queryType = r.param("queryType", null);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : comments) {
            if (!c.get("resType").getAsString().equals(resType) || !c.get("resId").getAsString().equals(resId)
                    || !c.get("parentId").getAsString().isEmpty()) continue;
            int id = c.get("commentId").getAsInt();
            if (latest != null && "1".equals(queryType) && id >= Integer.parseInt(latest)) continue;
            if (latest != null && "2".equals(queryType) && id <= Integer.parseInt(latest)) continue;
            JsonObject o = c.deepCopy();
            List<JsonObject> sub = replies(c.get("commentId").getAsString());
            o.addProperty("subCommentSize", sub.size());
            o.add("commentList", StubServer.GSON.toJsonTree(sub.subList(0, Math.min(2, sub.size()))));
            if (oldestFirst) all.add(o); else all.add(0, o);
        }
        if (latest != null) return all.subList(0, Math.min(all.size(), r.intParam("pageSize", 10)));
        return page(all, r);
    }

    private Object saveComment(Req r) {
        Integer uid = r.uid();
        if (uid == null) return StubServer.Reply.fail(401, "请先登录");
        String content = r.param("content", "").trim();
        if (content.isEmpty() && "0".equals(r.param("bcImgIds", "0"))) return StubServer.Reply.fail(400, "评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", String.valueOf(++lastCommentId));
        c.addProperty("resType", r.param("resType", "1"));
        c.addProperty("resId", r.param("resId", ""));
        c.addProperty("uid", String.valueOf(uid));
        boolean anonymous = "1".equals(r.param("isAnonymous"));
        c.addProperty("isAnonymous", anonymous ? 1 : 0);
        c.addProperty("nickName", anonymous ? "匿名用户" : nickName(uid));
        c.addProperty("content", content);
        c.addProperty("bcImgIds", r.param("bcImgIds", "0"));
        c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonObject parent = "2".equals(r.param("type")) ? comment(r.param("commentId")) : null;
        if ("2".equals(r.param("type")) && parent == null) return StubServer.Reply.fail(404, "评论不存在");
        String parentId = "";
        if (parent != null) {
            parentId = parent.get("parentId").getAsString().isEmpty() ? parent.get("commentId").getAsString() : parent.get("parentId").getAsString();
            c.addProperty("replyNickName", parent.get("nickName").getAsString());
        }
        c.addProperty("parentId", parentId);
        comments.add(c);
        return null;
    }

    private static String nickName(int uid) {
        return MineApi.nickName(uid);
    }

    private Object deleteComment(Req r) {
        Integer uid = r.uid();
        if (uid == null) return StubServer.Reply.fail(401, "请先登录");
        JsonObject c = comment(r.param("id"));
        if (c == null) return StubServer.Reply.fail(404, "评论不存在");
        if (!c.get("uid").getAsString().equals(String.valueOf(uid))) return StubServer.Reply.fail(403, "只能删除自己的评论");
        comments.removeAll(replies(c.get("commentId").getAsString()));
        comments.remove(c);
        return null;
    }
}
