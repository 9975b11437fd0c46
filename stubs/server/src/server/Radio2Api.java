/* Stand-in backend (see StubServer): the radio service's anchors, albums, episodes, lives, live chat and "my" pages. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Radio2Api implements StubServer.Area {
    private static final String P = "/app/";
    final List<JsonObject> anchors = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> newsComments = new ArrayList<>();
    final List<JsonObject> images = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> programs = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();
    final List<JsonObject> albums = new ArrayList<>();
    final List<JsonObject> episodes = new ArrayList<>();
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> postComments = new ArrayList<>();
    final List<JsonObject> stations = new ArrayList<>();
    final List<JsonObject> liveTypes = new ArrayList<>();
    final List<JsonObject> lives = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> myTopics = new ArrayList<>();
    final List<JsonObject> myQuestions = new ArrayList<>();
    final List<JsonObject> myPosts = new ArrayList<>();
    final List<JsonObject> myReplies = new ArrayList<>();
    /** uid -> followed anchor ids */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** uid -> "type:entityId" collected */
    final Map<String, Set<String>> collects = new HashMap<>();
    /** newsId -> uids who praised it */
    final Map<String, Set<String>> praises = new HashMap<>();
    int nextId = 9000;
    int albumTurn;

    @Override
    public void register(StubServer s) {
        JsonObject seed = StubServer.seed("radio2");
        load(seed, "anchors", anchors);
        load(seed, "news", news);
        load(seed, "newsComments", newsComments);
        load(seed, "images", images);
        load(seed, "videos", videos);
        load(seed, "programs", programs);
        load(seed, "goods", goods);
        load(seed, "albums", albums);
        load(seed, "episodes", episodes);
        load(seed, "posts", posts);
        load(seed, "postComments", postComments);
        load(seed, "stations", stations);
        // the radio service's stations (seed "radio"), so one collected on its station screen lists in my collection
        for (JsonElement e : StubServer.seed("radio").getAsJsonArray("stations")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("itemId", str(b, "bcId"));
            o.addProperty("title", str(b, "bcName"));
            o.addProperty("imgUri", str(b, "bcImgUrl"));
            o.addProperty("desc", str(b, "channelName") + " " + str(b, "bcDesc"));
            stations.add(o);
        }
        load(seed, "liveTypes", liveTypes);
        load(seed, "lives", lives);
        load(seed, "messages", messages);
        load(seed, "myTopics", myTopics);
        load(seed, "myQuestions", myQuestions);
        load(seed, "myPosts", myPosts);
        load(seed, "myReplies", myReplies);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) set(follows, e.getKey()).add(a.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collects").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) set(collects, e.getKey()).add(a.getAsString());
        }

        // anchors
        s.on(P + "anchor/anchorInfo", r -> {
            JsonObject a = find(anchors, "anchorId", r.param("anchorId"));
            return a == null ? StubServer.Reply.fail(404, "主播不存在") : anchorView(a, r.param("userId"));
        });
        s.on(P + "user/focus", r -> {
            JsonObject a = find(anchors, "anchorId", r.param("anchorId"));
            if (a == null) return StubServer.Reply.fail(404, "主播不存在");
            if (empty(r.param("userId"))) return StubServer.Reply.fail(401, "请先登录");
            Set<String> f = set(follows, r.param("userId"));
            // flag tells the current state: "1" (a fan) unfollows, "0" follows
            if ("1".equals(r.param("flag"))) f.remove(r.param("anchorId"));
            else f.add(r.param("anchorId"));
            return true;
        });
        s.on(P + "anchor/sortList", r -> {
            List<JsonObject> l = new ArrayList<>(anchors);
            l.sort((x, y) -> fans(y) - fans(x));
            return views(l, r.param("userId"));
        });
        s.on(P + "anchor/anchorRecList", r -> views(filter(anchors, a -> "Y".equals(str(a, "isRec"))), r.param("userId")));
        s.on(P + "anchor/myAnchorList", r -> {
            Set<String> f = set(follows, r.param("userId"));
            return page(views(filter(anchors, a -> f.contains(str(a, "anchorId"))), r.param("userId")), r);
        });
        s.on(P + "anchor/imageList", r -> page(filter(images, i -> eq(i, "anchorId", r.param("anchorId"))), r));
        s.on(P + "anchor/videoList", r -> page(filter(videos, i -> eq(i, "anchorId", r.param("anchorId"))), r));
        s.on(P + "radio/anchorBcList", r -> page(filter(programs, i -> eq(i, "anchorId", r.param("anchorId"))), r));
        s.on(P + "album/anchorAlbumList", r -> page(filter(albums, i -> eq(i, "anchorId", r.param("anchorId"))), r));
        s.on(P + "user/goodsList", r -> page(filter(goods, g -> eq(g, "1".equals(r.param("goodsType")) ? "anchorId" : "bcId", r.param("entityId"))), r));
        s.on(P + "user/recGoodsList", r -> page(filter(goods, g -> "Y".equals(str(g, "isRec"))), r));

        // anchor dynamics
        s.on(P + "anchor/newsList", r -> {
            JsonObject a = find(anchors, "anchorId", r.param("anchorId"));
            String uid = r.param("userId");
            boolean owner = a != null && !empty(uid) && uid.equals(str(a, "uid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : page(filter(news, n -> eq(n, "anchorId", r.param("anchorId"))
                    && (owner || n.get("isVisible").getAsInt() == 1)), r)) {
                out.add(newsView(n, uid, owner));
            }
            if (out.isEmpty() && owner && r.intParam("currentPage", 1) == 1) {
                // an owner with no posts still learns that the page is theirs
                JsonObject blank = new JsonObject();
                blank.addProperty("anchorId", r.param("anchorId"));
                blank.addProperty("isAnchor", 1);
                out.add(blank);
            }
            return out;
        });
        s.on(P + "anchor/praise", r -> {
            if (find(news, "newsId", r.param("newsId")) == null) return StubServer.Reply.fail(404, "动态不存在");
            Set<String> p = set(praises, r.param("newsId"));
            if ("1".equals(r.param("flag"))) p.add(r.param("userId"));
            else p.remove(r.param("userId"));
            return true;
        });
        s.on(P + "anchor/editNews", r -> {
            JsonObject n = find(news, "newsId", r.param("newsId"));
            if (n == null || !eq(n, "anchorId", r.param("anchorId"))) return StubServer.Reply.fail(404, "动态不存在");
            if ("1".equals(r.param("type"))) news.remove(n);
            else n.addProperty("isVisible", Integer.parseInt(r.param("visibleValue")));
            return true;
        });
        s.on(P + "anchor/deleteNews", r -> news.remove(find(news, "newsId", r.param("newsId"))));
        s.on(P + "anchor/addNews", r -> {
            JsonObject a = find(anchors, "anchorId", r.param("anchorId"));
            if (a == null || !eq(a, "uid", r.param("userId"))) return StubServer.Reply.fail(403, "不是主播");
            JsonObject n = new JsonObject();
            n.addProperty("newsId", ++nextId);
            n.addProperty("anchorId", str(a, "anchorId"));
            n.addProperty("newsContent", r.param("content", ""));
            n.addProperty("newTime", now());
            n.addProperty("isVisible", "0".equals(r.param("visibleType")) ? 0 : 1);
            n.add("imgList", imgs(r.param("imgId")));
            n.addProperty("fileUrl", r.param("fileUrl"));
            n.addProperty("coverFileUrl", r.param("coverFileUrl"));
            n.addProperty("fileDuration", r.intParam("fileDuration", 0));
            news.add(0, n);
            return true;
        });
        s.on(P + "anchor/doComment", r -> {
            if (find(news, "newsId", r.param("newsId")) == null) return StubServer.Reply.fail(404, "动态不存在");
            JsonObject c = comment(r);
            c.addProperty("newsId", r.param("newsId"));
            newsComments.add(c);
            return true;
        });
        s.on(P + "anchor/newsCommentList", r -> page(filter(newsComments, c -> eq(c, "newsId", r.param("newsId"))), r));
        s.on(P + "anchor/deleteComment", r -> {
            JsonObject c = find(newsComments, "commentId", r.param("replyId"));
            JsonObject reply = find(myReplies, "replyId", r.param("replyId"));
            if (c == null && reply == null) return StubServer.Reply.fail(404, "评论不存在");
            newsComments.remove(c);
            myReplies.remove(reply);
            return true;
        });
        s.on(P + "anchor/uploadData", r -> {
            String body = r.bodyText();
            int i = body.indexOf("name=\"fileName\"");
            String name = i < 0 ? "file" : body.substring(i).split("\r\n\r\n", 2)[1].split("\r\n", 2)[0];
            JsonObject o = new JsonObject();
            o.addProperty("fileUrl", "https://media.radio.example/upload/" + (++nextId) + "/" + name);
            o.addProperty("coverFileUrl", "https://media.radio.example/upload/" + nextId + "/cover.jpg");
            o.addProperty("fileDuration", "15");
            return o;
        });

        // albums and episodes
        s.on(P + "album/albumList", r -> page(filter(albums, a -> (empty(r.param("isHot")) || eq(a, "isHot", r.param("isHot")))
                && (empty(r.param("albumType")) || eq(a, "albumType", r.param("albumType")))
                && (empty(r.param("isChosen")) || eq(a, "isChosen", r.param("isChosen")))), r));
        s.on(P + "album/albumInfo", r -> {
            JsonObject a = find(albums, "albumId", r.param("albumId"));
            return a == null ? StubServer.Reply.fail(404, "专辑不存在") : a;
        });
        s.on(P + "album/episodeList", r -> page(filter(episodes, e -> eq(e, "albumId", r.param("albumId"))), r));
        s.on(P + "album/episodeInfo", r -> {
            JsonObject e = find(episodes, "episodeId", r.param("episodeId"));
            if (e == null) return StubServer.Reply.fail(404, "节目不存在");
            JsonObject o = e.deepCopy();
            o.addProperty("isFavorite", set(collects, r.param("userId")).contains("3:" + str(e, "episodeId")) ? "Y" : "N");
            o.addProperty("postNum", filter(posts, p -> eq(p, "episodeId", str(e, "episodeId"))).size());
            return o;
        });
        s.on(P + "album/postList", r -> {
            List<JsonObject> l = filter(posts, p -> eq(p, "albumId", r.param("albumId")) && eq(p, "episodeId", r.param("episodeId")));
            // sortType 0: oldest first, 1: newest first
            if (!"0".equals(r.param("sortType"))) java.util.Collections.reverse(l);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(l, r)) out.add(postView(p, r.param("userId")));
            return out;
        });
        s.on(P + "album/doPost", r -> {
            if (find(episodes, "episodeId", r.param("episodeId")) == null) return StubServer.Reply.fail(404, "节目不存在");
            JsonObject p = post(r);
            p.addProperty("albumId", r.param("albumId"));
            p.addProperty("episodeId", r.param("episodeId"));
            posts.add(p);
            return true;
        });
        s.on(P + "album/doComment", r -> {
            if (find(posts, "postId", r.param("entityId")) == null) return StubServer.Reply.fail(404, "帖子不存在");
            JsonObject c = comment(r);
            c.addProperty("postId", r.param("entityId"));
            postComments.add(c);
            return true;
        });
        s.on(P + "album/deletePost", r -> {
            JsonObject p = find(posts, "postId", r.param("postId"));
            JsonObject mine = find(myPosts, "postId", r.param("postId"));
            if (p == null && mine == null) return StubServer.Reply.fail(404, "帖子不存在");
            if (p != null && !eq(p, "userId", r.param("userId"))) return StubServer.Reply.fail(403, "只能删除自己的帖子");
            posts.remove(p);
            myPosts.remove(mine);
            return true;
        });
        s.on(P + "album/deletePostComment", r -> removeReply(r.param("commentId")));
        s.on(P + "user/favorite", r -> {
            if (empty(r.param("userId"))) return StubServer.Reply.fail(401, "请先登录");
            Set<String> c = set(collects, r.param("userId"));
            String key = r.param("type") + ":" + r.param("entityId");
            // flag tells the current state: "1" (collected) removes, "0" collects
            if ("1".equals(r.param("flag"))) c.remove(key);
            else c.add(key);
            return true;
        });
        // the radio service's station info tells whether this user collected the station
        StubServer.Handler bcInfo = s.route(P + "radio/bcInfo");
        s.on(P + "radio/bcInfo", r -> {
            JsonObject o = JsonParser.parseString(((StubServer.Reply) bcInfo.handle(r)).body).getAsJsonObject();
            if (o.get("data") != null && o.get("data").isJsonObject()) {
                o.getAsJsonObject("data").addProperty("isMine", set(collects, r.param("userId")).contains("1:" + r.param("bcId")) ? "Y" : "N");
            }
            return StubServer.Reply.json(o.toString());
        });
        s.on(P + "album/myAlbumList", r -> {
            Set<String> c = set(collects, r.param("userId"));
            JsonObject o = new JsonObject();
            o.add("audioList", arr(page(albumItems(filter(albums, a -> c.contains("2:" + str(a, "albumId")) && eq(a, "albumType", "0"))), r)));
            o.add("videoList", arr(page(albumItems(filter(albums, a -> c.contains("2:" + str(a, "albumId")) && eq(a, "albumType", "1"))), r)));
            return o;
        });
        s.on(P + "album/myEpisodeList", r -> {
            Set<String> c = set(collects, r.param("userId"));
            JsonObject o = new JsonObject();
            o.add("audioList", arr(page(episodeItems(c, "0"), r)));
            o.add("videoList", arr(page(episodeItems(c, "1"), r)));
            return o;
        });
        s.on(P + "radio/myBcList", r -> {
            Set<String> c = set(collects, r.param("userId"));
            return page(filter(stations, b -> c.contains("1:" + str(b, "itemId"))), r);
        });

        // lives
        s.on(P + "video/liveTypeList", r -> liveTypes);
        s.on(P + "video/liveListAll", r -> page(filter(lives, l -> empty(r.param("typeId")) || eq(l, "typeId", r.param("typeId"))), r));
        s.on(P + "video/reviewList", r -> page(filter(lives, l -> eq(l, "status", "3")), r));
        s.on(P + "video/liveInfo", r -> {
            JsonObject l = find(lives, "videoId", r.param("videoId"));
            return l == null ? StubServer.Reply.fail(404, "直播不存在") : l;
        });
        s.on("/butel/im/history", r -> {
            long before = Long.parseLong(r.param("before", "0"));
            long after = Long.parseLong(r.param("after", "0"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0 && out.size() < r.intParam("count", 20); i--) {
                JsonObject m = messages.get(i);
                long t = m.get("createTime").getAsLong();
                if (eq(m, "topicId", r.param("topicId")) && (before == 0 || t < before) && t > after) out.add(m);
            }
            return out;
        });
        s.on("/butel/im/send", r -> {
            JsonObject m = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            JsonObject live = find(lives, "topicId", str(m, "topicId"));
            if (live != null && "0".equals(str(live, "isTalk"))) return StubServer.Reply.fail(403, "该直播暂不支持评论");
            long last = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).get("createTime").getAsLong();
            m.addProperty("msgId", String.valueOf(++nextId));
            m.addProperty("createTime", Math.max(System.currentTimeMillis(), last + 1));
            messages.add(m);
            return m;
        });

        // my radio pages
        s.on(P + "radio/myTopicList", r -> page(filter(myTopics, t -> eq(t, "userId", r.param("userId"))), r));
        s.on(P + "radio/myQuestionList", r -> page(named(filter(myQuestions, t -> eq(t, "userId", r.param("userId"))), r), r));
        s.on(P + "radio/myPostList", r -> page(named(myPosts(r.param("userId")), r), r));
        s.on(P + "radio/myReplyList", r -> page(named(myReplies(r.param("userId")), r), r));
        StubServer.Handler stationQt = s.route(P + "radio/deleteQt");
        StubServer.Handler stationPost = s.route(P + "radio/deleteTopicPost");
        s.on(P + "radio/deleteQt", r -> {
            JsonObject q = find(myQuestions, "postId", r.param("qtId"));
            if (q == null && stationQt != null) return stationQt.handle(r);
            if (q == null || !eq(q, "userId", r.param("userId"))) return StubServer.Reply.fail(404, "互动不存在");
            return myQuestions.remove(q);
        });
        s.on(P + "radio/deleteTopicPost", r -> {
            JsonObject p = find(myPosts, "postId", r.param("postId"));
            if (p == null && stationPost != null) return stationPost.handle(r);
            if (p == null || !eq(p, "userId", r.param("userId"))) return StubServer.Reply.fail(404, "帖子不存在");
            return myPosts.remove(p);
        });
        StubServer.Handler stationCmtDel = s.route(P + "radio/deleteTopicPostComment");
        StubServer.Handler stationReplyDel = s.route(P + "radio/deleteQtReply");
        s.on(P + "radio/deleteTopicPostComment", r -> removeReply(r, stationCmtDel));
        s.on(P + "radio/deleteQtReply", r -> removeReply(r, stationReplyDel));
        // radio home tabs: top anchors, the user's anchor post box, a changing hot list, lives now and to come
        s.on(P + "anchor/anchorTopList", r -> page(views(filter(anchors, a -> "Y".equals(str(a, "isRec"))), r.param("userId")), r));
        s.on(P + "anchor/anchorIssue", r -> {
            JsonObject a = find(anchors, "uid", r.param("userId"));
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.param("userId"));
            o.addProperty("isAnchor", a == null ? "0" : "1");
            if (a != null) {
                o.addProperty("anchorId", str(a, "anchorId"));
                o.addProperty("anchorLogoUrl", str(a, "anchorLogoUrl"));
                o.addProperty("fileDuration", str(a, "fileDuration"));
            }
            return o;
        });
        s.on(P + "album/albumInfoRandom", r -> {
            List<JsonObject> l = new ArrayList<>(albums);
            java.util.Collections.rotate(l, -(++albumTurn));
            return l;
        });
        s.on(P + "video/liveList", r -> page(filter(lives, l -> eq(l, "status", "0")
                && (empty(r.param("liveTypeId")) || eq(l, "typeId", r.param("liveTypeId")))), r));
        s.on(P + "video/toLiveList", r -> filter(lives, l -> eq(l, "status", "1")));
    }

    /** The user's own rows, under the user's own nickname. */
    private static List<JsonObject> named(List<JsonObject> l, Req r) {
        for (JsonObject o : l) o.addProperty("userName", MineApi.nickName(r.intParam("userId", 0)));
        return l;
    }

    /** Removes one of my replies; a station's comment goes on to the radio service's own route. */
    private Object removeReply(Req r, StubServer.Handler station) throws Exception {
        String replyId = r.param("replyId");
        boolean mine = find(myReplies, "replyId", replyId) != null || find(postComments, "commentId", replyId) != null;
        return mine || station == null ? removeReply(replyId) : station.handle(r);
    }

    private Object removeReply(String replyId) {
        JsonObject reply = find(myReplies, "replyId", replyId);
        JsonObject c = find(postComments, "commentId", replyId);
        if (reply == null && c == null) return StubServer.Reply.fail(404, "回复不存在");
        myReplies.remove(reply);
        postComments.remove(c);
        return true;
    }

    private JsonObject anchorView(JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        int fans = fans(a);
        o.addProperty("fansCnt", fans);
        o.addProperty("isFans", !empty(uid) && set(follows, uid).contains(str(a, "anchorId")) ? "Y" : "N");
        return o;
    }

    private List<JsonObject> views(List<JsonObject> l, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) out.add(anchorView(a, uid));
        return out;
    }

    private int fans(JsonObject a) {
        int n = a.get("fansCnt").getAsInt();
        for (Set<String> f : follows.values()) if (f.contains(str(a, "anchorId"))) n++;
        return n;
    }

    private JsonObject newsView(JsonObject n, String uid, boolean owner) {
        JsonObject o = n.deepCopy();
        JsonObject a = find(anchors, "anchorId", str(n, "anchorId"));
        o.addProperty("anchorName", str(a, "anchorName"));
        o.addProperty("anchorImgUrl", str(a, "anchorLogoUrl"));
        Set<String> p = set(praises, str(n, "newsId"));
        o.addProperty("compNum", p.size());
        o.addProperty("isPraise", p.contains(uid) ? 1 : 0);
        o.addProperty("isAnchor", owner ? 1 : 0);
        List<JsonObject> cs = filter(newsComments, c -> eq(c, "newsId", str(n, "newsId")));
        o.addProperty("replyCnt", cs.size());
        o.add("commentList", arr(cs.subList(0, Math.min(2, cs.size()))));
        return o;
    }

    private JsonObject postView(JsonObject p, String uid) {
        JsonObject o = p.deepCopy();
        o.addProperty("isMine", !empty(uid) && eq(p, "userId", uid) ? "Y" : "N");
        List<JsonObject> cs = filter(postComments, c -> eq(c, "postId", str(p, "postId")));
        o.addProperty("replyNum", String.valueOf(cs.size()));
        o.add("commentList", arr(cs));
        return o;
    }

    private JsonObject post(Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("postId", String.valueOf(++nextId));
        p.addProperty("userId", r.param("userId"));
        p.addProperty("userName", MineApi.nickName(r.intParam("userId", 0)));
        p.addProperty("isAnonymous", r.param("isAnonymous", "N"));
        p.addProperty("content", r.param("content", ""));
        p.addProperty("postTime", now());
        p.add("imgList", imgs(r.param("imgId")));
        return p;
    }

    private JsonObject comment(Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("commentId", String.valueOf(++nextId));
        c.addProperty("userId", r.param("userId"));
        c.addProperty("userName", MineApi.nickName(r.intParam("userId", 0)));
        c.addProperty("isAnonymous", r.param("isAnonymous", "N"));
        c.addProperty("commentContent", r.param("content", ""));
        c.addProperty("time", now());
        c.add("commentImgList", imgs(r.param("imgId")));
        return c;
    }

    private List<JsonObject> albumItems(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            JsonObject o = new JsonObject();
            o.addProperty("itemId", str(a, "albumId"));
            o.addProperty("albumId", str(a, "albumId"));
            o.addProperty("title", str(a, "albumName"));
            o.addProperty("imgUri", str(a, "albumImgUrl"));
            o.addProperty("desc", str(a, "albumDesc"));
            o.addProperty("itemViewTimes", str(a, "playCnt"));
            o.addProperty("itemNum", String.valueOf(filter(episodes, e -> eq(e, "albumId", str(a, "albumId"))).size()));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> episodeItems(Set<String> c, String albumType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : episodes) {
            JsonObject a = find(albums, "albumId", str(e, "albumId"));
            if (!c.contains("3:" + str(e, "episodeId")) || a == null || !eq(a, "albumType", albumType)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("itemId", str(e, "episodeId"));
            o.addProperty("albumId", str(e, "albumId"));
            o.addProperty("title", str(e, "episodeName"));
            o.addProperty("imgUri", str(e, "episodeImgUrl"));
            o.addProperty("desc", str(a, "albumName"));
            o.addProperty("itemNum", String.valueOf(e.get("episodeNum").getAsInt()));
            o.addProperty("itemDuration", str(e, "episodeDuration"));
            out.add(o);
        }
        return out;
    }

    /** The user's posts: the seeded ones, then those on album episodes (type "1", deleted as album posts). */
    private List<JsonObject> myPosts(String uid) {
        List<JsonObject> out = filter(myPosts, t -> eq(t, "userId", uid));
        for (JsonObject p : filter(posts, p -> eq(p, "userId", uid))) {
            JsonObject o = p.deepCopy();
            o.addProperty("type", "1");
            o.addProperty("topicId", "");
            o.addProperty("postContent", str(p, "content"));
            o.addProperty("isBelongSelf", "Y");
            o.addProperty("replyNums", filter(postComments, c -> eq(c, "postId", str(p, "postId"))).size());
            out.add(o);
        }
        return out;
    }

    /** The user's replies: the seeded ones, then comments on album posts (type "2") and on anchor dynamics (type "3"). */
    private List<JsonObject> myReplies(String uid) {
        List<JsonObject> out = filter(myReplies, t -> eq(t, "userId", uid));
        for (JsonObject c : filter(postComments, c -> eq(c, "userId", uid))) out.add(reply(c, "2", str(c, "postId")));
        for (JsonObject c : filter(newsComments, c -> eq(c, "userId", uid))) out.add(reply(c, "3", str(c, "newsId")));
        return out;
    }

    private static JsonObject reply(JsonObject c, String type, String entityId) {
        JsonObject o = new JsonObject();
        o.addProperty("replyId", str(c, "commentId"));
        o.addProperty("postId", entityId);
        o.addProperty("entityId", entityId);
        o.addProperty("type", type);
        o.addProperty("level", "1");
        o.addProperty("userId", str(c, "userId"));
        o.addProperty("userName", str(c, "userName"));
        o.addProperty("isAnonymous", str(c, "isAnonymous"));
        o.addProperty("content", str(c, "commentContent"));
        o.addProperty("postTime", str(c, "time"));
        o.addProperty("isMine", "Y");
        o.add("imgList", c.get("commentImgList"));
        return o;
    }

    private static JsonArray imgs(String imgId) {
        JsonArray a = new JsonArray();
        if (empty(imgId)) return a;
        for (String id : imgId.split("_")) {
            JsonObject i = new JsonObject();
            i.addProperty("imgUrl", "https://media.radio.example/img/" + id + ".jpg");
            a.add(i);
        }
        return a;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static <T> List<T> page(List<T> l, Req r) {
        int size = r.intParam("pageSize", 10);
        int from = (r.intParam("currentPage", 1) - 1) * size;
        return from >= l.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static void load(JsonObject seed, String key, List<JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) out.add(o);
        return out;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (eq(o, key, value)) return o;
        return null;
    }

    private static Set<String> set(Map<String, Set<String>> m, String key) {
        return m.computeIfAbsent(key == null ? "" : key, k -> new HashSet<>());
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
