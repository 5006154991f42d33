/*
 * Contract for fetching the user's portrait by request, with release to drop references
 * afterwards.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.GetPortraitRequest;

/**
 * <p>
 * description：获取头像接口
 */
public interface GetPortraitPresenter {
    void getPortraitAction(GetPortraitRequest request);
    void release();
}
