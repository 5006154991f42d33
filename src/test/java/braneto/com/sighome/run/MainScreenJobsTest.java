/*
 * Robolectric tests that launch the app with saved credentials, let it log in, and reach the main
 * screen. From there they act as a user would on the device list, the message tab and the user
 * tab, and check both the screens and what the stub server recorded. Each test puts its user (and
 * sometimes locks, alarms, an ad or a release) into the server state before start() launches the
 * welcome screen. start() and next() wait through await(), which repeats run.settle() until a
 * condition holds or 15 rounds pass. Simulated locks are cleared in tearDown, and server fields a
 * test sets are cleared in its finally block. Private helpers find views by their text, lay out
 * and read list rows, and gather the text of screens, dialogs and toasts.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.run.AppRun.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.tabmain.ModifyPassActivity;
import braneto.com.sighome.module.tabmain.NotifySetActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import stubserver.ServerState;

/** The main screen after the automatic login at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenJobsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own run and
     * reaches the server state through run.server.state.
     */
    private final AppRun run = new AppRun();

    /**
     * SimulatedLocks is reached through static calls, so without this reset a lock put in range or
     * moved out of range by one test would still be there in the next.
     */
    @After
    public void tearDown() {
        SimulatedLocks.reset();
    }

    /** From the launcher, through the automatic login, to the main screen with its device list loaded. */
    private TabMainActivity start() {
        // The welcome screen is launched through run so its login requests reach the stub server.
        // The user must be seeded with run.savedUser first.
        WelcomeActivity welcome = run.launch(WelcomeActivity.class);
        // the welcome screen hands over to the main screen once per login answer, and finishes at the second
        await(welcome::isFinishing);
        // next() waits for the start request the welcome screen left and starts that screen. The
        // class check fails the test early if the login led somewhere else.
        Activity next = next();
        assertEquals(TabMainActivity.class, next.getClass());
        return (TabMainActivity) next;
    }

    /** Lets the app work until done holds (server answers may take a while on a busy machine). */
    private void await(BooleanSupplier done) {
        // The loop runs at most 15 settles and simply ends if done never holds, so callers assert
        // the same condition afterwards. For example, a condition that becomes true after the
        // third settle stops the loop at i = 3.
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
            run.settle();
        }
    }

    /** Waits for the screen the app starts next and starts it. */
    private Activity next() {
        // peekNextStartedActivity leaves the Intent in the queue, so run.follow() can still act on
        // it. A null peek means nothing has been started yet.
        await(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        return run.follow();
    }

    @Test
    public void savedCredentialsLogInAtStartAndOpenTheMainScreen() throws Exception {
        // Each test uses its own phone number for its user.
        ServerState.User user = run.savedUser("13700000201");
        TabMainActivity main = start();
        String text = run.show(main, "main-auto-login");
        // Once the login went through, both the server's record of the user and the app hold a
        // session id.
        assertTrue(user.sessionid != null && BaseApplication.getInstance().getSessionId() != null);
        // Passing text as the message prints the whole screen when one of the three tab labels is
        // missing.
        assertTrue(text, text.contains("设备") && text.contains("消息") && text.contains("我的"));
        // no device bound yet: the empty list offers to add one
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_nodevice).getVisibility());
        // both login answers start the main screen; it is one task's single screen, so the second start reuses the first
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(main.getComponentName(), 0).launchMode);
    }

    @Test
    public void theStartPageAdShowsAtTheNextStartAndATapOpensItsLink() throws Exception {
        ServerState.User user = run.savedUser("13700000203");
        // The ad's picture and link point at the stub server's port, so the app fetches them from
        // it.
        String host = "https://127.0.0.1:" + stubserver.SigHomeServer.PORT;
        JsonObject ad = new JsonObject();
        ad.addProperty("url", host + "/ads/start.png");
        ad.addProperty("redirect_url", host + "/ads/offer.html");
        // The picture is served as the raw bytes of the 8×8 PNG, decoded from base64.
        run.server.state.files.put("ads/start.png", android.util.Base64.decode(portraitPng(), 0));
        // The start page answer is set before the first start and cleared in finally, so the ad
        // stays within this test even when an assertion fails.
        run.server.state.startPage = ad;
        try {
            // the first start fetches the ad picture and keeps it with its link for the next start
            start();
            // The ad is kept in the startPic preferences. picContent appears only after the
            // picture has arrived, which can be after start() returns, hence the await.
            android.content.SharedPreferences kept = BaseApplication.getInstance().getSharedPreferences("startPic", 0);
            await(() -> kept.getString("picContent", null) != null);
            // A second welcome screen is built directly, so the test holds its views and can check
            // the kept picture.
            WelcomeActivity welcome = org.robolectric.Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            android.widget.ImageView picture = welcome.findViewById(R.id.image);
            // This waits up to 100 rounds of 50 ms (about 5 seconds), idling the main looper each
            // round so the posted work that sets the drawable can run.
            for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(picture.getDrawable() != null);
            run.show(welcome, "main-start-ad");
            picture.performClick();
            android.content.Intent web;
            // Started screens are taken off the queue one by one until the web screen's Intent.
            // Any starts queued before it are skipped.
            do {
                web = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
            } while (!web.getComponent().getClassName().endsWith("WebviewActivity"));
            assertEquals(host + "/ads/offer.html", web.getStringExtra("url"));
            // The web screen is created with the ad's Intent. The click report that the following
            // await expects is only recorded by the server after this.
            org.robolectric.Robolectric.buildActivity(braneto.com.sighome.module.WebviewActivity.class, web).setup();
            await(() -> run.server.state.adClicks.size() > 0);
            JsonObject click = run.server.state.adClicks.get(0).getAsJsonObject();
            assertEquals(host + "/ads/offer.html", click.get("url").getAsString());
            // The click report carries the logged-in user's phone number.
            assertEquals(user.phone, click.get("phone").getAsString());
        } finally {
            run.server.state.startPage = null;
        }
    }

    /** The ad's picture can't be fetched: the next start shows no ad and logs in as usual. */
    @Test
    public void anAdWhosePictureIsNotServedIsLeftOutAtTheNextStart() {
        run.savedUser("13700000204");
        JsonObject ad = new JsonObject();
        // No file is stored under ads/missing.png, so fetching the picture fails.
        ad.addProperty("url", "https://127.0.0.1:" + stubserver.SigHomeServer.PORT + "/ads/missing.png");
        ad.addProperty("redirect_url", "");
        run.server.state.startPage = ad;
        try {
            // The first start receives the ad answer and writes the startPic key, even though the
            // picture is not served.
            start();
            assertTrue(BaseApplication.getInstance().getSharedPreferences("startPic", 0).contains("startPic"));
            // The second start finds no picture content kept, so it shows no ad and still reaches
            // the main screen.
            TabMainActivity main = start();
            assertEquals(null, BaseApplication.getInstance().getSharedPreferences("startPic", 0).getString("picContent", null));
            assertTrue(run.show(main, "main-no-ad").contains("我的"));
        } finally {
            run.server.state.startPage = null;
        }
    }

    @Test
    public void userUpdatesTheAppWhenTheServerHasANewerBuild() throws Exception {
        run.savedUser("13700000209");
        TabMainActivity main = start();
        tapText(main, "我的");
        JsonObject release = new JsonObject();
        // 2.6.0 differs from the app's own version, which helpAndAboutOpenFromTheUserTab expects
        // to read as 2.5.11.
        release.addProperty("version", "2.6.0");
        release.addProperty("upgrade", 0);
        release.addProperty("url", "https://127.0.0.1:" + stubserver.SigHomeServer.PORT + "/app/sighome-2.6.0.apk");
        release.addProperty("info", "修复开锁记录");
        run.server.state.appRelease = release;
        // on a phone the public folders lie in the external storage (Robolectric keeps them apart)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory("Download").getParentFile().toPath());
        try {
            main.findViewById(R.id.ll_new_version).performClick();
            // The dialog counts as shown once it carries the release's info text from the server.
            await(() -> dialogText().contains("修复开锁记录"));
            run.show(main, "main-app-update");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
            // the system's download manager fetches the file and reports the download complete
            android.app.DownloadManager downloads = main.getSystemService(android.app.DownloadManager.class);
            // Request 0 is the first download queued. Its Uri must be the release url.
            android.app.DownloadManager.Request request = shadowOf(downloads).getRequest(0);
            assertEquals(release.get("url").getAsString(), shadowOf(request).getUri().toString());
            // The download manager does not run in the test, so the test writes a two-byte file at
            // the destination the app asked for.
            java.io.File apk = new java.io.File(shadowOf(request).getDestination().getPath());
            apk.getParentFile().mkdirs();
            java.nio.file.Files.write(apk.toPath(), new byte[]{'P', 'K'});
            // The completion broadcast carries id 0, the same id the request was read under above.
            main.sendBroadcast(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
            run.settle();
            // After the broadcast the app asks the system to install the file it saved as
            // sighome.apk.
            android.content.Intent install = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString().endsWith("sighome.apk"));
        } finally {
            // Clearing the release keeps later tests on this server from seeing a newer build.
            run.server.state.appRelease = null;
        }
    }

    @Test
    public void wrongSavedPasswordOpensTheLoginScreen() {
        ServerState.User user = run.savedUser("13700000202");
        // The saved password hash is replaced by the SHA-256 of a different password, so the
        // automatic login is refused, no session is given, and the app starts the login screen.
        BaseApplication.getInstance().getPreferenceConfig().setString("userPwd", EncryptionUtils.SHA256("old999"));
        run.launch(WelcomeActivity.class);
        assertEquals(LoginActivity.class, next().getClass());
        assertEquals(null, user.sessionid);
    }

    @Test
    public void theServersDevicesAreListedByTypeAndALockOpensWithOneTap() {
        ServerState.User user = run.savedUser("13700000217");
        // The lock is bound on the server and placed in range holding the same key the server
        // hands the user.
        SimulatedLock lock = bindLock(user, "SL3D0100000217", "C1:00:00:00:02:17", "前门", "K217");
        TabMainActivity main = start();

        ListView list = main.findViewById(R.id.device_list);
        // The list fills after the server's answer, so the test waits until the row named 前门 is
        // laid out.
        await(() -> rows(list).contains("前门"));
        String text = rows(list);
        assertTrue(text, text.contains("智能门锁") && text.contains("前门"));
        // The app also stores the devices in its local database; the single lock must be kept
        // there under its name.
        await(() -> OperateDataBase.getIntance().queryAllDevices().size() == 1);
        assertEquals("前门", OperateDataBase.getIntance().queryAllDevices().get(0).getName());
        run.show(main, "main-devices");

        // The test waits until the app holds a Bluetooth key under the lock's device id before
        // tapping the status icon.
        await(() -> BaseApplication.mBLueKeysMap.containsKey("SL3D0100000217"));
        row(list, "前门").findViewById(R.id.iv_status).performClick();
        // The server records the open and the app shows its result dialog, possibly at different
        // moments, so both are awaited.
        await(() -> run.server.state.openRecords.size() > 0 && dialogText().contains("开门成功"));
        assertTrue(dialogText(), dialogText().contains("开门成功"));
        // The simulated lock logs one attempt with success "1", and the server's open record
        // carries the same flag under open_record.
        assertEquals(1, lock.getOpenRecords().size());
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        JsonObject record = lastOpenRecord();
        assertEquals("SL3D0100000217", record.get("deviceid").getAsString());
        assertEquals("1", record.getAsJsonObject("open_record").get("success").getAsString());
    }

    @Test
    public void openFailsWhenTheLockHasAnotherKeyOrIsOutOfRange() {
        ServerState.User user = run.savedUser("13700000218");
        SimulatedLock lock = bindLock(user, "SL3D0100000218", "C1:00:00:00:02:18", "后门", "K218");
        // The lock's admin key is replaced after binding, so the K218 key the app gets from the
        // server no longer matches.
        lock.setAdminKey("OTHER", "AOTHER");
        TabMainActivity main = start();
        ListView list = main.findViewById(R.id.device_list);
        await(() -> rows(list).contains("后门") && BaseApplication.mBLueKeysMap.containsKey("SL3D0100000218"));

        // the lock was reset and bound again: it refuses the user's key, the failed try is recorded
        row(list, "后门").findViewById(R.id.iv_status).performClick();
        // A refused key still sends an open record to the server, flagged "0", along with a toast.
        await(() -> run.server.state.openRecords.size() > 0 && ShadowToast.getLatestToast() != null);
        assertTrue(toast().startsWith("开门失败"));
        assertEquals("0", lock.getOpenRecords().get(0).getSuccess());
        assertEquals("0", lastOpenRecord().getAsJsonObject("open_record").get("success").getAsString());

        // out of range: the search times out, nothing is recorded
        SimulatedLocks.takeOutOfRange(lock);
        // The record count is taken before the second try, so the test can tell that the failure
        // added nothing.
        int records = run.server.state.openRecords.size();
        // The old toast is cleared so the await below waits for the new one.
        ShadowToast.reset();
        row(list, "后门").findViewById(R.id.iv_status).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(toast().startsWith("开门失败"));
        assertEquals(records, run.server.state.openRecords.size());
        // The lock still holds the single record from the refused key.
        assertEquals(1, lock.getOpenRecords().size());
    }

    @Test
    public void userSearchesADeviceAndOpensItFromTheResult() {
        ServerState.User user = run.savedUser("13700000219");
        SimulatedLock lock = bindLock(user, "SL3D0100000219", "C1:00:00:00:02:19", "车库门", "K219");
        // A second lock named 前门 gives the search something to leave out.
        bindLock(user, "SL3D0100000220", "C1:00:00:00:02:20", "前门", "K220");
        TabMainActivity main = start();
        // Both devices must be in the local database, which the search reads from, and the key for
        // the lock to open must have arrived.
        await(() -> OperateDataBase.getIntance().queryAllDevices().size() == 2
                && BaseApplication.mBLueKeysMap.containsKey("SL3D0100000219"));

        main.findViewById(R.id.tv_search).performClick();
        // The search opens as a popup window rather than a screen.
        PopupWindow popup = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_search)).setText("车库");
        ListView results = popup.getContentView().findViewById(R.id.device_list);
        String text = rows(results);
        assertTrue(text, text.contains("车库门") && !text.contains("前门"));

        row(results, "车库门").findViewById(R.id.iv_status).performClick();
        await(() -> lock.getOpenRecords().size() > 0 && run.server.state.openRecords.size() > 0);
        assertEquals("1", lock.getOpenRecords().get(0).getSuccess());
        assertEquals("SL3D0100000219", lastOpenRecord().get("deviceid").getAsString());

        // a tap on the row goes to the lock's detail screen
        row(results, "车库门").performClick();
        assertEquals(GateLockManagerActivity.class.getName(),
                shadowOf(BaseApplication.getInstance()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmsOfTodayAndEarlierAreListed() {
        ServerState.User user = run.savedUser("13700000221");
        bindLock(user, "SL3D0100000221", "C1:00:00:00:02:21", "仓库门", "K221");
        // alarm_time is written in seconds since the epoch, so the current time is divided down
        // from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        // Device index 1 is the lock bound above, since bindLock gives the first device dev_index
        // 1.
        alarm(1, "仓库门", now - 60, "撬锁报警");
        // 3 × 86400 = 259200 seconds ago, three days back, so this alarm belongs in the earlier
        // list.
        alarm(1, "仓库门", now - 3 * 86400, "低电量报警");
        // Index 99 matches no device of this user, so its alarm must appear in neither list.
        alarm(99, "别人的门", now - 60, "别人的报警");
        TabMainActivity main = start();
        // The device indexes must be known before the message tab can match alarms to devices.
        await(() -> !BaseApplication.dev_index.isEmpty());

        tapText(main, "消息");
        await(() -> screenText(main).contains("撬锁报警"));
        String today = screenText(main);
        assertTrue(today, today.contains("仓库门") && today.contains("撬锁报警"));
        assertFalse(today, today.contains("低电量报警") || today.contains("别人的报警"));
        run.show(main, "main-alarms-today");

        // btn_ago switches the list to earlier alarms, which replaces today's.
        main.findViewById(R.id.btn_ago).performClick();
        await(() -> screenText(main).contains("低电量报警"));
        String earlier = screenText(main);
        assertTrue(earlier, earlier.contains("低电量报警") && !earlier.contains("撬锁报警"));
    }

    @Test
    public void userChangesTheNameOnTheUserTab() {
        ServerState.User user = run.savedUser("13700000222");
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_modify_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("小王");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The server gets the new name first. The extra settle lets the answer reach the name
        // shown on the tab.
        await(() -> "小王".equals(user.usrname));
        run.settle();
        assertEquals("小王", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("小王", user.usrname);
        run.show(main, "main-user-renamed");
    }

    @Test
    public void userChangesThePasswordAfterTheOldOneIsChecked() {
        ServerState.User user = run.savedUser("13700000223");
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_modify_pass).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("abc123");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Activity modify = next();
        assertEquals(ModifyPassActivity.class, modify.getClass());
        ((WholeEditText) modify.findViewById(R.id.wet_new_pass)).setText("new456");
        ((WholeEditText) modify.findViewById(R.id.wet_new_pass_again)).setText("new456");
        modify.findViewById(R.id.btn_ensure).performClick();
        await(() -> dialogText().contains("密码修改成功"));
        // The server keeps the SHA-256 of the new password, not the password itself.
        assertEquals(EncryptionUtils.SHA256("new456"), user.passwd);
        run.show(modify, "main-password-changed");
        // Confirming the success dialog ends the session and leads to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void wrongOldPasswordIsRefusedAndNothingChanges() {
        ServerState.User user = run.savedUser("13700000224");
        String before = user.passwd;
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_modify_pass).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name)).setText("wrong1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The check counts as over once the 正在验证 prompt is no longer the latest dialog text.
        await(() -> !dialogText().contains("正在验证"));
        run.settle();
        // A refused old password starts no change screen, and the server's password hash stays as
        // it was.
        assertEquals(null, shadowOf(BaseApplication.getInstance()).peekNextStartedActivity());
        assertEquals(before, user.passwd);
    }

    @Test
    public void theProfilePhotoIsReadFromTheServer() {
        ServerState.User user = run.savedUser("13700000230");
        // The server holds the portrait as base64 PNG with a nonzero icon id.
        user.icon = portraitPng();
        user.iconid = 3;
        TabMainActivity main = start();
        tapText(main, "我的");
        // The photo loads after the tab opens, so the check is wrapped in an object that can be
        // polled with await.
        ImageCheck check = new ImageCheck(main.findViewById(R.id.image_portrait));
        await(check::hasBitmap);
        assertTrue(check.hasBitmap());
    }

    @Test
    public void userPicksAPhotoAndItBecomesTheServersPortrait() throws Exception {
        ServerState.User user = run.savedUser("13700000224");
        TabMainActivity main = start();
        tapText(main, "我的");
        // The camera permission is granted up front so the portrait tap goes on without a
        // permission prompt.
        shadowOf(BaseApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(R.id.image_portrait).performClick();
        // the picker lists the media store's pictures; the user taps the one taken before
        java.io.File photo = new java.io.File(main.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(android.util.Base64.decode(portraitPng(), 0));
        }
        // The pictures are set before the provider is created. The field is static, so the
        // provider instance the picker queries sees them.
        MediaStoreProvider.sPictures = new String[]{photo.getPath()};
        // The provider is registered under the media store's authority, so the picker's query
        // reaches it instead of the system store.
        org.robolectric.Robolectric.buildContentProvider(MediaStoreProvider.class).create(android.provider.MediaStore.AUTHORITY);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The picker screen is built from the class named in the Intent the app started for a
        // result.
        Activity picker = org.robolectric.Robolectric.buildActivity(
                Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
        // The picker's grid is taken as the first child of its content view.
        android.widget.GridView grid = (android.widget.GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The grid has no item children until it is laid out.
        layout(grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result is passed back to the main screen as the system would.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the system's crop screen hands back the square it cut
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // A 160×160 bitmap filled with 0xffcc3333 stands for the cut square, so size and colour
        // can be checked after the upload.
        android.graphics.Bitmap square = android.graphics.Bitmap.createBitmap(160, 160, android.graphics.Bitmap.Config.ARGB_8888);
        square.eraseColor(0xffcc3333);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new android.content.Intent().putExtra("data", square));
        // The server gives the portrait a positive icon id once it is stored.
        await(() -> user.iconid > 0);
        android.graphics.Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(
                android.util.Base64.decode(user.icon, 0), 0, android.util.Base64.decode(user.icon, 0).length);
        assertEquals(160, sent.getWidth());
        // The width of 160 and the centre pixel at (80, 80) show that the cut square reached the
        // server at full size with its colour intact.
        assertEquals(0xffcc3333, sent.getPixel(80, 80));
    }

    @Test
    public void userLogsOutAndTheSavedPasswordIsGone() {
        ServerState.User user = run.savedUser("13700000225");
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(main.isFinishing());
        // The default "x" tells a missing key apart from a cleared one; logging out leaves the key
        // present but empty.
        assertEquals("", BaseApplication.getInstance().getPreferenceConfig().getString("userPwd", "x"));
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void userDeletesTheAccount() {
        ServerState.User user = run.savedUser("13700000226");
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_cancellation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Activity login = next();
        // The server has dropped the user, and the phone number kept on the device is cleared.
        assertFalse(run.server.state.usersByPhone.containsKey(user.phone));
        assertEquals("", BaseApplication.getInstance().getPreferenceConfig().getString("phoneNum", ""));
        assertEquals(LoginActivity.class, login.getClass());
    }

    @Test
    public void userTurnsANotificationOff() {
        ServerState.User user = run.savedUser("13700000227");
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_notify).performClick();
        Activity notify = next();
        assertEquals(NotifySetActivity.class, notify.getClass());
        ListView list = notify.findViewById(R.id.list_notify);
        await(() -> rows(list).contains("报警通知"));
        // Rows here are matched by their title view rather than the device name view.
        View row = row(list, R.id.tv_title, "报警通知");
        CompoundButton toggle = row.findViewById(R.id.switch_lower_power);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The server's notify map gets an entry for the setting once the toggle's request arrives.
        await(() -> user.notify.containsKey("2"));
        assertEquals(Boolean.FALSE, user.notify.get("2"));
        run.settle();
        // The row is found again after settling, because the list may rebuild its rows after the
        // server's answer.
        assertFalse(((CompoundButton) row(list, R.id.tv_title, "报警通知").findViewById(R.id.switch_lower_power)).isChecked());
        run.show(notify, "main-notify-off");
    }

    @Test
    public void helpAndAboutOpenFromTheUserTab() {
        run.savedUser("13700000228");
        TabMainActivity main = start();
        tapText(main, "我的");
        main.findViewById(R.id.ll_help).performClick();
        // The classes are compared by simple name, as they are not imported here.
        assertEquals("FaqActivity", next().getClass().getSimpleName());
        main.findViewById(R.id.ll_about_us).performClick();
        Activity about = next();
        assertEquals("AboutUsActivity", about.getClass().getSimpleName());
        assertTrue(screenText(about), screenText(about).contains("2.5.11"));
    }

    // ---------------------------------------------------------------- helpers

    /** Binds a BLE lock to the user on the server with the user's Bluetooth key, and puts the lock (holding that key) in range. */
    private SimulatedLock bindLock(ServerState.User user, String deviceid, String mac, String name, String bleKey) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceid", deviceid);
        device.addProperty("name", name);
        device.addProperty("mac", mac);
        // The product id is the first six characters of the device id; SL3D0100000217 gives
        // SL3D01.
        device.addProperty("productid", deviceid.substring(0, 6));
        device.addProperty("devicetype", "7");
        device.addProperty("authority", "0");
        device.addProperty("online", "0");
        device.addProperty("is_auto_open", "0");
        device.addProperty("enable", "1");
        // dev_index counts from 1 in binding order, so a user's first lock gets 1 and the second
        // gets 2.
        device.addProperty("dev_index", user.devices.size() + 1);
        user.devices.add(device);
        JsonObject valid = new JsonObject();
        valid.addProperty("begin_time", "0");
        valid.addProperty("end_time", "0");
        JsonObject keys = new JsonObject();
        // The key id and AES key are built from bleKey; K217 gives K217-id and AK217. The lock
        // below gets the same pair, so the app's key matches it.
        keys.addProperty("ble_key_id", bleKey + "-id");
        keys.addProperty("ble_key", bleKey);
        keys.addProperty("aes_key", "A" + bleKey);
        keys.add("valid_time", valid);
        JsonObject key = new JsonObject();
        key.addProperty("deviceid", deviceid);
        key.add("keys", keys);
        user.keys.add(key);
        // The simulated lock has the same MAC, device id and product id as the server's record,
        // which ties a scan result to the bound device.
        SimulatedLock lock = new SimulatedLock(mac, deviceid, deviceid.substring(0, 6));
        lock.setAdminKey(bleKey, "A" + bleKey);
        SimulatedLocks.putInRange(lock);
        return lock;
    }

    private void alarm(int devIndex, String name, long time, String info) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("dev_index", String.valueOf(devIndex));
        alarm.addProperty("name", name);
        // Alarm ids count up from 1 in the order the alarms are added.
        alarm.addProperty("alarm_id", String.valueOf(run.server.state.alarmRecords.size() + 1));
        alarm.addProperty("alarm_type", "1");
        alarm.addProperty("alarm_time", String.valueOf(time));
        alarm.addProperty("alarm_info", info);
        alarm.addProperty("is_recover", "0");
        run.server.state.alarmRecords.add(alarm);
    }

    private JsonObject lastOpenRecord() {
        // Callers wait for at least one record first; on an empty list, get(-1) throws.
        return run.server.state.openRecords.get(run.server.state.openRecords.size() - 1).getAsJsonObject();
    }

    /** A small PNG as base64, as the portrait is sent. */
    private static String portraitPng() {
        // The 8×8 size is what ImageCheck looks for to tell this picture from the default
        // portrait.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 on one line, with no line breaks inside.
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** The phone's media store: the pictures on the phone. */
    public static final class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Tests set this before the provider is created. It starts empty, giving a cursor with no
         * rows.
         */
        static String[] sPictures = {};

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds one value, the picture's path, so the query is expected to ask for a
            // single column.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String picture : sPictures) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it needs no setup.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Wraps the portrait view so a method reference to hasBitmap can be passed to await.
     */
    private static final class ImageCheck {
        private final android.widget.ImageView mView;

        ImageCheck(android.widget.ImageView view) {
            mView = view;
        }

        boolean hasBitmap() {
            // the server's 8×8 picture, not the default portrait
            return mView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) mView.getDrawable()).getBitmap().getWidth() == 8;
        }
    }

    /** Taps the view showing this text (e.g. a bottom tab), or its nearest clickable parent. */
    private void tapText(Activity screen, String label) {
        // The search starts at the decor view, so the bottom tabs and any other part of the window
        // are covered.
        View view = find(screen.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("nothing shows " + label);
        }
        // The climb stops at the first clickable view, or at the root if none is clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling after the tap lets the tab or screen switch finish before the caller reads it.
        run.settle();
    }

    /**
     * Depth-first search in child order that skips views which are not visible, together with
     * their subtrees. It returns the first TextView whose text equals label.
     */
    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled or spanned text still matches a plain
        // label.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows a list shows, with every group of an expandable list opened as the user taps them. */
    private static String rows(ListView list) {
        // An expandable list shows its children only under opened groups, so each closed group is
        // opened first.
        if (list instanceof android.widget.ExpandableListView && list.getAdapter() != null) {
            android.widget.ExpandableListView groups = (android.widget.ExpandableListView) list;
            for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
                if (!groups.isGroupExpanded(g)) {
                    groups.expandGroup(g);
                }
            }
        }
        // Rows become children of the list only after layout, and only the laid-out rows are read.
        layout(list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), text);
        }
        return text.toString();
    }

    /**
     * Device rows are matched by their name view.
     */
    private static View row(ListView list, String name) {
        return row(list, R.id.tv_devicename, name);
    }

    private static View row(ListView list, int labelId, String name) {
        // rows() is called for its side effects: it opens the groups and lays out the list before
        // the rows are searched.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(labelId);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        // No row whose label view holds that exact name was found.
        throw new AssertionError("no row " + name);
    }

    private static String screenText(Activity screen) {
        // Laying out the decor view first makes sure newly shown views are in place before their
        // text is read.
        layout(screen.getWindow().getDecorView());
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toast() {
        // The app's toasts use their own layout, so the text is read from tv_toast in the toast's
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** the text of the last dialog or prompt shown */
    private static String dialogText() {
        // An empty string when no dialog exists lets callers use contains checks without a null
        // test.
        if (ShadowDialog.getLatestDialog() == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Views that are not visible are skipped together with their children. Each TextView adds
        // its text followed by a newline.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
