/*
 * Configures an Ftc20 with the SSID and key, runs encodePackets in the constructor, and keeps the
 * integer list it yields for getmData.
 */
package sdk.utils;

import java.util.ArrayList;

public class FtcEncode {
	private ArrayList<Integer> mData;

	public FtcEncode(String ssid, byte[] key) throws Exception {
		Ftc20 ftc20 = new Ftc20();
		ftc20.setmSsid(ssid);
		ftc20.setmKey(key);
		ftc20.encodePackets();
		mData = ftc20.getmData();
	}

	public ArrayList<Integer> getmData() throws Exception {
		return mData;
	}

}
