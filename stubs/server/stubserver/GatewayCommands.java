/*
 * Registers stub handlers for gateway and device commands that read and change in-memory
 * ServerState. Each handler first resolves the caller's device through device() or online(). These
 * return either the device object or an error object without "deviceid", so handlers test
 * has("deviceid") to pass refusals straight back. Restart counts, host and port, and heartbeat and
 * sync periods are stored on the record LockCommands.lock returns for the device id. 2074 also
 * drops the gateway, and devices whose "gateway" matches it, from every user's device list, and
 * 5485 answers 120 and 900 when no period was stored.
 */
package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.ServerState.User;

/**
 * Gateways, concentrators and sensors: a gateway's devices (5414; a device under a gateway has
 * "gateway" = its deviceid in the device list), restart (3000), firmware update status (5116),
 * connection address (2074) and heartbeat / sync periods (5485, 2071).
 */
final class GatewayCommands {

    static final String OFFLINE = MainCommands.OFFLINE;
    static final String BAD_INPUT = KeyRecordCommands.BAD_INPUT;

    private GatewayCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 网关下挂设备
        commands.put("cmdid=5414", (body, state) -> {
            JsonObject gateway = device(body, state);
            if (!gateway.has("deviceid")) {
                return gateway;
            }
            JsonArray list = new JsonArray();
            for (JsonElement d : state.caller(body).devices) {
                if (string(gateway, "deviceid").equalsIgnoreCase(string(d.getAsJsonObject(), "gateway"))) {
                    list.add(d.deepCopy());
                }
            }
            JsonObject answer = ok();
            answer.add("devices", list);
            return answer;
        });
        // 重启设备（设备须在线）
        commands.put("cmdid=3000", (body, state) -> {
            JsonObject device = online(body, state);
            if (!device.has("deviceid")) {
                return device;
            }
            JsonObject own = LockCommands.lock(state, string(device, "deviceid"));
            own.addProperty("restarts", own.has("restarts") ? own.get("restarts").getAsInt() + 1 : 1);
            return ok();
        });
        // 该产品的设备升级状态：已通知升级的设备（升级中、成功或失败）
        commands.put("cmdid=5116", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject device : TerminalCommands.updating(body, state, user)) {
                JsonObject own = state.locks.get(string(device, "deviceid").toUpperCase());
                String status = string(own.getAsJsonObject("remote_update"), "status");
                if ("0".equals(status) || "1".equals(status)
                        || (string(body, "devicetype") != null && !string(body, "devicetype").equals(string(device, "devicetype")))) {
                    continue;
                }
                JsonObject item = TerminalCommands.progress(own, device);
                for (String name : new String[]{"name", "devicetype", "productid", "logotype", "info"}) {
                    item.addProperty(name, string(device, name));
                }
                list.add(item);
            }
            JsonObject answer = ok();
            answer.addProperty("devicenum", String.valueOf(list.size()));
            answer.add("devices", list);
            return answer;
        });
        // 设置连接地址：连上新地址后解除下挂设备与网关、网关和下挂设备与用户的绑定
        commands.put("cmdid=2074", (body, state) -> {
            JsonObject gateway = online(body, state);
            if (!gateway.has("deviceid")) {
                return gateway;
            }
            String host = string(body, "host");
            if (host == null || host.trim().isEmpty()) {
                return error(BAD_INPUT, "地址不能为空");
            }
            JsonObject own = LockCommands.lock(state, string(gateway, "deviceid"));
            own.addProperty("host", host);
            own.addProperty("port", string(body, "port"));
            String id = string(gateway, "deviceid");
            for (User holder : state.usersByPhone.values()) {
                for (int i = holder.devices.size() - 1; i >= 0; i--) {
                    JsonObject d = holder.devices.get(i).getAsJsonObject();
                    if (id.equalsIgnoreCase(string(d, "deviceid")) || id.equalsIgnoreCase(string(d, "gateway"))) {
                        holder.devices.remove(i);
                    }
                }
            }
            return ok();
        });
        // 心跳和同步间隔（秒）
        commands.put("cmdid=5485", (body, state) -> {
            JsonObject device = device(body, state);
            if (!device.has("deviceid")) {
                return device;
            }
            JsonObject own = LockCommands.lock(state, string(device, "deviceid"));
            JsonObject answer = ok();
            answer.addProperty("heartbeat_period", own.has("heartbeat_period") ? string(own, "heartbeat_period") : "120");
            answer.addProperty("sync_period", own.has("sync_period") ? string(own, "sync_period") : "900");
            return answer;
        });
        commands.put("cmdid=2071", (body, state) -> {
            JsonObject device = online(body, state);
            if (!device.has("deviceid")) {
                return device;
            }
            JsonObject setting = body.has("setting") ? body.getAsJsonObject("setting") : new JsonObject();
            String heartbeat = string(setting, "heartbeat_period");
            String sync = string(setting, "sync_period");
            if ((heartbeat == null && sync == null) || !seconds(heartbeat) || !seconds(sync)) {
                return error(BAD_INPUT, "间隔不正确");
            }
            JsonObject own = LockCommands.lock(state, string(device, "deviceid"));
            if (heartbeat != null) {
                own.addProperty("heartbeat_period", heartbeat);
            }
            if (sync != null) {
                own.addProperty("sync_period", sync);
            }
            return ok();
        });
    }

    private static boolean seconds(String value) {
        return value == null || value.matches("[1-9]\\d{0,5}");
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

    /** the caller's device if online, else the refusal */
    private static JsonObject online(JsonObject body, ServerState state) {
        JsonObject device = device(body, state);
        if (device.has("deviceid") && !"1".equals(string(device, "online"))) {
            return error(OFFLINE, "设备不在线");
        }
        return device;
    }
}
