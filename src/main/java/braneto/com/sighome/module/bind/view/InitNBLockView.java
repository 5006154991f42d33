/*
 * Callback contract for NB lock initialization: the simple result, or a message.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 初始化NB锁
 */
public interface InitNBLockView {
    void notifyInitNBLock(SimpleResult result);

    void showErrMsg(String msg);
}
