/*
 * Fetches the code key list and hands it to a CodeKeyListView. codeKeyListAction forwards the
 * NumCodeRequest and EncryptionUtils.MD5 of that request to the model's numCodeAction. It
 * subscribes on the io scheduler and observes on the main thread. On success the NumCodeResult
 * goes to notifyCodeKeyList. On failure the stack trace is printed and the network-exception text
 * is shown, as long as a view is still attached.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.CodeKeyListPresent;
import braneto.com.sighome.module.codekeyshare.view.CodeKeyListView;
import braneto.com.sighome.util.EncryptionUtils;

public class CodeKeyListPresentImpl implements CodeKeyListPresent {

    private SigHomeModel mSigHomeModel;
    private CodeKeyListView mView;

    public CodeKeyListPresentImpl(CodeKeyListView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void codeKeyListAction(NumCodeRequest request) {
        mSigHomeModel.numCodeAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<NumCodeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

                    @Override
                    public void successResult(NumCodeResult result) {
                        if (mView != null) {
                            // This is the only place the fetched list leaves the presenter; if the
                            // view is null the result is discarded.
                            mView.notifyCodeKeyList(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // After this, callbacks are ignored, and a new codeKeyListAction call would fail on the
        // null model.
        mView = null;
        mSigHomeModel = null;
    }
}
