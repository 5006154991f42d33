/*
 * Contract for issuing a GetUseridRequest through getUseridAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.GetUseridRequest;

public interface GetUseridPresenter{
    void getUseridAction(GetUseridRequest request);
    void release();
}
