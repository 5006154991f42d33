package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener MasterUpdateListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 主控固件升级进度与结果
 */
public interface MasterUpdateListener {
    void masterUpdateProgress(int progress);
    void result(SIGLockResp resp);
}
