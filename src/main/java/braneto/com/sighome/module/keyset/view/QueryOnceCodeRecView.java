/*
 * Callbacks for an implementer: queryErr with an error message, or queryOnceCodeRecAction carrying
 * a QueryOnceKeyRecResult.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.QueryOnceKeyRecResult;

/**
 * 临时码发送记录
 */

public interface QueryOnceCodeRecView {

    void queryErr(String msg);

    void queryOnceCodeRecAction(QueryOnceKeyRecResult queryOnceKeyRecResult);
}
