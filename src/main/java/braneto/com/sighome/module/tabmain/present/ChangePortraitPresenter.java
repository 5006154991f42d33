/*
 * Contract for uploading a new portrait through a request, plus release for cleanup afterwards.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.ChangePortraitRequest;

/**
 * <p>
 * description：上传头像相关操作
 */
public interface ChangePortraitPresenter {
    void changePortraitAction(ChangePortraitRequest request);

    void release();
}
