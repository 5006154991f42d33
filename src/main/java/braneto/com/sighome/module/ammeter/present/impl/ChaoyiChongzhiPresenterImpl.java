/*
 * Runs chaoyiChongzhiAction through SigHomeModel and passes the ChaoyiChongzhiResult to a
 * ChaoyiChongzhiView. The model call runs on an IO thread. The result, or a fixed network-error
 * message when anything fails, comes back on the Android main thread. release clears only the
 * view.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ChaoyiChongzhiRequest;
import braneto.com.sighome.http.model.entity.result.ChaoyiChongzhiResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.ChaoyiChongzhiPresenter;
import braneto.com.sighome.module.ammeter.view.ChaoyiChongzhiView;
import braneto.com.sighome.util.EncryptionUtils;

public class ChaoyiChongzhiPresenterImpl implements ChaoyiChongzhiPresenter{

    private ChaoyiChongzhiView mView;

    private SigHomeModel mSigHomeModel;

    public ChaoyiChongzhiPresenterImpl(ChaoyiChongzhiView view){
        mView = view;

        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void chaoyiChongzhiAction(ChaoyiChongzhiRequest request) {
        // The EncryptionUtils.MD5 value is computed here from the request's current fields and
        // passed alongside the request. observeOn moves both callbacks onto the main thread so
        // they can update the view.
        mSigHomeModel.chaoyiChongzhiAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<ChaoyiChongzhiResult>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Guards against a call that finishes after release, since nothing unsubscribes
                // it.
                if(null != mView){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(ChaoyiChongzhiResult result) {
                if(null != mView){
                    mView.notifyChaoyiChongzhi(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // mSigHomeModel is left set, so a new chaoyiChongzhiAction after release still goes out,
        // but its outcome is not shown.
        mView = null;
    }
}
