package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener OpenDeviceListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 开门结果，带门锁版本和电量
 */
public interface OpenDeviceListener {
    void result(SIGLockResp resp, String version, String battery);
}
