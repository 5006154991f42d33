/*
 * Contract for submitting a password change request and releasing the presenter afterwards.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.ModifyPassRequest;

public interface ModifyPassPresenter {
    void modifyPassAction(ModifyPassRequest request);

    void release();
}
