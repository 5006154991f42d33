/*
 * Callback contract for the key-deletion query on this lock type: the query result, or an error
 * message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.QueryPurpleDeleteKeyResult;

/**
 * 紫光锁删除钥匙查询
 */
public interface PurpleLockDeleteQueryView {
    void purpleDeleteQuery(QueryPurpleDeleteKeyResult result);

    void purpleDeleteQueryErrorMsg(String msg);
}
