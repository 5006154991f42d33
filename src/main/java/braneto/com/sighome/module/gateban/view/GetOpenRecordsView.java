/*
 * Callback pair for fetching open records: the records result on success, or a failure string.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;

public interface GetOpenRecordsView {
    void getOpenRecordsSuccess(GateOpenRecordsResult netResult);

    void getOpenRecordsFailed(String s);
}
