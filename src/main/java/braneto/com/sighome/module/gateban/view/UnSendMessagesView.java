/*
 * Callback pair for fetching unsent messages: their result, or an error string.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.UnSendMessagesResult;

public interface UnSendMessagesView {

    void unSendMessagesSuccess(UnSendMessagesResult unSendMessagesResult);

    void showErrnsg(String s);
}
