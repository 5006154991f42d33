/*
 * Callbacks that receive a GetPortraitResult on success, or a failure message otherwise.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.GetPortraitResult;

public interface GetPortraitView {

    void getSuccess(GetPortraitResult getPortraitResult);

    void getFailed(String msg);

}
