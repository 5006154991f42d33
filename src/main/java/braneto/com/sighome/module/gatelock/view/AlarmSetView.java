/*
 * Callback contract a screen implements to receive an alarm-setting SimpleResult or an error
 * message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface AlarmSetView {

    public void notifyAlarmSet(SimpleResult simpleResult);

    public void showAlarmSetErrorMsg(String msg);
}
