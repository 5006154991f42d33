package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener OTAUpdateListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 蓝牙固件升级进度与结果
 */
public interface OTAUpdateListener {
    void otaUpdateProgress(int percent);
    void result(SIGLockResp resp);
}
