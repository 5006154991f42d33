package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.ServerState.User;

/**
 * Access gates: the owner sharing a Bluetooth key, a holder with the share right (admin) sharing to visitors (5353), revoking it
 * (5354), visitors (5358), changing a key's or a visitor's validity (5359, 5360), the open records (5365); for net locks the
 * owner's share, revoke and change (3012, 3016, 3018). A shared key is an entry of the holder's keys (with the lock's
 * ble_key, a new ble_key_id, "from" = the sharer's ble_key_id, name, share) plus the device in the holder's list
 * (authority "1" with the share right, "2" without, "3" for a visitor).
 */
final class GateBanCommands {

    static final String NO_SHARE = "29";
    static final String NOT_REGISTERED = "30";
    static final String HAS_KEY = "31";

    private GateBanCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 分享蓝牙钥匙：门主/管理员分享给用户（可再分享），有分享权的钥匙持有人分享给访客
        SigHomeServer.Command share = (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            String deviceid = string(body, "deviceid");
            JsonObject device = LockCommands.device(user, deviceid);
            JsonObject mine = key(user, deviceid);
            if (device == null || mine == null || !string(mine.getAsJsonObject("keys"), "ble_key_id").equals(string(body, "ble_key_id"))) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            boolean owner = "0".equals(string(device, "authority"));
            if (!owner && !"1".equals(string(device, "share"))) {
                return error(LockCommands.NOT_OWNER, "没有分享权限");
            }
            JsonObject setting = body.getAsJsonObject("setting");
            JsonArray failed = new JsonArray();
            for (JsonElement p : setting.getAsJsonArray("shared_persons")) {
                JsonObject person = p.getAsJsonObject();
                User to = state.usersByPhone.get(string(person, "phone"));
                if (to == null) {
                    failed.add(error(NOT_REGISTERED, "该用户未注册"));
                } else if (to == user || LockCommands.device(to, deviceid) != null) {
                    failed.add(error(HAS_KEY, "该用户已有此设备的钥匙"));
                } else {
                    JsonObject keys = mine.getAsJsonObject("keys").deepCopy();
                    keys.addProperty("ble_key_id", "BK" + UUID.randomUUID().toString().substring(0, 8));
                    keys.add("valid_time", setting.get("valid_time").deepCopy());
                    JsonObject key = new JsonObject();
                    key.addProperty("deviceid", string(device, "deviceid"));
                    key.add("keys", keys);
                    key.addProperty("from", string(body, "ble_key_id"));
                    key.addProperty("name", string(person, "name"));
                    key.addProperty("share", owner ? string(person, "share") : "0");
                    to.keys.add(key);
                    JsonObject held = device.deepCopy();
                    held.addProperty("authority", owner ? ("1".equals(string(key, "share")) ? "1" : "2") : "3");
                    held.addProperty("share", string(key, "share"));
                    held.addProperty("dev_index", to.devices.size() + 1);
                    to.devices.add(held);
                }
            }
            JsonObject answer = failed.size() == 0 ? ok() : failed.get(0).getAsJsonObject().deepCopy();
            answer.add("failed_list", failed);
            return answer;
        };
        commands.put("cmdid=5353", share);
        // 联网门锁：门主分享一把蓝牙钥匙（不可再分享）
        commands.put("cmdid=3012", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            JsonObject mine = refused != null ? null : key(state.caller(body), string(body, "deviceid"));
            if (refused != null || mine == null) {
                return refused != null ? refused : error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject setting = body.getAsJsonObject("send_setting");
            JsonObject person = setting.deepCopy();
            person.remove("valid_time");
            person.addProperty("share", "0");
            JsonObject asked = body.deepCopy();
            asked.addProperty("ble_key_id", string(mine.getAsJsonObject("keys"), "ble_key_id"));
            asked.add("setting", new JsonObject());
            asked.getAsJsonObject("setting").add("shared_persons", new JsonArray());
            asked.getAsJsonObject("setting").getAsJsonArray("shared_persons").add(person);
            asked.getAsJsonObject("setting").add("valid_time", setting.get("valid_time"));
            JsonObject answer = share.run(asked, state);
            answer.remove("failed_list");
            return answer;
        });
        // 取消分享：门主按钥匙ID，持有人按自己的钥匙ID撤销访客；访客的钥匙随之撤销
        SigHomeServer.Command cancel = (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            String deviceid = string(body, "deviceid");
            JsonObject device = LockCommands.device(user, deviceid);
            JsonObject mine = key(user, deviceid);
            if (device == null || mine == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            boolean owner = "0".equals(string(device, "authority"));
            String myId = string(mine.getAsJsonObject("keys"), "ble_key_id");
            String id = string(body, "ble_key_id");
            List<JsonObject> gone = new ArrayList<>();
            for (JsonElement phone : body.getAsJsonArray("user_list")) {
                User holder = state.usersByPhone.get(phone.getAsString());
                JsonObject key = holder == null ? null : key(holder, deviceid);
                if (key == null || !key.has("from") || (!owner && !myId.equals(string(key, "from")))
                        || !(id.equals(string(key, "from")) || id.equals(string(key.getAsJsonObject("keys"), "ble_key_id")))) {
                    return error(NO_SHARE, "钥匙不存在");
                }
                gone.add(key);
            }
            for (JsonObject key : gone) {
                revoke(state, string(key.getAsJsonObject("keys"), "ble_key_id"));
            }
            return ok();
        };
        commands.put("cmdid=5354", cancel);
        // 联网门锁：门主按钥匙ID和手机号取消分享
        commands.put("cmdid=3016", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            JsonObject asked = body.deepCopy();
            asked.add("user_list", new JsonArray());
            asked.getAsJsonArray("user_list").add(string(body, "phone"));
            return refused != null ? refused : cancel.run(asked, state);
        });
        // 访客列表：调用者的钥匙分享出去的
        commands.put("cmdid=5358", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject mine = key(user, string(body, "deviceid"));
            if (mine == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonArray list = new JsonArray();
            for (User holder : state.usersByPhone.values()) {
                for (JsonObject key : sharedFrom(holder, string(mine.getAsJsonObject("keys"), "ble_key_id"))) {
                    JsonObject visitor = new JsonObject();
                    visitor.addProperty("shared_id", string(key.getAsJsonObject("keys"), "ble_key_id"));
                    visitor.addProperty("name", string(key, "name"));
                    visitor.addProperty("phone", holder.phone);
                    visitor.add("valid_time", key.getAsJsonObject("keys").get("valid_time"));
                    list.add(visitor);
                }
            }
            JsonObject answer = ok();
            answer.add("shared_list", list);
            return answer;
        });
        // 门主修改分享出去的钥匙：名称、有效期、可否再分享
        SigHomeServer.Command change = (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            return refused != null ? refused : modify(state, string(body, "deviceid"), null, body.getAsJsonObject("modifying"), "ble_key_id");
        };
        commands.put("cmdid=5359", change);
        commands.put("cmdid=3018", change);
        // 持有人修改访客的名称、有效期
        commands.put("cmdid=5360", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject mine = key(user, string(body, "deviceid"));
            if (mine == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            return modify(state, string(body, "deviceid"), string(mine.getAsJsonObject("keys"), "ble_key_id"), body.getAsJsonObject("modifying"), "shared_id");
        });
        // 开门记录：上传的和从门锁同步的，新的在前；number_limit.min 起取 max 条
        commands.put("cmdid=5365", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(MainCommands.NOT_LOGGED_IN, "请重新登录");
            }
            String deviceid = string(body, "deviceid");
            if (LockCommands.device(user, deviceid) == null) {
                return error(MainCommands.NO_DEVICE, "设备不存在");
            }
            JsonObject limit = body.getAsJsonObject("time_limit");
            long begin = limit == null ? 0 : Long.parseLong(string(limit, "begin_time"));
            long end = limit == null ? Long.MAX_VALUE : Long.parseLong(string(limit, "end_time"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : state.openRecords) {
                JsonObject record = e.getAsJsonObject();
                JsonObject open = record.getAsJsonObject("open_record");
                long time = open == null ? -1 : Long.parseLong(string(open, "open_time"));
                if (deviceid.equalsIgnoreCase(string(record, "deviceid")) && time >= begin && time <= end) {
                    found.add(record);
                }
            }
            found.sort((a, b) -> Long.compare(Long.parseLong(string(b.getAsJsonObject("open_record"), "open_time")),
                    Long.parseLong(string(a.getAsJsonObject("open_record"), "open_time"))));
            JsonObject number = body.getAsJsonObject("number_limit");
            int from = number == null ? 0 : number.get("min").getAsInt();
            int count = number == null ? found.size() : number.get("max").getAsInt();
            JsonArray list = new JsonArray();
            for (int i = from; i < found.size() && i < from + count; i++) {
                JsonObject open = found.get(i).getAsJsonObject("open_record");
                JsonObject row = new JsonObject();
                row.addProperty("record_id", String.valueOf(state.openRecords.size() - i));
                row.addProperty("name", holderName(state, deviceid, string(open, "ble_key_id"), string(found.get(i), "usrid")));
                row.addProperty("is_open", "1");
                row.addProperty("open_time", string(open, "open_time"));
                row.addProperty("open_type", string(open, "open_type") == null ? "0" : string(open, "open_type"));
                row.addProperty("success", string(open, "success"));
                row.addProperty("doorid", string(open, "doorid"));
                list.add(row);
            }
            JsonObject answer = ok();
            answer.add("open_records", list);
            return answer;
        });
    }

    /** the account's key entry of this device (deviceid, keys, and for a shared key from, name, share), else null */
    private static JsonObject key(User user, String deviceid) {
        for (JsonElement k : user.keys) {
            JsonObject key = k.getAsJsonObject();
            if (deviceid != null && deviceid.equalsIgnoreCase(string(key, "deviceid")) && key.has("keys")) {
                return key;
            }
        }
        return null;
    }

    private static List<JsonObject> sharedFrom(User holder, String fromId) {
        List<JsonObject> keys = new ArrayList<>();
        for (JsonElement k : holder.keys) {
            if (fromId.equals(string(k.getAsJsonObject(), "from"))) {
                keys.add(k.getAsJsonObject());
            }
        }
        return keys;
    }

    /** takes the key (and the keys shared from it) back from its holder, with the device */
    private static void revoke(ServerState state, String bleKeyId) {
        for (User holder : state.usersByPhone.values()) {
            for (JsonElement k : holder.keys) {
                JsonObject key = k.getAsJsonObject();
                if (key.has("keys") && bleKeyId.equals(string(key.getAsJsonObject("keys"), "ble_key_id"))) {
                    holder.keys.remove(k);
                    holder.devices.remove(LockCommands.device(holder, string(key, "deviceid")));
                    for (User visitor : state.usersByPhone.values()) {
                        for (JsonObject shared : sharedFrom(visitor, bleKeyId)) {
                            revoke(state, string(shared.getAsJsonObject("keys"), "ble_key_id"));
                        }
                    }
                    return;
                }
            }
        }
    }

    /** changes a shared key's name, validity (and share right); fromId limits it to keys shared from that key */
    private static JsonObject modify(ServerState state, String deviceid, String fromId, JsonObject modifying, String idName) {
        String id = modifying == null ? null : string(modifying, idName);
        for (User holder : state.usersByPhone.values()) {
            JsonObject key = key(holder, deviceid);
            if (id != null && key != null && key.has("from") && id.equals(string(key.getAsJsonObject("keys"), "ble_key_id"))
                    && (fromId == null || fromId.equals(string(key, "from")))) {
                if (string(modifying, "name") != null) {
                    key.addProperty("name", string(modifying, "name"));
                }
                if (modifying.has("valid_time")) {
                    key.getAsJsonObject("keys").add("valid_time", modifying.get("valid_time").deepCopy());
                }
                if (string(modifying, "share") != null) {
                    key.addProperty("share", string(modifying, "share"));
                    LockCommands.device(holder, deviceid).addProperty("share", string(modifying, "share"));
                    LockCommands.device(holder, deviceid).addProperty("authority", "1".equals(string(modifying, "share")) ? "1" : "2");
                }
                return ok();
            }
        }
        return error(NO_SHARE, "钥匙不存在");
    }

    /** who opened: the name the key was shared under, else the account's name */
    private static String holderName(ServerState state, String deviceid, String bleKeyId, String usrid) {
        for (User user : state.usersByPhone.values()) {
            JsonObject key = key(user, deviceid);
            if (key != null && bleKeyId != null && bleKeyId.equals(string(key.getAsJsonObject("keys"), "ble_key_id"))) {
                return key.has("name") ? string(key, "name") : user.usrname;
            }
            if (usrid != null && usrid.equals(user.usrid) && bleKeyId == null) {
                return user.usrname;
            }
        }
        return "";
    }
}
