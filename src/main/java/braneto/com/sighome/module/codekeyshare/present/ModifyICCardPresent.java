/*
 * Presenter contract: modifyICCardAction submits a ModifyICCardRequest to update a card, and
 * release() ends the presenter's use.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.ModifyICCardRequest;

/**
 * 更新ICCard卡
 */

public interface ModifyICCardPresent {

    void modifyICCardAction(ModifyICCardRequest request);

    void release();
}
