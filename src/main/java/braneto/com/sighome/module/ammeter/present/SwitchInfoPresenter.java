/*
 * Declares fetching switch info through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.SwitchInfoRequest;

public interface SwitchInfoPresenter {
    void release();
    void switchInfoAction(SwitchInfoRequest infoRequest);
}
