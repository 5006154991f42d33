/*
 * Drives the app under Robolectric against a stub server whose state the tests edit directly. Each
 * test binds meter records to a saved user in that state, goes from the launcher through login to
 * the main device list, opens a meter's screen and acts on it with taps, menu items and dialogs.
 * After each action the test waits in bounded rounds of run.settle until the screen or the server
 * record shows the change, then asserts on both. The JSON objects a test builds are the ones the
 * server holds and changes in place, so reading them shows the server's view. Screen text is
 * gathered from the visible TextViews of a window, dialog or list, and each newly started screen
 * is taken up through run.follow.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.ammeter.AccreditDetailsActivity;
import braneto.com.sighome.module.ammeter.AccreditListActivity;
import braneto.com.sighome.module.ammeter.AmmeterDetailsActivity;
import braneto.com.sighome.module.ammeter.AmmeterSwitchActivity;
import braneto.com.sighome.module.ammeter.FeeManageActivity;
import braneto.com.sighome.module.ammeter.TimingDetailsActivity;
import braneto.com.sighome.module.ammeter.TimingListActivity;
import braneto.com.sighome.module.gateway.detail.GateWayUpdateActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.module.watermeter.activity.WaterDetailActivity;
import braneto.com.sighome.module.watermeter.activity.WatermeterSwitchActivity;
import stubserver.ServerState;

/** Ammeters and water meters, from their row of the main list. */
@RunWith(RobolectricTestRunner.class)
public class MeterJobsTest {

    /**
     * Harness holding the server state (users and their device records) and the launch, follow,
     * settle and show calls; JUnit makes a new test instance per test method, so each test builds
     * its own harness.
     */
    private final AppRun run = new AppRun();

    /**
     * Readings are put on the server's meter record before any screen opens, so the first load
     * already returns them.
     */
    @Test
    public void theAmmeterShowsItsReadingsAndItsUsageByDayAndByMonth() {
        ServerState.User user = run.savedUser("13711140001");
        // meter() returns the server's record for the device; the properties added here are what
        // the details screen reads back.
        JsonObject meter = meter(bind(user, "SA1BPB00114001", "10", "SA1BPB", "客厅电表"));
        meter.addProperty("allpower", "1234.5");
        meter.addProperty("voltage", "220.1");
        meter.addProperty("current", "3.2");
        LocalDate today = LocalDate.now();
        // Two readings on today sum to 2.5 + 1.25 = 3.75 on today's point; the 40 lies a month
        // back and so counts only toward the previous month.
        use(meter, today, "2.5");
        use(meter, today, "1.25");
        use(meter, today.minusMonths(1), "40");
        Activity details = open(start(), "客厅电表");
        assertEquals(AmmeterDetailsActivity.class, details.getClass());
        // Waits for chart data and for the total reading shown with two decimals, 1234.5 as
        // "1234.50".
        settle(() -> chart(details) != null && text(details, R.id.tv_ammeter_num).equals("1234.50"));
        String text = run.show(details, "meter-ammeter-days");
        // run.show returns the screen's text; voltage and current get two decimals too, 220.1 as
        // "220.10" and 3.2 as "3.20".
        assertTrue(text, text.contains("1234.50") && text.contains("220.10") && text.contains("3.20"));

        ILineDataSet days = chart(details);
        // The day chart has one entry per day from the 1st through today: on the 20th it has 20
        // entries and today's usage sits at index 19.
        assertEquals(today.getDayOfMonth(), days.getEntryCount());
        assertEquals(3.75f, days.getEntryForIndex(today.getDayOfMonth() - 1).getY(), 0.001f);
        details.findViewById(R.id.btn_time_unit_year).performClick();
        // The year button makes the chart hold one entry per month, 12 in all.
        settle(() -> chart(details).getEntryCount() == 12);
        ILineDataSet months = chart(details);
        assertEquals(12, months.getEntryCount());
        // Index 11 is the current month with 3.75 and index 10 the month before with the 40.
        assertEquals(3.75f, months.getEntryForIndex(11).getY(), 0.001f);
        assertEquals(40f, months.getEntryForIndex(10).getY(), 0.001f);
        run.show(details, "meter-ammeter-months");
    }

