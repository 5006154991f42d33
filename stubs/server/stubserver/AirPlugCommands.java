package stubserver;

import static stubserver.ServerState.string;
import static stubserver.SigHomeServer.error;
import static stubserver.SigHomeServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.ServerState.User;

/** The air-conditioner controller's commands: bind it with its device password ("licence"), change that password. */
final class AirPlugCommands {

    static final String NOT_LOGGED_IN = AccountCommands.NOT_LOGGED_IN;
    static final String NO_DEVICE = MainCommands.NO_DEVICE;
    static final String BOUND_ELSEWHERE = "121";
    static final String BOUND_HERE = "131";
    static final String NAME_REPEAT = "69";
    static final String WRONG_LICENCE = "23";

    private static int sNextIndex = 11000;

    private AirPlugCommands() {
    }

    static void register(Map<String, SigHomeServer.Command> commands) {
        // 绑定空调控制器：出厂编号 deviceid，设备密码 licence
        commands.put("cmdid=5411", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            String deviceid = string(body, "deviceid");
            JsonObject made = deviceid == null ? null : state.madeDevices.get(deviceid.toUpperCase());
            if (made == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            if (device(user, deviceid) != null) {
                return error(BOUND_HERE, "该空调控制器已被当前用户绑定");
            }
            for (User other : state.usersByPhone.values()) {
                if (device(other, deviceid) != null) {
                    return error(BOUND_ELSEWHERE, "该空调控制器已被绑定");
                }
            }
            String name = string(body, "name");
            for (JsonElement d : user.devices) {
                if (name != null && name.equals(string(d.getAsJsonObject(), "name"))) {
                    return error(NAME_REPEAT, "设备名称重复");
                }
            }
            JsonObject device = new JsonObject();
            device.addProperty("deviceid", string(made, "deviceid"));
            device.addProperty("name", name);
            device.addProperty("mac", string(made, "mac"));
            device.addProperty("productid", string(made, "productid"));
            device.addProperty("devicetype", "11");
            device.addProperty("authority", "0");
            device.addProperty("online", "1");
            device.addProperty("enable", "1");
            device.addProperty("info", string(body, "info"));
            device.addProperty("licence", string(body, "licence"));
            device.addProperty("dev_index", sNextIndex++);
            user.devices.add(device);
            made.addProperty("owner", user.usrid);
            JsonObject answer = ok();
            answer.addProperty("deviceid", string(device, "deviceid"));
            return answer;
        });
        // 修改设备密码：旧密码须与所存一致
        commands.put("cmdid=5412", (body, state) -> {
            User user = state.caller(body);
            if (user == null) {
                return error(NOT_LOGGED_IN, "请重新登录");
            }
            JsonObject device = device(user, string(body, "deviceid"));
            if (device == null) {
                return error(NO_DEVICE, "设备不存在");
            }
            String newLicence = string(body, "new_licence");
            if (newLicence == null || newLicence.isEmpty()) {
                return error(WRONG_LICENCE, "新密码不能为空");
            }
            if (!String.valueOf(string(body, "old_licence")).equals(string(device, "licence"))) {
                return error(WRONG_LICENCE, "原密码错误");
            }
            device.addProperty("licence", newLicence);
            return ok();
        });
    }

    private static JsonObject device(User user, String deviceid) {
        for (JsonElement d : user.devices) {
            if (deviceid != null && deviceid.equalsIgnoreCase(string(d.getAsJsonObject(), "deviceid"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }
}
