/*
 * Runs a WS lock from the launcher's automatic login, through the main list, to its detail screen,
 * against a SimulatedWSLock that shares the user's Bluetooth key. It checks a Bluetooth open and
 * its server record, a clock sync from the menu, and the timeout and connection-failure toasts
 * when the lock cannot read frames or drops connections. userWithLock seeds the server and saved
 * credentials, lockScreen walks the screens, and await pumps run.settle until a condition holds;
 * results are read from the simulated lock and from the server's openRecords.
 */
package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.popupwindow.MenuItemWSActivity;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.util.EncryptionUtils;
import stubdevice.SimulatedWSLock;
import stubserver.ServerState;

/** Clock sync and Bluetooth open: a WS lock from its row of the main list, over Bluetooth to the simulated lock. */
@RunWith(RobolectricTestRunner.class)
public class WSLockJobsTest {

    /**
     * The same key goes into the user's key record on the server and into the simulated lock. The
     * re-key test gives the lock a different key.
     */
    private static final String KEY = "3a7c9e01b2d4f60817293a4b5c6d7e8f";

    private final AppRun run = new AppRun();

    @Test
    public void anOfflineLockOpensOverBluetoothAndTheOpenIsRecorded() {
        ServerState.User user = userWithLock("13700013002", "WEIIES00013002", "D7:33:36:31:30:02", KEY);
        SimulatedWSLock lock = new SimulatedWSLock("D7:33:36:31:30:02", KEY).inRange();
        WSLockDetailActivity detail = lockScreen("前门");
        assertTrue(run.show(detail, "wslock-offline-detail").contains("mac:D7:33:36:31:30:02"));

        // the server can't reach the lock (offline): the app opens it over Bluetooth
        detail.findViewById(R.id.iv_circle).performClick();
        // Waits for both the lock's open count and the server's record before the success dialog
        // is read.
        await(() -> lock.getOpenCount() == 1 && records("WEIIES00013002") == 1);
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        // The newest open record is the last element of openRecords.
        JsonObject record = run.server.state.openRecords.get(run.server.state.openRecords.size() - 1).getAsJsonObject();
        assertEquals("WEIIES00013002", record.get("deviceid").getAsString());
        assertEquals("1", record.getAsJsonObject("open_record").get("success").getAsString());
        // After a successful open the finger image must be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_finger).getVisibility());
    }

