/*
 * Robolectric tests that drive the app's gate screens end to end, against a stub server state and
 * simulated Bluetooth locks. Each test first seeds users, devices, keys, open records and alarms
 * straight into ServerState through bindGate, shareTo and alarm. It then logs in through the real
 * login screen, reaches a screen with fromRow and fromMenu, clicks, and calls run.settle before
 * asserting on dialogs, toasts, notifications, server state or lock records. The JsonObjects these
 * helpers return are the ones the server state holds, so editing one later, such as setting
 * online, changes what the app sees afterwards.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.layout;
import static braneto.com.sighome.run.AppRun.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.R;
import braneto.com.sighome.module.gateban.change.ChangeGateBanKeyActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.SluiceActivity;
import braneto.com.sighome.module.gateban.share.ShareGateBanKeyActivity;
import braneto.com.sighome.module.gatebankey.change.ChangeGateVisitorActivity;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.gatebankey.share.GateBanKeyListActivity;
import braneto.com.sighome.module.gatebankey.share.GateBanWarnListActivity;
import braneto.com.sighome.module.gatebankey.share.OpenRecordActivity;
import braneto.com.sighome.module.gatebankey.share.ShareVisitorActivity;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;

/** Access gates reached from their row of the main list: opening, sharing and revoking keys, visitors, records. */
@RunWith(RobolectricTestRunner.class)
public class GateBanJobsTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own AppRun and
     * server state.
     */
    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        // SimulatedLocks is reached statically and so outlives a test; resetting after each test
        // keeps a lock put in range by inRange from reaching the next test.
        SimulatedLocks.reset();
    }

    @Test
    public void theOwnerOpensTheGateFromItsScreen() {
        ServerState.User owner = run.user("13700006801");
        // Authority "0" binds the gate as the owner's. The asserts below expect the owner's key id
        // to be the bleKey with "-id" appended, G6801 becoming G6801-id.
        JsonObject gate = bindGate(owner, "SL1D0100006801", "c1:00:00:00:68:01", "0", "G6801");
        // The lock's admin key is the same G6801 bound to the owner, so the Bluetooth open is
        // expected to succeed.
        SimulatedLock lock = inRange(gate, "G6801");
        // bindGate names every gate "大门", which is the label fromRow matches on.
        Activity screen = fromRow(login(owner), "大门");
        assertEquals(GateBanActivity.class, screen.getClass());
        assertTrue(run.show(screen, "gateban-owner-screen").contains("mac:c1:00:00:00:68:01"));

        // This gate has no online flag set, so the open goes over Bluetooth and both the lock and
        // the server get a record; the net-gate test sets online to take the server path.
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        // The server-side record shows the app uploaded the Bluetooth open with the owner's key
        // id.
        JsonObject record = lastRecord();
        assertEquals("SL1D0100006801", record.get("deviceid").getAsString());
        assertEquals("G6801-id", record.getAsJsonObject("open_record").get("ble_key_id").getAsString());

        // choosing the mode the gate already has keeps it
        screen.findViewById(R.id.rb_manual).performClick();
        run.settle();
        // The mode is read from the local device database for the logged-in user, not from the
        // server state.
        assertEquals("0", OperateDataBase.getIntance().queryDeviceById("SL1D0100006801", BaseApplication.getInstance().getUserId_2()).get(0).getIs_auto_open());
    }


    @Test
    public void theOwnerSharesABluetoothKeyWithTheShareRight() {
        ServerState.User owner = run.user("13700007001");
        ServerState.User holder = run.user("13700007002");
        bindGate(owner, "SL1D0100007001", "c1:00:00:00:70:01", "0", "G7001");
        Activity share = fromMenu(fromRow(login(owner), "大门"), "分享蓝牙钥匙");
        assertEquals(ShareGateBanKeyActivity.class, share.getClass());
        ((EditText) share.findViewById(R.id.et_phonenum)).setText(holder.phone);
        ((EditText) share.findViewById(R.id.et_username)).setText("小王");
        ((CompoundButton) share.findViewById(R.id.switch_temp)).setChecked(true);
        // show is called before clicking share, so the captured text is that of the filled-in
        // form.
        run.show(share, "gateban-share-key");
        share.findViewById(R.id.btn_share).performClick();
        run.settle();

        assertTrue(dialogText(), dialogText().contains("分享成功"));
        // Together with the change test, these asserts tie switch_temp to the share right: checked
        // gives share "1" and authority "1", unchecked gives share "0" and authority "2".
        JsonObject key = holder.keys.get(0).getAsJsonObject();
        assertEquals("G7001", key.getAsJsonObject("keys").get("ble_key").getAsString());
        // from holds the sharer's key id, G7001-id here, which links the new key back to the
        // owner's key.
        assertEquals("G7001-id", key.get("from").getAsString());
        assertEquals("小王", key.get("name").getAsString());
        assertEquals("1", holder.devices.get(0).getAsJsonObject().get("authority").getAsString());
        assertEquals("1", holder.devices.get(0).getAsJsonObject().get("share").getAsString());
    }

    /** Wrong input is refused on the screen; an unregistered phone or one that already holds a key is refused by the server. */
    @Test
    public void sharingChecksThePhoneAndTheServerRefusesUnknownOrDoubleHolders() {
        ServerState.User owner = run.user("13700007003");
        ServerState.User holder = run.user("13700007004");
        JsonObject gate = bindGate(owner, "SL1D0100007003", "c1:00:00:00:70:03", "0", "G7003");
        // The holder already has a key before the screen opens, which makes the last case refused
        // as a double holder.
        shareTo(owner, gate, holder, "小李", "0");
        Activity share = fromMenu(fromRow(login(owner), "大门"), "分享蓝牙钥匙");
        ((EditText) share.findViewById(R.id.et_username)).setText("小李");
        String[][] cases = {{"1370000", "请输入正确的手机号"}, {owner.phone, "无法给自己分享蓝牙钥匙"},
                {"13700007099", "该用户未注册"}, {holder.phone, "该用户已有此设备的钥匙"}};
        // The cases run in order on the same screen, each replacing the phone field. The first two
        // are caught by the screen, the last two by the server.
        for (String[] c : cases) {
            ((EditText) share.findViewById(R.id.et_phonenum)).setText(c[0]);
            share.findViewById(R.id.btn_share).performClick();
            run.settle();
            // The phone number is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], toastText().trim());
        }
        // Still exactly the key seeded by shareTo: none of the four refused attempts added one.
        assertEquals(1, holder.keys.size());
        // The attempt to share with an unregistered number must not create a user for it.
        assertEquals(null, run.server.state.usersByPhone.get("13700007099"));
    }

    @Test
    public void anAdminListsItsVisitorsAndChangesOne() {
        ServerState.User owner = run.user("13700007301");
        ServerState.User admin = run.user("13700007302");
        ServerState.User visitor = run.user("13700007303");
        JsonObject gate = bindGate(owner, "SL1D0100007301", "c1:00:00:00:73:01", "0", "G7301");
        // The inner call gives the admin authority "1" and returns the admin's device copy. The
        // outer call reads that copy's authority "1", not "0", so it treats the admin as a
        // non-owner and the visitor gets authority "3" and a key whose from is the admin's key id.
        shareTo(admin, shareTo(owner, gate, admin, "管理员", "1"), visitor, "访客甲", "0");
        Activity list = fromMenu(fromRow(login(admin), "大门"), "分享记录");
        // An admin's 分享记录 opens GateBanKeyListActivity, while the owner's opens ShareAllActivity.
        assertEquals(GateBanKeyListActivity.class, list.getClass());
        String text = run.show(list, "gateban-admin-visitors");
        assertTrue(text, text.contains("访客甲") && text.contains(visitor.phone));

        ListView rows = list.findViewById(R.id.lv_sharelist);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity change = run.follow();
        assertEquals(ChangeGateVisitorActivity.class, change.getClass());
        // Saving with nothing edited only raises a toast; the rename below is the first real
        // change.
        change.findViewById(R.id.btn_share).performClick();
        run.settle();
        assertEquals("钥匙信息未作修改", toastText().trim());
        ((EditText) change.findViewById(R.id.et_username)).setText("访客乙");
        change.findViewById(R.id.btn_share).performClick();
        run.settle();
        assertEquals("访客乙", visitor.keys.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void anAdminSharesAVisitorKey() {
        ServerState.User owner = run.user("13700007401");
        ServerState.User admin = run.user("13700007402");
        ServerState.User visitor = run.user("13700007403");
        shareTo(owner, bindGate(owner, "SL1D0100007401", "c1:00:00:00:74:01", "0", "G7401"), admin, "管理员", "1");
        Activity share = fromMenu(fromRow(login(admin), "大门"), "分享蓝牙钥匙");
        // The same menu item opens ShareVisitorActivity for an admin but ShareGateBanKeyActivity
        // for the owner.
        assertEquals(ShareVisitorActivity.class, share.getClass());
        ((EditText) share.findViewById(R.id.et_phonenum)).setText(visitor.phone);
        ((EditText) share.findViewById(R.id.et_username)).setText("快递员");
        share.findViewById(R.id.btn_share).performClick();
        run.settle();

        assertTrue(dialogText(), dialogText().contains("分享成功"));
        JsonObject key = visitor.keys.get(0).getAsJsonObject();
        // The visitor's key points back to the admin's key, which shareTo gave the id "BK" plus
        // the admin's phone.
        assertEquals(admin.keys.get(0).getAsJsonObject().getAsJsonObject("keys").get("ble_key_id").getAsString(), key.get("from").getAsString());
        assertEquals("3", visitor.devices.get(0).getAsJsonObject().get("authority").getAsString());
    }

    /** An admin revokes a visitor from its list; the visitor's key and device are gone on the server. */
    @Test
    public void anAdminRevokesAVisitor() {
        ServerState.User owner = run.user("13700007201");
        ServerState.User admin = run.user("13700007202");
        ServerState.User visitor = run.user("13700007203");
        JsonObject gate = bindGate(owner, "SL1D0100007201", "c1:00:00:00:72:01", "0", "G7201");
        shareTo(admin, shareTo(owner, gate, admin, "管理员", "1"), visitor, "访客丙", "0");
        Activity list = fromMenu(fromRow(login(admin), "大门"), "分享记录");
        ListView rows = list.findViewById(R.id.lv_sharelist);
        // The delete control sits inside the row itself and asks for confirmation in a dialog.
        rows.getChildAt(0).findViewById(R.id.tv_delete_name).performClick();
        clickDialogButton("确认删除");
        run.settle();

        assertEquals(0, visitor.keys.size());
        assertEquals(0, visitor.devices.size());
        // With the only visitor gone, the list switches to its empty-state view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_nodevice).getVisibility());
    }

    @Test
    public void aVisitorOpensTheGateWithItsKey() {
        ServerState.User owner = run.user("13700007601");
        ServerState.User visitor = run.user("13700007602");
        JsonObject gate = bindGate(owner, "SL1D0100007601", "c1:00:00:00:76:01", "0", "G7601");
        SimulatedLock lock = inRange(gate, "G7601");
        shareTo(owner, gate, visitor, "访客", "0");
        // shareTo gave the visitor's key the id "BK" plus its phone; the server record must carry
        // exactly this id.
        String keyId = visitor.keys.get(0).getAsJsonObject().getAsJsonObject("keys").get("ble_key_id").getAsString();
        Activity screen = fromRow(login(visitor), "大门");
        assertEquals(GatebaKeyActivity.class, screen.getClass());
        run.show(screen, "gateban-visitor-screen");

        android.app.NotificationManager notifications = screen.getSystemService(android.app.NotificationManager.class);
        // The count of notifications before the click is noted, so the one posted by this open is
        // read at that index.
        int shown = shadowOf(notifications).getAllNotifications().size();
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        android.app.Notification notice = shadowOf(notifications).getAllNotifications().get(shown);
        // For a visitor the success comes as a notification, not the dialog the owner sees.
        assertEquals("开门成功", shadowOf(notice).getContentText().toString());
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        assertEquals(keyId, lastRecord().getAsJsonObject("open_record").get("ble_key_id").getAsString());
    }


    @Test
    public void theOwnerChangesASharedKeyAndThenRevokesIt() {
        ServerState.User owner = run.user("13700007101");
        ServerState.User holder = run.user("13700007102");
        shareTo(owner, bindGate(owner, "SL1D0100007101", "c1:00:00:00:71:01", "0", "G7101"), holder, "小张", "1");
        Activity records = fromMenu(fromRow(login(owner), "大门"), "分享记录");
        assertEquals(ShareAllActivity.class, records.getClass());
        ListView rows = records.findViewById(R.id.share_list);
        // The ListView has no child views until it is laid out, so getChildAt(0) needs this step.
        layout(rows);
        String text = run.show(records, "gateban-shared-keys");
        assertTrue(text, text.contains("小张(" + holder.phone + ")"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity change = run.follow();
        assertEquals(ChangeGateBanKeyActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.et_username)).setText("小张师傅");
        ((CompoundButton) change.findViewById(R.id.switch_temp)).setChecked(false);
        change.findViewById(R.id.btn_share).performClick();
        run.settle();
        JsonObject key = holder.keys.get(0).getAsJsonObject();
        assertEquals("小张师傅", key.get("name").getAsString());
        assertEquals("0", key.get("share").getAsString());
        assertEquals("2", holder.devices.get(0).getAsJsonObject().get("authority").getAsString());

        // The rows still belong to the share-records screen that stayed open under the change
        // screen.
        rows.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, holder.keys.size());
        assertEquals(0, holder.devices.size());
    }

    @Test
    public void theOwnerSeesWhoOpenedAndPullsTheRecordsFromTheGate() {
        ServerState.User owner = run.user("13700007701");
        ServerState.User visitor = run.user("13700007702");
        JsonObject gate = bindGate(owner, "SL1D0100007701", "c1:00:00:00:77:01", "0", "G7701");
        SimulatedLock lock = inRange(gate, "G7701");
        shareTo(owner, gate, visitor, "保洁阿姨", "0");
        JsonObject open = new JsonObject();
        // The key id matches the one shareTo made for the visitor, so the records screen can show
        // the visitor's name. open_time is in epoch seconds, ten minutes ago.
        open.addProperty("ble_key_id", "BK" + visitor.phone);
        open.addProperty("open_time", String.valueOf(System.currentTimeMillis() / 1000 - 600));
        open.addProperty("success", "1");
        JsonObject record = new JsonObject();
        record.addProperty("deviceid", "SL1D0100007701");
        record.add("open_record", open);
        run.server.state.openRecords.add(record);
        Activity records = fromMenu(fromRow(login(owner), "大门"), "开门记录");
        assertEquals(OpenRecordActivity.class, records.getClass());
        String text = run.show(records, "gateban-open-records");
        assertTrue(text, text.contains("保洁阿姨") && text.contains("App开门  成功"));

        // someone tried a wrong code at the gate: only the gate knows, until the owner pulls its records
        lock.enterCode("000000");
        ((androidx.appcompat.widget.Toolbar) records.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_syn_rec, 0);
        run.settle();
        // Settled a second time before counting; the count below expects the record pulled from
        // the gate to have reached the server by then.
        run.settle();
        int kept = 0;
        // Only this gate's records are counted: the one seeded above plus the wrong-code entry
        // pulled from the lock makes 2.
        for (com.google.gson.JsonElement r : run.server.state.openRecords) {
            kept += "SL1D0100007701".equals(r.getAsJsonObject().get("deviceid").getAsString()) ? 1 : 0;
        }
        assertEquals(2, kept);
        text = run.show(records, "gateban-open-records-synced");
        assertTrue(text, text.contains("密码开门  失败"));
    }

    @Test
    public void theOwnerSeesTheGatesAlarms() {
        ServerState.User owner = run.user("13700007801");
        bindGate(owner, "SL1D0100007801", "c1:00:00:00:78:01", "0", "G7801");
        long now = System.currentTimeMillis() / 1000;
        // Times are epoch seconds. is_recover "1" makes the low-battery alarm show with its
        // recovered suffix, and "0" leaves the tamper alarm without one.
        alarm(owner.devices.get(0).getAsJsonObject(), "防撬报警", now - 60, "0");
        alarm(owner.devices.get(0).getAsJsonObject(), "低电量", now - 120, "1");
        Activity alarms = fromMenu(fromRow(login(owner), "大门"), "报警记录");
        assertEquals(GateBanWarnListActivity.class, alarms.getClass());
        String text = run.show(alarms, "gateban-alarms");
        assertTrue(text, text.contains("防撬报警") && text.contains("低电量已恢复"));
    }

    @Test
    public void theOwnerOpensTheSluiceInwardsAndSeesItsRecordsAndAlarms() {
        ServerState.User owner = run.user("13700006901");
        // Apart from the deviceid, the setup matches the other gates, yet it yields SluiceActivity
        // instead of GateBanActivity.
        JsonObject gate = bindGate(owner, "SR4A1000006901", "c1:00:00:00:69:01", "0", "S6901");
        // Marked online so the server will open it; the offline test shows the refusal otherwise.
        gate.addProperty("online", "1");
        alarm(gate, "闸机故障", System.currentTimeMillis() / 1000 - 60, "0");
        TabMainActivity main = login(owner);
        Activity sluice = fromRow(main, "大门");
        assertEquals(SluiceActivity.class, sluice.getClass());

        sluice.findViewById(R.id.tv_in_door).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        JsonObject open = lastRecord().getAsJsonObject("open_record");
        // The inward button sends door id "1".
        assertEquals("1", open.get("doorid").getAsString());
        assertEquals("SR4A1000006901", lastRecord().get("deviceid").getAsString());

        // back on the list, the sluice's screen opened again lists the opening
        sluice.finish();
        // The screen is finished and opened again from the same main screen, so its record list is
        // loaded afresh and includes the new opening.
        sluice = fromRow(main, "大门");
        String text = run.show(sluice, "gateban-sluice-opened");
        assertTrue(text, text.contains("(进) 网络开门  成功"));
        shadowOf(sluice).clickMenuItem(R.id.action_warnning_record);
        Activity alarms = run.follow();
        assertEquals(GateBanWarnListActivity.class, alarms.getClass());
        assertTrue(run.show(alarms, "gateban-sluice-alarms").contains("闸机故障"));
    }

    /** The sluice is offline: the server refuses to open it and says so. */
    @Test
    public void anOfflineSluiceDoesNotOpen() {
        ServerState.User owner = run.user("13700006902");
        bindGate(owner, "SR4A1000006902", "c1:00:00:00:69:02", "0", "S6902");
        Activity sluice = fromRow(login(owner), "大门");
        // Snapshot of the record count: a refused open must not add a server record.
        int records = run.server.state.openRecords.size();
        sluice.findViewById(R.id.tv_out_door).performClick();
        run.settle();
        assertEquals("设备不在线", toastText().trim());
        assertEquals(records, run.server.state.openRecords.size());
    }


    /** A net gate opens through the server; when the server can't reach it the app falls back to Bluetooth. */
    @Test
    public void aNetGateOpensThroughTheServerElseByBluetooth() {
        ServerState.User owner = run.user("13700006802");
        JsonObject gate = bindGate(owner, "SL1D0100006802", "c1:00:00:00:68:02", "0", "G6802");
        // Online makes the open go through the server: open_type "1" and no record on the lock.
        gate.addProperty("online", "1");
        SimulatedLock lock = inRange(gate, "G6802");
        Activity screen = fromRow(login(owner), "大门");
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        assertEquals("1", lastRecord().getAsJsonObject("open_record").get("open_type").getAsString());
        assertEquals(0, lock.getOpenRecords().size());

        // Editing the same object the server holds makes the gate offline for the next click, so
        // the app falls back to Bluetooth and the lock records the open.
        gate.addProperty("online", "0");
        screen.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertEquals(1, lock.getOpenRecords().size());
        assertEquals("G6802-id", lastRecord().getAsJsonObject("open_record").get("ble_key_id").getAsString());
    }

    /** An admin without the share right gets no share screen; a visitor whose key ran out is refused by the gate. */
    @Test
    public void noShareRightAndAnExpiredKeyAreRefused() {
        ServerState.User owner = run.user("13700007404");
        ServerState.User admin = run.user("13700007405");
        ServerState.User visitor = run.user("13700007406");
        JsonObject gate = bindGate(owner, "SL1D0100007404", "c1:00:00:00:74:04", "0", "G7404");
        SimulatedLock lock = inRange(gate, "G7404");
        // The admin keeps authority "1", but its device copy loses the share right after shareTo
        // granted it.
        shareTo(owner, gate, admin, "管理员", "1").addProperty("share", "0");
        Activity screen = fromRow(login(admin), "大门");
        screen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        AbsListView grid = menu.findViewById(R.id.gv_share);
        // Unlike fromMenu, this loop neither returns nor follows, because no screen is expected to
        // start.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (textOf(cell).contains("分享蓝牙钥匙")) {
                grid.performItemClick(cell, i, i);
            }
        }
        run.settle();
        assertEquals("您没有分享权限", toastText().trim());
        // No activity is left queued, showing the refused item started nothing.
        assertEquals(null, shadowOf(BaseApplication.getInstance()).getNextStartedActivity());

        shareTo(owner, gate, visitor, "访客", "0");
        JsonObject valid = visitor.keys.get(0).getAsJsonObject().getAsJsonObject("keys").getAsJsonObject("valid_time");
        // This edits the valid_time object inside the visitor's stored key, ending it an hour ago,
        // before the visitor logs in.
        valid.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        Activity key = fromRow(login(visitor), "大门");
        key.findViewById(R.id.iv_circle).performClick();
        run.settle();
        assertTrue(toastText(), toastText().trim().startsWith("开门失败"));
        // Both the lock and the server record the refused attempt with success "0".
        assertEquals("0", lock.getOpenRecords().get(0).getSuccess());
        assertEquals("0", lastRecord().getAsJsonObject("open_record").get("success").getAsString());
    }


    /** On a net lock the owner shares a key from the lock's menu, changes it and takes it back (3012, 3018, 3016). */
    @Test
    public void theOwnerOfANetLockSharesChangesAndRevokesAKey() {
        ServerState.User owner = run.user("13700007005");
        ServerState.User holder = run.user("13700007006");
        // An SL3D deviceid bound the same way as the gates still opens ShareGateBanKeyActivity
        // from its menu.
        JsonObject lock = bindGate(owner, "SL3D0100007005", "c1:00:00:00:70:05", "0", "L7005");
        lock.addProperty("online", "1");
        TabMainActivity main = login(owner);
        Activity screen = fromRow(main, "大门");
        Activity share = fromMenu(screen, "分享蓝牙钥匙");
        assertEquals(ShareGateBanKeyActivity.class, share.getClass());
        ((EditText) share.findViewById(R.id.et_phonenum)).setText(holder.phone);
        ((EditText) share.findViewById(R.id.et_username)).setText("租客");
        share.findViewById(R.id.btn_share).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("分享成功"));
        JsonObject key = holder.keys.get(0).getAsJsonObject();
        assertEquals("L7005", key.getAsJsonObject("keys").get("ble_key").getAsString());
        // switch_temp was never checked, so the holder gets no share right and authority "2".
        assertEquals("2", holder.devices.get(0).getAsJsonObject().get("authority").getAsString());

        Activity records = fromMenu(screen, "分享记录");
        ListView rows = records.findViewById(R.id.share_list);
        layout(rows);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity change = run.follow();
        ((EditText) change.findViewById(R.id.et_username)).setText("长租客");
        change.findViewById(R.id.btn_share).performClick();
        run.settle();
        // key was fetched before the change and is still the object in holder.keys, so the change
        // edits the stored key in place.
        assertEquals("长租客", key.get("name").getAsString());

        rows.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, holder.keys.size());
    }

    /** The user logs in on the login screen and reaches the main screen with its device list. */
    private TabMainActivity login(ServerState.User user) {
        // setup takes the login screen through its start-up lifecycle, and settle lets any work it
        // queued run before the fields are filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        // The main screen is the activity the login click started, checked by class before it is
        // cast.
        Activity main = run.follow();
        assertEquals(TabMainActivity.class, main.getClass());
        return (TabMainActivity) main;
    }

    /** Binds a gate ("大门", productid of the deviceid) to the user on the server with the user's Bluetooth key for it. */
    private static JsonObject bindGate(ServerState.User user, String deviceid, String mac, String authority, String bleKey) {
        // bindLock sets up the device and the user's key. The rename is what lets fromRow find the
        // device by the label "大门".
        JsonObject device = GateLockJobsTest.bindLock(user, deviceid, mac, authority, bleKey);
        device.addProperty("name", "大门");
        return device;
    }


    /** The server's state after from shared its key of the device with to from yesterday for a week (whole days, as the share screens send them); returns to's device. */
    private static JsonObject shareTo(ServerState.User from, JsonObject device, ServerState.User to, String name, String share) {
        String deviceid = device.get("deviceid").getAsString();
        // The last key of from for this deviceid wins. from must already hold one, or mine stays
        // null and the deepCopy below throws.
        JsonObject mine = null;
        for (com.google.gson.JsonElement k : from.keys) {
            if (deviceid.equals(k.getAsJsonObject().get("deviceid").getAsString())) {
                mine = k.getAsJsonObject();
            }
        }
        boolean owner = "0".equals(device.get("authority").getAsString());
        // Deep-copied so the new key's id and validity don't overwrite the sharer's own key.
        JsonObject keys = mine.getAsJsonObject("keys").deepCopy();
        // Tests depend on this id, "BK" plus the receiver's phone, to find the key in records.
        keys.addProperty("ble_key_id", "BK" + to.phone);
        JsonObject valid = new JsonObject();
        // Midnight today in the default zone, as epoch seconds. If that is T, the key runs from
        // T-86400 to T+604800, yesterday through a week from today.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        valid.addProperty("begin_time", String.valueOf(today - 86400));
        valid.addProperty("end_time", String.valueOf(today + 7 * 86400));
        keys.add("valid_time", valid);
        JsonObject key = new JsonObject();
        key.addProperty("deviceid", deviceid);
        key.add("keys", keys);
        key.addProperty("from", mine.getAsJsonObject("keys").get("ble_key_id").getAsString());
        key.addProperty("name", name);
        key.addProperty("share", share);
        to.keys.add(key);
        JsonObject held = device.deepCopy();
        // Worked cases: an owner sharing with share "1" gives "1", an owner with "0" gives "2",
        // and any non-owner sharer gives "3".
        held.addProperty("authority", owner ? ("1".equals(share) ? "1" : "2") : "3");
        held.addProperty("share", share);
        // dev_index counts from 1, so a user's first device gets 1; alarm reads this to link
        // alarms to the device.
        held.addProperty("dev_index", to.devices.size() + 1);
        to.devices.add(held);
        return held;
    }

    /** The gate itself, with its admin key, in range of the phone. */
    private static SimulatedLock inRange(JsonObject device, String adminKey) {
        // The mac, deviceid and productid come from the bound device, so the simulated lock
        // matches the one the app knows.
        SimulatedLock lock = new SimulatedLock(device.get("mac").getAsString(), device.get("deviceid").getAsString(),
                device.get("productid").getAsString());
        lock.setAdminKey(adminKey, "A" + adminKey);
        // Only locks put in range here are available to the app during the test.
        SimulatedLocks.putInRange(lock);
        return lock;
    }

    /** Taps the device's row in the main list and starts the screen it asks for. */
    private Activity fromRow(TabMainActivity main, String name) {
        ListView list = main.findViewById(R.id.device_list);
        // The device list may arrive only after later settles, so up to ten passes are made before
        // failing.
        for (int tries = 0; tries < 10; tries++) {
            android.widget.ExpandableListView groups = (android.widget.ExpandableListView) list;
            // Groups are expanded on every pass, and the adapter may still be null early on, so
            // their rows become children of the list.
            for (int g = 0; groups.getExpandableListAdapter() != null && g < groups.getExpandableListAdapter().getGroupCount(); g++) {
                groups.expandGroup(g);
            }
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.tv_devicename);
                // The label must equal name exactly, and the first matching row is clicked.
                if (label != null && name.contentEquals(label.getText())) {
                    list.getChildAt(i).performClick();
                    return run.follow();
                }
            }
            run.settle();
        }
        throw new AssertionError("no row " + name);
    }

    /** The gate screen's top-right menu, then one of its items. */
    private Activity fromMenu(Activity screen, String item) {
        screen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemActivity.class, menu.getClass());
        // The three grids are searched in this order. The first cell whose text contains item, as
        // a substring, is clicked.
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Each cell is built fresh from the adapter just to read its text; that new view
                // is what performItemClick receives.
                View cell = grid.getAdapter().getView(i, null, grid);
                if (textOf(cell).contains(item)) {
                    grid.performItemClick(cell, i, i);
                    run.settle();
                    return run.follow();
                }
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private void alarm(JsonObject device, String info, long time, String recovered) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("dev_index", device.get("dev_index").getAsString());
        // Ids count up from 1 over the alarms already stored, and dev_index ties the alarm to the
        // device.
        alarm.addProperty("alarm_id", String.valueOf(run.server.state.alarmRecords.size() + 1));
        alarm.addProperty("alarm_type", "1");
        alarm.addProperty("alarm_time", String.valueOf(time));
        alarm.addProperty("alarm_info", info);
        alarm.addProperty("is_recover", recovered);
        run.server.state.alarmRecords.add(alarm);
    }

    private JsonObject lastRecord() {
        // Records are appended, so the last one is the newest. It throws if no record exists yet.
        return run.server.state.openRecords.get(run.server.state.openRecords.size() - 1).getAsJsonObject();
    }

    private void clickDialogButton(String label) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only touchable views are searched, and the first TextView whose text equals label is
        // clicked.
        for (View button : dialog.getTouchables()) {
            if (button instanceof TextView && label.contentEquals(((TextView) button).getText())) {
                button.performClick();
                return;
            }
        }
        // The failure shows the dialog's text, so a changed button label is easy to see.
        throw new AssertionError("no button " + label + " in " + textOf(dialog));
    }

    private static String toastText() {
        // Reads the latest toast shown, so earlier toasts are ignored; the callers trim it before
        // comparing.
        return textOf(ShadowToast.getLatestToast().getView());
    }
}
