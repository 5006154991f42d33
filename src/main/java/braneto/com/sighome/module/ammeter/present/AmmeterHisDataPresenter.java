package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.AmmeterHisDataRequest;

/**
 * 历史用电明细
 */
public interface AmmeterHisDataPresenter  {

    /**
     * 获取历史用电记录列表
     * @param hisDataRequest
     */
    void getAmmeterHisDataAction(AmmeterHisDataRequest hisDataRequest);
}
