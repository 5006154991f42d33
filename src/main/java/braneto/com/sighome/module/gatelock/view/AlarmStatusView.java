/*
 * Callback contract a screen implements to receive an alarm-status result or an error message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.AlarmStatusResult;

public interface AlarmStatusView {

    public void notifyAlarmStatus(AlarmStatusResult alarmStatusResult);

    public void showErrorMsg(String msg);
}
