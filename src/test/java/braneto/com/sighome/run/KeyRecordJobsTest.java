/*
 * Tests a lock's keys under Robolectric: fingerprints, IC cards (presented to the lock, read by
 * NFC, or typed in), temporary and one-time codes, shared-out records and open records, mostly
 * reached through the lock screen's custom menu. Two models stand behind the app: the stub
 * server's per-lock JSON in run.server.state.locks, one object per deviceid holding arrays such as
 * fingers, cards and codes, and SimulatedLock objects that SimulatedLocks puts in Bluetooth range.
 * Tests seed one or both, act on the screens, settle, then assert that the server record and the
 * lock agree. Helpers open screens with the extra_gateban intent a list row builds, click menu
 * grid cells by label, switch the record ViewPager to a given tab, and fill ShareInfoActivity's
 * phone and name form. SimulatedLocks is static and is reset after every test.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.find;
import static braneto.com.sighome.run.AppRun.layout;
import static braneto.com.sighome.run.AppRun.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.keyset.FingerListsActivity;
import braneto.com.sighome.module.codekeyshare.ModifyFingerTimeActivity;
import braneto.com.sighome.module.codekeyshare.ModifyICCardTimeActivity;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.keyset.AddICardActivity;
import braneto.com.sighome.module.keyset.FingerSetActivity;
import braneto.com.sighome.module.keyset.PurpleFingerSetActivity;
import braneto.com.sighome.module.keyset.SynRecActivity;
import braneto.com.sighome.module.keyset.fragment.LimitRecordFragment;
import braneto.com.sighome.module.keyset.fragment.OnceRecordFragment;
import braneto.com.sighome.module.popupwindow.MenuItemWSActivity;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.fragment.BlueRecordFragment;
import braneto.com.sighome.module.keyset.fragment.FingerRecordFragment;
import braneto.com.sighome.module.keyset.fragment.ICCardRecordFragment;
import braneto.com.sighome.module.keyset.ICCardActivity;
import braneto.com.sighome.module.keyset.IcListsActivity;
import braneto.com.sighome.module.nfc.NfcSetIccardActivity;
import braneto.com.sighome.module.keyset.ShareInfoActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import stubserver.ServerState;

/** A lock's passwords, fingerprints and IC cards, reached from the lock's menu. */
@RunWith(RobolectricTestRunner.class)
public class KeyRecordJobsTest {

