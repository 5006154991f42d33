/*
 * Runs the code-sharing screens under Robolectric against the stub server, reached through AppRun.
 * Each test registers a user, binds a lock, logs in on the real login screen, and reaches a
 * sharing screen either from the lock screen's menu (fromMenu) or by starting it with the intent a
 * host would build (open/start). Results are checked on both sides: the stub server's per-lock
 * "codes" and "once_codes" arrays, and the codes held by the SimulatedLock when one is in range.
 * The static helpers page, fill, pickNextYear, clickDialogButton and toastText work on whatever
 * dialog or toast is latest, so they must be called right after the action that showed it.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.find;
import static braneto.com.sighome.run.AppRun.textOf;
import static braneto.com.sighome.run.GateLockJobsTest.bindLock;
import static braneto.com.sighome.run.GateLockJobsTest.lockInRange;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.codekeyshare.CodeKeyShareActivity;
import braneto.com.sighome.module.codekeyshare.CodeKeyShareListActivity;
import braneto.com.sighome.module.codekeyshare.ModifyTemporaryCodeActivity;
import braneto.com.sighome.module.codekeyshare.NetLockCodeModifyActivity;
import braneto.com.sighome.module.codekeyshare.NetLockCodeShareActivity;
import braneto.com.sighome.module.codekeyshare.ShareTemporaryKeyActivity;
import braneto.com.sighome.module.codekeyshare.WSKeyPasswordActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.keyset.fragment.LimitRecordFragment;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.PickerView;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;

/** User codes, time-limited and one-time passwords shared from a lock's menu, and the older code screens. */
@RunWith(RobolectricTestRunner.class)
public class CodeKeyJobsTest {

    /**
     * JUnit builds a new test object for each test method, so each test has its own AppRun and its
     * own stub server.
     */
    final AppRun run = new AppRun();

    @After
    public void tearDown() {
        // Clears the simulated locks so codes written in one test are not there in the next.
        SimulatedLocks.reset();
    }

    @Test
    public void theOwnerSharesATimeLimitedPasswordWrittenToTheLock() {
        ServerState.User user = user("13722008001");
        JsonObject device = bindLock(user, "SL2D0100008001", "c1:00:00:22:80:01", "0", "K8001");
        login(user);
        // With the lock in range, the share is written to the lock as well as to the server;
        // without this call, the write does not reach the lock.
        SimulatedLock lock = lockInRange(device, "K8001");
        Activity share = fromMenu(open(GateLockManagerActivity.class, device), "分享数字密码");
        assertEquals(ShareTemporaryKeyActivity.class, share.getClass());
        // Page 0 is the time-limited password form, which is the page showing by default.
        View page = page(share, 0);
        fill(page, "13800008001", "保洁", "135790");
        page.findViewById(R.id.btn_send).performClick();
        run.settle();

        assertTrue(dialogText(), dialogText().contains("数字密码分享成功"));
        JsonObject code = codes(device).get(0).getAsJsonObject();
        assertEquals("13800008001", code.get("phone").getAsString());
        assertEquals("1", code.get("is_success").getAsString());
        assertEquals("135790", code.get("digital_code").getAsString());
        // The lock holds the same value as the server and uses the server's code_id as its id,
        // which links the two records; enterCode then shows the code opens the lock.
        assertEquals("135790", lock.getCodes().get(0).getValue());
        assertEquals(code.get("code_id").getAsString(), lock.getCodes().get(0).getId());
        assertTrue(lock.enterCode("135790"));
        run.show(share, "code-lock-password-shared");
    }