    /** The owner's menu renames, restarts and unbinds the ammeter; a tenant gets no menu. */
    @Test
    public void theOwnersMenuRenamesRestartsAndUnbindsAndATenantHasNone() {
        ServerState.User user = run.savedUser("13711140002");
        JsonObject device = bind(user, "SA1BPB00114002", "10", "SA1BPB", "走廊电表");
        // A second meter with authority "3" instead of the owner's "0"; later its screen shows an
        // empty toolbar menu.
        bind(user, "SA1BPB00114003", "10", "SA1BPB", "租户电表").addProperty("authority", "3");
        TabMainActivity main = start();
        Activity details = open(main, "走廊电表");
        // The owner's details toolbar offers 7 items.
        assertEquals(7, menu(details).size());
        // Rename goes through a dialog: type into edit_name, then confirm with btn_pos.
        shadowOf(details).clickMenuItem(R.id.action_modify_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("二楼走廊电表");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle(() -> screenText(details).contains("二楼走廊电表"));
        // The server's own device record takes the new name, not only the screen.
        assertEquals("二楼走廊电表", device.get("name").getAsString());
        assertTrue(run.show(details, "meter-ammeter-renamed").contains("二楼走廊电表"));

        shadowOf(details).clickMenuItem(R.id.action_reset_device);
        // The restart answer arrives as a dialog, so its text is read from the latest dialog.
        settle(() -> dialogText().contains("设备重启成功"));
        assertTrue(dialogText(), dialogText().contains("设备重启成功"));
        assertEquals(GateWayUpdateActivity.class, fromMenu(details, R.id.action_check_version).getClass());

        // Unbinding also asks for confirmation in a dialog before the request is sent.
        shadowOf(details).clickMenuItem(R.id.action_unbind);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The details screen closes after unbinding; the server list drops from two devices to
        // one, the tenant's meter.
        settle(details::isFinishing);
        assertEquals(1, user.devices.size());

        // The same main screen is reused; its list still has the tenant's row.
        Activity tenant = open(main, "租户电表");
        assertEquals(0, menu(tenant).size());
    }

    @Test
    public void theOwnerSwitchesTheAmmeterOffAndAnOfflineOneIsRefused() {
        ServerState.User user = run.savedUser("13711150001");
        JsonObject device = bind(user, "SA1BPB00115001", "10", "SA1BPB", "厨房电表");
        // Marked offline on the server, so its switch request is refused further down.
        bind(user, "SA1BPB00115002", "10", "SA1BPB", "库房电表").addProperty("online", "0");
        TabMainActivity main = start();
        Activity switcher = fromMenu(open(main, "厨房电表"), R.id.action_ammeter_switch);
        assertEquals(AmmeterSwitchActivity.class, switcher.getClass());
        CompoundButton toggle = switcher.findViewById(R.id.rb_ammeter_switch);
        // Starts checked because bind() gave the device enable "1".
        assertTrue(toggle.isChecked());

        toggle.performClick();
        // Waits on the device record, then checks that the meter record changed to "0" as well.
        settle(() -> "0".equals(device.get("enable").getAsString()));
        assertEquals("0", meter(device).get("enable").getAsString());
        assertEquals("0", device.get("enable").getAsString());
        assertFalse(toggle.isChecked());
        run.show(switcher, "meter-ammeter-switched-off");

        switcher.finish();
        Activity offline = fromMenu(open(main, "库房电表"), R.id.action_ammeter_switch);
        toggle = offline.findViewById(R.id.rb_ammeter_switch);
        toggle.performClick();
        // Refused with the 设备不在线 toast: the toggle goes back to checked and the meter record keeps
        // "1".
        settle(() -> "设备不在线".equals(toast()));
        assertEquals("设备不在线", toast());
        assertTrue(toggle.isChecked());
        // Index 1 is the second bound device, the offline 库房电表.
        assertEquals("1", meter(user.devices.get(1).getAsJsonObject()).get("enable").getAsString());
    }

    @Test
    public void theOwnerTopsUpAPrepaidAmmeterAndSwitchesToPostpaid() {
        ServerState.User user = run.savedUser("13711160001");
        JsonObject meter = meter(bind(user, "SA2BPB00116001", "10", "SA2BPB", "商铺电表"));
        // charge_mod "1" with fee "10" gives the prepaid screen, whose balance line reads 当前余额:10.
        meter.addProperty("charge_mod", "1");
        meter.addProperty("fee", "10");
        Activity fees = fromMenu(open(start(), "商铺电表"), R.id.action_fee_manager);
        assertEquals(FeeManageActivity.class, fees.getClass());
        settle(() -> text(fees, R.id.tv_yue).equals("当前余额:10"));
        assertTrue(run.show(fees, "meter-ammeter-fees").contains("当前余额:10"));

        // Confirming with the amount field still empty only raises the str_input_jine toast.
        fees.findViewById(R.id.btn_config).performClick();
        assertEquals(fees.getString(R.string.str_input_jine), toast());
        ((EditText) fees.findViewById(R.id.et_count)).setText("20.5");
        fees.findViewById(R.id.btn_config).performClick();
        settle(() -> dialogText().contains("充值成功"));
        // The server adds the top-up to the balance: 10 + 20.5 = 30.5.
        assertEquals("30.5", meter.get("fee").getAsString());
        assertTrue(dialogText(), dialogText().contains("充值成功"));

        // Choosing postpaid asks for confirmation; afterwards charge_mod is "0", the top-up layout
        // is gone and the postpaid mark shows.
        fees.findViewById(R.id.lay_hou).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle(() -> fees.findViewById(R.id.lay_chongzhi).getVisibility() == View.GONE);
        assertEquals("0", meter.get("charge_mod").getAsString());
        assertEquals(View.GONE, fees.findViewById(R.id.lay_chongzhi).getVisibility());
        assertEquals(View.VISIBLE, fees.findViewById(R.id.tv_houfufei_selected).getVisibility());
    }

    /** A 超一 water meter is topped up from its own screen; an amount of 0 is refused by the server. */
    @Test
    public void aChaoyiWaterMeterIsToppedUpAndAZeroAmountIsRefused() {
        ServerState.User user = run.savedUser("13711160002");
        JsonObject meter = meter(bind(user, "SA4BCYW0116002", "12", "SA4BCYW", "公寓水表"));
        meter.addProperty("fee", "5");
        Activity fees = fromMenu(open(start(), "公寓水表"), R.id.action_fee_manager);
        assertEquals(FeeManageActivity.class, fees.getClass());
        // lay_fee_mode is hidden for this meter, so no choice between prepaid and postpaid is
        // offered.
        assertEquals(View.GONE, fees.findViewById(R.id.lay_fee_mode).getVisibility());
        settle(() -> text(fees, R.id.tv_yue).equals("当前余额:5"));

        ((EditText) fees.findViewById(R.id.et_count)).setText("0");
        fees.findViewById(R.id.btn_config).performClick();
        // The server refuses 0 with 充值金额错误 and the balance stays 5.
        settle(() -> "充值金额错误".equals(toast()));
        assertEquals("充值金额错误", toast());
        assertEquals("5", meter.get("fee").getAsString());
        ((EditText) fees.findViewById(R.id.et_count)).setText("12.5");
        fees.findViewById(R.id.btn_config).performClick();
        // 5 + 12.5 = 17.5 on both the screen and the server record.
        settle(() -> text(fees, R.id.tv_yue).equals("当前余额:17.5"));
        assertEquals("17.5", meter.get("fee").getAsString());
        assertTrue(run.show(fees, "meter-chaoyi-water-topped-up").contains("当前余额:17.5"));
        // the shown balance is the decimal sum
        ((EditText) fees.findViewById(R.id.et_count)).setText("2.01");
        fees.findViewById(R.id.btn_config).performClick();
        // 17.5 + 2.01 must come out as exactly "19.51", with no binary-fraction digits such as
        // 19.509999.
        settle(() -> "19.51".equals(meter.get("fee").getAsString()));
        assertEquals("当前余额:19.51", text(fees, R.id.tv_yue));
    }

    @Test
    public void theOwnerGrantsAUserTheAmmeterAndRevokesIt() {
        ServerState.User user = run.savedUser("13711170001");
        // The guest exists only on the server; nobody logs in as them, and their name is what the
        // grant list shows.
        ServerState.User guest = run.server.state.addUser("13711170002", "x");
        guest.usrname = "小王";
        bind(user, "SA1BPB00117001", "10", "SA1BPB", "宿舍电表");
        Activity list = fromMenu(open(start(), "宿舍电表"), R.id.action_ammeter_accredit);
        assertEquals(AccreditListActivity.class, list.getClass());
        // lay_nodevice stays visible while no user has been granted the meter.
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_nodevice).getVisibility());

