/* Stand-in backend (see StubServer): users, SMS codes, login, register, retrieve password. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class LoginApi implements StubServer.Area {
    private static LoginApi current;
    private final JsonObject seed = StubServer.seed("login");
    /** phone -> user (with its password) */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** phone -> last SMS code sent */
    final Map<String, String> codes = new HashMap<>();
    /** "phone#type" of each code checked and not yet used */
    final Set<String> checked = new HashSet<>();
    private final Random random = new Random();
    private int nextUid = 2001;

    /** The public info of a user (nickName, headImg, …), or null. */
    public static JsonObject user(int uid) {
        for (JsonObject u : current.users.values()) {
            if (u.get("uid").getAsInt() == uid) return info(u);
        }
        return null;
    }

    /** A user's own record, the one store of its nickname, head image and profile (see MineApi.profile), or null. */
    static JsonObject record(int uid) {
        return current.byUid(uid);
    }

    @Override
    public void register(StubServer s) {
        current = this;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("phone").getAsString(), u);
        }
        s.on("/gdmmUser/sendVcode", this::sendCode);
        s.on("/gdmmUser/checkVcode", this::checkCode);
        s.on("/gdmmUser/findPwdVcode", r -> {
            String phone = r.param("phone", "");
            if (!users.containsKey(phone)) return StubServer.Reply.fail(1004, "该手机号未注册");
            send(phone, "findPwd");
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            return o;
        });
        s.on("/gdmmUser/login", this::login);
        s.on("/gdmmUser/getUserInfo", r -> {
            JsonObject u = byUid(r.uid());
            return u == null ? StubServer.Reply.fail(401, "请先登录") : info(u);
        });
        s.on("/gdmmUser/register", this::registerUser);
        s.on("/gdmm/invoke", "gdmmInvitationPreRegister", "hasInvitationUid", this::inviter);
        s.on("/gdmm/invoke", "chuangLan", "getMobile", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("mobile", new String(Base64.getUrlDecoder().decode(r.param("token", "")), StandardCharsets.UTF_8));
            return o;
        });
        s.on("/gdmmUser/agreement", r -> StubServer.Reply.html("<html><head><title>用户协议</title></head><body>"
                + seed.get("agreement").getAsString() + "</body></html>"));
        s.on("/gdmmUser/resetPwdPage", r -> {
            String phone = r.param("phone", "");
            if (!checked.contains(phone + "#findPwd")) return StubServer.Reply.html("<html><body><p>验证码已失效，请重新找回密码</p></body></html>");
            return StubServer.Reply.html("<html><head><title>设置新密码</title></head><body><form method=\"post\" action=\"resetPwd\">"
                    + "<input type=\"hidden\" name=\"phone\" value=\"" + phone + "\"/>"
                    + "<p>新密码 <input type=\"password\" name=\"password\"/></p><p><input type=\"submit\" value=\"确定\"/></p></form></body></html>");
        });
        s.on("/gdmmUser/resetPwd", r -> {
            String phone = r.param("phone", "");
            String pwd = r.param("password", "");
            if (pwd.length() < 6 || !checked.remove(phone + "#findPwd")) {
                return StubServer.Reply.html("<html><body><p>设置失败，请重新找回密码</p></body></html>");
            }
            users.get(phone).addProperty("password", pwd);
            return StubServer.Reply.html("<html><body><p>密码已重置，请用新密码登录</p></body></html>");
        });
    }

    static JsonObject info(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("multiAccount");
        o.remove("inviterUid");
        return o;
    }

    private JsonObject byUid(Integer uid) {
        if (uid == null) return null;
        for (JsonObject u : users.values()) {
            if (u.get("uid").getAsInt() == uid) return u;
        }
        return null;
    }

    private void send(String phone, String type) {
        // The verification code is random and is only printed to standard output here, with no SMS
        // delivered; a test reads it from the console and passes it back as vcode to checkVcode,
        // login or register.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + " (" + type + "): " + code);
    }

    private Object sendCode(Req r) {
        String phone = r.param("phone", "");
        if (!phone.matches("1\\d{10}")) return StubServer.Reply.fail(1001, "请输入正确的手机号");
        if ("sendcode".equals(r.param("type")) && users.containsKey(phone)) return StubServer.Reply.fail(1005, "该手机号已注册");
        send(phone, r.param("type"));
        JsonObject o = new JsonObject();
        o.addProperty("isNewUser", users.containsKey(phone) ? 0 : 1);
        return o;
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private Object checkCode(Req r) {
        String phone = r.param("phone", "");
        if (!codeMatches(phone, r.param("vcode"))) return StubServer.Reply.fail(1006, "验证码错误");
        checked.add(phone + "#" + r.param("type"));
        return null;
    }

    private JsonObject newUser(String phone, String password, Integer inviterUid) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", nextUid++);
        u.addProperty("phone", phone);
        if (password != null) u.addProperty("password", password);
        u.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("headImg", "");
        u.addProperty("hasSetPaypassword", 0);
        u.addProperty("medalLevel", 0);
        u.add("sqForumIdList", new com.google.gson.JsonArray());
        u.add("forumIdList", new com.google.gson.JsonArray());
        if (inviterUid != null) u.addProperty("inviterUid", inviterUid);
        users.put(phone, u);
        return u;
    }

    private Object login(Req r) throws Exception {
        String phone = r.param("loginname", "");
        String type = r.param("logintype", "");
        JsonObject u = users.get(phone);
        if ("1".equals(type)) {
            if (u == null || !u.has("password") || !u.get("password").getAsString().equals(r.param("password"))) {
                return StubServer.Reply.fail(1002, "手机号或密码错误");
            }
            if (u.has("multiAccount") && !checked.remove(phone + "#login")) {
                return StubServer.Reply.fail(2017, "该手机号关联了多个账号，请验证手机");
            }
        } else if ("2".equals(type)) {
            if (!codeMatches(phone, r.param("vcode"))) return StubServer.Reply.fail(1006, "验证码错误");
            codes.remove(phone);
            if (u == null) u = newUser(phone, null, null);
        } else if ("chuangLan".equals(type)) {
            if (!md5(phone).toUpperCase().equals(r.param("token"))) return StubServer.Reply.fail(1003, "一键登录校验失败");
            if (u == null) u = newUser(phone, null, null);
        } else {
            return StubServer.Reply.fail(1000, "不支持的登录方式");
        }
        r.login(u.get("uid").getAsInt());
        return null;
    }

    private Object registerUser(Req r) {
        String phone = r.param("phone", "");
        String pwd = r.param("password", "");
        if (users.containsKey(phone)) return StubServer.Reply.fail(1005, "该手机号已注册");
        if (!codeMatches(phone, r.param("vcode"))) return StubServer.Reply.fail(1006, "验证码错误");
        if (pwd.length() < 6) return StubServer.Reply.fail(1007, "密码不能少于6位");
        JsonObject inviter = users.get(r.param("inviterPhone", ""));
        codes.remove(phone);
        checked.remove(phone + "#register");
        newUser(phone, pwd, inviter == null ? null : inviter.get("uid").getAsInt());
        return null;
    }

    private Object inviter(Req r) {
        String phone = r.param("phone", "");
        JsonObject o = new JsonObject();
        JsonObject inviter = null;
        JsonElement pre = seed.getAsJsonObject("preRegister").get(phone);
        if (pre != null && !users.containsKey(phone)) {
            inviter = byUid(pre.getAsInt());
            o.addProperty("inviterType", 1);
        } else if (users.containsKey(phone)) {
            inviter = users.get(phone);
            o.addProperty("inviterType", 0);
        }
        if (inviter != null) {
            o.addProperty("inviterPhone", inviter.get("phone").getAsString());
            o.addProperty("inviterName", inviter.get("nickName").getAsString());
        }
        return o;
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