    @Test
    public void theMenuSetsTheLocksClock() {
        userWithLock("13700006701", "WEIIES00006701", "D7:33:36:31:67:01", KEY);
        SimulatedWSLock lock = new SimulatedWSLock("D7:33:36:31:67:01", KEY).inRange();
        Activity menu = menuOf(lockScreen("前门"));
        assertTrue(run.show(menu, "wslock-menu").contains("同步时间"));

        syncTime(menu);
        await(() -> lock.getClock() != 0);
        // The lock's clock, in seconds, must be within 5 seconds of the test's own clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - lock.getClock()) <= 5);
        // A second wait is needed because the lock's clock can change before the success dialog is
        // shown.
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("门锁时间同步成功"));
        assertTrue(dialogText(), dialogText().contains("门锁时间同步成功"));
    }

    @Test
    public void aLockWithAnotherKeyDoesNotAnswerAndTheAppGivesUp() {
        userWithLock("13700006702", "WEIIES00006702", "D7:33:36:31:67:02", KEY);
        // the lock was re-keyed: it can't read the phone's frames
        SimulatedWSLock lock = new SimulatedWSLock("D7:33:36:31:67:02", "00112233445566778899aabbccddeeff").inRange();
        WSLockDetailActivity detail = lockScreen("前门");
        detail.findViewById(R.id.iv_circle).performClick();
        // With the wrong key, the only response is a timeout toast. The lock counts no open, and
        // the server holds no record.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("操作超时", toastText());
        assertEquals(0, lock.getOpenCount());
        assertEquals(0, records("WEIIES00006702"));

        // Toasts are reset, so the next await waits for a new toast rather than the old one.
        ShadowToast.reset();
        syncTime(menuOf(detail));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("操作超时", toastText());
        assertEquals(0, lock.getClock());

        // the lock is switched off: each connection fails with status 133, and the app stops trying
        int[] attempts = {0};
        BluetoothManager manager = (BluetoothManager) detail.getSystemService(Context.BLUETOOTH_SERVICE);
        // Every connection attempt is counted, then the phone's callback is wrapped. A connected
        // event is turned into a disconnect with status 133 one second later on the main looper,
        // and any other event passes through unchanged.
        shadowOf(manager.getAdapter().getRemoteDevice("D7:33:36:31:67:02")).setGattConnectionInterceptor(gatt -> {
            attempts[0]++;
            BluetoothGattCallback phone = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> phone.onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED), 1000);
                    } else {
                        phone.onConnectionStateChange(g, status, state);
                    }
                }
            });
        });
        ShadowToast.reset();
        detail.findViewById(R.id.iv_circle).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("连接失败", toastText());
        // Two more settles after the failure toast must add no attempts, which shows the app has
        // stopped retrying.
        int tried = attempts[0];
        run.settle();
        run.settle();
        assertEquals(tried, attempts[0]);
    }

    // ---------------------------------------------------------------- helpers

    /** A registered user, credentials saved at an earlier login, owning a WS lock "前门" that is offline, with its Bluetooth key. */
    private ServerState.User userWithLock(String phone, String deviceid, String mac, String bleKey) {
        ServerState.User user = run.server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
        BaseApplication app = BaseApplication.getInstance();
        // Records the privacy consent as already given, so the launcher does not wait on the
        // consent dialog that StartTest exercises.
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        app.getPreferenceConfig().setString("phoneNum", phone);
        // The saved password is the hash held by the server's user, not the plain abc123.
        app.getPreferenceConfig().setString("userPwd", user.passwd);
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", "前门");
        device.addProperty("mac", mac);
        device.addProperty("productid", "WEIIES");
        device.addProperty("devicetype", "7");
        device.addProperty("authority", "0");
        device.addProperty("online", "0");
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        // dev_index is stored as a number, while the other fields are strings.
        device.addProperty("dev_index", 1);
        user.devices.add(device);
        JsonObject keys = new JsonObject();
        keys.addProperty("ble_key_id", "1");
        keys.addProperty("ble_key", bleKey);
        JsonObject key = new JsonObject();
        key.addProperty("deviceid", deviceid);
        key.add("keys", keys);
        user.keys.add(key);
        return user;
    }

    /** From the launcher (automatic login) to the main list, then the lock's row. */
    private WSLockDetailActivity lockScreen(String name) {
        run.launch(WelcomeActivity.class);
        // Waits until the launcher has started another activity before following it.
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        Activity main = run.follow();
        ListView list = main.findViewById(R.id.device_list);
        // The row can appear only after the device list has loaded, so the lookup is retried
        // through await.
        await(() -> row(list, name) != null);
        row(list, name).performClick();
        Activity detail = run.follow();
        assertEquals(WSLockDetailActivity.class, detail.getClass());
        // The detail screen counts as ready once tv_mac shows text.
        await(() -> ((TextView) detail.findViewById(R.id.tv_mac)).getText().length() > 0);
        return (WSLockDetailActivity) detail;
    }

    private Activity menuOf(WSLockDetailActivity detail) {
        detail.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemWSActivity.class, menu.getClass());
        return menu;
    }

    /** the settings grid's "sync time" cell */
    private void syncTime(Activity menu) {
        AbsListView grid = menu.findViewById(R.id.gv_lock_set);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The cell is matched by menuCode rather than by its text. The click is not settled
            // here, so callers await the outcome.
            if (((MenuItem) grid.getAdapter().getItem(i)).menuCode == 16) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no sync time item");
    }

    /** Lets the app, the server and the lock work until done holds. */
    private void await(BooleanSupplier done) {
        // Runs at most 15 rounds and returns quietly if done never holds, so the assertion after
        // each call is what reports a failure.
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
            run.settle();
        }
    }

    /** the row of the main list showing this device name, its groups opened */
    private static View row(ListView list, String name) {
        // All groups are expanded first, so that child rows exist in an expandable list.
        if (list instanceof android.widget.ExpandableListView && list.getAdapter() != null) {
            android.widget.ExpandableListView groups = (android.widget.ExpandableListView) list;
            for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
                groups.expandGroup(g);
            }
        }
        View root = list.getRootView();
        // Measuring and laying out the root at 1080 by 1920 makes the list create its child views.
        // Only rows that fit in that height are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_devicename);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** open records the server holds for this lock */
    private int records(String deviceid) {
        int n = 0;
        for (com.google.gson.JsonElement r : run.server.state.openRecords) {
            // Counts every open record whose deviceid matches, across all devices' records.
            n += deviceid.equals(r.getAsJsonObject().get("deviceid").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static String dialogText() {
        return textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String toastText() {
        // Reads only the tv_toast view of the app's toast layout, not every text in the toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static String textOf(View view) {
        // Walks the tree depth-first, adding each TextView's text followed by a newline. Buttons
        // and EditTexts are TextViews, so their text is included too.
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
