/*
 * Registers the meter handlers, which keep each meter's state in state.meters; meter() creates
 * that state on first use with zero readings. Nothing here changes allpower, voltage, current or
 * reading, or adds to usage, so readings and history stay as first made unless other code fills
 * them. Switching, billing, grants and timing rules only edit this in-memory JSON and reach no
 * device. sNextRule is one static counter shared by every ServerState. cmdid=5410 reuses whatever
 * is stored under cmdid=5233, so register has to run after that handler is put; otherwise null is
 * stored.
 */
package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import stubserver.ServerState.User;

/** Ammeters and water meters: readings, usage history, switch, billing, granted users, timing rules. */
public final class MeterCommands {

    static final String NOT_LOGGED_IN = AccountCommands.NOT_LOGGED_IN;
    static final String NO_DEVICE = MainCommands.NO_DEVICE;
    static final String OFFLINE = MainCommands.OFFLINE;
    static final String BAD_VALUE = "27";
    static final String NO_RULE = "28";

    private static int sNextRule = 1;

    private MeterCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 电表当前数据
        commands.put("cmdid=5401", (body, state) -> {
            User user = state.caller(body);
            JsonObject device = user == null ? null : LockCommands.device(user, string(body, "deviceid"));
            if (device == null) {
                return user == null ? error(NOT_LOGGED_IN, "请重新登录") : error(NO_DEVICE, "设备不存在");
            }
            JsonObject meter = meter(state, device);
            JsonObject data = new JsonObject();
            for (String name : new String[]{"allpower", "voltage", "current", "enable", "charge_mod", "last_update_time"}) {
                data.addProperty(name, string(meter, name));
            }
            data.addProperty("online", string(device, "online"));
            data.addProperty("exist_timing", meter.getAsJsonArray("timing_rules").size() > 0 ? "1" : "0");
            JsonObject answer = ok();
            answer.add("current_data", data);
            return answer;
        });
        // 电表历史用电：type 1 本月每天一项，type 2 截止到 end_time 的 12 个月每月一项
        commands.put("cmdid=5402", (body, state) -> {
            User user = state.caller(body);
            JsonObject device = user == null ? null : LockCommands.device(user, string(body, "deviceid"));
            if (device == null) {
                return user == null ? error(NOT_LOGGED_IN, "请重新登录") : error(NO_DEVICE, "设备不存在");
            }
            JsonObject period = body.has("time_period") ? body.getAsJsonObject("time_period") : new JsonObject();
            LocalDate end = date(string(period, "end_time"));
            boolean byDay = "1".equals(string(body, "type"));
            LocalDate from = byDay ? end.withDayOfMonth(1) : end.withDayOfMonth(1).minusMonths(11);
            long count = byDay ? ChronoUnit.DAYS.between(from, end) + 1 : 12;
            JsonArray powers = new JsonArray();
            for (int i = 0; i < count; i++) {
                LocalDate start = byDay ? from.plusDays(i) : from.plusMonths(i);
                powers.add(used(meter(state, device), start, byDay ? start.plusDays(1) : start.plusMonths(1)).toPlainString());
            }
            JsonObject answer = ok();
            answer.addProperty("type", string(body, "type"));
            answer.add("allpowers", powers);
            return answer;
        });
        // 电表远程通断电
        commands.put("cmdid=5406", (body, state) -> switchMeter(body, state));
        // 水表开关阀
        commands.put("cmdid=5421", (body, state) -> switchMeter(body, state));
        // 切换收费方式：0 后付费，1 预付费
        commands.put("cmdid=2070", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            String mode = string(body, "charge_mod");
            if (refused != null || !"0".equals(mode) && !"1".equals(mode)) {
                return refused != null ? refused : error(BAD_VALUE, "收费方式错误");
            }
            meter(state, ownDevice(body, state)).addProperty("charge_mod", mode);
            return ok();
        });
        // 余额查询
        commands.put("cmdid=5488", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonArray fees = new JsonArray();
            if (body.has("deviceid_list")) {
                for (JsonElement id : body.getAsJsonArray("deviceid_list")) {
                    JsonObject device = LockCommands.device(user, id.getAsString());
                    if (device != null) {
                        JsonObject fee = new JsonObject();
                        fee.addProperty("deviceid", string(device, "deviceid"));
                        fee.addProperty("fee", string(meter(state, device), "fee"));
                        fees.add(fee);
                    }
                }
            }
            if (fees.size() == 0) {
                return error(NO_DEVICE, "设备不存在");
            }
            JsonObject answer = ok();
            answer.add("fees", fees);
            return answer;
        });
        // 电表充值：只在预付费模式下
        commands.put("cmdid=2077", (body, state) -> topUp(body, state, "fee", true));
        // 超一表充值
        commands.put("cmdid=5492", (body, state) -> topUp(body, state, "money", false));
        // 授权用户列表：持有此设备的其他用户
        commands.put("cmdid=5369", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonArray list = new JsonArray();
            for (User holder : state.usersByPhone.values()) {
                JsonObject device = LockCommands.device(holder, string(body, "deviceid"));
                if (device != null && !"0".equals(string(device, "authority")) && !"1".equals(string(device, "authority"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", holder.usrname);
                    item.addProperty("phone", holder.phone);
                    JsonObject valid = device.has("valid_time") ? device.getAsJsonObject("valid_time").deepCopy() : new JsonObject();
                    if (!valid.has("begin_time")) {
                        valid.addProperty("begin_time", "0");
                        valid.addProperty("end_time", "0");
                    }
                    item.add("valid_time", valid);
                    list.add(item);
                }
            }
            JsonObject answer = ok();
            answer.add("user_list", list);
            return answer;
        });
        // 授权（或修改授权期限）：setting.phones 的用户得到 setting.devices
        commands.put("cmdid=5368", (body, state) -> {
            JsonObject setting = body.has("setting") ? body.getAsJsonObject("setting") : new JsonObject();
            JsonObject valid = setting.has("valid_time") ? setting.getAsJsonObject("valid_time") : new JsonObject();
            long begin = seconds(string(valid, "begin_time"));
            long end = seconds(string(valid, "end_time"));
            if (begin < 0 || end <= begin) {
                return error(BAD_VALUE, "授权时间错误");
            }
            JsonObject refused = grant(setting, state, body, (holder, owned) -> {
                JsonObject device = LockCommands.device(holder, string(owned, "deviceid"));
                if (device == null) {
                    device = owned.deepCopy();
                    device.addProperty("authority", "3");
                    device.addProperty("dev_index", holder.devices.size() + 1);
                    holder.devices.add(device);
                }
                device.add("valid_time", valid.deepCopy());
            });
            return refused != null ? refused : ok();
        });
        // 取消授权
        commands.put("cmdid=5370", (body, state) -> {
            JsonObject setting = body.has("cancel_setting") ? body.getAsJsonObject("cancel_setting") : new JsonObject();
            JsonObject refused = grant(setting, state, body, (holder, owned) -> {
                for (Iterator<JsonElement> it = holder.devices.iterator(); it.hasNext(); ) {
                    if (string(owned, "deviceid").equalsIgnoreCase(string(it.next().getAsJsonObject(), "deviceid"))) {
                        it.remove();
                    }
                }
            });
            return refused != null ? refused : ok();
        });
        // 定时规则列表
        commands.put("cmdid=5407", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject answer = ok();
            answer.add("timing_rules", meter(state, ownDevice(body, state)).getAsJsonArray("timing_rules").deepCopy());
            return answer;
        });
        // 新增定时规则
        commands.put("cmdid=5403", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            JsonObject rule = body.has("timing_rule") ? body.getAsJsonObject("timing_rule") : new JsonObject();
            if (refused != null || badRule(rule)) {
                return refused != null ? refused : error(BAD_VALUE, "定时规则错误");
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("rule_id", String.valueOf(sNextRule++));
            saved.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            copyRule(rule, saved);
            meter(state, ownDevice(body, state)).getAsJsonArray("timing_rules").add(saved);
            return ok();
        });
        // 修改定时规则
        commands.put("cmdid=5404", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            JsonObject rule = body.has("timing_rule") ? body.getAsJsonObject("timing_rule") : new JsonObject();
            if (refused != null || badRule(rule)) {
                return refused != null ? refused : error(BAD_VALUE, "定时规则错误");
            }
            JsonObject saved = rule(state, ownDevice(body, state), string(rule, "ruleid"), string(rule, "uuid"));
            if (saved == null) {
                return error(NO_RULE, "定时规则不存在");
            }
            copyRule(rule, saved);
            return ok();
        });
        // 删除定时规则
        commands.put("cmdid=5405", (body, state) -> {
            JsonObject refused = LockCommands.notOwner(body, state);
            if (refused != null) {
                return refused;
            }
            JsonObject device = ownDevice(body, state);
            JsonObject saved = rule(state, device, string(body, "ruleid"), string(body, "uuid"));
            if (saved == null) {
                return error(NO_RULE, "定时规则不存在");
            }
            meter(state, device).getAsJsonArray("timing_rules").remove(saved);
            return ok();
        });
        // 电表解绑：与设备解绑相同
        commands.put("cmdid=5410", commands.get("cmdid=5233"));
        // 水表读数：截至 date 的累计用水
        commands.put("cmdid=5419", (body, state) -> {
            User user = state.caller(body);
            JsonObject device = user == null ? null : LockCommands.device(user, string(body, "deviceid"));
            if (device == null) {
                return user == null ? error(NOT_LOGGED_IN, "请重新登录") : error(NO_DEVICE, "设备不存在");
            }
            long date = seconds(string(body, "date"));
            JsonObject meter = meter(state, device);
            BigDecimal total = new BigDecimal(string(meter, "reading"));
            for (JsonElement e : meter.getAsJsonArray("usage")) {
                if (seconds(string(e.getAsJsonObject(), "time")) <= date) {
                    total = total.add(new BigDecimal(string(e.getAsJsonObject(), "used")));
                }
            }
            JsonObject answer = ok();
            answer.addProperty("data", total.toPlainString());
            answer.addProperty("date", String.valueOf(date));
            return answer;
        });
        // 水表用水记录：type 1 按天，type 2 按月，只列有用水的
        commands.put("cmdid=5420", (body, state) -> {
            User user = state.caller(body);
            JsonObject device = user == null ? null : LockCommands.device(user, string(body, "deviceid"));
            if (device == null) {
                return user == null ? error(NOT_LOGGED_IN, "请重新登录") : error(NO_DEVICE, "设备不存在");
            }
            JsonObject period = body.has("time_period") ? body.getAsJsonObject("time_period") : new JsonObject();
            LocalDate end = date(string(period, "end_time"));
            boolean byDay = "1".equals(string(body, "type"));
            // 按月时只给 12 个月，同一月份不会出现两次
            LocalDate from = byDay ? date(string(period, "begin_time")) : end.withDayOfMonth(1).minusMonths(11);
            JsonArray waters = new JsonArray();
            for (LocalDate start = from; !start.isAfter(end); start = byDay ? start.plusDays(1) : start.plusMonths(1)) {
                BigDecimal used = used(meter(state, device), start, byDay ? start.plusDays(1) : start.plusMonths(1));
                if (used.signum() > 0) {
                    JsonObject water = new JsonObject();
                    water.addProperty("month", String.valueOf(start.getMonthValue()));
                    water.addProperty("day", String.valueOf(start.getDayOfMonth()));
                    water.addProperty("used", used.toPlainString());
                    waters.add(water);
                }
            }
            JsonObject answer = ok();
            answer.add("waters", waters);
            return answer;
        });
    }

    /** the meter's own state, made with its defaults the first time */
    public static JsonObject meter(ServerState state, JsonObject device) {
        return state.meters.computeIfAbsent(string(device, "deviceid"), id -> {
            JsonObject meter = new JsonObject();
            meter.addProperty("allpower", "0");
            meter.addProperty("voltage", "0");
            meter.addProperty("current", "0");
            meter.addProperty("reading", "0");
            meter.addProperty("enable", device.has("enable") ? string(device, "enable") : "1");
            meter.addProperty("charge_mod", "0");
            meter.addProperty("fee", "0");
            meter.addProperty("last_update_time", String.valueOf(System.currentTimeMillis() / 1000));
            meter.add("usage", new JsonArray());
            meter.add("timing_rules", new JsonArray());
            return meter;
        });
    }

    /** the caller's device of body.deviceid (after notOwner) */
    private static JsonObject ownDevice(JsonObject body, ServerState state) {
        return LockCommands.device(state.caller(body), string(body, "deviceid"));
    }

    /** switches power or the valve; every holder's list shows the new state */
    private static JsonObject switchMeter(JsonObject body, ServerState state) {
        JsonObject refused = LockCommands.notOwner(body, state);
        String open = string(body, "open");
        if (refused != null || !"0".equals(open) && !"1".equals(open)) {
            return refused != null ? refused : error(BAD_VALUE, "开关状态错误");
        }
        JsonObject device = ownDevice(body, state);
        if (!"1".equals(string(device, "online"))) {
            return error(OFFLINE, "设备不在线");
        }
        meter(state, device).addProperty("enable", open);
        for (User holder : state.usersByPhone.values()) {
            JsonObject held = LockCommands.device(holder, string(device, "deviceid"));
            if (held != null) {
                held.addProperty("enable", open);
            }
        }
        return ok();
    }

    private static JsonObject topUp(JsonObject body, ServerState state, String name, boolean prepaidOnly) {
        JsonObject refused = LockCommands.notOwner(body, state);
        if (refused != null) {
            return refused;
        }
        JsonObject meter = meter(state, ownDevice(body, state));
        BigDecimal amount;
        try {
            amount = new BigDecimal(string(body, name));
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return error(BAD_VALUE, "充值金额错误");
        }
        if (prepaidOnly && !"1".equals(string(meter, "charge_mod"))) {
            return error(BAD_VALUE, "后付费模式不能充值");
        }
        meter.addProperty("fee", new BigDecimal(string(meter, "fee")).add(amount).toPlainString());
        return ok();
    }

    interface Grant {
        void apply(User holder, JsonObject owned);
    }

    /** applies a grant or its cancel for each phone and device of the setting; the caller must own every device */
    private static JsonObject grant(JsonObject setting, ServerState state, JsonObject body, Grant grant) {
        User user = state.caller(body);
        if (user == null) {
            return error(NOT_LOGGED_IN, "请重新登录");
        }
        if (!setting.has("phones") || !setting.has("devices")) {
            return error(BAD_VALUE, "参数错误");
        }
        for (JsonElement id : setting.getAsJsonArray("devices")) {
            JsonObject owned = LockCommands.device(user, id.getAsString());
            if (owned == null || !"0".equals(string(owned, "authority")) && !"1".equals(string(owned, "authority"))) {
                return error(LockCommands.NOT_OWNER, "没有权限");
            }
        }
        for (JsonElement phone : setting.getAsJsonArray("phones")) {
            User holder = state.usersByPhone.get(phone.getAsString());
            if (holder == null || holder == user) {
                return error(AccountCommands.NOT_REGISTERED, holder == null ? "该用户未注册" : "不能授权给自己");
            }
            for (JsonElement id : setting.getAsJsonArray("devices")) {
                grant.apply(holder, LockCommands.device(user, id.getAsString()));
            }
        }
        return null;
    }

    private static boolean badRule(JsonObject rule) {
        String runtime = string(rule, "runtime");
        long week = seconds(string(rule, "weekloopsetting"));
        return runtime == null || !runtime.matches("([01]\\d|2[0-3]):[0-5]\\d") || week < 1 || week > 127
                || !"0".equals(string(rule, "functype")) && !"1".equals(string(rule, "functype"))
                || !"0".equals(string(rule, "enable")) && !"1".equals(string(rule, "enable"));
    }

    private static void copyRule(JsonObject from, JsonObject to) {
        for (String name : new String[]{"functype", "enable", "runtime", "weekloopsetting"}) {
            to.addProperty(name, string(from, name));
        }
    }

    private static JsonObject rule(ServerState state, JsonObject device, String ruleid, String uuid) {
        for (JsonElement e : meter(state, device).getAsJsonArray("timing_rules")) {
            JsonObject rule = e.getAsJsonObject();
            if (string(rule, "rule_id").equals(ruleid) && string(rule, "uuid").equals(uuid)) {
                return rule;
            }
        }
        return null;
    }

    /** the usage of [from, to) in the JVM's time zone */
    private static BigDecimal used(JsonObject meter, LocalDate from, LocalDate to) {
        long begin = from.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long end = to.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : meter.getAsJsonArray("usage")) {
            long time = seconds(string(e.getAsJsonObject(), "time"));
            if (time >= begin && time < end) {
                sum = sum.add(new BigDecimal(string(e.getAsJsonObject(), "used")));
            }
        }
        return sum;
    }

    private static LocalDate date(String seconds) {
        long time = seconds(seconds);
        return Instant.ofEpochSecond(time < 0 ? System.currentTimeMillis() / 1000 : time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long seconds(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
