/*
 * Firmware-update service built on DfuBaseService that refuses binding, since onBind returns null,
 * and opens DfuShowActivity when its notification is tapped.
 */
package braneto.com.sighome;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuShowActivity.class;
    }
}
