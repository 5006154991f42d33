/*
 * Contract for requesting an app version check from a version request.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.AppVersionRequest;

public interface AppVersionPresenter {
    void checkAppVersionAction(AppVersionRequest request);
}
