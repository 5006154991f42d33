/*
 * Sends a visitor permission change through SigHomeModel and reports the SimpleResult to a
 * ModifyVisitorView. The call is subscribed on RxJava's IO scheduler and observed on the Android
 * main thread, so view callbacks run on the UI thread. Unlike the visitor-list presenter, the
 * model is created only in the constructor, so modifyVisitorPermisAction has to be called before
 * release().
 */
package braneto.com.sighome.module.gatebankey.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyVisitorPermisRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatebankey.present.ModifyVisitorPresenter;
import braneto.com.sighome.module.gatebankey.view.ModifyVisitorView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyVisitorPresenterImpl implements ModifyVisitorPresenter {

    private ModifyVisitorView mView;
    private SigHomeModel mSigHomeModel;

    public ModifyVisitorPresenterImpl(ModifyVisitorView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyVisitorPermisAction(ModifyVisitorPermisRequest request) {
        // Passes EncryptionUtils.MD5 of the request together with the request to the model.
        mSigHomeModel.modifyVisitorPermisAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The null check lets a response that arrives after release() be dropped instead
                // of reaching a finished screen.
                if(mView != null){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                if(mView != null){
                    mView.notifyModifyVisitor(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
