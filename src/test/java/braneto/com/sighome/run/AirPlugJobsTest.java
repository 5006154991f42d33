/*
 * Drives the app's air-conditioner plug screens end to end under Robolectric. Each test seeds a
 * user and a device in run.server.state and puts the plug object held in PlugDevice.PLUG into a
 * known state by reflection. It then taps through the activities, using run.follow() to move to
 * each newly started screen, and checks the plug's fields, the server's device JSON and the
 * visible text. Work finishes asynchronously, so checks go through await, which repeats
 * run.settle() until a condition holds. The plug and AirDetailsActivity's static fields are shared
 * by all tests, so tearDown releases AirplugKit, restores the password, unbinds the serial number
 * from every user and clears those statics.
 */
package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnezo.clib.AirplugPeriodTimer;
import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.aircondition.AddConditionActivity;
import braneto.com.sighome.module.aircondition.AirDetailsActivity;
import braneto.com.sighome.module.aircondition.DeviceInfoActivity;
import braneto.com.sighome.module.aircondition.Hours24Activity;
import braneto.com.sighome.module.aircondition.MatchCodesActivity;
import braneto.com.sighome.module.aircondition.MatchConditionDoingActivity;
import braneto.com.sighome.module.aircondition.MatchConditionTypeActivity;
import braneto.com.sighome.module.aircondition.ModifyDevicePassActivity;
import braneto.com.sighome.module.aircondition.SmartModeActivity;
import braneto.com.sighome.module.aircondition.SmartTempActivity;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.widget.WholeEditText;
import stubserver.ServerState;