    @Test
    public void theOwnerSharesAUserCodeOnAGateban() {
        ServerState.User user = user("13722007901");
        JsonObject device = bindLock(user, "SL1D0100007901", "c1:00:00:22:79:01", "0", "K7901");
        login(user);
        SimulatedLock gate = lockInRange(device, "K7901");
        // 只有 CodeKeyShareListActivity 和不带此菜单项的普通门禁菜单会启动它：按宿主的方式用 intent 启动
        Activity share = open(CodeKeyShareActivity.class, device);
        ((WholeEditText) share.findViewById(R.id.wet_user)).setText("13800007901");
        ((WholeEditText) share.findViewById(R.id.wet_pass)).setText("246810");
        ((WholeEditText) share.findViewById(R.id.wet_name)).setText("访客");
        // Share is pressed on a gateban screen with the lock in range, so the code must end up
        // both on the server with its name and on the gate under the same id.
        share.findViewById(R.id.btn_sure).performClick();
        run.settle();

        assertTrue(dialogText(), dialogText().contains("数字密码分享成功"));
        JsonObject code = codes(device).get(0).getAsJsonObject();
        assertEquals("访客", code.get("name").getAsString());
        assertEquals("1", code.get("is_success").getAsString());
        assertEquals("246810", gate.getCodes().get(0).getValue());
        assertEquals(code.get("code_id").getAsString(), gate.getCodes().get(0).getId());
        run.show(share, "code-gate-user-code-shared");
    }

    @Test
    public void theOwnerSendsAOneTimePassword() {
        ServerState.User user = user("13722008101");
        JsonObject device = bindLock(user, "SL2D0100008101", "c1:00:00:22:81:01", "0", "K8101");
        login(user);
        Activity share = fromMenu(open(GateLockManagerActivity.class, device), "分享数字密码");
        // btn_once switches to page 1, the one-time form, which must then be visible.
        share.findViewById(R.id.btn_once).performClick();
        run.settle();
        View page = page(share, 1);
        assertEquals(View.VISIBLE, page.getVisibility());
        // No code is filled in, since the one-time password comes from the server; it is expected
        // to be 6 characters long.
        fill(page, "13800008101", "快递", null);
        page.findViewById(R.id.btn_send).performClick();
        run.settle();

        assertTrue(dialogText(), dialogText().contains("单次密码获取成功"));
        // One-time passwords are stored in the lock's "once_codes" array on the stub server,
        // separate from "codes".
        JsonObject once = run.server.state.locks.get("SL2D0100008101").getAsJsonArray("once_codes").get(0).getAsJsonObject();
        assertEquals("13800008101", once.get("phone").getAsString());
        assertEquals("快递", once.get("name").getAsString());
        assertEquals(6, once.get("code").getAsString().length());
    }

