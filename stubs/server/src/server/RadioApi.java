/* Stand-in backend (see StubServer): the radio service's channels, stations, programmes, questions and
 * comments, topics, activities, city radio, search and rewards. Answers in the radio envelope
 * {code, msg, data}; every request must carry the "authentication" header in its signed form. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RadioApi implements StubServer.Area {
    private static final String P = "/app/";
    private static final Pattern AUTH = Pattern.compile("timestamp=\\d{14};sign=[0-9a-f]{32}");

    final List<JsonObject> channels = new ArrayList<>();
    final List<JsonObject> stations = new ArrayList<>();
    final List<JsonObject> programmes = new ArrayList<>();
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> activities = new ArrayList<>();
    final List<JsonObject> ads = new ArrayList<>();
    final List<JsonObject> quality = new ArrayList<>();
    final List<JsonObject> cityChannels = new ArrayList<>();
    final List<JsonObject> hotSearch = new ArrayList<>();
    final List<JsonObject> searchAlbums = new ArrayList<>();
    final List<JsonObject> searchAnchors = new ArrayList<>();
    int nextId = 5000;
    /** uids whose medal level is too low to comment */
    final List<String> lowMedalUsers = new ArrayList<>();

    interface Route {
        Object handle(Req r) throws Exception;
    }

    @Override
    public void register(StubServer s) {
        JsonObject seed = StubServer.seed("radio");
        load(seed, "channels", channels);
        load(seed, "stations", stations);
        load(seed, "programmes", programmes);
        load(seed, "soundQuestions", questions);
        load(seed, "questions", questions);
        load(seed, "comments", comments);
        load(seed, "topics", topics);
        load(seed, "activities", activities);
        load(seed, "ads", ads);
        load(seed, "quality", quality);
        load(seed, "cityChannels", cityChannels);
        load(seed, "hotSearch", hotSearch);
        load(seed, "searchAlbums", searchAlbums);
        load(seed, "searchAnchors", searchAnchors);

        on(s, "user/adv", r -> arr(ads));
        on(s, "radio/channelList", r -> arr(channels));
        on(s, "radio/bcList", r -> {
            JsonObject o = new JsonObject();
            o.add("dataList", page(r, filter(stations, x -> str(x, "chId").equals(r.param("chId")))));
            return o;
        });
        on(s, "radio/bcInfo", r -> {
            JsonObject bc = find(stations, "bcId", r.param("bcId"));
            if (bc == null) return StubServer.Reply.fail(404, "电台不存在");
            JsonObject o = bc.deepCopy();
            o.addProperty("bcPlayListCnt", filter(programmes, x -> str(x, "bcId").equals(str(bc, "bcId"))).size() + "");
            return o;
        });
        on(s, "radio/bcPlayInfo", r -> {
            List<JsonObject> plays = filter(programmes, x -> str(x, "bcId").equals(r.param("bcId")));
            String id = r.param("bcPlayListId", "");
            JsonObject p = id.isEmpty() ? (plays.isEmpty() ? null : plays.get(0)) : find(plays, "bcPlayListId", id);
            return p == null ? StubServer.Reply.fail(404, "节目不存在") : p;
        });
        on(s, "radio/bcPlayList", r -> page(r, filter(programmes, x -> str(x, "bcId").equals(r.param("bcId")))));
        on(s, "radio/bcContentList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : questions) {
                JsonObject bc = find(stations, "bcId", str(q, "bcId"));
                JsonObject o = new JsonObject();
                o.addProperty("bcId", str(q, "bcId"));
                o.addProperty("bcName", bc == null ? "" : str(bc, "bcName"));
                o.addProperty("bcImgUrl", bc == null ? "" : str(bc, "bcImgUrl"));
                o.addProperty("anchorName", bc == null ? "" : str(bc, "anchorName"));
                o.addProperty("userName", str(q, "userName"));
                o.addProperty("isAnonymous", str(q, "isAnonymous"));
                o.addProperty("content", str(q, "content"));
                o.addProperty("createTime", str(q, "createTime"));
                list.add(0, o);
            }
            return r.param("currentPage") == null ? arr(list) : page(r, list);
        });
        on(s, "user/lastActList", r -> page(r, activities));
        on(s, "user/activityCount", r -> {
            JsonObject a = find(activities, "activityId", r.param("activityId"));
            if (a != null) a.addProperty("userNum", (int) num(a, "userNum") + 1 + "");
            return true;
        });
        on(s, "album/albumShowList", r -> page(r, quality));
        on(s, "radio/topicList", r -> arr(topics));
        on(s, "radio/topShowList", r -> page(r, topics));
        on(s, "radio/bcTopicList", r -> {
            String play = r.param("bcPlayListId", "");
            return page(r, filter(topics, x -> str(x, "bcId").equals(r.param("bcId"))
                    && (play.isEmpty() || play.equals(str(x, "bcPlayListId")))));
        });
        on(s, "radio/addTopicPostViews", r -> {
            JsonObject t = find(topics, "topicId", r.param("topicId"));
            if (t != null) t.addProperty("topicCnt", (int) num(t, "topicCnt") + 1 + "");
            return true;
        });
        on(s, "radio/submitTopic", r -> {
            String uid = uid(r);
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            JsonObject t = find(topics, "topicId", r.param("topicId"));
            if (t == null) return StubServer.Reply.fail(404, "话题不存在");
            JsonObject post = newPost(r, uid, "2");
            post.addProperty("bcId", r.param("bcId"));
            post.addProperty("topicId", r.param("topicId"));
            questions.add(post);
            t.addProperty("postNum", (int) num(t, "postNum") + 1 + "");
            return true;
        });

        // station interaction: questions (contentType "1") and posts ("2"), and their comments
        on(s, "radio/qtList", r -> {
            List<JsonObject> list = filter(questions, x -> str(x, "bcId").equals(r.param("bcId")));
            List<JsonObject> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) out.add(withReplies(list.get(i), r));
            return page(r, out);
        });
        on(s, "radio/askQt", r -> {
            String uid = uid(r);
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            if (r.param("content", "").isEmpty() && r.param("imgId", "").isEmpty()) return StubServer.Reply.fail(400, "内容不能为空");
            JsonObject q = newPost(r, uid, "2".equals(r.param("contentType")) ? "2" : "1");
            q.addProperty("bcId", r.param("bcId"));
            questions.add(q);
            return true;
        });
        on(s, "radio/postInfo", r -> {
            JsonObject q = find(questions, "postId", r.param("postId"));
            if (q == null) return StubServer.Reply.fail(404, "帖子不存在");
            q.addProperty("viewNum", (int) num(q, "viewNum") + 1 + "");
            JsonObject o = new JsonObject();
            o.addProperty("postId", Integer.parseInt(str(q, "postId")));
            o.addProperty("postContent", str(q, "content"));
            o.addProperty("userName", str(q, "userName"));
            o.addProperty("viewNums", (int) num(q, "viewNum"));
            o.addProperty("replyNums", (int) num(q, "replyNum"));
            return o;
        });
        on(s, "radio/qtCommentList", r -> page(r, commentsOf(r.param("entityId"))));
        on(s, "radio/topicPostComment", r -> page(r, filter(commentsOf(r.param("postId")), x -> !"Y".equals(str(x, "isSound")))));
        on(s, "radio/topicPostSoundComment", r -> page(r, filter(commentsOf(r.param("postId")), x -> "Y".equals(str(x, "isSound")))));
        on(s, "radio/replyQt", r -> addComment(r, r.param("entityId")));
        on(s, "radio/submitTopicComment", r -> {
            JsonObject target = find(comments, "postId", r.param("entityId"));
            return addComment(r, target != null ? str(target, "entityId") : r.param("entityId"));
        });

        // rewards (food stamps)
        on(s, "user/gdmmCatFlow/check", r -> rewardCheck(r, uid(r)));
        on(s, "user/gdmmCat/findById", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("num", stamps(uid(r)));
            return o;
        });
        on(s, "user/reward", r -> {
            String uid = uid(r);
            if (uid == null) return StubServer.Reply.fail(401, "请先登录");
            int n = r.intParam("num", 0);
            if (n <= 0) return StubServer.Reply.fail(400, "打赏数量有误");
            if (stamps(uid) < n) return StubServer.Reply.fail(3003, "聚食券不足");
            JsonObject q = find(questions, "postId", r.param("resourceId"));
            if (q == null) return StubServer.Reply.fail(404, "帖子不存在");
            if (uid.equals(str(q, "userId"))) return StubServer.Reply.fail(3002, "不能打赏自己");
            MineApi.current.profile(Integer.parseInt(uid)).addProperty("foodStamp", stamps(uid) - n);
            q.addProperty("rewardCnt", (int) num(q, "rewardCnt") + n + "");
            return true;
        });

        // city radio, search
        on(s, "radio/radioCityList", r -> {
            Map<String, JsonObject> cities = new java.util.LinkedHashMap<>();
            for (JsonObject c : cityChannels) {
                JsonObject o = new JsonObject();
                o.addProperty("cityId", str(c, "cityId"));
                o.addProperty("cityName", str(c, "cityName"));
                cities.put(str(c, "cityId"), o);
            }
            return arr(new ArrayList<>(cities.values()));
        });
        on(s, "radio/cityRadioList", r -> arr(cityChannels));
        on(s, "user/hotList", r -> page(r, hotSearch));
        on(s, "user/search", r -> {
            String key = r.param("searchKey", "");
            if (key.isEmpty()) return StubServer.Reply.fail(400, "请输入搜索内容");
            JsonObject o = new JsonObject();
            if ("2".equals(r.param("searchType"))) {
                o.add("anchorList", arr(filter(searchAnchors, x -> str(x, "anchorName").contains(key) || str(x, "anchorDesc").contains(key))));
            } else {
                o.add("audioList", arr(filter(searchAlbums, x -> "0".equals(str(x, "albumType")) && str(x, "title").contains(key))));
                o.add("videoList", arr(filter(searchAlbums, x -> "1".equals(str(x, "albumType")) && str(x, "title").contains(key))));
            }
            return o;
        });
        on(s, "video/liveAndReviewList", r -> new JsonArray());

        // a station's question (deleteQt, by qtId) or post (deleteTopicPost, by postId): deleted by its author
        on(s, "radio/deleteQt", r -> deleteStationPost(r, r.param("qtId"), true));
        on(s, "radio/deleteTopicPost", r -> deleteStationPost(r, r.param("postId"), false));
        // the app service's reward check (UserService.checkReward): the session's user may not reward themself
        s.on("/gdmmCatFlow/check", r -> rewardCheck(r, r.uid() == null ? null : String.valueOf(r.uid())));

        // upload of a voice comment (app service), pages for the web screen
        s.on("/gdmmImg/uploadRecord", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("aid", "rec" + (nextId++));
            return StubServer.ok(o);
        });
        s.on("/h5/preview", r -> {
            StringBuilder sb = new StringBuilder("<html><body style='margin:0;background:#000'>");
            for (String kv : (r.path + "?" + rawQuery(r)).split("[?&]")) {
                if (kv.startsWith("url=")) sb.append("<img style='width:100%' src='").append(kv.substring(4).replace("'", "")).append("'/>");
            }
            return StubServer.Reply.html(sb.append("</body></html>").toString());
        });
        s.on("/h5/medal", r -> StubServer.Reply.html("<html><body><h3>我的勋章</h3><p>发帖、评论、打赏可提升勋章等级。</p></body></html>"));
        s.on("/h5/activity", r -> {
            JsonObject a = find(activities, "activityId", r.param("id"));
            return a == null ? StubServer.Reply.html("<html><body>活动不存在</body></html>")
                    : StubServer.Reply.html("<html><body><h3>" + str(a, "activityName") + "</h3><p>" + str(a, "startTime") + " ~ "
                    + str(a, "endTime") + "</p><p>" + str(a, "userNum") + "人参与</p></body></html>");
        });
        registerComments(s, seed);
    }

    /** The detail screen's comments: the medal gate and deletes by their author. */
    private void registerComments(StubServer s, JsonObject seed) {
        for (JsonElement u : seed.getAsJsonArray("lowMedalUsers")) lowMedalUsers.add(u.getAsString());
        on(s, "radio/deleteQtReply", r -> deleteComment(r, r.param("entityId")));
        on(s, "radio/deleteTopicPostComment", r -> deleteComment(r, r.param("postId")));
    }

    private Object deleteComment(Req r, String entityId) {
        JsonObject c = find(comments, "postId", r.param("replyId"));
        if (c == null || !str(c, "entityId").equals(entityId)) return StubServer.Reply.fail(404, "评论不存在");
        if (!str(c, "userId").equals(uid(r))) return StubServer.Reply.fail(403, "只能删除自己的评论");
        comments.remove(c);
        JsonObject q = find(questions, "postId", entityId);
        q.addProperty("replyNum", Math.max(0, (int) num(q, "replyNum") - 1) + "");
        return true;
    }

    private static String rawQuery(Req r) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            try {
                sb.append('&').append(e.getKey()).append('=').append(e.getKey().equals("url") ? e.getValue() : URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    /** A radio route: refused without the signed "authentication" header; data in the radio envelope. */
    private void on(StubServer s, String path, Route route) {
        s.on(P + path, r -> {
            String auth = r.header("authentication");
            if (auth == null || !AUTH.matcher(auth).matches()) {
                return StubServer.Reply.fail(401, "签名错误");
            }
            Object data = route.handle(r);
            if (data instanceof StubServer.Reply) return data;
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "");
            o.add("data", data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
            return StubServer.Reply.json(o.toString());
        });
    }

    /** A reward check: uid (null: not logged in) may not reward themself. */
    private static Object rewardCheck(Req r, String uid) {
        if (uid == null) return StubServer.Reply.fail(401, "请先登录");
        return uid.equals(r.param("beRewardUid")) ? StubServer.Reply.fail(3002, "不能打赏自己") : (Object) true;
    }

    private String uid(Req r) {
        Integer u = r.uid();
        if (u != null) return String.valueOf(u);
        String p = r.param("userId", "");
        return p.isEmpty() ? null : p;
    }

    /** A user's food stamps: the mine profile's, the one balance the mine tab shows too. */
    private int stamps(String uid) {
        return uid == null ? 0 : MineApi.current.profile(Integer.parseInt(uid)).get("foodStamp").getAsInt();
    }

    private JsonObject newPost(Req r, String uid, String contentType) {
        JsonObject q = new JsonObject();
        q.addProperty("postId", String.valueOf(nextId++));
        q.addProperty("contentType", contentType);
        q.addProperty("userId", uid);
        q.addProperty("userName", MineApi.nickName(Integer.parseInt(uid)));
        q.addProperty("userLevel", "1");
        q.addProperty("isAnonymous", r.param("isAnonymous", "N"));
        q.addProperty("content", r.param("content", ""));
        q.addProperty("postTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        q.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        q.addProperty("replyNum", "0");
        q.addProperty("rewardCnt", "0");
        q.addProperty("praiseNum", "0");
        q.addProperty("viewNum", "0");
        q.add("imgList", images(r.param("imgId", "")));
        return q;
    }

    private static JsonArray images(String imgIds) {
        JsonArray a = new JsonArray();
        for (String id : imgIds.split("_")) {
            if (id.isEmpty() || "-1".equals(id)) continue;
            JsonObject img = new JsonObject();
            img.addProperty("imgUrl", "https://img.example/upload/" + id + ".jpg");
            img.addProperty("imageWidth", "720");
            img.addProperty("imageHeight", "720");
            a.add(img);
        }
        return a;
    }

    private Object addComment(Req r, String entityId) {
        String uid = uid(r);
        if (uid == null) return StubServer.Reply.fail(401, "请先登录");
        JsonObject q = find(questions, "postId", entityId);
        if (q == null) return StubServer.Reply.fail(404, "帖子不存在");
        if (lowMedalUsers.contains(uid)) return StubServer.Reply.fail(3004, "勋章等级不足，升级勋章后才能评论");
        boolean sound = "Y".equals(r.param("isSound"));
        if (!sound && r.param("content", "").isEmpty() && r.param("imgId", "").isEmpty()) return StubServer.Reply.fail(400, "内容不能为空");
        JsonObject c = newPost(r, uid, str(q, "contentType"));
        c.addProperty("entityId", entityId);
        c.addProperty("isSound", sound ? "Y" : "N");
        c.addProperty("soundSec", r.param("soundSec", ""));
        if (sound) c.addProperty("content", "https://img.example/record/" + r.param("content", "") + ".amr");
        comments.add(c);
        q.addProperty("replyNum", (int) num(q, "replyNum") + 1 + "");
        return true;
    }

    private Object deleteStationPost(Req r, String postId, boolean question) {
        JsonObject q = find(questions, "postId", postId);
        if (q == null || "1".equals(str(q, "contentType")) != question) return StubServer.Reply.fail(404, "帖子不存在");
        if (!str(q, "userId").equals(uid(r))) return StubServer.Reply.fail(403, "只能删除自己的帖子");
        questions.remove(q);
        comments.removeIf(c -> str(c, "entityId").equals(postId));
        return true;
    }

    private List<JsonObject> commentsOf(String entityId) {
        List<JsonObject> list = filter(comments, x -> str(x, "entityId").equals(entityId));
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    /** The question with its latest two replies, in the shape of a comment. */
    private JsonObject withReplies(JsonObject q, Req r) {
        JsonObject o = q.deepCopy();
        JsonArray replies = new JsonArray();
        for (JsonObject c : commentsOf(str(q, "postId"))) {
            if (replies.size() == 2) break;
            JsonObject rc = new JsonObject();
            rc.addProperty("userId", str(c, "userId"));
            rc.addProperty("userName", str(c, "userName"));
            rc.addProperty("commentContent", str(c, "content"));
            rc.addProperty("time", str(c, "postTime"));
            rc.addProperty("isAnonymous", str(c, "isAnonymous"));
            rc.addProperty("soundSec", str(c, "soundSec"));
            replies.add(rc);
        }
        o.add("commentList", replies);
        String uid = uid(r);
        o.addProperty("isMine", uid != null && uid.equals(str(q, "userId")) ? "Y" : "N");
        return o;
    }

    static void load(JsonObject seed, String key, List<JsonObject> into) {
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject find(List<JsonObject> list, String k, String v) {
        for (JsonObject o : list) if (str(o, k).equals(v)) return o;
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (p.test(o)) out.add(o);
        return out;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** One page (currentPage from 1, pageSize default 10). */
    static JsonArray page(Req r, List<JsonObject> list) {
        int size = r.intParam("pageSize", 10);
        int from = (Math.max(r.intParam("currentPage", 1), 1) - 1) * size;
        return arr(from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size)));
    }
}
