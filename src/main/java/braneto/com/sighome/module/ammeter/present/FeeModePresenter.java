/*
 * Declares setting the billing mode through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.FeeModeRequest;

/**
 * 设置计费方式
 */
public interface FeeModePresenter {
    void feeModeAction(FeeModeRequest feeModeRequest);

    void release();
}
