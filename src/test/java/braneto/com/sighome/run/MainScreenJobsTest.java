package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;

/** J02, J17–J28: the main screen after the automatic login at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenJobsTest {

    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        SimulatedLocks.reset();
    }

    /** A registered user whose credentials the app saved at an earlier login, privacy agreed. */
    private ServerState.User savedUser(String phone) {
        ServerState.User user = run.server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
        BaseApplication app = BaseApplication.getInstance();
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        app.getPreferenceConfig().setString("phoneNum", phone);
        app.getPreferenceConfig().setString("userPwd", user.passwd);
        return user;
    }

    /** From the launcher to the main screen. */
    private TabMainActivity start(String phone) {
        run.launch(WelcomeActivity.class);
        Activity next = run.follow();
        assertEquals(TabMainActivity.class, next.getClass());
        return (TabMainActivity) next;
    }

    @Test
    public void j02SavedCredentialsLogInAtStartAndOpenTheMainScreen() {
        ServerState.User user = savedUser("13700000201");
        TabMainActivity main = start(user.phone);
        String text = run.show(main, "j02-main");
        assertEquals(user.sessionid, BaseApplication.getInstance().getSessionId());
        assertTrue(text, text.contains("设备"));
    }

    @Test
    public void j17j18TheServersDevicesAreListedByTypeAndALockOpensWithOneTap() {
        ServerState.User user = savedUser("13700000217");
        bindLock(user, "SL3D0100000217", "C1:00:00:00:02:17", "前门", "K217");
        SimulatedLock lock = new SimulatedLock("C1:00:00:00:02:17", "SL3D0100000217", "SL3D01");
        lock.setAdminKey("K217", "A217");
        SimulatedLocks.putInRange(lock);
        TabMainActivity main = start(user.phone);

        ExpandableListView list = main.findViewById(R.id.device_list);
        String text = expandAll(list);
        assertTrue(text, text.contains("智能门锁") && text.contains("前门"));
        assertEquals(1, OperateDataBase.getIntance().queryAllDevices().size());
        run.show(main, "j17-devices");

        View row = rowOf(list, "前门");
        row.findViewById(R.id.iv_status).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        assertEquals(1, lock.getOpenRecords().size());
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        JsonObject record = run.server.state.openRecords.get(run.server.state.openRecords.size() - 1).getAsJsonObject();
        assertEquals("SL3D0100000217", record.get("deviceid").getAsString());
        assertEquals("1", record.getAsJsonObject("open_record").get("success").getAsString());
    }

    /** Binds a BLE lock to the user on the server, with the user's Bluetooth key for it. */
    private void bindLock(ServerState.User user, String deviceid, String mac, String name, String bleKey) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", name);
        device.addProperty("mac", mac);
        device.addProperty("productid", deviceid.substring(0, 6));
        device.addProperty("devicetype", "7");
        device.addProperty("authority", "0");
        device.addProperty("online", "0");
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        device.addProperty("dev_index", user.devices.size() + 1);
        user.devices.add(device);
        JsonObject keys = new JsonObject();
        keys.addProperty("ble_key_id", bleKey + "-id");
        keys.addProperty("ble_key", bleKey);
        keys.addProperty("aes_key", "A" + bleKey);
        JsonObject key = new JsonObject();
        key.addProperty("deviceid", deviceid);
        key.add("keys", keys);
        user.keys.add(key);
    }

    /** Taps every group header open, as the user does, and returns the list's visible text. */
    private String expandAll(ExpandableListView list) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        run.settle();
        layout(list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), text);
        }
        return text.toString();
    }

    private View rowOf(ExpandableListView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_devicename);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** the text of the last dialog or prompt shown */
    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
}
