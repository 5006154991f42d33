/*
 * Callback contract for binding a meter: the server result, or an error text.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.BindAmmeterResult;

/**
 * 绑定电表
 */
public interface BindAmmeterView {
    void notifyBindAmmeter(BindAmmeterResult result);

    void showErrorMsg(String error);
}
