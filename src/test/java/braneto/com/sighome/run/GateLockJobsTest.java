package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.gatelock.AlarmSetActiviity;
import braneto.com.sighome.module.gatelock.NbMessagesActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockRenterActivity;
import braneto.com.sighome.module.gatelock.detail.OnceKeyWSOpenActivity;
import braneto.com.sighome.module.gatelock.detail.OpenModeActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.ota.MasterUpdateActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;

/** J48, J49, J51, J54, J60–J62, J65, J130, J131: a lock's own screen, reached from its row of the main list, and the owner's settings from its menu. */
@RunWith(RobolectricTestRunner.class)
public class GateLockJobsTest {

    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        SimulatedLocks.reset();
    }

    @Test
    public void j48TheOwnerOpensTheLockFromItsScreenAndTheRecordIsUploaded() {
        ServerState.User user = user("13700004801");
        JsonObject device = bindLock(user, "SL3D0100004801", "c1:00:00:00:48:01", "0", "K4801");
        login(user);
        SimulatedLock lock = lockInRange(device, "K4801");
        lock.setBattery(77);
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        JsonObject record = lastRecord();
        assertEquals("SL3D0100004801", record.get("deviceid").getAsString());
        assertEquals("K4801-id", record.getAsJsonObject("open_record").get("ble_key_id").getAsString());
        assertEquals("77", record.get("battery").getAsString());
        assertTrue(run.show(screen, "j48-opened").contains("电量77%"));
    }

    @Test
    public void j49SwitchingToAutoOpenIsSavedOnTheServer() {
        ServerState.User user = user("13700004901");
        JsonObject device = bindLock(user, "SL3D0100004901", "c1:00:00:00:49:01", "0", "K4901");
        login(user);
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);

        screen.findViewById(R.id.rb_auto).performClick();
        run.settle();
        assertEquals("1", device.get("is_auto_open").getAsString());
        screen.findViewById(R.id.rb_manual).performClick();
        run.settle();
        assertEquals("0", device.get("is_auto_open").getAsString());
    }

    @Test
    public void j60TheOwnerSetsTheOpenModeOnTheLockAndTheServer() {
        ServerState.User user = user("13700006001");
        JsonObject device = bindLock(user, "SL4D0500006001", "c1:00:00:00:60:01", "0", "K6001");
        login(user);
        SimulatedLock lock = lockInRange(device, "K6001");
        Activity mode = fromMenu(open(GateLockManagerActivity.class, device), "开门方式");
        assertEquals(OpenModeActivity.class, mode.getClass());
        AbsListView list = mode.findViewById(R.id.list_open_style);
        String text = run.show(mode, "j60-open-mode");
        assertTrue(text, text.contains("组合开门") && text.contains("单一开门"));

        list.performItemClick(list.getChildAt(1), 1, 1);
        run.settle();
        assertEquals(1, lock.getOpenMode());
        assertEquals("1", run.server.state.locks.get("SL4D0500006001").get("mode_type").getAsString());
        assertTrue(dialogText(), dialogText().contains("设置成功"));
    }

    @Test
    public void j61TheOwnerSwitchesAnAlarmOnTheLockAndTheServer() {
        ServerState.User user = user("13700006101");
        JsonObject device = bindLock(user, "SL4D1100006101", "c1:00:00:00:61:01", "0", "K6101");
        login(user);
        SimulatedLock lock = lockInRange(device, "K6101");
        Activity alarms = fromMenu(open(GateLockManagerActivity.class, device), "报警设置");
        assertEquals(AlarmSetActiviity.class, alarms.getClass());

        alarms.findViewById(R.id.switch_fangqiao).performClick();
        run.settle();
        assertEquals(1, lock.getAlarm(2));
        assertEquals("1", run.server.state.locks.get("SL4D1100006101").get("open_violence").getAsString());
        assertTrue(((android.widget.CompoundButton) alarms.findViewById(R.id.switch_fangqiao)).isChecked());
    }

    @Test
    public void j51TheOwnerResetsTheBluetoothKeyOnTheLockAndTheServer() {
        ServerState.User user = user("13700005101");
        JsonObject device = bindLock(user, "SL3D0100005101", "c1:00:00:00:51:01", "0", "K5101");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5101");
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "重置蓝牙钥匙");
        clickDialogButton("确定");
        run.settle();

        JsonObject keys = user.keys.get(0).getAsJsonObject().getAsJsonObject("keys");
        assertNotEquals("K5101", keys.get("ble_key").getAsString());
        assertEquals(keys.get("ble_key").getAsString(), lock.getBleKey());
        assertEquals(keys.get("ble_key").getAsString(), BaseApplication.mBLueKeysMap.get("SL3D0100005101").getKeys().getBle_key());
        assertTrue(dialogText(), dialogText().contains("蓝牙钥匙重置成功"));
    }

    @Test
    public void j54TheOwnerChecksTheFirmwareAndReachesTheUpdateScreen() {
        ServerState.User user = user("13700005401");
        JsonObject device = bindLock(user, "SL3D0100005401", "c1:00:00:00:54:01", "0", "K5401");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5401");
        lock.setVersion("1.0.0");
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();

        Activity menu = menuOf(screen);
        clickMenu(menu, "检查版本");
        assertTrue(dialogText(), dialogText().contains("当前已是最新版本"));

        JsonObject firmware = new JsonObject();
        firmware.addProperty("version", "1.1.0");
        firmware.addProperty("url", "https://127.0.0.1:17443/firmware/SL3D01-1.1.0.zip");
        firmware.addProperty("info", "修复蓝牙开门");
        lockState(device).add("new_firmware", firmware);
        clickMenu(menu, "检查版本");
        Activity update = run.follow();
        assertEquals(MasterUpdateActivity.class, update.getClass());
        String text = run.show(update, "j54-update");
        assertTrue(text, text.contains("最新版本：1.1.0") && text.contains("版本信息：修复蓝牙开门"));

        SimulatedLocks.takeOutOfRange(lock);
        update.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertEquals("搜索设备超时", toastText().trim());
    }

    @Test
    public void j62TheOwnerCancelsAQueuedNbMessage() {
        ServerState.User user = user("13700006201");
        JsonObject device = bindLock(user, "SL4D1100006201", "c1:00:00:00:62:01", "0", "K6201");
        device.addProperty("online", "1");
        login(user);
        JsonArray queued = queue(device, "m1", "远程开门");
        queue(device, "m2", "报警设置");
        Activity messages = fromMenu(open(GateLockManagerActivity.class, device), "NB消息");
        assertEquals(NbMessagesActivity.class, messages.getClass());
        String text = run.show(messages, "j62-messages");
        assertTrue(text, text.contains("远程开门") && text.contains("报警设置"));

        AbsListView list = messages.findViewById(R.id.message_list);
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        run.settle();
        assertEquals(1, queued.size());
        assertEquals("m2", queued.get(0).getAsJsonObject().get("msg_id").getAsString());
        text = run.show(messages, "j62-cancelled");
        assertTrue(text, !text.contains("远程开门") && text.contains("报警设置"));
    }

    @Test
    public void j65TheTenantOpensTheLockWithTheSharedKey() {
        ServerState.User user = user("13700006501");
        JsonObject device = bindLock(user, "SL3D0100006501", "c1:00:00:00:65:01", "3", "T6501");
        login(user);
        SimulatedLock lock = lockInRange(device, "T6501");
        lock.shareKey("T6501-id", 0, 0);
        GateLockRenterActivity screen = open(GateLockRenterActivity.class, device);

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        assertEquals("T6501-id", lastRecord().getAsJsonObject("open_record").get("ble_key_id").getAsString());
        run.show(screen, "j65-opened");
    }

    @Test
    public void j130TheOwnerOpensAWsLockOverTheNetwork() {
        ServerState.User user = user("13700013001");
        JsonObject device = bindLock(user, "WEIIES00013001", "c1:00:00:01:30:01", "0", "W13001");
        device.addProperty("online", "1");
        login(user);
        WSLockDetailActivity screen = open(WSLockDetailActivity.class, device);
        assertTrue(run.show(screen, "j130-ws-lock").contains("前门"));

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        JsonObject record = lastRecord();
        assertEquals("WEIIES00013001", record.get("deviceid").getAsString());
        assertEquals("1", record.getAsJsonObject("open_record").get("success").getAsString());
    }

    @Test
    public void j131TheOwnerSendsAOneTimeCodeForAWsLock() {
        ServerState.User user = user("13700013101");
        JsonObject device = bindLock(user, "WEIIES00013101", "c1:00:00:01:31:01", "0", "W13101");
        device.addProperty("online", "1");
        login(user);
        WSLockDetailActivity screen = open(WSLockDetailActivity.class, device);
        screen.findViewById(R.id.tv_remote_nb).performClick();
        Activity once = run.follow();
        assertEquals(OnceKeyWSOpenActivity.class, once.getClass());

        WholeEditText phone = once.findViewById(R.id.wet_user);
        phone.setText("1380000");
        once.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertEquals(BaseApplication.getInstance().getString(R.string.str_user_name_valid), toastText().trim());
        assertTrue(!run.server.state.locks.containsKey("WEIIES00013101") || !run.server.state.locks.get("WEIIES00013101").has("once_codes"));

        phone.setText("13800013101");
        once.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("短信信息已发送"));
        JsonObject code = run.server.state.locks.get("WEIIES00013101").getAsJsonArray("once_codes").get(0).getAsJsonObject();
        assertEquals("13800013101", code.get("phone").getAsString());
        assertEquals(6, code.get("code").getAsString().length());
    }

    /** A revoked key is refused by the lock (the refusal is uploaded), and a lock out of range gives no record. */
    @Test
    public void aRefusedKeyAndALockOutOfRangeDoNotOpen() {
        ServerState.User user = user("13700004802");
        JsonObject device = bindLock(user, "SL3D0100004802", "c1:00:00:00:48:02", "3", "T4802");
        login(user);
        SimulatedLock lock = lockInRange(device, "T4802");
        lock.shareKey("T4802-id", 0, 0);
        lock.revokeKey("T4802-id");
        GateLockRenterActivity screen = open(GateLockRenterActivity.class, device);
        int uploaded = run.server.state.openRecords.size();

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertEquals("开门失败！钥匙已失效", toastText().trim());
        assertEquals("0", lock.getOpenRecords().get(0).getSuccess());
        assertEquals("0", lastRecord().getAsJsonObject("open_record").get("success").getAsString());
        assertEquals(uploaded + 1, run.server.state.openRecords.size());

        SimulatedLocks.takeOutOfRange(lock);
        screen.findViewById(R.id.iv_circle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertEquals("开门失败！搜索设备超时", toastText().trim());
        assertEquals(1, lock.getOpenRecords().size());
        assertEquals(uploaded + 1, run.server.state.openRecords.size());
    }

    /** A registered user (password abc123). */
    private ServerState.User user(String phone) {
        return run.server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
    }

    /** The user logs in on the login screen; the main screen lists the user's devices. */
    private void login(ServerState.User user) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        assertEquals(TabMainActivity.class, run.follow().getClass());
        assertEquals(user.sessionid, BaseApplication.getInstance().getSessionId());
    }

    /** Binds a lock to the user on the server with the user's Bluetooth key for it (authority 0 owner, 3 tenant). */
    private static JsonObject bindLock(ServerState.User user, String deviceid, String mac, String authority, String bleKey) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", "前门");
        device.addProperty("mac", mac);
        device.addProperty("productid", deviceid.substring(0, 6));
        device.addProperty("devicetype", "7");
        device.addProperty("authority", authority);
        device.addProperty("online", "0");
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        device.addProperty("dev_index", user.devices.size() + 1);
        user.devices.add(device);
        JsonObject keys = new JsonObject();
        keys.addProperty("ble_key_id", bleKey + "-id");
        keys.addProperty("ble_key", bleKey);
        keys.addProperty("aes_key", "A" + bleKey);
        JsonObject valid = new JsonObject();
        valid.addProperty("begin_time", "0");
        valid.addProperty("end_time", "0");
        keys.add("valid_time", valid);
        JsonObject key = new JsonObject();
        key.addProperty("deviceid", deviceid);
        key.add("keys", keys);
        user.keys.add(key);
        return device;
    }

    /** The lock itself, with its admin key, in range of the phone. */
    private static SimulatedLock lockInRange(JsonObject device, String adminKey) {
        SimulatedLock lock = new SimulatedLock(device.get("mac").getAsString(), device.get("deviceid").getAsString(),
                device.get("productid").getAsString());
        lock.setAdminKey(adminKey, "A" + adminKey);
        SimulatedLocks.putInRange(lock);
        return lock;
    }

    /** Starts the lock's screen with the intent the main list's row builds (extra_gateban = the row's bean). */
    private <T extends Activity> T open(Class<T> screen, JsonObject device) {
        Intent intent = new Intent(BaseApplication.getInstance(), screen);
        intent.putExtra("extra_gateban", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run.settle();
        return activity;
    }

    /** The lock screen's top-right menu. */
    private Activity menuOf(Activity lockScreen) {
        lockScreen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemActivity.class, menu.getClass());
        return menu;
    }

    private Activity fromMenu(Activity lockScreen, String item) {
        clickMenu(menuOf(lockScreen), item);
        return run.follow();
    }

    private void clickMenu(Activity menu, String item) {
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (textOf(cell).contains(item)) {
                    grid.performItemClick(cell, i, i);
                    run.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + item + " in " + run.show(menu, "menu"));
    }

    /** the server's state of the lock */
    private JsonObject lockState(JsonObject device) {
        return run.server.state.locks.computeIfAbsent(device.get("deviceid").getAsString(), id -> new JsonObject());
    }

    private JsonArray queue(JsonObject device, String msgId, String name) {
        if (!lockState(device).has("messages")) {
            lockState(device).add("messages", new JsonArray());
        }
        JsonArray messages = lockState(device).getAsJsonArray("messages");
        JsonObject message = new JsonObject();
        message.addProperty("msg_id", msgId);
        message.addProperty("name", name);
        message.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        messages.add(message);
        return messages;
    }

    private JsonObject lastRecord() {
        JsonArray records = run.server.state.openRecords;
        return records.get(records.size() - 1).getAsJsonObject();
    }

    private void clickDialogButton(String label) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dialogText() {
        return textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String toastText() {
        return textOf(ShadowToast.getLatestToast().getView());
    }

    private static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
