package com.quintic.libota;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/*
 * STAND-IN for otaManager of Quintic's OTA library com.quintic.libota (not served by Maven Central): it
 * sends a firmware image to the device in chunks through a BluetoothLeInterface, the next chunk
 * once the caller reports the last write done (notifyWriteDataCompleted), and reports progress
 * (otaGetProcess: status[0] percent, status[1] bytes per second, status[2] seconds elapsed).
 */
public class otaManager {
    private static final int CHUNK = 16;

    private byte[] mImage;
    private BluetoothLeInterface mInterface;
    private int mSent;
    private int mDone;
    private long mStart;
    private bleGlobalVariables.otaResult mState = bleGlobalVariables.otaResult.OTA_RESULT_STOPPED;

    public synchronized bleGlobalVariables.otaResult otaStart(String filename, BluetoothLeInterface bleInterface) {
        try {
            mImage = Files.readAllBytes(new File(filename).toPath());
        } catch (IOException | RuntimeException e) {
            mImage = null;
        }
        if (mImage == null || mImage.length == 0) {
            return bleGlobalVariables.otaResult.OTA_RESULT_FW_ERROR;
        }
        mInterface = bleInterface;
        mSent = 0;
        mDone = 0;
        mStart = System.currentTimeMillis();
        mState = bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
        sendNext();
        return mState;
    }

    private void sendNext() {
        if (mState != bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS || mSent >= mImage.length) {
            return;
        }
        int end = Math.min(mSent + CHUNK, mImage.length);
        byte[] chunk = new byte[end - mSent];
        System.arraycopy(mImage, mSent, chunk, 0, chunk.length);
        if (mInterface == null || !mInterface.write(chunk)) {
            mState = bleGlobalVariables.otaResult.OTA_RESULT_SEND_ERROR;
            return;
        }
        mSent = end;
    }

    /** the last chunk reached the device */
    public synchronized void notifyWriteDataCompleted() {
        mDone = mSent;
        sendNext();
    }

    /** a notification from the device: a first byte other than 0 is an error */
    public synchronized void otaGetResult(byte[] data) {
        if (data != null && data.length > 0 && data[0] != 0) {
            mState = bleGlobalVariables.otaResult.OTA_RESULT_DEVICE_ERROR;
        }
    }

    public synchronized bleGlobalVariables.otaResult otaGetProcess(int[] status) {
        if (mState == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS && mImage != null) {
            long ms = Math.max(1, System.currentTimeMillis() - mStart);
            status[0] = (int) (mDone * 100L / mImage.length);
            status[1] = (int) (mDone * 1000L / ms);
            status[2] = (int) (ms / 1000);
        }
        return mState;
    }

    public synchronized void otaStop() {
        if (mState == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            mState = bleGlobalVariables.otaResult.OTA_RESULT_STOPPED;
        }
    }
}