    @Test
    public void theOwnerMovesTheEndOfATimeLimitedPasswordOnTheLockAndTheServer() {
        ServerState.User user = user("13722008201");
        JsonObject device = bindLock(user, "SL2D0100008201", "c1:00:00:22:82:01", "0", "K8201");
        login(user);
        SimulatedLock lock = lockInRange(device, "K8201");
        Activity share = fromMenu(open(GateLockManagerActivity.class, device), "分享数字密码");
        fill(page(share, 0), "13800008201", "保姆", "112233");
        page(share, 0).findViewById(R.id.btn_send).performClick();
        run.settle();
        // The end time is in seconds. The check below needs the new end to be more than 360 days
        // later (31,104,000 s), which leaves room below a full year.
        long end = lock.getCodes().get(0).getEnd();

        Activity records = fromMenu(open(GateLockManagerActivity.class, device), "分享记录");
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(1);
        run.settle();
        AbsListView list = null;
        for (Fragment f : ((FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (f instanceof LimitRecordFragment) {
                list = f.getView().findViewById(R.id.share_list);
            }
        }
        assertTrue(textOf(list), textOf(list).contains("保姆"));
        // Tapping the first record opens ModifyTemporaryCodeActivity for it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity modify = run.follow();
        assertEquals(ModifyTemporaryCodeActivity.class, modify.getClass());
        View page = page(modify, 0);
        pickNextYear(page.findViewById(R.id.layout_end));
        page.findViewById(R.id.btn_send).performClick();
        run.settle();

        assertTrue(dialogText(), dialogText().contains("数字密码修改成功"));
        long newEnd = lock.getCodes().get(0).getEnd();
        assertTrue(newEnd - end > 360L * 24 * 3600);
        // The server's end_time must be the lock's new end written as a decimal string, so both
        // sides agree.
        assertEquals(String.valueOf(newEnd), codes(device).get(0).getAsJsonObject()
                .getAsJsonObject("valid_time").get("end_time").getAsString());
        run.show(modify, "code-password-end-changed");
    }

    @Test
    public void theOwnerGrantsAWsLockPasswordTimeLimitedAndOnce() {
        ServerState.User user = user("13722008301");
        JsonObject device = bindLock(user, "WEIIES00008301", "c1:00:00:22:83:01", "0", "W8301");
        // online "1" marks the device as a net lock for the screens that read the bean.
        device.addProperty("online", "1");
        login(user);
        Activity grant = fromMenu(open(WSLockDetailActivity.class, device), "分享数字密码");
        assertEquals(WSKeyPasswordActivity.class, grant.getClass());
        ((WholeEditText) grant.findViewById(R.id.wet_user)).setText("13800008301");
        ((WholeEditText) grant.findViewById(R.id.wet_name)).setText("租客");
        ((WholeEditText) grant.findViewById(R.id.wet_code)).setText("808080");
        grant.findViewById(R.id.btn_send).performClick();
        run.settle();
        // On success the screen closes itself, so the test checks isFinishing rather than a
        // dialog.
        assertTrue(grant.isFinishing());
        JsonObject code = codes(device).get(0).getAsJsonObject();
        assertEquals("808080", code.get("digital_code").getAsString());
        assertEquals("13800008301", code.get("phone").getAsString());

        // The first grant screen has finished, so the menu is opened again for the one-time grant.
        grant = fromMenu(open(WSLockDetailActivity.class, device), "分享数字密码");
        grant.findViewById(R.id.btn_once).performClick();
        ((WholeEditText) grant.findViewById(R.id.wet_user)).setText("13800008302");
        ((WholeEditText) grant.findViewById(R.id.wet_name)).setText("维修");
        grant.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertTrue(grant.isFinishing());
        JsonObject once = run.server.state.locks.get("WEIIES00008301").getAsJsonArray("once_codes").get(0).getAsJsonObject();
        assertEquals("13800008302", once.get("phone").getAsString());
    }

    @Test
    public void theOlderListSharesAndDeletesALockCode() {
        ServerState.User user = user("13722008401");
        JsonObject device = bindLock(user, "SL2D0100008401", "c1:00:00:22:84:01", "0", "K8401");
        login(user);
        SimulatedLock lock = lockInRange(device, "K8401");
        // 旧界面：代码中没有启动它的入口，按宿主的方式用 intent 启动
        Activity list = open(CodeKeyShareListActivity.class, device);
        // tv_no_timing is the empty-list notice; it is visible before any code exists and again
        // after the last one is deleted.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_timing).getVisibility());
        list.findViewById(R.id.tv_click_add).performClick();
        Activity share = run.follow();
        assertEquals(ShareTemporaryKeyActivity.class, share.getClass());
        fill(page(share, 0), "13800008401", "家人", "975310");
        page(share, 0).findViewById(R.id.btn_send).performClick();
        run.settle();
        assertEquals(1, lock.getCodes().size());

        list = open(CodeKeyShareListActivity.class, device);
        AbsListView rows = list.findViewById(R.id.time_list);
        assertTrue(run.show(list, "code-old-list"), textOf(rows).contains("家人"));
        // Each row has its own delete control; it opens a confirm dialog, and the code is removed
        // from both the lock and the server only once that is confirmed.
        rows.getChildAt(0).findViewById(R.id.tv_delete_name).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, lock.getCodes().size());
        assertEquals(0, codes(device).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_timing).getVisibility());
    }

    @Test
    public void theOlderNetLockScreensShareModifyAndDeleteACode() {
        ServerState.User user = user("13722008402");
        JsonObject device = bindLock(user, "SL2D0100008402", "c1:00:00:22:84:02", "0", "K8402");
        device.addProperty("online", "1");
        login(user);
        // 旧界面：代码中没有启动它们的入口，按宿主的方式用 intent 启动
        Activity share = open(NetLockCodeShareActivity.class, device);
        ((WholeEditText) share.findViewById(R.id.wet_user)).setText("13800008402");
        ((WholeEditText) share.findViewById(R.id.wet_name)).setText("阿姨");
        ((WholeEditText) share.findViewById(R.id.wet_pass)).setText("123123");
        share.findViewById(R.id.btn_sure).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("数字密码分享成功"));
        JsonObject code = codes(device).get(0).getAsJsonObject();
        assertEquals("123123", code.get("digital_code").getAsString());

