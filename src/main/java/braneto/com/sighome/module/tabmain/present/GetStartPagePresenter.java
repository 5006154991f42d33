/*
 * Contract for requesting start page data; it declares no release step.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.GetStartPageRequest;

public interface GetStartPagePresenter {
    void getStartPageAction(GetStartPageRequest request);
}
