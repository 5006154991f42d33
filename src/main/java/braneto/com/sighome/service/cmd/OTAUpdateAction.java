/*
 * Runs a firmware update through the Quintic OTA library on a connected GATT. executeAction checks
 * for the OTA service and calls otaStart with the file name. The library then writes through its
 * interface and waits for result(), which must be called after each GATT write, while otaGetResult
 * must be fed the device's notifications. A polling thread reads the library's progress every 100
 * ms and posts it to a static Handler, which broadcasts percent, rate and time. The static gatt
 * and percent fields are shared by all instances, and disconnect() stops both the library and the
 * polling.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.service.BluetoothService;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.log.Logger;

/**
 * 功能：OTA升级
 */
public class OTAUpdateAction implements CmdInterface {

    public static final int UPDATE_DATA = 1;
    public static final int ERROR_CODE = 2;
    public static final int CANCEL_DATA = 3;
    public String mac;
    String filename;
    String filepath;
    private final String TAG = "OTAUpdateAction";
    private boolean mConnected = false;
    private otaManager updateManager = new otaManager();
    /**
     * Static, so each executeAction replaces the gatt seen by every instance.
     */
    private static BluetoothGatt mBluetoothGatt;
    /**
     * Last percent reported by the library; disconnect() reads it to decide whether to send the
     * delayed service intent.
     */
    private static int percent;
    /**
     * Volatile because the polling thread reads it while callbacks and disconnect() set it from
     * other threads.
     */
    private volatile boolean mStopUpdate = false;

    public OTAUpdateAction(String mac, String filename, String filepath) {
        this.mac = mac;
        this.filename = filename;
        this.filepath = filepath;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBluetoothGatt = mBLE.getmBluetoothGatt();

        // Without the OTA service the update cannot start: failure code 1 is broadcast and the
        // link is dropped.
        if (isOtaServiceSupported() == false) {
            sendFailed(1);
            mBluetoothGatt.disconnect();
            return;
        }
        startOtaUpdate(filename);
    }

    public void sendFailed(int failedCode) {
        Intent intent = new Intent();
        intent.setAction("sighoe_ota_update_failed_action");
        intent.putExtra("extra_failed_code", failedCode);
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    @Override
    public void result(int code, String source, String error) {
        // Each successful write lets the library send its next packet; any failing code is
        // reported and ends the polling loop.
        if (code == 0) {
            updateManager.notifyWriteDataCompleted();
        } else {
            SendUpdateMsg(this.ERROR_CODE, "ERROR_CODE", "Gatt write fail,errCode:" + String.valueOf(code));
            mStopUpdate = true;
        }
    }

    @Override
    public void notifyResult(byte[] value) {

    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void setNoReconnect() {

    }

    private boolean isOtaServiceSupported() {
        // getService looks only at discovered services, so discovery must have finished before
        // executeAction.
        return (mBluetoothGatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE) != null);
    }


    private void startOtaUpdate(String filename) {


        percent = 0;
        updateInstance mUpdateInstance = new updateInstance();
        mUpdateInstance.bleInterfaceInit(mBluetoothGatt);

        // otaStart receives the bare file name, not joined with filepath.
        bleGlobalVariables.otaResult ret = updateManager.otaStart(filename, mUpdateInstance);
        if (ret == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {

            // The polling thread runs until mStopUpdate becomes true.
            Thread mUpdateThread = new Thread(update);
            mUpdateThread.start();
            Logger.e(TAG, generateDisplayMsg("Updating...", 0, 0));
        } else {
            Logger.e(TAG, "onListItemClick:Faild to otaStart");
            otaError2String(ret);
        }
    }

    /**
     * E.g. ("Updating...", 0, 0) yields three lines: Updating..., 0 s, 0 Bps.
     */
    private static String generateDisplayMsg(String state, int time, int rate) {
        return new String(state + "\n" + time + " s\n" + rate + " Bps");
    }

    // Polls the OTA progress until the update stops
    Runnable update = new Runnable() {
        @Override
        public void run() {
            // The library fills status; mHandler reads index 0 as percent, 1 as byte rate and 2 as
            // elapsed time.
            int status[] = new int[8];
            while (mStopUpdate == false) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!Thread.currentThread().isInterrupted()) {
                    if (updateManager.otaGetProcess(status) == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
                        SendUpdateMsg(UPDATE_DATA, "UPDATE_DATA", status);
                    } else {
                        // A failed progress read stops the library and the loop, then reports the
                        // error.
                        updateManager.otaStop();
                        mStopUpdate = true;
                        SendUpdateMsg(ERROR_CODE, "ERROR_CODE", "other");
                    }
                }
            }
        }
    };

