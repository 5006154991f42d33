/*
 * Callback pair: notifyChaoyiChongzhi receives a ChaoyiChongzhiResult, and showErrorMsg receives
 * an error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.ChaoyiChongzhiResult;

/**
 * Description:超级用户充值接口
 */
public interface ChaoyiChongzhiView {
    void notifyChaoyiChongzhi(ChaoyiChongzhiResult simpleResult);
    void showErrorMsg(String error);
}
