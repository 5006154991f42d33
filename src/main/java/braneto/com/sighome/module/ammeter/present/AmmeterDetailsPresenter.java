/*
 * Declares fetching a device's power use details through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.AmmeterDetailsRequest;

/**
 * 设备用电详情
 */
public interface AmmeterDetailsPresenter {
    void ammeterDetails(AmmeterDetailsRequest ammeterDetailsRequest);
    void release();

}
