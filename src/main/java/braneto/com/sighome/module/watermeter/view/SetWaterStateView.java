/*
 * Screen callbacks receiving the SimpleResult of a state change or failure text.
 */
package braneto.com.sighome.module.watermeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 设置水表状态
 */
public interface SetWaterStateView {
    void setWaterSuccess(SimpleResult result);

    void setWaterFailed(String msg);
}
