/*
 * Answers connectivity questions from the active network reported by the system. It also checks
 * server reachability on a background thread that stores its answer in a shared volatile flag.
 */
package braneto.com.sighome.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetAddress;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.remote.own.RemoteAddress;

/**
 * 网络状态
 */
public class NetWorkUtil {

    /**
     * 网络类型
     */
    public enum netType {
        wifi, mobile, noneNet
    }

    private static final int PING_TIMEOUT = 3000;

    /**
     * 最近一次ping()的结果：服务器能否连通
     */
    public static volatile boolean pingResult = false;

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnectedNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的是否是wifi
     */
    public static boolean isCurrentWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络类型
     */
    public static netType getAPNType() {
        if (!isConnectedNetwork()) {
            return netType.noneNet;
        }
        // Any connected network that is not wifi, such as ethernet, is reported as mobile.
        return isCurrentWifi() ? netType.wifi : netType.mobile;
    }

    /**
     * 在后台检测服务器（RemoteAddress中配置的地址）能否连通，结果写入pingResult
     */
    public static void ping() {
        // Each call starts a new thread. The flag keeps its previous value until this thread
        // finishes, which takes up to about the 3000 ms timeout after name resolution. A read
        // right after ping() therefore sees the older result.
        new Thread() {
            @Override
            public void run() {
                try {
                    pingResult = InetAddress.getByName(RemoteAddress.IP_ADDRESS).isReachable(PING_TIMEOUT);
                } catch (IOException e) {
                    // A failed name lookup also lands here, since UnknownHostException is an
                    // IOException.
                    pingResult = false;
                }
            }
        }.start();
    }
}
