/*
 * Declares one recharge action taking a ChaoyiChongzhiRequest, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.ChaoyiChongzhiRequest;

public interface ChaoyiChongzhiPresenter {

    /**
     * 终端超压充值接口
     */
    void chaoyiChongzhiAction(ChaoyiChongzhiRequest chaoyiChongzhiRequest);
    void release();
}
