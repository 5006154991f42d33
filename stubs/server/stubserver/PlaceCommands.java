package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

import stubserver.ServerState.User;

/**
 * Places and the device menu's commands: create, rename, delete and query places, move devices
 * between them; rename and unbind a device. The account itself is the root place "00"; its places
 * are "00" + two digits, and a device's place is the "placecode" of its entry in user.devices
 * (none for the root).
 */
final class PlaceCommands {

    static final String NOT_LOGGED_IN = AccountCommands.NOT_LOGGED_IN;
    static final String NO_DEVICE = MainCommands.NO_DEVICE;
    static final String NO_PLACE = "30";
    static final String PLACE_NAME_REPEAT = "31";
    static final String BAD_PLACE = "32";

    static final String ROOT = "00";

    private PlaceCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 创建家庭场所
        commands.put("cmdid=5050", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject refused = checkPlace(user, null, string(body, "placename"), string(body, "logotype"));
            if (refused != null) {
                return refused;
            }
            if (!ROOT.equals(string(body, "fatherplacecode"))) {
                return error(NO_PLACE, "上级场所不存在");
            }
            int next = 1;
            for (JsonElement p : user.places) {
                next = Math.max(next, Integer.parseInt(string(p.getAsJsonObject(), "placecode").substring(2)) + 1);
            }
            JsonObject place = new JsonObject();
            place.addProperty("placeid", user.usrid + String.format("%02d", next));
            place.addProperty("placecode", ROOT + String.format("%02d", next));
            place.addProperty("authid", user.usrid);
            place.addProperty("logotype", string(body, "logotype"));
            place.addProperty("placename", string(body, "placename"));
            place.addProperty("info", string(body, "info"));
            user.places.add(place);
            JsonObject answer = ok();
            answer.addProperty("placecode", string(place, "placecode"));
            answer.addProperty("createrid", user.usrid);
            return answer;
        });
        // 修改家庭场所
        commands.put("cmdid=5051", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject place = place(user, string(body, "placecode"));
            if (place == null) {
                return error(NO_PLACE, "场所不存在");
            }
            String logotype = string(body, "logotype") != null ? string(body, "logotype") : string(place, "logotype");
            JsonObject refused = checkPlace(user, place, string(body, "placename"), logotype);
            if (refused != null) {
                return refused;
            }
            place.addProperty("placename", string(body, "placename"));
            place.addProperty("logotype", logotype);
            if (string(body, "info") != null) {
                place.addProperty("info", string(body, "info"));
            }
            return ok();
        });
        // 删除家庭场所：其中的设备回到账户下
        commands.put("cmdid=5052", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject place = place(user, string(body, "placecode"));
            if (place == null) {
                return error(NO_PLACE, "场所不存在");
            }
            user.places.remove(place);
            for (JsonElement d : user.devices) {
                if (string(place, "placecode").equals(string(d.getAsJsonObject(), "placecode"))) {
                    d.getAsJsonObject().remove("placecode");
                }
            }
            return ok();
        });
        // 查询场所：不带 placecode 查账户（其下的场所和未归入场所的设备），带则查该场所的设备
        commands.put("cmdid=5055", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            String code = string(body, "placecode");
            if (code == null || code.isEmpty()) {
                code = ROOT;
            }
            if (!ROOT.equals(code) && place(user, code) == null) {
                return error(NO_PLACE, "场所不存在");
            }
            JsonArray subplaces = new JsonArray();
            if (ROOT.equals(code)) {
                for (JsonElement p : user.places) {
                    JsonObject sub = p.getAsJsonObject().deepCopy();
                    sub.addProperty("devicenum", String.valueOf(devicesIn(user, string(sub, "placecode")).size()));
                    subplaces.add(sub);
                }
            }
            JsonObject answer = ok();
            answer.addProperty("placecode", code);
            answer.addProperty("authid", user.usrid);
            answer.add("devices", devicesIn(user, code));
            answer.add("subplaces", subplaces);
            return answer;
        });
        // 移动设备到场所（"00" 为账户下，即移出场所）
        commands.put("cmdid=5070", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            String dest = string(body, "destplacecode");
            if (!user.usrid.equals(string(body, "destauthid")) || dest == null || !ROOT.equals(dest) && place(user, dest) == null) {
                return error(NO_PLACE, "场所不存在");
            }
            JsonArray list = body.has("devicelist") && body.get("devicelist").isJsonArray() ? body.getAsJsonArray("devicelist") : new JsonArray();
            for (JsonElement e : list) {
                if (device(user, string(e.getAsJsonObject(), "deviceid")) == null) {
                    return error(NO_DEVICE, "设备不存在");
                }
            }
            for (JsonElement e : list) {
                JsonObject device = device(user, string(e.getAsJsonObject(), "deviceid"));
                if (ROOT.equals(dest)) {
                    device.remove("placecode");
                } else {
                    device.addProperty("placecode", dest);
                }
            }
            return ok();
        });
        // 设置设备信息（名称、图标、描述）
        commands.put("cmdid=5067", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            String name = string(body, "name");
            if (name == null || name.trim().isEmpty()) {
                return error(BAD_PLACE, "名称不能为空");
            }
            device.addProperty("name", name);
            if (string(body, "logotype") != null) {
                device.addProperty("logotype", string(body, "logotype"));
            }
            if (string(body, "info") != null) {
                device.addProperty("info", string(body, "info"));
            }
            return ok();
        });
        // 设备解绑：业主解绑时设备从所有账户移除，其他人只移除自己的
        commands.put("cmdid=5233", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            String deviceid = string(body, "deviceid");
            JsonObject device = device(user, deviceid);
            if (device == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            boolean owner = "0".equals(string(device, "authority"));
            for (User holder : state.usersByPhone.values()) {
                if (holder == user || owner) {
                    removeById(holder.devices, deviceid);
                    removeById(holder.keys, deviceid);
                }
            }
            return ok();
        });
    }

    /** the refusal of a place name and type (empty, unknown type, name in use), else null */
    private static JsonObject checkPlace(User user, JsonObject self, String placename, String logotype) {
        if (placename == null || placename.trim().isEmpty()) {
            return error(BAD_PLACE, "场所名称不能为空");
        }
        if (!"1".equals(logotype) && !"2".equals(logotype) && !"3".equals(logotype)) {
            return error(BAD_PLACE, "场所类型错误");
        }
        for (JsonElement p : user.places) {
            if (p != self && placename.equals(string(p.getAsJsonObject(), "placename"))) {
                return error(PLACE_NAME_REPEAT, "场所名称已存在");
            }
        }
        return null;
    }

    private static JsonObject place(User user, String placecode) {
        for (JsonElement p : user.places) {
            if (placecode != null && placecode.equals(string(p.getAsJsonObject(), "placecode"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** the devices of a place, as QueryPlaceResult.DevicesBean; the root holds those in no place */
    private static JsonArray devicesIn(User user, String placecode) {
        JsonArray list = new JsonArray();
        for (JsonElement d : user.devices) {
            String in = string(d.getAsJsonObject(), "placecode");
            if (placecode.equals(in == null ? ROOT : in)) {
                list.add(d.deepCopy());
            }
        }
        return list;
    }

    private static JsonObject device(User user, String deviceid) {
        for (JsonElement d : user.devices) {
            if (deviceid != null && deviceid.equalsIgnoreCase(string(d.getAsJsonObject(), "deviceid"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private static void removeById(JsonArray list, String deviceid) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (deviceid.equalsIgnoreCase(string(it.next().getAsJsonObject(), "deviceid"))) {
                it.remove();
            }
        }
    }
}
