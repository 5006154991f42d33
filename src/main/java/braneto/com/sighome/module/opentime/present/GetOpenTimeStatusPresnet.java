/*
 * Contract for a presenter that requests schedule time-point statuses and later detaches its view
 * through release.
 */
package braneto.com.sighome.module.opentime.present;

import braneto.com.sighome.http.model.entity.request.GetOpenTimeRequest;

public interface GetOpenTimeStatusPresnet {

    /**
     * 获取排程时间点状态
     */
    void getOpenTimeStatus(GetOpenTimeRequest getOpenTimeRequest);

    /**
     * 释放
     */
    void release();
}
