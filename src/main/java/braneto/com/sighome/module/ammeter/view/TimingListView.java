/*
 * Callback pair: notifyTimingList receives an AmmeterTimingGetResult, and showErrorMsg receives an
 * error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.AmmeterTimingGetResult;

/**
 * 获取定时列表回调结果
 */
public interface TimingListView {
    void notifyTimingList(AmmeterTimingGetResult simpleResult);
    void showErrorMsg(String error);

}
