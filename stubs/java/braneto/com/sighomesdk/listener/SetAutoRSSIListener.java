package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetAutoRSSIListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 自动开门信号强度阈值设置结果
 */
public interface SetAutoRSSIListener {
    void result(SIGLockResp resp);
}
