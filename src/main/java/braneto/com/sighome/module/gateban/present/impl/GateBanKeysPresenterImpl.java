/*
 * Fetches the Bluetooth key list through SigHomeModel and hands the GetBluKeysResult to a
 * GateBanKeysView. The model receives EncryptionUtils.MD5(request) alongside the request. The call
 * runs on the Rx io scheduler, with callbacks on the Android main thread. Errors show the
 * network-exception string. release() nulls the view and the model, but getBluKeysAction rebuilds
 * the model when it is needed.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.GateBanKeysPresenter;
import braneto.com.sighome.module.gateban.view.GateBanKeysView;
import braneto.com.sighome.util.EncryptionUtils;

public class GateBanKeysPresenterImpl implements GateBanKeysPresenter {

  private GateBanKeysView mView;

  private SigHomeModel mSigHomeModel;

  public GateBanKeysPresenterImpl(
      GateBanKeysView mView) {
    this.mView = mView;
    this.mSigHomeModel = new SigHomeModelImpl();
  }

  @Override public void getBluKeysAction(GetBluKeysRequest request) {
    // Recreating the model lets getBluKeysAction run after release() without failing. The view
    // stays null in that case, so the result is dropped.
    if (mSigHomeModel == null){
      mSigHomeModel = new SigHomeModelImpl();
    }
    mSigHomeModel.getBluKeysAction(EncryptionUtils.MD5(request),request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CustomSubscriber<GetBluKeysResult>() {
          @Override public void onError(Throwable e) {
            e.printStackTrace();
            if (mView != null) {
              mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }
          }

          @Override public void successResult(GetBluKeysResult result) {
            // The check skips delivery when release() has already cleared the view.
            if (mView != null){
              mView.notifyBlueKeys(result);
            }
          }

          @Override public void onCompleted() {

          }
        });
  }

  @Override public void release() {
    this.mView = null;
    this.mSigHomeModel = null;
  }
}
