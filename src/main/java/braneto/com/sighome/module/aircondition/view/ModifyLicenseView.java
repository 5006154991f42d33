/*
 * Callbacks the license presenter uses: the server result on success, a display message on
 * failure.
 */
package braneto.com.sighome.module.aircondition.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ModifyLicenseView {
    void modifyLicenseSuccess(SimpleResult result);

    void modifyLicenseFailed(String msg);
}
