/*
 * Drives the app's lock screens end to end under Robolectric. Each test seeds a stub server's
 * in-memory state with a user, a bound lock and its keys, then logs in through the real login
 * screen. It opens a lock screen with the same intent extra the main list uses and clicks through
 * views, menus and dialogs. Results are checked in three places: the server state the app wrote
 * to, the SimulatedLock standing in range, and the app's static caches, dialogs and toasts. Every
 * test binds its lock before logging in, and puts a SimulatedLock in range before clicking the
 * action that reaches it.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.find;
import static braneto.com.sighome.run.AppRun.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.SeekBar;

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

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.DfuService;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.codekeyshare.CodeKeyModifyActivity;
import braneto.com.sighome.module.codekeyshare.OnceKeyPuroleLightActivity;
import braneto.com.sighome.module.gatelock.NBModeChooseActivity;
import braneto.com.sighome.module.gatelock.AlarmSetActiviity;
import braneto.com.sighome.module.gatelock.NbMessagesActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockRenterActivity;
import braneto.com.sighome.module.gatelock.detail.OnceKeyWSOpenActivity;
import braneto.com.sighome.module.gatelock.detail.OpenModeActivity;
import braneto.com.sighome.module.gatelock.detail.RssiActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.ota.MasterUpdateActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import no.nordicsemi.android.dfu.DfuBaseService;
import stubserver.ServerState;
import stubserver.SigHomeServer;

/** A lock's own screen, reached from its row of the main list, and the owner's settings from its menu. */
@RunWith(RobolectricTestRunner.class)
public class GateLockJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own AppRun; its
     * server.state is where the tests seed data and read back what the app sent.
     */
    private final AppRun run = new AppRun();

    /**
     * Locks are put in range and reset through static SimulatedLocks calls. A lock left in range
     * by one test would still be visible to the next, so the set is reset after every test.
     */
    @After
    public void tearDown() {
        SimulatedLocks.reset();
    }

    /**
     * Battery 77 is set on the lock before the open. It must come back both in the uploaded
     * record, as the string "77", and on the screen as "电量77%", so the value travels from the lock
     * to the server and to the view.
     */
    @Test
    public void theOwnerOpensTheLockFromItsScreenAndTheRecordIsUploaded() {
        ServerState.User user = run.user("13700004801");
        JsonObject device = bindLock(user, "SL3D0100004801", "c1:00:00:00:48:01", "0", "K4801");
        login(user);
        SimulatedLock lock = lockInRange(device, "K4801");
        lock.setBattery(77);
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);

        // iv_circle is the open button. Every click in this class is followed by run.settle()
        // before anything is asserted, because the open completes through Bluetooth and network
        // callbacks.
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        // Index 0 of the lock's own log is the first open it saw. "1" marks it successful from the
        // lock's side, independent of what the app shows.
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        // lastRecord takes the newest upload, so the fields below belong to the record this click
        // produced.
        JsonObject record = lastRecord();
        assertEquals("SL3D0100004801", record.get("deviceid").getAsString());
        // "K4801-id" is the id bindLock derives by appending "-id" to the key, so the upload names
        // the owner key from the user's key list.
        assertEquals("K4801-id", record.getAsJsonObject("open_record").get("ble_key_id").getAsString());
        assertEquals("77", record.get("battery").getAsString());
        assertTrue(run.show(screen, "lock-owner-opened").contains("电量77%"));
    }

    /**
     * The assertions read is_auto_open from the same JsonObject that bindLock stored in
     * user.devices, so the server's update must land on that stored entry. Switching back to
     * manual checks the reverse direction, "1" then "0".
     */
    @Test
    public void switchingToAutoOpenIsSavedOnTheServer() {
        ServerState.User user = run.user("13700004901");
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

    /** the server may send the MAC in upper case; the device cache is keyed by the lower-cased MAC */
    @Test
    public void autoOpenWorksForALockWhoseMacTheServerSendsInUpperCase() {
        ServerState.User user = run.user("13700004902");
        // The MAC is passed in upper case here. bindLock stores it unchanged, so the server hands
        // the app "C1:00:00:00:49:02".
        JsonObject device = bindLock(user, "SL3D0100004902", "C1:00:00:00:49:02", "0", "K4902");
        login(user);
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);

        screen.findViewById(R.id.rb_auto).performClick();
        run.settle();
        assertEquals("1", device.get("is_auto_open").getAsString());
        // The cache is read with the lower-cased MAC. If the entry were stored under the
        // upper-case key, get would return null and the call would throw.
        assertEquals("1", BaseApplication.mAllDeviceMap.get("c1:00:00:00:49:02").getIs_auto_open());
    }

    @Test
    public void theOwnerSetsTheOpenModeOnTheLockAndTheServer() {
        ServerState.User user = run.user("13700006001");
        JsonObject device = bindLock(user, "SL4D0500006001", "c1:00:00:00:60:01", "0", "K6001");
        login(user);
        SimulatedLock lock = lockInRange(device, "K6001");
        Activity mode = fromMenu(open(GateLockManagerActivity.class, device), "开门方式");
        assertEquals(OpenModeActivity.class, mode.getClass());
        // list_open_style holds the open-mode rows. Its texts must include both "组合开门" (combined
        // opening) and "单一开门" (single opening).
        AbsListView list = mode.findViewById(R.id.list_open_style);
        String text = run.show(mode, "lock-open-mode");
        assertTrue(text, text.contains("组合开门") && text.contains("单一开门"));

        // Clicking the row at position 1, with id 1, must set open mode 1 on the lock and
        // mode_type "1" on the server, so the row position and the stored value coincide here.
        list.performItemClick(list.getChildAt(1), 1, 1);
        run.settle();
        assertEquals(1, lock.getOpenMode());
        assertEquals("1", run.server.state.locks.get("SL4D0500006001").get("mode_type").getAsString());
        assertTrue(dialogText(), dialogText().contains("设置成功"));
    }

    @Test
    public void theOwnerSwitchesAnAlarmOnTheLockAndTheServer() {
        ServerState.User user = run.user("13700006101");
        JsonObject device = bindLock(user, "SL4D1100006101", "c1:00:00:00:61:01", "0", "K6101");
        login(user);
        SimulatedLock lock = lockInRange(device, "K6101");
        Activity alarms = fromMenu(open(GateLockManagerActivity.class, device), "报警设置");
        assertEquals(AlarmSetActiviity.class, alarms.getClass());

        // switch_fangqiao maps to alarm slot 2 on the lock and to open_violence on the server. One
        // click sets both to 1 and leaves the switch checked, so the view state follows the write.
        alarms.findViewById(R.id.switch_fangqiao).performClick();
        run.settle();
        assertEquals(1, lock.getAlarm(2));
        assertEquals("1", run.server.state.locks.get("SL4D1100006101").get("open_violence").getAsString());
        assertTrue(((android.widget.CompoundButton) alarms.findViewById(R.id.switch_fangqiao)).isChecked());
    }

    @Test
    public void theOwnerResetsTheBluetoothKeyOnTheLockAndTheServer() {
        ServerState.User user = run.user("13700005101");
        JsonObject device = bindLock(user, "SL3D0100005101", "c1:00:00:00:51:01", "0", "K5101");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5101");
        // The reset is confirmed through the dialog's "确定" button before settling; without that
        // click nothing is sent.
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "重置蓝牙钥匙");
        clickDialogButton("确定");
        run.settle();

        // user.keys.get(0) is the single key bindLock added for this user, and the server replaces
        // ble_key inside it.
        JsonObject keys = user.keys.get(0).getAsJsonObject().getAsJsonObject("keys");
        // The new key must differ from "K5101" and match the lock and the app's mBLueKeysMap
        // entry. The server, the lock and the cached key list must all hold the same new value.
        assertNotEquals("K5101", keys.get("ble_key").getAsString());
        assertEquals(keys.get("ble_key").getAsString(), lock.getBleKey());
        assertEquals(keys.get("ble_key").getAsString(), BaseApplication.mBLueKeysMap.get("SL3D0100005101").getKeys().getBle_key());
        assertTrue(dialogText(), dialogText().contains("蓝牙钥匙重置成功"));
    }

    @Test
    public void theOwnerChecksTheFirmwareAndReachesTheUpdateScreen() {
        ServerState.User user = run.user("13700005401");
        JsonObject device = bindLock(user, "SL3D0100005401", "c1:00:00:00:54:01", "0", "K5401");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5401");
        lock.setVersion("1.0.0");
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);
        // The lock is opened once, with version "1.0.0" already set, before the menu's version
        // check is used.
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();

        Activity menu = menuOf(screen);
        clickMenu(menu, "检查版本");
        // With no new_firmware in the server's lock state, the check only shows the "already
        // latest" dialog and starts no screen.
        assertTrue(dialogText(), dialogText().contains("当前已是最新版本"));

        JsonObject firmware = new JsonObject();
        firmware.addProperty("version", "1.1.0");
        // The url points the app at the stub server on the loopback address and its PORT. The same
        // menu activity is then reused for a second check.
        firmware.addProperty("url", "https://127.0.0.1:" + SigHomeServer.PORT + "/firmware/SL3D01-1.1.0.zip");
        firmware.addProperty("info", "修复蓝牙开门");
        lockState(device).add("new_firmware", firmware);
        clickMenu(menu, "检查版本");
        Activity update = run.follow();
        assertEquals(MasterUpdateActivity.class, update.getClass());
        String text = run.show(update, "lock-firmware-update");
        assertTrue(text, text.contains("最新版本：1.1.0") && text.contains("版本信息：修复蓝牙开门"));

        // Once the lock is out of range, the update's device search finds nothing.
        SimulatedLocks.takeOutOfRange(lock);
        update.findViewById(R.id.btn_update).performClick();
        // Advancing the main looper's clock by 11 seconds runs callbacks posted with delays up to
        // that span. That is how the search timeout toast appears without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertEquals("搜索设备超时", toastText().trim());
    }

    @Test
    public void theOwnerCancelsAQueuedNbMessage() {
        ServerState.User user = run.user("13700006201");
        JsonObject device = bindLock(user, "SL4D1100006201", "c1:00:00:00:62:01", "0", "K6201");
        // online "1" is set on the stored device before login, so the bean the screen receives
        // carries it.
        device.addProperty("online", "1");
        login(user);
        // queue returns the lock's messages array itself. Both m1 and m2 go into that one array,
        // so queued later shows what the server removed.
        JsonArray queued = queue(device, "m1", "远程开门");
        queue(device, "m2", "报警设置");
        Activity messages = fromMenu(open(GateLockManagerActivity.class, device), "NB消息");
        assertEquals(NbMessagesActivity.class, messages.getClass());
        String text = run.show(messages, "lock-nb-messages");
        assertTrue(text, text.contains("远程开门") && text.contains("报警设置"));

        AbsListView list = messages.findViewById(R.id.message_list);
        // Row 0 is m1, queued first. Cancelling it must leave only m2 on the server, and the
        // redrawn list must drop "远程开门" (remote open).
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        run.settle();
        assertEquals(1, queued.size());
        assertEquals("m2", queued.get(0).getAsJsonObject().get("msg_id").getAsString());
        text = run.show(messages, "lock-nb-message-cancelled");
        assertTrue(text, !text.contains("远程开门") && text.contains("报警设置"));
    }

    @Test
    public void theTenantOpensTheLockWithTheSharedKey() {
        ServerState.User user = run.user("13700006501");
        // Authority "3" binds this user as tenant, with key "T6501".
        JsonObject device = bindLock(user, "SL3D0100006501", "c1:00:00:00:65:01", "3", "T6501");
        login(user);
        SimulatedLock lock = lockInRange(device, "T6501");
        // The tenant's key id is registered on the lock with 0 and 0, the same values bindLock
        // writes as begin_time and end_time.
        lock.shareKey("T6501-id", 0, 0);
        GateLockRenterActivity screen = open(GateLockRenterActivity.class, device);

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        // The upload names the tenant's key id, not an admin key.
        assertEquals("T6501-id", lastRecord().getAsJsonObject("open_record").get("ble_key_id").getAsString());
        run.show(screen, "lock-tenant-opened");
    }

    @Test
    public void theOwnerOpensAWsLockOverTheNetwork() {
        ServerState.User user = run.user("13700013001");
        // The "WEIIES" prefix of the deviceid becomes the productid through bindLock's substring.
        // This test has no lockInRange, so the open reaches the lock only over the network, with
        // online set to "1".
        JsonObject device = bindLock(user, "WEIIES00013001", "c1:00:00:01:30:01", "0", "W13001");
        device.addProperty("online", "1");
        login(user);
        WSLockDetailActivity screen = open(WSLockDetailActivity.class, device);
        // "前门" is the default name bindLock gives every lock.
        assertTrue(run.show(screen, "lock-ws-online").contains("前门"));

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        JsonObject record = lastRecord();
        assertEquals("WEIIES00013001", record.get("deviceid").getAsString());
        assertEquals("1", record.getAsJsonObject("open_record").get("success").getAsString());
    }

    @Test
    public void theOwnerSendsAOneTimeCodeForAWsLock() {
        ServerState.User user = run.user("13700013101");
        JsonObject device = bindLock(user, "WEIIES00013101", "c1:00:00:01:31:01", "0", "W13101");
        device.addProperty("online", "1");
        login(user);
        WSLockDetailActivity screen = open(WSLockDetailActivity.class, device);
        screen.findViewById(R.id.tv_remote_nb).performClick();
        Activity once = run.follow();
        assertEquals(OnceKeyWSOpenActivity.class, once.getClass());

        WholeEditText phone = once.findViewById(R.id.wet_user);
        // "1380000" has 7 digits. It is rejected with the str_user_name_valid toast before any
        // code is written.
        phone.setText("1380000");
        once.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertEquals(BaseApplication.getInstance().getString(R.string.str_user_name_valid), toastText().trim());
        // This passes if the server has no entry for the lock at all, or has one without
        // once_codes. lockState is not called here, so no entry is created.
        assertTrue(!run.server.state.locks.containsKey("WEIIES00013101") || !run.server.state.locks.get("WEIIES00013101").has("once_codes"));

        phone.setText("13800013101");
        once.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("短信信息已发送"));
        JsonObject code = run.server.state.locks.get("WEIIES00013101").getAsJsonArray("once_codes").get(0).getAsJsonObject();
        assertEquals("13800013101", code.get("phone").getAsString());
        // Only the length of the generated code is checked, 6 characters, since its value comes
        // from the server.
        assertEquals(6, code.get("code").getAsString().length());
    }

    @Test
    public void theOwnerRenamesTheLock() {
        ServerState.User user = run.user("13700005001");
        JsonObject device = bindLock(user, "SL3D0100005001", "c1:00:00:00:50:01", "0", "K5001");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "修改名称");
        // The test keeps this EditText and sets it again for the second try. It relies on the
        // empty-name attempt leaving this dialog as the latest one, so clickDialogButton reaches
        // the same dialog.
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        assertEquals("前门", name.getText().toString());
        name.setText("");
        clickDialogButton("修改");
        run.settle();
        // An empty name gives the "name cannot be empty" toast, and the server's name stays "前门".
        assertEquals("名称不能为空", toastText().trim());
        assertEquals("前门", device.get("name").getAsString());

        name.setText("后门");
        clickDialogButton("修改");
        run.settle();
        assertTrue(dialogText(), dialogText().contains("名称修改成功"));
        assertEquals("后门", device.get("name").getAsString());
        // modifyName is a static field on the activity and must hold the new name after the
        // rename.
        assertEquals("后门", GateLockManagerActivity.modifyName);
    }

    @Test
    public void theOwnerResetsTheNetLocksAesKey() {
        ServerState.User user = run.user("13700005201");
        JsonObject device = bindLock(user, "SL3D0100005201", "c1:00:00:00:52:01", "0", "K5201");
        device.addProperty("online", "1");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        // 菜单里没有条目带 CODE_RESET_AES：由宿主按该代码分派
        new MenuItem("重置通信密钥", R.mipmap.icon_reset_blekeypng, MenuItem.CODE_RESET_AES, 3)
                .onClickAction(menu, (DevicesListResult.DevicesBean) menu.getIntent().getSerializableExtra("extra_gateban"));
        // A confirmation dialog appears first. Nothing reaches the server until "确定" is clicked.
        clickDialogButton("确定");
        run.settle();

        String aes = user.keys.get(0).getAsJsonObject().getAsJsonObject("keys").get("aes_key").getAsString();
        // "AK5201" is the aes_key bindLock built as "A" plus the Bluetooth key, so inequality
        // shows a new key was issued. It must also match the app's cached key entry.
        assertNotEquals("AK5201", aes);
        assertEquals(aes, BaseApplication.mBLueKeysMap.get("SL3D0100005201").getKeys().getAes_key());
        assertTrue(dialogText(), dialogText().contains("密钥重置成功"));
    }

    @Test
    public void theOwnerUnbindsTheLock() {
        ServerState.User user = run.user("13700005301");
        JsonObject device = bindLock(user, "SL3D0100005301", "c1:00:00:00:53:01", "0", "K5301");
        ServerState.User tenant = run.user("13700005302");
        // A second user is bound to the same deviceid as tenant. The owner's unbind must empty
        // both users' device lists.
        bindLock(tenant, "SL3D0100005301", "c1:00:00:00:53:01", "3", "T5301");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "解除绑定");
        assertTrue(dialogText(), dialogText().contains("确定解绑该设备吗？"));
        // This confirm label is "确 定" with a space, unlike the "确定" used elsewhere. find matches
        // the label as written, so the exact spelling matters.
        clickDialogButton("确 定");
        run.settle();

        assertTrue(dialogText(), dialogText().contains("解绑成功"));
        assertEquals(0, user.devices.size());
        assertEquals(0, tenant.devices.size());
        // isUnbind is a static flag on GateLockManagerActivity, and the unbind must leave it true.
        assertTrue(GateLockManagerActivity.isUnbind);
    }

    @Test
    public void theFirmwareIsDownloadedAndFlashedToTheLock() throws Exception {
        ServerState.User user = run.user("13700005501");
        JsonObject device = bindLock(user, "SL3D0100005501", "c1:00:00:00:55:01", "0", "K5501");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5501");
        // The tar's three entries each hold their own name as content. updateScreen derives
        // version "1.1.0" from the file name.
        Activity update = updateScreen(device, "SL3D01-1.1.0.tar", tar("master_1.1.0", "master.bin", "ble.bin"));

        update.findViewById(R.id.btn_update).performClick();
        JsonArray upgrades = settleUntilUpgraded(device);
        assertEquals("1.1.0", lock.getMasterVersion());
        assertEquals("1.0.1", lock.getVersion());
        JsonObject record = upgrades.get(0).getAsJsonObject();
        // The first report must carry status "3" and version "1.1.0", and the lock's master
        // version moves to 1.1.0.
        assertEquals("3", record.get("status").getAsString());
        assertEquals("1.1.0", record.get("version").getAsString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_update_result).getVisibility());
        assertTrue(run.show(update, "lock-firmware-updated").contains("升级成功"));

        // the server has no file for the next version
        Activity failed = updateScreen(device, "SL3D01-1.2.0.tar", new byte[0]);
        // The file is put by updateScreen and then removed, so the server advertises 1.2.0 but
        // cannot serve it.
        run.server.state.files.remove("firmware/SL3D01-1.2.0.tar");
        failed.findViewById(R.id.btn_update).performClick();
        // The loop is bounded at 15 settles and stops early if a second report arrives. A run that
        // never reports still ends, and the size check below decides.
        for (int i = 0; i < 15 && upgrades.size() < 2; i++) {
            run.settle();
        }
        // nothing of the earlier image is flashed or reported as a success
        assertEquals(1, upgrades.size());
        // The failed screen must not show "升级成功" (upgrade succeeded), so nothing is left over from
        // the first update.
        assertFalse(run.show(failed, "lock-firmware-update-failed").contains("升级成功"));
    }

    @Test
    public void aLockWithoutOtaReportsTheFailedUpgrade() throws Exception {
        ServerState.User user = run.user("13700005502");
        JsonObject device = bindLock(user, "SL3D0100005502", "c1:00:00:00:55:02", "0", "K5502");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5502");
        // With OTA turned off on the lock, the update is sent but the lock refuses it.
        lock.setOtaSupported(false);
        Activity update = updateScreen(device, "SL3D01-1.1.0.tar", tar("master_1.1.0", "master.bin", "ble.bin"));

        update.findViewById(R.id.btn_update).performClick();
        JsonArray upgrades = settleUntilUpgraded(device);
        // The report's status is "-1", the master version stays 1.0.0, and the user sees "sending
        // failed, please retry".
        assertEquals("-1", upgrades.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("1.0.0", lock.getMasterVersion());
        assertTrue(dialogText(), dialogText().contains("发送失败，请重试"));
    }

    @Test
    public void aZipImageGoesToTheNordicDfuServiceForTheLockInDfuMode() throws Exception {
        ServerState.User user = run.user("13700005503");
        JsonObject device = bindLock(user, "SL3D0100005503", "c1:00:00:00:55:03", "0", "K5503");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5503");
        // The zip holds application.bin with 64 zero bytes and application.dat with 14 zero bytes.
        // These are the two entry names this test hands to the DFU path.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("application.bin"));
            out.write(new byte[64]);
            out.putNextEntry(new ZipEntry("application.dat"));
            out.write(new byte[14]);
        }
        byte[] zip = bytes.toByteArray();
        Activity update = updateScreen(device, "SL3D01-1.2.0.zip", zip);

        update.findViewById(R.id.btn_update).performClick();
        Intent dfu = null;
        // Up to 10 rounds, each settling and then draining the services started so far.
        // getNextStartedService removes one intent per call, so the inner loop consumes them all
        // and keeps only the one aimed at DfuService.
        for (int i = 0; i < 10 && dfu == null; i++) {
            run.settle();
            for (Intent started; (started = shadowOf(BaseApplication.getInstance()).getNextStartedService()) != null; ) {
                if (DfuService.class.getName().equals(started.getComponent().getClassName())) {
                    dfu = started;
                }
            }
        }
        // If DfuService was never started, dfu stays null and the next line throws, failing the
        // test.
        assertTrue(lock.isDfuMode());
        // The device was bound with a lower-case MAC, but the DFU intent must carry it in upper
        // case.
        assertEquals("C1:00:00:00:55:03", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        File image = new File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        assertEquals("SL3D01-1.2.0.zip", image.getName());
        // The file handed to DFU must keep the served name and match the zip's byte length, 64+14
        // content bytes plus zip headers.
        assertEquals(zip.length, image.length());
    }

    @Test
    public void theOwnerSyncsTheLocksClock() {
        ServerState.User user = run.user("13700005601");
        JsonObject device = bindLock(user, "SL2D0100005601", "c1:00:00:00:56:01", "0", "K5601");
        login(user);
        SimulatedLock lock = lockInRange(device, "K5601");
        // The lock's clock is set one hour behind, now in seconds minus 3600.
        lock.setClock(System.currentTimeMillis() / 1000 - 3600);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "同步时间");
        run.settle();

        // After the sync, the lock's clock must be within 30 seconds of the wall clock, far closer
        // than the 3600-second offset.
        assertTrue(Math.abs(lock.now() - System.currentTimeMillis() / 1000) < 30);
        assertTrue(dialogText(), dialogText().contains("时间校准成功"));
    }

    @Test
    public void theAdminChangesTheCodeKeyOfANetLock() {
        ServerState.User user = run.user("13700005701");
        // Authority "1" gives this user the admin role the code-key menu needs. online "1" makes
        // the change go through the server.
        JsonObject device = bindLock(user, "SL2D0400005701", "c1:00:00:00:57:01", "1", "K5701");
        device.addProperty("online", "1");
        login(user);
        // codeKey returns the object stored in the server's codes array. The later assertion reads
        // the server's own copy after the app changed it.
        JsonObject code = codeKey(device, user, "3", "123456");
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "修改数字密码");
        Activity modify = run.follow();
        assertEquals(CodeKeyModifyActivity.class, modify.getClass());

        WholeEditText pass = modify.findViewById(R.id.wet_pass);
        // "12a45" is five characters and contains a letter. It is rejected with "please enter a
        // 6-digit code" and leaves the stored code unchanged.
        pass.setText("12a45");
        modify.findViewById(R.id.btn_sure).performClick();
        run.settle();
        assertEquals("请输入6位数字密码", toastText().trim());
        pass.setText("654321");
        modify.findViewById(R.id.btn_sure).performClick();
        run.settle();
        assertEquals("654321", code.get("digital_code").getAsString());
        assertTrue(dialogText(), dialogText().contains("数字密码修改成功"));
    }

    @Test
    public void theAdminChangesTheCodeKeyOnABluetoothLock() {
        ServerState.User user = run.user("13700005702");
        JsonObject device = bindLock(user, "SL2D0300005702", "c1:00:00:00:57:02", "1", "K5702");
        login(user);
        // Code id "4" with "111111" is put on the server for this Bluetooth-only lock.
        codeKey(device, user, "4", "111111");
        SimulatedLock lock = lockInRange(device, "K5702");
        DevicesListResult.DevicesBean bean = new Gson().fromJson(device, DevicesListResult.DevicesBean.class);
        // The same code is written to the simulated lock through SIGLockApi with id 4, so the lock
        // holds the old code before the screen changes it. The callback is empty because only the
        // lock's state matters.
        SIGLockApi.getInstance().setLockPasswordWithDeviceId(bean, 4, "111111", 1, resp -> { });
        run.settle();
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "修改数字密码");
        Activity modify = run.follow();

        ((WholeEditText) modify.findViewById(R.id.wet_pass)).setText("246802");
        modify.findViewById(R.id.btn_sure).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("数字密码修改成功"));
        // Afterwards the lock must accept the new code and reject the old one, so the change
        // replaced the code on the lock rather than adding one.
        assertTrue(lock.enterCode("246802"));
        assertTrue(!lock.enterCode("111111"));
    }

    /** A user without a code key of the lock is told so and reaches no edit screen. */
    @Test
    public void aUserWithoutACodeKeyCannotChangeIt() {
        ServerState.User user = run.user("13700005703");
        JsonObject device = bindLock(user, "SL2D0400005703", "c1:00:00:00:57:03", "1", "K5703");
        device.addProperty("online", "1");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "修改数字密码");
        // The dialog says the user lacks permission to share codes, and no activity was started.
        assertTrue(dialogText(), dialogText().contains("您没有分享数字密码的权限"));
        assertEquals(null, shadowOf(BaseApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void theOwnerChoosesBluetoothForAnNbLock() {
        ServerState.User user = run.user("13700005801");
        JsonObject device = bindLock(user, "SL4D4100005801", "c1:00:00:00:58:01", "0", "K5801");
        device.addProperty("online", "1");
        login(user);
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);
        View mode = screen.findViewById(R.id.iv_lock_mode);
        assertEquals(View.VISIBLE, mode.getVisibility());
        // The mode icon is driven with a raw down and up touch pair at point (5,5) inside the
        // view, not with performClick.
        mode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity choose = run.follow();
        assertEquals(NBModeChooseActivity.class, choose.getClass());
        assertTrue(run.show(choose, "lock-nb-mode-choose").contains("联网机制"));

        choose.findViewById(R.id.iv_blue).performClick();
        // NBLOCK_MODE is a static map keyed by deviceid. Choosing Bluetooth stores FALSE, and a
        // bean built fresh from the device then reports isNetLock false.
        assertEquals(Boolean.FALSE, DevicesListResult.NBLOCK_MODE.get("SL4D4100005801"));
        assertTrue(!new Gson().fromJson(device, DevicesListResult.DevicesBean.class).isNetLock());
        choose.findViewById(R.id.iv_bn_net).performClick();
        assertEquals(Boolean.TRUE, DevicesListResult.NBLOCK_MODE.get("SL4D4100005801"));
    }

    @Test
    public void theOwnerSendsAOneTimeCodeForAPurpleLightLock() {
        ServerState.User user = run.user("13700005901");
        JsonObject device = bindLock(user, "ICIN_A1B2C3D45901", "a1:b2:c3:d4:59:01", "0", "Z5901");
        // The productid is overwritten after bindLock set it to "ICIN_A", the deviceid's first six
        // characters, so the screen sees "ZGLOCK001".
        device.addProperty("productid", "ZGLOCK001");
        login(user);
        GateLockManagerActivity screen = open(GateLockManagerActivity.class, device);
        // tv_remote_zg on this lock's screen leads to the one-time-code screen for this product.
        screen.findViewById(R.id.tv_remote_zg).performClick();
        Activity once = run.follow();
        assertEquals(OnceKeyPuroleLightActivity.class, once.getClass());

        WholeEditText phone = once.findViewById(R.id.wet_user);
        phone.setText("1380000");
        once.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertEquals(BaseApplication.getInstance().getString(R.string.str_user_name_valid), toastText().trim());
        phone.setText("13800005901");
        once.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("短信信息已发送"));
        JsonObject code = run.server.state.locks.get("ICIN_A1B2C3D45901").getAsJsonArray("once_codes").get(0).getAsJsonObject();
        assertEquals("13800005901", code.get("phone").getAsString());
    }

    @Test
    public void theOwnerSwitchesTheLockToNetworkMode() {
        ServerState.User user = run.user("13700006301");
        JsonObject device = bindLock(user, "SL3D0100006301", "c1:00:00:00:63:01", "0", "K6301");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        // The label is read from the string resource, not written literally. The lookup in
        // clickMenu follows whatever text the app shows.
        clickMenu(menu, BaseApplication.getInstance().getString(R.string.str_lock_mode));
        assertTrue(dialogText(), dialogText().contains("是否切换为联网模式"));
        clickDialogButton("确定");
        run.settle();

        // The switch shows up as network "1" in the server's state for the lock.
        assertEquals("1", lockState(device).get("network").getAsString());
        assertTrue(dialogText(), dialogText().contains("切换成功"));
    }

    /** a lock unbound on the server while its menu is open: the mode switch is refused and nothing changes */
    @Test
    public void aLockModeSwitchOfAGoneLockIsRefused() {
        ServerState.User user = run.user("13700006302");
        JsonObject device = bindLock(user, "SL3D0100006302", "c1:00:00:00:63:02", "0", "K6302");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        // The device is removed from the server's list after the menu is already open, so the app
        // still holds the old bean.
        user.devices.remove(device);
        clickMenu(menu, BaseApplication.getInstance().getString(R.string.str_lock_mode));
        assertEquals("设备不存在", toastText().trim());
        // lockState creates an empty entry if none exists, so this check also works when the
        // server never stored anything for the lock.
        assertTrue(!lockState(device).has("network"));
    }

    @Test
    public void theUserSetsTheAutoOpenSignalThreshold() {
        ServerState.User user = run.user("13700006401");
        JsonObject device = bindLock(user, "SL3D0100006401", "c1:00:00:00:64:01", "0", "K6401");
        login(user);
        Activity menu = menuOf(open(GateLockManagerActivity.class, device));
        clickMenu(menu, "开门设置");
        Activity rssi = run.follow();
        assertEquals(RssiActivity.class, rssi.getClass());

        ((SeekBar) rssi.findViewById(R.id.sb_rssi)).setProgress(70);
        run.settle();
        assertEquals(-30, SIGLockApi.getInstance().getRssi());
        // At 70, image_signal3 is visible; at 20, image_signal2 is gone. The signal bars follow
        // the threshold.
        assertEquals(View.VISIBLE, rssi.findViewById(R.id.image_signal3).getVisibility());
        ((SeekBar) rssi.findViewById(R.id.sb_rssi)).setProgress(20);
        run.settle();
        assertEquals(-80, SIGLockApi.getInstance().getRssi());
        assertEquals(View.GONE, rssi.findViewById(R.id.image_signal2).getVisibility());
    }

    /** A revoked key is refused by the lock (the refusal is uploaded), and a lock out of range gives no record. */
    @Test
    public void aRefusedKeyAndALockOutOfRangeDoNotOpen() {
        ServerState.User user = run.user("13700004802");
        JsonObject device = bindLock(user, "SL3D0100004802", "c1:00:00:00:48:02", "3", "T4802");
        login(user);
        SimulatedLock lock = lockInRange(device, "T4802");
        lock.shareKey("T4802-id", 0, 0);
        // The key is shared and then revoked, so the lock knows the id but refuses it.
        lock.revokeKey("T4802-id");
        GateLockRenterActivity screen = open(GateLockRenterActivity.class, device);
        // The count is taken before the click, so the checks below count only uploads made by this
        // test's clicks.
        int uploaded = run.server.state.openRecords.size();

        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        // A refused key still produces an upload: success "0" on the lock and on the server, and
        // the count grows by one.
        assertEquals("开门失败！钥匙已失效", toastText().trim());
        assertEquals("0", lock.getOpenRecords().get(0).getSuccess());
        assertEquals("0", lastRecord().getAsJsonObject("open_record").get("success").getAsString());
        assertEquals(uploaded + 1, run.server.state.openRecords.size());

        SimulatedLocks.takeOutOfRange(lock);
        screen.findViewById(R.id.iv_circle).performClick();
        // Out of range, the search times out after the looper's clock advances. The lock's log
        // stays at one record and no further upload is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertEquals("开门失败！搜索设备超时", toastText().trim());
        assertEquals(1, lock.getOpenRecords().size());
        assertEquals(uploaded + 1, run.server.state.openRecords.size());
    }

    /** The user logs in on the login screen; the main screen lists the user's devices. */
    private void login(ServerState.User user) {
        // setup() takes the login activity through create, start and resume before the fields are
        // filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        // btn_choose_all is clicked before btn_login in every login.
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        // The next started activity must be the main tab screen, and the app's session id must
        // equal the one the stub server holds for this user.
        assertEquals(TabMainActivity.class, run.follow().getClass());
        assertEquals(user.sessionid, BaseApplication.getInstance().getSessionId());
    }

    /** Binds a lock to the user on the server with the user's Bluetooth key for it (authority 0 owner, 3 tenant). */
    static JsonObject bindLock(ServerState.User user, String deviceid, String mac, String authority, String bleKey) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", "前门");
        device.addProperty("mac", mac);
        // The productid is the first six characters of the deviceid, e.g. "SL3D0100004801" becomes
        // "SL3D01", the prefix of the firmware file names. A deviceid shorter than six characters
        // throws.
        device.addProperty("productid", deviceid.substring(0, 6));
        device.addProperty("devicetype", "7");
        device.addProperty("authority", authority);
        device.addProperty("online", "0");
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        // dev_index is the 1-based position in the user's list at binding time. The first lock
        // gets 1, and removals do not renumber it.
        device.addProperty("dev_index", user.devices.size() + 1);
        user.devices.add(device);
        JsonObject keys = new JsonObject();
        // For "K4801" the key id is "K4801-id" and the aes key "AK4801". lockInRange uses the same
        // "A" prefix for the lock's admin aes key, so the app and the lock hold matching keys.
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
    static SimulatedLock lockInRange(JsonObject device, String adminKey) {
        // The lock is built from the device's mac, deviceid and productid, so any change to those
        // on device must come before this call.
        SimulatedLock lock = new SimulatedLock(device.get("mac").getAsString(), device.get("deviceid").getAsString(),
                device.get("productid").getAsString());
        lock.setAdminKey(adminKey, "A" + adminKey);
        // putInRange makes the lock reachable, and tearDown's reset clears it again.
        SimulatedLocks.putInRange(lock);
        return lock;
    }

    /** Starts the lock's screen with the intent the main list's row builds (extra_gateban = the row's bean). */
    private <T extends Activity> T open(Class<T> screen, JsonObject device) {
        Intent intent = new Intent(BaseApplication.getInstance(), screen);
        // Gson builds a new bean from the device's current fields. Changes to device after this
        // call do not reach this screen's bean.
        intent.putExtra("extra_gateban", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run.settle();
        return activity;
    }

    /** The lock screen's top-right menu. */
    private Activity menuOf(Activity lockScreen) {
        // fl_cusmenu opens the menu. The started activity must be MenuItemActivity, or the
        // assertion fails.
        lockScreen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemActivity.class, menu.getClass());
        return menu;
    }

    /**
     * Only for menu items that start a screen, because it returns whatever activity the click
     * started.
     */
    private Activity fromMenu(Activity lockScreen, String item) {
        clickMenu(menuOf(lockScreen), item);
        return run.follow();
    }

    private void clickMenu(Activity menu, String item) {
        // The grids are searched in order: share, record, lock settings. The first cell whose text
        // contains the label is clicked, so a label that is part of another item's text matches
        // the earlier cell.
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // getView with a null convert view builds a fresh cell just to read its text. That
                // cell is then passed as the clicked view, with i as both position and id.
                View cell = grid.getAdapter().getView(i, null, grid);
                if (textOf(cell).contains(item)) {
                    grid.performItemClick(cell, i, i);
                    run.settle();
                    return;
                }
            }
        }
        // If no grid holds the label, the error message includes the menu's rendered text.
        throw new AssertionError("no menu item " + item + " in " + run.show(menu, "menu"));
    }

    /** The update screen reached from the menu's version check, for a firmware image the server serves. */
    private Activity updateScreen(JsonObject device, String file, byte[] image) {
        // The image is served from state.files under "firmware/" plus the file name, the same path
        // the url below points to.
        run.server.state.files.put("firmware/" + file, image);
        JsonObject firmware = new JsonObject();
        // The greedy ".*-" reaches the last hyphen and the extension is dropped.
        // "SL3D01-1.2.0.zip" gives "1.2.0", and "SL3D01-1.1.0.tar" gives "1.1.0".
        firmware.addProperty("version", file.replaceAll(".*-(.*)\\.\\w+$", "$1"));
        firmware.addProperty("url", "https://127.0.0.1:" + SigHomeServer.PORT + "/firmware/" + file);
        firmware.addProperty("info", "修复蓝牙开门");
        lockState(device).add("new_firmware", firmware);
        // Each call opens a new lock screen and menu. A second call in one test starts from new
        // activities, not the earlier update screen.
        clickMenu(menuOf(open(GateLockManagerActivity.class, device)), "检查版本");
        Activity update = run.follow();
        assertEquals(MasterUpdateActivity.class, update.getClass());
        return update;
    }

    /** a tar of small files, each holding its own name */
    private static byte[] tar(String... names) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(out)) {
            for (String name : names) {
                byte[] data = name.getBytes(StandardCharsets.UTF_8);
                TarArchiveEntry entry = new TarArchiveEntry(name);
                // putArchiveEntry writes the header, which holds the size, so the size is set
                // first and must equal the bytes written.
                entry.setSize(data.length);
                tar.putArchiveEntry(entry);
                tar.write(data);
                tar.closeArchiveEntry();
            }
        }
        return out.toByteArray();
    }

    /** settles until the app reported the upgrade's result (5422), and returns the reports */
    private JsonArray settleUntilUpgraded(JsonObject device) {
        // Up to 15 settles, stopping once "upgrades" exists in the lock's server state.
        for (int i = 0; i < 15 && !lockState(device).has("upgrades"); i++) {
            run.settle();
        }
        // One more settle lets the app finish the work that follows the report before callers
        // assert on the screen.
        run.settle();
        // If no report arrived, getAsJsonArray returns null and callers fail at their first get.
        return lockState(device).getAsJsonArray("upgrades");
    }

    /** the user's code key in the lock's codes on the server (written to the lock) */
    private JsonObject codeKey(JsonObject device, ServerState.User user, String codeId, String value) {
        JsonObject code = new JsonObject();
        code.addProperty("code_id", codeId);
        code.addProperty("phone", user.phone);
        // is_success "1" marks the stored code as already written to the lock.
        code.addProperty("is_success", "1");
        code.addProperty("digital_code", value);
        // The codes array is created on first use, so several code keys of one lock share it.
        if (!lockState(device).has("codes")) {
            lockState(device).add("codes", new JsonArray());
        }
        lockState(device).getAsJsonArray("codes").add(code);
        return code;
    }

    /** the server's state of the lock */
    private JsonObject lockState(JsonObject device) {
        // computeIfAbsent stores the new empty object under the deviceid. Calling this always
        // leaves an entry, and helpers that add fields write into that stored object.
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
        // The time is in epoch seconds, the wall clock divided by 1000.
        message.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        messages.add(message);
        return messages;
    }

    private JsonObject lastRecord() {
        JsonArray records = run.server.state.openRecords;
        // The newest upload is the last element. With no uploads, get(-1) throws.
        return records.get(records.size() - 1).getAsJsonObject();
    }

    private void clickDialogButton(String label) {
        // The button is found by its label in the latest dialog's view tree. If another dialog was
        // opened since, the search runs in that one.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
    }

    private static String toastText() {
        // Reads the text of the latest toast's view. Callers trim it before comparing.
        return textOf(ShadowToast.getLatestToast().getView());
    }
}
