/*
 * Drives the login module's screens under Robolectric against a stub server, covering login,
 * SMS-code registration, password recovery, server choice and the user agreement. Each test seeds
 * the stub's state with users whose passwords are stored as SHA-256 hashes, types into the app's
 * input widgets, clicks buttons, then calls run.settle before checking anything. Results are read
 * from the latest toast's text, the class of the next started activity, the stub server's state,
 * and the application's session and preferences. The helpers share run and the application
 * singleton, and mLogin holds the login screen's controller.
 */
package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.login.ChooseServerActivity;
import braneto.com.sighome.module.login.FindPassActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.login.RegisterActivity;
import braneto.com.sighome.module.login.ResetPassActivity;
import braneto.com.sighome.module.login.WebViewActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.ValideCodeText;
import braneto.com.sighome.widget.WholeEditText;
import stubserver.ServerState;

/** Log in, register with an SMS code, recover the password, choose the server, read the agreement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {

    /**
     * Supplies the stub server and the launch, follow, settle and show helpers; JUnit 4 builds a
     * new test instance per test method, so each test gets its own.
     */
    private final AppRun run = new AppRun();
    /**
     * Assertions read the session id, user id, preferences and current server config from this
     * singleton.
     */
    private final BaseApplication app = BaseApplication.getInstance();
    /**
     * Set only by loginScreen, so it stays null in tests that never call it; the dead-server test
     * uses it to pause and resume the login screen.
     */
    private ActivityController<LoginActivity> mLogin;

    /**
     * Grants the SMS permissions before any activity is built, so every test starts with them
     * already granted.
     */
    public LoginJobsTest() {
        // 用户早先已允许读取短信验证码
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
    }

    /**
     * Stores the hash rather than the plain password, which is why later checks compare
     * user.passwd with EncryptionUtils.SHA256 of the expected password; tests assert the returned
     * record's sessionid is null until a login succeeds.
     */
    private ServerState.User registered(String phone, String password) {
        return run.server.state.addUser(phone, EncryptionUtils.SHA256(password));
    }

    private LoginActivity loginScreen() {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // later lifecycle calls, and settle lets startup work finish before the activity is handed
        // out.
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup();
        run.settle();
        return mLogin.get();
    }

    /** Types phone and password, ticks the agreement when asked, taps 登录. */
    private void logIn(Activity login, String phone, String password, boolean agree) {
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(phone);
        ((PassEditText) login.findViewById(R.id.wet_pass)).setText(password);
        // The tick stays set on the same screen, so later calls on that screen pass false; in
        // loginChecksInputAndServerRefusals only the second call ticks it.
        if (agree) {
            login.findViewById(R.id.btn_choose_all).performClick();
        }
        login.findViewById(R.id.btn_login).performClick();
        // Settling after the click lets the server's answer arrive before the caller reads toasts,
        // sessions or the next screen.
        run.settle();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toast() {
        // Reads tv_toast from the toast's own view, not the toast's plain message; the latest
        // toast may be left over from an earlier step, so each assertion relies on that step
        // raising a new one.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Taps the button of the app's dialog now showing. */
    private void confirmDialog() {
        // tv_config is the button of the app's dialog; settling afterwards lets any work it starts
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        run.settle();
    }

    /**
     * peekNextStartedActivity leaves the intent queued and returns null when nothing was started;
     * the component's class name is turned into a Class so it can be compared directly with
     * assertEquals.
     */
    private static Class<?> nextScreen() {
        Intent next = shadowOf(BaseApplication.getInstance()).peekNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an unchecked exception, so the test fails rather than
            // getting null, which means "no screen started".
            throw new IllegalStateException(e);
        }
    }

    /** On the register or find-password screen: types the phone, taps 获取验证码, returns the code the server sent. */
    private String askCode(Activity screen, String phone) {
        ((WholeEditText) screen.findViewById(R.id.wet_phone)).setText(phone);
        screen.findViewById(R.id.btn_verify).performClick();
        run.settle();
        // The stub keeps the last code per phone; null means the server sent none, which the
        // refusal tests assert.
        return run.server.state.smsCodes.get(phone);
    }

    @Test
    public void registeredUserLogsInWithPhoneAndPassword() {
        ServerState.User user = registered("13700001001", "abc123");
        // 从启动页进入：隐私政策早先已同意，没有保存的账号
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        // With the privacy flag set just above, the welcome screen is expected to lead straight to
        // the login screen.
        run.launch(WelcomeActivity.class);
        Activity login = run.follow();
        assertEquals(LoginActivity.class, login.getClass());
        run.show(login, "login-screen");
        logIn(login, user.phone, "abc123", true);

        assertEquals(TabMainActivity.class, nextScreen());
        assertTrue(login.isFinishing());
        assertEquals(user.sessionid, app.getSessionId());
        assertEquals(user.usrid, app.getUserId_2());
        assertEquals(user.phone, app.getPreferenceConfig().getString("phoneNum", ""));
        // user.passwd is the stored SHA-256 hash, so the saved userPwd is the hash, not the typed
        // "abc123".
        assertEquals(user.passwd, app.getPreferenceConfig().getString("userPwd", ""));
        assertEquals("", app.getPreferenceConfig().getString("showpasswd", ""));
        run.show(run.follow(), "login-main");
    }

    @Test
    public void loginChecksInputAndServerRefusals() {
        // The first four calls are refused before any login reaches the server; their order shows
        // the agreement is checked before the phone, and the phone before the password.
        ServerState.User user = registered("13700001002", "abc123");
        LoginActivity login = loginScreen();
        logIn(login, user.phone, "abc123", false);
        assertEquals("登录前需要先同意用户协议", toast());
        logIn(login, "   ", "abc123", true);
        assertEquals("请输入手机号", toast());
        // Once ticked on the second call, the agreement stays ticked, so a seven-digit phone now
        // gets the phone-format message instead.
        logIn(login, "1234567", "abc123", false);
        assertEquals("请输入正确的手机号", toast());
        logIn(login, user.phone, "  ", false);
        assertEquals("请输入密码", toast());
        assertNull(user.sessionid);

        // These two refusals come from the stub server: a wrong password for a known phone, then a
        // phone with no account.
        logIn(login, user.phone, "abc999", false);
        assertEquals("用户名或密码错误", toast());
        logIn(login, "13700001003", "abc123", false);
        assertEquals("该用户未注册", toast());
        run.show(login, "login-refused");
        assertNull(user.sessionid);
        assertNull(nextScreen());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newUserRegistersWithSmsCodeAndIsLoggedIn() {
        String phone = "13700001101";
        LoginActivity login = loginScreen();
        login.findViewById(R.id.btn_register).performClick();
        Activity register = run.follow();
        assertEquals(RegisterActivity.class, register.getClass());

        String code = askCode(register, phone);
        ((ValideCodeText) register.findViewById(R.id.wet_verify)).setText(code);
        ((PassEditText) register.findViewById(R.id.wet_pass)).setText("abc456");
        register.findViewById(R.id.btn_choose_all).performClick();
        register.findViewById(R.id.btn_register).performClick();
        run.settle();
        // show returns text that includes the dialog's message, here the registration success
        // notice.
        assertTrue(run.show(register, "login-registered").contains("注册成功"));
        ServerState.User user = run.server.state.usersByPhone.get(phone);
        assertEquals(EncryptionUtils.SHA256("abc456"), user.passwd);

        confirmDialog();
        assertTrue(register.isFinishing());
        // The register screen was started for a result; the test hands its result code and intent
        // back to the login screen together with the intent that started it, then expects login to
        // go on to the main tabs.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        run.settle();
        assertEquals(TabMainActivity.class, nextScreen());
        assertEquals(user.sessionid, app.getSessionId());
    }

    @Test
    public void registerRefusesWrongInputWrongCodeAndKnownPhone() {
        registered("13700001102", "abc123");
        Activity register = run.launch(RegisterActivity.class);
        // A seven-digit phone is refused on the device, so the server sends no code and smsCodes
        // has nothing for it.
        assertNull(askCode(register, "1370000"));
        assertEquals("请输入正确的手机号", toast());

        // 已注册的手机号：对话框提示
        askCode(register, "13700001102");
        assertTrue(run.show(register, "login-register-known-phone").contains("该手机号已注册"));
        confirmDialog();

        String phone = "13700001103";
        String code = askCode(register, phone);
        ((PassEditText) register.findViewById(R.id.wet_pass)).setText("abc456");
        ((ValideCodeText) register.findViewById(R.id.wet_verify)).setText("12ab");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码格式错误", toast());
        ((ValideCodeText) register.findViewById(R.id.wet_verify)).setText(code);
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("注册前需要先同意用户协议", toast());

        register.findViewById(R.id.btn_choose_all).performClick();
        ((ValideCodeText) register.findViewById(R.id.wet_verify)).setText(code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.btn_register).performClick();
        run.settle();
        assertEquals("验证失败：验证码错误", toast());
        // A failed verification must not create an account for this phone.
        assertNull(run.server.state.usersByPhone.get(phone));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        ServerState.User user = registered("13700001201", "abc123");
        LoginActivity login = loginScreen();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(user.phone);
        // The phone typed on the login screen is carried into the find-password screen, as the
        // next assertions check.
        login.findViewById(R.id.btn_forget_pwd).performClick();
        Activity find = run.follow();
        assertEquals(FindPassActivity.class, find.getClass());
        assertEquals(user.phone, ((WholeEditText) find.findViewById(R.id.wet_phone)).getText());

        String code = askCode(find, user.phone);
        ((WholeEditText) find.findViewById(R.id.wet_verify)).setText(code);
        find.findViewById(R.id.btn_next).performClick();
        run.settle();
        Activity reset = run.follow();
        assertEquals(ResetPassActivity.class, reset.getClass());
        assertTrue(find.isFinishing());

        ((WholeEditText) reset.findViewById(R.id.wet_new_pass)).setText("xyz789");
        reset.findViewById(R.id.btn_ensure).performClick();
        run.settle();
        assertTrue(run.show(reset, "login-password-reset").contains("密码修改成功"));
        // The stub updates the same user record in place, so this object now holds the hash of the
        // new password.
        assertEquals(EncryptionUtils.SHA256("xyz789"), user.passwd);
        confirmDialog();
        assertTrue(reset.isFinishing());

        // The login screen is still open under the finished screens; its agreement is ticked here,
        // so the following call passes false.
        logIn(login, user.phone, "abc123", true);
        assertEquals("用户名或密码错误", toast());
        assertNull(user.sessionid);
        logIn(login, user.phone, "xyz789", false);
        assertEquals(TabMainActivity.class, nextScreen());
        assertEquals(user.sessionid, app.getSessionId());
    }

    @Test
    public void recoveryRefusesUnknownPhoneWrongCodeAndBadPassword() {
        ServerState.User user = registered("13700001202", "abc123");
        Activity find = run.launch(FindPassActivity.class);
        assertNull(askCode(find, "13700001203"));
        assertEquals("该手机号未注册", toast());

        // A real code is requested so a code exists on the server, letting the wrong-code check
        // below reach it.
        String code = askCode(find, user.phone);
        ((WholeEditText) find.findViewById(R.id.wet_verify)).setText("12a");
        find.findViewById(R.id.btn_next).performClick();
        assertEquals("验证码格式错误", toast());
        ((WholeEditText) find.findViewById(R.id.wet_verify)).setText(code.equals("000000") ? "111111" : "000000");
        find.findViewById(R.id.btn_next).performClick();
        run.settle();
        // Unlike registration, this refusal has no "验证失败：" prefix.
        assertEquals("验证码错误", toast());
        assertNull(nextScreen());

        // 新密码格式不对；没有校验过验证码，服务器不许重置
        Intent intent = new Intent(app, ResetPassActivity.class).putExtra("username", user.phone);
        // Built directly with the username extra, skipping the code step, so the server has no
        // verified code for this reset.
        Activity reset = Robolectric.buildActivity(ResetPassActivity.class, intent).setup().get();
        ((WholeEditText) reset.findViewById(R.id.wet_new_pass)).setText("123456");
        reset.findViewById(R.id.btn_ensure).performClick();
        assertEquals("密码为6-16位字母和数字组合", toast());
        ((WholeEditText) reset.findViewById(R.id.wet_new_pass)).setText("xyz789");
        reset.findViewById(R.id.btn_ensure).performClick();
        run.settle();
        assertEquals("操作失败，请先获取验证码", toast());
        // Both refusals leave the stored hash of the original password.
        assertEquals(EncryptionUtils.SHA256("abc123"), user.passwd);
    }

    @Test
    public void userOnADeadServerChoosesTheWorkingOneAndLogsIn() {
        ServerState.User user = registered("13700001301", "abc123");
        // 当前配置的服务器不通(本机没有在这个端口上服务)
        app.getCurrentConfig().setString("contral_port", "1");
        // These run after the port change so the next request is built against the new config.
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
        LoginActivity login = loginScreen();
        logIn(login, user.phone, "abc123", true);
        assertEquals("网络异常，请检查网络", toast());
        assertNull(user.sessionid);

        login.findViewById(R.id.tv_server_choose).performClick();
        Activity choose = run.follow();
        assertEquals(ChooseServerActivity.class, choose.getClass());
        assertTrue(run.show(choose, "login-server-choose").contains("本机"));

        ListView list = choose.findViewById(R.id.lv_address);
        // Position 0 is the first listed server; its label, "本机", is on the choose screen as shown
        // above.
        list.performItemClick(list.getChildAt(0), 0, 0);
        choose.findViewById(R.id.btn_login).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("iot.home-service.example", app.getCurrentConfig().getString("contral_address", ""));
        assertEquals("17443", app.getCurrentConfig().getString("contral_port", ""));
        assertEquals("0", app.getCurrentConfig().getString("address_type", ""));
        assertEquals("https://iot.home-service.example:17443/", RemoteAddress.getRequestPath());

        // Pausing and resuming the login screen makes it show the newly chosen server's label,
        // which is checked next.
        mLogin.pause().resume();
        assertEquals("本机", ((TextView) login.findViewById(R.id.tv_server_choose)).getText().toString());
        logIn(login, user.phone, "abc123", false);
        assertEquals(TabMainActivity.class, nextScreen());
        assertEquals(user.sessionid, app.getSessionId());
    }

    @Test
    public void userReadsTheAgreementFromLoginAndRegister() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_user_agreement).performClick();
        Activity agreement = run.follow();
        assertEquals(WebViewActivity.class, agreement.getClass());
        assertTrue(run.show(agreement, "login-agreement").contains("用户协议"));
        // The agreement screen loads the URL held in the str_url_user string resource into its
        // WebView.
        assertEquals(agreement.getString(R.string.str_url_user),
                shadowOf((WebView) agreement.findViewById(R.id.wv_policy)).getLastLoadedUrl());

        // The login screen is still open, so the same register button reaches the register screen,
        // whose agreement link opens the same WebView screen.
        login.findViewById(R.id.btn_register).performClick();
        Activity register = run.follow();
        register.findViewById(R.id.tv_user_agreement).performClick();
        assertEquals(WebViewActivity.class, run.follow().getClass());
    }
}
