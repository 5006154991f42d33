/*
 * Contract for sending an open mode setting, with a release step to drop the view.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.SetOpenModeRequest;

public interface SetOpenmodePresenter {
    void release();//内存泄漏

    void setOpenModeAction(SetOpenModeRequest req);
}
