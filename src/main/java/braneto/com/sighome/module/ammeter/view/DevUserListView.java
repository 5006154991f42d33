/*
 * Callback pair: notifyDevUserList receives a DevUserListResult, and showErrorMsg receives an
 * error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.DevUserListResult;

/**
 * Description:获取用户列表接口的返回
 */
public interface DevUserListView {
    void notifyDevUserList(DevUserListResult userListResult);
    void showErrorMsg(String error);
}
