/*
 * Callbacks that receive a GetWarnRecordsResult on success, or a message through getWarnFailed.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;

public interface GetWarnRecordsView {

    void getWarnSuccess(GetWarnRecordsResult getWarnRecordsResult);

    void getWarnFailed(String msg);

}
