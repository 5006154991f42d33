/*
 * Contract for issuing a QueryOnceKeyRecordsRequest through queryOnceCodeRecAction, plus a release
 * call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.QueryOnceKeyRecordsRequest;

public interface QueryOnceCodeRecPresenter{
    void queryOnceCodeRecAction(QueryOnceKeyRecordsRequest request);
    void release();
}
