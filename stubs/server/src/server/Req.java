/* Stand-in backend (see StubServer): one request, its parameters, headers and session. */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Req {
    public final String method;
    public final String path;
    /** query and url-encoded form parameters together */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;
    private final HttpExchange ex;
    private final StubServer server;
    String newToken;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        parse(ex.getRequestURI().getRawQuery());
        body = StubServer.readAll(ex.getRequestBody());
        String ct = header("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String q) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    public String param(String k) {
        return params.get(k);
    }

    public String param(String k, String def) {
        String v = params.get(k);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String k, int def) {
        try {
            return Integer.parseInt(params.get(k));
        } catch (RuntimeException e) {
            return def;
        }
    }

    public String header(String k) {
        return ex.getRequestHeaders().getFirst(k);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private String cookie(String name) {
        List<String> cs = ex.getRequestHeaders().get("Cookie");
        if (cs == null) return null;
        for (String c : cs) {
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    /** The logged-in uid (session cookie, or an "authentication" header token), or null. */
    public Integer uid() {
        Integer u = server.uidOf(cookie("JSESSIONID"));
        return u != null ? u : server.uidOf(header("authentication"));
    }

    /** Logs uid in: the answer sets the session cookie. Returns the token. */
    public String login(int uid) {
        newToken = UUID.randomUUID().toString();
        server.sessions.put(newToken, uid);
        return newToken;
    }

    public void logout() {
        server.sessions.remove(cookie("JSESSIONID"));
    }
}