        list.findViewById(R.id.tv_click_add).performClick();
        Activity grant = run.follow();
        assertEquals(AccreditDetailsActivity.class, grant.getClass());
        ((EditText) grant.findViewById(R.id.et_phonenum)).setText("13711170099");
        grant.findViewById(R.id.btn_share).performClick();
        settle(() -> "该用户未注册".equals(toast()));
        assertEquals("该用户未注册", toast());
        ((EditText) grant.findViewById(R.id.et_phonenum)).setText(guest.phone);
        grant.findViewById(R.id.btn_share).performClick();
        settle(() -> dialogText().contains(grant.getString(R.string.str_add_dev_user_success)));
        assertTrue(dialogText().contains(grant.getString(R.string.str_add_dev_user_success)));
        // find() throws if the guest holds no such device; the grant gives authority "3", the same
        // value the tenant meter had above.
        JsonObject held = find(guest.devices, "SA1BPB00117001");
        assertEquals("3", held.get("authority").getAsString());

        // The grant screen leaves the list below it, so the list is paused and resumed to reload
        // its users.
        backTo(list);
        ListView users = list.findViewById(R.id.accredit_list);
        settle(() -> users.getAdapter() != null && users.getAdapter().getCount() == 1);
        assertTrue(run.show(list, "meter-ammeter-granted").contains("小王"));
        // Rows have to be laid out before getChildAt(0) can return the first row.
        layout(users);
        // 点授权用户改期限：结束日期改到一周后
        users.performItemClick(users.getChildAt(0), 0, 0);
        Activity change = run.follow();
        // LocalDate.toString gives the yyyy-MM-dd form typed into the end-date field.
        String end = LocalDate.now().plusDays(7).toString();
        ((TextView) change.findViewById(R.id.tv_endtime)).setText(end);
        change.findViewById(R.id.btn_share).performClick();
        settle(() -> dialogText().contains(change.getString(R.string.str_modify_dev_user_success)));
        // The server stores the end as epoch seconds of that date's local midnight; held is the
        // same object, changed in place.
        assertEquals(LocalDate.now().plusDays(7).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                held.getAsJsonObject("valid_time").get("end_time").getAsLong());

