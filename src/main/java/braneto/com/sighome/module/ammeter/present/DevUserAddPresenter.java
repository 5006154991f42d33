/*
 * Declares a device-user add call taking one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.DevUserAddRequest;

public interface DevUserAddPresenter {

    void devUserAdd(DevUserAddRequest addRequest);
    void release();

}
