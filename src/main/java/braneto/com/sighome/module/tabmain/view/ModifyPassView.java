/*
 * ModifyPassPresenterImpl sends the server result to notifyModifypass and its network-error string
 * to showErrorMsg.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.ModifyPassResult;

public interface ModifyPassView {

    void notifyModifypass(ModifyPassResult modifyPassResult);

    void showErrorMsg(String msg);

}
