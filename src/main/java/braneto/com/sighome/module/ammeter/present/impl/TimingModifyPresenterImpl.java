/*
 * Submits a change to an existing meter timing and reports the outcome to a TimingModifyView.
 * midifyTimingAction pairs the request with an MD5 value computed from it, performs the call on
 * the IO scheduler and delivers the callbacks on the main thread. release clears the view so that
 * replies arriving afterwards are ignored.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.TimingModifyPresenter;
import braneto.com.sighome.module.ammeter.view.TimingModifyView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * @Description 修改定时
 */
public class TimingModifyPresenterImpl implements TimingModifyPresenter {

  private SigHomeModel mSigHomeModel;
  private TimingModifyView mView;

  public TimingModifyPresenterImpl(TimingModifyView view) {
    mSigHomeModel = new SigHomeModelImpl();
    mView = view;
  }

  /**
   * The MD5 value is computed at call time from the request as passed in, so the request should be
   * fully populated before this method is called.
   */
  @Override public void midifyTimingAction(ModifyAmmeterTimingRequest request) {
    mSigHomeModel.modifyAmmeterTimingAction(EncryptionUtils.MD5(request), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CustomSubscriber<SimpleResult>() {
                   @Override public void onCompleted() {

                   }

                   // A failure of any kind reaches the view as the generic network-exception
                   // string.
                   @Override public void onError(Throwable e) {
                     e.printStackTrace();
                     if (mView != null) {
                       mView.showErrorMsg(
                           BaseApplication.getInstance().getString(R.string.str_net_exception));
                     }
                   }

                   // The SimpleResult is forwarded without inspection; any check of its contents
                   // is left to the view.
                   @Override public void successResult(SimpleResult simpleResult) {
                     if (mView != null) {
                       mView.notifyTimingModify(simpleResult);
                     }
                   }
                 });
  }

  /**
   * Clearing mView makes the callbacks of a still-pending request skip the view.
   */
  @Override public void release() {
    mSigHomeModel = new SigHomeModelImpl();
    mView = null;
  }
}
