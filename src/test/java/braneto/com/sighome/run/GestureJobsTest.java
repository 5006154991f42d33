/*
 * Tests the gesture lock under Robolectric: setting it from the user tab, refusing short or
 * mismatched patterns, unlocking with the saved pattern, the lockout after three wrong patterns,
 * and the forgot and refused-login paths to the login screen. Saved credentials, the gesture flag
 * and the stored pattern are written straight into the app's preferences and LockPatternUtils, and
 * a matching user is added to the stub server. Patterns are drawn with GestureLockTest.draw as
 * lists of point indices. The assertions check the status texts, the stored pattern string,
 * app.isGesture() and session ids on both the app and the server.
 */
package braneto.com.sighome.run;

import static braneto.com.sighome.gesture.GestureLockTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.gesture.GestureLockView;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.gesture.CheckoutGestureLockActivity;
import braneto.com.sighome.module.gesture.ResetGestureActivity;
import braneto.com.sighome.module.gesture.SetGestureLockActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.PassEditText;
import stubserver.ServerState;

/** Set or reset the gesture lock, unlock the app with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureJobsTest {

    private final AppRun run = new AppRun();
    /**
     * The application is a process-wide singleton, so the preferences written by the helpers below
     * stay in place for the rest of the test.
     */
    private final BaseApplication app = BaseApplication.getInstance();

    /** A registered user whose credentials the app saved at an earlier login, privacy agreed. */
    private ServerState.User savedUser(String phone) {
        // The server stores the SHA-256 of "abc123"; the login in the lockout test types the same
        // plain password.
        ServerState.User user = run.server.state.addUser(phone, EncryptionUtils.SHA256("abc123"));
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        app.getPreferenceConfig().setString("phoneNum", phone);
        // The saved userPwd is the server's hash, which the app sends when it logs in on its own
        // after an unlock.
        app.getPreferenceConfig().setString("userPwd", user.passwd);
        return user;
    }

    /** The same user after an earlier login with gesture 0-1-2-5 set, the app started anew (no session). */
    private ServerState.User gestureUser(String phone) {
        ServerState.User user = savedUser(phone);
        app.getPreferenceConfig().setString("userName", user.usrname);
        // gesturePwd holds the same hash; the refused-login case changes the server's hash
        // afterwards so that this saved value no longer matches.
        app.getPreferenceConfig().setString("gesturePwd", user.passwd);
        // The pattern is stored as a string of point indices, so "0125" is what draw(..., 0, 1, 2,
        // 5) produces.
        LockPatternUtils.saveLockPattern(app, "gesture_key", "0125");
        app.setGesture(true);
        return user;
    }

    /** The unlock screen: only WelcomeActivity's splash-ad path starts it, so it is started here as the host would. */
    private CheckoutGestureLockActivity unlockScreen() {
        // setup() takes the activity through create, start and resume; settle then lets its
        // startup work finish.
        CheckoutGestureLockActivity screen = Robolectric.buildActivity(CheckoutGestureLockActivity.class,
                new Intent(app, CheckoutGestureLockActivity.class)).setup().get();
        run.settle();
        return screen;
    }

    private static GestureLockView lockView(Activity screen) {
        return screen.findViewById(R.id.gestureLockView);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void setGestureFromTheUserTab() {
        savedUser("13700001501");
        run.launch(WelcomeActivity.class);
        TabMainActivity main = (TabMainActivity) run.follow();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        run.settle();
        ToggleButton gestureSwitch = main.findViewById(R.id.swith_gesture);
        assertFalse(gestureSwitch.isChecked());
        gestureSwitch.performClick();
        Activity set = run.follow();
        assertEquals(SetGestureLockActivity.class, set.getClass());

        draw(lockView(set), 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", text(set, R.id.tv_err_state));
        // After the first draw nothing is stored yet; the pattern stays an empty string until a
        // second, matching draw.
        assertEquals("", LockPatternUtils.getLockPattern(app, "gesture_key"));
        draw(lockView(set), 0, 1, 2, 5);
        assertEquals("手势密码设置成功", text(set, R.id.tv_err_state));
        run.settle();
        run.show(set, "gesture-set");
        // run.settle() lets the delayed finish run, so the set screen is finishing by now.
        assertTrue(set.isFinishing());
        assertEquals("0125", LockPatternUtils.getLockPattern(app, "gesture_key"));
        assertTrue(app.isGesture());
        // The main screen's toggle reflects that the gesture is now on.
        assertTrue(gestureSwitch.isChecked());

        // 关闭开关即清除手势
        gestureSwitch.performClick();
        // Turning the toggle off clears the stored pattern and the gesture flag.
        assertEquals("", LockPatternUtils.getLockPattern(app, "gesture_key"));
        assertFalse(app.isGesture());
    }

    @Test
    public void setRefusesShortOrDifferentPatterns() {
        Activity set = Robolectric.buildActivity(SetGestureLockActivity.class).setup().get();
        run.settle();
        // Three points are fewer than the required four, so the pattern is refused.
        draw(lockView(set), 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(set, R.id.tv_err_state));
        draw(lockView(set), 0, 1, 2, 5);
        // The second pattern differs from the first only in its last point (4 instead of 5), which
        // is enough for a mismatch; nothing is stored and the screen stays open.
        draw(lockView(set), 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新绘制", text(set, R.id.tv_err_state));
        run.settle();
        run.show(set, "gesture-mismatch");
        assertFalse(set.isFinishing());
        assertEquals("", LockPatternUtils.getLockPattern(app, "gesture_key"));
    }

    @Test
    public void unlockWithTheStoredGesture() {
        ServerState.User user = gestureUser("13700001601");
        CheckoutGestureLockActivity unlock = unlockScreen();
        assertTrue(run.show(unlock, "gesture-unlock").contains(user.usrname));

        // A wrong pattern shows the failure count (1 here) and sends no login, so the server has
        // no session for the user.
        draw(lockView(unlock), 0, 1, 2, 4);
        assertEquals("密码错误1次", text(unlock, R.id.textview));
        run.settle();
        assertNull(user.sessionid);

        // The right pattern makes the app log in with the saved credentials; the session id the
        // app holds is the one the server issued.
        draw(lockView(unlock), 0, 1, 2, 5);
        run.settle();
        Activity main = run.follow();
        assertEquals(TabMainActivity.class, main.getClass());
        assertEquals(user.sessionid, app.getSessionId());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void threeWrongGesturesNeedALoginThenANewGesture() {
        ServerState.User user = gestureUser("13700001602");
        CheckoutGestureLockActivity unlock = unlockScreen();
        // Three wrong patterns in a row close the unlock screen, turn the gesture off and open the
        // login screen with the extra isGesture = "gesture".
        draw(lockView(unlock), 3, 4, 5, 8);
        draw(lockView(unlock), 3, 4, 5, 8);
        draw(lockView(unlock), 3, 4, 5, 8);
        assertTrue(unlock.isFinishing());
        assertFalse(app.isGesture());
        Activity login = run.follow();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("gesture", login.getIntent().getStringExtra("isGesture"));

        ((PassEditText) login.findViewById(R.id.wet_pass)).setText("abc123");
        // btn_choose_all is clicked before logging in, the same order the login helper in
        // KeyRecordJobsTest uses.
        login.findViewById(R.id.btn_choose_all).performClick();
        login.findViewById(R.id.btn_login).performClick();
        run.settle();
        // A login started from the lockout leads to ResetGestureActivity instead of the main tab.
        assertEquals(user.sessionid, app.getSessionId());
        Activity reset = run.follow();
        assertEquals(ResetGestureActivity.class, reset.getClass());

        // The same 6-7-8-5 pattern drawn twice is saved as "6785", and then the main tab opens.
        draw(lockView(reset), 6, 7, 8, 5);
        draw(lockView(reset), 6, 7, 8, 5);
        run.settle();
        run.show(reset, "gesture-reset");
        assertEquals("6785", LockPatternUtils.getLockPattern(app, "gesture_key"));
        assertEquals(TabMainActivity.class, run.follow().getClass());
    }

    @Test
    public void forgotGestureOrRefusedLoginLeadToTheLoginScreen() {
        // 忘记手势：清除手势，去登录
        gestureUser("13700001603");
        CheckoutGestureLockActivity unlock = unlockScreen();
        unlock.findViewById(R.id.tv_forget_gesture).performClick();
        // "Forgot gesture" clears the stored pattern and the flag before opening the login screen.
        assertEquals("", LockPatternUtils.getLockPattern(app, "gesture_key"));
        assertFalse(app.isGesture());
        assertEquals(LoginActivity.class, run.follow().getClass());

        // 手势正确但服务器拒绝(密码已在别处修改)
        ServerState.User user = gestureUser("13700001604");
        // The server's hash changes after the app saved the old one, so the login triggered by a
        // correct gesture is refused: no session is created and the login screen opens.
        user.passwd = EncryptionUtils.SHA256("changed1");
        unlock = unlockScreen();
        draw(lockView(unlock), 0, 1, 2, 5);
        run.settle();
        assertNull(user.sessionid);
        assertEquals(LoginActivity.class, run.follow().getClass());
    }
}
