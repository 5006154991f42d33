/*
 * Runs the portable BLE key screens end to end under Robolectric, reusing CodeKeyJobsTest's app
 * driver and its AppRun. Each test binds a lock with bindLock and stores a portable key in the
 * stub server's portableKeys map. It then reaches the key list through the lock screen's 钥匙设置 menu
 * and opens the first key's detail screen. Tests that talk to the key over BLE first put a
 * SimulatedLock for the key's mac in range, and checks are made on both the server JSON and the
 * simulated key's carried keys or version. tearDown clears every in-range simulated device after
 * each test.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.textOf;
import static braneto.com.sighome.run.CodeKeyJobsTest.clickDialogButton;
import static braneto.com.sighome.run.GateLockJobsTest.bindLock;
import static braneto.com.sighome.run.GateLockJobsTest.lockInRange;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.module.bleperipheral.BleKeyPeripheralActivity;
import braneto.com.sighome.module.bleperipheral.ChooseGatelockActivity;
import braneto.com.sighome.module.bleperipheral.ClearModeActivity;
import braneto.com.sighome.module.bleperipheral.KeySetActivity;
import braneto.com.sighome.module.bleperipheral.LostModeActivity;
import braneto.com.sighome.module.bleperipheral.PortableKeyActivity;
import braneto.com.sighome.module.bleperipheral.PortkeyLostActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;
import stubserver.SigHomeServer;

/** A portable BLE key reached from a lock's menu (钥匙设置): view, rename, child keys, lost and found, firmware. */
@RunWith(RobolectricTestRunner.class)
public class PortableKeyJobsTest {

    /**
     * The CodeKeyJobsTest instance supplies user, login, open, fromMenu and start, and its AppRun
     * is shared so both drive the same app and server.
     */
    private final CodeKeyJobsTest app = new CodeKeyJobsTest();
    private final AppRun run = app.run;

    @After
    public void tearDown() {
        // The in-range simulated devices are cleared after each test so one test's locks and keys
        // are not found by the next.
        SimulatedLocks.reset();
    }

    @Test
    public void theOwnerViewsAndRenamesAPortableKey() {
        ServerState.User user = app.user("13725010301");
        JsonObject device = bindLock(user, "SL3D0100010301", "c1:00:00:25:03:01", "0", "K10301");
        JsonObject key = portableKey(user, "D1:00:00:25:03:01");
        JsonObject child = new JsonObject();
        // The child entry uses the bound lock's mac, linking the key to that lock.
        child.addProperty("mac", "c1:00:00:25:03:01");
        child.addProperty("ble_key_id", "K10301-id");
        child.addProperty("userid", user.usrid);
        children(key).add(child);
        app.login(user);
        Activity keys = app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置");
        assertEquals(BleKeyPeripheralActivity.class, keys.getClass());
        assertTrue(run.show(keys, "portkey-list").contains("我的钥匙"));

        Activity detail = openKey(keys);
        String text = run.show(detail, "portkey-detail");
        assertTrue(text, text.contains("D1:00:00:25:03:01") && text.contains("前门"));
        detail.findViewById(R.id.iv_modify).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        name.setText("车钥匙");
        clickDialogButton("修改");
        run.settle();
        assertEquals("车钥匙", key.get("name").getAsString());
        assertTrue(textOf(detail.findViewById(R.id.tv_name)).contains("车钥匙"));
    }

