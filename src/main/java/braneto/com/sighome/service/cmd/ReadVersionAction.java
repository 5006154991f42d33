/*
 * Reads a version value from the connected device and passes it into the server record sync.
 * executeAction looks up a fixed service and characteristic on the current GATT connection and
 * requests a read. The value arrives later through result, which on status 0 packs it with the
 * device id into a SynRecordRequest for SynRecordPresenterImpl.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.module.keyset.present.SynRecordPresenterImpl;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;

public class ReadVersionAction implements CmdInterface {

    private BluetoothGattService mBleGatservice;

    private BluetoothGattCharacteristic mVersionBleCatCha;

    private String mDeviceid;

    public ReadVersionAction(String deviceid) {
        mDeviceid = deviceid;
    }

    @Override
    public void executeAction(final BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
        mBleGatservice = ble.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        // If the service is absent, null is passed on to readCharacteristic; the characteristic
        // argument of this method is not used.
        mVersionBleCatCha = mBleGatservice == null ? null : mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129902"));
        ble.readCharacteristic(mVersionBleCatCha);
    }

    @Override
    public void notifyResult(byte[] data) {

    }

    @Override
    public void result(int result, String mac, String value) {
        // Any nonzero status drops the read: nothing is broadcast or retried, and isReConnect
        // never asks for another attempt.
        if (result != 0) {
            return;
        }
        SynRecordRequest request = new SynRecordRequest();
        request.setVersion(value);
        request.setDeviceid(mDeviceid);
        SynRecordPresenterImpl mPersent = new SynRecordPresenterImpl();
        mPersent.synRecordAction(request);
    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void setNoReconnect() {

    }
}
