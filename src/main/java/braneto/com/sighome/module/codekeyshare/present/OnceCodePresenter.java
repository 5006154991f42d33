/*
 * Presenter contract: onceCodeAction submits a OnceCodeRequest for a one-time code, and release()
 * ends the presenter's use once its caller is done.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;

/**
 * 一次性密码
 */

public interface OnceCodePresenter {

    void onceCodeAction(OnceCodeRequest request);

    void release();
}
