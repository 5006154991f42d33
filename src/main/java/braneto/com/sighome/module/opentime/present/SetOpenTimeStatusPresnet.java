/*
 * Contract for a presenter that submits a time-point schedule setting and later detaches its view.
 */
package braneto.com.sighome.module.opentime.present;

import braneto.com.sighome.http.model.entity.request.SetOpenTimeRequest;

public interface SetOpenTimeStatusPresnet {

    /**
     * 設置時間點排程
     */
    void setOpenTimeStatus(SetOpenTimeRequest setOpenTimeRequest);


    /**
     * 释放
     */
    void release();
}
