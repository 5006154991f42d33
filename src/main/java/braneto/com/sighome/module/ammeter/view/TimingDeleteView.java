/*
 * Callback pair: notifyTimingResult receives a SimpleResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:新建定时删除结果回调
 */
public interface TimingDeleteView {
    void notifyTimingResult(SimpleResult simpleResult);
    void showErrorMsg(String error);

}
