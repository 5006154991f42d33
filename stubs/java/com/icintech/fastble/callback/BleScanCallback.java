package com.icintech.fastble.callback;

import com.icintech.fastble.data.BleDevice;

import java.util.List;

/*
 * STAND-IN for BleScanCallback of ICIN's BLE library com.icintech.fastble (not served by Maven Central):
 * the callbacks of ICINLock.scanDevices, on the main thread.
 */
public abstract class BleScanCallback {
    /** success false when another scan is still running */
    public abstract void onScanStarted(boolean success);

    /** each device found, once per scan */
    public abstract void onScanning(BleDevice bleDevice);

    /** the scan ended (its time ran out, or cancelScan): every device found */
    public abstract void onScanFinished(List<BleDevice> list);
}
