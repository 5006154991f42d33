/*
 * Keeps a static list of NetChangeObserver instances and, on each connectivity broadcast, tells
 * each one whether the network is now up, with its type from NetWorkUtil, or down.
 * registerObserver adds the observer, registers one receiver on the application context when none
 * exists for it, and then reports the current state straight away.
 */
package braneto.com.sighome.util.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.util.NetWorkUtil;

/**
 * 监听网络连接变化并通知观察者。第一个观察者注册时在Application上注册本接收器（动态注册，不在清单中）；
 * 每个观察者注册时先收到一次当前的网络状态。
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> mObservers = new ArrayList<>();
    private static NetworkStateReceiver mReceiver;
    private static Context mRegisteredContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            List<NetChangeObserver> observers;
            synchronized (mObservers) {
                // The list is copied under the lock and notified outside it, so an observer may
                // register from inside its callback without a ConcurrentModificationException.
                observers = new ArrayList<>(mObservers);
            }
            for (NetChangeObserver observer : observers) {
                notifyObserver(observer);
            }
        }
    }

    private static void notifyObserver(NetChangeObserver observer) {
        if (NetWorkUtil.isConnectedNetwork()) {
            observer.onConnect(NetWorkUtil.getAPNType());
        } else {
            observer.onDisConnect();
        }
    }

    /**
     * 注册观察者
     */
    public static void registerObserver(NetChangeObserver observer) {
        synchronized (mObservers) {
            // A duplicate, judged by equals, is ignored and gets no immediate notification.
            if (mObservers.contains(observer)) {
                return;
            }
            mObservers.add(observer);
        }
        Context context = BaseApplication.getInstance();
        // A new receiver is registered only when none exists yet or the application instance has
        // changed.
        if (mReceiver == null || mRegisteredContext != context) {
            mReceiver = new NetworkStateReceiver();
            mRegisteredContext = context;
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 registerReceiver takes an export flag; older versions use the
                // two-argument form.
                context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mReceiver, filter);
            }
        }
        notifyObserver(observer);
    }
}
