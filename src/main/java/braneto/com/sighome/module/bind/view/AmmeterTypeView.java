/*
 * Callback contract for a meter type query: the result, or an error text.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.AmmeterTypeResult;

/**
 * 查询电表类型
 */
public interface AmmeterTypeView {
    void notifyAmmeterType(AmmeterTypeResult result);

    void showErrorMsg(String err);
}
