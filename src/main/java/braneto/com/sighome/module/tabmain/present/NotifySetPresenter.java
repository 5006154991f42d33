/*
 * Contract for submitting notification settings by request, then releasing the presenter when
 * done.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.NotifySetRequest;

public interface NotifySetPresenter {
    void notifySetAction(NotifySetRequest request);

    void release();
}
