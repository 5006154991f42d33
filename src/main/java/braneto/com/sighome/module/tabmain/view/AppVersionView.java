/*
 * Callbacks for a version check: the AppVersionResult on success, otherwise a message.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.AppVersionResult;

public interface AppVersionView {

    void checkVersionSuccess(AppVersionResult appVersionResult);

    void checkVersionFailed(String msg);

}
