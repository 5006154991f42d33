/*
 * Callback for an app version check: success delivers a show flag together with the version
 * result, and failure delivers nothing.
 */
package braneto.com.sighome.listener;

import braneto.com.sighome.http.model.entity.result.AppVersionResult;

/**
 * Description:查询版本
 */
public interface OnAppVersionCheckedListener {

    void responseAppVersion(boolean isShow , AppVersionResult data);

    void responseAppVersionError();

}
