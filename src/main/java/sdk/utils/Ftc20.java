package sdk.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 一键配网编码: the SSID and key are carried in the lengths of UDP packets, which a module not yet
 * on the network can count without joining it. One round is
 * SYNC (600 601 602 603), LEN_BASE + SSID length, LEN_BASE + key length, then for byte i of
 * SSID-then-key INDEX_BASE + i and DATA_BASE + the byte (0-255), and last
 * CHECKSUM_BASE + (sum of those bytes & 0xFF). The ranges do not overlap, so a receiver can tell
 * every length apart.
 */
public class Ftc20 {
    public static final int[] SYNC = {600, 601, 602, 603};
    public static final int DATA_BASE = 20;
    public static final int INDEX_BASE = 300;
    public static final int LEN_BASE = 400;
    public static final int CHECKSUM_BASE = 700;
    public static final int MAX_SSID_LEN = 32;
    public static final int MAX_KEY_LEN = 64;

    private String mSsid;
    private byte[] mKey;
    private ArrayList<Integer> mData;

    public void setmSsid(String ssid) {
        this.mSsid = ssid;
    }

    public void setmKey(byte[] key) {
        this.mKey = key;
    }

    public ArrayList<Integer> getmData() {
        return mData;
    }

    /**
     * An SSID of 1 to 32 bytes (UTF-8) and a key of at most 64 bytes; anything else throws.
     */
    public void encodePackets() throws Exception {
        if (mSsid == null) {
            throw new Exception("ssid is null");
        }
        byte[] ssid = mSsid.getBytes(StandardCharsets.UTF_8);
        byte[] key = mKey == null ? new byte[0] : mKey;
        if (ssid.length == 0 || ssid.length > MAX_SSID_LEN) {
            throw new Exception("ssid length " + ssid.length);
        }
        if (key.length > MAX_KEY_LEN) {
            throw new Exception("key length " + key.length);
        }
        ArrayList<Integer> data = new ArrayList<>();
        for (int s : SYNC) {
            data.add(s);
        }
        data.add(LEN_BASE + ssid.length);
        data.add(LEN_BASE + key.length);
        byte[] payload = new byte[ssid.length + key.length];
        System.arraycopy(ssid, 0, payload, 0, ssid.length);
        System.arraycopy(key, 0, payload, ssid.length, key.length);
        int sum = 0;
        for (int i = 0; i < payload.length; i++) {
            int b = payload[i] & 0xFF;
            data.add(INDEX_BASE + i);
            data.add(DATA_BASE + b);
            sum += b;
        }
        data.add(CHECKSUM_BASE + (sum & 0xFF));
        mData = data;
    }
}
