/*
 * Inflates four layouts through DataBindingUtil on a plain Activity and checks that each comes
 * back as its generated binding, with view fields and an included layout wired to the inflated
 * views.
 */
package braneto.com.sighome.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.R;

/** The generated mapper chain hands each layout its binding, includes bound, for one layout of each mapper range. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void layoutsOfEveryRangeInflateThroughDataBindingUtil() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);

        ActivityFindPassBinding findPass = DataBindingUtil.inflate(inflater, R.layout.activity_find_pass, null, false);
        // The Impl class is what the generated mapper creates for this layout.
        assertTrue(findPass instanceof ActivityFindPassBindingImpl);
        // The included toolbar has a binding of its own, found again from that include's root
        // view.
        assertSame(findPass.layToolbar, DataBindingUtil.getBinding(findPass.layToolbar.getRoot()));
        // The field is the very view in the inflated tree.
        assertSame(findPass.wetPhone, findPass.getRoot().findViewById(R.id.wet_phone));

        ActivityLoginBinding login = DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
        assertSame(login.btnLogin, login.getRoot().findViewById(R.id.btn_login));

        ActivityTabmainBinding tabMain = DataBindingUtil.inflate(inflater, R.layout.activity_tabmain, null, false);
        // The root keeps a link back to the binding that owns it.
        assertSame(tabMain, DataBindingUtil.getBinding(tabMain.getRoot()));

        ItemDeviceBinding item = DataBindingUtil.inflate(inflater, R.layout.item_device, null, false);
        assertSame(item.tvDevicename, item.getRoot().findViewById(R.id.tv_devicename));
    }
}
