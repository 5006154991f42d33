package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

import stubserver.ServerState.User;

/** Adding devices: lock initialisation, binding, device details, the lock's version report, ammeters through a concentrator. */
final class BindCommands {

    static final String NOT_LOGGED_IN = AccountCommands.NOT_LOGGED_IN;
    static final String NO_DEVICE = MainCommands.NO_DEVICE;
    static final String ALREADY_BOUND = "121";
    static final String NAME_REPEAT = "69";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static int sNextIndex = 5000;

    private BindCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 初始化门锁/门禁：发给手机写入设备的管理员钥匙
        commands.put("cmdid=5350", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject made = state.madeDevices.get(upper(string(body, "deviceid")));
            if (made == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject refused = bound(state, made);
            if (refused != null) {
                return refused;
            }
            made.addProperty("ble_key", hex(16));
            made.addProperty("aes_key", hex(16));
            JsonObject initData = new JsonObject();
            initData.addProperty("ble_key", string(made, "ble_key"));
            initData.addProperty("aes_key", string(made, "aes_key"));
            JsonObject answer = ok();
            answer.addProperty("productid", string(made, "productid"));
            answer.add("init_data", initData);
            return answer;
        });
        // NB锁上报IMEI、IMSI
        commands.put("cmdid=5383", (body, state) -> {
            if (state.caller(body) == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject made = state.madeDevices.get(upper(string(body, "deviceid")));
            if (made == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            made.addProperty("imei", string(body, "imei"));
            made.addProperty("imsi", string(body, "imsi"));
            return ok();
        });
        // 绑定设备：加入调用者的设备列表
        commands.put("cmdid=5232", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject made = made(state, string(body, "deviceid"), string(body, "mac"));
            if (made == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject refused = bound(state, made);
            if (refused != null) {
                return refused;
            }
            String name = string(body, "name");
            for (JsonElement d : user.devices) {
                if (name != null && name.equals(string(d.getAsJsonObject(), "name"))) {
                    return error(NAME_REPEAT, "设备名称重复");
                }
            }
            if (string(body, "auth_key") != null) {
                made.addProperty("auth_key", string(body, "auth_key"));
            }
            return answer(bind(state, user, made, name, string(body, "mac"), string(body, "info")));
        });
        // 设备详情
        commands.put("cmdid=5361", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject answer = ok();
            answer.add("device", device.deepCopy());
            return answer;
        });
        // 同步门锁版本、电量（开门记录另存）
        commands.put("cmdid=5458", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            // 绑定前（命名时）上报的记在出厂设备上，绑定时带入
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                device = state.madeDevices.get(upper(string(body, "deviceid")));
            }
            if (device == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            if (string(body, "version") != null) {
                device.addProperty("version", string(body, "version"));
            }
            if (string(body, "battery") != null) {
                device.addProperty("battery", string(body, "battery"));
            }
            // 从门锁读到的开门记录（5365 查询）
            for (JsonElement read : body.has("open_records") ? body.getAsJsonArray("open_records") : new com.google.gson.JsonArray()) {
                JsonObject record = new JsonObject();
                record.addProperty("deviceid", string(device, "deviceid"));
                record.add("open_record", read.deepCopy());
                state.openRecords.add(record);
            }
            return ok();
        });
        // 电表经集中器绑定：nodeid 电表编号，gatewayid 集中器
        commands.put("cmdid=5409", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject made = state.madeDevices.get(upper(string(body, "nodeid")));
            if (made == null || device(user, string(body, "gatewayid")) == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject refused = bound(state, made);
            if (refused != null) {
                return refused;
            }
            JsonObject device = bind(state, user, made, string(body, "nodename"), null, string(body, "gatewayid"));
            JsonObject answer = ok();
            answer.addProperty("deviceid", string(device, "deviceid"));
            return answer;
        });
        // 紫光锁绑定前查询：超级管理员与钥匙id（每把锁一个），锁曾绑定过时带上恢复出厂用的授权密钥
        commands.put("device/binding/get/superid", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject made = state.madeDevices.get(upper(string(body, "deviceid")));
            if (made == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject refused = bound(state, made);
            if (refused != null) {
                return refused;
            }
            if (!made.has("super_id")) {
                made.addProperty("super_id", hex(8));
                made.addProperty("key_id", hex(4));
            }
            JsonObject answer = ok();
            answer.addProperty("usrId", user.usrid);
            answer.addProperty("superId", string(made, "super_id"));
            answer.addProperty("keyId", string(made, "key_id"));
            answer.addProperty("authKey", string(made, "auth_key"));
            return answer;
        });
        // 按编号查询电表型号
        commands.put("cmdid=5494", (body, state) -> {
            JsonObject made = state.madeDevices.get(upper(string(body, "deviceid")));
            if (made == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject answer = ok();
            answer.addProperty("productid", string(made, "productid"));
            return answer;
        });
    }

    /** the device joins the user's list as its owner's; the Bluetooth key given at initialisation becomes the user's key */
    private static JsonObject bind(ServerState state, User user, JsonObject made, String name, String mac, String info) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", string(made, "deviceid"));
        device.addProperty("name", name);
        device.addProperty("mac", mac != null && !mac.isEmpty() ? mac : string(made, "mac"));
        device.addProperty("productid", string(made, "productid"));
        device.addProperty("devicetype", string(made, "devicetype"));
        device.addProperty("authority", "0");
        device.addProperty("online", string(made, "online"));
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        device.addProperty("info", info == null ? "" : info);
        device.addProperty("dev_index", sNextIndex++);
        if (made.has("version")) {
            device.addProperty("version", string(made, "version"));
        }
        user.devices.add(device);
        made.addProperty("owner", user.usrid);
        if (string(made, "ble_key") != null) {
            JsonObject keys = new JsonObject();
            keys.addProperty("ble_key_id", hex(4));
            keys.addProperty("ble_key", string(made, "ble_key"));
            keys.addProperty("aes_key", string(made, "aes_key"));
            JsonObject key = new JsonObject();
            key.addProperty("deviceid", string(made, "deviceid"));
            key.add("keys", keys);
            user.keys.add(key);
        }
        return device;
    }

    private static JsonObject answer(JsonObject device) {
        JsonObject answer = ok();
        answer.addProperty("deviceid", string(device, "deviceid"));
        answer.addProperty("dev_index", string(device, "dev_index"));
        return answer;
    }

    /** "121" with the owner's phone when an account holds the device, else null */
    private static JsonObject bound(ServerState state, JsonObject made) {
        String owner = string(made, "owner");
        for (User other : state.usersByPhone.values()) {
            if (other.usrid.equals(owner) && device(other, string(made, "deviceid")) != null) {
                JsonObject answer = error(ALREADY_BOUND, "设备已被绑定");
                answer.addProperty("phone", other.phone);
                return answer;
            }
        }
        return null;
    }

    private static JsonObject device(User user, String deviceid) {
        for (JsonElement d : user.devices) {
            if (deviceid != null && deviceid.equalsIgnoreCase(string(d.getAsJsonObject(), "deviceid"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** the made device of this serial number, or (水表只带MAC) of this MAC */
    private static JsonObject made(ServerState state, String deviceid, String mac) {
        if (deviceid != null && !deviceid.isEmpty()) {
            return state.madeDevices.get(upper(deviceid));
        }
        for (JsonObject made : state.madeDevices.values()) {
            if (mac != null && !mac.isEmpty() && mac.equalsIgnoreCase(string(made, "mac"))) {
                return made;
            }
        }
        return null;
    }

    private static String upper(String text) {
        return text == null ? null : text.toUpperCase();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
