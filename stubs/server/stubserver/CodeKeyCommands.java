package stubserver;

import static stubserver.KeyRecordCommands.BAD_INPUT;
import static stubserver.KeyRecordCommands.NO_RECORD;
import static stubserver.KeyRecordCommands.list;
import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * A lock's shared codes (the lock's "codes" table, as NumCodeResult.CodeListBean plus digital_code): add a code for the
 * lock to write (5374) and confirm (5377) or roll back (5375); net-lock codes (3015, 3019, 3017); code times (5475); list (5364).
 */
final class CodeKeyCommands {

    private CodeKeyCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 分配密码ID：门锁写入后（5377）才生效；同一手机号已有密码时 readd 为 1
        commands.put("cmdid=5374", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject lock = LockCommands.lock(state, string(body, "deviceid"));
            String phone = string(body, "phone");
            if (phone == null) {
                JsonObject user = find(list(lock, "key_users"), "userid", string(body, "userid"));
                phone = user == null ? null : string(user, "phone");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error(BAD_INPUT, "手机号码不正确");
            }
            JsonObject code = find(codes(lock), "phone", phone);
            JsonObject answer = ok();
            answer.addProperty("readd", code != null && "1".equals(string(code, "is_success")) ? "1" : "0");
            if (code == null) {
                code = new JsonObject();
                code.addProperty("code_id", nextId(codes(lock)));
                code.addProperty("phone", phone);
                code.addProperty("is_success", "0");
                codes(lock).add(code);
            }
            code.addProperty("userid", string(body, "userid"));
            code.addProperty("name", string(body, "name") == null ? phone : string(body, "name"));
            code.addProperty("single_use", "0");
            if (body.has("valid_time")) {
                code.add("valid_time", body.get("valid_time"));
            }
            answer.addProperty("code_id", string(code, "code_id"));
            answer.addProperty("is_admin", "0");
            return answer;
        });
        // 门锁已写入密码
        commands.put("cmdid=5377", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject code = find(codes(LockCommands.lock(state, string(body, "deviceid"))), "code_id", string(body, "code_id"));
            if (code == null) {
                return error(NO_RECORD, "记录不存在");
            }
            code.addProperty("digital_code", string(body, "digital_code"));
            code.addProperty("is_success", "1");
            return ok();
        });
        // 删除密码（含门锁写入失败后的回滚）
        commands.put("cmdid=5375", (body, state) -> remove(body, state));
        commands.put("cmdid=3017", (body, state) -> remove(body, state));
        // 联网门锁密码：服务器下发，未给密码时由服务器生成
        commands.put("cmdid=3015", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject setting = body.getAsJsonObject("send_setting");
            String phone = setting == null ? null : string(setting, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error(BAD_INPUT, "手机号码不正确");
            }
            JsonArray codes = codes(LockCommands.lock(state, string(body, "deviceid")));
            JsonObject code = setting.deepCopy();
            code.addProperty("code_id", nextId(codes));
            if (string(code, "digital_code") == null || string(code, "digital_code").isEmpty()) {
                code.addProperty("digital_code", String.format("%06d", new Random().nextInt(1000000)));
            }
            code.addProperty("is_success", "1");
            codes.add(code);
            return ok();
        });
        // 修改联网门锁密码：名称、手机号、单次、有效期
        commands.put("cmdid=3019", (body, state) -> modify(body, state, body.getAsJsonObject("modifying")));
        // 修改密码有效期（门锁改好后）
        commands.put("cmdid=5475", (body, state) -> modify(body, state, body));
        // 密码列表
        commands.put("cmdid=5364", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : codes(LockCommands.lock(state, string(body, "deviceid")))) {
                JsonObject code = e.getAsJsonObject().deepCopy();
                code.remove("digital_code");
                list.add(code);
            }
            JsonObject answer = ok();
            answer.add("code_list", list);
            return answer;
        });
    }

    static JsonArray codes(JsonObject lock) {
        return list(lock, "codes");
    }

    private static JsonObject remove(JsonObject body, ServerState state) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        JsonArray codes = codes(LockCommands.lock(state, string(body, "deviceid")));
        JsonObject code = find(codes, "code_id", string(body, "code_id"));
        if (code == null) {
            return error(NO_RECORD, "记录不存在");
        }
        codes.remove(code);
        return ok();
    }

    private static JsonObject modify(JsonObject body, ServerState state, JsonObject setting) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        JsonObject code = setting == null ? null
                : find(codes(LockCommands.lock(state, string(body, "deviceid"))), "code_id", string(setting, "code_id"));
        if (code == null) {
            return error(NO_RECORD, "记录不存在");
        }
        for (String name : new String[]{"name", "phone", "single_use", "valid_time"}) {
            if (setting.has(name) && !setting.get(name).isJsonNull()) {
                code.add(name, setting.get(name));
            }
        }
        return ok();
    }

    private static JsonObject find(JsonArray records, String field, String value) {
        for (JsonElement e : records) {
            if (value != null && value.equals(string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextId(JsonArray records) {
        int max = 0;
        for (JsonElement e : records) {
            max = Math.max(max, Integer.parseInt(string(e.getAsJsonObject(), "code_id")));
        }
        return String.valueOf(max + 1);
    }
}
