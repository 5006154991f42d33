/*
 * Sends a lock BLE key cancel request through SigHomeModel and reports the outcome to a
 * CancelLockBleKeyView. The model call gets EncryptionUtils.MD5(request) together with the request
 * itself. The work runs on the Rx io scheduler, and results arrive on the Android main thread.
 * Success hands the SimpleResult to notifyCancelLockBleKeys, and any error shows the shared
 * network-exception string. release() nulls both the view and the model, so the action must not be
 * called after release.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.CancelLockBleKeyPresenter;
import braneto.com.sighome.module.gateban.view.CancelLockBleKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class CancelLockBleKeyPresenterImpl implements CancelLockBleKeyPresenter {

  private CancelLockBleKeyView mView;

  private SigHomeModel mSigHomeModel;

  public CancelLockBleKeyPresenterImpl(
      CancelLockBleKeyView mView) {
    this.mView = mView;
    this.mSigHomeModel = new SigHomeModelImpl();
  }

  @Override public void cancelLockBleKeyAction(
      CancelLockBleKeyRequest request) {
    // subscribeOn keeps the network call off the main thread, and observeOn brings the callbacks
    // back to it so the view can be touched.
    mSigHomeModel.cancelLockBleAction(EncryptionUtils.MD5(request),request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CustomSubscriber<SimpleResult>() {
          @Override public void onError(Throwable e) {
            e.printStackTrace();
            // The null check drops responses that arrive after release() cleared the view.
            if (mView != null) {
              mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }
          }

          @Override public void successResult(SimpleResult result) {
            if (mView != null){
              mView.notifyCancelLockBleKeys(result);
            }
          }

          // Nothing is needed on completion; the outcome is already handled in successResult or
          // onError.
          @Override public void onCompleted() {

          }
        });
  }

  @Override public void release() {
    this.mView = null;
    this.mSigHomeModel = null;
  }
}
