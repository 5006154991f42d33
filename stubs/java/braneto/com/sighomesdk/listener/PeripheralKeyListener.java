package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener PeripheralKeyListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 便携钥匙设置：连上设备，结果（钥匙MAC、钥匙固件版本）
 */
public interface PeripheralKeyListener {
    void connectedDevice();
    void result(SIGLockResp resp, String keymac, String version);
}
