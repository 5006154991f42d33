package com.quintic.libota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/*
 * STAND-IN for BluetoothLeInterface of Quintic's OTA library com.quintic.libota (not served by Maven
 * Central): the GATT link otaManager writes the image through (to the OTA data characteristic).
 */
public class BluetoothLeInterface {
    private BluetoothGatt mGatt;

    public boolean bleInterfaceInit(BluetoothGatt gatt) {
        mGatt = gatt;
        return gatt != null;
    }

    /** writes one chunk; false when there is no link or no OTA service, or the write is refused */
    boolean write(byte[] chunk) {
        if (mGatt == null) {
            return false;
        }
        BluetoothGattService service = mGatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
        BluetoothGattCharacteristic data = service == null ? null : service.getCharacteristic(bleGlobalVariables.UUID_OTA_DATA);
        if (data == null) {
            return false;
        }
        data.setValue(chunk);
        return mGatt.writeCharacteristic(data);
    }
}
