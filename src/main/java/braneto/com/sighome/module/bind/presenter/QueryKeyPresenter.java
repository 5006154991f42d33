/*
 * Presenter contract that sends a key query request, plus a release call.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.QueryKeyRequest;

public interface QueryKeyPresenter {
    void queryKeyAction(QueryKeyRequest request);

    void release();
}
