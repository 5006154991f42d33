/*
 * Screen callbacks receiving the water meter records result or a failure message text.
 */
package braneto.com.sighome.module.watermeter.view;

import braneto.com.sighome.http.model.entity.result.GetWaterRecordsResult;

/**
 * 查询水表记录
 */
public interface GetWaterRecordsView {
    void getWaterRecordsSuccess(GetWaterRecordsResult result);

    void getWaterRecordsFailed(String msg);
}
