/*
 * Bound service that returns one shared LocalBinder, through which a caller in the same process
 * reaches this instance directly.
 */
package braneto.com.sighome.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 辅助前台服务：BluetoothService 绑定它，两者用同一通知id进入前台后，它再退出前台并移除通知
 */
public class AssistService extends Service {

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
