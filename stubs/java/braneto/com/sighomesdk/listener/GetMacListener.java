package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener GetMacListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 按设备id（或广播名）搜索设备，返回其MAC
 */
public interface GetMacListener {
    void result(SIGLockResp resp, String mac);
}
