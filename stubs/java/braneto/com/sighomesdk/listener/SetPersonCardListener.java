package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetPersonCardListener of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * IC卡添加/删除：开始配置（请刷卡），结果带卡号
 */
public interface SetPersonCardListener {
    void startConfigCard();
    void result(SIGLockResp resp, String cardNum);
}
