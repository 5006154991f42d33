/*
 * Callback pair: notifyDevUserAdd receives a DevUserAddResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.DevUserAddResult;

/**
 * Description:用户添加反馈结果回调
 */
public interface DevUserAddView {
    void notifyDevUserAdd(DevUserAddResult simpleResult);
    void showErrorMsg(String error);
}
