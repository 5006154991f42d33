package braneto.com.sighome.module.ota.present;

import braneto.com.sighome.http.model.entity.request.OTASuccessRequest;

/**
 * OTA结果接口
 */
public interface OTAResultPresenter {

    /**
     * 通知用户OTA结果
     * @param request
     */
    void otaResultAction(OTASuccessRequest request);

    /**
     * 释放presenter
     */
    void release();
}
