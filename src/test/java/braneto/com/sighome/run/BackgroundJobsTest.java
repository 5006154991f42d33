/*
 * Drives the app under Robolectric against the stub server in ServerState to exercise work that
 * happens away from the screens. Each test registers a user through AppRun and, where needed,
 * binds a lock with GateLockJobsTest.bindLock. It then logs in through the real login screen and
 * sets off a background path: a simulated lock coming into range, a JPush message, or a server
 * that cannot be reached. run.settle() lets the queued work and HTTP calls finish before the test
 * checks the stub server's records, app preferences, the local database or Robolectric shadows.
 * SimulatedLocks is static state, so tearDown resets it after every test.
 */
package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.offline.OfflineActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.service.BluetoothService;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import cn.jpush.android.api.JPushInterface;
import stubserver.ServerState;

/** What runs beside the screens: auto-open reports, push messages, re-login, offline opening, the Bluetooth service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final AppRun run = new AppRun();
    private final BaseApplication app = BaseApplication.getInstance();

    @After
    public void tearDown() {
        // Drops every simulated lock, so a lock left in range cannot set off an auto-open in the
        // next test.
        SimulatedLocks.reset();
    }

    @Test
    public void anAutoOpenIsReportedWithTheDoorsPlaceOncePerDay() {
        ServerState.User user = run.user("13700000401");
        JsonObject device = GateLockJobsTest.bindLock(user, "SL3D0100000401", "c1:00:00:00:04:01", "0", "K0401");
        login(user);
        // The permissions are granted and the fix is simulated before the lock screen opens,
        // because the place reported with the auto-open is taken from this location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The raw fix is 121.4737, 31.2304, yet the assertion below expects a site beginning
        // "121.46" with ",31.23": the reported longitude is not the raw one.
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        GateLockManagerActivity screen = open(device);
        // Tapping rb_auto puts the lock screen into auto-open mode; settle lets the request this
        // causes complete before the lock comes into range.
        screen.findViewById(R.id.rb_auto).performClick();
        run.settle();

        // the owner walks up to the door: the lock opens by itself and the app reports it
        SimulatedLock lock = GateLockJobsTest.lockInRange(device, "K0401");
        run.settle();
        // The last record is read because openRecords only grows during the run and may already
        // hold entries from earlier work.
        JsonObject record = run.server.state.openRecords.get(run.server.state.openRecords.size() - 1).getAsJsonObject();
        assertEquals("SL3D0100000401", record.get("deviceid").getAsString());
        // bindLock's key name comes back with "-id" appended as the key id, so K0401 is expected
        // as K0401-id.
        assertEquals("K0401-id", record.getAsJsonObject("open_record").get("ble_key_id").getAsString());
        assertEquals("1", record.getAsJsonObject("open_record").get("success").getAsString());
        // the place goes up as WGS-84 (Baidu's GCJ-02 fix shifted back by a few hundred metres)
        String site = device.get("site").getAsString();
        assertTrue(site, site.startsWith("121.46") && site.contains(",31.23"));
        Calendar now = Calendar.getInstance();
        // The preference keyed by the lock's MAC holds the day the place was last sent, as
        // year/month/day with no zero padding; the month has 1 added because Calendar months start
        // at 0.
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH),
                app.getPreferenceConfig().getString("c1:00:00:00:04:01", ""));

        // a second auto-open that day is recorded, but the place is not asked for again
        device.remove("site");
        // Taking the lock out of range and putting it back gives a fresh approach, which is what
        // sets off the second auto-open.
        SimulatedLocks.takeOutOfRange(lock);
        run.settle();
        SimulatedLocks.putInRange(lock);
        run.settle();
        // countOpens is used instead of the list size, so duplicate reports of one open are
        // counted once.
        assertEquals(2, countOpens(run.server.state.openRecords, "SL3D0100000401"));
        assertTrue(!device.has("site"));
    }

    @Test
    public void aLoginElsewhereIsPushedAndTheUserMustLogInAgain() {
        ServerState.User user = run.user("13700000501");
        login(user);
        // The payload is JSON with an event number and body.msg. Event 4 is the login-elsewhere
        // case this test covers, and its msg is the text the dialog has to show.
        JPushInterface.sendMessage(app, "{\"event\":4,\"body\":{\"msg\":\"您的账号已在另一台手机登录\"}}", "");
        run.settle();
        assertTrue(AppRun.dialogText().contains("您的账号已在另一台手机登录"));
        // Logout happens only once the dialog's button is tapped. After settling, the session id
        // is empty, BluetoothService is stopped and the next activity is the login screen.
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了").performClick();
        run.settle();
        assertEquals("", app.getSessionId());
        assertEquals(BluetoothService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class, run.follow().getClass());
    }

    @Test
    public void pushedKeyChangesReloadTheDevicesAndDoorNoticesAreShown() {
        ServerState.User user = run.user("13700000502");
        JsonObject device = GateLockJobsTest.bindLock(user, "SL3D0100000502", "c1:00:00:00:05:02", "3", "K0502");
        login(user);
        assertEquals(1, OperateDataBase.getIntance().queryDeviceById("SL3D0100000502", app.getUserId_2()).size());
        // the owner took the key back: the server pushes "key deleted" and the device list is loaded again
        user.devices.remove(device);
        // Event 8 carries an empty msg; the push only has to make the app load the device list
        // again.
        JPushInterface.sendMessage(app, "{\"event\":8,\"body\":{\"msg\":\"\"}}", "");
        run.settle();
        assertEquals(0, OperateDataBase.getIntance().queryDeviceById("SL3D0100000502", app.getUserId_2()).size());

        // each notice gets its own id, so a second one stacks beside the first
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        JPushInterface.sendMessage(app, "{\"event\":6,\"body\":{\"msg\":\"前门已打开\"}}", "");
        run.settle();
        // Door notices use a custom view; noticeText inflates it to read the text.
        assertEquals("前门已打开", noticeText(shadowOf(notices).getAllNotifications().get(0)));
        JPushInterface.sendMessage(app, "{\"event\":10,\"body\":{\"msg\":\"前门电量低，已自动上锁\"}}", "");
        run.settle();
        // Two notifications means the second did not replace the first. Their order is not fixed,
        // so the two texts are joined and checked together.
        assertEquals(2, shadowOf(notices).getAllNotifications().size());
        String both = noticeText(shadowOf(notices).getAllNotifications().get(0)) + noticeText(shadowOf(notices).getAllNotifications().get(1));
        assertTrue(both, both.contains("前门已打开") && both.contains("前门电量低，已自动上锁"));
    }

    @Test
    public void anOfflineOpenIsQueuedAndTheBluetoothServiceUploadsItLater() {
        ServerState.User user = run.user("13700000701");
        JsonObject device = GateLockJobsTest.bindLock(user, "SL3D0100000701", "c1:00:00:00:07:01", "0", "K0701");
        login(user);
        // Logging in starts BluetoothService, and it is the first service started.
        assertEquals(BluetoothService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // the lock's screen, visited while online, keeps its key on the phone
        open(device).finish();
        // The lock must be in range for the offline open to reach it.
        GateLockJobsTest.lockInRange(device, "K0701");
        // two more locks the phone keeps: one without its key, and an SR4A10
        OperateDataBase.getIntance().addDevice(new Device(null, user.usrid, "SL3D0100000702", "侧门", "c1:00:00:00:07:02", "SL3D01", "7", "0", "0", "0", "", "", "", "", "", ""));
        OperateDataBase.getIntance().addDevice(new Device(null, user.usrid, "SR4A1000000703", "车库门", "c1:00:00:00:07:03", "SR4A10", "7", "0", "0", "0", "", "", "", "", "", ""));

        // the server can't be reached: logging in offers the offline mode
        String port = app.getCurrentConfig().getString("contral_port", "");
        app.getCurrentConfig().setString("contral_port", "1");
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
        // Later checks compare against this count, so only records added from here on are looked
        // at.
        int before = run.server.state.openRecords.size();
        Activity login = typeLogin(user);
        run.settle();
        // The failed login shows a dialog offering offline mode; tapping that entry leads to
        // OfflineActivity.
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "进入离线模式").performClick();
        Activity offline = run.follow();
        assertEquals(OfflineActivity.class, offline.getClass());
        AbsListView list = offline.findViewById(R.id.lv_offline);
        // The list has no attached window, so it has no child rows until it is measured and laid
        // out; without this, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(0), 0, 0);
        run.settle();
        // The offline open is queued locally as a failed message under command "5362" and nothing
        // is sent to the server yet.
        assertEquals(1, OperateDataBase.getIntance().queryFailedMessageByCmd("5362").size());
        assertEquals(before, run.server.state.openRecords.size());
        // neither is opened, and neither leaves the loading dialog up
        for (String name : new String[]{"侧门", "车库门"}) {
            View row = AppRun.find(list, name);
            // These rows are found by their text, so their list position is looked up from the row
            // view.
            list.performItemClick(row, list.getPositionForView(row), 0);
            run.settle();
            // A tap that does not open must still dismiss the loading dialog it may have shown.
            assertTrue(name, !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(1, OperateDataBase.getIntance().queryFailedMessageByCmd("5362").size());
        login.finish();

        // back online, the Bluetooth service's round sends what was left, but not without a session ...
        app.getCurrentConfig().setString("contral_port", port);
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
        Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1);
        // Advances the main looper's clock by 61 seconds so that delayed work due in that time
        // runs. The record count staying the same shows nothing is uploaded while there is no
        // session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        run.settle();
        assertEquals(before, run.server.state.openRecords.size());
        // ... once the user is logged in again
        login(user);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The upload can take more than one pass of settling, so up to five more passes are run,
        // stopping as soon as a record arrives.
        for (int i = 0; i < 5 && run.server.state.openRecords.size() == before; i++) {
            run.settle();
        }
        assertEquals(before + 1, run.server.state.openRecords.size());
        // Index before is the first record added after the count was taken.
        assertEquals("SL3D0100000701", run.server.state.openRecords.get(before).getAsJsonObject().get("deviceid").getAsString());
        assertEquals(0, OperateDataBase.getIntance().queryFailedMessageByCmd("5362").size());
    }

    // ---------------------------------------------------------------- helpers

    private Activity typeLogin(ServerState.User user) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private void login(ServerState.User user) {
        typeLogin(user);
        run.settle();
        assertEquals(TabMainActivity.class, run.follow().getClass());
    }

    private GateLockManagerActivity open(JsonObject device) {
        // The device JSON is converted to DevicesBean and passed as extra_gateban.
        Intent intent = new Intent(app, GateLockManagerActivity.class)
                .putExtra("extra_gateban", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        GateLockManagerActivity screen = Robolectric.buildActivity(GateLockManagerActivity.class, intent).setup().get();
        run.settle();
        return screen;
    }

    /**
     * The opens reported for a device, told apart by their open time: the apps of earlier tests in this JVM keep
     * their auto-open observers on the one SIGLockApi, so each of them reports the same open once more.
     */
    private static int countOpens(com.google.gson.JsonArray records, String deviceid) {
        // Reports are grouped by open_time, so repeated reports of the same open collapse to one
        // entry in the set.
        java.util.Set<String> openTimes = new java.util.HashSet<>();
        for (int i = 0; i < records.size(); i++) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (deviceid.equals(record.get("deviceid").getAsString())) {
                openTimes.add(record.getAsJsonObject("open_record").get("open_time").getAsString());
            }
        }
        return openTimes.size();
    }

    private String noticeText(Notification notice) {
        // The notification's RemoteViews are inflated into a throwaway FrameLayout parent so the
        // TextView with id text can be read.
        View view = notice.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.text)).getText().toString();
    }
}
