/*
 * Asks the server to delete a meter timing entry and reports the result to a TimingDeleteView.
 * deleteTimingAction sends the request together with an MD5 value derived from it, performs the
 * call on an IO thread and switches back to the main thread for the callbacks. The presenter keeps
 * its view reference for its whole life.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DeleteAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.TimingDeletePresenter;
import braneto.com.sighome.module.ammeter.view.TimingDeleteView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * @Description 定时删除
 */
public class TimingDeletePresenterImpl implements TimingDeletePresenter {

  private SigHomeModel mSigHomeModel;
  private TimingDeleteView mView;
  public TimingDeletePresenterImpl(TimingDeleteView view) {
    mView = view;
    mSigHomeModel = new SigHomeModelImpl();
  }

  /**
   * Each call starts an independent subscription and nothing here cancels an earlier one, so rapid
   * repeat calls can each notify the view.
   */
  @Override public void deleteTimingAction(DeleteAmmeterTimingRequest request) {

    mSigHomeModel.deleteAmmeterTimingAction(EncryptionUtils.MD5(request), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CustomSubscriber<SimpleResult>() {
                   @Override public void onCompleted() {

                   }

                   // Every error collapses into one localized network-exception message for the
                   // view.
                   @Override public void onError(Throwable e) {
                     e.printStackTrace();
                     if (mView != null) {
                       mView.showErrorMsg(
                           BaseApplication.getInstance().getString(R.string.str_net_exception));
                     }
                   }

                   // Here the view check only skips delivery when the view passed to the
                   // constructor was null.
                   @Override public void successResult(SimpleResult simpleResult) {
                     if (mView != null) {
                       mView.notifyTimingResult(simpleResult);
                     }
                   }
                 });
  }
}
