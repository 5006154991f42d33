/*
 * Reads the current wifi state through the system WifiManager and ConnectivityManager. It gives
 * the SSID without its quotes and the DHCP gateway as a dotted IPv4 string, the form
 * FirstTimeConfig2 parses.
 */
package sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前 wifi 连接的信息
 */
public class EasyLinkWifiManager {
    private WifiManager mWifiManager;
    private ConnectivityManager mConnectivityManager;

    public EasyLinkWifiManager(Context context) {
        // Using the application context keeps the system services from holding on to an activity.
        Context app = context.getApplicationContext();
        mWifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * WifiInfo.getSSID quotes a name that decodes as UTF-8: "\"home\"" becomes "home".
     */
    public static String removeSSIDQuotes(String connectedSSID) {
        if (connectedSSID == null) {
            return null;
        }
        int len = connectedSSID.length();
        // len > 1 leaves a lone quote character as it is; otherwise substring(1, 0) would throw.
        if (len > 1 && connectedSSID.startsWith("\"") && connectedSSID.endsWith("\"")) {
            return connectedSSID.substring(1, len - 1);
        }
        return connectedSSID;
    }

    public boolean isWifiConnected() {
        NetworkInfo info = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * Null when no network is joined (the system reports "<unknown ssid>" then).
     */
    public String getCurrentSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        // A network id of -1 means no configured network is joined.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = removeSSIDQuotes(info.getSSID());
        // UNKNOWN_SSID is compared only after quote removal, so a quoted form of it also gives
        // null.
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        return ssid;
    }

    /**
     * The gateway the DHCP lease names, dotted; null without a lease.
     */
    public String getGatewayIpAddress() {
        DhcpInfo dhcp = mWifiManager.getDhcpInfo();
        // A gateway of 0 is treated as having no lease.
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        // The int holds the first part in its low byte, so 0x0101A8C0 gives 192.168.1.1.
        return NetworkUtil.intToIp(dhcp.gateway);
    }
}
