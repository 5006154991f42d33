/*
 * Creates a new meter timing on the server and reports the result to a TimingSetView.
 * timingSetAction sends the request alongside an MD5 value derived from it, runs the network call
 * on the IO scheduler and switches to the main thread for the callbacks. release clears both the
 * view and the model, so it belongs at teardown: replies after it are dropped, and timingSetAction
 * must not be called again.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SetAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.TimingSetPresenter;
import braneto.com.sighome.module.ammeter.view.TimingSetView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * @Description 添加新的定时
 */
public class TimingSetPresenterImpl implements TimingSetPresenter {

  private SigHomeModel mSigHomeModel;
  private TimingSetView mView;
  public TimingSetPresenterImpl(TimingSetView view) {
    mView = view;
    mSigHomeModel = new SigHomeModelImpl();
  }

  @Override public void timingSetAction(SetAmmeterTimingRequest request) {
    mSigHomeModel.setAmmeterTimingAction(EncryptionUtils.MD5(request), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CustomSubscriber<SimpleResult>() {
                   // Nothing is needed on completion because the result is already handled in
                   // successResult.
                   @Override public void onCompleted() {

                   }

                   // All errors map to the same localized network-exception text.
                   @Override public void onError(Throwable e) {
                     e.printStackTrace();
                     if (mView != null) {
                       mView.showErrorMsg(
                           BaseApplication.getInstance().getString(R.string.str_net_exception));
                     }
                   }

                   @Override public void successResult(SimpleResult simpleResult) {
                     if (mView != null) {
                       mView.notifyTimingSet(simpleResult);
                     }
                   }
                 });
  }

  /**
   * Nulling the view is what the null checks in the callbacks rely on to avoid updating a
   * torn-down screen.
   */
  @Override public void release() {
    mView = null;
    mSigHomeModel = null;
  }
}
