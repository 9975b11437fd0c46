/* Stand-in backend (see StubServer): short-video categories, videos, praise, click count, comment count and setting, share page and image upload. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoApi implements StubServer.Area {
    private final JsonObject seed = StubServer.seed("video");
    private final Map<String, Set<Integer>> praises = new HashMap<>();
    /** uploaded images: aid -> bytes */
    final Map<Integer, byte[]> images = new HashMap<>();

    @Override
    public void register(StubServer s) {
        s.on("/gdmm/invoke", "gdmmComment", "getSetting", r -> seed.get("commentSetting"));
        s.on("/gdmm/list", "gdmmVideoCat", null, r -> seed.get("categories"));
        s.on("/gdmm/list", "gdmmVideo", null, this::list);
        s.on("/gdmm/findById", "gdmmVideo", null, r -> {
            JsonObject v = video(r.param("id"));
            return v == null ? StubServer.Reply.fail(404, "视频不存在") : view(v, r.uid());
        });
        s.on("/gdmm/invoke", "gdmmVideo", "addClickNum", r -> {
            JsonObject v = video(r.param("id"));
            if (v == null) return StubServer.Reply.fail(404, "视频不存在");
            v.addProperty("clickNum", v.get("clickNum").getAsInt() + 1);
            return null;
        });
        s.on("/gdmm/save", "gdmmVideoPraise", null, this::praise);
        s.on("/gdmmVideo/shareJsp", r -> {
            JsonObject v = video(r.param("id"));
            if (v == null) return StubServer.Reply.html("<html><body><p>视频不存在</p></body></html>");
            return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + v.get("title").getAsString()
                    + "</title></head><body><h2>" + v.get("title").getAsString() + "</h2><video controls src=\""
                    + v.get("videoUrl").getAsString() + "\"></video><p>" + v.get("content").getAsString() + "</p></body></html>");
        });
        s.on("/gdmmImg/upload", this::upload);
    }

    JsonObject video(String id) {
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject view(JsonObject v, Integer uid) {
        Set<Integer> who = praises.getOrDefault(v.get("id").getAsString(), new HashSet<>());
        JsonObject o = v.deepCopy();
        o.addProperty("praiseNum", String.valueOf(v.get("praiseNum").getAsInt() + who.size()));
        o.addProperty("isPraise", uid != null && who.contains(uid) ? "1" : "0");
        int n = 0;
        for (JsonObject c : NewsApi.current.comments) {
            if (c.get("resType").getAsString().equals("0") && c.get("resId").getAsString().equals(v.get("id").getAsString())) n++;
        }
        o.addProperty("commentNum", n);
        return o;
    }

    /** Newest first; queryType 1 gives the ones older than latestId, 2 the ones newer. */
    private Object list(Req r) {
        String cat = r.param("catId", null);
        String latest = r.param("latestId", null);
        String queryType = r.param("queryType", "1");
        int size = r.intParam("pageSize", 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (cat != null && !cat.equals(v.get("catId").getAsString())) continue;
            int id = v.get("id").getAsInt();
            if (latest != null && "1".equals(queryType) && id >= Integer.parseInt(latest)) continue;
            if (latest != null && "2".equals(queryType) && id <= Integer.parseInt(latest)) continue;
            all.add(0, view(v, r.uid()));
        }
        if (latest != null && "2".equals(queryType)) return all.subList(Math.max(0, all.size() - size), all.size());
        return all.subList(0, Math.min(size, all.size()));
    }

    private Object praise(Req r) {
        Integer uid = r.uid();
        if (uid == null) return StubServer.Reply.fail(401, "请先登录");
        JsonObject v = video(r.param("videoId"));
        if (v == null) return StubServer.Reply.fail(404, "视频不存在");
        Set<Integer> who = praises.computeIfAbsent(r.param("videoId"), k -> new HashSet<>());
        if ("1".equals(r.param("status"))) who.add(uid); else who.remove(uid);
        return null;
    }

    /** multipart/form-data with a "file" part; answers the new image's aid. */
    private Object upload(Req r) {
        if (r.uid() == null) return StubServer.Reply.fail(401, "请先登录");
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return StubServer.Reply.fail(400, "没有图片");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(b + 9))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String data = part.substring(head + 4, part.lastIndexOf("\r\n"));
            if (data.isEmpty()) break;
            int aid = images.size() + 1;
            images.put(aid, data.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject o = new JsonObject();
            o.addProperty("aid", String.valueOf(aid));
            return o;
        }
        return StubServer.Reply.fail(400, "没有图片");
    }
}
