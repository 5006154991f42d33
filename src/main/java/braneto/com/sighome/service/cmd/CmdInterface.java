/*
 * Contract for one BLE command: executeAction writes it, result, notifyResult and setDynamicKey
 * take replies, and isReConnect/setNoReconnect control retries.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;

import braneto.com.sighome.service.bluetooth.BluetoothLeClass;

/**
 * 命令接口
 */
public interface CmdInterface {

	void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha);
	void result(int status, String version, String electricity);
	
	/**
	 * 完成返回false
	 */
	boolean isReConnect();
	
	/**
	 * 设置不可重联
	 */
	void setNoReconnect();
	
	void setDynamicKey(byte[] dynamickey);
	
	void notifyResult(byte[] result);
}
