/*
 * Contract with two actions, iccardAddAction and faceAddAction, that both take an
 * ICCardAddRequest, plus release.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;

public interface ICCardAddPresenter{
    void iccardAddAction(ICCardAddRequest request);
    void faceAddAction(ICCardAddRequest request);
    void release();
}
