/*
 * Stand-in for the Butel live-stream SDK (com.butel.media), which can't be had: its chat client.
 * Messages of a live room ("topic") go through the app's server stand-in, on the host named by the
 * system property znj.server; calls block, so callers run them off the main thread.
 */
package com.butel.media;

import com.butel.media.entity.MessageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ButelIm {
    private static final ButelIm INSTANCE = new ButelIm();
    private final Gson gson = new Gson();
    private String userId;
    private String userName;
    private String headUrl;

    public static ButelIm getInstance() {
        return INSTANCE;
    }

    /** Signs the chat in as this user ("" or null: anonymous, who may only read). */
    public void login(String userId, String userName, String headUrl) {
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
    }

    public boolean isLogin() {
        return userId != null && !userId.isEmpty();
    }

    public String getUserId() {
        return userId;
    }

    /** Up to count messages of the topic, newest first: older than before (0: the newest), or newer than after. */
    public List<MessageInfo> getMessages(String topicId, long before, long after, int count) throws IOException {
        String q = "topicId=" + enc(topicId) + "&before=" + before + "&after=" + after + "&count=" + count;
        JsonObject o = call("/butel/im/history?" + q, null);
        return gson.fromJson(o.get("data"), new TypeToken<List<MessageInfo>>() {
        }.getType());
    }

    public MessageInfo send(String topicId, String content, List<String> imgUrls) throws IOException {
        if (!isLogin()) throw new IOException("not logged in");
        MessageInfo m = new MessageInfo();
        m.setTopicId(topicId);
        m.setUserId(userId);
        m.setUserName(userName);
        m.setHeadUrl(headUrl);
        m.setContent(content);
        m.setImgUrls(imgUrls);
        return gson.fromJson(call("/butel/im/send", gson.toJson(m)).get("data"), MessageInfo.class);
    }

    private JsonObject call(String path, String body) throws IOException {
        String host = System.getProperty("znj.server", "https://im.butel.example");
        HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) bo.write(b, 0, n);
        }
        JsonObject o = JsonParser.parseString(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (o.get("code").getAsInt() != 200) throw new IOException(o.get("msg").getAsString());
        return o;
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
