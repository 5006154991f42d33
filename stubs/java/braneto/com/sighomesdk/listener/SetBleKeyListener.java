package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetBleKeyListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 写入蓝牙钥匙：连上设备；结果带门锁MAC、IMEI、IMSI、电量、版本、UDP标志（新蓝牙模块）
 */
public interface SetBleKeyListener {
    void connectedDevice();
    void result(SIGLockResp resp, String mac, String imei, String imsi, String battery, String version, int udpFlag);
}
