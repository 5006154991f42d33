/*
 * NotifySetPresenterImpl calls notifyNotifySet with a SimpleResult and showErrMsg with the
 * network-error string.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface NotifySetView {

    void notifyNotifySet(SimpleResult notifySetResult);

    void showErrMsg(String msg);

}
