/*
 * Declares the device recharge action, which takes one request object, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.AmmeterchongzhiRequest;

public interface AmmeterChongzhiPresenter {

    /**
     * 终端充值接口
     */
    void ammeterChongzhiAction(AmmeterchongzhiRequest chongzhiRequest);
    void release();

}
