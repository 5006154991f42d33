/*
 * Callback pair for cancelling messages: a base server result, or an error string.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.BaseResult;

public interface CancelMessagesView {

    void cancelMessagesSuccess(BaseResult netResult);

    void showErrnsg(String s);
}
