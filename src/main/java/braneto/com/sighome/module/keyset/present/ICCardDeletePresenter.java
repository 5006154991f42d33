/*
 * Contract with two actions, iccardDeleteAction and faceDeleteAction, that both take an
 * ICCardDeleteRequest, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;

public interface ICCardDeletePresenter{
    void iccardDeleteAction(ICCardDeleteRequest request);
    void faceDeleteAction(ICCardDeleteRequest request);
    void release();
}
