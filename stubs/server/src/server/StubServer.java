/*
 * Stand-in for the app's backend, which can't be had: one small HTTP server (JDK HttpServer + Gson)
 * that serves every endpoint the app calls from the seed data in stubs/server/seed, keeping its
 * state in memory. Each area of the app registers its routes in its own *Api class.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    public interface Handler {
        /** Returns the answer's data (wrapped as {code:200,msg,data,serverTime}), or a {@link Reply}. */
        Object handle(Req req) throws Exception;
    }

    /** An answer other than plain success data. */
    public static class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply fail(int code, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.addProperty("serverTime", System.currentTimeMillis());
            return new Reply(200, "application/json;charset=utf-8", o.toString());
        }

        public static Reply json(Object o) {
            return new Reply(200, "application/json;charset=utf-8", o instanceof String ? (String) o : GSON.toJson(o));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html;charset=utf-8", html);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final String SEED_DIR = System.getProperty("znj.seed", "stubs/server/seed");

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    /** session token -> uid */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    public final List<String> log = new ArrayList<>();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Area a : new Area[]{new AppApi(), new LoginApi(), new NewsApi(), new VideoApi(), new CommunityApi(),
                new MineApi(), new LocalLifeApi(), new WalletApi(), new AuctionApi(), new RadioApi(), new Radio2Api()}) {
            a.register(this);
        }
    }

    public interface Area {
        void register(StubServer s);
    }

    /** Starts a server on the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A route on a path, e.g. "/gdmmArticleCat/list". */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** The route registered on a path so far (null: none), for an area that extends it. */
    public Handler route(String path) {
        return routes.get(path);
    }

    /** A route on a path shared by many calls, told apart by service_name and method_name (null: any). */
    public void on(String path, String serviceName, String methodName, Handler h) {
        routes.put(path + "#" + serviceName + "#" + methodName, h);
    }

    /** The uid logged in on this token, or null. */
    public Integer uidOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    public static JsonObject seed(String area) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(SEED_DIR, area + ".json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed " + area, e);
        }
    }

    private Handler find(Req req) {
        String s = req.param("service_name");
        String m = req.param("method_name");
        Handler h = routes.get(req.path + "#" + s + "#" + m);
        if (h == null) h = routes.get(req.path + "#" + s + "#null");
        if (h == null) h = routes.get(req.path);
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        try {
            req = new Req(this, ex);
            Handler h = find(req);
            synchronized (log) {
                log.add(ex.getRequestMethod() + " " + req.path + " " + req.params);
            }
            if (h == null) {
                reply = new Reply(404, "text/plain", "no route " + req.path);
            } else {
                synchronized (this) {
                    Object o = h.handle(req);
                    reply = o instanceof Reply ? (Reply) o : ok(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, String.valueOf(e.getMessage()));
        }
        byte[] b = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (req != null && req.newToken != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.newToken + "; Path=/");
        }
        ex.sendResponseHeaders(reply.status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "");
        o.addProperty("serverTime", System.currentTimeMillis());
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return Reply.json(o.toString());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + s.url());
    }
}
