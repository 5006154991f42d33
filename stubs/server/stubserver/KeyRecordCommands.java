/*
 * Registers stub handlers for a lock's key records, each kept as a JSON array ("key_users",
 * "fingers", "cards", "once_codes") on the record LockCommands.lock returns, created empty on
 * first use by list(). Every handler first calls LockCommands.notOwner and returns its refusal
 * when it is non-null. Records are matched case-insensitively by find. userid() adds a key user on
 * first request, taking the account's usrid when the phone is registered and otherwise "P" plus
 * the phone. New cards, and fingerprints without a positive fpNo, get nextId, one above the
 * largest numeric id present. In status, errcode 0 or -115 marks a record "1", any other errcode
 * "3", and without errcode the reported is_success is copied. 5357 instead scans every other
 * account's keys for this device id.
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

/** A lock's key records: its users (5470), fingerprints (3025, 3026, 5453, 5476, 3032, 5506, 5507), IC cards (3023, 3024, 5452, 5474, 3031, 5493, 5496), one-time codes sent (5459) and the Bluetooth keys shared out (5357). */
final class KeyRecordCommands {

    static final String NO_RECORD = "26";
    static final String BAD_INPUT = "27";
    static final String CARD_EXISTS = "28";

    private KeyRecordCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 取（或建）门锁上某手机号的用户ID
        commands.put("cmdid=5470", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject setting = body.getAsJsonObject("send_setting");
            String phone = setting == null ? null : string(setting, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return error(BAD_INPUT, "手机号码不正确");
            }
            JsonObject answer = ok();
            String userid = userid(state, string(body, "deviceid"), phone);
            answer.addProperty("userid", userid);
            // 紫光锁（authType 2）：该用户在锁上的授权位，授权码由门锁生成
            JsonArray users = list(LockCommands.lock(state, string(body, "deviceid")), "key_users");
            JsonObject user = find(users, "userid", userid);
            if (body.has("authType") && body.get("authType").getAsInt() == 2 && !user.has("authIndex")) {
                int index = 0;
                for (JsonElement e : users) {
                    index = Math.max(index, e.getAsJsonObject().has("authIndex") ? e.getAsJsonObject().get("authIndex").getAsInt() : 0);
                }
                user.addProperty("authIndex", index + 1);
            }
            if (user.has("authIndex")) {
                answer.addProperty("authIndex", user.get("authIndex").getAsInt());
                answer.addProperty("authCode", string(user, "authCode") == null ? "" : string(user, "authCode"));
            }
            return answer;
        });
        // 新增指纹：分配指纹ID
        commands.put("cmdid=3025", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject lock = LockCommands.lock(state, string(body, "deviceid"));
            JsonObject setting = body.getAsJsonObject("fp_setting");
            String phone = setting == null ? null : phoneOf(lock, string(setting, "userid"));
            if (phone == null || string(setting, "finger_name") == null) {
                return error(BAD_INPUT, "用户或指纹名称不正确");
            }
            JsonObject finger = new JsonObject();
            // 紫光锁上报录好的指纹：编号即指纹ID，记下用户的授权码
            int fpNo = setting.has("fpNo") ? setting.get("fpNo").getAsInt() : 0;
            finger.addProperty("fingerid", fpNo > 0 ? String.valueOf(fpNo) : nextId(list(lock, "fingers"), "fingerid"));
            if (string(body, "auth_Code") != null) {
                find(list(lock, "key_users"), "userid", string(setting, "userid")).addProperty("authCode", string(body, "auth_Code"));
            }
            finger.addProperty("userid", string(setting, "userid"));
            finger.addProperty("phone", phone);
            finger.addProperty("finger_name", string(setting, "finger_name"));
            finger.addProperty("finger_type", string(setting, "finger_type"));
            finger.addProperty("is_success", "1");
            finger.add("valid_time", setting.get("valid_time"));
            list(lock, "fingers").add(finger);
            JsonObject answer = ok();
            answer.addProperty("fingerid", string(finger, "fingerid"));
            return answer;
        });
        // 删除指纹（含配置失败后的回滚）
        commands.put("cmdid=3026", (body, state) -> remove(body, state, "fingers", "fingerid"));
        // 指纹列表
        commands.put("cmdid=5453", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject answer = ok();
            answer.add("fp_list", list(LockCommands.lock(state, string(body, "deviceid")), "fingers").deepCopy());
            return answer;
        });
        // 修改指纹名称、有效期（本地改好门锁后 / 远程）
        commands.put("cmdid=5476", (body, state) -> modify(body, state, "fp_setting", "fingers", "fingerid", "finger_name"));
        commands.put("cmdid=3032", (body, state) -> modify(body, state, "fp_setting", "fingers", "fingerid", "finger_name"));
        // 新增IC卡：分配卡ID；NFC读到的卡带卡号和手机号
        commands.put("cmdid=3023", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            String deviceid = string(body, "deviceid");
            JsonObject lock = LockCommands.lock(state, deviceid);
            JsonObject setting = body.getAsJsonObject("card_setting");
            if (setting == null || string(setting, "card_name") == null) {
                return error(BAD_INPUT, "请输入IC卡名称");
            }
            String userid = string(setting, "userid");
            String phone = string(setting, "phone");
            if (userid == null && phone != null && phone.matches("1\\d{10}")) {
                userid = userid(state, deviceid, phone);
            }
            phone = phoneOf(lock, userid);
            if (phone == null) {
                return error(BAD_INPUT, "用户不正确");
            }
            String num = string(setting, "card_num");
            if (num != null && find(list(lock, "cards"), "card_num", num) != null) {
                return error(CARD_EXISTS, "该卡已添加");
            }
            JsonObject card = new JsonObject();
            card.addProperty("cardid", nextId(list(lock, "cards"), "cardid"));
            card.addProperty("userid", userid);
            card.addProperty("phone", phone);
            card.addProperty("name", string(setting, "name"));
            card.addProperty("card_name", string(setting, "card_name"));
            card.addProperty("card_num", num);
            card.addProperty("card_type", string(setting, "card_type") == null ? "1" : string(setting, "card_type"));
            card.addProperty("is_success", "1");
            card.add("valid_time", setting.get("valid_time"));
            list(lock, "cards").add(card);
            JsonObject answer = ok();
            answer.addProperty("cardid", string(card, "cardid"));
            return answer;
        });
        // 删除IC卡（含配置失败后的回滚）
        commands.put("cmdid=3024", (body, state) -> remove(body, state, "cards", "cardid"));
        // IC卡列表
        commands.put("cmdid=5452", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonArray cards = new JsonArray();
            for (JsonElement e : list(LockCommands.lock(state, string(body, "deviceid")), "cards")) {
                if (string(body, "card_type") == null || string(body, "card_type").equals(string(e.getAsJsonObject(), "card_type"))) {
                    cards.add(e.deepCopy());
                }
            }
            JsonObject answer = ok();
            answer.addProperty("counts", cards.size());
            answer.add("card_nums", cards);
            return answer;
        });
        // 修改IC卡名称、有效期（本地改好门锁后 / 远程）
        commands.put("cmdid=5474", (body, state) -> modify(body, state, "card_setting", "cards", "cardid", "card_name"));
        commands.put("cmdid=3031", (body, state) -> modify(body, state, "card_setting", "cards", "cardid", "card_name"));
        // 上传门锁读到的卡号
        commands.put("cmdid=5493", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject card = find(list(LockCommands.lock(state, string(body, "deviceid")), "cards"), "cardid", string(body, "cardid"));
            if (card == null || string(body, "card_num") == null) {
                return error(NO_RECORD, "IC卡不存在");
            }
            card.addProperty("card_num", string(body, "card_num"));
            return ok();
        });
        // 待配置到门锁的指纹数据（含指纹特征）
        commands.put("cmdid=5506", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : list(LockCommands.lock(state, string(body, "deviceid")), "fingers")) {
                if (string(e.getAsJsonObject(), "finger_print") != null) {
                    list.add(e.deepCopy());
                }
            }
            JsonObject answer = ok();
            answer.add("fp_list", list);
            return answer;
        });
        // 批量配置后上报各指纹结果：errcode 0（或 -115 门锁已有）已配置，其它配置失败
        commands.put("cmdid=5507", (body, state) -> status(body, state, "finger_list", "fingers", "fingerid"));
        // 批量配卡后上报各卡结果：is_success 1 已配置，4 未配置
        commands.put("cmdid=5496", (body, state) -> status(body, state, "card_list", "cards", "cardid"));
        // 单次密码记录（5456 发出的）
        // 单次密码记录（5456 发出的）
        commands.put("cmdid=5459", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : list(LockCommands.lock(state, string(body, "deviceid")), "once_codes")) {
                JsonObject code = e.getAsJsonObject();
                JsonObject record = new JsonObject();
                record.addProperty("code", string(code, "code"));
                record.addProperty("name", string(code, "name"));
                record.addProperty("phone", string(code, "phone"));
                JsonObject valid = new JsonObject();
                valid.addProperty("begin_time", string(code, "begin_time"));
                valid.addProperty("end_time", string(code, code.has("end_time") ? "end_time" : "begin_time"));
                record.add("valid_time", valid);
                list.add(record);
            }
            JsonObject answer = ok();
            answer.add("code_list", list);
            return answer;
        });
        // 门主分享出去的蓝牙钥匙：其他账号持有的该锁钥匙
        commands.put("cmdid=5357", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            User owner = state.caller(body);
            JsonArray list = new JsonArray();
            for (User user : state.usersByPhone.values()) {
                for (JsonElement k : user.keys) {
                    JsonObject key = k.getAsJsonObject();
                    if (user != owner && string(body, "deviceid").equalsIgnoreCase(string(key, "deviceid")) && key.has("keys")) {
                        JsonObject keys = key.getAsJsonObject("keys");
                        JsonObject shared = new JsonObject();
                        shared.addProperty("ble_key_id", string(keys, "ble_key_id"));
                        shared.addProperty("userid", user.usrid);
                        shared.addProperty("name", key.has("name") ? string(key, "name") : user.usrname);
                        shared.addProperty("phone", user.phone);
                        shared.addProperty("share", key.has("share") ? string(key, "share") : "0");
                        shared.add("valid_time", keys.get("valid_time"));
                        list.add(shared);
                    }
                }
            }
            JsonObject answer = ok();
            answer.add("ble_key_list", list);
            return answer;
        });
    }

    /** the lock's user id of a phone: the account's usrid when registered, else made from the phone */
    private static String userid(ServerState state, String deviceid, String phone) {
        JsonArray users = list(LockCommands.lock(state, deviceid), "key_users");
        JsonObject user = find(users, "phone", phone);
        if (user == null) {
            User account = state.usersByPhone.get(phone);
            user = new JsonObject();
            user.addProperty("userid", account != null ? account.usrid : "P" + phone);
            user.addProperty("phone", phone);
            users.add(user);
        }
        return string(user, "userid");
    }

    private static String phoneOf(JsonObject lock, String userid) {
        JsonObject user = userid == null ? null : find(list(lock, "key_users"), "userid", userid);
        return user == null ? null : string(user, "phone");
    }

    private static JsonObject remove(JsonObject body, ServerState state, String table, String idName) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        JsonArray records = list(LockCommands.lock(state, string(body, "deviceid")), table);
        JsonObject record = find(records, idName, string(body, idName));
        if (record == null) {
            return error(NO_RECORD, "记录不存在");
        }
        records.remove(record);
        return ok();
    }

    private static JsonObject status(JsonObject body, ServerState state, String listName, String table, String idName) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        JsonArray records = list(LockCommands.lock(state, string(body, "deviceid")), table);
        if (!body.has(listName)) {
            return error(BAD_INPUT, "没有上报结果");
        }
        for (JsonElement e : body.getAsJsonArray(listName)) {
            JsonObject result = e.getAsJsonObject();
            JsonObject record = find(records, idName, string(result, idName));
            if (record != null) {
                record.addProperty("is_success", result.has("errcode")
                        ? ("0".equals(string(result, "errcode")) || "-115".equals(string(result, "errcode")) ? "1" : "3") : string(result, "is_success"));
            }
        }
        return ok();
    }

    private static JsonObject modify(JsonObject body, ServerState state, String settingName, String table, String idName, String nameField) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        JsonObject setting = body.getAsJsonObject(settingName);
        JsonObject record = setting == null ? null
                : find(list(LockCommands.lock(state, string(body, "deviceid")), table), idName, string(setting, idName));
        if (record == null) {
            return error(NO_RECORD, "记录不存在");
        }
        if (string(setting, nameField) != null) {
            record.addProperty(nameField, string(setting, nameField));
        }
        if (setting.has("valid_time")) {
            record.add("valid_time", setting.get("valid_time"));
        }
        return ok();
    }

    static JsonArray list(JsonObject lock, String name) {
        if (!lock.has(name)) {
            lock.add(name, new JsonArray());
        }
        return lock.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray records, String field, String value) {
        for (JsonElement e : records) {
            if (value != null && value.equalsIgnoreCase(string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** the next free number id in the table (1, 2, ...) */
    private static String nextId(JsonArray records, String idName) {
        int max = 0;
        for (JsonElement e : records) {
            max = Math.max(max, Integer.parseInt(string(e.getAsJsonObject(), idName)));
        }
        return String.valueOf(max + 1);
    }
}