    /**
     * Built without a looper, so it handles messages on the looper of the thread that first
     * initialized this class.
     */
    public static Handler mHandler = new Handler() {
        int byteRate = 0, elapsedTime = 0;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case UPDATE_DATA:
                        int[] status = msg.getData().getIntArray("UPDATE_DATA");
                        percent = status[0];
                        byteRate = status[1];
                        elapsedTime = status[2];

                        Intent i = new Intent();
                        i.setAction("sighoe_ota_progress_action");
                        i.putExtra("percent", percent);
                        i.putExtra("rate", byteRate);
                        i.putExtra("time", elapsedTime);
                        AppManager.getAppManager().currentActivity().sendBroadcast(i);
                        break;

                    // Errors are only logged, with the rate and time kept from the last progress
                    // message.
                    case ERROR_CODE:
                        String errorCode = msg.getData().getString("ERROR_CODE");
                        Logger.e("OTA_update", generateDisplayMsg("Update Fail: " + errorCode, elapsedTime, byteRate));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void SendUpdateMsg(int msgType, String key, int[] source) {
        Message msg = new Message();
        msg.what = msgType;
        msg.getData().putIntArray(key, source);
        Log.e("BluetoothService", "mPercent===" + source[0] + "mByteRate===" + source[1] + "mElapsedTime===" + source[2]);
        if (mHandler != null)
            mHandler.sendMessage(msg);
        // A report of 100 percent ends the polling loop.
        if (source[0] == 100) {
            mStopUpdate = true;
        }
    }

    private void SendUpdateMsg(int msgType, String key, String source) {
        Message msg = new Message();
        msg.what = msgType;
        msg.getData().putString(key, source);
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    /**
     * Any result other than success broadcasts failure code 2; success does nothing.
     */
    private void otaError2String(bleGlobalVariables.otaResult ret) {
        switch (ret) {
            case OTA_RESULT_SUCCESS:
                return;
            default:
                sendFailed(2);
                break;
        }
    }

    /**
     * Notifications from the OTA characteristic must be passed here so the library can read the
     * device's replies.
     */
    public void otaGetResult(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        updateManager.otaGetResult(data);
    }

    public void disconnect() {
        mConnected = false;
        // Stopping the library and setting mStopUpdate ends the polling thread on its next pass.
        updateManager.otaStop();
        mStopUpdate = true;
        Log.e("blue", "断开连接已传" + percent);
        // Below 99 percent, an intent with command id 12 is sent to BluetoothService two seconds
        // later, but its onStartCommand does not read the intent, so the update is not restarted.
        // At 99 or above no intent is sent.
        if (percent < 99) {
            // restart the OTA through the service after a short delay
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cmdid", 12);
                    intent.putExtra("filepath", filepath);
                    intent.putExtra("filename", filename);
                    intent.putExtra("mac", mac);
                    intent.setClass(BaseApplication.getAppContext(), BluetoothService.class);
                    BaseApplication.getAppContext().startService(intent);
                }
            }.start();
        }
    }


    /**
     * Library interface bound to the gatt in startOtaUpdate; its init only defers to the base
     * class.
     */
    private class updateInstance extends BluetoothLeInterface {

        @Override
        public boolean bleInterfaceInit(BluetoothGatt gatt) {
            return super.bleInterfaceInit(gatt);
        }
    }
}
