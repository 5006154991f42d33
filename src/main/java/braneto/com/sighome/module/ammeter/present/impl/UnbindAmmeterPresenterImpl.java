/*
 * Sends a request to unbind a meter through SigHomeModel and passes the outcome to an
 * UnbindAmmeterView. unbindAmmeterAction pairs the request with an MD5 value computed from it,
 * runs the call in the background and handles the reply on the main thread. Both callbacks check
 * the view first, so the presenter can outlive its screen once release has run.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UnBindAmmeterRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.UnbindAmmeterPresenter;
import braneto.com.sighome.module.ammeter.view.UnbindAmmeterView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * @Description 解绑电表
 */
public class UnbindAmmeterPresenterImpl implements UnbindAmmeterPresenter {
  private SigHomeModel mSigHomeModel;
  private UnbindAmmeterView mView;
  public UnbindAmmeterPresenterImpl(UnbindAmmeterView view) {
    mView = view;
    mSigHomeModel = new SigHomeModelImpl();
  }

  /**
   * subscribeOn places the network call on the IO pool, while observeOn delivers the callbacks on
   * the main thread, which view updates require.
   */
  @Override public void unbindAmmeterAction(UnBindAmmeterRequest request) {
    mSigHomeModel.unBindAmmeterAction(EncryptionUtils.MD5(request), request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CustomSubscriber<SimpleResult>() {
                   @Override public void onCompleted() {

                   }

                   // The stack trace goes to standard error, and the user sees only the generic
                   // network-exception string.
                   @Override public void onError(Throwable e) {
                     e.printStackTrace();
                     if (mView != null) {
                       mView.showErrorMsg(
                           BaseApplication.getInstance().getString(R.string.str_net_exception));
                     }
                   }

                   // The result is forwarded without inspection, and only if the view has not been
                   // released.
                   @Override public void successResult(SimpleResult simpleResult) {
                     if (mView != null) {
                       mView.notifyunbindAmmeter(simpleResult);
                     }
                   }
                 });
  }

  /**
   * Both references are dropped so that a pending reply cannot reach the released view;
   * unbindAmmeterAction must not be called after this.
   */
  @Override public void release() {
    mView = null;
    mSigHomeModel = null;
  }
}
