/*
 * Callback contract for a device key query: success with result, or failure message.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.QueryKeyResult;

/**
 * 查询设备密钥
 */
public interface QueryKeyView {
    void queryKeySuccess(QueryKeyResult result);

    void queryKeyFailed(String msg);
}
