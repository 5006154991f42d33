package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetLockPasswordListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 旧型号密码添加/修改/删除/清空的结果
 */
public interface SetLockPasswordListener {
    void result(SIGLockResp resp);
}