/**
 * The wifi air-conditioner plug, from the main screen (its row, or "+") through AirplugKit to the
 * simulated plug (stubs/java/com/ixnezo/clib/PlugDevice) and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPlugJobsTest {

    /** the simulated plug's serial number and factory password */
    private static final String SN = "100200300400";
    private static final String PASS = "123456";

    /**
     * JUnit builds a new test instance for each method, so each test gets its own AppRun; the plug
     * reached by reflection is static and is not renewed with it.
     */
    private final AppRun run = new AppRun();

    @After
    public void tearDown() throws Exception {
        // Released first, so no handle of the kit is still talking to the plug while its password
        // and the server's bindings are reset below.
        AirplugKit.getInstance().release();
        // A test that changed the plug's password would otherwise leave the next test's stored
        // licence refused by the plug.
        plugSet("password", PASS);
        // the one plug is bound anew by each test
        for (ServerState.User u : run.server.state.usersByPhone.values()) {
            // Walks each device list backwards so removing entry i does not shift the entries not
            // yet visited; a forward loop would skip the element after each removal.
            for (int i = u.devices.size() - 1; i >= 0; i--) {
                JsonElement id = u.devices.get(i).getAsJsonObject().get("deviceid");
                // Entries without a deviceid are kept; the id is compared as a string against SN.
                if (id != null && SN.equals(id.getAsString())) {
                    u.devices.remove(i);
                }
            }
        }
        // as AirDetailsActivity.onDestroy does
        AirDetailsActivity.mInfo = null;
        // Tests wait on mInfo != null to know the details screen has logged in to the plug, so a
        // value left from an earlier test would let the next await pass before its own screen is
        // ready.
        AirDetailsActivity.mAir = null;
        AirDetailsActivity.handle = 0;
    }

    @Test
    public void thePlugJoinsTheWifiIsBoundMatchedAndOpens() throws Exception {
        ServerState.User user = run.savedUser("13700012101");
        // Registers the serial on the server with product WKAC01 and device type 11; the bind step
        // copies the type into the user's device entry, as checked below.
        run.server.state.makeDevice(SN, "WKAC01", "11", "");
        // The plug starts off the network with no IR code, so the add flow must configure the wifi
        // and match from scratch.
        plugFresh();
        // The configuration screen reads the phone's current SSID, which is why its wifi name
        // field shows home below.
        wifi("home");
        AddDeviceActivity add = addDevice();
        // The add button reacts to touch events rather than performClick, hence tap.
        tap(add, R.id.btn_add_condition);
        Activity config = run.follow();
        assertEquals(AddConditionActivity.class, config.getClass());
        assertEquals("home", ((WholeEditText) config.findViewById(R.id.wet_wifi_name)).getText());
        ((WholeEditText) config.findViewById(R.id.wet_wifi_pass)).setText("12345678");
        config.findViewById(R.id.btn_ensure).performClick();
        // The next screen starts only after the plug is configured asynchronously;
        // peekNextStartedActivity leaves it queued for run.follow to pick up.
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);

        // The SSID sent during configuration has reached the plug.
        assertEquals("home", plugGet("ssid"));
        Activity bind = run.follow();
        assertEquals(MatchConditionTypeActivity.class, bind.getClass());
        // run.show returns the screen's text; the bind screen lists the found plug by its serial.
        assertTrue(run.show(bind, "airplug-bind").contains(SN));
        ((WholeEditText) bind.findViewById(R.id.wet_device_name)).setText("书房空调");
        bind.findViewById(R.id.btn_ensure).performClick();
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        JsonObject device = user.devices.get(0).getAsJsonObject();
        assertEquals("书房空调", device.get("name").getAsString());
        // The licence stored on binding is the plug's factory password.
        assertEquals(PASS, device.get("licence").getAsString());
        assertEquals("11", device.get("devicetype").getAsString());

        // the plug tries its IR codes on the unit until it answers
        Activity matching = run.follow();
        assertEquals(MatchConditionDoingActivity.class, matching.getClass());
        // The matching screen reports success in a dialog; dialogText yields an empty string until
        // a dialog is showing, so the await simply retries.
        await(() -> dialogText().contains("匹配成功"));
        // curCode is a short field, so the expected value is cast; an Integer 7 would not equal a
        // Short 7.
        assertEquals((short) 7, plugGet("curCode"));
        run.show(matching, "airplug-matched");
        clickDialog(R.id.btn_pos);
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        AirDetailsActivity ac = (AirDetailsActivity) run.follow();
        // mInfo is set once the details screen has logged in to the plug and read its state; the
        // text must then show the name and 26.
        await(() -> AirDetailsActivity.mInfo != null);
        String text = run.show(ac, "airplug-details");
        assertTrue(text, text.contains("书房空调") && text.contains("26"));
    }

    @Test
    public void wrongInputAndRefusalsKeepThePlugUnbound() throws Exception {
        // A second account that will already own the plug.
        ServerState.User owner = run.server.state.addUser("13700012199", "x");
        ServerState.User user = run.savedUser("13700012102");
        plugFresh();
        wifi("home");
        Activity config = fromAdd(addDevice());
        // a wifi password of spaces only
        ((WholeEditText) config.findViewById(R.id.wet_wifi_pass)).setText("   ");
        config.findViewById(R.id.btn_ensure).performClick();
        // A password of spaces only is rejected before anything is sent; the empty probe list
        // shows that no configuration started.
        assertEquals(config.getString(R.string.str_type_pass), toast());
        assertEquals(0, CLib.ClGetProbeList().length);

        // the plug is bound to another account already
        run.server.state.makeDevice(SN, "WKAC01", "11", "").addProperty("owner", owner.usrid);
        JsonObject owned = new JsonObject();
        owned.addProperty("deviceid", SN);
        owner.devices.add(owned);
        ((WholeEditText) config.findViewById(R.id.wet_wifi_pass)).setText("12345678");
        config.findViewById(R.id.btn_ensure).performClick();
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        Activity bind = run.follow();
        ((WholeEditText) bind.findViewById(R.id.wet_device_name)).setText("空调");
        // Clears earlier toasts so the await only matches the refusal from this bind attempt;
        // toast() would throw on a null latest toast, hence the null check first.
        ShadowToast.reset();
        bind.findViewById(R.id.btn_ensure).performClick();
        await(() -> ShadowToast.getLatestToast() != null && toast().contains("已被绑定"));
        // The refused bind adds nothing to this user's device list.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void theUserSwitchesTheAcOnAndSetsModeFanSwingAndTemperature() throws Exception {
        ServerState.User user = run.savedUser("13700012201");
        // bindAc puts the device on the server directly with the plug's real password, skipping
        // the add flow.
        bindAc(user, "客厅空调", PASS);
        // plugMatched leaves the unit off, in mode 1 at 26, with fan 0 and swing 0; these are the
        // values the steps below move from.
        plugMatched();
        AirDetailsActivity ac = openAc("客厅空调");
        assertTrue(run.show(ac, "airplug-ac-off").contains("26"));

        ac.findViewById(R.id.cb_air).performClick();
        // Each step awaits both the plug's field and the screen, so it passes only once the plug
        // has changed and the screen shows it.
        await(() -> plugIs("onoff", true) && checked(ac, R.id.cb_air));
        ac.findViewById(R.id.tv_mode).performClick();
        // One tap moves mode from 1 to 2, and the mode label must show the text asserted here.
        await(() -> plugIs("mode", 2) && text(ac, R.id.tv_cold_hot).equals("除湿"));
        ac.findViewById(R.id.tv_speed).performClick();
        await(() -> plugIs("wind", 1) && text(ac, R.id.iv_speed).equals("3"));
        ac.findViewById(R.id.tv_swept).performClick();
        await(() -> plugIs("windDirect", 1));
        // Dragging the temperature wheel up two rows raises 26 to 28 on both the plug and the
        // screen.
        drag(ac.findViewById(R.id.minute_pv), 2);
        await(() -> plugIs("temp", 28) && text(ac, R.id.tv_temp_num).equals("28"));
        run.show(ac, "airplug-ac-on-set");
    }

    @Test
    public void aWrongDevicePasswordIsAskedForAndAnUnmatchedUnitSentToMatching() throws Exception {
        ServerState.User user = run.savedUser("13700012202");
        // The stored licence differs from the plug's password, so logging in to the plug fails.
        JsonObject device = bindAc(user, "客厅空调", "654321");
        plugMatched();
        // openAcNoInfo does not wait for mInfo, which stays null while the password is refused.
        AirDetailsActivity ac = openAcNoInfo("客厅空调");
        // the plug refuses the stored password: the user types the plug's own
        await(() -> !dialogText().isEmpty() && ac.getString(R.string.str_air_pass).contentEquals(
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).getHint()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText(PASS);
        // Confirming sends the typed password; the await then needs both the login and the
        // server's licence updated to it.
        clickDialog(R.id.btn_pos);
        await(() -> AirDetailsActivity.mInfo != null && PASS.equals(device.get("licence").getAsString()));

        // the plug lost its IR code: a command is answered "not matched"
        plugSet("curCode", (short) 0);
        // With curCode set to 0 above, the power tap is answered as not matched and onoff stays
        // false.
        ac.findViewById(R.id.cb_air).performClick();
        await(() -> dialogText().contains(ac.getString(R.string.str_no_matching)));
        assertTrue(plugIs("onoff", false));
    }

    @Test
    public void aPlugOffTheNetworkIsReportedOffline() throws Exception {
        ServerState.User user = run.savedUser("13700012203");
        bindAc(user, "客厅空调", PASS);
        plugMatched();
        // Taken off the network after plugMatched, so the plug was found earlier but cannot be
        // reached now.
        plugSet("onNetwork", false);
        AirDetailsActivity ac = openAcNoInfo("客厅空调");
        await(() -> dialogText().contains(ac.getString(R.string.str_air_offline)));
        assertEquals(ac.getString(R.string.str_air_offline), toast());
        // The details screen never received plug info.
        assertEquals(null, AirDetailsActivity.mInfo);
        // Restored here because tearDown does not touch onNetwork, and plugMatched configures only
        // when no probe exists yet.
        plugSet("onNetwork", true);
    }

    @Test
    public void timedOffAddsHalfHoursOnThePlugAndPowerOffCancelsIt() throws Exception {
        ServerState.User user = run.savedUser("13700012301");
        bindAc(user, "卧室空调", PASS);
        plugMatched();
        // The unit is on, so a timed off has something to switch off.
        plugSet("onoff", true);
        AirDetailsActivity ac = openAc("卧室空调");
        ac.findViewById(R.id.tv_timing_close).performClick();
        // Each tap on the timed-off button adds 30 minutes to timer 1: 30 after the first tap, 60
        // after the second.
        await(() -> timer1Duration() == 30);
        run.settle();
        assertEquals(View.VISIBLE, ac.findViewById(R.id.tv_air_status).getVisibility());
        // The countdown reads hours:minutes:seconds; 29 or 30 minutes is accepted because seconds
        // may pass between setting and reading.
        assertTrue(text(ac, R.id.tv_air_status), text(ac, R.id.tv_air_status).matches("00:(29|30):\\d\\d后关机"));
        ac.findViewById(R.id.tv_timing_close).performClick();
        await(() -> timer1Duration() == 60);
        run.settle();
        assertTrue(text(ac, R.id.tv_air_status).matches("(00:59|01:00):\\d\\d后关机"));
        run.show(ac, "airplug-timed-off");

        // switching off by hand drops the timed off
        ac.findViewById(R.id.cb_air).performClick();
        // timer1Duration returns -1 once timer 1 is gone.
        await(() -> plugIs("onoff", false) && timer1Duration() == -1);
        assertEquals(View.INVISIBLE, ac.findViewById(R.id.tv_air_status).getVisibility());

        // switched on again, a new timed off counts down from its own half hour
        ac.findViewById(R.id.cb_air).performClick();
        await(() -> plugIs("onoff", true));
        ac.findViewById(R.id.tv_timing_close).performClick();
        await(() -> timer1Duration() == 30);
        run.settle();
        assertEquals(View.VISIBLE, ac.findViewById(R.id.tv_air_status).getVisibility());
        assertTrue(text(ac, R.id.tv_air_status), text(ac, R.id.tv_air_status).matches("00:(29|30):\\d\\d后关机"));

        // the screen closed, its countdown stops
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ac);
        // Text read right after destroy; three seconds of main-looper time later it must be
        // unchanged, showing the countdown no longer ticks.
        String left = text(ac, R.id.tv_air_status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, text(ac, R.id.tv_air_status));

        // a timed off set at 23:50 for half an hour, seen at 00:05: a quarter of an hour is left
        for (Object t : (ArrayList<?>) plugGet("timers")) {
            if (((AirplugPeriodTimer) t).id == 1) {
                ((AirplugPeriodTimer) t).hour = 23;
                ((AirplugPeriodTimer) t).minute = 50;
            }
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes to add to UTC so that local time reads 00:05, folded into 0..1439. At 14:30 UTC,
        // 5 − 870 = −865, and floorMod gives 575.
        int offset = Math.floorMod(5 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 24 * 60);
        TimeZone zone = TimeZone.getDefault();
        // Offsets above 12 hours become negative so the zone stays within −12h..+12h. 575 stays
        // (UTC+9:35); at 02:00 UTC, 1325 becomes −115 (UTC−1:55). Either way the clock reads
        // 00:05, and a timer started at 23:50 for 30 minutes ends at 00:20.
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 * 60 ? offset - 24 * 60 : offset) * 60000, "AtFive"));
        try {
            AirDetailsActivity later = openAc("卧室空调");
            run.settle();
            // 13 to 15 minutes allows for time passing while the screen opens.
            assertTrue(text(later, R.id.tv_air_status), text(later, R.id.tv_air_status).matches("00:1[345]:\\d\\d后关机"));
        } finally {
            // The default zone is process-wide, so it is put back even when the check fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void smartSleepAndSmartTemperatureAreSetOnThePlug() throws Exception {
        ServerState.User user = run.savedUser("13700012401");
        bindAc(user, "客厅空调", PASS);
        plugMatched();
        AirDetailsActivity ac = openAc("客厅空调");
        ac.findViewById(R.id.tv_smart_mode).performClick();
        Activity smart = run.follow();
        assertEquals(SmartModeActivity.class, smart.getClass());
        smart.findViewById(R.id.switch_sleep).performClick();
        // The sleep switch is sent to the plug directly.
        await(() -> plugIs("smartSleep", true));

        smart.findViewById(R.id.lay_temp).performClick();
        Activity temp = run.follow();
        assertEquals(SmartTempActivity.class, temp.getClass());
        // no day picked: nothing is sent
        temp.findViewById(R.id.btn_keep).performClick();
        // Saving with no weekday picked shows a toast and leaves tac null on the plug.
        assertEquals(temp.getString(R.string.str_no_line_week_time), toast());
        assertEquals(null, plugGet("tac"));

        temp.findViewById(R.id.iv_modify_temp).performClick();
        // The drags on the temperature picker and on the time picker are expected to give 22 to 26
        // degrees and 8 to 18 hours, as checked below.
        pick(6, 4);
        temp.findViewById(R.id.iv_modify_time).performClick();
        pick(8, 10);
        assertEquals(temp.getString(R.string.str_temp_range_value, 22, 26), text(temp, R.id.tv_temp_range));
        // Monday and Friday; the saved week mask 0x22 has bits 1 and 5 set.
        temp.findViewById(R.id.tv_mon).performClick();
        temp.findViewById(R.id.tv_fri).performClick();
        run.settle();
        run.show(temp, "airplug-smart-temp");
        temp.findViewById(R.id.btn_keep).performClick();
        assertEquals(temp.getString(R.string.str_set_success), toast());
        // The success toast comes before the plug has the settings, so tac is awaited.
        await(() -> plugTac() != null);
        ClibAirplugTempCtrl tac = (ClibAirplugTempCtrl) plugGet("tac");
        assertEquals(22, tac.temp_min);
        assertEquals(26, tac.temp_max);
        assertEquals(8, tac.begin_hour);
        assertEquals(18, tac.end_hour);
        assertEquals(0x22, tac.week);
        assertTrue(tac.enable);
    }

    @Test
    public void theUserMatchesAgainAndPicksAnotherCode() throws Exception {
        ServerState.User user = run.savedUser("13700012501");
        bindAc(user, "客厅空调", PASS);
        plugMatched();
        AirDetailsActivity ac = openAc("客厅空调");
        // Chooses the re-match menu entry; the codes screen lists the plug's serial.
        shadowOf(ac).clickMenuItem(R.id.action_code_matching);
        Activity codes = run.follow();
        assertEquals(MatchCodesActivity.class, codes.getClass());
        assertTrue(run.show(codes, "airplug-match-codes").contains(SN));
        codes.findViewById(R.id.btn_keep).performClick();
        Activity matching = run.follow();
        await(() -> dialogText().contains("匹配成功"));
        clickDialog(R.id.btn_pos);
        // Confirming the success dialog closes the matching screen.
        assertTrue(matching.isFinishing());
        // After matching again, the static plug info carries the items of the last match.
        await(() -> AirDetailsActivity.mInfo.last_match_info.items != null);

        shadowOf(ac).clickMenuItem(R.id.action_code_matching);
        codes = run.follow();
        ListView list = codes.findViewById(R.id.accredit_list);
        // A ListView creates its rows only during layout, so the list is laid out before its four
        // rows are counted.
        layout(list);
        assertEquals(4, list.getChildCount());
        // The first row shows code 5; the third is checked as the code now in use.
        assertEquals("5", text(list.getChildAt(0), R.id.tv_id_value));
        assertTrue(((CompoundButton) list.getChildAt(2).findViewById(R.id.rb_matchcode)).isChecked());
        run.show(codes, "airplug-match-code-list");
        list.getChildAt(0).findViewById(R.id.lay_result).performClick();
        // Confirms code 5; the plug's curCode changes, and after another layout the first row is
        // checked.
        clickDialog(R.id.btn_pos);
        await(() -> plugIs("curCode", (short) 5));
        layout(list);
        assertTrue(((CompoundButton) list.getChildAt(0).findViewById(R.id.rb_matchcode)).isChecked());
    }

    @Test
    public void the24HourCurveShowsTheRoomTemperatureOfTheDay() throws Exception {
        ServerState.User user = run.savedUser("13700012601");
        bindAc(user, "客厅空调", PASS);
        plugMatched();
        ArrayList<Byte> line = new ArrayList<>();
        // 144 samples, one per ten minutes of the day.
        for (int i = 0; i < 144; i++) {
            // i / 6 is the hour, 0..23, and % 10 cycles it: hours 0–9 read 20..29 and hour 10
            // starts again at 20, so the 24 chart entries span 20 to 29.
            line.add((byte) (20 + (i / 6) % 10));
        }
        plugSet("tempLine", line);
        AirDetailsActivity ac = openAc("客厅空调");
        shadowOf(ac).clickMenuItem(R.id.action_curve);
        Activity curve = run.follow();
        assertEquals(Hours24Activity.class, curve.getClass());
        LineChart chart = curve.findViewById(R.id.tem_chart);
        assertEquals(24, chart.getData().getEntryCount());
        assertEquals(20f, chart.getData().getYMin(), 0f);
        assertEquals(29f, chart.getData().getYMax(), 0f);
        // The current-temperature label matches room_temp from the plug info.
        assertEquals(String.valueOf(AirDetailsActivity.mInfo.room_temp), text(curve, R.id.tv_cur_tem));
        run.show(curve, "airplug-24h-curve");
    }

    @Test
    public void theInfoShowsThePlugsVersionsAndTheUserRenamesIt() throws Exception {
        ServerState.User user = run.savedUser("13700012701");
        JsonObject device = bindAc(user, "客厅空调", PASS);
        plugMatched();
        AirDetailsActivity ac = openAc("客厅空调");
        shadowOf(ac).clickMenuItem(R.id.action_device_info);
        Activity info = run.follow();
        assertEquals(DeviceInfoActivity.class, info.getClass());
        String text = run.show(info, "airplug-info");
        // The info screen shows the serial and two version strings from the plug.
        assertTrue(text, text.contains(SN) && text.contains("2.1.6") && text.contains("1.0.3"));

        // an empty name is not sent
        info.findViewById(R.id.image_modify_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("");
        // An empty name only brings a toast; the next setText again goes to the latest dialog.
        clickDialog(R.id.btn_pos);
        assertEquals(info.getString(R.string.str_modify_username_hint), toast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("主卧空调");
        clickDialog(R.id.btn_pos);
        // The server's name changes first; the screen's name label is awaited separately.
        await(() -> "主卧空调".equals(device.get("name").getAsString()));
        await(() -> text(info, R.id.tv_controller_name).equals("主卧空调"));
    }

    @Test
    public void theDevicePasswordChangesOnThePlugAndTheServer() throws Exception {
        ServerState.User user = run.savedUser("13700012801");
        JsonObject device = bindAc(user, "客厅空调", PASS);
        plugMatched();
        AirDetailsActivity ac = openAc("客厅空调");
        shadowOf(ac).clickMenuItem(R.id.action_modify_pass);
        Activity pass = run.follow();
        assertEquals(ModifyDevicePassActivity.class, pass.getClass());
        WholeEditText oldPass = pass.findViewById(R.id.wet_old_pass);
        WholeEditText newPass = pass.findViewById(R.id.wet_new_pass);

        // a wrong old password, a new one without letters: the plug keeps its own
        oldPass.setText("000000");
        newPass.setText("abc789");
        pass.findViewById(R.id.btn_ensure).performClick();
        assertEquals(pass.getString(R.string.str_old_pass_err), toast());
        oldPass.setText(PASS);
        newPass.setText("654321");
        pass.findViewById(R.id.btn_ensure).performClick();
        assertEquals(pass.getString(R.string.str_pass_format_error), toast());
        // Neither rejected attempt changed the plug.
        assertEquals(PASS, plugGet("password"));

        newPass.setText("abc789");
        pass.findViewById(R.id.btn_ensure).performClick();
        // The plug's password has changed by the time the click returns, while the server's
        // licence is awaited.
        assertEquals("abc789", plugGet("password"));
        await(() -> "abc789".equals(device.get("licence").getAsString()));
        // the screen closes when the server's answer reaches the main thread, a little after the server has it
        await(pass::isFinishing);
    }

    @Test
    public void thePlugRebootsAndIsThenDeleted() throws Exception {
        ServerState.User user = run.savedUser("13700012901");
        bindAc(user, "客厅空调", PASS);
        plugMatched();
        AirDetailsActivity ac = openAc("客厅空调");
        // a dialog cancelled once comes back when the menu item is chosen again
        shadowOf(ac).clickMenuItem(R.id.action_remote_reboot);
        // btn_neg cancels the reboot dialog.
        clickDialog(R.id.btn_neg);
        shadowOf(ac).clickMenuItem(R.id.action_remote_reboot);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialog(R.id.btn_pos);
        // The rebooting flag is set as soon as the dialog is confirmed and clears later by itself.
        assertTrue(plugIs("rebooting", true));
        assertEquals(ac.getString(R.string.str_rebooting_device), toast());
        await(() -> plugIs("rebooting", false));

        shadowOf(ac).clickMenuItem(R.id.action_delete_device);
        clickDialog(R.id.btn_neg);
        // Cancelling the delete keeps the device on the server.
        assertEquals(1, user.devices.size());
        shadowOf(ac).clickMenuItem(R.id.action_delete_device);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialog(R.id.btn_pos);
        await(ac::isFinishing);
        assertEquals(0, user.devices.size());
        // Deleting also removes the plug's handle from AirplugKit.
        assertEquals(0, AirplugKit.getInstance().getAllDevHandles().length);
    }

    // ---- the plug (its fields, as its owner left it) ----

    private static Object plug() throws Exception {
        // PLUG is a static field, so get(null) reads it; setAccessible lets a non-public field be
        // read.
        Field f = Class.forName("com.ixnezo.clib.PlugDevice").getDeclaredField("PLUG");
        f.setAccessible(true);
        return f.get(null);
    }

    private static Field field(String name) throws Exception {
        // getDeclaredField finds only fields declared by the plug's own class, not inherited ones.
        Field f = plug().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object plugGet(String name) throws Exception {
        return field(name).get(plug());
    }

    private static void plugSet(String name, Object value) throws Exception {
        field(name).set(plug(), value);
    }

    private static boolean plugIs(String name, Object value) {
        try {
            // Wraps reflection's checked exceptions so the call can run inside BooleanSupplier
            // lambdas for await; equals needs the same boxed type, e.g. (short) 5 for curCode.
            return value.equals(plugGet(name));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plug reset by its button: off the wifi, no IR code, factory password. */
    private static void plugFresh() throws Exception {
        plugSet("onNetwork", false);
        plugSet("curCode", (short) 0);
        plugSet("matchItems", null);
        plugSet("password", PASS);
    }

    /** A plug set up before: on the home wifi, its unit's IR code found, the unit off at 26℃. */
    private void plugMatched() throws Exception {
        // Configures the plug only when no probe has been found yet, so a later test reuses the
        // probe from an earlier one.
        if (CLib.ClGetProbeList().length == 0) {
            CLib.ClStartSmartConfig("home", "12345678");
            await(() -> CLib.ClGetProbeList().length > 0);
        }
        // Code 7 is the one the matching run ends on, so the unit counts as matched.
        plugSet("curCode", (short) 7);
        plugSet("matchItems", null);
        plugSet("password", PASS);
        plugSet("onoff", false);
        plugSet("mode", 1);
        plugSet("temp", 26);
        plugSet("wind", 0);
        plugSet("windDirect", 0);
        plugSet("smartSleep", false);
        plugSet("tac", null);
        plugSet("rebooting", false);
        ((ArrayList<?>) plugGet("timers")).clear();
    }

    /**
     * Same wrapping as plugIs, for use inside await.
     */
    private static Object plugTac() {
        try {
            return plugGet("tac");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** the duration of the plug's timer 1 (timed off), -1 without one */
    private static int timer1Duration() {
        try {
            // Loops over a copy, so a change to the plug's list meanwhile does not disturb the
            // iteration.
            for (Object t : new ArrayList<>((ArrayList<?>) plugGet("timers"))) {
                if (((AirplugPeriodTimer) t).id == 1) {
                    return ((AirplugPeriodTimer) t).duration;
                }
            }
            return -1;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the app ----

    /** The plug bound to the user on the server with its device password (licence). */
    private JsonObject bindAc(ServerState.User user, String name, String licence) {
        // Unlike the add flow, the device goes onto the server directly, with its owner set to
        // this user.
        run.server.state.makeDevice(SN, "WKAC01", "11", "").addProperty("owner", user.usrid);
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", SN);
        device.addProperty("name", name);
        device.addProperty("productid", "WKAC01");
        device.addProperty("devicetype", "11");
        device.addProperty("authority", "0");
        device.addProperty("online", "1");
        device.addProperty("enable", "1");
        device.addProperty("licence", licence);
        // A 1-based index after the user's current devices: 1 for a user with none.
        device.addProperty("dev_index", user.devices.size() + 1);
        user.devices.add(device);
        return device;
    }

    /** The phone is on the wifi network ssid. */
    private static void wifi(String ssid) {
        Context app = BaseApplication.getInstance();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Network id 1 plus a connected TYPE_WIFI network make both the wifi manager and the
        // connectivity manager report the connection.
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private TabMainActivity start() {
        run.launch(WelcomeActivity.class);
        // the welcome screen logs in after the version check, which may wait for its own timeout
        for (int i = 0; i < 60 && shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() == null; i++) {
            run.settle();
        }
        return (TabMainActivity) run.follow();
    }

    private AddDeviceActivity addDevice() {
        start().findViewById(R.id.btn_add_big).performClick();
        return (AddDeviceActivity) run.follow();
    }

    private Activity fromAdd(AddDeviceActivity add) {
        tap(add, R.id.btn_add_condition);
        return run.follow();
    }

    /** An AddButton takes a finger's down and up, not a click. */
    private static void tap(Activity screen, int id) {
        // The touches go to the ll_add_device view inside the button with the given id.
        View target = screen.findViewById(id).findViewById(R.id.ll_add_device);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time and the same point (0,0) make a tap with no movement.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps the AC's row in the main list; its screen logs in to the plug. */
    private AirDetailsActivity openAcNoInfo(String name) {
        ListView list = start().findViewById(R.id.device_list);
        // The row may need several settle rounds to appear, so row is polled.
        await(() -> row(list, name) != null);
        row(list, name).performClick();
        return (AirDetailsActivity) run.follow();
    }

    private AirDetailsActivity openAc(String name) {
        AirDetailsActivity ac = openAcNoInfo(name);
        await(() -> AirDetailsActivity.mInfo != null);
        return ac;
    }

    private void await(BooleanSupplier done) {
        // At most 30 rounds of run.settle; the condition is checked once more after the loop, so
        // one met on the last round still passes.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            run.settle();
        }
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** Drags a picker wheel up by steps rows and lets go. */
    private static void drag(View wheel, int steps) {
        // One row is twice 22sp in pixels; at a scale of 1 that is 44px, so two steps move the
        // finger from y 1000 to 912.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, wheel.getResources().getDisplayMetrics()) * 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000 - steps * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000 - steps * row, 0));
    }

    /** In the two-wheel picker shown: drags each wheel, then confirms. */
    private static void pick(int steps1, int steps2) {
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.ll_picker_wheels);
        // Drags the first wheel, then the second, then confirms.
        drag(wheels.getChildAt(0), steps1);
        drag(wheels.getChildAt(1), steps2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_submit).performClick();
    }

    private static void clickDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static String dialogText() {
        // Empty while no dialog is showing, so awaits calling contains on the result keep retrying
        // instead of throwing.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Reads from the window's decor view, so the title, message and buttons are all included.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Buttons and edit fields are TextViews too, so their text is gathered as well, one line
        // per view in depth-first order.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** the text of the last toast (the app's toasts carry their own view) */
    private static String toast() {
        // Throws if no toast has been shown; callers that might meet that case check
        // getLatestToast first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // Exact 1080×1920 measure specs give the list a size, so it creates the rows that fit;
        // rows beyond that height are not created.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(ListView list, String name) {
        // The groups of an expandable list are expanded first so that their device rows exist as
        // children.
        if (list instanceof ExpandableListView && list.getAdapter() != null) {
            ExpandableListView groups = (ExpandableListView) list;
            for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
                if (!groups.isGroupExpanded(g)) {
                    groups.expandGroup(g);
                }
            }
        }
        layout(list);
        // Only laid-out children are searched; returning null makes await try another round.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_devicename);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
