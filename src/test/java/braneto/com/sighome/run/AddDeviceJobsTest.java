/*
 * Walks each device kind through the app under Robolectric. Each run goes from automatic login at
 * WelcomeActivity, through the main screen's add button and the kind's scan or typed number, to
 * the name dialog and the bind call. It then checks the user's device list in the server state and
 * the screen that comes next. AppRun holds that state and moves work along with settle and follow,
 * while SimulatedLock, SimulatedLocks and SimulatedConcentrator answer the device side. The
 * helpers at the end chain these steps: addDevice reaches the menu, tap presses a button, scan
 * feeds a QR frame to CaptureActivity, and device reads a bound entry.
 */
package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.bind.AddGuardBeforeActivity;
import braneto.com.sighome.module.bind.AddGuardDoingActivity;
import braneto.com.sighome.module.bind.AddGuardWSActivity;
import braneto.com.sighome.module.bind.AddPurpleDoingActivity;
import braneto.com.sighome.module.bind.TypeNumActivity;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.bind.WSLockDoingActivity;
import braneto.com.sighome.module.concentrator.AddConcentratorActivity;
import braneto.com.sighome.module.gateway.add.AddGateWayResultActivity;
import braneto.com.sighome.module.gatelock.detail.AddGateLockBeforeActivity;
import braneto.com.sighome.module.gatelock.detail.AddGateLockDoingActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.service.cmd.GetMacAction;
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighome.zxing.activity.CaptureActivity;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubdevice.SimulatedConcentrator;
import stubserver.ServerState;

