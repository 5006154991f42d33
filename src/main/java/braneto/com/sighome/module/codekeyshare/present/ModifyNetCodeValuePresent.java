/*
 * Presenter contract for the NetCodeValue update: modifyNetCodeValueAction takes a
 * ModifyNetCodeValueRequest, and release() ends the presenter's use afterwards.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.ModifyNetCodeValueRequest;

/**
 * 更新网关锁sigle密码
 */

public interface ModifyNetCodeValuePresent {

    void modifyNetCodeValueAction(ModifyNetCodeValueRequest request);

    void release();
}
