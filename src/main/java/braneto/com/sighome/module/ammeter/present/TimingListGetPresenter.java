/*
 * Declares fetching a device's timing rule list through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.AmmeterTimingGetRequeset;

public interface TimingListGetPresenter {
    void timingListGet(AmmeterTimingGetRequeset requeset);
    void release();
}
