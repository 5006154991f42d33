package braneto.com.sighome.module.ota.present;

import braneto.com.sighome.http.model.entity.request.GetHardwareVersionRequest;

/**
 * 获取最新硬件版本接口
 */
public interface GetHardwareVersionPresenter {

    /**
     * 获取最新硬件版本
     * @param request
     */
    void getVersionAction(GetHardwareVersionRequest request);

    /**
     * 释放presenter
     */
    void release();
}
