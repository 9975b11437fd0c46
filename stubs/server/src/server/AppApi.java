/* Stand-in backend (see StubServer): start-up data — launch ad, app version, the ad/activity/download pages, parameters, sensitive words, regions. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class AppApi implements StubServer.Area {
    JsonObject seed = StubServer.seed("app");

    @Override
    public void register(StubServer s) {
        s.on("/gdmmAd/splash", req -> seed.get("splashAd"));
        for (String page : new String[]{"ad", "activity", "download"}) {
            s.on("/page/" + page, req -> StubServer.Reply.html(seed.getAsJsonObject("pages").has(page + req.param("id", ""))
                    ? seed.getAsJsonObject("pages").get(page + req.param("id", "")).getAsString() : "<html><body><p>页面不存在</p></body></html>"));
        }
        s.on("/appVersion/latest", req -> seed.get("version"));
        s.on("/gdmm/invoke", "gdmmParams", null, req -> {
            String key = req.param("module") + "/" + req.param("code");
            JsonObject params = seed.getAsJsonObject("params");
            if (!params.has(key)) {
                return StubServer.Reply.fail(404, "no parameter " + key);
            }
            Map<String, String> info = new HashMap<>();
            info.put("value", params.get(key).getAsString());
            return info;
        });
        s.on("/gdmm/list", "gdmmSpecialWord", "listByMaxId", req -> {
            JsonArray words = seed.getAsJsonArray("sensitiveWords");
            int from = req.intParam("maxId", 0);
            StringBuilder names = new StringBuilder();
            for (int i = from; i < words.size(); i++) {
                names.append(names.length() > 0 ? "," : "").append(words.get(i).getAsString());
            }
            JsonObject o = new JsonObject();
            o.addProperty("maxId", words.size());
            o.addProperty("names", names.toString());
            return o;
        });
        s.on("/gdmm/invoke", "gdmmRegion", "lastModifyTime", req -> "1");
        s.on("/gdmm/list", "gdmmRegion", null, req -> seed.get("regions"));
    }
}
