/*
 * Fetches IC card records or face records through SigHomeModel and passes them to an
 * ICCardRecordView. Both actions take an ICCardRecordRequest, run on the RxJava IO scheduler, and
 * deliver on the Android main thread. Both report through notifyICCardRecord with an
 * ICCardRecordResult, and both map every error to the same showErrMsg text. release nulls the view
 * so that later results are ignored.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.ICCardRecordPresent;
import braneto.com.sighome.module.keyset.view.ICCardRecordView;
import braneto.com.sighome.util.EncryptionUtils;

public class ICCardRecordPresentImpl implements ICCardRecordPresent {

    private ICCardRecordView mView;
    private SigHomeModel mSigHomeModel;

    public ICCardRecordPresentImpl(ICCardRecordView view) {
        this.mView = view;
        // A fresh SigHomeModelImpl per presenter, shared by the two record actions.
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void iccardRecordAction(ICCardRecordRequest request) {
        // The request goes to the model together with what EncryptionUtils.MD5 computes from it.
        mSigHomeModel.getICCardRecordAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ICCardRecordResult>() {
                    @Override
                    public void successResult(ICCardRecordResult iCCardRecordResult) {
                        if (mView != null){
                            // The null check covers results that arrive after release.
                            mView.notifyICCardRecord(iCCardRecordResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No cause reaches the view: the error is printed and replaced by the
                        // str_net_exception message.
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void faceRecordAction(ICCardRecordRequest request) {
        // Mirrors iccardRecordAction except that it calls getFaceRecordAction; the request and
        // result types are the card ones.
        mSigHomeModel.getFaceRecordAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ICCardRecordResult>() {
                    @Override
                    public void successResult(ICCardRecordResult iCCardRecordResult) {
                        if (mView != null){
                            // Face records arrive through the same callback as card records, so a
                            // view that starts both queries cannot tell the results apart here.
                            mView.notifyICCardRecord(iCCardRecordResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Requests already sent keep running; only the view updates are suppressed.
        mView = null;
    }
}
