package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener X4ModifyKeyTimeListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 修改密码/IC卡/指纹有效期的结果
 */
public interface X4ModifyKeyTimeListener {
    void result(SIGLockResp resp);
}
