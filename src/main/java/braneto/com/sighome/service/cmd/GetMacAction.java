/*
 * Holds a serial number and, when notifyMacAddress is called, broadcasts it together with a MAC
 * address. Every CmdInterface method is empty, and isReConnect always returns false, so this
 * command writes nothing and never asks for a reconnect.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;

public class GetMacAction implements CmdInterface{

	/**
	 * The constructor always replaces the empty default, so a null serial passed in is broadcast
	 * as null.
	 */
	private String mSnunm = "";
	public GetMacAction(String sn) {
		this.mSnunm = sn;
	}
	
	@Override
	public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
	}

	@Override
	public void notifyResult(byte[] result) {
		
	}

	@Override
	public boolean isReConnect() {
		return false;
	}

	@Override
	public void setNoReconnect() {
		
	}

	@Override
	public void setDynamicKey(byte[] dynamickey) {
		
	}
	
	public void notifyMacAddress(String mac){
		final Intent intent = new Intent();
        intent.setAction("sighoe_gateban_get_mac_action");
        intent.putExtra("mac", mac);
        // The serial number lets receivers match the MAC to the device that was asked for.
        intent.putExtra("sn", mSnunm);
        BaseApplication.getInstance().sendBroadcast(intent);
	}

	@Override
	public void result(int code, String mac, String uuid){
		
	}

}
