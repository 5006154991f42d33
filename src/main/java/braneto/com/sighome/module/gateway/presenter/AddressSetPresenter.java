/*
 * Contract for sending an address setting request, with release to detach the view.
 */
package braneto.com.sighome.module.gateway.presenter;

import braneto.com.sighome.http.model.entity.request.AddressSetRequest;

public interface AddressSetPresenter {
    void addressSetAction(AddressSetRequest request);

    void release();
}
