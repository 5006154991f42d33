package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener AutoOpenObserver of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 自动开门结果（每次自动开门都通知）
 */
public interface AutoOpenObserver {
    void result(SIGLockResp result, DevicesBean deviceBean, String newVersion, String battery);
}
