package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetTimeCodeListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 密码锁时效密码添加/删除/改有效期的结果
 */
public interface SetTimeCodeListener {
    void result(SIGLockResp resp);
}
