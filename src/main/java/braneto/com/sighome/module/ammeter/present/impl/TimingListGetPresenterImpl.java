/*
 * Fetches the list of meter timings from the server and hands it to a TimingListView.
 * timingListGet sends the request with an MD5 value built from it, runs the call on the IO
 * scheduler and observes on the main thread, so list updates happen on the UI thread. release
 * clears both the model and the view, so it should come last: later replies are dropped, and a
 * further timingListGet would dereference a null model.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmmeterTimingGetRequeset;
import braneto.com.sighome.http.model.entity.result.AmmeterTimingGetResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.TimingListGetPresenter;
import braneto.com.sighome.module.ammeter.view.TimingListView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * @Description 获取定时列表信息
 */
public class TimingListGetPresenterImpl implements TimingListGetPresenter {

  private SigHomeModel mSigHomeModel;
  private TimingListView mView;

  public TimingListGetPresenterImpl(TimingListView view) {
    mView = view;
    mSigHomeModel = new SigHomeModelImpl();
  }

  @Override public void timingListGet(AmmeterTimingGetRequeset request) {
    mSigHomeModel.ammeterTimingGetAction(EncryptionUtils.MD5(request), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CustomSubscriber<AmmeterTimingGetResult>() {
                   @Override public void onCompleted() {

                   }

                   // The stack trace is only printed to standard error; the user sees a generic
                   // network-error string.
                   @Override public void onError(Throwable e) {
                     e.printStackTrace();
                     if (mView != null) {
                       mView.showErrorMsg(
                           BaseApplication.getInstance().getString(R.string.str_net_exception));
                     }
                   }

                   // The whole result object is passed to the view unchanged, and any unpacking of
                   // the list is left to the view.
                   @Override public void successResult(
                       AmmeterTimingGetResult ammeterTimingGetResult) {
                     if (mView != null) {
                       mView.notifyTimingList(ammeterTimingGetResult);
                     }
                   }
                 });
  }

  /**
   * Clearing the view here is what makes the null checks in the callbacks skip replies that arrive
   * after teardown.
   */
  @Override public void release() {
    mSigHomeModel = null;
    mView = null;
  }
}
