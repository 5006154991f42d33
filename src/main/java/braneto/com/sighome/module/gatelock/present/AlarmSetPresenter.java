/*
 * Contract for submitting an alarm setting request and for dropping the view reference when it is
 * no longer needed.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.AlarmSetRequest;

public interface AlarmSetPresenter {

    /**
     * 进行报警设置
     * @param alarmSetRequest
     */
    void alarmSetAction(AlarmSetRequest alarmSetRequest);

    /**
     * 清除引用，防治内存泄漏
     */
    void release();
}
