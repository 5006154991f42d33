/*
 * Registers the main-screen handlers under their "cmdid=..." keys. Each handler finds the caller
 * through state.caller and answers with ok() or error() JSON built only from the in-memory
 * ServerState. Remote open (2060) only appends an open record to state.openRecords and reaches no
 * device. Alarm records are only filtered out of state.alarmRecords and are never added here.
 */
package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.ServerState.User;

/** The main screen's commands: Bluetooth keys, open records, door location, remote open, alarm records, notification settings. */
final class MainCommands {

    static final String NOT_LOGGED_IN = AccountCommands.NOT_LOGGED_IN;
    static final String NO_DEVICE = "20";
    static final String OFFLINE = "21";
    static final String WRONG_KEY = "22";

    /** the notification types the server offers: type, text */
    private static final String[][] NOTIFY_TYPES = {
            {"1", "开门通知"},
            {"2", "报警通知"},
            {"3", "低电量通知"},
    };

    private MainCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 下载蓝牙锁钥匙：deviceid 为空时下载全部
        commands.put("cmdid=5352", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            String deviceid = string(body, "deviceid");
            JsonArray list = new JsonArray();
            for (JsonElement key : user.keys) {
                if (deviceid == null || deviceid.isEmpty() || deviceid.equalsIgnoreCase(string(key.getAsJsonObject(), "deviceid"))) {
                    list.add(key.deepCopy());
                }
            }
            JsonObject answer = ok();
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.add("key_list", list);
            return answer;
        });
        // 上传开门记录
        commands.put("cmdid=5362", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            if (device(user, string(body, "deviceid")) == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            state.openRecords.add(record(user, body));
            return ok();
        });
        // 上报门的位置：记在设备上
        commands.put("cmdid=5200", (body, state) -> {
            User user = state.caller(body);
            JsonObject device = user == null ? null : device(user, string(body, "deviceid"));
            if (device == null) {
                return error(user == null ? NOT_LOGGED_IN : NO_DEVICE, "设备不存在");
            }
            device.addProperty("site", string(body, "site"));
            return ok();
        });
        // 远程开门：联网设备由服务器下发开门命令
        commands.put("cmdid=2060", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            if (!"1".equals(string(device, "online"))) {
                return error(OFFLINE, "设备不在线");
            }
            String key = string(body, "key");
            if (key != null && !key.equals(bleKey(user, string(device, "deviceid")))) {
                return error(WRONG_KEY, "钥匙无效");
            }
            JsonObject openRecord = new JsonObject();
            openRecord.addProperty("open_type", "1");
            openRecord.addProperty("open_time", String.valueOf(System.currentTimeMillis() / 1000));
            openRecord.addProperty("success", "1");
            openRecord.addProperty("doorid", string(body, "doorid"));
            JsonObject record = record(user, body);
            record.add("open_record", openRecord);
            state.openRecords.add(record);
            return ok();
        });
        // 报警记录：按设备序号和时间段查询
        commands.put("cmdid=5379", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            Set<String> mine = new HashSet<>();
            for (JsonElement d : user.devices) {
                mine.add(string(d.getAsJsonObject(), "dev_index"));
            }
            Set<String> asked = new HashSet<>();
            if (body.has("dev_index_list") && body.get("dev_index_list").isJsonArray()) {
                for (JsonElement i : body.getAsJsonArray("dev_index_list")) {
                    asked.add(i.isJsonNull() ? null : i.getAsString());
                }
            }
            JsonObject limit = body.has("time_limit") && body.get("time_limit").isJsonObject() ? body.getAsJsonObject("time_limit") : new JsonObject();
            long begin = seconds(string(limit, "begin_time"), Long.MIN_VALUE);
            long end = seconds(string(limit, "end_time"), Long.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (JsonElement e : state.alarmRecords) {
                JsonObject alarm = e.getAsJsonObject();
                String index = string(alarm, "dev_index");
                long time = seconds(string(alarm, "alarm_time"), 0);
                if (mine.contains(index) && asked.contains(index) && time >= begin && time <= end) {
                    list.add(alarm.deepCopy());
                }
            }
            JsonObject answer = ok();
            answer.add("alarm_records", list);
            return answer;
        });
        // 获取通知列表
        commands.put("cmdid=5308", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonArray items = new JsonArray();
            for (String[] type : NOTIFY_TYPES) {
                JsonObject item = new JsonObject();
                item.addProperty("type", type[0]);
                item.addProperty("info", type[1]);
                item.addProperty("open", user.notify.getOrDefault(type[0], true));
                items.add(item);
            }
            JsonObject answer = ok();
            answer.add("items", items);
            return answer;
        });
        // 设置通知
        commands.put("cmdid=5307", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            String type = string(body, "type");
            for (String[] known : NOTIFY_TYPES) {
                if (known[0].equals(type)) {
                    user.notify.put(type, "1".equals(string(body, "pushon")) || "true".equals(string(body, "pushon")));
                    return ok();
                }
            }
            return error("23", "未知的通知类型");
        });
    }

    /** the caller's device with this id, else null */
    private static JsonObject device(User user, String deviceid) {
        for (JsonElement d : user.devices) {
            if (deviceid != null && deviceid.equalsIgnoreCase(string(d.getAsJsonObject(), "deviceid"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private static String bleKey(User user, String deviceid) {
        for (JsonElement k : user.keys) {
            JsonObject key = k.getAsJsonObject();
            if (deviceid.equalsIgnoreCase(string(key, "deviceid")) && key.has("keys")) {
                return string(key.getAsJsonObject("keys"), "ble_key");
            }
        }
        return null;
    }

    private static JsonObject record(User user, JsonObject body) {
        JsonObject record = new JsonObject();
        record.addProperty("deviceid", string(body, "deviceid"));
        record.addProperty("usrid", user.usrid);
        if (body.has("open_record")) {
            record.add("open_record", body.get("open_record").deepCopy());
        }
        record.addProperty("battery", string(body, "battery"));
        record.addProperty("version", string(body, "version"));
        return record;
    }

    private static long seconds(String text, long otherwise) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
