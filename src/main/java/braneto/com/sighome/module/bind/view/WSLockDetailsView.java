/*
 * Callback contract for a WS lock status query: success with status, or failure message.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;

/**
 * 查询WS锁状态
 */
public interface WSLockDetailsView {
    void wsDetailSuccess(WSLockStatusResult result);

    void wsDetailFailed(String msg);
}
