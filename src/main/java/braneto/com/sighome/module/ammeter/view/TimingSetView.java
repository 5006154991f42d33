/*
 * Callback pair: notifyTimingSet receives a SimpleResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:设置电表定时任务返回结果
 */
public interface TimingSetView {
    void notifyTimingSet(SimpleResult simpleResult);
    void showErrorMsg(String error);

}
