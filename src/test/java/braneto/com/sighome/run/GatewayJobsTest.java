/*
 * Drives the gateway, concentrator and sensor detail screens under Robolectric against the stub
 * server held by AppRun, checking both what the screens show and the JSON the server keeps. Each
 * test registers a user and binds devices with helpers from TerminalJobsTest, logs in, and opens a
 * detail screen with the device's JSON passed as its extra. It then clicks menu items and dialog
 * buttons, calling run.settle() so that requests and their replies finish before anything is
 * asserted. The private helpers build a gateway with a sensor linked to it, rename through the
 * name dialog, choose picker wheel rows, and rebuild the public Retrofit client the app caches.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.find;
import static braneto.com.sighome.run.TerminalJobsTest.bind;
import static braneto.com.sighome.run.TerminalJobsTest.clickDialogButton;
import static braneto.com.sighome.run.TerminalJobsTest.login;
import static braneto.com.sighome.run.TerminalJobsTest.open;
import static braneto.com.sighome.run.TerminalJobsTest.state;
import static braneto.com.sighome.run.TerminalJobsTest.toastText;
import static braneto.com.sighome.run.TerminalJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.module.concentrator.ConDetailActivity;
import braneto.com.sighome.module.gateway.detail.AddressChooseActivity;
import braneto.com.sighome.module.gateway.detail.GateWayUpdateActivity;
import braneto.com.sighome.module.gateway.detail.GateWayUpdateDetailsActivity;
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.module.gateway.detail.SpaceSetActivity;
import braneto.com.sighome.module.sensor.SensorDetailActivity;
import braneto.com.sighome.widget.PickerView;
import stubserver.ServerState;

/** A gateway, a concentrator and a sensor, reached from their rows of the main list. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {

    /**
     * JUnit 4 creates a new test-class instance for each test method, so each test gets its own
     * AppRun.
     */
    private final AppRun run = new AppRun();

    @Test
    public void theOwnerSeesTheGatewaysDevicesRenamesRestartsAndUnbindsIt() {
        // The returned User is the server's record; its devices list holds the very JsonObjects
        // that bind returns, which is why later assertions can read server-side changes straight
        // from those objects.
        ServerState.User user = user(run, "13700010801");
        JsonObject gateway = gatewayWithSensor(user, "SGGW01010801");
        login(run, user);
        Activity screen = open(run, ManagerGatewayActivity.class, gateway);
        // The sensor that gatewayWithSensor names "烟感" must appear among this gateway's devices,
        // found in the text run.show returns for the screen.
        String text = run.show(screen, "gateway-devices");
        assertTrue(text, text.contains("烟感"));
        // The device-count view must mention 1, the single sensor linked to this gateway.
        assertTrue(text, ((TextView) screen.findViewById(R.id.tv_devicenum)).getText().toString().contains("1"));

        rename(screen, "网关二号");
        // The server updates the same gateway object the test holds, so its name field shows the
        // new name with no reload.
        assertEquals("网关二号", gateway.get("name").getAsString());
        shadowOf(screen).clickMenuItem(R.id.action_reset_device);
        // The restart request and its reply run here; the result dialog is read only afterwards.
        run.settle();
        assertTrue(dialogText(), dialogText().contains("设备重启成功"));
        // state(run, gateway) is the server's per-device record, where each restart increments a
        // counter; one click gives 1.
        assertEquals(1, state(run, gateway).get("restarts").getAsInt());

        shadowOf(screen).clickMenuItem(R.id.action_unbind);
        // The confirm button's label has a space between its two characters and is matched as
        // written.
        clickDialogButton(run, "确 定");
        // Unbinding removes the gateway object from the user's device list on the server.
        assertFalse(user.devices.contains(gateway));
    }

    @Test
    public void theOwnerUpdatesTheGatewayFirmwareAndFollowsTheProgress() {
        ServerState.User user = user(run, "13700010901");
        JsonObject gateway = gatewayWithSensor(user, "SGGW01010901");
        JsonObject update = new JsonObject();
        update.addProperty("newversion", "GW-3.1");
        update.addProperty("status", "1");
        // A remote_update entry with a new version and status "1" is seeded before login, so the
        // version check reports exactly one upgradable gateway.
        state(run, gateway).add("remote_update", update);
        login(run, user);
        Activity screen = open(run, ManagerGatewayActivity.class, gateway);
        shadowOf(screen).clickMenuItem(R.id.action_check_version);
        run.settle();
        // follow() returns the activity that the last action started.
        Activity check = run.follow();
        assertEquals(GateWayUpdateActivity.class, check.getClass());
        assertTrue(run.show(check, "gateway-update-check").contains("当前可升级的网关有1个"));

        check.findViewById(R.id.btn_update).performClick();
        run.settle();
        Activity progress = run.follow();
        assertEquals(GateWayUpdateDetailsActivity.class, progress.getClass());
        // Right after the update starts, the in-progress count is 1.
        assertEquals("1", ((TextView) progress.findViewById(R.id.tv_doing)).getText().toString());
        // Advancing the main looper 15 seconds runs the progress screen's delayed work until the
        // update ends; afterwards the success count is 1 and the server copies newversion into the
        // gateway's version field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        run.settle();
        assertTrue(run.show(progress, "gateway-update-done").contains("网关"));
        assertEquals("1", ((TextView) progress.findViewById(R.id.tv_success)).getText().toString());
        assertEquals("GW-3.1", gateway.get("version").getAsString());
    }

    @Test
    public void theOwnerPointsTheGatewayAtAnotherServer() throws Exception {
        ServerState.User user = user(run, "13700011001");
        JsonObject gateway = gatewayWithSensor(user, "SGGW01011001");
        login(run, user);
        // This must run before the screen is opened so that the address screen's requests use the
        // rebuilt client.
        publicServiceOnThisPort();
        shadowOf(open(run, ManagerGatewayActivity.class, gateway)).clickMenuItem(R.id.action_address_set);
        Activity address = run.follow();
        assertEquals(AddressChooseActivity.class, address.getClass());
        AbsListView list = address.findViewById(R.id.list_address);
        assertTrue(run.show(address, "gateway-server-address").contains("本机"));

        // Choosing the first address row, then confirming with the app's str_config label, sends
        // the configuration request.
        list.performItemClick(list.getChildAt(0), 0, 0);
        run.settle();
        clickDialogButton(run, BaseApplication.getInstance().getString(R.string.str_config));
        assertTrue(dialogText(), dialogText().contains("连接地址配置成功"));
        // After configuration the server holds a non-empty host for the gateway.
        assertTrue(state(run, gateway).get("host").getAsString().length() > 0);
        // Both devices, the gateway and its sensor, are gone from the user's list after the
        // address change.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void theOwnerSetsTheHeartbeatPeriod() {
        ServerState.User user = user(run, "13700011101");
        JsonObject gateway = gatewayWithSensor(user, "SGGW01011101");
        login(run, user);
        shadowOf(open(run, ManagerGatewayActivity.class, gateway)).clickMenuItem(R.id.action_space_set);
        Activity space = run.follow();
        assertEquals(SpaceSetActivity.class, space.getClass());
        // The heartbeat screen first shows the period as 2 minutes.
        assertTrue(run.show(space, "gateway-heartbeat").contains("2分"));

        space.findViewById(R.id.layout_space).performClick();
        // Index 2 on the first wheel and index 30 on the second display as "3分30秒", and the server
        // receives 3·60+30 = 210 seconds.
        pick(0, 2);
        pick(1, 30);
        // The latest dialog is the picker that the click on layout_space opened; its submit button
        // writes the choice into tv_space.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_submit).performClick();
        assertEquals("3分30秒", ((TextView) space.findViewById(R.id.tv_space)).getText().toString());
        space.findViewById(R.id.btn_login).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("间隔配置成功"));
        // The server stores the period as a string of seconds.
        assertEquals("210", state(run, gateway).get("heartbeat_period").getAsString());
    }

    @Test
    public void theOwnerRenamesAndUnbindsAConcentrator() {
        ServerState.User user = user(run, "13700011201");
        JsonObject concentrator = bind(user, "SG1BPB011201", "8", "0", "1");
        login(run, user);
        Activity screen = open(run, ConDetailActivity.class, concentrator);
        rename(screen, "一号集中器");
        assertEquals("一号集中器", concentrator.get("name").getAsString());
        // The rename updates both the server object and the title view on the screen.
        assertEquals("一号集中器", ((TextView) screen.findViewById(R.id.tv_con_name)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.action_unbind);
        clickDialogButton(run, "确 定");
        // After unbinding the concentrator, the user's device list is empty.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void theOwnerSeesTheSensorsAlarmsAndRestartsIt() {
        ServerState.User user = user(run, "13700011301");
        JsonObject sensor = bind(user, "SR4A02011301", "4", "0", "1");
        // The alarm record is matched to the sensor through dev_index, which the alarm stores as a
        // string.
        sensor.addProperty("dev_index", 11301);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("dev_index", sensor.get("dev_index").getAsString());
        alarm.addProperty("deviceid", "SR4A02011301");
        alarm.addProperty("alarm_type", "1");
        // Alarm time is in Unix seconds and set 60 seconds in the past.
        alarm.addProperty("alarm_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        alarm.addProperty("alarm_info", "烟雾报警");
        // Alarms go into the server's shared alarmRecords list, not into the device's own record.
        run.server.state.alarmRecords.add(alarm);
        login(run, user);
        Activity screen = open(run, SensorDetailActivity.class, sensor);
        AbsListView list = screen.findViewById(R.id.device_list);
        // Exactly one alarm row is listed, the one seeded above.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(run.show(screen, "gateway-sensor-alarms").contains("烟雾报警"));

        shadowOf(screen).clickMenuItem(R.id.action_reset_device);
        run.settle();
        assertTrue(dialogText(), dialogText().contains("设备重启成功"));
        assertEquals(1, state(run, sensor).get("restarts").getAsInt());
        // rename only works here because bind left the sensor with the name "前门", the text the
        // helper searches for.
        rename(screen, "厨房烟感");
        assertEquals("厨房烟感", sensor.get("name").getAsString());
    }

    /** A restart of an offline gateway and an empty name are refused; nothing changes on the server. */
    @Test
    public void anOfflineGatewayAndAnEmptyNameAreRefused() {
        ServerState.User user = user(run, "13700010802");
        JsonObject gateway = gatewayWithSensor(user, "SGGW01010802");
        // An online value of "0" marks the gateway offline, so the restart is refused with a toast
        // before any request is made.
        gateway.addProperty("online", "0");
        login(run, user);
        Activity screen = open(run, ManagerGatewayActivity.class, gateway);
        shadowOf(screen).clickMenuItem(R.id.action_reset_device);
        run.settle();
        assertEquals("设备不在线", toastText());
        // No restarts field is created on the server, since no restart request ever reaches it.
        assertFalse(state(run, gateway).has("restarts"));

        // An empty name is refused with the hint string as a toast, and the name stays "前门".
        rename(screen, "");
        assertEquals(BaseApplication.getInstance().getString(R.string.str_modify_username_hint), toastText());
        assertEquals("前门", gateway.get("name").getAsString());
    }

    /** the app's public service has a fixed address (port 17443) that a hosts-file line points here; this run's stand-in listens on its own port */
    private static void publicServiceOnThisPort() throws Exception {
        // Reflection calls RetrofitHelper's private static build(String) with
        // RemoteAddress.getRequestPath() and stores the result in the static mPublicRetrofit
        // field. Later public-service calls in this JVM use that client until something replaces
        // it.
        Method build = RetrofitHelper.class.getDeclaredMethod("build", String.class);
        build.setAccessible(true);
        Field cached = RetrofitHelper.class.getDeclaredField("mPublicRetrofit");
        cached.setAccessible(true);
        cached.set(null, build.invoke(null, RemoteAddress.getRequestPath()));
    }

    /** a gateway of the user with a smoke sensor under it */
    private static JsonObject gatewayWithSensor(ServerState.User user, String deviceid) {
        // The gateway is bound first; the sensor id is "SR4A02" plus the gateway id from index 6,
        // e.g. SGGW01010801 gives SR4A02010801.
        JsonObject gateway = bind(user, deviceid, "8", "0", "1");
        JsonObject sensor = bind(user, "SR4A02" + deviceid.substring(6), "4", "0", "1");
        sensor.addProperty("name", "烟感");
        // The sensor's gateway field names the gateway's id, which is what ties it to that
        // gateway's device list and count.
        sensor.addProperty("gateway", deviceid);
        return gateway;
    }

    private void rename(Activity screen, String name) {
        // The name dialog's edit field is found by its current text "前门", so this works only on a
        // device that still has that name; a second rename of the same device would not find the
        // field.
        shadowOf(screen).clickMenuItem(R.id.action_modify_name);
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前门")).setText(name);
        // The dialog's "修改" button submits the name; validation and the server request follow from
        // that click.
        clickDialogButton(run, "修改");
    }

    private static void pick(int wheel, int index) {
        // Only PickerView children of ll_picker_wheels are counted, so other views in the row do
        // not shift the wheel index.
        ViewGroup row = ShadowDialog.getLatestDialog().findViewById(R.id.ll_picker_wheels);
        int n = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            // The && short-circuits, so n advances only on pickers, and the post-increment
            // compares before counting: wheel 0 is the first picker, wheel 1 the second.
            if (row.getChildAt(i) instanceof PickerView && n++ == wheel) {
                ((PickerView) row.getChildAt(i)).setSelected(index);
            }
        }
    }
}