        // Deleting the grant needs a confirmation and empties both the guest's device list and the
        // adapter.
        users.getChildAt(0).findViewById(R.id.tv_delete_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle(() -> users.getAdapter().getCount() == 0);
        assertEquals(0, guest.devices.size());
        assertEquals(0, users.getAdapter().getCount());
    }

    @Test
    public void theOwnerAddsChangesAndDeletesATimingRule() {
        ServerState.User user = run.savedUser("13711180001");
        JsonObject meter = meter(bind(user, "SA1BPB00118001", "10", "SA1BPB", "阳台电表"));
        Activity switcher = fromMenu(open(start(), "阳台电表"), R.id.action_ammeter_switch);
        // The switch screen's menu item with id 1 leads to the timing list.
        shadowOf(switcher).clickMenuItem(1);
        Activity timings = run.follow();
        assertEquals(TimingListActivity.class, timings.getClass());
        ListView list = timings.findViewById(R.id.time_list);
        settle(() -> list.getAdapter() != null);
        // tv_no_timing shows while the meter has no rules.
        assertEquals(View.VISIBLE, timings.findViewById(R.id.tv_no_timing).getVisibility());

        shadowOf(timings).clickMenuItem(1);
        Activity add = run.follow();
        assertEquals(TimingDetailsActivity.class, add.getClass());
        // With no weekday chosen, saving is refused with the str_no_line_week_time toast and the
        // screen stays.
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals(add.getString(R.string.str_no_line_week_time), toast());
        // Monday and Wednesday are picked; the saved rule stores weekloopsetting "5" for this
        // pick, enabled.
        add.findViewById(R.id.tv_mon).performClick();
        add.findViewById(R.id.tv_wednes).performClick();
        add.findViewById(R.id.btn_sure).performClick();
        settle(add::isFinishing);
        // The server keeps the rules in this array on the meter record; the same array is checked
        // for size 0 at the end.
        JsonArray rules = meter.getAsJsonArray("timing_rules");
        assertEquals(1, rules.size());
        JsonObject rule = rules.get(0).getAsJsonObject();
        assertEquals("5", rule.get("weekloopsetting").getAsString());
        assertEquals("1", rule.get("enable").getAsString());
        assertTrue(add.isFinishing());

        backTo(timings);
        settle(() -> list.getAdapter().getCount() == 1);
        layout(list);
        String text = run.show(timings, "meter-ammeter-timings");
        // The rule's runtime, chosen by the app, must appear in the list row.
        assertTrue(text, text.contains(rule.get("runtime").getAsString()));
        list.getChildAt(0).findViewById(R.id.tv_edit_time).performClick();
        Activity edit = run.follow();
        // tv_timing_close turns the rule off, which the server records as enable "0".
        edit.findViewById(R.id.tv_timing_close).performClick();
        edit.findViewById(R.id.btn_sure).performClick();
        settle(edit::isFinishing);
        assertEquals("0", rule.get("enable").getAsString());

        // 列表里的开关关掉这条定时
        backTo(timings);
        layout(list);
        // The row's own switch changes functype rather than enable.
        list.getChildAt(0).findViewById(R.id.switch_ammeter).performClick();
        settle(() -> "0".equals(rule.get("functype").getAsString()));
        assertEquals("0", rule.get("functype").getAsString());

        backTo(timings);
        layout(list);
        // Row delete needs a confirmation, then the rule leaves both the server array and the
        // list.
        list.getChildAt(0).findViewById(R.id.tv_delete_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, rules.size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void theWaterMeterShowsItsReadingAndUsageAndIsRenamedAndUnbound() {
        ServerState.User user = run.savedUser("13711190001");
        JsonObject device = bind(user, "SW1BJD00119001", "12", "SW1BJD", "冷水表");
        JsonObject meter = meter(device);
        // Total reading 100 on the server record; the screen is expected to show "101.50".
        meter.addProperty("reading", "100");
        LocalDate today = LocalDate.now();
        use(meter, today.minusDays(2), "1.5");
        use(meter, today, "0.75");
        Activity details = open(start(), "冷水表");
        assertEquals(WaterDetailActivity.class, details.getClass());
        settle(() -> chart(details) != null && text(details, R.id.tv_water).equals("101.50"));
        String text = run.show(details, "meter-water-details");
        assertTrue(text, text.contains("101.50") && text.contains("冷水总量"));
        ILineDataSet days = chart(details);
        assertEquals(today.getDayOfMonth(), days.getEntryCount());
        // Today's entry holds only today's 0.75; the 1.5 lies two days back.
        assertEquals(0.75f, days.getEntryForIndex(today.getDayOfMonth() - 1).getY(), 0.001f);

        shadowOf(details).clickMenuItem(R.id.action_modify_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("一楼冷水表");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle(() -> screenText(details).contains("一楼冷水表"));
        assertEquals("一楼冷水表", device.get("name").getAsString());
        // Renaming also updates the local device database, looked up by device id and the current
        // user's id.
        assertEquals("一楼冷水表", braneto.com.sighome.common.OperateDataBase.getIntance()
                .queryDeviceById("SW1BJD00119001", BaseApplication.getInstance().getUserId_2()).get(0).getName());

        shadowOf(details).clickMenuItem(R.id.action_unbind);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle(details::isFinishing);
        // Unbinding the only device leaves the user with none on the server.
        assertEquals(0, user.devices.size());
    }

    @Test
    public void theOwnerClosesTheWaterValve() {
        ServerState.User user = run.savedUser("13711200001");
        JsonObject device = bind(user, "SW2BJD00120001", "12", "SW2BJD", "热水表");
        JsonObject offline = bind(user, "SW2BJD00120002", "12", "SW2BJD", "地下室水表");
        offline.addProperty("online", "0");
        // The main screen is not used; start() only takes the app through launch and login before
        // the switch screen is built directly.
        start();
        Activity valve = valve(device);
        CompoundButton toggle = valve.findViewById(R.id.rb_switch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        settle(() -> "0".equals(device.get("enable").getAsString()));
        assertEquals("0", meter(device).get("enable").getAsString());
        assertFalse(toggle.isChecked());
        run.show(valve, "meter-water-valve-closed");

        // 不在线的水表：服务器拒绝，开关退回
        toggle = valve(offline).findViewById(R.id.rb_switch);
        toggle.performClick();
        settle(() -> "设备不在线".equals(toast()));
        assertEquals("设备不在线", toast());
        assertTrue(toggle.isChecked());
        // The refused request leaves the offline device record at "1".
        assertEquals("1", offline.get("enable").getAsString());
    }

    /** 水表详情的菜单里开关项被代码隐藏：按它的菜单处理方式带设备启动开关界面 */
    private Activity valve(JsonObject device) {
        // The device JSON is turned into a DevicesBean by Gson and passed as the "extra_gateban"
        // extra.
        Intent intent = new Intent(BaseApplication.getInstance(), WatermeterSwitchActivity.class)
                .putExtra("extra_gateban", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        // setup() takes the activity through create, start and resume, so its views are ready on
        // return.
        return Robolectric.buildActivity(WatermeterSwitchActivity.class, intent).setup().get();
    }

    /** A meter bound to the user as its owner, online and switched on. */
    private static JsonObject bind(ServerState.User user, String deviceid, String type, String productid, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", name);
        device.addProperty("productid", productid);
        device.addProperty("devicetype", type);
        device.addProperty("authority", "0");
        device.addProperty("online", "1");
        device.addProperty("enable", "1");
        device.addProperty("mac", "");
        // dev_index counts from 1 in order of binding: the first bound device gets 1, the second
        // 2.
        device.addProperty("dev_index", user.devices.size() + 1);
        user.devices.add(device);
        return device;
    }

    private JsonObject meter(JsonObject device) {
        // Tests treat the result as the server's live record, asserting on it after app actions.
        return stubserver.MeterCommands.meter(run.server.state, device);
    }

    /** usage the meter reported at noon of that day */
    private static void use(JsonObject meter, LocalDate day, String used) {
        JsonObject usage = new JsonObject();
        // Epoch seconds as a string, taken at noon in the system zone, so the day stays that date
        // in local time.
        usage.addProperty("time", String.valueOf(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()));
        usage.addProperty("used", used);
        // Requires the meter record to already carry a "usage" array; getAsJsonArray would return
        // null otherwise.
        meter.getAsJsonArray("usage").add(usage);
    }

    /** From the launcher, through the automatic login, to the main screen with its device list loaded. */
    private TabMainActivity start() {
        WelcomeActivity welcome = run.launch(WelcomeActivity.class);
        // Waits for the welcome screen to finish and for a next activity to be queued before
        // following it.
        await(welcome::isFinishing);
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        return (TabMainActivity) run.follow();
    }

    /** lets the app work at least once, and on until done holds (server answers may take a while on a busy machine) */
    private void settle(BooleanSupplier done) {
        // run.settle always runs once here, even when done already holds.
        run.settle();
        await(done);
    }

    private static String screenText(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void await(BooleanSupplier done) {
        // Up to 15 settle rounds; it gives up without failing, leaving the following assert to
        // report the problem.
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
            run.settle();
        }
    }

    /** taps the device's row in the main list and starts the screen it opens */
    private Activity open(TabMainActivity main, String name) {
        ListView list = main.findViewById(R.id.device_list);
        // rows() matches by substring only; the loop below requires the row's name to match
        // exactly.
        await(() -> rows(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_devicename);
            if (label != null && name.contentEquals(label.getText())) {
                list.getChildAt(i).performClick();
                return run.follow();
            }
        }
        // The error lists the rows found, to show what the list held instead.
        throw new AssertionError("no row " + name + " in " + rows(list));
    }

    /** the screen comes to the front again, as when the one over it closes */
    private void backTo(Activity screen) {
        // Pause then resume, so the screen's resume handling runs again and reloads its data.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        run.settle();
    }

    /** the menu items the screen's toolbar offers */
    private static android.view.Menu menu(Activity screen) {
        // Owner meters show 7 items here and tenant meters none, as asserted above.
        return ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    }

    private Activity fromMenu(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
        // Waits for the click to start a screen; if none started, the error includes the latest
        // toast and dialog text to tell why.
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        if (shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() == null) {
            throw new AssertionError("nothing started; toast " + toast() + ", dialog " + dialogText());
        }
        return run.follow();
    }

    private static ILineDataSet chart(Activity screen) {
        LineChart chart = screen.findViewById(R.id.data_chart);
        // Null until the chart has data, which lets settle() wait on it; only the first data set
        // is read.
        return chart.getData() == null ? null : chart.getData().getDataSetByIndex(0);
    }

    private static JsonObject find(JsonArray devices, String deviceid) {
        for (JsonElement d : devices) {
            if (deviceid.equals(d.getAsJsonObject().get("deviceid").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError("no device " + deviceid);
    }

    /** The rows a list shows, with every group of an expandable list opened. */
    private static String rows(ListView list) {
        // Groups of an expandable list are opened first, so their device rows are laid out and
        // read too.
        if (list instanceof android.widget.ExpandableListView && list.getAdapter() != null) {
            android.widget.ExpandableListView groups = (android.widget.ExpandableListView) list;
            for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
                if (!groups.isGroupExpanded(g)) {
                    groups.expandGroup(g);
                }
            }
        }
        // Only children that exist after layout are read, so only rows on screen are counted.
        layout(list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), text);
        }
        return text.toString();
    }

    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Reads tv_toast from the toast's view; the toast in use has a custom view with that id.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static String dialogText() {
        if (ShadowDialog.getLatestDialog() == null) {
            // An empty string when no dialog exists, so callers can call contains on the result
            // directly.
            return "";
        }
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each TextView, EditTexts and Buttons included, adds its text followed by a newline.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
