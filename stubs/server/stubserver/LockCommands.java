package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubserver.ServerState.User;

/** The lock screens' commands: lock status, WS lock details, one-time codes, firmware check and upgrade result, auto-open, open mode, alarm switches, Bluetooth/AES key reset, code keys, lock mode, queued NB messages. */
final class LockCommands {

    static final String NOT_OWNER = "24";
    static final String NO_MESSAGE = "25";

    /** alarm type (3036) to its status field (5495) */
    private static final String[] ALARM_FIELDS = {null, "open_virtual", "open_violence", "open_opened", "open_inner"};

    private LockCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 门锁状态：电量和版本取最近一次上传的开门记录
        commands.put("cmdid=5367", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject lock = lock(state, string(device, "deviceid"));
            JsonObject status = new JsonObject();
            status.addProperty("online", string(device, "online"));
            status.addProperty("version", reported(state, device, "version"));
            status.addProperty("battery", reported(state, device, "battery"));
            status.addProperty("door_opening", "0");
            status.addProperty("back_locking", "0");
            status.addProperty("mode_type", string(lock, "mode_type"));
            JsonObject answer = ok();
            answer.add("lock_status", status);
            return answer;
        });
        // 物联网（WS）门锁详情：名称、MAC、电量和调用者的蓝牙钥匙
        commands.put("cmdid=5466", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject keys = keys(user, string(device, "deviceid"));
            JsonObject info = new JsonObject();
            info.addProperty("mac", string(device, "mac"));
            info.addProperty("name", string(device, "name"));
            info.addProperty("bleKey", keys == null ? null : string(keys, "ble_key"));
            String battery = reported(state, device, "battery");
            if (battery != null) {
                info.addProperty("battery", Integer.parseInt(battery));
            }
            JsonObject answer = ok();
            answer.add("device_info", info);
            return answer;
        });
        // 一次性远程开门密码：门主或管理员发给一个手机号，从 begin_time 起有效
        commands.put("cmdid=5456", (body, state) -> {
            JsonObject refused = notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject device = device(state.caller(body), string(body, "deviceid"));
            String phone = string(body, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error("23", "手机号无效");
            }
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("name", string(body, "name"));
            code.addProperty("begin_time", string(body, "begin_time"));
            code.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
            JsonObject lock = lock(state, string(device, "deviceid"));
            if (!lock.has("once_codes")) {
                lock.add("once_codes", new JsonArray());
            }
            lock.getAsJsonArray("once_codes").add(code);
            return ok();
        });
        // 固件版本检查：锁上报的版本与为该锁发布的新固件（new_firmware: version, url, info）比较
        commands.put("cmdid=5417", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject lock = lock(state, string(device, "deviceid"));
            JsonObject firmware = lock.has("new_firmware") ? lock.getAsJsonObject("new_firmware") : null;
            JsonObject answer = ok();
            if (firmware == null || string(firmware, "version").equals(reported(state, device, "version"))) {
                answer.addProperty("exitnewversion", "0");
            } else {
                answer.addProperty("exitnewversion", "1");
                answer.addProperty("version", string(firmware, "version"));
                answer.addProperty("url", string(firmware, "url"));
                answer.addProperty("info", string(firmware, "info"));
            }
            return answer;
        });
        // 自动/手动开门：只对持有该钥匙的用户
        commands.put("cmdid=5363", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject keys = keys(user, string(device, "deviceid"));
            if (keys == null || !string(keys, "ble_key_id").equals(string(body, "ble_key_id"))) {
                return error(MainCommands.WRONG_KEY, "钥匙无效");
            }
            device.addProperty("is_auto_open", "1".equals(string(body, "is_auto_open")) ? "1" : "0");
            return ok();
        });
        // 开门模式：门主或管理员
        commands.put("cmdid=3027", (body, state) -> {
            JsonObject refused = notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject device = device(state.caller(body), string(body, "deviceid"));
            String mode = string(body, "mode_type");
            if (!"1".equals(mode) && !"2".equals(mode)) {
                return error("23", "开门模式无效");
            }
            lock(state, string(device, "deviceid")).addProperty("mode_type", mode);
            return ok();
        });
        // 告警开关状态
        commands.put("cmdid=5495", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject lock = lock(state, string(device, "deviceid"));
            JsonObject answer = ok();
            for (int type = 1; type < ALARM_FIELDS.length; type++) {
                answer.addProperty(ALARM_FIELDS[type], string(lock, ALARM_FIELDS[type]));
            }
            return answer;
        });
        // 设置告警开关：type 1 虚关门，2 暴力开锁，3 忘记关门，4 门内预留；open 0/1
        commands.put("cmdid=3036", (body, state) -> {
            JsonObject refused = notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject device = device(state.caller(body), string(body, "deviceid"));
            int type;
            try {
                type = Integer.parseInt(string(body, "type"));
            } catch (RuntimeException e) {
                type = 0;
            }
            String open = string(body, "open");
            if (type < 1 || type >= ALARM_FIELDS.length || !("0".equals(open) || "1".equals(open))) {
                return error("23", "告警类型无效");
            }
            lock(state, string(device, "deviceid")).addProperty(ALARM_FIELDS[type], open);
            return ok();
        });
        // 重置蓝牙钥匙：发新钥匙，门锁写入后（5356）才生效
        commands.put("cmdid=5355", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject keys = keys(user, string(device, "deviceid"));
            if (keys == null || !string(keys, "ble_key_id").equals(string(body, "ble_key_id"))) {
                return error(MainCommands.WRONG_KEY, "钥匙无效");
            }
            JsonObject fresh = new JsonObject();
            fresh.addProperty("ble_key_id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            fresh.addProperty("ble_key", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            fresh.addProperty("aes_key", UUID.randomUUID().toString().replace("-", ""));
            lock(state, string(device, "deviceid")).add("reset_" + user.usrid, fresh);
            JsonObject answer = ok();
            answer.add("keys", fresh.deepCopy());
            return answer;
        });
        // 门锁已写入新钥匙：status 0 时新钥匙生效
        commands.put("cmdid=5356", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject lock = lock(state, string(device, "deviceid"));
            JsonElement fresh = lock.remove("reset_" + user.usrid);
            if (fresh == null) {
                return error(MainCommands.WRONG_KEY, "没有待生效的钥匙");
            }
            if ("0".equals(string(body, "status"))) {
                JsonObject keys = keys(user, string(device, "deviceid"));
                for (Map.Entry<String, JsonElement> e : fresh.getAsJsonObject().entrySet()) {
                    keys.add(e.getKey(), e.getValue());
                }
            }
            JsonObject answer = ok();
            answer.add("keys", fresh.deepCopy());
            return answer;
        });
        // 未发送的NB留言
        commands.put("cmdid=5490", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("deviceid", string(device, "deviceid"));
            item.add("msg_list", messages(state, string(device, "deviceid")).deepCopy());
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject answer = ok();
            answer.add("list", list);
            return answer;
        });
        // 取消一条未发送的留言
        commands.put("cmdid=5491", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonArray messages = messages(state, string(device, "deviceid"));
            for (int i = 0; i < messages.size(); i++) {
                if (string(messages.get(i).getAsJsonObject(), "msg_id").equals(string(body, "msg_id"))) {
                    messages.remove(i);
                    return ok();
                }
            }
            return error(NO_MESSAGE, "消息已发送或不存在");
        });
        // 重置有线锁的AES秘钥：门主或管理员，新秘钥写入调用者的钥匙
        commands.put("cmdid=3014", (body, state) -> {
            JsonObject refused = notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject keys = keys(state.caller(body), string(body, "deviceid"));
            if (keys == null) {
                return error(MainCommands.WRONG_KEY, "钥匙无效");
            }
            keys.addProperty("aes_key", UUID.randomUUID().toString().replace("-", ""));
            JsonObject answer = ok();
            answer.addProperty("aes_key", string(keys, "aes_key"));
            return answer;
        });
        // 调用者在该锁上的用户码（锁的 codes 表中调用者手机号的那一条）
        commands.put("cmdid=5376", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject answer = ok();
            JsonObject code = codeKey(state, device, user, null);
            if (code != null) {
                JsonObject content = new JsonObject();
                content.addProperty("code_id", string(code, "code_id"));
                answer.add("code_content", content);
            }
            return answer;
        });
        // 修改联网锁的用户码：只能改自己的，6位数字
        commands.put("cmdid=3020", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject modifying = body.has("modifying") ? body.getAsJsonObject("modifying") : new JsonObject();
            JsonObject code = codeKey(state, device, user, string(modifying, "code_id"));
            String value = string(modifying, "new_digital_code");
            if (code == null) {
                return error(MainCommands.WRONG_KEY, "用户码不存在");
            }
            if (value == null || !value.matches("\\d{6}")) {
                return error("23", "用户码须为6位数字");
            }
            code.addProperty("digital_code", value);
            return ok();
        });
        // 门锁模式：network 1 联网，0 单机（未设置时按在线状态）
        commands.put("cmdid=5499", (body, state) -> {
            JsonObject refused = notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject device = device(state.caller(body), string(body, "deviceid"));
            JsonObject lock = lock(state, string(device, "deviceid"));
            JsonObject answer = ok();
            answer.addProperty("network", lock.has("network") ? string(lock, "network") : "1".equals(string(device, "online")) ? "1" : "0");
            return answer;
        });
        // 切换门锁模式
        commands.put("cmdid=5461", (body, state) -> {
            JsonObject refused = notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject device = device(state.caller(body), string(body, "deviceid"));
            String network = string(body, "network");
            if (!"0".equals(network) && !"1".equals(network)) {
                return error("23", "模式无效");
            }
            lock(state, string(device, "deviceid")).addProperty("network", network);
            JsonObject answer = ok();
            answer.addProperty("dev_index", string(device, "dev_index"));
            return answer;
        });
        // 固件升级结果：记入 upgrades，status 3 成功时锁的版本为新版本
        commands.put("cmdid=5422", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject record = body.has("upgrade_record") ? body.getAsJsonObject("upgrade_record") : new JsonObject();
            JsonObject device = device(user, string(record, "deviceid"));
            if (device == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject lock = lock(state, string(device, "deviceid"));
            if (!lock.has("upgrades")) {
                lock.add("upgrades", new JsonArray());
            }
            lock.getAsJsonArray("upgrades").add(record.deepCopy());
            if ("3".equals(string(record, "status"))) {
                lock.addProperty("version", string(record, "version"));
            }
            return ok();
        });
    }

    /** the lock's own state, made with its defaults on first use */
    static JsonObject lock(ServerState state, String deviceid) {
        return state.locks.computeIfAbsent(deviceid.toUpperCase(), id -> {
            JsonObject lock = new JsonObject();
            lock.addProperty("mode_type", "2");
            for (int type = 1; type < ALARM_FIELDS.length; type++) {
                lock.addProperty(ALARM_FIELDS[type], "0");
            }
            lock.add("messages", new JsonArray());
            return lock;
        });
    }

    /** battery or version as the last open record uploaded for the device reported it, else the lock's own */
    private static String reported(ServerState state, JsonObject device, String name) {
        String value = string(lock(state, string(device, "deviceid")), name);
        for (JsonElement e : state.openRecords) {
            JsonObject record = e.getAsJsonObject();
            String v = string(record, name);
            if (string(device, "deviceid").equalsIgnoreCase(string(record, "deviceid")) && v != null && !v.isEmpty()) {
                value = v;
            }
        }
        return value;
    }

    /** the caller's code key in the lock's codes (by the caller's phone; with this code_id if given), else null */
    private static JsonObject codeKey(ServerState state, JsonObject device, User user, String codeId) {
        for (JsonElement e : CodeKeyCommands.codes(lock(state, string(device, "deviceid")))) {
            JsonObject code = e.getAsJsonObject();
            if (user.phone.equals(string(code, "phone")) && "1".equals(string(code, "is_success"))
                    && (codeId == null || codeId.equals(string(code, "code_id")))) {
                return code;
            }
        }
        return null;
    }

    /** the NB messages queued for the lock: msg_id, name, time */
    static JsonArray messages(ServerState state, String deviceid) {
        return lock(state, deviceid).getAsJsonArray("messages");
    }

    /** an error answer unless the caller is the device's owner or admin, else null */
    static JsonObject notOwner(JsonObject body, ServerState state) {
        User user = state.caller(body);
        if (user == null) {
            return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
        }
        JsonObject device = device(user, string(body, "deviceid"));
        if (device == null) {
            return error(MainCommands.NO_DEVICE, "设备不存在");
        }
        if (!"0".equals(string(device, "authority")) && !"1".equals(string(device, "authority"))) {
            return error(NOT_OWNER, "没有权限");
        }
        return null;
    }

    static JsonObject device(User user, String deviceid) {
        for (JsonElement d : user.devices) {
            if (deviceid != null && deviceid.equalsIgnoreCase(string(d.getAsJsonObject(), "deviceid"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** the caller's Bluetooth key of this lock (ble_key_id, ble_key, aes_key), else null */
    private static JsonObject keys(User user, String deviceid) {
        for (JsonElement k : user.keys) {
            JsonObject key = k.getAsJsonObject();
            if (deviceid.equalsIgnoreCase(string(key, "deviceid")) && key.has("keys")) {
                return key.getAsJsonObject("keys");
            }
        }
        return null;
    }
}