    /**
     * JUnit creates a new instance per test method, so each test has its own AppRun.
     */
    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        // SimulatedLocks keeps its locks in static state; without the reset, a lock put in range
        // by one test would still answer in the next.
        SimulatedLocks.reset();
    }

    @Test
    public void theOwnerEnrolsAFingerprintOnTheLock() {
        ServerState.User user = run.user("13700008901");
        JsonObject device = bindLock(user, "SL4D0500008901", "c1:00:00:00:89:01");
        login(user);
        // The simulated lock carries the owner key "K" + deviceid, the same key bindLock gives the
        // device on the server, so the app can talk to it.
        SimulatedLock lock = lockInRange(device);
        Activity fingers = fromMenu(open(GateLockManagerActivity.class, device), "指纹设置");
        assertEquals(FingerListsActivity.class, fingers.getClass());
        shadowOf(fingers).clickMenuItem(R.id.action_add_finger);
        Activity info = run.follow();
        assertEquals(ShareInfoActivity.class, info.getClass());
        // For a fingerprint the form leads to FingerSetActivity, carrying the phone and finger
        // name typed here.
        Activity set = next(info, "13800008901", "右手食指");
        assertEquals(FingerSetActivity.class, set.getClass());

        // btn_sure starts the enrolment; the lock then reads a finger press. Settling after each
        // step lets requests and lock messages finish in order.
        set.findViewById(R.id.btn_sure).performClick();
        run.settle();
        lock.pressFinger("print-8901");
        run.settle();
        assertTrue(run.show(set, "keys-finger-added").contains("指纹添加成功"));
        JsonObject finger = table(device, "fingers").get(0).getAsJsonObject();
        assertEquals("右手食指", finger.get("finger_name").getAsString());
        assertEquals("13800008901", finger.get("phone").getAsString());
        // The server record and the lock's stored fingerprint must share both fingerid and userid.
        assertEquals(finger.get("fingerid").getAsString(), lock.getFingers().get(0).getId());
        assertEquals(finger.get("userid").getAsString(), lock.getFingers().get(0).getUserid());
    }

    @Test
    public void theOwnerAddsAnIcCardPresentedToTheLock() {
        ServerState.User user = run.user("13700009201");
        JsonObject device = bindLock(user, "SL4D0500009201", "c1:00:00:00:92:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        Activity cards = fromMenu(open(GateLockManagerActivity.class, device), "IC卡设置");
        assertEquals(IcListsActivity.class, cards.getClass());
        shadowOf(cards).clickMenuItem(R.id.action_add_ic);
        // For IC cards the same phone-and-name form leads to ICCardActivity.
        Activity set = next(run.follow(), "13800009201", "门卡");
        assertEquals(ICCardActivity.class, set.getClass());

        set.findViewById(R.id.btn_sure).performClick();
        run.settle();
        // swipeCard presents the card while the screen waits for it; it returns whether the lock
        // accepts the card, so the later swipe returns true only once the card is stored on the
        // lock.
        lock.swipeCard("A1B2C3D4");
        run.settle();
        assertTrue(run.show(set, "keys-card-added").contains("IC卡设置成功"));
        JsonObject card = table(device, "cards").get(0).getAsJsonObject();
        assertEquals("门卡", card.get("card_name").getAsString());
        assertEquals("A1B2C3D4", card.get("card_num").getAsString());
        assertEquals("13800009201", card.get("phone").getAsString());
        assertEquals(card.get("cardid").getAsString(), lock.getCards().get(0).getId());
        assertTrue(lock.swipeCard("A1B2C3D4"));
    }

    @Test
    public void theOwnerAddsAnIcCardReadByThePhonesNfc() {
        ServerState.User user = run.user("13700009301");
        JsonObject device = bindLock(user, "SL3D1000009301", "c1:00:00:00:93:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        // With the NFC feature reported as present, adding a card goes to NfcSetIccardActivity
        // instead of the lock-presented flow.
        shadowOf(BaseApplication.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Activity cards = fromMenu(open(GateLockManagerActivity.class, device), "IC卡设置");
        assertEquals(IcListsActivity.class, cards.getClass());
        shadowOf(cards).clickMenuItem(R.id.action_add_ic);
        Activity info = run.follow();
        ((WholeEditText) info.findViewById(R.id.et_phone)).setText("13800009301");
        ((WholeEditText) info.findViewById(R.id.et_name)).setText("饭卡");
        info.findViewById(R.id.btn_next).performClick();
        // getNextStartedActivity takes the started intent, and the NFC screen is built from it
        // with a controller so that newIntent can deliver the tag.
        Intent started = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(NfcSetIccardActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NfcSetIccardActivity> nfc = Robolectric.buildActivity(NfcSetIccardActivity.class, started).setup();
        run.settle();

        Intent tagged = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        // The mock tag's id is the four bytes 0A 1B 2C 3D; the stored card number is those bytes
        // in hex, compared in lower case so either case passes, and the lock accepts "0A1B2C3D".
        tagged.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(new byte[]{0x0A, 0x1B, 0x2C, 0x3D}, new int[0], new Bundle[0], 0L));
        nfc.newIntent(tagged);
        run.settle();
        assertTrue(run.show(nfc.get(), "keys-nfc-card-added").contains("IC卡设置成功"));
        JsonObject card = table(device, "cards").get(0).getAsJsonObject();
        assertEquals("饭卡", card.get("card_name").getAsString());
        assertEquals("0a1b2c3d", card.get("card_num").getAsString().toLowerCase());
        assertTrue(lock.swipeCard("0A1B2C3D"));
    }

    @Test
    public void theOwnerSeesTheKeysSharedOutInTheRecordTabs() {
        ServerState.User user = run.user("13700008501");
        JsonObject device = bindLock(user, "SL4D0500008501", "c1:00:00:00:85:01");
        ServerState.User tenant = run.user("13700008502");
        tenant.usrname = "小王";
        // The tenant holds a Bluetooth key for this lock, which is what the owner's key records
        // list.
        tenant.keys.add(key("SL4D0500008501", "T8502"));
        login(user);
        Activity records = fromMenu(open(GateLockManagerActivity.class, device), "分享记录");
        assertEquals(ShareAllActivity.class, records.getClass());

        String text = run.show(records, "keys-share-records");
        assertTrue(text, text.contains("蓝牙钥匙") && text.contains("时效密码") && text.contains("指纹"));
        // The page shows the record tab labels and not the app's name.
        assertFalse(text, text.contains(records.getString(R.string.app_name)));
        // The tab strip's first child holds one view per tab, and each label must fit on a single
        // line.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.viewpagertab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals(1, ((TextView) tabs.getChildAt(i)).getLineCount());
        }
        // Tab 0 holds the Bluetooth keys; its only row shows the tenant's phone.
        AbsListView list = tab(records, BlueRecordFragment.class, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(textOf(list.getAdapter().getView(0, null, list)).contains("13700008502"));
    }

    @Test
    public void theOwnerChangesAFingerprintsValidityAndDeletesIt() {
        ServerState.User user = run.user("13700008701");
        JsonObject device = bindLock(user, "SL4D0500008701", "c1:00:00:00:87:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        // Unix seconds rounded down to a whole minute, e.g. 123456789 gives 2057613·60 =
        // 123456780. The modify screens write times only to the minute, so begin + n days must
        // have zero seconds for the end time typed later to equal it exactly.
        long begin = System.currentTimeMillis() / 1000 / 60 * 60;
        // The seeded record is valid for one day (86400 seconds) and is returned live, so the
        // later assertions see server changes on it.
        JsonObject finger = record(device, "fingers", "fingerid", "1", "13800008701", "finger_name", "左手拇指", begin, begin + 86400);
        // The same fingerprint, with userid "P" + phone as in the record, is written to the
        // simulated lock through the SDK, so server and lock start out in agreement.
        SIGLockApi.getInstance().setFingerWithDataAction(bean(device), "1", "P13800008701", false, false, begin, begin + 86400, "print-8701", r -> { });
        run.settle();
        Activity records = fromMenu(open(GateLockManagerActivity.class, device), "分享记录");
        AbsListView list = tab(records, FingerRecordFragment.class, 3);
        assertTrue(textOf(list.getAdapter().getView(0, null, list)).contains("左手拇指(13800008701)"));

        // Clicking the row opens the validity screen for that fingerprint.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity modify = run.follow();
        assertEquals(ModifyFingerTimeActivity.class, modify.getClass());
        ((TextView) modify.findViewById(R.id.end_time)).setText(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date((begin + 2 * 86400) * 1000)));
        modify.findViewById(R.id.btn_send).performClick();
        run.settle();
        // The new end time, begin + 172800, must reach both the lock and the server record.
        assertEquals(begin + 2 * 86400, lock.getFingers().get(0).getEnd());
        assertEquals(String.valueOf(begin + 2 * 86400), finger.getAsJsonObject("valid_time").get("end_time").getAsString());

        // Each row's own cancel button asks for confirmation; deleting removes the entry from the
        // lock and the server, and an empty list is hidden.
        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, lock.getFingers().size());
        assertEquals(0, table(device, "fingers").size());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theOwnerChangesAnIcCardsValidityAndDeletesIt() {
        ServerState.User user = run.user("13700008801");
        JsonObject device = bindLock(user, "SL4D0500008801", "c1:00:00:00:88:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        long begin = System.currentTimeMillis() / 1000 / 60 * 60;
        JsonObject card = record(device, "cards", "cardid", "1", "13800008801", "card_name", "门卡", begin, begin + 86400);
        // The card number is added to the server record, and the same card with the same id,
        // userid and times is written to the lock through the SDK with a listener that ignores the
        // result.
        card.addProperty("card_num", "C0FFEE01");
        IcListBean onLock = new IcListBean();
        onLock.setCardid("1");
        onLock.setCard_num("C0FFEE01");
        onLock.setUserid("P13800008801");
        onLock.setBegin_time(String.valueOf(begin));
        onLock.setEnd_time(String.valueOf(begin + 86400));
        SIGLockApi.getInstance().setSomeAddCardsAction(bean(device), Collections.singletonList(onLock), new SetSomeNBAddCardsListner() {
            @Override
            public void configSuccess(int left) {
            }

            @Override
            public void result(SIGLockResp resp) {
            }
        });
        run.settle();
        Activity records = fromMenu(open(GateLockManagerActivity.class, device), "分享记录");
        AbsListView list = tab(records, ICCardRecordFragment.class, 4);
        assertTrue(textOf(list.getAdapter().getView(0, null, list)).contains("门卡"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity modify = run.follow();
        assertEquals(ModifyICCardTimeActivity.class, modify.getClass());
        ((TextView) modify.findViewById(R.id.end_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((begin + 3 * 86400) * 1000)));
        modify.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertEquals(begin + 3 * 86400, lock.getCards().get(0).getEnd());
        assertEquals(String.valueOf(begin + 3 * 86400), card.getAsJsonObject("valid_time").get("end_time").getAsString());

        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, lock.getCards().size());
        assertEquals(0, table(device, "cards").size());
        // After deletion the lock refuses the card.
        assertTrue(!lock.swipeCard("C0FFEE01"));
    }

    @Test
    public void theOwnerDeletesATemporaryPasswordAndSeesTheOneTimeCodes() {
        ServerState.User user = run.user("13700008601");
        JsonObject device = bindLock(user, "SL4D0500008601", "c1:00:00:00:86:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        long begin = System.currentTimeMillis() / 1000 / 60 * 60;
        JsonObject code = record(device, "codes", "code_id", "1", "13800008601", "name", "保洁", begin, begin + 86400);
        // single_use "0" keeps the code in the limited tab; the same code with PIN 860186 is also
        // written to the lock.
        code.addProperty("single_use", "0");
        SIGLockApi.getInstance().setPersonCodeAction(bean(device), 31, "1", "860186", "P13800008601", false, false, begin, begin + 86400, r -> { });
        // A one-time code whose begin and end are equal; begin_time is also set at the top level
        // of the record.
        JsonObject once = record(device, "once_codes", "code", "317205", "13800008602", "name", "快递", begin, begin);
        once.addProperty("begin_time", String.valueOf(begin));
        run.settle();
        Activity records = fromMenu(open(GateLockManagerActivity.class, device), "分享记录");

        // Tab 2 lists one-time codes and tab 1 limited codes; the one-time row shows its code and
        // phone.
        AbsListView onceList = tab(records, OnceRecordFragment.class, 2);
        String text = textOf(onceList.getAdapter().getView(0, null, onceList));
        assertTrue(text, text.contains("317205") && text.contains("13800008602"));
        AbsListView list = tab(records, LimitRecordFragment.class, 1);
        assertTrue(textOf(list.getAdapter().getView(0, null, list)).contains("保洁"));
        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        clickDialogButton("确认删除");
        run.settle();
        assertEquals(0, lock.getCodes().size());
        assertEquals(0, table(device, "codes").size());
        // Once the code is deleted, the lock no longer accepts its PIN.
        assertTrue(!lock.enterCode("860186"));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A one-time code is renamed from the records; a code with only a begin time lists that begin. */
    @Test
    public void aOneTimeCodeIsRenamedAndAnOpenEndedCodeIsListed() {
        ServerState.User user = run.user("13700008602");
        JsonObject device = bindLock(user, "SL4D0500008602", "c1:00:00:00:86:02");
        login(user);
        long begin = System.currentTimeMillis() / 1000 / 60 * 60;
        JsonObject once = record(device, "codes", "code_id", "1", "13800008603", "name", "快递", begin, begin + 86400);
        once.addProperty("single_use", "1");
        // A second code with an empty end_time, so only its begin is known.
        JsonObject open = record(device, "codes", "code_id", "2", "13800008604", "name", "保洁", begin, 0);
        open.addProperty("single_use", "0");
        open.getAsJsonObject("valid_time").addProperty("end_time", "");
        Activity records = fromMenu(open(GateLockManagerActivity.class, device), "分享记录");

        AbsListView list = tab(records, LimitRecordFragment.class, 1);
        // Row 1, the open-ended code, must show a validity label but neither "永久" nor a 1970 date,
        // so an empty end is not shown as a time of 0 seconds.
        String text = textOf(list.getAdapter().getView(1, null, list));
        assertTrue(text, text.contains("有效期:") && !text.contains("永久") && !text.contains("1970"));
        // Row 0 is the single-use code; its modify screen renames it on the server record.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity modify = run.follow();
        ((WholeEditText) modify.findViewById(R.id.wet_name)).setText("跑腿");
        modify.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertEquals("跑腿", once.get("name").getAsString());
    }

    @Test
    public void theOwnerAddsAnIcCardToAWsLockOnTheServer() {
        ServerState.User user = run.user("13700009501");
        JsonObject device = bindLock(user, "WEIIES00009501", "c1:00:00:00:95:01");
        // A WEIIES lock opens WSLockDetailActivity and its own menu; its cards are added by typing
        // the card id, with no simulated lock involved.
        device.addProperty("online", "1");
        login(user);
        Activity screen = open(WSLockDetailActivity.class, device);
        screen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemWSActivity.class, menu.getClass());
        clickMenu(menu, "IC卡设置");
        Activity add = run.follow();
        assertEquals(AddICardActivity.class, add.getClass());

        ((WholeEditText) add.findViewById(R.id.et_phone)).setText("13800009501");
        ((WholeEditText) add.findViewById(R.id.et_name)).setText("工牌");
        ((WholeEditText) add.findViewById(R.id.et_id)).setText("1234ABCD");
        add.findViewById(R.id.btn_next).performClick();
        run.settle();
        // The toast text is trimmed before comparing, since it may carry surrounding whitespace.
        assertEquals("添加IC卡成功", toastText().trim());
        assertTrue(add.isFinishing());
        JsonObject card = table(device, "cards").get(0).getAsJsonObject();
        assertEquals("1234ABCD", card.get("card_num").getAsString());
        assertEquals("13800009501", card.get("phone").getAsString());
        assertEquals("工牌", card.get("card_name").getAsString());
    }

    @Test
    public void theOwnerPullsTheOpenRecordsKeptOnTheLock() {
        ServerState.User user = run.user("13700009601");
        JsonObject device = bindLock(user, "SL4D0500009601", "c1:00:00:00:96:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        // The swipe leaves an open record on the lock; the server's record count is taken before
        // syncing.
        lock.swipeCard("0BADCAFE");
        int uploaded = run.server.state.openRecords.size();
        Activity syn = open(SynRecActivity.class, device);

        syn.findViewById(R.id.btn_get).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("记录同步成功"));
        // Syncing uploads exactly one record, found at the old list size, with the device id and
        // card number of the swipe.
        assertEquals(uploaded + 1, run.server.state.openRecords.size());
        JsonObject record = run.server.state.openRecords.get(uploaded).getAsJsonObject();
        assertEquals("SL4D0500009601", record.get("deviceid").getAsString());
        assertEquals("0BADCAFE", record.getAsJsonObject("open_record").get("card_num").getAsString());

        assertTrue(syn.isFinishing());
        // A second sync on a reopened screen finds nothing left on the lock.
        syn = open(SynRecActivity.class, device);
        syn.findViewById(R.id.btn_get).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("没有需要同步的记录"));
    }

    @Test
    public void theOwnerEnrolsAFingerprintOnAPurpleLightLock() {
        ServerState.User user = run.user("13700009001");
        JsonObject device = bindLock(user, "ZGLOCK00009001", "c1:00:00:00:90:01");
        // The productid, superAdminId and keyID fields select the purple-light path; its
        // fingerprint menu leads straight to ShareInfoActivity with no list screen.
        device.addProperty("productid", "ZGLOCK001");
        device.addProperty("superAdminId", "S9001");
        device.addProperty("keyID", "KEY9001");
        login(user);
        SimulatedLock lock = new SimulatedLock("c1:00:00:00:90:01", "ZGLOCK00009001", "ZGLOCK001");
        // The lock is built by hand and bound to the super admin with the user's id, instead of
        // using lockInRange's owner key.
        lock.bindSuperAdmin("S9001", "KEY9001", user.usrid);
        SimulatedLocks.putInRange(lock);
        Activity info = fromMenu(open(GateLockManagerActivity.class, device), "指纹设置");
        assertEquals(ShareInfoActivity.class, info.getClass());
        Activity set = next(info, "13800009001", "无名指");
        assertEquals(PurpleFingerSetActivity.class, set.getClass());

        set.findViewById(R.id.btn_sure).performClick();
        run.settle();
        lock.pressFinger("print-9001");
        run.settle();
        assertTrue(run.show(set, "keys-purple-finger-added").contains("指纹添加成功"));
        JsonObject finger = table(device, "fingers").get(0).getAsJsonObject();
        assertEquals("无名指", finger.get("finger_name").getAsString());
        assertEquals(lock.getFingers().get(0).getId(), finger.get("fingerid").getAsString());
        assertEquals(finger.get("userid").getAsString(), lock.getFingers().get(0).getUserid());
        assertTrue(lock.pressFinger("print-9001"));
    }

    @Test
    public void theOwnerWritesTheUnconfiguredFingerprintsToTheLock() throws Exception {
        ServerState.User user = run.user("13700009101");
        JsonObject device = bindLock(user, "SL4D4100009101", "c1:00:00:00:91:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        // The first two records get different is_success values and finger prints; after the batch
        // both read "1".
        record(device, "fingers", "fingerid", "1", "13800009101", "finger_name", "食指", 0, 0).addProperty("is_success", "4");
        record(device, "fingers", "fingerid", "2", "13800009102", "finger_name", "拇指", 0, 0).addProperty("is_success", "3");
        for (int i = 0; i < 2; i++) {
            // i = 0, 1 gives prints print-9100 and print-9101, so fingerid 2 owns print-9101.
            table(device, "fingers").get(i).getAsJsonObject().addProperty("finger_print", "print-910" + i);
        }
        // a third without a print on the server is left out of the batch
        record(device, "fingers", "fingerid", "3", "13800009103", "finger_name", "中指", 0, 0).addProperty("is_success", "3");
        Activity fingers = fromMenu(open(GateLockManagerActivity.class, device), "指纹设置");
        assertEquals(FingerListsActivity.class, fingers.getClass());
        String text = run.show(fingers, "keys-finger-list");
        assertTrue(text, text.contains("食指(13800009101)") && text.contains("拇指(13800009102)"));

        fingers.findViewById(R.id.btn_piliang).performClick();
        clickDialogButton("配置");
        // Waits at most 100 rounds for the first fingerprint: each round advances the main looper
        // 50 ms and sleeps 20 ms of real time for work on other threads.
        for (int i = 0; i < 100 && lock.getFingers().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(1, lock.getFingers().size());
        // the screen is left and shown again between two fingerprints
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(fingers);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(fingers);
        run.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        run.settle();
        assertEquals(2, lock.getFingers().size());
        assertTrue(lock.pressFinger("print-9101"));
        for (int i = 0; i < 2; i++) {
            assertEquals("1", table(device, "fingers").get(i).getAsJsonObject().get("is_success").getAsString());
        }
        assertEquals("3", table(device, "fingers").get(2).getAsJsonObject().get("is_success").getAsString());
    }

    @Test
    public void aFingerprintBatchEndsWithItsScreen() throws Exception {
        ServerState.User user = run.user("13700009102");
        JsonObject device = bindLock(user, "SL4D4100009102", "c1:00:00:00:91:02");
        login(user);
        SimulatedLock lock = lockInRange(device);
        // Records 1 and 2 get phones 13800009201 and 13800009202 and prints print-9201 and
        // print-9202.
        for (int i = 1; i <= 2; i++) {
            record(device, "fingers", "fingerid", "" + i, "1380000920" + i, "finger_name", "食指", 0, 0).addProperty("is_success", "3");
            table(device, "fingers").get(i - 1).getAsJsonObject().addProperty("finger_print", "print-920" + i);
        }
        Activity fingers = fromMenu(open(GateLockManagerActivity.class, device), "指纹设置");
        // Taking the lock out of range before the batch leaves the app searching for it.
        SimulatedLocks.takeOutOfRange(lock);
        fingers.findViewById(R.id.btn_piliang).performClick();
        clickDialogButton("配置");
        run.settle();
        // closed while the lock is searched for; the search's late answer starts no next fingerprint
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(fingers);
        // The screen is destroyed, 11 seconds pass, then the lock comes back; no fingerprint may
        // be written, so the lock stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        SimulatedLocks.putInRange(lock);
        run.settle();
        assertEquals(0, lock.getFingers().size());
    }

    @Test
    public void theOwnerWritesTheCardListToTheLockInBulk() {
        ServerState.User user = run.user("13700009401");
        JsonObject device = bindLock(user, "SL3D1000009401", "c1:00:00:00:94:01");
        login(user);
        SimulatedLock lock = lockInRange(device);
        record(device, "cards", "cardid", "1", "13800009401", "card_name", "门卡一", 0, 0).addProperty("card_num", "11110001");
        record(device, "cards", "cardid", "2", "13800009402", "card_name", "门卡二", 0, 0).addProperty("card_num", "11110002");
        // Card 2 gets is_success "4"; the bulk write stores both cards on the lock and sets card 2
        // to "1".
        table(device, "cards").get(1).getAsJsonObject().addProperty("is_success", "4");
        Activity cards = fromMenu(open(GateLockManagerActivity.class, device), "IC卡设置");
        assertEquals(IcListsActivity.class, cards.getClass());

        cards.findViewById(R.id.btn_piliang).performClick();
        clickDialogButton("配置");
        run.settle();
        assertEquals(2, lock.getCards().size());
        assertTrue(lock.swipeCard("11110002"));
        assertEquals("1", table(device, "cards").get(1).getAsJsonObject().get("is_success").getAsString());
        run.show(cards, "keys-cards-written");
    }

    /** What the forms check (phone, name, card id), a refused duplicate card, a phone without NFC. */
    @Test
    public void theFormsRefuseWrongInputAndTheServerADuplicateCard() {
        ServerState.User user = run.user("13700009901");
        JsonObject device = bindLock(user, "SL3D1000009901", "c1:00:00:00:99:01");
        JsonObject ws = bindLock(user, "WEIIES00009901", "c1:00:00:00:99:02");
        login(user);
        // With no NFC feature, adding a card shows a dialog and starts no activity.
        shadowOf(BaseApplication.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        Activity cards = fromMenu(open(GateLockManagerActivity.class, device), "IC卡设置");
        shadowOf(cards).clickMenuItem(R.id.action_add_ic);
        assertTrue(dialogText(), dialogText().contains("未检测到手机有NFC模块"));
        assertEquals(null, shadowOf(BaseApplication.getInstance()).getNextStartedActivity());

        // ShareInfoActivity is built directly with type 1, the fingerprint form, to check its
        // validation.
        Intent intent = new Intent(BaseApplication.getInstance(), ShareInfoActivity.class);
        intent.putExtra("extra_gateban", bean(device));
        intent.putExtra("type", 1);
        Activity info = Robolectric.buildActivity(ShareInfoActivity.class, intent).setup().get();
        // next returns null because a refused form starts nothing; a 7-digit phone is refused
        // first, then an empty name.
        assertEquals(null, next(info, "1380000", "食指"));
        assertEquals("请输入正确的手机号", toastText().trim());
        assertEquals(null, next(info, "13800009901", ""));
        assertEquals("请输入指纹名称", toastText().trim());

        Activity add = open(AddICardActivity.class, ws);
        ((WholeEditText) add.findViewById(R.id.et_phone)).setText("13800009901");
        ((WholeEditText) add.findViewById(R.id.et_name)).setText("工牌");
        ((WholeEditText) add.findViewById(R.id.et_id)).setText("1234ABC");
        add.findViewById(R.id.btn_next).performClick();
        run.settle();
        assertEquals("IC卡ID输入有误", toastText().trim());
        ((WholeEditText) add.findViewById(R.id.et_id)).setText("5678ABCD");
        add.findViewById(R.id.btn_next).performClick();
        run.settle();
        add.findViewById(R.id.btn_next).performClick();
        run.settle();
        assertEquals(1, table(ws, "cards").size());
        // The duplicate message may come as a dialog or a toast, so the two texts are checked
        // together.
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()) + toastText(),
                (dialogText() + toastText()).contains("该卡已添加"));
    }

    /** The lock out of range: the fingerprint the server gave out is taken back. */
    @Test
    public void aFingerprintNotEnrolledOnTheLockIsRolledBack() {
        ServerState.User user = run.user("13700008902");
        JsonObject device = bindLock(user, "SL4D0500008902", "c1:00:00:00:89:02");
        login(user);
        // No lock is put in range here, so enrolment cannot reach the lock.
        Intent intent = new Intent(BaseApplication.getInstance(), FingerSetActivity.class);
        intent.putExtra("extra_gateban", bean(device));
        intent.putExtra("phone", "13800008902");
        intent.putExtra("name", "中指");
        Activity set = Robolectric.buildActivity(FingerSetActivity.class, intent).setup().get();

        set.findViewById(R.id.btn_sure).performClick();
        run.settle();
        // Pressing sure creates the server record first.
        assertEquals(1, table(device, "fingers").size());
        // After 11 seconds the attempt fails, the screen shows the failure, and the server record
        // is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertTrue(run.show(set, "keys-finger-failed").contains("设置失败"));
        assertEquals(0, table(device, "fingers").size());
    }

    /** A fingerprint or card the server already holds for the lock. */
    private JsonObject record(JsonObject device, String table, String idName, String id, String phone, String nameField, String name, long begin, long end) {
        // computeIfAbsent creates the lock's entry if it is missing, and the table array is
        // created on first use. The record goes into the server's state and is returned so callers
        // can add fields to it.
        JsonObject lock = run.server.state.locks.computeIfAbsent(device.get("deviceid").getAsString(), k -> new JsonObject());
        if (!lock.has(table)) {
            lock.add(table, new JsonArray());
        }
        JsonObject record = new JsonObject();
        record.addProperty(idName, id);
        // Server userids are "P" followed by the phone, the same form the SDK calls in the tests
        // use.
        record.addProperty("userid", "P" + phone);
        record.addProperty("phone", phone);
        record.addProperty(nameField, name);
        record.addProperty("is_success", "1");
        JsonObject valid = new JsonObject();
        valid.addProperty("begin_time", String.valueOf(begin));
        valid.addProperty("end_time", String.valueOf(end));
        record.add("valid_time", valid);
        lock.getAsJsonArray(table).add(record);
        return record;
    }

    /** Shows the record tab at index and returns the list of its fragment. */
    private AbsListView tab(Activity records, Class<? extends Fragment> fragment, int index) {
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(index);
        run.settle();
        for (Fragment f : ((FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                AbsListView list = f.getView().findViewById(R.id.share_list);
                // The list is laid out so that getChildAt returns row views for the clicks that
                // follow.
                layout(list);
                return list;
            }
        }
        // Fails the test if no fragment of that class is attached.
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    private void clickDialogButton(String label) {
        // The button is found by its label in the latest dialog's view tree.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        button.performClick();
    }

    /** ShareInfoActivity: the phone and name typed, next pressed; the screen it starts. */
    private Activity next(Activity info, String phone, String name) {
        ((WholeEditText) info.findViewById(R.id.et_phone)).setText(phone);
        ((WholeEditText) info.findViewById(R.id.et_name)).setText(name);
        info.findViewById(R.id.btn_next).performClick();
        run.settle();
        // Returns whatever follow() gives, which is null when the form was refused and nothing was
        // started.
        return run.follow();
    }

    private JsonArray table(JsonObject device, String name) {
        JsonObject lock = run.server.state.locks.get(device.get("deviceid").getAsString());
        // The server must already hold an entry for the deviceid. A missing table gives a new
        // empty array that is not stored, so adding to it changes nothing on the server.
        return lock.has(name) ? lock.getAsJsonArray(name) : new JsonArray();
    }

    /** The user logs in on the login screen; the main screen lists the user's devices. */
    private void login(ServerState.User user) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        // The login must end on the main tab, otherwise the test fails here.
        assertEquals(TabMainActivity.class, run.follow().getClass());
    }

    /** Binds a lock to the user as its owner, with the owner's Bluetooth key K + deviceid. */
    private static JsonObject bindLock(ServerState.User user, String deviceid, String mac) {
        // Delegates to GateLockJobsTest.bindLock with "0" and the key "K" + deviceid, then sets
        // share to "1".
        JsonObject device = GateLockJobsTest.bindLock(user, deviceid, mac, "0", "K" + deviceid);
        device.addProperty("share", "1");
        return device;
    }

    /**
     * Builds a key entry: for "T8502" the id is "T8502-id" and the AES key "AT8502", with begin
     * and end times of "0".
     */
    private static JsonObject key(String deviceid, String bleKey) {
        JsonObject keys = new JsonObject();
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
        return key;
    }

    /** The lock itself, with the owner's key, in range of the phone. */
    private static SimulatedLock lockInRange(JsonObject device) {
        // The key passed matches the one bindLock gives the device.
        return GateLockJobsTest.lockInRange(device, "K" + device.get("deviceid").getAsString());
    }

    /** Starts a screen with the intent the main list's row builds (extra_gateban = the row's bean). */
    private <T extends Activity> T open(Class<T> screen, JsonObject device) {
        Intent intent = new Intent(BaseApplication.getInstance(), screen);
        intent.putExtra("extra_gateban", bean(device));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run.settle();
        return activity;
    }

    private static DevicesListResult.DevicesBean bean(JsonObject device) {
        // Gson maps the device JSON into DevicesBean, the type the screens read from
        // extra_gateban.
        return new Gson().fromJson(device, DevicesListResult.DevicesBean.class);
    }

    /** The lock screen's top-right menu, then one of its items. */
    private Activity fromMenu(Activity lockScreen, String item) {
        lockScreen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemActivity.class, menu.getClass());
        clickMenu(menu, item);
        return run.follow();
    }

    private void clickMenu(Activity menu, String item) {
        // Searches the grids gv_share, gv_record and gv_lock_set in that order and clicks the
        // first cell whose text contains the label, so a label contained in an earlier cell's text
        // selects that cell.
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (textOf(cell).contains(item)) {
                    grid.performItemClick(cell, i, i);
                    run.settle();
                    return;
                }
            }
        }
        // The failure message includes the menu's shown text.
        throw new AssertionError("no menu item " + item + " in " + run.show(menu, "menu"));
    }

    private static String toastText() {
        // Reads the text of the most recent toast's view.
        return textOf(ShadowToast.getLatestToast().getView());
    }
}
