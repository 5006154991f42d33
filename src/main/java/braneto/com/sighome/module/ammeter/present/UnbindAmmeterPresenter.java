/*
 * Declares unbinding a device from a room through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.UnBindAmmeterRequest;

/**
 * 房间解绑定终端设备
 */
public interface UnbindAmmeterPresenter {
    void unbindAmmeterAction(UnBindAmmeterRequest unBindAmmeterRequest);
    void release();

}
