package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.ServerState.User;

/** The start and account commands of the server stand-in: register, log in, passwords, profile, app info. */
final class AccountCommands {

    static final String NOT_LOGGED_IN = "10";
    static final String WRONG_PASSWORD = "11";
    static final String NOT_REGISTERED = "12";
    /** RegisterActivity shows this code of the SMS-code reply as "phone already registered" */
    static final String ALREADY_REGISTERED = "3";
    static final String WRONG_CODE = "14";

    /** this stand-in's own host name (the hosts file points it at loopback) */
    static final String HOST = "iot.home-service.example";

    private AccountCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 判断用户是否注册
        commands.put("cmdid=5001", (body, state) -> state.usersByPhone.containsKey(string(body, "phone"))
                ? error(ALREADY_REGISTERED, "该手机号已注册") : ok());
        // 获取短信验证码：注册时手机号须未注册，找回密码(gettype=1)时须已注册
        commands.put("cmdid=5004", (body, state) -> {
            String phone = string(body, "phone");
            boolean registered = state.usersByPhone.containsKey(phone);
            if ("1".equals(string(body, "gettype"))) {
                if (!registered) {
                    return error(NOT_REGISTERED, "该手机号未注册");
                }
            } else if (registered) {
                return error(ALREADY_REGISTERED, "该手机号已注册，请直接登录");
            }
            state.newSmsCode(phone);
            JsonObject answer = ok();
            answer.addProperty("sendnum", "1");
            return answer;
        });
        // 校验验证码
        commands.put("cmdid=5006", (body, state) -> {
            String phone = string(body, "phone");
            String code = state.smsCodes.get(phone);
            if (code == null || !code.equals(string(body, "vercode"))) {
                return error(WRONG_CODE, "验证码错误");
            }
            state.verifiedPhones.add(phone);
            return ok();
        });
        // 注册用户
        commands.put("cmdid=5007", (body, state) -> {
            String phone = string(body, "phone");
            if (state.usersByPhone.containsKey(phone)) {
                return error(ALREADY_REGISTERED, "该手机号已注册");
            }
            if (!state.verifiedPhones.remove(phone)) {
                return error(WRONG_CODE, "请先获取验证码");
            }
            state.addUser(phone, string(body, "passwd"));
            return ok();
        });
        // 用户登录
        commands.put("cmdid=5013", (body, state) -> {
            User user = state.usersByPhone.get(string(body, "loginname"));
            if (user == null) {
                return error(NOT_REGISTERED, "该用户未注册");
            }
            if (!user.passwd.equals(string(body, "passwd"))) {
                return error(WRONG_PASSWORD, "用户名或密码错误");
            }
            JsonObject answer = ok();
            answer.addProperty("sessionid", state.newSession(user));
            answer.addProperty("usrid", user.usrid);
            answer.addProperty("phone", user.phone);
            answer.addProperty("email", "");
            answer.addProperty("usrname", user.usrname);
            answer.addProperty("iconid", String.valueOf(user.iconid));
            return answer;
        });
        // 修改密码
        commands.put("cmdid=5014", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            if (!user.passwd.equals(string(body, "oldpasswd"))) {
                return error(WRONG_PASSWORD, "原密码错误");
            }
            user.passwd = string(body, "newpasswd");
            return ok();
        });
        // 修改用户名
        commands.put("cmdid=5021", (body, state) -> withUser(body, state, user -> user.usrname = string(body, "newusrname")));
        // 重置密码（验证码校验之后）
        commands.put("cmdid=5024", (body, state) -> {
            User user = state.usersByPhone.get(string(body, "phone"));
            if (user == null) {
                return error(NOT_REGISTERED, "该用户未注册");
            }
            if (!state.verifiedPhones.remove(user.phone)) {
                return error(WRONG_CODE, "请先获取验证码");
            }
            user.passwd = string(body, "passwd");
            return ok();
        });
        // 校验密码
        commands.put("cmdid=5026", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            return user.passwd.equals(string(body, "inputpasswd")) ? ok() : error(WRONG_PASSWORD, "密码错误");
        });
        // 修改头像 / 获取头像
        commands.put("cmdid=5035", (body, state) -> withUser(body, state, user -> {
            user.icon = string(body, "icon");
            user.iconid++;
        }));
        commands.put("cmdid=5036", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject answer = ok();
            answer.addProperty("icon", user.icon);
            answer.addProperty("iconid", String.valueOf(user.iconid));
            return answer;
        });
        // 设置推送id
        commands.put("cmdid=5115", (body, state) -> withUser(body, state, user -> user.devtoken = string(body, "devtoken")));
        // 注销账号
        commands.put("DELETE user/login/unsubscribe", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            state.usersByPhone.remove(user.phone);
            return ok();
        });
        // 设备列表
        commands.put("cmdid=5351", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject answer = ok();
            answer.add("devices", user.devices.deepCopy());
            return answer;
        });
        // 新版本检测：这里只有当前版本
        commands.put("cmdid=5111", (body, state) -> {
            JsonObject answer = ok();
            JsonObject release = state.appRelease;
            boolean newer = release != null && newer(release.get("version").getAsString(), body.get("version").getAsString());
            answer.addProperty("existnewver", newer ? "1" : "0");
            answer.addProperty("upgrade", newer ? release.get("upgrade").getAsInt() : 0);
            answer.addProperty("url", newer ? release.get("url").getAsString() : "");
            answer.addProperty("info", newer ? release.get("info").getAsString() : "");
            return answer;
        });
        // 云时间
        commands.put("cmdid=5418", (body, state) -> {
            JsonObject answer = ok();
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return answer;
        });
        // 启动页：当前的广告图和它的链接
        commands.put("cmdid=5431", (body, state) -> {
            JsonObject answer = ok();
            answer.addProperty("url", state.startPage == null ? "" : state.startPage.get("url").getAsString());
            answer.addProperty("redirect_url", state.startPage == null ? "" : state.startPage.get("redirect_url").getAsString());
            return answer;
        });
        // 服务器地址列表：只有这一台
        commands.put("cmdid=5478", (body, state) -> {
            JsonObject server = new JsonObject();
            server.addProperty("server_id", "1");
            server.addProperty("server_name", "本机");
            server.addProperty("server_type", "0");
            server.addProperty("domain_name", HOST);
            server.addProperty("app_port", String.valueOf(SigHomeServer.PORT));
            server.addProperty("saas_domain_name", HOST);
            server.addProperty("saas_app_port", String.valueOf(SigHomeServer.PORT));
            JsonArray list = new JsonArray();
            list.add(server);
            JsonObject answer = ok();
            answer.add("server_list", list);
            return answer;
        });
        // 广告点击上报
        commands.put("cmdid=5479", (body, state) -> {
            JsonObject click = new JsonObject();
            for (String field : new String[]{"phone", "url", "position"}) {
                click.addProperty(field, string(body, field));
            }
            state.adClicks.add(click);
            return ok();
        });
    }

    private interface UserChange {
        void apply(User user);
    }

    private static JsonObject withUser(JsonObject body, ServerState state, UserChange change) {
        User user = state.caller(body);
        if (user == null) {
            return error(NOT_LOGGED_IN, "请重新登录");
        }
        change.apply(user);
        return ok();
    }

    /** whether version a (dotted numbers) is after version b */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