/** Adding devices, from the main screen's "+" through the scan to the bound device. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun.
     */
    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        // SimulatedLocks is used statically, so a lock put in range would otherwise stay in range
        // for the next test.
        SimulatedLocks.reset();
    }

    @Test
    public void eachButtonOpensItsAddScreen() {
        AddDeviceActivity add = addDevice("13700003520");
        // buttons and screens are paired by index, and each screen is named by its simple class
        // name.
        int[] buttons = {R.id.btn_add_gateway, R.id.btn_add_concentrator, R.id.btn_add_ammeter, R.id.btn_add_watermeter,
                R.id.btn_add_str_sensor_smoke, R.id.btn_add_sluice, R.id.btn_add_face};
        String[] screens = {"AddGateWayActivity", "NewAddConcentratorActivity", "AddAmmeterActivity",
                "AddWatermeterBeforeActivity", "AddSenorSmokectivity", "AddSluiceActivity", "AddGuardBeforeActivity"};
        for (int i = 0; i < buttons.length; i++) {
            tap(add, buttons[i]);
            // follow returns the screen the tap started.
            Activity screen = run.follow();
            assertEquals(screens[i], screen.getClass().getSimpleName());
            run.show(screen, "add-screen-" + screens[i]);
        }
        tap(add, R.id.btn_add_lock);
        // The lock button opens a dialog of lock kinds; btn_neg is the same choice lockScreen
        // makes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Activity lock = run.follow();
        // The text returned by show is searched for the add-lock title.
        assertTrue(run.show(lock, "add-lock-screen").contains(add.getString(R.string.str_add_clock)));
    }

    @Test
    public void aBleLockIsInitialisedBoundAndListed() throws Exception {
        ServerState.User user = run.savedUser("13700003535");
        // The server must know the serial, or binding fails as in the unknown-serial case below.
        run.server.state.makeDevice("SL3D0100003535", "SL3D01", "7", "C1:00:00:00:35:35");
        SimulatedLock lock = new SimulatedLock("C1:00:00:00:35:35", "SL3D0100003535", "SL3D01");
        // Put in range so the app's Bluetooth side finds the lock that the scanned serial names.
        SimulatedLocks.putInRange(lock);
        Activity doing = scan(lockScreen(addDevice(user.phone)), "SL3D0100003535");
        assertEquals(AddGuardDoingActivity.class, doing.getClass());
        // settle lets the lock exchange and server calls finish; only then is the name dialog
        // there to read.
        run.settle();
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        // The dialog offers the serial as the default name.
        assertEquals("SL3D0100003535", name.getText().toString());
        name.setText("大门");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        run.settle();
        assertTrue(run.show(doing, "add-ble-lock-bound").contains(doing.getString(R.string.bind_success)));

        JsonObject device = device(user, "SL3D0100003535");
        assertEquals("大门", device.get("name").getAsString());
        // The MAC was made in upper case but is stored lower-cased in this flow, whereas the WS
        // flow keeps it as made.
        assertEquals("c1:00:00:00:35:35", device.get("mac").getAsString());
        // The key written into the lock is the one the server saved as the user's first key.
        assertEquals(lock.getBleKey(), user.keys.get(0).getAsJsonObject().getAsJsonObject("keys").get("ble_key").getAsString());
        // The version reported by the lock is what the server stores.
        assertEquals(lock.getVersion(), device.get("version").getAsString());

        doing.findViewById(R.id.btn_readd).performClick();
        run.settle();
        // btn_readd starts the lock's manager, and the bound device travels in the extra_gateban
        // extra.
        Intent next = shadowOf(doing).getNextStartedActivity();
        assertEquals(GateLockManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("大门", ((braneto.com.sighomesdk.entity.DevicesBean) next.getSerializableExtra("extra_gateban")).getName());
    }

    @Test
    public void wrongSerialUnknownSerialAndAlreadyBoundLocksAreRefused() throws Exception {
        // A second account that the serial will already be bound to.
        ServerState.User owner = run.server.state.addUser("13700003599", "x");
        ServerState.User user = run.savedUser("13700003536");
        SimulatedLock lock = new SimulatedLock("C1:00:00:00:35:36", "SL3D0100003536", "SL3D01");
        SimulatedLocks.putInRange(lock);
        // The owner property and the entry in the owner's list together mark the device as bound
        // elsewhere.
        run.server.state.makeDevice("SL3D0100003536", "SL3D01", "7", "C1:00:00:00:35:36").addProperty("owner", owner.usrid);
        JsonObject owned = new JsonObject();
        owned.addProperty("deviceid", "SL3D0100003536");
        owner.devices.add(owned);
        AddDeviceActivity add = addDevice(user.phone);
        Activity before = lockScreen(add);

        // 不是门锁的编码：留在扫码页
        assertNull(scan(before, "AB12345678"));
        // A code that is not a lock's gives no new screen (scan returns null), only this toast.
        assertEquals(before.getString(R.string.str_swpet_no_bluelock), toastText());

        // 服务器不认识的编码
        before.findViewById(R.id.btn_scan).performClick();
        // The previous scan used up the scanner request, so the button was pressed again for a new
        // one.
        Activity doing = scan(before, "SL3D0100009999");
        assertTrue(run.show(doing, "add-ble-lock-unknown").contains("设备不存在"));

        // 已被别人绑定：显示对方手机号，门锁不写钥匙
        before = lockScreen(add);
        // Started again from the add menu to get a fresh scan screen.
        doing = scan(before, "SL3D0100003536");
        assertTrue(run.show(doing, "add-ble-lock-bound-elsewhere").contains(owner.phone));
        // The lock received no key.
        assertNull(lock.getBleKey());
        // Nothing was added to the user's list.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void aPurpleLightLockIsBoundAsSuperAdminAndOpensItsManager() throws Exception {
        ServerState.User user = run.savedUser("13700003636");
        // The scanned code below is this id without its ICIN_ prefix, followed by _ZG.
        run.server.state.makeDevice("ICIN_A1B2C3D40036", "ZGLOCK001", "7", "A1:B2:C3:D4:00:36");
        SimulatedLock lock = new SimulatedLock("A1:B2:C3:D4:00:36", "ICIN_A1B2C3D40036", "ZGLOCK001");
        lock.setSim("860000000000036", "460000000000036");
        SimulatedLocks.putInRange(lock);
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_lock);
        // btn_pos takes the dialog's other branch, to the purple-light lock's scan screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Activity before = run.follow();
        before.findViewById(R.id.btn_scan).performClick();
        Activity doing = scan(before, "A1B2C3D40036_ZG");
        assertEquals(AddPurpleDoingActivity.class, doing.getClass());
        run.settle();
        // A second settle round is taken before the name dialog is read.
        run.settle();
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        // Only the start of the suggested name is checked.
        assertTrue(name.getText().toString().startsWith("ICIN_A1B2C3D4"));
        name.setText("紫光锁");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        run.settle();
        assertTrue(run.show(doing, "add-purple-lock-bound").contains(doing.getString(R.string.bind_success)));
        JsonObject made = run.server.state.madeDevices.get("ICIN_A1B2C3D40036");
        // The super_id the server recorded matches the one the lock holds, and auth_key is the
        // lock's key.
        assertEquals(made.get("super_id").getAsString(), lock.getSuperId());
        assertEquals(lock.getBleKey(), made.get("auth_key").getAsString());
        assertEquals("紫光锁", device(user, "ICIN_A1B2C3D40036").get("name").getAsString());

        doing.findViewById(R.id.btn_readd).performClick();
        run.settle();
        Intent next = shadowOf(doing).getNextStartedActivity();
        assertEquals(GateLockManagerActivity.class.getName(), next.getComponent().getClassName());
        braneto.com.sighome.http.model.entity.result.DevicesListResult.DevicesBean bound =
                (braneto.com.sighome.http.model.entity.result.DevicesListResult.DevicesBean) next.getSerializableExtra("extra_gateban");
        // The manager receives the auth code the lock stored for this user.
        assertEquals(lock.findAuth(user.usrid).getValue(), bound.getAuth_code());
    }

    @Test
    public void aLockBoundToAnotherAdminRefusesAndTheServerIsNotTold() throws Exception {
        ServerState.User user = run.savedUser("13700003637");
        run.server.state.makeDevice("ICIN_A1B2C3D40037", "ZGLOCK001", "7", "A1:B2:C3:D4:00:37");
        SimulatedLock lock = new SimulatedLock("A1:B2:C3:D4:00:37", "ICIN_A1B2C3D40037", "ZGLOCK001");
        // The lock already has another super admin before the scan.
        lock.bindSuperAdmin("OTHER", "K", "1");
        SimulatedLocks.putInRange(lock);
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_lock);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Activity before = run.follow();
        before.findViewById(R.id.btn_scan).performClick();
        Activity doing = scan(before, "A1B2C3D40037_ZG");
        run.settle();
        assertTrue(run.show(doing, "add-purple-lock-refused").contains("门锁已被绑定"));
        // The existing admin is left untouched.
        assertEquals("OTHER", lock.getSuperId());
        // No device was added, so the server's bind was never called.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void aWsLockIsBoundByItsCodeAndItsScreenShowsIt() throws Exception {
        ServerState.User user = run.savedUser("13700003838");
        // No simulated lock is involved; the key lives only on the server record.
        run.server.state.makeDevice("WEIIES00003838", "WEIIES", "7", "D7:33:36:31:38:38")
                .addProperty("ble_key", "3a7c9e01b2d4f60817293a4b5c6d7e8f");
        Activity doing = scanWs(addDevice(user.phone), "WEIIES00003838");
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        assertEquals("WEIIES00003838", name.getText().toString());
        name.setText("后门");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        run.settle();
        assertTrue(run.show(doing, "add-ws-lock-bound").contains(doing.getString(R.string.bind_success)));
        JsonObject device = device(user, "WEIIES00003838");
        assertEquals("后门", device.get("name").getAsString());
        // The MAC is kept in upper case as made, unlike the BLE lock's.
        assertEquals("D7:33:36:31:38:38", device.get("mac").getAsString());

        doing.findViewById(R.id.btn_readd).performClick();
        run.settle();
        Activity detail = run.follow();
        assertEquals(WSLockDetailActivity.class, detail.getClass());
        String text = run.show(detail, "add-ws-lock-detail");
        // text is passed as the failure message, so a failing run shows what the screen held.
        assertTrue(text, text.contains("后门") && text.contains("mac:D7:33:36:31:38:38"));
    }

    @Test
    public void anUnknownWsCodeFailsAndOffersToScanAgain() throws Exception {
        ServerState.User user = run.savedUser("13700003839");
        // No device is made on the server for this code.
        Activity doing = scanWs(addDevice(user.phone), "WEIIES00009999");
        // The suggested name is confirmed unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        run.settle();
        assertTrue(run.show(doing, "add-ws-lock-unknown").contains("设备不存在"));
        assertEquals(0, user.devices.size());
        doing.findViewById(R.id.btn_readd).performClick();
        // btn_readd goes back to the WS scan screen.
        assertEquals(AddGuardWSActivity.class.getName(), shadowOf(doing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypedGatewayNumberGoesToItsBindScreenAndALockNumberIsChecked() throws Exception {
        ServerState.User user = run.savedUser("13700004646");
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_gateway);
        Activity gateway = run.follow();
        gateway.findViewById(R.id.btn_scan).performClick();
        // The number is typed through the scanner's link instead of scanned.
        Activity typed = typeNum(gateway);
        ((braneto.com.sighome.widget.WholeEditText) typed.findViewById(R.id.wet_sn)).setText("A0B1C2D34646");
        typed.findViewById(R.id.btn_config).performClick();
        Intent next = shadowOf(typed).getNextStartedActivity();
        assertEquals(AddGateWayResultActivity.class.getName(), next.getComponent().getClassName());
        // The typed number reaches the result screen under the result extra.
        assertEquals("A0B1C2D34646", next.getStringExtra("result"));

        // 门锁编码须以SL开头
        typed = typeNum(lockScreen(add));
        ((braneto.com.sighome.widget.WholeEditText) typed.findViewById(R.id.wet_sn)).setText("AB1234");
        // Pressed with a code that does not start with SL.
        typed.findViewById(R.id.btn_config).performClick();
        assertEquals(typed.getString(R.string.str_input_sn_error), toastText());
        // Nothing was started after the refusal.
        assertNull(shadowOf(typed).getNextStartedActivity());
    }

    @Test
    public void aFaceTerminalIsInitialisedNamedAndBound() throws Exception {
        ServerState.User user = run.savedUser("13700003537");
        // A device of type 16 with an empty MAC.
        run.server.state.makeDevice("FC0100003537", "FC0001", "16", "");
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_face);
        Activity before = run.follow();
        assertTrue(run.show(before, "add-face-terminal-before-scan").contains("添加人脸核验机"));
        before.findViewById(R.id.btn_scan).performClick();
        Activity doing = scan(before, "FC0100003537");
        EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
        name.setText("前台人脸机");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        run.settle();
        // After binding, this screen shows the manage-guard string rather than bind_success.
        assertTrue(run.show(doing, "add-face-terminal-bound").contains(doing.getString(R.string.str_manager_guard)));
        JsonObject device = device(user, "FC0100003537");
        assertEquals("前台人脸机", device.get("name").getAsString());
        // The server saved the kind's name as info.
        assertEquals("人脸核验机", device.get("info").getAsString());
    }

    @Test
    public void aGatewayIsBoundAndOpensItsManager() throws Exception {
        ServerState.User user = run.savedUser("13700003539");
        // A type 8 device with a MAC.
        run.server.state.makeDevice("A0B1C2D33539", "SG1A01", "8", "A0:B1:C2:D3:35:39");
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_gateway);
        Activity scanScreen = run.follow();
        scanScreen.findViewById(R.id.btn_scan).performClick();
        Activity result = scan(scanScreen, "A0B1C2D33539");
        assertEquals(AddGateWayResultActivity.class, result.getClass());
        ((EditText) result.findViewById(R.id.et_name)).setText("客厅网关");
        result.findViewById(R.id.btn_config).performClick();
        run.settle();
        assertTrue(run.show(result, "add-gateway-bound").contains(result.getString(R.string.bind_success)));
        assertEquals("客厅网关", device(user, "A0B1C2D33539").get("name").getAsString());

        // btn_first opens the new gateway's manager.
        result.findViewById(R.id.btn_first).performClick();
        run.settle();
        Activity manager = run.follow();
        assertEquals(ManagerGatewayActivity.class, manager.getClass());
        run.show(manager, "add-gateway-manager");
    }

    @Test
    public void aGatewayBoundByAnotherShowsTheOwnersPhone() throws Exception {
        ServerState.User owner = run.server.state.addUser("13700003598", "x");
        ServerState.User user = run.savedUser("13700003540");
        run.server.state.makeDevice("A0B1C2D33540", "SG1A01", "8", "A0:B1:C2:D3:35:40").addProperty("owner", owner.usrid);
        JsonObject owned = new JsonObject();
        owned.addProperty("deviceid", "A0B1C2D33540");
        owner.devices.add(owned);
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_gateway);
        Activity scanScreen = run.follow();
        scanScreen.findViewById(R.id.btn_scan).performClick();
        // 不是网关编码：留在扫码页
        assertNull(scan(scanScreen, "XYZ"));
        // XYZ is not a gateway code, so scan returns no screen and this toast appears.
        assertEquals(scanScreen.getString(R.string.str_swpet_no_gateway), toastText());
        scanScreen.findViewById(R.id.btn_scan).performClick();
        Activity result = scan(scanScreen, "A0B1C2D33540");
        ((EditText) result.findViewById(R.id.et_name)).setText("网关");
        result.findViewById(R.id.btn_config).performClick();
        run.settle();
        String text = run.show(result, "add-gateway-bound-elsewhere");
        // The refusal names the owner's phone.
        assertTrue(text, text.contains(owner.phone) && text.contains("绑定失败"));
        assertEquals(0, user.devices.size());
    }

    @Test
    public void aConcentratorIsBoundByItsCode() throws Exception {
        ServerState.User user = run.savedUser("13700003541");
        run.server.state.makeDevice("SG1BPB003541", "SG1BPB", "8", "");
        // Here the scanned code and the device id are the same text.
        Intent next = scanNameBind(user, R.id.btn_add_concentrator, "SG1BPB003541", "一楼集中器", "SG1BPB003541");
        assertEquals(ManagerGatewayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aConcentratorIsWifiConfiguredAnnouncesItselfAndIsBound() throws Exception {
        ServerState.User user = run.savedUser("13700004141");
        run.server.state.makeDevice("SG1BPB004141", "SG1BPB", "8", "A1B2C3004141");
        // Closed in the finally block so its sockets are released even when an assertion fails.
        SimulatedConcentrator concentrator = new SimulatedConcentrator("A1B2C3004141", "127.0.0.2", "127.0.0.1");
        try {
            AddConcentratorActivity screen = wifiScreen();
            ((WholeEditText) screen.findViewById(R.id.wet_pass)).setText("pass4141");
            // Starts the Wi-Fi set-up with the SSID from wifiScreen and the typed password.
            screen.findViewById(R.id.btn_ensure).performClick();
            TextView state = screen.findViewById(R.id.tv_configing);
            // At most five settle rounds, stopping early once the status text equals
            // config_wifi_success.
            for (int i = 0; i < 5 && !state.getText().toString().equals(screen.getString(R.string.config_wifi_success)); i++) {
                run.settle();
            }
            // Both the SSID and the password reached the concentrator.
            assertEquals("家里wifi", concentrator.ssid());
            assertEquals("pass4141", concentrator.key());
            EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name);
            name.setText("二楼集中器");
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
            run.settle();
            assertTrue(run.show(screen, "add-concentrator-bound").contains(screen.getString(R.string.str_add_success)));
            JsonObject device = device(user, "SG1BPB004141");
            assertEquals("二楼集中器", device.get("name").getAsString());
            // Compared upper-cased so the stored MAC's case does not matter.
            assertEquals("A1B2C3004141", device.get("mac").getAsString().toUpperCase());
            // 绑定后重新取设备列表（5351）
            assertEquals("二楼集中器", BaseApplication.mAllDeviceMap.get("a1b2c3004141").getName());
        } finally {
            // Runs whether or not the test passed.
            concentrator.close();
        }
    }

    @Test
    public void noConcentratorAnswersAndTheSetUpTimesOut() throws Exception {
        ServerState.User user = run.savedUser("13700004142");
        AddConcentratorActivity screen = wifiScreen();
        ((WholeEditText) screen.findViewById(R.id.wet_pass)).setText("pass4142");
        screen.findViewById(R.id.btn_ensure).performClick();
        run.settle();
        assertTrue(run.show(screen, "add-concentrator-configuring").contains(screen.getString(R.string.str_wifi_configing)));
        // idleFor moves the main looper's clock 30 seconds ahead, so the set-up timeout fires
        // without real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertTrue(run.show(screen, "add-concentrator-timeout").contains(screen.getString(R.string.config_wifi_fail)));
        // Nothing was bound.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void anAmmeterIsBoundThroughTheAccountsConcentrator() throws Exception {
        ServerState.User user = run.savedUser("13700003542");
        run.server.state.makeDevice("SG1BPB003542", "SG1BPB", "8", "");
        run.server.state.makeDevice("000000003542", "SA1A01", "10", "");
        // The account's concentrator is put straight into the user's server-side list, so the
        // choose screen has one to offer.
        JsonObject concentrator = new JsonObject();
        concentrator.addProperty("deviceid", "SG1BPB003542");
        concentrator.addProperty("name", "集中器");
        concentrator.addProperty("mac", "");
        concentrator.addProperty("productid", "SG1BPB");
        concentrator.addProperty("devicetype", "8");
        concentrator.addProperty("authority", "0");
        concentrator.addProperty("online", "1");
        concentrator.addProperty("is_auto_open", "0");
        concentrator.addProperty("enable", "1");
        concentrator.addProperty("dev_index", 3542);
        user.devices.add(concentrator);
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, R.id.btn_add_ammeter);
        Activity scanScreen = run.follow();
        scanScreen.findViewById(R.id.btn_scan).performClick();
        Activity choose = scan(scanScreen, "000000003542");
        // The choose screen lists the concentrator by its name.
        assertTrue(run.show(choose, "add-ammeter-concentrator-choose").contains("集中器"));
        choose.findViewById(R.id.btn_next).performClick();
        Activity result = run.follow();
        ((EditText) result.findViewById(R.id.et_name)).setText("电表一");
        result.findViewById(R.id.btn_config).performClick();
        run.settle();
        assertTrue(run.show(result, "add-ammeter-bound").contains(result.getString(R.string.bind_success)));
        JsonObject ammeter = device(user, "000000003542");
        assertEquals("电表一", ammeter.get("name").getAsString());
        // info holds the chosen concentrator's id.
        assertEquals("SG1BPB003542", ammeter.get("info").getAsString());
        result.findViewById(R.id.btn_first).performClick();
        run.settle();
        // Only the end of the class name is compared.
        assertTrue(shadowOf(result).getNextStartedActivity().getComponent().getClassName().endsWith("AmmeterDetailsActivity"));

        // the number typed instead of scanned; 5494 tells the model, the concentrator is chosen next
        tap(add, R.id.btn_add_ammeter);
        // Same menu, same button, second pass.
        Activity typing = run.follow();
        typing.findViewById(R.id.btn_scan).performClick();
        Activity typed = typeNum(typing);
        ((WholeEditText) typed.findViewById(R.id.wet_sn)).setText("000000003542");
        typed.findViewById(R.id.btn_config).performClick();
        run.settle();
        Intent next = shadowOf(typed).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("PLCChooseActivity"));
        // The typed number is passed on under extra_ammeter_switch.
        assertEquals("000000003542", next.getStringExtra("extra_ammeter_switch"));
    }

    @Test
    public void aWaterMeterIsBound() throws Exception {
        ServerState.User user = run.savedUser("13700003543");
        // 水表按扫到的编码（作为MAC发送）绑定
        run.server.state.makeDevice("SW00003543", "SA4BCYW", "12", "SW00003543");
        // The code, the MAC and the device id are one and the same text here.
        Intent next = scanNameBind(user, R.id.btn_add_watermeter, "SW00003543", "水表", "SW00003543");
        assertTrue(next.getComponent().getClassName().endsWith("WaterDetailActivity"));
    }

    @Test
    public void aSmokeSensorIsBoundByTheFirstPartOfItsCode() throws Exception {
        ServerState.User user = run.savedUser("13700003544");
        run.server.state.makeDevice("SS00003544", "SS1A01", "4", "");
        // The scanned text carries ;smoke after the id, and the device bound is the part before
        // the semicolon.
        Intent next = scanNameBind(user, R.id.btn_add_str_sensor_smoke, "SS00003544;smoke", "烟感", "SS00003544");
        assertTrue(next.getComponent().getClassName().endsWith("SensorDetailActivity"));
    }

    @Test
    public void aSluiceIsBound() throws Exception {
        ServerState.User user = run.savedUser("13700003545");
        run.server.state.makeDevice("SR4A10003545", "SR4A10", "7", "");
        Intent next = scanNameBind(user, R.id.btn_add_sluice, "SR4A10003545", "道闸", "SR4A10003545");
        assertTrue(next.getComponent().getClassName().endsWith("SluiceActivity"));
    }

    @Test
    public void theOldGatewayLockFlowBindsTheLockItsSearchFound() throws Exception {
        ServerState.User user = run.savedUser("13700004747");
        run.server.state.makeDevice("SL1C0100004747", "SL1C01", "7", "C1:00:00:00:47:47");
        // Logged in first, as the other tests do through addDevice.
        run.launch(WelcomeActivity.class);
        run.follow();
        // 没有界面打开它：按宿主的方式直接启动
        Activity before = Robolectric.buildActivity(AddGateLockBeforeActivity.class).setup().get();
        // Opens the scanner for the lock's serial.
        before.findViewById(R.id.btn_scan).performClick();
        Activity doing = scan(before, "SL1C0100004747");
        assertEquals(AddGateLockDoingActivity.class, doing.getClass());
        // 蓝牙搜索按编码找到锁，经应用自己的 GetMacAction 报上MAC
        new GetMacAction("SL1C0100004747").notifyMacAddress("C1:00:00:00:47:47");
        // GetMacAction, given the serial, was told the MAC the way the Bluetooth search would
        // report it.
        run.settle();
        ((EditText) doing.findViewById(R.id.et_name)).setText("网关锁");
        doing.findViewById(R.id.btn_config).performClick();
        run.settle();
        assertTrue(run.show(doing, "add-gateway-lock-bound").contains(doing.getString(R.string.bind_success)));
        assertEquals("网关锁", device(user, "SL1C0100004747").get("name").getAsString());
        doing.findViewById(R.id.btn_readd).performClick();
        run.settle();
        assertEquals(GateLockManagerActivity.class.getName(), shadowOf(doing).getNextStartedActivity().getComponent().getClassName());

        // 搜不到锁：15秒后提示并关闭
        before = Robolectric.buildActivity(AddGateLockBeforeActivity.class).setup().get();
        // A serial no search will report.
        before.findViewById(R.id.btn_scan).performClick();
        doing = scan(before, "SL1C0100004748");
        // 16 seconds is past the 15-second search limit.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        assertEquals(doing.getString(R.string.str_not_found_weblock), toastText());
        // The screen finishes itself after the toast.
        assertTrue(doing.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The add screen of this button, its scan, the name typed, "bind", then "manage": the pattern of
     * the gateway, concentrator, water meter, sensor and sluice screens. Returns what "manage" starts.
     */
    private Intent scanNameBind(ServerState.User user, int button, String code, String name, String deviceid) throws Exception {
        // Each call starts again from the launcher and the add menu.
        AddDeviceActivity add = addDevice(user.phone);
        tap(add, button);
        Activity scanScreen = run.follow();
        scanScreen.findViewById(R.id.btn_scan).performClick();
        Activity result = scan(scanScreen, code);
        ((EditText) result.findViewById(R.id.et_name)).setText(name);
        result.findViewById(R.id.btn_config).performClick();
        run.settle();
        String text = run.show(result, "bound-" + deviceid);
        assertTrue(text, text.contains(result.getString(R.string.bind_success)));
        assertEquals(name, device(user, deviceid).get("name").getAsString());
        result.findViewById(R.id.btn_first).performClick();
        run.settle();
        Intent next = shadowOf(result).getNextStartedActivity();
        // Each of these screens hands on the bound device, with its typed name, in extra_gateban.
        assertEquals(name, ((braneto.com.sighomesdk.entity.DevicesBean) next.getSerializableExtra("extra_gateban")).getName());
        return next;
    }

    /** The lock dialog's WS choice, its scan button pressed and the code scanned: the bind screen with its name dialog. */
    private Activity scanWs(AddDeviceActivity add, String code) throws Exception {
        tap(add, R.id.btn_add_lock);
        // btn_ws is the WS branch of the lock dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ws).performClick();
        Activity before = run.follow();
        assertEquals(AddGuardWSActivity.class, before.getClass());
        before.findViewById(R.id.btn_scan).performClick();
        Activity doing = scan(before, code);
        assertEquals(WSLockDoingActivity.class, doing.getClass());
        return doing;
    }

    /** The scanner the screen started (its scan button pressed), then its "type the number" link. */
    private Activity typeNum(Activity screen) {
        // Takes the scanner request that the scan button made.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // A result request also appears in the plain started list, so it is removed there too; a
        // later getNextStartedActivity then sees only newer starts.
        shadowOf(screen).getNextStartedActivity();
        // The scanner is built from the very intent the screen asked for.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        capture.findViewById(R.id.tv_type_num).performClick();
        Intent typed = shadowOf(capture).getNextStartedActivity();
        assertEquals(TypeNumActivity.class.getName(), typed.getComponent().getClassName());
        // TypeNumActivity is built from that intent, as if it had been started.
        return Robolectric.buildActivity(TypeNumActivity.class, typed).setup().get();
    }

    /** the text of the last toast (the app's toasts carry their own view) */
    private static String toastText() {
        // The app's toast uses its own view, so the text comes from its tv_toast field.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** From the launcher (automatic login) to the main screen, then its "+" to the device type menu; the camera is allowed. */
    private AddDeviceActivity addDevice(String phone) {
        // The account is made on the server only when the test has not made it already.
        if (!run.server.state.usersByPhone.containsKey(phone)) {
            run.savedUser(phone);
        }
        // Camera is granted up front so the scan buttons start the scanner.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        run.launch(WelcomeActivity.class);
        // With the saved login, the launcher leads straight to the main screen.
        Activity main = run.follow();
        // btn_add_big opens the device-type menu.
        main.findViewById(R.id.btn_add_big).performClick();
        return (AddDeviceActivity) run.follow();
    }

    /** Logged in, the phone on a Wi-Fi at loopback (address and gateway 127.0.0.1), the set-up screen started as a host would. */
    private AddConcentratorActivity wifiScreen() throws Exception {
        run.launch(WelcomeActivity.class);
        run.follow();
        Context app = BaseApplication.getInstance();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The phone's Wi-Fi address is 127.0.0.1.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        shadowOf(info).setSSID("家里wifi");
        shadowOf(info).setNetworkId(1);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // The gateway is packed with the first octet in the lowest byte: read from the low end,
        // the bytes 7F, 00, 00, 01 give 127.0.0.1.
        dhcp.gateway = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // ConnectivityManager also reports a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 没有界面打开它：按宿主的方式直接启动
        AddConcentratorActivity screen = Robolectric.buildActivity(AddConcentratorActivity.class).setup().get();
        // The screen shows the SSID it found.
        assertTrue(run.show(screen, "add-concentrator-wifi").contains("家里wifi"));
        return screen;
    }

    /** The lock dialog's SIG choice, to the lock's scan screen, its scan button pressed. */
    private Activity lockScreen(AddDeviceActivity add) {
        tap(add, R.id.btn_add_lock);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Activity before = run.follow();
        assertEquals(AddGuardBeforeActivity.class, before.getClass());
        before.findViewById(R.id.btn_scan).performClick();
        return before;
    }

    /** An AddButton takes a finger's down and up, not a click. */
    private static void tap(Activity screen, int id) {
        // Touches go to the ll_add_device view inside the button.
        View target = screen.findViewById(id).findViewById(R.id.ll_add_device);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same instant and point with no move, which the button takes as a
        // press.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * The scanner the screen started (its scan button pressed) is shown a QR code
     * with this text; its answer goes back to the screen, and the screen it then starts is returned.
     */
    private Activity scan(Activity screen, String text) throws Exception {
        // The request that the scan button made; null means no scanner was started.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no scanner started", asked);
        // Removes the matching plain started entry as well.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
        int size = 240;
        // The text is encoded as a 240 by 240 QR code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // One luminance byte per pixel, row by row, with 0 for a dark module and 255 for a
                // light one. Pixel (3,2) is at index 2 * 240 + 3 = 483.
                frame[y * size + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // A copy of the scanner's intent, carrying the frame and its size as extras.
        Intent shown = new Intent(asked.intent).putExtra("frame", frame).putExtra("width", size).putExtra("height", size);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shown).setup().get();
        // The scanner decoded the frame and finished during setup.
        assertTrue(capture.isFinishing());
        // The scanner's result code and intent reach the screen as the answer to its original
        // request.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        run.settle();
        // The screen that was started next, or null when none was, as the refusal checks rely on.
        return run.follow();
    }

    private static JsonObject device(ServerState.User user, String deviceid) {
        for (JsonElement d : user.devices) {
            // The first entry whose deviceid matches is returned.
            if (deviceid.equals(d.getAsJsonObject().get("deviceid").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        // Fails the test when the device was never bound.
        throw new AssertionError("not in the list: " + deviceid);
    }
}
