/*
 * Sends a meter switch request to the server through SigHomeModel and passes the reply, or a
 * network failure, back to the SwitchInfoView given to the constructor. switchInfoAction pairs the
 * request with an MD5 value computed from it, runs the call off the main thread and delivers the
 * outcome on the main thread. release drops both references, so switchInfoAction must not be
 * called after it.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SwitchInfoRequest;
import braneto.com.sighome.http.model.entity.result.SwitchInfoResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.SwitchInfoPresenter;
import braneto.com.sighome.module.ammeter.view.SwitchInfoView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * @Description  电表开关通信
 */
public class SwitchInfoPresenterImpl implements SwitchInfoPresenter {

  private SigHomeModel mSigHomeModel;
  private SwitchInfoView mView;
  public SwitchInfoPresenterImpl(SwitchInfoView view) {
    mView = view;
    mSigHomeModel = new SigHomeModelImpl();
  }

  /**
   * The network work runs on the RxJava IO scheduler and the callbacks run on the Android main
   * thread, so the view is only touched from the UI thread.
   */
  @Override public void switchInfoAction(SwitchInfoRequest switchInfoRequest) {
    mSigHomeModel.switchInfoAction(EncryptionUtils.MD5(switchInfoRequest), switchInfoRequest)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CustomSubscriber<SwitchInfoResult>() {
                   @Override public void onCompleted() {

                   }

                   // Every failure reaches the view as the same localized network-error string,
                   // not the throwable's own message.
                   @Override public void onError(Throwable e) {
                     e.printStackTrace();
                     if (mView != null) {
                       mView.showError(
                           BaseApplication.getInstance().getString(R.string.str_net_exception));
                     }
                   }

                   // The null check drops the reply if release has already cleared the view.
                   @Override public void successResult(SwitchInfoResult switchInfoResult) {
                     if (mView != null) {
                       mView.notifySwitchInfo(switchInfoResult);
                     }
                   }
                 });
  }

  @Override public void release() {
    mView = null;
    mSigHomeModel = null;
  }
}
