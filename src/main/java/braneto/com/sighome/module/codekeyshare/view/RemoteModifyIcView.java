/*
 * Callbacks a screen implements to receive the result of a remote IC card change, or an error
 * message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 远程修改IC卡
 */
public interface RemoteModifyIcView {
    void notifyRemoteModifyIc(SimpleResult result);

    void showError(String msg);
}
