/*
 * Contract for sending a modify-license request on behalf of a view.
 */
package braneto.com.sighome.module.aircondition.view;

import braneto.com.sighome.http.model.entity.request.ModifyLicenseRequest;

public interface ModifyLicensePresenter {
    void modifyLicenseAction(ModifyLicenseRequest request);
}
