/*
 * History-data callbacks: getAmmeterHisDataSuccess takes an AmmeterHisDataResult, and
 * getAmmeterHisDataFailed takes an error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.AmmeterHisDataResult;

public interface AmmeterHisDataView {
    void getAmmeterHisDataSuccess(AmmeterHisDataResult getHisDataList);
    void getAmmeterHisDataFailed(String error);
}
