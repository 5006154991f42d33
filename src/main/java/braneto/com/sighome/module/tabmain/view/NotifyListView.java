/*
 * NotifyListPresenterImpl delivers the fetched list to notifyNotifyList and network errors to
 * showErrMsg.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.NotifyListResult;

public interface NotifyListView {

    void notifyNotifyList(NotifyListResult notifyListResult);

    void showErrMsg(String msg);

}
