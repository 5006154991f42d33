package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.ServerState.User;

/**
 * Face terminals and net devices: faces (3038, 3039, 3040, 5604; cards are KeyRecordCommands'),
 * push-open time (5473, 3029), power saving (5451, 5450, 3022) and remote firmware updates (5112,
 * 5114). A device's "remote_update" (newversion, status) is what the server offers it; after 5114
 * the device takes UPDATE_POLLS status queries to finish (status 3), then runs the new version.
 */
final class TerminalCommands {

    static final String NO_RECORD = KeyRecordCommands.NO_RECORD;
    static final String BAD_INPUT = KeyRecordCommands.BAD_INPUT;
    static final String OFFLINE = MainCommands.OFFLINE;
    /** 指令已下发，设备上线后执行（NB门锁） */
    static final String MSG_SENT = "209";
    static final int UPDATE_POLLS = 2;
    private static final String[] SAVING_INTERVALS = {"150", "500", "1000"};

    private TerminalCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 添加人脸：照片（base64）必填
        commands.put("cmdid=3038", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject setting = body.getAsJsonObject("pic_setting");
            if (setting == null || empty(string(setting, "name")) || empty(string(setting, "picture")) || empty(string(setting, "phone"))) {
                return error(BAD_INPUT, "姓名、手机号和照片不能为空");
            }
            JsonArray faces = KeyRecordCommands.list(LockCommands.lock(state, string(body, "deviceid")), "faces");
            JsonObject face = setting.deepCopy();
            int id = 0;
            for (JsonElement e : faces) {
                id = Math.max(id, Integer.parseInt(string(e.getAsJsonObject(), "faceid")));
            }
            face.addProperty("faceid", String.valueOf(id + 1));
            face.addProperty("is_success", "1");
            faces.add(face);
            JsonObject answer = ok();
            answer.addProperty("cardid", string(face, "faceid"));
            return answer;
        });
        // 修改人脸：姓名、照片、有效期
        commands.put("cmdid=3039", (body, state) -> {
            JsonObject setting = body.getAsJsonObject("pic_setting");
            JsonObject face = face(body, state, setting == null ? null : string(setting, "faceid"));
            if (face == null || !face.has("faceid")) {
                return face;
            }
            for (String name : new String[]{"name", "picture"}) {
                if (!empty(string(setting, name))) {
                    face.addProperty(name, string(setting, name));
                }
            }
            if (setting.has("valid_time")) {
                face.add("valid_time", setting.get("valid_time"));
            }
            return ok();
        });
        // 删除人脸
        commands.put("cmdid=3040", (body, state) -> {
            JsonObject face = face(body, state, string(body, "faceid"));
            if (face == null || !face.has("faceid")) {
                return face;
            }
            KeyRecordCommands.list(LockCommands.lock(state, string(body, "deviceid")), "faces").remove(face);
            return ok();
        });
        // 人脸列表，按 number_limit（min 起始，max 条数）分页
        commands.put("cmdid=5604", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonArray all = KeyRecordCommands.list(LockCommands.lock(state, string(body, "deviceid")), "faces");
            JsonObject limit = body.has("number_limit") ? body.getAsJsonObject("number_limit") : new JsonObject();
            int min = limit.has("min") ? limit.get("min").getAsInt() : 0;
            int max = limit.has("max") ? limit.get("max").getAsInt() : all.size();
            JsonArray page = new JsonArray();
            for (int i = min; i < all.size() && i < min + max; i++) {
                page.add(all.get(i).deepCopy());
            }
            JsonObject answer = ok();
            answer.addProperty("counts", all.size());
            answer.add("faces", page);
            return answer;
        });
        // 推门模式状态：到期后自动关闭
        commands.put("cmdid=5473", (body, state) -> {
            JsonObject device = device(body, state);
            if (!device.has("deviceid")) {
                return device;
            }
            JsonObject lock = LockCommands.lock(state, string(device, "deviceid"));
            String end = string(lock, "open_end_time");
            boolean open = "1".equals(string(lock, "open_status")) && end != null && Long.parseLong(end) > now();
            JsonObject answer = ok();
            answer.addProperty("status", open ? "1" : "0");
            if (open) {
                answer.addProperty("end_time", end);
            }
            return answer;
        });
        // 设置推门模式：is_data_report 1 = 已由蓝牙写入门锁，0 = 由服务器下发（设备须在线）
        commands.put("cmdid=3029", (body, state) -> {
            JsonObject device = device(body, state);
            if (!device.has("deviceid")) {
                return device;
            }
            boolean open = "1".equals(string(body, "status"));
            String end = string(body, "end_time");
            if (open && (end == null || !end.matches("\\d+") || Long.parseLong(end) <= now())) {
                return error(BAD_INPUT, "结束时间不正确");
            }
            if (!"1".equals(string(body, "is_data_report")) && !"1".equals(string(device, "online"))) {
                return error(OFFLINE, "设备不在线");
            }
            JsonObject lock = LockCommands.lock(state, string(device, "deviceid"));
            lock.addProperty("open_status", open ? "1" : "0");
            lock.addProperty("open_end_time", open ? end : "0");
            return ok();
        });
        // 节能模式：查询（默认150，功能模式）、蓝牙设置后上传、联网门锁由服务器下发
        commands.put("cmdid=5451", (body, state) -> {
            JsonObject device = device(body, state);
            if (!device.has("deviceid")) {
                return device;
            }
            String interval = string(LockCommands.lock(state, string(device, "deviceid")), "time_interval");
            JsonObject answer = ok();
            answer.addProperty("time_interval", interval == null ? SAVING_INTERVALS[0] : interval);
            return answer;
        });
        commands.put("cmdid=5450", (body, state) -> savingMode(body, state, false));
        commands.put("cmdid=3022", (body, state) -> savingMode(body, state, true));
        // 需要远程升级的设备（deviceid 为空时为调用者的全部设备）
        commands.put("cmdid=5112", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject device : updating(body, state, user)) {
                JsonObject lock = state.locks.get(string(device, "deviceid").toUpperCase());
                if (!"3".equals(string(lock.getAsJsonObject("remote_update"), "status"))) {
                    list.add(progress(lock, device));
                }
            }
            JsonObject answer = ok();
            answer.addProperty("devicenum", String.valueOf(list.size()));
            answer.add("devices", list);
            return answer;
        });
        // 通知设备开始升级（设备须在线）
        commands.put("cmdid=5114", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonArray devices = body.has("devices") ? body.getAsJsonArray("devices") : new JsonArray();
            for (JsonElement d : devices) {
                JsonObject device = LockCommands.device(user, string(d.getAsJsonObject(), "deviceid"));
                JsonObject lock = device == null ? null : state.locks.get(string(device, "deviceid").toUpperCase());
                if (lock == null || !lock.has("remote_update") || "3".equals(string(lock.getAsJsonObject("remote_update"), "status"))) {
                    return error(NO_RECORD, "设备无需升级");
                }
                if (!"1".equals(string(device, "online"))) {
                    return error(OFFLINE, "设备不在线");
                }
            }
            for (JsonElement d : devices) {
                JsonObject update = state.locks.get(string(d.getAsJsonObject(), "deviceid").toUpperCase()).getAsJsonObject("remote_update");
                update.addProperty("status", "2");
                update.addProperty("polls", UPDATE_POLLS);
            }
            return ok();
        });
    }

    /** the caller's devices (of the body's deviceid, else of its productid, else all) that the server has an update for */
    static List<JsonObject> updating(JsonObject body, ServerState state, User user) {
        List<JsonObject> devices = new ArrayList<>();
        String deviceid = string(body, "deviceid");
        String productid = string(body, "productid");
        for (JsonElement d : user.devices) {
            JsonObject device = d.getAsJsonObject();
            JsonObject lock = state.locks.get(string(device, "deviceid").toUpperCase());
            if ((empty(deviceid) || deviceid.equalsIgnoreCase(string(device, "deviceid")))
                    && (empty(productid) || productid.equals(string(device, "productid"))) && lock != null && lock.has("remote_update")) {
                devices.add(device);
            }
        }
        return devices;
    }

    /** the update offered to the device as 5112 lists it; an update under way moves on one poll, and when done (status 3) the device runs the new version */
    static JsonObject progress(JsonObject lock, JsonObject device) {
        JsonObject update = lock.getAsJsonObject("remote_update");
        if ("2".equals(string(update, "status"))) {
            int polls = update.get("polls").getAsInt() - 1;
            update.addProperty("polls", polls);
            if (polls <= 0) {
                update.addProperty("status", "3");
                lock.addProperty("version", string(update, "newversion"));
                device.addProperty("version", string(update, "newversion"));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("deviceid", string(device, "deviceid"));
        item.addProperty("newversion", string(update, "newversion"));
        item.addProperty("online", string(device, "online"));
        item.addProperty("status", string(update, "status"));
        return item;
    }

    private static JsonObject savingMode(JsonObject body, ServerState state, boolean byServer) {
        JsonObject device = device(body, state);
        if (!device.has("deviceid")) {
            return device;
        }
        String interval = string(body, "time_interval");
        if (!Arrays.asList(SAVING_INTERVALS).contains(interval)) {
            return error(BAD_INPUT, "节能模式不正确");
        }
        if (byServer && !"1".equals(string(device, "online"))) {
            JsonObject message = new JsonObject();
            message.addProperty("msg_id", "S" + now());
            message.addProperty("name", "节能模式设置");
            message.addProperty("time", String.valueOf(now()));
            LockCommands.messages(state, string(device, "deviceid")).add(message);
            return error(MSG_SENT, "指令已下发，设备上线后执行");
        }
        LockCommands.lock(state, string(device, "deviceid")).addProperty("time_interval", interval);
        return ok();
    }

    /** the caller's device of the body, or the refusal (an object without deviceid) */
    private static JsonObject device(JsonObject body, ServerState state) {
        User user = state.caller(body);
        if (user == null) {
            return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
        }
        JsonObject device = LockCommands.device(user, string(body, "deviceid"));
        return device != null ? device : error(MainCommands.NO_DEVICE, "设备不存在");
    }

    /** the face of the owner's device, or the refusal (an object without faceid) */
    private static JsonObject face(JsonObject body, ServerState state, String faceid) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        for (JsonElement e : KeyRecordCommands.list(LockCommands.lock(state, string(body, "deviceid")), "faces")) {
            if (faceid != null && faceid.equals(string(e.getAsJsonObject(), "faceid"))) {
                return e.getAsJsonObject();
            }
        }
        return error(NO_RECORD, "记录不存在");
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
