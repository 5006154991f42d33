/*
 * Robolectric tests for the settings reached from a device screen's menu: push-open periods on a
 * lock and on a Tianbo gate, power saving, IC card and face sharing, card and face records, and a
 * face terminal's rename, update and unbind. Each test seeds the stub server through user and
 * bind, logs in through the real login screen, opens the device screen with the intent the main
 * list builds, and walks the menu to the target screen with fromMenu. Results are checked on the
 * simulated lock and in the per-device JSON that state reads from the server's locks map.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.dialogText;
import static braneto.com.sighome.run.AppRun.find;
import static braneto.com.sighome.run.AppRun.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import braneto.com.sighome.module.TBShare.FaceActivity;
import braneto.com.sighome.module.TBShare.LocalImgAvtivity;
import braneto.com.sighome.module.TBShare.ShareIcKeyActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.NetLockUpdateActivity;
import braneto.com.sighome.module.keyset.ShareAllTBActivity;
import braneto.com.sighome.module.keyset.fragment.FaceRecordFragment;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.opentime.SetOpenTBActivity;
import braneto.com.sighome.module.opentime.SetOpenTimeActivity;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.savingmode.SavingModeActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.DigitUtil;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.PickerView;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;

/** Tianbo face and card terminals, push-open time and power saving, reached from the device's screen and menu. */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh AppRun and its
     * own server.
     */
    private final AppRun run = new AppRun();

    @After
    public void tearDown() {
        // SimulatedLocks is called statically, so whatever it holds outlives this instance.
        // Resetting it after each test keeps a lock put in range by one test from answering in the
        // next.
        SimulatedLocks.reset();
    }

    @Test
    public void theOwnerKeepsTheLockOpenUntilATimeThenClosesIt() {
        ServerState.User user = user(run, "13700010001");
        // The lock is offline on the server ("0"), so the change has to reach it through the
        // simulated lock that lockInRange brings up with the same K+deviceid key.
        JsonObject device = bind(user, "SL3D0100010001", "7", "0", "0");
        login(run, user);
        SimulatedLock lock = lockInRange(device);
        Activity screen = fromMenu(open(run, GateLockManagerActivity.class, device), "开门时段");
        assertEquals(SetOpenTimeActivity.class, screen.getClass());

        screen.findViewById(R.id.btn_set).performClick();
        // pickNextYear returns milliseconds, and dividing by 1000 gives the seconds that the
        // server stores in open_end_time. The picker is submitted before the confirm button is
        // clicked.
        long end = pickNextYear() / 1000;
        clickDialogButton(run, "确定");
        // The change is checked in two places: the simulated lock's own flag and open_status in
        // the server's record.
        assertTrue(lock.isNormallyOpen());
        assertEquals("1", state(run, device).get("open_status").getAsString());
        // The delta lets the stored end time differ by up to 300 seconds from the test's own
        // year-ahead reading, because the two are taken separately.
        assertEquals(end, state(run, device).get("open_end_time").getAsLong(), 300);
        // show returns the screen's text. Once an end time is set, that text must contain "天".
        assertTrue(run.show(screen, "terminal-lock-open-until").contains("天"));

        // Closing goes through the same confirm label and must clear both the lock's flag and the
        // server's open_status.
        screen.findViewById(R.id.btn_close).performClick();
        clickDialogButton(run, "确定");
        assertFalse(lock.isNormallyOpen());
        assertEquals("0", state(run, device).get("open_status").getAsString());
    }

    @Test
    public void theOwnerSetsPushOpenOnATianboGateOverTheServer() {
        ServerState.User user = user(run, "13700010101");
        // Unlike the lock test, the gate is online ("1") and no lock is brought into range. The
        // last test shows that the same request is refused when online is "0".
        JsonObject device = bind(user, "TB0002000101", "7", "0", "1");
        login(run, user);
        Activity screen = fromMenu(open(run, GateBanActivity.class, device), "常开时段");
        assertEquals(SetOpenTBActivity.class, screen.getClass());

        screen.findViewById(R.id.btn_set).performClick();
        long end = pickNextYear() / 1000;
        clickDialogButton(run, "确定");
        assertEquals("1", state(run, device).get("open_status").getAsString());
        assertEquals(end, state(run, device).get("open_end_time").getAsLong(), 300);
        assertTrue(run.show(screen, "terminal-tianbo-open-until").contains("天"));
    }

    @Test
    public void theOwnerSetsThePowerSavingModeOnTheLockAndTheServer() {
        ServerState.User user = user(run, "13700010201");
        JsonObject device = bind(user, "SL3D0100010201", "7", "0", "0");
        login(run, user);
        SimulatedLock lock = lockInRange(device);
        Activity screen = fromMenu(open(run, GateLockManagerActivity.class, device), "省电模式");
        assertEquals(SavingModeActivity.class, screen.getClass());
        // The list is read before show so that the rows used by performItemClick already exist as
        // children.
        AbsListView list = screen.findViewById(R.id.lv_saving);
        run.show(screen, "terminal-power-saving");

        // The row at position 1 is clicked. The assertions below tie it to an interval of 500 on
        // both the lock and the server.
        list.performItemClick(list.getChildAt(1), 1, 1);
        run.settle();
        clickDialogButton(run, "确定");
        assertEquals(500, lock.getSavingInterval());
        // The server keeps the interval as a string, while the lock reports an int.
        assertEquals("500", state(run, device).get("time_interval").getAsString());
        assertTrue(dialogText(), dialogText().contains("节能模式设置成功"));
    }

    @Test
    public void theOwnerSharesAnIcCardAndAFacePickedFromTheGallery() throws Exception {
        ServerState.User user = user(run, "13700009701");
        JsonObject gate = bind(user, "TB0002009701", "7", "0", "1");
        login(run, user);
        Activity card = fromMenu(open(run, GateBanActivity.class, gate), "IC卡设置");
        assertEquals(ShareIcKeyActivity.class, card.getClass());
        ((WholeEditText) card.findViewById(R.id.wet_user)).setText("13800009701");
        ((WholeEditText) card.findViewById(R.id.wet_name)).setText("门卡一");
        ((WholeEditText) card.findViewById(R.id.wet_code)).setText("A1B2C3D4");
        // Sending the card must leave the typed code and phone in the first element of the gate's
        // cards array on the server.
        card.findViewById(R.id.btn_send).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("添加IC成功"));
        JsonObject added = state(run, gate).getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals("A1B2C3D4", added.get("card_num").getAsString());
        assertEquals("13800009701", added.get("phone").getAsString());

        // The photo is placed in the media store before the face screen opens, so the gallery
        // later shows exactly one image.
        String photo = galleryPhoto();
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        Activity face = fromMenu(open(run, GateBanActivity.class, gate), "人脸识别配置");
        ((WholeEditText) face.findViewById(R.id.wet_user)).setText("13800009702");
        ((WholeEditText) face.findViewById(R.id.wet_name)).setText("张三");
        face.findViewById(R.id.picture).performClick();
        clickDialogButton(run, "从相册选择");
        Activity gallery = run.follow();
        assertEquals(LocalImgAvtivity.class, gallery.getClass());
        RecyclerView grid = gallery.findViewById(R.id.picture_recycler);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).performClick();
        gallery.findViewById(R.id.img_right).performClick();
        // The result is delivered by hand: the request the face screen started is paired with
        // result code 3 and the gallery's result intent, because Robolectric does not pass results
        // between activities built this way.
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivityForResult().intent, 3, shadowOf(gallery).getResultIntent());
        run.settle();
        assertTrue(run.show(face, "terminal-face-picked").contains("张三"));
        // refused once by the server, then sent again
        gate.addProperty("authority", "2");
        face.findViewById(R.id.btn_send).performClick();
        run.settle();
        // With authority back at "0" the second send is accepted, and the saved face is read at
        // index 0.
        gate.addProperty("authority", "0");
        face.findViewById(R.id.btn_send).performClick();
        run.settle();
        JsonObject saved = state(run, gate).getAsJsonArray("faces").get(0).getAsJsonObject();
        assertEquals("张三", saved.get("name").getAsString());
        Bitmap sent = DigitUtil.base64ToBitmap(saved.get("picture").getAsString());
        // The gallery picture is 960 by 1200, but the base64 picture on the server decodes to 480
        // wide, so the app scales the image before sending it.
        assertEquals(480, sent.getWidth());
        // The photo path is used as the failure message.
        assertTrue(photo, dialogText().contains("添加人脸核验机配置成功"));
    }

    @Test
    public void theOwnerListsCardsAndFacesAndDeletesAFace() {
        ServerState.User user = user(run, "13700009801");
        JsonObject gate = bind(user, "TB0002009801", "7", "0", "1");
        // Card 2 has card_type "2" and a long card_num. The records screen must show card 1's name
        // but must not show that number.
        record(gate, "cards", "cardid", "1", "card_name", "门卡一", "card_num", "C9801", "card_type", "1");
        record(gate, "cards", "cardid", "2", "card_name", "李四", "card_num", "110101199003070011", "card_type", "2");
        // The face's phone is the fixed one that record adds, which is why the list shows
        // "王五(13800009801)".
        record(gate, "faces", "faceid", "1", "name", "王五", "picture", "AAAA");
        login(run, user);
        Activity records = fromMenu(open(run, GateBanActivity.class, gate), "分享记录");
        assertEquals(ShareAllTBActivity.class, records.getClass());
        String text = run.show(records, "terminal-card-face-records");
        assertTrue(text, text.contains("门卡一") && !text.contains("110101199003070011"));

        // The faces list lives in a FaceRecordFragment inside the records activity, found by its
        // type.
        View faces = fragment(records, FaceRecordFragment.class).getView();
        assertTrue(textOf(faces), textOf(faces).contains("王五(13800009801)"));
        AbsListView list = faces.findViewById(R.id.share_list);
        // getView with a null convert view builds a fresh row. Clicking it opens the face editor,
        // which must be prefilled with the face's name.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity edit = run.follow();
        assertEquals("王五", ((WholeEditText) edit.findViewById(R.id.wet_name)).getText());
        // A face screen opened fresh from the menu must start with an empty name, so the edit's
        // prefill must not carry over into an add.
        Activity add = fromMenu(open(run, GateBanActivity.class, gate), "人脸识别配置");
        assertEquals("", ((WholeEditText) add.findViewById(R.id.wet_name)).getText());
        // The delete button comes from a freshly built row. After confirming, faces is empty while
        // both cards remain, so the delete touches only the faces table.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).performClick();
        clickDialogButton(run, "确认删除");
        assertEquals(0, state(run, gate).getAsJsonArray("faces").size());
        assertEquals(2, state(run, gate).getAsJsonArray("cards").size());
    }

    @Test
    public void theOwnerRenamesUpdatesAndUnbindsAFaceTerminal() {
        ServerState.User user = user(run, "13700009901");
        JsonObject device = bind(user, "FT0001009901", "16", "0", "1");
        JsonObject update = new JsonObject();
        update.addProperty("newversion", "FT-2.0.1");
        update.addProperty("status", "1");
        // remote_update in the device's server state offers FT-2.0.1 with status "1", and the
        // later update dialog must name that version.
        state(run, device).add("remote_update", update);
        login(run, user);
        Activity screen = open(run, FaceActivity.class, device);
        screen.findViewById(R.id.modify).performClick();
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前门")).setText("大厅人脸机");
        clickDialogButton(run, "修改");
        // The rename must reach the JsonObject held in the user's device list, not only the
        // screen.
        assertEquals("大厅人脸机", device.get("name").getAsString());
        assertTrue(run.show(screen, "terminal-face-renamed").contains("大厅人脸机"));
        // a version check still on its way when its screen closes is dropped, not shown as a network error
        Activity closed = open(run, FaceActivity.class, device);
        closed.findViewById(R.id.update).performClick();
        // Toasts are reset after the click, and the screen is destroyed before settling. Any toast
        // counted afterwards could only come from the dropped reply.
        ShadowToast.reset();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(closed);
        run.settle();
        assertEquals(0, ShadowToast.shownToastCount());

        screen.findViewById(R.id.update).performClick();
        run.settle();
        assertTrue(dialogText(), dialogText().contains("FT-2.0.1"));
        clickDialogButton(run, "升级");
        Activity progress = run.follow();
        assertEquals(NetLockUpdateActivity.class, progress.getClass());
        // Two five-second advances of the main looper, each followed by settle, carry the progress
        // screen's delayed work until it shows success.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            run.settle();
        }
        assertTrue(run.show(progress, "terminal-face-updated").contains("升级成功"));
        // The version is updated on the device object that was bound, not just shown on screen.
        assertEquals("FT-2.0.1", device.get("version").getAsString());

        screen.findViewById(R.id.unbind).performClick();
        // The unbind dialog's confirm label has an inner space, and clickDialogButton looks
        // buttons up by their label.
        clickDialogButton(run, "确 定");
        assertEquals(0, user.devices.size());
    }

    /** The end time must be in the future; a Tianbo gate that is offline refuses push-open; a lock out of range keeps its mode. */
    @Test
    public void aPastTimeAnOfflineGateAndALockOutOfRangeChangeNothing() {
        ServerState.User user = user(run, "13700010002");
        // The gate is offline ("0"). This case is what the push-open test avoids by binding with
        // online "1".
        JsonObject gate = bind(user, "TB0002000102", "7", "0", "0");
        JsonObject device = bind(user, "SL3D0100010002", "7", "0", "0");
        login(run, user);
        Activity tb = fromMenu(open(run, GateBanActivity.class, gate), "常开时段");
        tb.findViewById(R.id.btn_set).performClick();
        // Moving the year wheel one below its current value gives a past time. Submitting it draws
        // an error toast, with no confirm dialog to click.
        pickers().get(0).setSelected(pickers().get(0).getSelected() - 1);
        submitPicker();
        assertEquals(BaseApplication.getInstance().getString(R.string.str_opentime_time_err), toastText());
        tb.findViewById(R.id.btn_set).performClick();
        // A future time passes the picker, but the offline gate is refused with a toast and the
        // server never gains open_status.
        pickNextYear();
        clickDialogButton(run, "确定");
        assertEquals("设备不在线", toastText());
        assertFalse(state(run, gate).has("open_status"));

        SimulatedLock lock = lockInRange(device);
        // The lock is registered in range first and only then taken out, so it exists but no
        // longer answers.
        SimulatedLocks.takeOutOfRange(lock);
        Activity saving = fromMenu(open(run, GateLockManagerActivity.class, device), "省电模式");
        AbsListView list = saving.findViewById(R.id.lv_saving);
        list.performItemClick(list.getChildAt(2), 2, 2);
        run.settle();
        clickDialogButton(run, "确定");
        // Delayed main-looper work is advanced by 11 seconds, so the failure toast checked next
        // has been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        run.settle();
        assertEquals(BaseApplication.getInstance().getString(R.string.str_saving_set_failed), toastText());
        assertFalse(state(run, device).has("time_interval"));
    }

    /** a picture in the phone's gallery (the media store), as the camera would leave it */
    private static String galleryPhoto() throws Exception {
        // Registers Robolectric's FakeMediaProvider under the "media" authority, so the MediaStore
        // insert and query below have a provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.SIZE, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The bitmap is 960 by 1200. The face test later checks that the server receives it 480
        // wide.
        Bitmap bitmap = Bitmap.createBitmap(960, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc8844);
        String path;
        // The provider assigns a DATA path to the new row. It is read back so that the PNG is
        // written exactly where the gallery will read it.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        // The parent directories are created because nothing else creates the assigned path.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    /** a record the server holds for the device (table cards or faces), valid for a day, configured */
    private void record(JsonObject device, String table, String... fields) {
        JsonObject record = new JsonObject();
        // fields are name and value pairs. An odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        record.addProperty("phone", "13800009801");
        record.addProperty("is_success", "1");
        JsonObject valid = new JsonObject();
        // valid_time runs one day from now, in seconds, stored as strings. For example, now = 1000
        // gives begin "1000" and end "87400".
        long now = System.currentTimeMillis() / 1000;
        valid.addProperty("begin_time", String.valueOf(now));
        valid.addProperty("end_time", String.valueOf(now + 86400));
        record.add("valid_time", valid);
        // The table array is created on first use, so later records append to the same array.
        if (!state(run, device).has(table)) {
            state(run, device).add(table, new JsonArray());
        }
        state(run, device).getAsJsonArray(table).add(record);
    }

    private static <T> T fragment(Activity activity, Class<T> type) {
        // Returns the first fragment of the asked type. The activity must be a FragmentActivity,
        // or the cast throws ClassCastException.
        for (Object f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // If no fragment matches, the test fails with the type's simple name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** the picker's year one up, submitted; returns the time picked (ms) */
    private long pickNextYear() {
        // Settling first makes sure the picker dialog is the latest dialog before its wheels are
        // read.
        run.settle();
        PickerView year = pickers().get(0);
        year.setSelected(year.getSelected() + 1);
        // The expected time is the test's clock plus one calendar year. Callers compare it with a
        // tolerance because the picker computes its own value.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        submitPicker();
        return c.getTimeInMillis();
    }

    private void submitPicker() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_submit).performClick();
        run.settle();
    }

    private static List<PickerView> pickers() {
        // Only the PickerView children of ll_picker_wheels are collected, in layout order. Callers
        // treat index 0 as the year wheel.
        List<PickerView> wheels = new ArrayList<>();
        ViewGroup row = ShadowDialog.getLatestDialog().findViewById(R.id.ll_picker_wheels);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof PickerView) {
                wheels.add((PickerView) row.getChildAt(i));
            }
        }
        return wheels;
    }

    static ServerState.User user(AppRun run, String phone) {
        // Every user gets the password abc123. The server stores its SHA-256 hash, while login
        // types the plain text.
        return run.server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
    }

    static void login(AppRun run, ServerState.User user) {
        // LoginActivity is built directly rather than reached from the launcher.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run.settle();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        // The login must lead to TabMainActivity, or the test fails here.
        assertEquals(TabMainActivity.class, run.follow().getClass());
    }

    /** A device of the user on the server (productid = the first 6 characters), with the user's Bluetooth key K + deviceid. */
    static JsonObject bind(ServerState.User user, String deviceid, String devicetype, String authority, String online) {
        // The mac is a fixed c1:00 prefix followed by the last eight characters of deviceid in
        // pairs. For example, SL3D0100010001 gives c1:00:00:01:00:01. An id shorter than eight
        // characters throws StringIndexOutOfBoundsException.
        String mac = "c1:00:" + deviceid.substring(deviceid.length() - 8, deviceid.length() - 6) + ":" + deviceid.substring(deviceid.length() - 6, deviceid.length() - 4)
                + ":" + deviceid.substring(deviceid.length() - 4, deviceid.length() - 2) + ":" + deviceid.substring(deviceid.length() - 2);
        // The Bluetooth key K+deviceid is the one that lockInRange gives the simulated lock, so
        // both sides share it.
        JsonObject device = GateLockJobsTest.bindLock(user, deviceid, mac, authority, "K" + deviceid);
        device.addProperty("devicetype", devicetype);
        device.addProperty("online", online);
        return device;
    }

    private static SimulatedLock lockInRange(JsonObject device) {
        return GateLockJobsTest.lockInRange(device, "K" + device.get("deviceid").getAsString());
    }

    static JsonObject state(AppRun run, JsonObject device) {
        // computeIfAbsent creates an empty object for a device the server has not seen. Reading
        // state therefore never returns null, and has checks on an untouched device return false.
        return run.server.state.locks.computeIfAbsent(device.get("deviceid").getAsString(), id -> new JsonObject());
    }

    /** Starts the device's screen with the intent the main list's row builds. */
    static <T extends Activity> T open(AppRun run, Class<T> screen, JsonObject device) {
        Intent intent = new Intent(BaseApplication.getInstance(), screen);
        // The device JSON is turned into a DevicesBean through Gson under extra_gateban. Gson
        // skips fields the bean does not declare, so only those fields reach the screen.
        intent.putExtra("extra_gateban", new Gson().fromJson(device, DevicesListResult.DevicesBean.class));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run.settle();
        return activity;
    }

    private Activity fromMenu(Activity deviceScreen, String item) {
        deviceScreen.findViewById(R.id.fl_cusmenu).performClick();
        Activity menu = run.follow();
        assertEquals(MenuItemActivity.class, menu.getClass());
        // The grids are searched in the order share, record, lock settings. Each cell is built
        // with getView, and the first cell whose text contains item is clicked.
        for (int id : new int[]{R.id.gv_share, R.id.gv_record, R.id.gv_lock_set}) {
            AbsListView grid = menu.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (textOf(cell).contains(item)) {
                    grid.performItemClick(cell, i, i);
                    run.settle();
                    return run.follow();
                }
            }
        }
        // The failure message carries the menu's visible text, to show which items were offered.
        throw new AssertionError("no menu item " + item + " in " + run.show(menu, "menu"));
    }

    static void clickDialogButton(AppRun run, String label) {
        // Only the most recent dialog is searched, so an older dialog left open is never clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // find searches the dialog's decor view by label. A null result becomes an AssertionError
        // carrying the dialog's full text.
        View button = find(dialog.getWindow().getDecorView(), label);
        if (button == null) {
            throw new AssertionError("no " + label + " in " + dialogText());
        }
        button.performClick();
        run.settle();
    }

    static String toastText() {
        // Reads every text in the latest toast's view and trims it. If no toast has been shown,
        // getLatestToast gives nothing to read.
        return textOf(ShadowToast.getLatestToast().getView()).trim();
    }
}
