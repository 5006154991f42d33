/*
 * Callbacks that receive a GetStartPageResult, or a message through showErr on failure.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.GetStartPageResult;

public interface GetStartPageView {
    void getStart(GetStartPageResult startPageResult);

    void showErr(String msg);
}
