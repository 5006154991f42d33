package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener NFCCardListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 旧型号门锁IC卡添加/删除结果
 */
public interface NFCCardListener {
    void result(SIGLockResp resp);
}
