/*
 * Contract for reporting an ad click and detaching the view.
 */
package braneto.com.sighome.module.login.present;

import braneto.com.sighome.http.model.entity.request.UpClickAdRequest;

/**
 * 广告点击上报
 */
public interface UpClickAdPresent {
    void upClickAdAction(UpClickAdRequest request);

    void release();
}
