/*
 * Here notifyDevUserList takes a SimpleResult, unlike the same-named method in DevUserListView;
 * showErrorMsg takes an error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:添加和删除用户操作
 */
public interface DevUserCancelView {
    void notifyDevUserList(SimpleResult simpleResult);
    void showErrorMsg(String error);
}
