/*
 * Drives the launcher's privacy dialog both ways, each test with its own AppRun. Agreeing clicks
 * the dialog's positive button, settles, and expects the next activity to be the login screen.
 * Declining clicks the negative button and expects the launcher to be finishing, with AppManager
 * reporting no current activity at all.
 */
package braneto.com.sighome.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.WelcomeActivity;
import braneto.com.sighome.module.login.LoginActivity;

/** The launcher asks for the privacy consent, then a new user lands on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserAgreesToPrivacyAndReachesLogin() {
        AppRun run = new AppRun();
        WelcomeActivity welcome = run.launch(WelcomeActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        run.show(welcome, "01-privacy");
        // The buttons are looked up inside the dialog's own view tree, so this must be the same
        // dialog that was captured as the latest one.
        privacy.findViewById(braneto.com.sighome.R.id.btn_pos).performClick();
        run.settle();
        Activity next = run.follow();
        assertEquals(LoginActivity.class, next.getClass());
        run.show(next, "02-login");
    }

    @Test
    public void declineFinishesEveryScreen() {
        AppRun run = new AppRun();
        WelcomeActivity welcome = run.launch(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(braneto.com.sighome.R.id.btn_neg).performClick();
        run.settle();
        assertTrue(welcome.isFinishing());
        // A null current activity means no screen at all is left in AppManager's stack, not just
        // that the launcher has gone.
        assertNull(AppManager.getAppManager().currentActivity());
    }
}
