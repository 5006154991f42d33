package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for the listener SetSomeNBAddCardsListner of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK,
 * not served by Maven Central); see SIGLockApi. Answers are delivered on the main thread.
 */
/**
 * 新蓝牙模块批量加卡：每配好一张卡回调一次（position 从张数倒数到1），最后回调result
 */
public interface SetSomeNBAddCardsListner {
    void configSuccess(int position);
    void result(SIGLockResp resp);
}