        // Seconds, rounded down to a whole minute, plus one day. For example 100,000,123 ms
        // becomes 100,000 s, then 99,960, then 186,360.
        long tomorrow = System.currentTimeMillis() / 1000 / 60 * 60 + 24 * 3600;
        // The server's own code object is edited so that the modify screen is given a code that
        // starts tomorrow and lasts one day.
        code.getAsJsonObject("valid_time").addProperty("begin_time", String.valueOf(tomorrow));
        code.getAsJsonObject("valid_time").addProperty("end_time", String.valueOf(tomorrow + 24 * 3600));
        Intent intent = new Intent(BaseApplication.getInstance(), NetLockCodeModifyActivity.class);
        intent.putExtra("extra_gateban", bean(device));
        // The code is passed as a CodeListBean under extra_gateban_key, next to the device bean.
        intent.putExtra("extra_gateban_key", new Gson().fromJson(code, NumCodeResult.CodeListBean.class));
        Activity modify = start(intent, NetLockCodeModifyActivity.class);
        assertTrue(textOf(modify.findViewById(R.id.tv_phone)).contains("13800008402"));
        ((WholeEditText) modify.findViewById(R.id.wet_name)).setText("钟点工");
        modify.findViewById(R.id.btn_sure).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("数字密码修改成功"));
        assertEquals("钟点工", code.get("name").getAsString());
        long begin = Long.parseLong(code.getAsJsonObject("valid_time").get("begin_time").getAsString());
        // After the change the begin time lies after tomorrow minus one day and no later than
        // tomorrow.
        assertTrue(begin > tomorrow - 24 * 3600 && begin <= tomorrow);

        Activity list = open(CodeKeyShareListActivity.class, device);
        AbsListView rows = list.findViewById(R.id.time_list);
        assertTrue(textOf(rows), textOf(rows).contains("钟点工"));
        rows.getChildAt(0).findViewById(R.id.tv_delete_name).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, codes(device).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_timing).getVisibility());
    }

    /** taps a time label and picks the same time a year later in the picker */
    static void pickNextYear(View label) {
        label.performClick();
        // The year wheel is the first child of the picker's wheel row.
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.ll_picker_wheels);
        PickerView year = (PickerView) wheels.getChildAt(0);
        // Moving the year wheel's selection up by one is what picks the same time a year later.
        year.setSelected(year.getSelected() + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_submit).performClick();
    }

    /** Wrong input is refused on the screen; a net lock's code goes to the server only; a lock out of range rolls the code back. */
    @Test
    public void wrongInputANetLockAndALockOutOfRange() {
        ServerState.User user = user("13722008002");
        JsonObject device = bindLock(user, "SL2D0100008002", "c1:00:00:22:80:02", "0", "K8002");
        login(user);
        Activity share = fromMenu(open(GateLockManagerActivity.class, device), "分享数字密码");
        View page = page(share, 0);
        // A 7-digit phone, then a 4-digit code, then an empty code are each refused by a toast
        // when send is clicked; no settle is needed, and nothing reaches the server.
        fill(page, "1380000", "保洁", "135790");
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入正确的手机号", toastText());
        fill(page, "13800008002", "保洁", "1357");
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入6位数字密码", toastText());
        fill(page, "13800008002", "保洁", "");
        page.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入数字密码", toastText());
        assertEquals(0, codes(device).size());

        // 门锁不在附近：服务器上的密码被回滚
        fill(page, "13800008002", "保洁", "135790");
        page.findViewById(R.id.btn_send).performClick();
        // With the lock out of range, the main looper is advanced 11 seconds so the write to the
        // lock gives up, and the server then drops the code it had accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertEquals(0, codes(device).size());

        // 已给该号码分享过：服务器答 readd，门锁不再写入
        SimulatedLock lock = lockInRange(device, "K8002");
        // The same filled page is sent again, now with the lock in range, so 135790 ends up on the
        // lock and the server.
        page.findViewById(R.id.btn_send).performClick();
        run.settle();
        share = fromMenu(open(GateLockManagerActivity.class, device), "分享数字密码");
        // A second share to the same phone is refused; the lock still holds only the first code.
        fill(page(share, 0), "13800008002", "保洁", "864200");
        page(share, 0).findViewById(R.id.btn_send).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("无法再次分享"));
        assertEquals(1, lock.getCodes().size());
        assertEquals("135790", lock.getCodes().get(0).getValue());

        // 联网门锁：不写门锁，服务器下发；未填密码时确认后由服务器生成
        device.addProperty("online", "1");
        share = fromMenu(open(GateLockManagerActivity.class, device), "分享数字密码");
        page = page(share, 0);
        // With an empty code the net lock asks for confirmation, after which the server makes a
        // 6-digit code. It is at index 1 because 135790 stays at index 0.
        fill(page, "13800008003", "保洁", "");
        page.findViewById(R.id.btn_send).performClick();
        clickDialogButton("确定");
        run.settle();
        JsonObject code = codes(device).get(1).getAsJsonObject();
        assertEquals("13800008003", code.get("phone").getAsString());
        assertEquals(6, code.get("digital_code").getAsString().length());

    }

    // ------------------------------------------------------------------ helpers (also used by PortableKeyJobsTest)

    /** the page of ShareTemporaryKeyActivity: 0 time-limited, 1 one-time */
    static View page(Activity share, int index) {
        // Both forms are children of frame_pass_style: index 0 is the time-limited form and index
        // 1 the one-time form.
        return ((ViewGroup) share.findViewById(R.id.frame_pass_style)).getChildAt(index);
    }

    static void fill(View page, String phone, String name, String code) {
        ((WholeEditText) page.findViewById(R.id.wet_user)).setText(phone);
        ((WholeEditText) page.findViewById(R.id.wet_name)).setText(name);
        // A null code leaves the code field as it is, for forms whose code is generated elsewhere.
        if (code != null) {
            ((WholeEditText) page.findViewById(R.id.wet_code)).setText(code);
        }
    }

    JsonArray codes(JsonObject device) {
        JsonObject lock = run.server.state.locks.get(device.get("deviceid").getAsString());
        // An empty array is returned when the server has no such lock or no codes for it, so size
        // checks read 0 instead of failing.
        return lock == null || !lock.has("codes") ? new JsonArray() : lock.getAsJsonArray("codes");
    }

    /** A registered user (password abc123). */
    ServerState.User user(String phone) {
        // The stub stores the SHA-256 of the password, so login's plain abc123 must hash to this
        // value.
        return run.server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
    }

    /** The user logs in on the login screen; the main screen lists the user's devices. */
    void login(ServerState.User user) {
        // Same steps as the login in BackgroundJobsTest: fixed password abc123, btn_choose_all,
        // then login, ending on the main screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        assertEquals(TabMainActivity.class, run.follow().getClass());
    }


    static DevicesListResult.DevicesBean bean(JsonObject device) {
        return new Gson().fromJson(device, DevicesListResult.DevicesBean.class);
    }

    /** Starts a screen with the intent the main list's row (or a menu) builds: extra_gateban = the row's bean. */
    <T extends Activity> T open(Class<T> screen, JsonObject device) {
        Intent intent = new Intent(BaseApplication.getInstance(), screen);
        intent.putExtra("extra_gateban", bean(device));
        return start(intent, screen);
    }

    <T extends Activity> T start(Intent intent, Class<T> screen) {
        // setup() runs the activity through its lifecycle up to resume, then settle lets the
        // requests it starts on opening complete.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run.settle();
        return activity;
    }

    /** Opens the lock screen's top-right menu and taps an item; returns the screen it started. */
    Activity fromMenu(Activity lockScreen, String item) {
        // fl_cusmenu opens the menu screen. Its three grids are searched in order, and cells are
        // built with the adapter's getView, so no layout is needed. The first cell whose text
        // contains item is clicked, with position and id both set to i.
        lockScreen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (textOf(cell).contains(item)) {
                    grid.performItemClick(cell, i, i);
                    run.settle();
                    Activity next = run.follow();
                    assertNotNull(next);
                    return next;
                }
            }
        }
        // When no grid has the item, the failure message includes what run.show returns for the
        // menu screen.
        throw new AssertionError("no menu item " + item + " in " + run.show(menu, "menu"));
    }

    static void clickDialogButton(String label) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    static String toastText() {
        // Returns "" when no toast has been shown, so a missing toast makes the equality check
        // fail instead of throwing.
        return ShadowToast.getLatestToast() == null ? "" : textOf(ShadowToast.getLatestToast().getView()).trim();
    }
}
