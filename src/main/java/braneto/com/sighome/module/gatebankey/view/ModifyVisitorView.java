/*
 * Callback interface through which a visitor-modify request reports either an error message or its
 * result.
 */
package braneto.com.sighome.module.gatebankey.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ModifyVisitorView {
    void showErrorMsg(String Msg);

    void notifyModifyVisitor(SimpleResult result);
}
