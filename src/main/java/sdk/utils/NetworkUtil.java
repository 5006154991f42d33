package sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtil {

    /**
     * The first three parts of the wifi address with the dot, e.g. "192.168.1." for 192.168.1.23;
     * null without a wifi address.
     */
    public static String getNetworkSegment(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getIpAddress() == 0) {
            return null;
        }
        String ip = intToIp(info.getIpAddress());
        return ip.substring(0, ip.lastIndexOf('.') + 1);
    }

    /**
     * Android keeps IPv4 addresses as ints with the first part in the low byte.
     */
    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * A dotted IPv4 literal such as "192.168.1.255"; anything else gives null, so no name is ever
     * looked up.
     */
    static InetAddress parseIpv4(String ip) {
        if (ip == null) {
            return null;
        }
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            return null;
        }
        byte[] addr = new byte[4];
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("\\d{1,3}")) {
                return null;
            }
            int v = Integer.parseInt(parts[i]);
            if (v > 255) {
                return null;
            }
            addr[i] = (byte) v;
        }
        try {
            return InetAddress.getByAddress(addr);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
