// Stand-in meeting server (stubs/server): the app's REST API, /appapi/oauth/token and
// /appapi/app-api/v1.4/... (the calls of network/api/*.java that the jobs use). Replies are the
// {code, msg, data} envelope of BaseResponse; data fields follow the app's result beans. Every
// reply is computed from the request and the in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Registers the REST handlers on the StubServer and answers them by reading and changing the
 * shared JSON data in place. The constructor first turns the seed data's relative hour offsets
 * into absolute times, so appointments, lives, recordings, call records, messages and votes sit
 * around construction time, and only then registers the route groups. Verification codes live in
 * their own map and are removed once a check consumes them. Conference routes start, look up and
 * end conferences through s.mcu, and changes are logged with s.record and announced with numbered
 * pushes to a user or a room.
 */
final class RestApi {
    private static final String P = "/appapi/app-api/v1.4";
    private static final long HOUR = 3600_000L;
    private final StubServer s;
    private final JsonObject d;
    /** mobile or email -> {code, type, checked} of the last code sent. */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();

    RestApi(StubServer s) {
        this.s = s;
        this.d = s.data;
        long now = System.currentTimeMillis();
        for (JsonObject a : Json.objs(d, "appointments")) {
            long start = now + (long) (Double.parseDouble(Json.str(a, "startInHours")) * HOUR);
            a.addProperty("startTime", StubServer.now(start));
            a.addProperty("endTime", StubServer.now(start + (long) (Double.parseDouble(Json.str(a, "hours")) * HOUR)));
            a.addProperty("start", start);
            a.addProperty("end", start + (long) (Double.parseDouble(Json.str(a, "hours")) * HOUR));
        }
        for (String k : new String[]{"lives", "recordings", "callRecords", "messages", "votes"}) {
            for (JsonObject o : Json.objs(d, k)) {
                if (o.has("startInHours")) o.addProperty("startTime", now + (long) (o.get("startInHours").getAsDouble() * HOUR));
                if (o.has("endInHours")) o.addProperty("endTime", now + (long) (o.get("endInHours").getAsDouble() * HOUR));
                if (o.has("atHours")) o.addProperty(k.equals("callRecords") ? "callTime" : "createTime", StubServer.now(now + (long) (o.get("atHours").getAsDouble() * HOUR)));
            }
        }
        account();
        contacts();
        meetings();
        media();
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject ok(Object data) {
        return Json.obj("code", 200, "msg", "成功", "data", data);
    }

    static JsonObject fail(int code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    private static List<JsonObject> page(List<JsonObject> l, String page, String size) {
        int p = Math.max(1, Integer.parseInt(page)), n = Math.max(1, Integer.parseInt(size));
        int from = Math.min(l.size(), (p - 1) * n);
        return l.subList(from, Math.min(l.size(), from + n));
    }

    private static JsonObject pageOf(List<JsonObject> l, String page, String size) {
        return Json.obj("list", StubServer.list(page(l, page, size)), "total", l.size(), "indexPage", Integer.parseInt(page));
    }

    /** The search text of a SearchRequest body (keywords) or of the keywords query parameter. */
    private static String keyword(StubServer.Req r) {
        String k = Json.str(r.body, "keywords", "keyword");
        return (k.isEmpty() ? r.query.getOrDefault("keywords", "") : k).trim();
    }

    private static boolean matches(String kw, JsonObject o, String... keys) {
        if (kw.isEmpty()) return true;
        for (String k : keys) if (Json.str(o, k).contains(kw)) return true;
        return false;
    }

    private static int id(JsonObject u) {
        return Json.num(u, "userId");
    }

    private JsonObject ent(int entId) {
        for (JsonObject e : Json.objs(d, "enterprises")) if (Json.num(e, "entId") == entId && entId > 0) return e;
        return null;
    }

    private int nextId(String list, String key) {
        int max = 0;
        for (JsonObject o : Json.objs(d, list)) max = Math.max(max, Json.num(o, key));
        return max + 1;
    }

    JsonObject roomByNumber(String number) {
        for (JsonObject r : Json.objs(d, "rooms")) if (Json.str(r, "roomNumber").equals(number)) return r;
        return null;
    }

    /** The MCU's display_name is the user id (apiUserId) or the name. */
    JsonObject userByDisplayName(String name) {
        if (name.isEmpty()) return null;
        JsonObject u = s.userById((int) Json.num(Json.obj("v", name), "v", -1));
        if (u != null) return u;
        for (JsonObject x : Json.objs(d, "users")) if (name.equals(Json.str(x, "name"))) return x;
        return null;
    }

    private JsonObject byLogin(String name) {
        if (name.isEmpty()) return null;
        for (JsonObject u : Json.objs(d, "users")) {
            if (name.equals(Json.str(u, "mobile")) || name.equalsIgnoreCase(Json.str(u, "email"))) return u;
        }
        return null;
    }

    private JsonObject byOpenId(String openId) {
        for (JsonObject u : Json.objs(d, "users")) if (!openId.isEmpty() && openId.equals(Json.str(u, "wxOpenId"))) return u;
        return null;
    }

    private JsonObject newUser(String name, String mobile, String email, String password, int entId) {
        JsonObject u = Json.obj("userId", nextId("users", "userId"), "name", name, "mobile", mobile, "email", email,
                "password", password, "entId", entId, "deptId", "", "position", "", "empno", "", "firstLogin", 0,
                "favourites", new JsonArray());
        Json.arr(d, "users").add(u);
        if (s.xmpp != null) s.xmpp.register(s.xmppName(u), s.xmppPassword(u));
        return u;
    }

    private JsonObject turn() {
        JsonObject t = d.getAsJsonObject("turn");
        return Json.obj("turnurl", Json.str(t, "turnurl"), "name", Json.str(t, "name"), "pwd", Json.str(t, "pwd"));
    }

    /** UserLoginInfo: tokens, login type (1 enterprise, 2 personal, 3 WeChat), XMPP and SIP data. */
    private JsonObject loginInfo(JsonObject u, int loginType, String username) {
        String[] t = s.issueTokens(u);
        JsonObject x = d.getAsJsonObject("xmpp");
        return Json.obj("accessToken", t[0], "refreshToken", t[1], "tokenType", "bearer", "expire", s.tokenTtlMillis / 1000,
                "loginType", loginType, "firstLogin", Json.num(u, "firstLogin"), "userId", id(u), "apiUserId", id(u),
                "username", username, "entId", Json.num(u, "entId"), "xmppServer", Json.str(x, "host"),
                "xmppPort", Integer.getInteger("stub.xmppPort", Json.num(x, "port")), "xmppUsername", s.xmppName(u),
                "xmppPassword", s.xmppPassword(u), "xmppConnectTime", 10, "sipDomain", "127.0.0.1", "sipServer", "127.0.0.1",
                "ucAddress", s.baseUrl, "clientConfig", turn());
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject e = ent(Json.num(u, "entId"));
        boolean trial = e != null && e.has("trial") && e.get("trial").getAsBoolean();
        String dept = deptName(e, Json.str(u, "deptId"));
        return Json.obj("userId", id(u), "name", Json.str(u, "name"), "mobile", Json.str(u, "mobile"), "email", Json.str(u, "email"),
                "entId", Json.num(u, "entId"), "entName", e == null ? "" : Json.str(e, "name"), "userType", e == null ? 2 : 1,
                "bindMobile", Json.str(u, "mobile").isEmpty() ? 0 : 1, "bindWx", Json.str(u, "wxOpenId").isEmpty() ? 0 : 1,
                "wxNickname", Json.str(u, "wxNickname"), "deptName", dept, "position", Json.str(u, "position"), "empno", Json.str(u, "empno"),
                "orgName", e == null ? "" : Json.str(e, "name"), "deptStr", e == null ? "" : Json.str(e, "name") + (dept.isEmpty() ? "" : "/" + dept),
                "isTryOrder", trial, "tryOrder", trial, "tryPrompt", trial ? "试用版，服务有效期至 " + Json.str(e, "serviceEnd") : "");
    }

    private String deptName(JsonObject ent, String deptId) {
        if (ent != null) for (JsonObject x : Json.objs(ent, "depts")) if (Json.str(x, "deptId").equals(deptId)) return Json.str(x, "deptName");
        return "";
    }

    /** Checks and uses up a code sent to mobile/email (type 0: any). */
    private boolean codeOk(String to, String code, int type, boolean consume) {
        JsonObject c = codes.get(to);
        if (c == null || code.isEmpty() || !Json.str(c, "code").equals(code)) return false;
        if (type != 0 && Json.num(c, "type") != type) return false;
        if (consume) codes.remove(to);
        return true;
    }

    private String decryptRsa(String text) {
        try {
            byte[] key = Base64.getDecoder().decode(Json.str(d, "rsaPrivateKey"));
            PrivateKey pk = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            byte[] in = text.matches("[0-9a-fA-F]+") && text.length() % 2 == 0 ? hexBytes(text) : Base64.getMimeDecoder().decode(text);
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, pk);
                return new String(c.doFinal(in), StandardCharsets.UTF_8);
            } catch (Exception padding) {
                Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
                c.init(Cipher.DECRYPT_MODE, pk);
                byte[] out = c.doFinal(in);
                int i = 0;
                while (i < out.length && out[i] == 0) i++;
                return new String(out, i, out.length - i, StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] hexBytes(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Opens a QR login as the web console (type 0) or PC client (type 3) does; returns its QR text. */
    String openQrLogin(int type) {
        String uid = StubServer.randomId();
        Json.arr(d, "qrLogins").add(Json.obj("uid", uid, "type", type, "status", "waiting", "userId", 0));
        return s.baseUrl + "/qrlogin?type=" + type + "&uid=" + uid;
    }

    /** The QR login of the request's uuid and type, if in one of the statuses and the username is the caller's. */
    private JsonObject qrLogin(StubServer.Req r, String... statuses) {
        String name = Json.str(r.body, "username");
        if (byLogin(name) != r.user && byOpenId(name) != r.user) return null;
        for (JsonObject q : Json.objs(d, "qrLogins")) {
            if (Json.str(q, "uid").equals(Json.str(r.body, "uuid")) && Json.num(q, "type") == Json.num(r.body, "type")
                    && List.of(statuses).contains(Json.str(q, "status"))) return q;
        }
        return null;
    }

    private static String passwordProblem(String p) {
        return p == null || p.length() < 6 ? "密码至少 6 位" : null;
    }

    // ------------------------------------------------------------------ login and account

    private void account() {
        s.route("GET", P + "/checkSVOService", false, r -> ok(Json.obj("service", "SVO", "time", System.currentTimeMillis())));
        s.route("POST", P + "/version", false, r -> {
            JsonObject v = d.getAsJsonObject("version");
            boolean newer = compareVersions(Json.str(v, "versionName"), Json.str(r.body, "versionCode")) > 0;
            return ok(newer ? Json.obj("versionName", Json.str(v, "versionName"), "description", Json.str(v, "description"),
                    "forceUpdate", Json.num(v, "forceUpdate"), "versionUrl", s.baseUrl + Json.str(v, "path")) : null);
        });
        s.route("POST", P + "/verificationCode", false, r -> sendCode(Json.str(r.body, "mobile", "email", "username"), Json.num(r.body, "type")));
        s.route("POST", P + "/user/binding/mobile/verificationCode", false, r -> {
            String mobile = Json.str(r.body, "mobile");
            JsonObject res = sendCode(mobile, 1);
            if (Json.num(res, "code") != 200) return res;
            JsonObject u = byLogin(mobile);
            boolean wx = u != null && !Json.str(u, "wxOpenId").isEmpty();
            return ok(Json.obj("isRegister", u == null ? 0 : 1, "isBindedWechat", wx ? 1 : 0, "bindMsg", wx ? "该手机号已绑定其他微信" : ""));
        });
        s.route("POST", P + "/verificationCode/check", false, r -> {
            String to = Json.str(r.body, "mobile", "email", "username");
            if (!codeOk(to, Json.str(r.body, "verificationCode"), Json.num(r.body, "type"), false)) return fail(1002, "验证码错误");
            codes.get(to).addProperty("checked", true);
            return ok(null);
        });
        s.route("POST", P + "/user/register(/general)?", false, r -> {
            String mobile = Json.str(r.body, "mobile");
            if (byLogin(mobile) != null) return fail(1001, "该手机号已注册");
            if (!codeOk(mobile, Json.str(r.body, "verificationCode"), 3, true)) return fail(1002, "验证码错误");
            String pwd = Json.str(r.body, "password"), problem = passwordProblem(pwd);
            if (problem != null) return fail(1003, problem);
            JsonObject u = newUser(Json.str(r.body, "realName", "name"), mobile, Json.str(r.body, "email"), pwd, 0);
            s.record("register", "userId", id(u), "mobile", mobile);
            return ok(null);
        });
        s.route("POST", P + "/ent/register", false, r -> {
            String mobile = Json.str(r.body, "mobile"), email = Json.str(r.body, "email");
            if (byLogin(mobile) != null || byLogin(email) != null) return fail(1001, "该手机号或邮箱已注册");
            if (!Json.str(r.body, "verificationCode").isEmpty() && !codeOk(mobile, Json.str(r.body, "verificationCode"), 0, true)) {
                return fail(1002, "验证码错误");
            }
            String pwd = decryptRsa(Json.str(r.body, "password"));
            if (pwd == null) return fail(1004, "密码解密失败");
            String problem = passwordProblem(pwd);
            if (problem != null) return fail(1003, problem);
            JsonObject e = newEnterprise(Json.str(r.body, "name", "entName"), email);
            String admin = Json.str(r.body, "realName");
            JsonObject u = newUser(admin.isEmpty() ? Json.str(e, "name") + "管理员" : admin, mobile, email, pwd, Json.num(e, "entId"));
            s.record("entRegister", "entId", Json.num(e, "entId"), "userId", id(u), "name", Json.str(e, "name"));
            return ok(null);
        });
        s.route("POST", P + "/user/(login|qrCodelogin)", false, r -> {
            String name = Json.str(r.body, "username", "mobile", "email");
            JsonObject u = byLogin(name);
            if (u == null || Json.str(u, "password").isEmpty() || !Json.str(u, "password").equals(Json.str(r.body, "password"))) {
                // HTTP 401 with the envelope as its body: LoginActivity.showError reads msg from the error body.
                return StubServer.Reply.json(401, fail(1005, "用户名或密码错误"));
            }
            s.record("login", "userId", id(u), "username", name, "deviceToken", Json.str(r.body, "deviceToken"));
            return ok(loginInfo(u, ent(Json.num(u, "entId")) != null ? 1 : 2, name));
        });
        s.route("POST", P + "/user/wxLogin", false, r -> {
            JsonObject u = byOpenId(Json.str(r.body, "openId"));
            s.record("wxLogin", "openId", Json.str(r.body, "openId"), "bound", u != null);
            return ok(Json.obj("isBindedMobile", u == null ? 0 : 1, "user", u == null ? null : loginInfo(u, 3, Json.str(u, "mobile"))));
        });
        s.route("PATCH", P + "/user/binding/mobile", false, r -> {
            String mobile = Json.str(r.body, "mobile"), openId = Json.str(r.body, "openId");
            if (!codeOk(mobile, Json.str(r.body, "verificationCode"), 1, false)) return fail(1002, "验证码错误");
            if (openId.isEmpty()) return fail(1006, "缺少微信信息");
            JsonObject u = byLogin(mobile);
            if (u == null) return ok(Json.obj("isRegister", 0, "user", null));
            if (!Json.str(u, "wxOpenId").isEmpty() && !Json.str(u, "wxOpenId").equals(openId)) return fail(1007, "该手机号已绑定其他微信");
            codes.remove(mobile);
            u.addProperty("wxOpenId", openId);
            s.record("bindWx", "userId", id(u), "openId", openId);
            return ok(Json.obj("isRegister", 1, "user", loginInfo(u, 3, mobile)));
        });
        s.route("POST", P + "/user/binding/mobile/password", false, r -> {
            String mobile = Json.str(r.body, "mobile"), openId = Json.str(r.body, "openId"), pwd = Json.str(r.body, "password");
            if (!codeOk(mobile, Json.str(r.body, "verificationCode"), 1, true)) return fail(1002, "验证码错误");
            if (byLogin(mobile) != null) return fail(1001, "该手机号已注册");
            if (openId.isEmpty() || byOpenId(openId) != null) return fail(1007, "微信信息无效或已绑定");
            String problem = passwordProblem(pwd);
            if (problem != null) return fail(1003, problem);
            String nick = Json.str(r.body, "wxNickName", "wxNickname");
            JsonObject u = newUser(nick.isEmpty() ? mobile : nick, mobile, "", pwd, 0);
            u.addProperty("wxOpenId", openId);
            u.addProperty("wxNickname", nick);
            s.record("register", "userId", id(u), "mobile", mobile, "openId", openId);
            return ok(loginInfo(u, 3, mobile));
        });
        s.route("POST", P + "/user/setting/password", true, r -> {
            String mobile = Json.str(r.body, "mobile"), pwd = Json.str(r.body, "password");
            if (!codeOk(mobile, Json.str(r.body, "verificationCode"), 0, true)) return fail(1002, "验证码错误");
            JsonObject other = byLogin(mobile);
            if (other != null && other != r.user) return fail(1001, "该手机号已被其他账号使用");
            String problem = passwordProblem(pwd);
            if (problem != null) return fail(1003, problem);
            r.user.addProperty("mobile", mobile);
            r.user.addProperty("password", pwd);
            r.user.addProperty("firstLogin", 0);
            s.record("firstLoginSetup", "userId", id(r.user), "mobile", mobile);
            return ok(Json.obj("isLogin", 1));
        });
        s.route("POST", P + "/user/binding/mobile", true, r -> {
            String mobile = Json.str(r.body, "mobile");
            if (!codeOk(mobile, Json.str(r.body, "verificationCode"), 0, true)) return fail(1002, "验证码错误");
            JsonObject other = byLogin(mobile);
            if (other != null && other != r.user) return fail(1001, "该手机号已被其他账号使用");
            r.user.addProperty("mobile", mobile);
            s.record("bindMobile", "userId", id(r.user), "mobile", mobile);
            return ok(null);
        });
        s.route("POST", P + "/user/binding/wx", true, r -> {
            String openId = Json.str(r.body, "openId");
            JsonObject other = byOpenId(openId);
            if (openId.isEmpty() || (other != null && other != r.user)) return fail(1007, "该微信已绑定其他账号");
            r.user.addProperty("wxOpenId", openId);
            s.record("bindWx", "userId", id(r.user), "openId", openId);
            return ok(null);
        });
        s.route("POST", P + "/user/unbinding/(\\d+)", true, r -> {
            boolean mobile = r.g(1).equals("1");
            String other = mobile ? Json.str(r.user, "wxOpenId") + Json.str(r.user, "email") : Json.str(r.user, "mobile") + Json.str(r.user, "email");
            if (other.isEmpty()) return fail(1008, "解绑后将无法登录，请先绑定其他账号");
            r.user.addProperty(mobile ? "mobile" : "wxOpenId", "");
            s.record("unbind", "userId", id(r.user), "type", mobile ? "mobile" : "wx");
            return ok(null);
        });
        s.route("POST", P + "/user/findPwd", false, r -> {
            String name = Json.str(r.body, "username", "mobile");
            JsonObject u = byLogin(name);
            if (u == null) return fail(1009, "账号不存在");
            if (!codeOk(name, Json.str(r.body, "verificationCode"), 2, true)) return fail(1002, "验证码错误");
            String problem = passwordProblem(Json.str(r.body, "password"));
            if (problem != null) return fail(1003, problem);
            u.addProperty("password", Json.str(r.body, "password"));
            s.revokeTokens(id(u));
            s.record("resetPassword", "userId", id(u));
            s.pushToUser(u, 3002, Json.obj("alertTip", "密码已被修改，请重新登录"));
            return ok(null);
        });
        s.route("POST", P + "/user/firstLogin/password", false, r -> {
            String name = Json.str(r.body, "username", "mobile");
            JsonObject u = byLogin(name);
            if (u == null || !codeOk(name, Json.str(r.body, "verificationCode"), 0, true)) return fail(1002, "验证码错误");
            u.addProperty("password", Json.str(r.body, "password"));
            u.addProperty("firstLogin", 0);
            return ok(null);
        });
        s.route("POST", P + "/user/pwd", true, r -> {
            if (!Json.str(r.user, "password").equals(Json.str(r.body, "oldPassword"))) return fail(1010, "原密码错误");
            String pwd = Json.str(r.body, "newPassword");
            if (!pwd.equals(Json.str(r.body, "repeatPassword", "newPassword"))) return fail(1011, "两次输入的密码不一致");
            String problem = passwordProblem(pwd);
            if (problem != null) return fail(1003, problem);
            r.user.addProperty("password", pwd);
            s.record("changePassword", "userId", id(r.user));
            return ok(null);
        });
        // A QR login opened by openQrLogin: notifyType 1 (scanned) or 2 (cancelled), then the confirm.
        s.route("POST", P + "/user/loginScan/notify", true, r -> {
            JsonObject q = qrLogin(r, "waiting", "scanned");
            if (q == null) return fail(1012, "二维码已失效");
            int notify = Json.num(r.body, "notifyType");
            q.addProperty("status", notify == 2 ? "cancelled" : "scanned");
            q.addProperty("userId", id(r.user));
            s.record("qrScan", "userId", id(r.user), "uuid", Json.str(q, "uid"), "type", Json.num(q, "type"), "notifyType", notify);
            return ok(null);
        });
        s.route("POST", P + "/user/phoneConfirmLogin", true, r -> {
            JsonObject q = qrLogin(r, "scanned");
            if (q == null || Json.num(q, "userId") != id(r.user)) return fail(1012, "二维码已失效");
            q.addProperty("status", "confirmed");
            s.record("qrLogin", "userId", id(r.user), "uuid", Json.str(q, "uid"), "type", Json.num(q, "type"));
            return ok(null);
        });
        s.route("POST", P + "/user/logout", true, r -> {
            s.revokeTokens(id(r.user));
            s.record("logout", "userId", id(r.user));
            return ok(null);
        });
        s.route("POST", "/appapi/oauth/token", false, r -> {
            String[] t = "refresh_token".equals(Json.str(r.body, "grant_type")) ? s.refresh(Json.str(r.body, "refresh_token")) : null;
            if (t == null) return StubServer.Reply.json(401, Json.obj("error", "invalid_grant", "error_description", "refresh token 无效"));
            s.record("tokenRefresh", "accessToken", t[0]);
            long ttl = s.tokenTtlMillis / 1000;
            return Json.obj("accessToken", t[0], "refreshToken", t[1], "tokenType", "bearer", "expiresIn", ttl,
                    "access_token", t[0], "refresh_token", t[1], "token_type", "bearer", "expires_in", ttl, "scope", "app");
        });
        s.route("GET", P + "/user", true, r -> ok(userInfo(r.user)));
        s.route("POST", P + "/user/feedback", true, r -> {
            String text = Json.str(r.body, "feedbackContent", "content");
            if (text.isBlank()) return fail(1013, "请填写反馈内容");
            s.record("feedback", "userId", id(r.user), "type", Json.num(r.body, "type"), "content", text);
            return ok(null);
        });
        s.route("POST", P + "/user/networkLog", true, r -> {
            s.record("networkLog", "userId", id(r.user), "content", Json.str(r.body, "logContent"));
            return ok(null);
        });
        s.route("GET", P + "/qiniu/token", true, r -> ok(Json.obj("qiniuToken", s.upload.token(id(r.user)))));
        s.route("GET", P + "/user/setting", true, r -> {
            JsonObject st = settings(r.user);
            return ok(Json.obj("wifi", st.get("wifi"), "mobile", st.get("mobile")));
        });
        s.route("POST", P + "/user/setting", true, r -> {
            JsonObject st = settings(r.user);
            List<JsonObject> items = r.body.has("list") ? Json.objs(r.body, "list") : List.of(r.body);
            for (int i = 0; i < items.size(); i++) {
                JsonObject it = items.get(i);
                int mode = it.has("netMode") ? Json.num(it, "netMode") : i + 1;
                JsonObject m = st.getAsJsonObject(mode == 2 ? "mobile" : "wifi");
                if (it.has("openCamera")) m.addProperty("openCamera", Json.num(it, "openCamera"));
                if (!Json.str(it, "callRate").isEmpty()) m.addProperty("callRate", Json.str(it, "callRate"));
            }
            s.record("settings", "userId", id(r.user), "settings", st);
            return ok(null);
        });
        s.route("GET", P + "/user/callRecords/(\\d+)/(\\d+)", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : Json.objs(d, "callRecords")) if (Json.num(c, "userId") == id(r.user)) l.add(Json.pick(c,
                    "callTime", "callWay", "connectStatus", "duration", "realName", "roomNumber"));
            l.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "callTime")).reversed());
            return ok(pageOf(l, r.g(1), r.g(2)));
        });
        s.route("POST", P + "/user/relation/ent", true, r -> {
            if (ent(Json.num(r.user, "entId")) != null) return fail(1014, "您已属于企业");
            String name = Json.str(r.body, "entName");
            if (name.isBlank()) return fail(1015, "请填写企业名称");
            JsonObject e = newEnterprise(name, Json.str(r.body, "email"));
            r.user.addProperty("entId", Json.num(e, "entId"));
            if (Json.str(r.user, "email").isEmpty()) r.user.addProperty("email", Json.str(r.body, "email"));
            s.record("createEnterprise", "userId", id(r.user), "entId", Json.num(e, "entId"), "name", name);
            s.pushToUser(r.user, 3028, Json.obj("entId", Json.num(e, "entId"), "entName", name));
            return ok(null);
        });
        s.route("GET", P + "/user/messages/(\\d+)/(\\d+)", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : Json.objs(d, "messages")) if (Json.num(m, "userId") == id(r.user)) l.add(Json.pick(m,
                    "msgId", "msgType", "title", "content", "createTime", "isRead"));
            l.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "createTime")).reversed());
            JsonObject res = pageOf(l, r.g(1), r.g(2));
            res.addProperty("unreadCount", l.stream().filter(m -> Json.num(m, "isRead") == 0).count());
            return ok(res);
        });
        s.route("PATCH", P + "/user/messages/read", true, r -> ok(Json.obj("count", eachMessage(r, m -> m.addProperty("isRead", 1)))));
        s.route("POST", P + "/user/messages", true, r -> ok(Json.obj("count", eachMessage(r, m -> Json.arr(d, "messages").remove(m)))));
        s.route("GET", P + "/messages/(\\d+)", false, r -> {
            for (JsonObject m : Json.objs(d, "messages")) {
                if (Json.str(m, "msgId").equals(r.g(1))) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(Json.str(m, "title")) + "</title></head><body><h3>"
                            + esc(Json.str(m, "title")) + "</h3><p>" + esc(Json.str(m, "createTime")) + "</p><p>" + esc(Json.str(m, "content")) + "</p></body></html>";
                    return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new StubServer.Reply(404, "text/html; charset=utf-8", "<html><body>消息不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        });
        s.route("GET", P + "/user/outCall/([^/]+)", true, r -> {
            JsonObject room = roomByNumber(r.g(1));
            JsonObject u = room == null ? s.user(r.g(1)) : null;
            if (room == null && u == null) return fail(1016, "号码不存在");
            return ok(Json.obj("name", room != null ? Json.str(room, "roomName") : Json.str(u, "name")));
        });
    }

    /** A call record for a participant who leaves (the My tab's call records). */
    void callRecord(Mcu.Conf c, Mcu.Part p) {
        if (p.userId == 0) return;
        long secs = (System.currentTimeMillis() - p.joined) / 1000;
        Json.arr(d, "callRecords").add(Json.obj("userId", p.userId, "callTime", StubServer.now(p.joined), "callWay", "out", "connectStatus",
                p.callUuid != null || p.acks > 0 ? 1 : 0, "duration", String.format("%02d:%02d", secs / 60, secs % 60),
                "realName", Json.str(c.room, "roomName"), "roomNumber", c.roomNumber));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private interface MsgOp {
        void apply(JsonObject m);
    }

    /** Applies op to the caller's messages named in the body's msgIds ([{msgId, msgType}] or [id]). */
    private int eachMessage(StubServer.Req r, MsgOp op) {
        int n = 0;
        for (JsonElement e : Json.arr(r.body, "msgIds")) {
            String mid = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "msgId") : e.getAsString();
            for (JsonObject m : Json.objs(d, "messages")) {
                if (Json.str(m, "msgId").equals(mid) && Json.num(m, "userId") == id(r.user)) {
                    op.apply(m);
                    n++;
                }
            }
        }
        return n;
    }

    private JsonObject settings(JsonObject u) {
        if (!u.has("settings")) {
            u.add("settings", Json.obj("wifi", Json.obj("callRate", "1024", "openCamera", 1), "mobile", Json.obj("callRate", "512", "openCamera", 0)));
        }
        return u.getAsJsonObject("settings");
    }

    private JsonObject sendCode(String to, int type) {
        if (to.isEmpty()) return fail(1017, "请填写手机号");
        JsonObject u = byLogin(to);
        if (type == 3 && u != null) return fail(1001, "该手机号已注册");
        if (type == 2 && u == null) return fail(1009, "账号不存在");
        String code = String.format("%06d", StubServer.RANDOM.nextInt(1_000_000));
        codes.put(to, Json.obj("code", code, "type", type));
        s.record("code", "to", to, "type", type, "code", code);
        return ok(null);
    }

    private JsonObject newEnterprise(String name, String email) {
        JsonObject e = Json.obj("entId", nextId("enterprises", "entId"), "name", name, "email", email, "trial", true,
                "serviceEnd", StubServer.now(System.currentTimeMillis() + 30 * 24 * HOUR).substring(0, 10), "depts", new JsonArray());
        Json.arr(d, "enterprises").add(e);
        return e;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ------------------------------------------------------------------ contacts

    private JsonObject contact(JsonObject u, JsonObject viewer) {
        JsonObject e = ent(Json.num(u, "entId"));
        String dept = deptName(e, Json.str(u, "deptId"));
        boolean fav = viewer != null && Json.contains(Json.arr(viewer, "favourites"), Json.str(u, "userId"));
        return Json.obj("userId", id(u), "name", Json.str(u, "name"), "email", Json.str(u, "email"), "sipNumber", Json.str(u, "userId"),
                "sipServer", "127.0.0.1", "deptName", dept, "subDeptName", dept, "orgName", e == null ? "" : Json.str(e, "name"),
                "deptStr", e == null ? "" : Json.str(e, "name") + (dept.isEmpty() ? "" : "/" + dept), "position", Json.str(u, "position"),
                "empno", Json.str(u, "empno"), "type", 0, "addressbookType", 0, "isCollected", fav ? 1 : 0);
    }

    private List<JsonObject> entUsers(int entId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : Json.objs(d, "users")) if (entId > 0 && Json.num(u, "entId") == entId) l.add(u);
        return l;
    }

    /** Users of the department and all departments below it. */
    private int deptTotal(JsonObject e, String deptId) {
        int n = 0;
        for (JsonObject u : entUsers(Json.num(e, "entId"))) if (Json.str(u, "deptId").equals(deptId)) n++;
        for (JsonObject x : Json.objs(e, "depts")) if (Json.str(x, "parentId").equals(deptId)) n += deptTotal(e, Json.str(x, "deptId"));
        return n;
    }

    private JsonArray childDepts(JsonObject e, String parentId) {
        JsonArray a = new JsonArray();
        for (JsonObject x : Json.objs(e, "depts")) {
            if (Json.str(x, "parentId").equals(parentId)) {
                a.add(Json.obj("deptId", Json.str(x, "deptId"), "deptName", Json.str(x, "deptName"), "totalNumber", deptTotal(e, Json.str(x, "deptId"))));
            }
        }
        return a;
    }

    private JsonArray usersOf(JsonObject e, String deptId, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject u : entUsers(Json.num(e, "entId"))) if (Json.str(u, "deptId").equals(deptId)) a.add(contact(u, viewer));
        return a;
    }

    private JsonArray favourites(JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonElement f : Json.arr(viewer, "favourites")) {
            JsonObject u = s.userById(f.getAsInt());
            if (u != null) a.add(contact(u, viewer));
        }
        return a;
    }

    private JsonArray roomContacts(int entId, String kw) {
        JsonArray a = new JsonArray();
        for (JsonObject r : Json.objs(d, "rooms")) {
            if (entId > 0 && Json.num(r, "entId") == entId && matches(kw, r, "roomName", "roomNumber")) {
                a.add(Json.obj("userId", 0, "name", Json.str(r, "roomName"), "sipNumber", Json.str(r, "roomNumber"), "sipServer", "127.0.0.1",
                        "deptName", "会议室", "type", 0, "addressbookType", 1, "isCollected", 0));
            }
        }
        return a;
    }

    private void contacts() {
        s.route("POST", P + "/ent/contacts", true, r -> {
            JsonObject e = ent(Json.num(r.user, "entId"));
            if (e == null) return fail(2001, "您不属于任何企业");
            return ok(Json.obj("company", Json.str(e, "name"), "totalNumber", entUsers(Json.num(e, "entId")).size(),
                    "entId", Json.num(e, "entId"), "depts", childDepts(e, ""), "users", usersOf(e, "", r.user), "collect", favourites(r.user)));
        });
        s.route("POST", P + "/ent/childOrg", true, r -> {
            JsonObject e = ent(Json.num(r.user, "entId"));
            if (e == null) return fail(2001, "您不属于任何企业");
            String id = Json.str(r.body, "entId");
            JsonObject dept = null;
            for (JsonObject x : Json.objs(e, "depts")) if (Json.str(x, "deptId").equals(id)) dept = x;
            if (dept == null && !id.equals(Json.str(e, "entId"))) return fail(2002, "部门不存在");
            String deptId = dept == null ? "" : id;
            String longName = dept == null ? Json.str(e, "name") : Json.str(e, "name") + "/" + pathOf(e, dept);
            return ok(Json.obj("company", dept == null ? Json.str(e, "name") : Json.str(dept, "deptName"),
                    "totalNumber", dept == null ? entUsers(Json.num(e, "entId")).size() : deptTotal(e, deptId),
                    "longNumber", id, "longName", longName, "depts", childDepts(e, deptId), "users", usersOf(e, deptId, r.user)));
        });
        s.route("POST", P + "/ent/contacts/rooms", true, r -> ok(roomContacts(Json.num(r.user, "entId"), "")));
        s.route("POST", P + "/ent/contacts/search", true, r -> {
            String kw = Json.str(r.body, "queryKey");
            JsonArray users = new JsonArray();
            if (!kw.isEmpty()) {
                for (JsonObject u : entUsers(Json.num(r.user, "entId"))) {
                    if (matches(kw, u, "name", "mobile", "email", "empno", "position")) users.add(contact(u, r.user));
                }
            }
            return ok(Json.obj("users", users, "rooms", kw.isEmpty() ? new JsonArray() : roomContacts(Json.num(r.user, "entId"), kw)));
        });
        s.route("GET", P + "/ent/userInfo/(\\d+)", true, r -> {
            JsonObject u = s.userById(Integer.parseInt(r.g(1)));
            if (u == null) return fail(2003, "联系人不存在");
            JsonObject c = contact(u, r.user);
            c.addProperty("mobile", Json.str(u, "mobile"));
            return ok(Json.obj("users", c));
        });
        s.route("POST", P + "/addressbook/simple", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : entUsers(Json.num(r.user, "entId"))) if (u != r.user) list.add(contact(u, r.user));
            for (JsonElement f : favourites(r.user)) {
                if (Json.num(r.user, "entId") == 0 || Json.num(f.getAsJsonObject(), "userId") != 0 && !sameEnt(r.user, f.getAsJsonObject())) {
                    f.getAsJsonObject().addProperty("addressbookType", 2);
                    list.add(f);
                }
            }
            String kw = Json.str(r.body, "conditions");
            JsonArray out = new JsonArray();
            for (JsonElement c : list) if (matches(kw, c.getAsJsonObject(), "name", "email", "sipNumber")) out.add(c);
            JsonObject e = ent(Json.num(r.user, "entId"));
            return ok(Json.obj("entVersionTime", e == null ? "0" : Json.str(e, "versionTime").isEmpty() ? "1" : Json.str(e, "versionTime"),
                    "userVersionTime", Json.str(r.user, "versionTime").isEmpty() ? "1" : Json.str(r.user, "versionTime"), "list", out));
        });
        s.route("POST", P + "/addressbook/personal", true, r -> favourite(r.user, Json.num(r.body, "friendUserId"), true));
        s.route("DELETE", P + "/addressbook/personal/(\\d+)", true, r -> favourite(r.user, Integer.parseInt(r.g(1)), false));
    }

    private boolean sameEnt(JsonObject a, JsonObject contact) {
        JsonObject u = s.userById(Json.num(contact, "userId"));
        return u != null && Json.num(u, "entId") == Json.num(a, "entId");
    }

    private String pathOf(JsonObject e, JsonObject dept) {
        String parent = Json.str(dept, "parentId");
        for (JsonObject x : Json.objs(e, "depts")) if (Json.str(x, "deptId").equals(parent)) return pathOf(e, x) + "/" + Json.str(dept, "deptName");
        return Json.str(dept, "deptName");
    }

    /** Adds or removes a personal contact; the address-book version changes (XMPP 3019). */
    private JsonObject favourite(JsonObject me, int friend, boolean add) {
        if (s.userById(friend) == null) return fail(2003, "联系人不存在");
        JsonArray favs = Json.arr(me, "favourites");
        boolean has = Json.contains(favs, String.valueOf(friend));
        if (add == has) return fail(2004, add ? "已收藏" : "未收藏");
        if (add) {
            favs.add(friend);
        } else {
            for (int i = favs.size() - 1; i >= 0; i--) if (favs.get(i).getAsInt() == friend) favs.remove(i);
        }
        String version = String.valueOf(System.currentTimeMillis());
        me.addProperty("versionTime", version);
        s.record(add ? "favourite" : "unfavourite", "userId", id(me), "friendUserId", friend);
        s.pushToUser(me, 3019, Json.obj("versionTime", version, "friendUserId", friend, "type", add ? 1 : 2, "userId", id(me)));
        return ok(null);
    }

    // ------------------------------------------------------------------ appointments and meetings

    private boolean involves(JsonObject a, JsonObject u) {
        return Json.num(a, "appointUserId") == id(u) || Json.contains(Json.arr(a, "participants"), Json.str(u, "userId"));
    }

    /** hostPwd as the viewer may use it: the host password for the booker, the room password for others. */
    private String pwdFor(JsonObject a, JsonObject u) {
        JsonObject room = roomByNumber(Json.str(a, "appointmentNumber"));
        if (room == null) return "";
        return Json.num(a, "appointUserId") == id(u) ? Json.str(room, "hostPwd") : Json.str(room, "password");
    }

    private JsonObject appointmentItem(JsonObject a, JsonObject u) {
        long now = System.currentTimeMillis();
        JsonObject o = Json.pick(a, "appointmentId", "appointmentName", "appointmentNumber", "startTime", "endTime", "appointUser", "appointmentDesc");
        o.addProperty("hostPwd", pwdFor(a, u));
        o.addProperty("isAppoint", 1);
        o.addProperty("isEnter", now >= Json.num(a, "start", 0) - HOUR / 4 && now <= Json.num(a, "end", 0) ? 1 : 0);
        return o;
    }

    private JsonObject cidResult(Mcu.Conf c, String password, boolean host, JsonObject u) {
        JsonObject info = u == null ? new JsonObject() : userInfo(u);
        return ok(Json.obj("cid", c.cid, "password", password, "roomNumber", Long.parseLong(c.roomNumber), "conferenceRole", host ? 4001 : 4002,
                "isCanCollect", 0, "joinUrl", s.baseUrl + "/join?type=1&number=" + c.roomNumber + "&password=" + password,
                "isTryOrder", info.has("isTryOrder") && info.get("isTryOrder").getAsBoolean(), "tryPrompt", Json.str(info, "tryPrompt")));
    }

    private JsonObject freeRoom(JsonObject u) {
        for (JsonObject r : Json.objs(d, "rooms")) {
            boolean mine = Json.num(u, "entId") > 0 ? Json.num(r, "entId") == Json.num(u, "entId") : Json.num(r, "ownerId") == id(u);
            if (mine && !r.has("support") && s.mcu.conf(Json.str(r, "roomNumber")) == null) return r;
        }
        return null;
    }

    private Mcu.Conf confOf(String cid) {
        return s.mcu.byCid(cid);
    }

    private Mcu.Part partOf(Mcu.Conf c, int userId) {
        for (Mcu.Part p : c.participants()) if (p.userId == userId && userId != 0) return p;
        return null;
    }

    private boolean isHost(Mcu.Conf c, JsonObject u) {
        Mcu.Part p = partOf(c, id(u));
        return c.hostUserId == id(u) || (p != null && p.role == 4001);
    }

    /** Invites users: XMPP 3023 and a message (badge 3029) to each. */
    private void invite(Mcu.Conf c, JsonObject from, List<Integer> userIds) {
        for (int uid : userIds) {
            JsonObject u = s.userById(uid);
            if (u == null || (u == from && !c.invited.contains(uid))) continue;
            c.invited.add(uid);
            s.record("invite", "cid", c.cid, "room", c.roomNumber, "from", id(from), "to", uid);
            s.pushToUser(u, 3023, Json.obj("cid", c.cid, "roomNumber", Long.parseLong(c.roomNumber), "password", Json.str(c.room, "password"),
                    "conferenceName", Json.str(from, "name") + "邀请您参加会议", "userName", Json.str(from, "name"), "timestamp", System.currentTimeMillis()));
            Json.arr(d, "messages").add(Json.obj("msgId", nextId("messages", "msgId"), "userId", uid, "msgType", 1, "isRead", 0,
                    "title", "会议邀请", "content", Json.str(from, "name") + " 邀请您参加会议，会议号 " + c.roomNumber,
                    "createTime", StubServer.now(System.currentTimeMillis())));
            s.pushToUser(u, 3029, Json.obj("count", 1));
        }
    }

    private Object join(StubServer.Req r, JsonObject room, String password) {
        if (room == null) return fail(3004, "会议号不存在");
        String guest = Json.str(room, "password"), host = Json.str(room, "hostPwd");
        boolean isHost = !host.isEmpty() && host.equals(password);
        if (!isHost && !guest.isEmpty() && !guest.equals(password)) return fail(3005, "会议密码错误");
        if (isHost && s.mcu.conf(Json.str(room, "roomNumber")) == null && r.user != null) {
            s.mcu.start(Json.str(room, "roomNumber"), room, id(r.user));
        }
        Mcu.Conf c = s.mcu.start(Json.str(room, "roomNumber"), room, 0);
        if (r.user != null) {
            c.invited.add(id(r.user));
            if (isHost) c.hostUserId = id(r.user);
        }
        s.record("join", "room", c.roomNumber, "cid", c.cid, "userId", r.user == null ? 0 : id(r.user), "host", isHost);
        return cidResult(c, password, isHost, r.user);
    }

    private void meetings() {
        s.route("POST", P + "/appointment/(\\d)/(\\d+)/(\\d+)", true, r -> {
            boolean upcoming = r.g(1).equals("1");
            long now = System.currentTimeMillis();
            String kw = keyword(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : Json.objs(d, "appointments")) {
                if (involves(a, r.user) && (Json.num(a, "end", 0) > now) == upcoming && matches(kw, a, "appointmentName", "appointmentNumber", "appointUser")) l.add(a);
            }
            l.sort(Comparator.comparingLong((JsonObject a) -> Json.num(a, "start", 0)));
            if (!upcoming) java.util.Collections.reverse(l);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : page(l, r.g(2), r.g(3))) items.add(appointmentItem(a, r.user));
            return ok(Json.obj("list", StubServer.list(items), "total", l.size()));
        });
        s.route("GET", P + "/appointment/([^/]+)", true, r -> {
            for (JsonObject a : Json.objs(d, "appointments")) {
                if (!Json.str(a, "appointmentId").equals(r.g(1))) continue;
                if (!involves(a, r.user)) return fail(3001, "您不是该会议的参会人");
                JsonObject o = appointmentItem(a, r.user);
                List<String> names = new ArrayList<>();
                for (JsonElement p : Json.arr(a, "participants")) names.add(Json.str(s.userById(p.getAsInt()), "name"));
                String cid = Json.str(a, "cid");
                Mcu.Conf running = s.mcu.conf(Json.str(a, "appointmentNumber"));
                if (cid.isEmpty() && running != null) cid = running.cid;
                boolean voted = false;
                for (JsonObject v : Json.objs(d, "votes")) voted |= !cid.isEmpty() && cid.equals(Json.str(v, "cid"));
                String share = s.baseUrl + "/join?type=1&number=" + Json.str(a, "appointmentNumber") + "&password=" + pwdFor(a, r.user);
                o.addProperty("participantUsers", String.join("、", names));
                o.addProperty("participantCount", names.size());
                o.addProperty("cid", cid);
                o.addProperty("isVote", voted ? 1 : 0);
                o.addProperty("shareUrl", share);
                o.addProperty("shareTitle", Json.str(a, "appointmentName"));
                o.addProperty("shareContent", Json.str(a, "appointUser") + " 邀请您参加会议：" + Json.str(a, "appointmentName") + "，时间 " + Json.str(a, "startTime"));
                o.addProperty("liveFlow", "");
                return ok(o);
            }
            return fail(3002, "预约不存在");
        });
        s.route("GET", P + "/appointment/conference/([^/]+)", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null) return fail(3007, "会议已结束");
            JsonObject a = null;
            long now = System.currentTimeMillis();
            for (JsonObject x : Json.objs(d, "appointments")) {
                if (Json.str(x, "appointmentNumber").equals(c.roomNumber) && Json.num(x, "start", 0) - HOUR <= now && now <= Json.num(x, "end", 0)) a = x;
            }
            JsonObject host = s.userById(c.hostUserId);
            return ok(Json.obj("appointmentNumber", c.roomNumber, "appointmentName", a != null ? Json.str(a, "appointmentName") : Json.str(c.room, "roomName"),
                    "partNumbers", c.parts.size(), "password", Json.str(c.room, "password"), "actualStartTime", StubServer.now(c.startTime),
                    "startTime", a != null ? Json.str(a, "startTime") : StubServer.now(c.startTime), "endTime", a != null ? Json.str(a, "endTime") : "",
                    "isAppoint", a != null, "appointUser", a != null ? Json.str(a, "appointUser") : host == null ? "" : Json.str(host, "name")));
        });
        s.route("GET", P + "/room/(\\d+)/(\\d+)/(\\d+)", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject room : Json.objs(d, "rooms")) {
                if (Json.num(room, "entId") == Integer.parseInt(r.g(1)) && Integer.parseInt(r.g(1)) == Json.num(r.user, "entId") && !room.has("support")) {
                    JsonObject o = Json.pick(room, "roomNumber", "roomName", "hostPwd");
                    o.addProperty("status", s.mcu.conf(Json.str(room, "roomNumber")) == null ? 0 : 1);
                    l.add(o);
                }
            }
            return ok(pageOf(l, r.g(2), r.g(3)));
        });
        s.route("GET", P + "/room/leisure/(\\d+)", true, r -> {
            JsonObject room = freeRoom(r.user);
            return room == null ? fail(3003, "暂无空闲会议室") : ok(Json.obj("roomNumber", Json.num(room, "roomNumber", 0), "hostPwd", Json.str(room, "hostPwd")));
        });
        s.route("GET", P + "/room/judgeLeisure/(\\d+)", true, r -> ok(Json.obj("isLeisure", freeRoom(r.user) == null ? 0 : 1)));
        s.route("GET", P + "/conference/launch/check/(\\d+)", true, r -> freeRoom(r.user) == null ? fail(3003, "暂无空闲会议室") : ok(null));
        s.route("POST", P + "/conference/launch", true, r -> {
            String number = Json.str(r.body, "roomNumber");
            JsonObject room = number.isEmpty() ? freeRoom(r.user) : roomByNumber(number);
            if (room == null) return fail(3003, "暂无空闲会议室");
            if (s.mcu.conf(Json.str(room, "roomNumber")) != null) return fail(3008, "该会议室正在开会");
            Mcu.Conf c = s.mcu.start(Json.str(room, "roomNumber"), room, id(r.user));
            List<Integer> ids = new ArrayList<>();
            for (JsonObject it : Json.objs(r.body, "appointmentUserList")) ids.add(Json.num(it, "userId"));
            invite(c, r.user, ids);
            return cidResult(c, Json.str(room, "hostPwd"), true, r.user);
        });
        s.route("POST", P + "/conference/participant/join", true, r -> join(r, roomByNumber(Json.str(r.body, "roomNumber")), Json.str(r.body, "password")));
        s.route("POST", P + "/conference/miravan/join", true, r -> join(r, roomByNumber(Json.str(d.getAsJsonObject("support"), "roomNumber")), Json.str(r.body, "password")));
        s.route("POST", P + "/conference/participant/join/anonymous", false, r -> {
            JsonObject room = roomByNumber(Json.str(r.body, "roomNumber"));
            String name = Json.str(r.body, "realName");
            if (name.isBlank()) return fail(3009, "请填写姓名");
            if (room == null) return fail(3004, "会议号不存在");
            if (!Json.str(room, "password").isEmpty() && !Json.str(room, "password").equals(Json.str(r.body, "password"))) return fail(3005, "会议密码错误");
            JsonObject u = newUser(name, "", "", "", 0);
            u.addProperty("guest", true);
            Mcu.Conf c = s.mcu.start(Json.str(room, "roomNumber"), room, 0);
            c.invited.add(id(u));
            JsonObject li = loginInfo(u, 2, name);
            s.record("joinAnonymous", "room", c.roomNumber, "cid", c.cid, "userId", id(u), "name", name);
            return ok(Json.obj("cid", c.cid, "userId", id(u), "apiUserId", id(u), "xmppServer", li.get("xmppServer"), "xmppPort", li.get("xmppPort"),
                    "xmppUsername", li.get("xmppUsername"), "xmppPassword", li.get("xmppPassword"), "xmppConnectTime", 10,
                    "access_token", li.get("accessToken"), "refresh_token", li.get("refreshToken"), "expires_in", li.get("expire"),
                    "token_type", "bearer", "clientConfig", turn(), "tryPrompt", ""));
        });
        s.route("GET", P + "/miravan/support/room", true, r -> {
            JsonObject room = roomByNumber(Json.str(d.getAsJsonObject("support"), "roomNumber"));
            Mcu.Conf c = s.mcu.start(Json.str(room, "roomNumber"), room, 0);
            c.invited.add(id(r.user));
            s.record("support", "userId", id(r.user), "room", c.roomNumber);
            return ok(Json.obj("roomNumber", Json.num(room, "roomNumber", 0), "password", Json.str(room, "password"), "cid", c.cid, "conferenceRole", 4002));
        });
        s.route("GET", P + "/room/getStarting/(\\d+)", true, r -> {
            Mcu.Conf c = s.mcu.conf(r.g(1));
            return c == null ? fail(3006, "会议未开始") : cidResult(c, Json.str(c.room, "password"), isHost(c, r.user), r.user);
        });
        s.route("GET", P + "/conference/checkStatus/([^/]+)", true, r -> confOf(r.g(1)) == null ? fail(3007, "会议已结束") : ok(null));
        s.route("POST", P + "/conference/invite", true, r -> {
            Mcu.Conf c = confOf(Json.str(r.body, "cid"));
            if (c == null) return fail(3007, "会议已结束");
            List<Integer> ids = new ArrayList<>();
            for (JsonObject it : Json.objs(r.body, "list")) if (partOf(c, Json.num(it, "userId")) == null) ids.add(Json.num(it, "userId"));
            if (ids.isEmpty()) return fail(3010, "请选择要邀请的人");
            invite(c, r.user, ids);
            s.pushToRoom(c.roomNumber, 3012, Json.obj("cid", c.cid, "userIds", ids));
            return ok(null);
        });
        s.route("POST", P + "/conference/(mute|unmute|kickaway)", true, r -> {
            Mcu.Conf c = confOf(Json.str(r.body, "cid"));
            if (c == null) return fail(3007, "会议已结束");
            if (!isHost(c, r.user)) return fail(3011, "仅主持人可以操作");
            String op = r.g(1);
            int target = Json.num(r.body, op.equals("mute") ? "mutedUserId" : op.equals("unmute") ? "unmutedUserId" : "kickUserId");
            // The app leaves the *UserId fields 0 and names the participant by its puuid.
            Mcu.Part p = target != 0 ? partOf(c, target) : c.parts.get(Json.str(r.body, "puuid"));
            if (p == null) return fail(3012, "该参会者不在会中");
            target = p.userId;
            s.record(op, "cid", c.cid, "userId", target, "by", id(r.user));
            if (op.equals("kickaway")) {
                s.mcu.kick(c, p);
            } else {
                p.muted = op.equals("mute") ? 1 : 0;
                s.pushToRoom(c.roomNumber, op.equals("mute") ? 2005 : 2006, s.mcu.participantData(c, p));
            }
            return ok(null);
        });
        s.route("POST", "/participant/disconnect", true, r -> {
            Mcu.Conf c = confOf(Json.str(r.body, "cid"));
            if (c == null) return fail(3007, "会议已结束");
            if (isHost(c, r.user)) {
                s.mcu.end(c);
            } else {
                Mcu.Part p = partOf(c, id(r.user));
                if (p != null) s.mcu.leave(c, p);
            }
            return ok(null);
        });
        s.route("GET", P + "/conference/([^/]+)/participant/([^/]+)", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null || !c.roomNumber.equals(r.g(2))) return fail(3007, "会议已结束");
            JsonArray list = new JsonArray();
            JsonArray favs = Json.arr(r.user, "favourites");
            List<Integer> online = new ArrayList<>();
            for (Mcu.Part p : c.participants()) {
                online.add(p.userId);
                JsonObject u = s.userById(p.userId);
                list.add(Json.obj("displayName", p.displayName, "userId", p.userId, "puuid", p.uuid, "role", p.role, "isOnline", 1,
                        "isMuted", p.muted, "isHandsUp", p.handUp, "isCollected", Json.contains(favs, String.valueOf(p.userId)) ? 1 : 0,
                        "entId", u == null ? 0 : Json.num(u, "entId"), "flowFlag", p.presentationUuid != null || u != null && s.xmppName(u).equals(c.whiteboardBy) ? 1 : 0));
            }
            for (int uid : c.invited) {
                JsonObject u = s.userById(uid);
                if (u == null || online.contains(uid)) continue;
                list.add(Json.obj("displayName", Json.str(u, "name"), "userId", uid, "puuid", "", "role", c.hostUserId == uid ? 4001 : 4002,
                        "isOnline", 0, "isMuted", 0, "isHandsUp", 0, "isCollected", Json.contains(favs, String.valueOf(uid)) ? 1 : 0,
                        "entId", Json.num(u, "entId"), "flowFlag", 0));
            }
            Mcu.Part me = partOf(c, id(r.user));
            return ok(Json.obj("list", list, "roleType", isHost(c, r.user) ? 1 : 0, "isExistWhiteBoard", c.whiteboardBy == null ? 0 : 1,
                    "startWhiteBoardUserId", c.whiteboardBy == null ? "" : c.whiteboardBy, "myPuuid", me == null ? "" : me.uuid));
        });
        s.route("POST", P + "/conference/([^/]+)/handup/(cancel/)?([^/]+)", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null) return fail(3007, "会议已结束");
            Mcu.Part p = c.parts.get(r.g(3));
            if (p == null) return fail(3012, "该参会者不在会中");
            boolean cancel = r.g(2) != null;
            if (p.userId != id(r.user) && !(cancel && isHost(c, r.user))) return fail(3011, "仅主持人可以操作");
            p.handUp = cancel ? 0 : 1;
            s.record(cancel ? "handupCancel" : "handup", "cid", c.cid, "userId", p.userId, "by", id(r.user));
            s.pushToRoom(c.roomNumber, cancel ? 3027 : 2008, s.mcu.participantData(c, p));
            if (cancel && p.userId != id(r.user)) s.pushToUser(s.userById(p.userId), 3027, s.mcu.participantData(c, p));
            return ok(null);
        });
        s.route("POST", P + "/conference/([^/]+)/(?:shared/launch/(\\d+)|(whiteboard)/launch)", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null) return fail(3007, "会议已结束");
            String type = r.g(3) != null ? "1" : r.g(2);
            String me = s.xmppName(r.user);
            s.record("share", "cid", c.cid, "userId", id(r.user), "type", Integer.parseInt(type), "action", "launch");
            boolean boardExists = c.logs.stream().anyMatch(l -> Json.num(l, "msgType") == 0);
            if (type.equals("1")) {
                if (c.whiteboardBy != null && !c.whiteboardBy.equals(me)) return fail(3013, "其他人正在共享白板");
                c.whiteboardBy = me;
                s.pushToRoom(c.roomNumber, 3024, Json.obj("xmppUsername", me, "isNewWhiteboard", boardExists ? 0 : 1));
            }
            return r.g(3) != null ? ok(Json.obj("isExistNoEndWhiteboard", boardExists ? 1 : 0)) : ok(null);
        });
        s.route("GET", P + "/conference/([^/]+)/(?:shared/ending/(\\d+)|(whiteboard)/ending)", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null) return fail(3007, "会议已结束");
            String type = r.g(3) != null ? "1" : r.g(2);
            s.record("share", "cid", c.cid, "userId", id(r.user), "type", Integer.parseInt(type), "action", "end");
            if (type.equals("1")) {
                if (c.whiteboardBy == null) return fail(3014, "当前没有白板共享");
                String by = c.whiteboardBy;
                c.whiteboardBy = null;
                c.logs.removeIf(l -> Json.num(l, "msgType") == 0);
                s.pushToRoom(c.roomNumber, 3025, Json.obj("xmppUsername", by, "isErrorEnd", 0));
            }
            return ok(null);
        });
        s.route("GET", P + "/conference/([^/]+)/groupChat/logs/(\\d+)", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null) return fail(3007, "会议已结束");
            int type = r.g(2).equals("1") ? 1 : 0;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : c.logs) if (Json.num(x, "msgType") == type) l.add(x);
            return ok(Json.obj("list", StubServer.list(l)));
        });
        s.route("GET", P + "/conference/([^/]+)/votes", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : Json.objs(d, "votes")) if (Json.str(v, "cid").equals(r.g(1))) a.add(voteBean(v, r.user));
            return ok(a);
        });
        s.route("PUT", P + "/conference/vote/(\\d+)", true, r -> {
            JsonObject v = vote(r.g(1));
            if (v == null) return fail(3015, "投票不存在");
            String problem = voteProblem(v, r.user);
            if (problem != null) return fail(3016, problem);
            List<Integer> chosen = new ArrayList<>();
            JsonElement ids = r.body.get("optionIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) chosen.add(e.getAsInt());
            else if (ids != null) for (String x : ids.getAsString().split(",")) if (!x.isBlank()) chosen.add(Integer.parseInt(x.trim()));
            if (chosen.isEmpty() || (Json.num(v, "optionType") == 1 && chosen.size() > 1)) return fail(3017, "请选择正确的选项");
            for (int o : chosen) if (Json.objs(v, "options").stream().noneMatch(x -> Json.num(x, "optionId") == o)) return fail(3017, "请选择正确的选项");
            JsonArray b = new JsonArray();
            chosen.forEach(b::add);
            ballots(v).add(Json.str(r.user, "userId"), b);
            s.record("vote", "voteId", Json.num(v, "voteId"), "userId", id(r.user), "options", b);
            Mcu.Conf c = confOf(Json.str(v, "cid"));
            if (c != null) s.pushToRoom(c.roomNumber, 3030, Json.obj("voteId", Json.num(v, "voteId"), "cid", c.cid));
            return ok(null);
        });
        s.route("POST", P + "/conference/([^/]+)/waiver-vote/(\\d+)", true, r -> {
            JsonObject v = vote(r.g(2));
            if (v == null || !Json.str(v, "cid").equals(r.g(1))) return fail(3015, "投票不存在");
            String problem = voteProblem(v, r.user);
            if (problem != null) return fail(3016, problem);
            Json.arr(v, "abstain").add(id(r.user));
            s.record("voteWaiver", "voteId", Json.num(v, "voteId"), "userId", id(r.user));
            Mcu.Conf c = confOf(Json.str(v, "cid"));
            if (c != null) s.pushToRoom(c.roomNumber, 3031, Json.obj("voteId", Json.num(v, "voteId"), "cid", c.cid));
            return ok(null);
        });
    }

    private JsonObject vote(String id) {
        for (JsonObject v : Json.objs(d, "votes")) if (Json.str(v, "voteId").equals(id)) return v;
        return null;
    }

    private JsonObject ballots(JsonObject v) {
        if (!v.has("ballots")) v.add("ballots", new JsonObject());
        return v.getAsJsonObject("ballots");
    }

    private boolean voteEnded(JsonObject v) {
        return v.has("ended") && v.get("ended").getAsBoolean() || Json.num(v, "endTime", Long.MAX_VALUE) < System.currentTimeMillis();
    }

    private String voteProblem(JsonObject v, JsonObject u) {
        if (voteEnded(v)) return "投票已结束";
        if (ballots(v).has(Json.str(u, "userId")) || Json.contains(Json.arr(v, "abstain"), Json.str(u, "userId"))) return "您已投过票";
        return null;
    }

    private JsonObject voteBean(JsonObject v, JsonObject u) {
        JsonArray options = new JsonArray();
        for (JsonObject o : Json.objs(v, "options")) {
            int n = 0;
            for (Map.Entry<String, JsonElement> b : ballots(v).entrySet()) {
                for (JsonElement x : b.getValue().getAsJsonArray()) if (x.getAsInt() == Json.num(o, "optionId")) n++;
            }
            options.add(Json.obj("optionId", Json.num(o, "optionId"), "optionName", Json.str(o, "optionName"), "optionVoteCount", n));
        }
        boolean voted = ballots(v).has(Json.str(u, "userId")) || Json.contains(Json.arr(v, "abstain"), Json.str(u, "userId"));
        return Json.obj("voteId", Json.num(v, "voteId"), "voteTheme", Json.str(v, "voteTheme"), "realName", Json.str(v, "realName"),
                "endTime", Json.num(v, "endTime", 0), "isEnd", voteEnded(v) ? 1 : 0, "isVoted", voted ? 1 : 0, "optionType", Json.num(v, "optionType"),
                "abstainCount", Json.arr(v, "abstain").size(), "options", options);
    }

    JsonObject launchVote(Mcu.Conf c, String theme, boolean multiple, String... options) {
        JsonArray opts = new JsonArray();
        for (int i = 0; i < options.length; i++) opts.add(Json.obj("optionId", i + 1, "optionName", options[i]));
        JsonObject host = s.userById(c.hostUserId);
        JsonObject v = Json.obj("voteId", nextId("votes", "voteId"), "cid", c.cid, "roomNumber", c.roomNumber, "voteTheme", theme,
                "realName", host == null ? "主持人" : Json.str(host, "name"), "optionType", multiple ? 2 : 1,
                "endTime", System.currentTimeMillis() + HOUR, "options", opts);
        Json.arr(d, "votes").add(v);
        s.pushToRoom(c.roomNumber, 3026, Json.obj("voteId", Json.num(v, "voteId"), "cid", c.cid, "voteTheme", theme));
        return v;
    }

    // ------------------------------------------------------------------ live and recordings

    private JsonObject liveItem(JsonObject l) {
        JsonObject o = Json.pick(l, "liveId", "name", "status", "roomNumber", "launchName");
        o.addProperty("startTime", StubServer.now(Json.num(l, "startTime", 0))); // the lists show it as it comes
        o.addProperty("password", Json.str(l, "password").isEmpty() ? "" : "******");
        return o;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonObject o : Json.objs(d, list)) if (Json.str(o, key).equals(value)) return o;
        return null;
    }

    private List<JsonObject> recordings(JsonObject u, int type, int entId, String kw) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : Json.objs(d, "recordings")) {
            boolean mine = type == 1 ? Json.num(b, "userId") == id(u) : entId > 0 && Json.num(b, "entId") == entId;
            if (mine && matches(kw, b, "name", "launchName")) {
                JsonObject o = Json.pick(b, "backId", "name", "fileSize", "playCount", "launchName");
                o.addProperty("startTime", StubServer.now(Json.num(b, "startTime", 0)));
                l.add(o);
            }
        }
        l.sort(Comparator.comparing((JsonObject b) -> Json.str(b, "startTime")).reversed());
        return l;
    }

    private void media() {
        s.route("GET", P + "/conference/live/list/(\\d+)/(\\d+)/(\\d+)", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : Json.objs(d, "lives")) if (Json.num(x, "entId") == Integer.parseInt(r.g(1)) || Json.num(x, "entId") == 0) l.add(liveItem(x));
            l.sort(Comparator.comparing((JsonObject x) -> Json.str(x, "startTime")));
            return ok(pageOf(l, r.g(2), r.g(3)));
        });
        s.route("GET", P + "/conference/live/([^/]+)/check/([^/]+)", false, r -> {
            JsonObject l = find("lives", "liveId", r.g(1));
            if (l == null) return fail(4001, "直播不存在");
            return Json.str(l, "password").isEmpty() || Json.str(l, "password").equals(r.g(2)) ? ok(null) : fail(4002, "直播密码错误");
        });
        s.route("GET", P + "/conference/live/([^/]+)", false, r -> {
            JsonObject l = find("lives", "liveId", r.g(1));
            if (l == null) return fail(4001, "直播不存在");
            l.addProperty("viewCount", Json.num(l, "viewCount") + 1);
            JsonObject room = roomByNumber(Json.str(l, "roomNumber"));
            Mcu.Conf c = Json.num(l, "status") == 0 && room != null ? s.mcu.start(Json.str(room, "roomNumber"), room, 0) : null;
            String url = s.baseUrl + "/live/" + Json.str(l, "liveId");
            JsonObject o = Json.pick(l, "startTime", "name", "liveId", "roomNumber", "description", "launchName");
            o.addProperty("viewCount", Json.str(l, "viewCount"));
            o.add("m3u8Url", Json.GSON.toJsonTree(c == null ? List.of() : List.of(Json.obj("url", url + ".m3u8", "name", "原画"))));
            o.add("rtmpUrl", Json.GSON.toJsonTree(List.of(Json.obj("url", "rtmp://127.0.0.1/live/" + Json.str(l, "liveId"), "name", "原画"))));
            o.addProperty("existPwd", Json.str(l, "password").isEmpty() ? 0 : 1);
            o.addProperty("isExistLiveFlow", c != null ? 1 : 0);
            o.addProperty("cid", c == null ? "" : c.cid);
            o.addProperty("shareTitle", Json.str(l, "name"));
            o.addProperty("shareContent", Json.str(l, "launchName") + " 正在直播：" + Json.str(l, "name"));
            o.addProperty("shareUrl", s.baseUrl + "/join?type=2&id=" + Json.str(l, "liveId") + "&isExistPwd=" + (Json.str(l, "password").isEmpty() ? 0 : 1));
            return ok(o);
        });
        s.route("GET", P + "/conference/playback/list/(\\d+)/(\\d+)/(\\d+)", true, r -> {
            int ent = Integer.parseInt(r.g(1));
            String kw = r.query.getOrDefault("keywords", "");
            return ok(Json.obj("users", StubServer.list(page(recordings(r.user, 1, ent, kw), r.g(2), r.g(3))),
                    "ents", StubServer.list(page(recordings(r.user, 2, ent, kw), r.g(2), r.g(3)))));
        });
        s.route("POST", P + "/conference/playback/list/(\\d+)/(\\d+)/(\\d+)/(\\d+)", true, r ->
                ok(pageOf(recordings(r.user, Integer.parseInt(r.g(2)), Integer.parseInt(r.g(1)), keyword(r)), r.g(3), r.g(4))));
        s.route("GET", P + "/conference/playback/list/more/(\\d+)/(\\d+)/(\\d+)", true, r ->
                ok(pageOf(recordings(r.user, Integer.parseInt(r.g(1)), Integer.parseInt(r.query.getOrDefault("entId", "0")), ""), r.g(2), r.g(3))));
        s.route("GET", P + "/conference/playback/([^/]+)", true, r -> {
            JsonObject b = find("recordings", "backId", r.g(1));
            if (b == null) return fail(4003, "视频不存在");
            if (Json.num(b, "userId") != id(r.user) && (Json.num(b, "entId") == 0 || Json.num(b, "entId") != Json.num(r.user, "entId"))) {
                return fail(4004, "无权观看该视频");
            }
            b.addProperty("playCount", Json.num(b, "playCount") + 1);
            JsonObject o = Json.pick(b, "backId", "name", "startTime", "fileSize", "launchName", "description", "roomNumber");
            o.addProperty("playCount", Json.str(b, "playCount"));
            o.addProperty("videoUrl", s.baseUrl + "/playback/" + Json.str(b, "backId") + ".mp4");
            o.addProperty("iosVideoUrl", s.baseUrl + "/playback/" + Json.str(b, "backId") + ".m3u8");
            o.addProperty("shareTitle", Json.str(b, "name"));
            o.addProperty("shareContent", Json.str(b, "launchName") + " 的会议录像：" + Json.str(b, "name"));
            o.addProperty("shareUrl", s.baseUrl + "/playback/" + Json.str(b, "backId"));
            return ok(o);
        });
        s.route("POST", P + "/conference/([^/]+)/apply", true, r -> {
            Mcu.Conf c = confOf(r.g(1));
            if (c == null) return fail(3007, "会议已结束");
            s.record("apply", "cid", c.cid, "userId", id(r.user), "comment", Json.str(r.body, "comment"));
            return ok(null);
        });
    }

    /** The console's answer to an apply: 3036 (admitted: the applicant may invite itself in) or 3037. */
    void answerApply(Mcu.Conf c, int userId, boolean admit) {
        if (s.events("apply").stream().noneMatch(e -> Json.str(e, "cid").equals(c.cid) && Json.num(e, "userId") == userId)) {
            throw new IllegalStateException("no apply of " + userId + " to " + c.cid);
        }
        if (admit) c.invited.add(userId);
        s.record("applyAnswer", "cid", c.cid, "userId", userId, "admit", admit);
        s.pushToUser(s.userById(userId), admit ? 3036 : 3037, admit ? Json.obj("userId", userId, "apiUserId", userId, "xmppUsername", userId,
                "roomNumber", c.roomNumber, "password", Json.str(c.room, "password")) : null);
    }
}
