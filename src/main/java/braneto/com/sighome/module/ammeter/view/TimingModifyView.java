/*
 * Callback pair: notifyTimingModify receives a SimpleResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:修改定时任务
 */
public interface TimingModifyView {
    void notifyTimingModify(SimpleResult simpleResult);
    void showErrorMsg(String error);

}
