/*
 * Declares the device balance query, which takes one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.AmeterYueRequest;

public interface AmmeterYuePresenter {

    /**
     * 终端查询余额接口
     */
    void ammeterYueAction(AmeterYueRequest yueRequest);
    void release();
}
