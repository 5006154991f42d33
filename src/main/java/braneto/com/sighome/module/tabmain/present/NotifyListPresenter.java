/*
 * Contract for requesting the notification list and releasing the presenter when finished.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.NotifyListRequest;

public interface NotifyListPresenter {
    void notifyListAction(NotifyListRequest request);

    void release();
}
