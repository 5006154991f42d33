package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetFingerListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 指纹添加/删除：开始录入（请按手指），结果
 */
public interface SetFingerListener {
    void startConfigFinger();
    void result(SIGLockResp resp);
}
