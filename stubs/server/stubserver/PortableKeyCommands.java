package stubserver;

import static stubserver.KeyRecordCommands.BAD_INPUT;
import static stubserver.KeyRecordCommands.NO_RECORD;
import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.ServerState.User;

/** Portable BLE keys (ServerState.portableKeys): list (5444), rename (5445), child keys (5446, 5440, 5441), lost (5442), firmware (5447, 5448). */
final class PortableKeyCommands {

    private PortableKeyCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 用户的便携钥匙
        commands.put("cmdid=5444", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject key : state.portableKeys.values()) {
                if (user.usrid.equals(string(key, "owner"))) {
                    JsonObject item = new JsonObject();
                    for (String name : new String[]{"key_mac", "name", "status"}) {
                        item.addProperty(name, string(key, name));
                    }
                    list.add(item);
                }
            }
            JsonObject answer = ok();
            answer.add("portable_key_list", list);
            return answer;
        });
        // 便携钥匙改名
        commands.put("cmdid=5445", (body, state) -> {
            JsonObject key = owned(body, state);
            if (key.has("errcode")) {
                return key;
            }
            String name = string(body, "name");
            if (name == null || name.trim().isEmpty()) {
                return error(BAD_INPUT, "请输入名称");
            }
            key.addProperty("name", name);
            return ok();
        });
        // 便携钥匙上的门锁子钥匙：门锁名取调用者的设备列表；钥匙已重置的为失效
        commands.put("cmdid=5446", (body, state) -> {
            JsonObject key = owned(body, state);
            if (key.has("errcode")) {
                return key;
            }
            User user = state.caller(body);
            JsonArray list = new JsonArray();
            for (JsonElement e : children(key)) {
                JsonObject child = e.getAsJsonObject();
                JsonObject device = null;
                for (JsonElement d : user.devices) {
                    if (string(child, "mac").equalsIgnoreCase(string(d.getAsJsonObject(), "mac"))) {
                        device = d.getAsJsonObject();
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("mac", string(child, "mac"));
                item.addProperty("name", device == null ? string(child, "mac") : string(device, "name"));
                item.addProperty("invalid", device == null || !string(child, "ble_key_id").equals(bleKeyId(user, string(device, "deviceid"))));
                item.addProperty("lost", !"0".equals(string(key, "status")));
                list.add(item);
            }
            JsonObject answer = ok();
            answer.add("device_list", list);
            return answer;
        });
        // 钥匙写入便携钥匙后登记；新钥匙归调用者
        commands.put("cmdid=5440", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            String mac = string(body, "key_mac");
            if (mac == null || mac.isEmpty() || !body.has("devices")) {
                return error(BAD_INPUT, "钥匙信息不完整");
            }
            JsonObject key = state.portableKeys.computeIfAbsent(mac.toUpperCase(), m -> {
                JsonObject fresh = new JsonObject();
                fresh.addProperty("key_mac", mac);
                fresh.addProperty("name", "便携钥匙");
                fresh.addProperty("status", "0");
                fresh.addProperty("owner", user.usrid);
                return fresh;
            });
            if (!user.usrid.equals(string(key, "owner"))) {
                return error(LockCommands.NOT_OWNER, "没有权限");
            }
            if (string(body, "version") != null) {
                key.addProperty("version", string(body, "version"));
            }
            for (JsonElement d : body.getAsJsonArray("devices")) {
                JsonObject child = find(children(key), string(d.getAsJsonObject(), "mac"));
                if (child != null) {
                    children(key).remove(child);
                }
                children(key).add(d.deepCopy());
            }
            return ok();
        });
        // 删除一把子钥匙（带门锁mac）或清空全部
        commands.put("cmdid=5441", (body, state) -> {
            JsonObject key = owned(body, state);
            if (key.has("errcode")) {
                return key;
            }
            String mac = string(body, "mac");
            if (mac == null || mac.isEmpty()) {
                key.add("children", new JsonArray());
                return ok();
            }
            JsonObject child = find(children(key), mac);
            if (child == null) {
                return error(NO_RECORD, "钥匙不存在");
            }
            children(key).remove(child);
            return ok();
        });
        // 挂失：type 0 挂失，1 解除
        commands.put("cmdid=5442", (body, state) -> {
            JsonObject key = owned(body, state);
            if (key.has("errcode")) {
                return key;
            }
            String type = string(body, "type");
            if (!"0".equals(type) && !"1".equals(type)) {
                return error(BAD_INPUT, "类型无效");
            }
            key.addProperty("status", "0".equals(type) ? "1" : "0");
            return ok();
        });
        // 固件版本检查：为该钥匙发布的新固件（new_firmware: version, url）
        commands.put("cmdid=5447", (body, state) -> {
            JsonObject key = owned(body, state);
            if (key.has("errcode")) {
                return key;
            }
            JsonObject firmware = key.has("new_firmware") ? key.getAsJsonObject("new_firmware") : null;
            JsonObject answer = ok();
            boolean newer = firmware != null && !string(firmware, "version").equals(string(key, "version"));
            answer.addProperty("existnewver", newer ? "1" : "0");
            if (newer) {
                answer.addProperty("version", string(firmware, "version"));
                answer.addProperty("url", string(firmware, "url"));
            }
            return answer;
        });
        // 升级完成后登记版本
        commands.put("cmdid=5448", (body, state) -> {
            JsonObject key = owned(body, state);
            if (key.has("errcode")) {
                return key;
            }
            key.addProperty("version", string(body, "version"));
            return ok();
        });
    }

    /** the caller's key of body.key_mac, else an error answer */
    private static JsonObject owned(JsonObject body, ServerState state) {
        User user = state.caller(body);
        if (user == null) {
            return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
        }
        String mac = string(body, "key_mac");
        JsonObject key = mac == null ? null : state.portableKeys.get(mac.toUpperCase());
        if (key == null || !user.usrid.equals(string(key, "owner"))) {
            return error(NO_RECORD, "钥匙不存在");
        }
        return key;
    }

    private static JsonArray children(JsonObject key) {
        return KeyRecordCommands.list(key, "children");
    }

    private static JsonObject find(JsonArray children, String mac) {
        for (JsonElement e : children) {
            if (mac != null && mac.equalsIgnoreCase(string(e.getAsJsonObject(), "mac"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String bleKeyId(User user, String deviceid) {
        for (JsonElement k : user.keys) {
            JsonObject key = k.getAsJsonObject();
            if (deviceid.equalsIgnoreCase(string(key, "deviceid")) && key.has("keys")) {
                return string(key.getAsJsonObject("keys"), "ble_key_id");
            }
        }
        return null;
    }
}