    @Test
    public void theOwnerAddsAndRemovesALocksChildKeyOnThePortableKey() {
        ServerState.User user = app.user("13725010401");
        JsonObject device = bindLock(user, "SL3D0100010401", "c1:00:00:25:04:01", "0", "K10401");
        device.addProperty("name", "后门10401");
        JsonObject key = portableKey(user, "D1:00:00:25:04:01");
        app.login(user);
        // Both the lock and the portable key must be in range for configuring a child key to reach
        // the device.
        lockInRange(device, "K10401");
        SimulatedLock portable = inRange("D1:00:00:25:04:01");
        Activity detail = openKey(app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置"));

        detail.findViewById(R.id.tv_add_new).performClick();
        Activity choose = run.follow();
        assertEquals(ChooseGatelockActivity.class, choose.getClass());
        AbsListView locks = choose.findViewById(R.id.device_list);
        choose(locks, "后门10401");
        Activity set = run.follow();
        assertEquals(KeySetActivity.class, set.getClass());
        set.findViewById(R.id.btn_set).performClick();
        run.settle();
        assertTrue(run.show(set, "portkey-child-added").contains("配置钥匙成功"));
        // The carried key is stored under the upper-case form of the lock's mac, with the lock's
        // key "K10401" as its value.
        assertEquals(portable.getCarriedKeys().toString(), "K10401", portable.getCarriedKeys().get("C1:00:00:25:04:01"));
        assertEquals("K10401-id", children(key).get(0).getAsJsonObject().get("ble_key_id").getAsString());

        // The screens are opened again from the lock so the detail screen reloads the child list
        // from the server.
        detail = openKey(app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置"));
        AbsListView childKeys = detail.findViewById(R.id.devicelist);
        assertTrue(textOf(childKeys), textOf(childKeys).contains("后门10401"));
        // The first child row's delete control goes straight to the key-setting screen, where
        // btn_set carries out the removal.
        childKeys.getChildAt(0).findViewById(R.id.tv_delete_name).performClick();
        set = run.follow();
        set.findViewById(R.id.btn_set).performClick();
        run.settle();
        assertTrue(run.show(set, "portkey-child-deleted").contains("删除钥匙成功"));
        assertTrue(portable.getCarriedKeys().isEmpty());
        assertEquals(0, children(key).size());
    }

    @Test
    public void theOwnerClearsAllChildKeys() {
        ServerState.User user = app.user("13725010501");
        JsonObject device = bindLock(user, "SL3D0100010501", "c1:00:00:25:05:01", "0", "K10501");
        JsonObject key = portableKey(user, "D1:00:00:25:05:01");
        JsonObject child = new JsonObject();
        child.addProperty("mac", "c1:00:00:25:05:01");
        child.addProperty("ble_key_id", "K10501-id");
        children(key).add(child);
        app.login(user);
        SimulatedLock portable = inRange("D1:00:00:25:05:01");
        Activity detail = openKey(app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置"));

        detail.findViewById(R.id.tv_delete).performClick();
        Activity clear = run.follow();
        assertEquals(ClearModeActivity.class, clear.getClass());
        // Confirming the clear mode leads to the key-setting screen, which performs the clear on
        // btn_set.
        clear.findViewById(R.id.btn_sure).performClick();
        Activity set = run.follow();
        set.findViewById(R.id.btn_set).performClick();
        run.settle();
        assertTrue(run.show(set, "portkey-children-cleared").contains("清空钥匙成功"));
        assertEquals(0, children(key).size());
        assertTrue(portable.getCarriedKeys().isEmpty());
    }

    @Test
    public void theOwnerReportsTheKeyLostAndFound() {
        ServerState.User user = app.user("13725010601");
        JsonObject device = bindLock(user, "SL3D0100010601", "c1:00:00:25:06:01", "0", "K10601");
        JsonObject key = portableKey(user, "D1:00:00:25:06:01");
        app.login(user);
        Activity detail = openKey(app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置"));
        detail.findViewById(R.id.tv_lost).performClick();
        Activity info = run.follow();
        assertEquals(PortkeyLostActivity.class, info.getClass());
        run.show(info, "portkey-lost-info");

        // 挂失界面：代码中没有启动它的入口，按宿主的方式用 intent 启动（读 PortableKeyActivity.mCurrentKey）
        Activity lost = app.start(new Intent(BaseApplication.getInstance(), LostModeActivity.class), LostModeActivity.class);
        assertTrue(textOf(lost.findViewById(R.id.btn_sure)).contains("挂失钥匙"));
        // The same button toggles: the first press reports the key lost (status "1") and the
        // second lifts that (status "0").
        lost.findViewById(R.id.btn_sure).performClick();
        clickDialogButton("确定");
        run.settle();
        assertTrue(dialogText(), dialogText().contains("挂失成功"));
        assertEquals("1", key.get("status").getAsString());

        lost.findViewById(R.id.btn_sure).performClick();
        clickDialogButton("确定");
        run.settle();
        assertTrue(dialogText(), dialogText().contains("解除挂失成功"));
        assertEquals("0", key.get("status").getAsString());
    }

    @Test
    public void theOwnerUpdatesThePortableKeysFirmware() {
        ServerState.User user = app.user("13725010701");
        JsonObject device = bindLock(user, "SL3D0100010701", "c1:00:00:25:07:01", "0", "K10701");
        JsonObject key = portableKey(user, "D1:00:00:25:07:01");
        app.login(user);
        SimulatedLock portable = inRange("D1:00:00:25:07:01");
        Activity detail = openKey(app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置"));
        // No new_firmware is on the server yet, so the first check reports the key is up to date.
        shadowOf(detail).clickMenuItem(R.id.action_check_version);
        run.settle();
        assertTrue(dialogText(), dialogText().contains("已是最新版本"));

        JsonObject firmware = new JsonObject();
        firmware.addProperty("version", "1.1.0");
        firmware.addProperty("url", "https://127.0.0.1:" + SigHomeServer.PORT + "/firmware/portkey-1.1.0.bin");
        key.add("new_firmware", firmware);
        // The firmware image is served from the stub server's files at the path named in the url
        // above.
        run.server.state.files.put("firmware/portkey-1.1.0.bin", "PORTKEY-IMAGE-1.1.0".getBytes(StandardCharsets.UTF_8));
        shadowOf(detail).clickMenuItem(R.id.action_check_version);
        run.settle();
        assertTrue(dialogText(), dialogText().contains("发现新版本") && dialogText().contains("1.1.0"));
        clickDialogButton("升级");
        Activity update = run.follow();
        assertEquals(KeySetActivity.class, update.getClass());
        update.findViewById(R.id.btn_set).performClick();
        // The looper is settled twice so work queued during the first pass also runs before the
        // result is read.
        run.settle();
        run.settle();
        assertTrue(run.show(update, "portkey-firmware-updated").contains("升级成功"));
        assertEquals("1.1.0", key.get("version").getAsString());
        // The simulated key's own version must have moved off 1.0.0, showing the image actually
        // reached the device.
        assertTrue(!"1.0.0".equals(portable.getVersion()));
    }

    /** A key with no name is refused on the screen; a key out of range is not configured and the server is not told. */
    @Test
    public void anEmptyNameAndAKeyOutOfRange() {
        ServerState.User user = app.user("13725010402");
        JsonObject device = bindLock(user, "SL3D0100010402", "c1:00:00:25:04:02", "0", "K10402");
        device.addProperty("name", "后门10402");
        JsonObject key = portableKey(user, "D1:00:00:25:04:02");
        app.login(user);
        Activity detail = openKey(app.fromMenu(app.open(GateLockManagerActivity.class, device), "钥匙设置"));
        detail.findViewById(R.id.iv_modify).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("");
        clickDialogButton("修改");
        run.settle();
        assertEquals("请输入钥匙名称", CodeKeyJobsTest.toastText());
        // The empty name is refused by a toast and the server keeps the default name 我的钥匙.
        assertEquals("我的钥匙", key.get("name").getAsString());

        detail.findViewById(R.id.tv_add_new).performClick();
        choose(run.follow().findViewById(R.id.device_list), "后门10402");
        Activity set = run.follow();
        set.findViewById(R.id.btn_set).performClick();
        // Neither the lock nor the key was put in range, so the main looper is advanced 11 seconds
        // to run out the device search.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        run.settle();
        String text = run.show(set, "portkey-out-of-range");
        assertTrue(text, text.contains("搜索设备超时") && textOf(set.findViewById(R.id.btn_set)).contains("重新配置"));
        // The failed configuration leaves the server with no child key.
        assertEquals(0, children(key).size());
    }

    /** the user's portable key on the server, version 1.0.0, no child keys yet */
    private JsonObject portableKey(ServerState.User user, String mac) {
        JsonObject key = new JsonObject();
        key.addProperty("key_mac", mac);
        key.addProperty("name", "我的钥匙");
        key.addProperty("status", "0");
        key.addProperty("version", "1.0.0");
        key.addProperty("owner", user.usrid);
        // The key is stored under the upper-case mac, whatever case the caller passes.
        run.server.state.portableKeys.put(mac.toUpperCase(), key);
        return key;
    }

    private static JsonArray children(JsonObject key) {
        // The children array is created on first use, so tests can add to it or count it whether
        // or not it exists yet.
        if (!key.has("children")) {
            key.add("children", new JsonArray());
        }
        return key.getAsJsonArray("children");
    }

    /** the portable key itself in range of the phone */
    private static SimulatedLock inRange(String mac) {
        // The simulated key's second argument is "KEY" followed by the mac without colons, e.g.
        // "KEYD10000250301".
        SimulatedLock portable = new SimulatedLock(mac, "KEY" + mac.replace(":", ""), "SK0001");
        SimulatedLocks.putInRange(portable);
        return portable;
    }

    /** taps the lock of this name in the lock choice */
    private static void choose(AbsListView locks, String name) {
        // Only laid-out children are searched, and the position is passed as both position and id.
        for (int i = 0; i < locks.getChildCount(); i++) {
            if (textOf(locks.getChildAt(i)).contains(name)) {
                locks.performItemClick(locks.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not in " + textOf(locks));
    }

    /** taps the first key of the key list and returns its detail screen */
    private Activity openKey(Activity keys) {
        AbsListView list = keys.findViewById(R.id.device_list);
        // The tap goes to the row's lay_item view, not the row itself, and only the first key is
        // ever opened.
        list.getChildAt(0).findViewById(R.id.lay_item).performClick();
        Activity detail = run.follow();
        assertEquals(PortableKeyActivity.class, detail.getClass());
        return detail;
    }
}
