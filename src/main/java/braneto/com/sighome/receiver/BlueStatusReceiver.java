/*
 * Listens for Bluetooth adapter state changes. When the adapter has just turned off while the
 * restart flag is set, it clears the flag and turns the adapter back on.
 */
package braneto.com.sighome.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙开关状态（在清单中注册）。重启蓝牙时先关闭并置isRestart，蓝牙关闭后在这里重新打开。
 */
public class BlueStatusReceiver extends BroadcastReceiver {

    /**
     * 蓝牙是否因重启而被关闭
     */
    public static boolean isRestart = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra yields ERROR, which never matches STATE_OFF.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF && isRestart) {
            // Cleared before enable, so each time the flag is set causes at most one re-enable.
            isRestart = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.enable();
            }
        }
    }
}
