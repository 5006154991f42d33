/*
 * Contract for sending an alarm status query and for releasing the presenter's view afterwards.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.AlarmStatusRequest;

public interface AlarmStatusPresenter {
    void alarmStatusAction(AlarmStatusRequest request);

    //内存泄漏
    void release();
}
