package braneto.com.sighome.util.netstate;

import braneto.com.sighome.util.NetWorkUtil;

/**
 * 网络连接变化的观察者
 */
public class NetChangeObserver {

    /**
     * 网络连接上
     */
    public void onConnect(NetWorkUtil.netType type) {
    }

    /**
     * 网络断开
     */
    public void onDisConnect() {
    }
}
