/*
 * Reads a version value from a characteristic in a fixed GATT service and broadcasts it as a
 * string under "sighome_gateban_master_version". executeAction stores the connection, looks up the
 * service and characteristic, and issues a read when both exist; the bytes later passed to
 * setDynamicKey are broadcast as the version. When the characteristic is absent, an empty version
 * is broadcast at once. After each broadcast, one framed 16-byte zero packet with command id 0 is
 * written to the characteristic passed to executeAction. The result hooks do nothing and
 * isReConnect() is always false.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import java.util.Arrays;
import java.util.UUID;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;

public class ReadMasterVersion implements CmdInterface{
    /**
     * Set in executeAction and used by setDynamicKey, so executeAction must run first.
     */
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothGattService mBleGatservice;
    /**
     * Null when the service or characteristic is not on the device.
     */
    private BluetoothGattCharacteristic mVersionBleCatCha;

    @Override
    public void notifyResult(byte[] bytes) {

    }

    @Override
    public void result(int resulteCode, String cmdid, String resultMessage) {

    }

    @Override
    public boolean isReConnect() {
        // This command never asks for a reconnect.
        return false;
    }

    @Override
    public void setNoReconnect() {

    }

    /**
     * Receives the bytes read from the version characteristic, broadcasts them as a string, then
     * sends the closing zero packet.
     */
    @Override
    public void setDynamicKey(byte[] bytes) {
        Intent intent=new Intent();
        intent.setAction("sighome_gateban_master_version");
        intent.putExtra("version", StringUtils.byteToString(bytes));
        BaseApplication.getInstance().sendBroadcast(intent);
        //分包进行发送
        byte[] content = new byte[16];
        // 16 / 16 gives 1, so the loop writes exactly one 20-byte value: 4 header bytes plus 16
        // zeros.
        int packetNum = content.length / 16;

        for (int i = 0; i < packetNum; i++) {
            int from, to;
            from = i * 16;
            if (i == packetNum - 1) {
                to = content.length;
            } else {
                to = from + 16;
            }

            byte[] cutByte = Arrays.copyOfRange(content, from, to);

            byte[] tempBytes = new byte[4 + cutByte.length];
            // Header length field is 15 (16 - 1), with no multi-packet flag.
            tempBytes[0] = BlueboothUtils.getHeaderByte(0, cutByte.length - 1, false);
            // Command id 0, using the two-argument form with false.
            tempBytes[1] = BlueboothUtils.getCmdidByte(0, false);
            tempBytes[2] = (byte)BlueboothUtils.getFragmentid();
            tempBytes[3] = (byte)i;

            System.arraycopy(cutByte, 0, tempBytes, 4, cutByte.length);

            mBleCatCha.setValue(tempBytes);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void executeAction(BluetoothLeClass bleClass, BluetoothGattCharacteristic gattCharacteristic) {
        this.mBLE=bleClass;
        this.mBleCatCha=gattCharacteristic;
        // getService returns null when the service is absent; the next line guards that case.
        mBleGatservice = bleClass.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        mVersionBleCatCha = mBleGatservice == null ? null : mBleGatservice.getCharacteristic(
                UUID.fromString("d44bc439-abfd-45a2-b575-925416129907"));
        if (mVersionBleCatCha!=null){
            // The read is asynchronous; the version is broadcast later, from setDynamicKey.
            bleClass.readCharacteristic(mVersionBleCatCha);
        }else {
            Intent intent=new Intent();
            intent.setAction("sighome_gateban_master_version");
            // An empty string tells listeners that no version characteristic was found.
            intent.putExtra("version", "");
            BaseApplication.getInstance().sendBroadcast(intent);
            byte[] content = new byte[16];
            int packetNum = content.length / 16;

            for (int i = 0; i < packetNum; i++) {
                int from, to;
                from = i * 16;
                if (i == packetNum - 1) {
                    to = content.length;
                } else {
                    to = from + 16;
                }

                byte[] cutByte = Arrays.copyOfRange(content, from, to);

                byte[] tempBytes = new byte[4 + cutByte.length];
                tempBytes[0] = BlueboothUtils.getHeaderByte(0, cutByte.length - 1, false);
                tempBytes[1] = BlueboothUtils.getCmdidByte(0, false);
                tempBytes[2] = (byte)BlueboothUtils.getFragmentid();
                tempBytes[3] = (byte)i;

                System.arraycopy(cutByte, 0, tempBytes, 4, cutByte.length);

                // Written to the characteristic passed in, the same one setDynamicKey writes
                // through mBleCatCha.
                gattCharacteristic.setValue(tempBytes);
                bleClass.writeCharacteristic(gattCharacteristic);
            }
        }
    }
}
