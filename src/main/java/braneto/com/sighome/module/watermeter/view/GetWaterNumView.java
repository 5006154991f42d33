/*
 * Screen callbacks receiving the water meter count result or a failure message.
 */
package braneto.com.sighome.module.watermeter.view;

import braneto.com.sighome.http.model.entity.result.GetWaterNumResult;

/**
 * 查询水表数量
 */
public interface GetWaterNumView {
    void getWaterNumSuccess(GetWaterNumResult result);

    void getWaterNumFailed(String msg);
}
