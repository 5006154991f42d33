/*
 * Deletes an IC card or a face through SigHomeModel and reports to an ICCardDeleteView when one is
 * attached. Both delete actions run on the RxJava IO scheduler and call back on the Android main
 * thread. When an error arrives and there is no view, either because release ran or the
 * no-argument constructor was used, the failing request is serialized to JSON with Gson and stored
 * through OperateDataBase as a FAILEDMESSAGES entry, so the failure is recorded instead of shown.
 */
package braneto.com.sighome.module.keyset.present.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.module.keyset.view.ICCardDeleteView;
import braneto.com.sighome.util.EncryptionUtils;

public class ICCardDeletePresenterImpl implements ICCardDeletePresenter {

    private ICCardDeleteView mView;

    private SigHomeModel mSigHomeModel;

    /**
     * Holds the last request passed to either delete action. The error path serializes the request
     * of the call that failed, not this field.
     */
    private ICCardDeleteRequest mRequest;

    public ICCardDeletePresenterImpl(ICCardDeleteView view) {
        this.mView = view;
        // The model is always created per presenter, in both constructors.
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Leaves mView null, so this presenter never notifies a view; every error goes to the
     * failed-message store.
     */
    public ICCardDeletePresenterImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void iccardDeleteAction(final ICCardDeleteRequest request) {
        // Stored before subscribing; onError serializes the request of this call.
        mRequest = request;
        // The model receives what EncryptionUtils.MD5 computes from the request together with the
        // request itself.
        mSigHomeModel.deleteICCardAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null){
                            // Only reached with a view attached; a success with no view does
                            // nothing.
                            mView.notifyICCardDelete(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
                        }else {
                            // Uses the captured request parameter, which is why it is declared
                            // final; the stored JSON is the full request object as Gson serializes
                            // it.
                            String toJson = new Gson().toJson(request);
                            FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                            failedmessages.setMessage(toJson);
                            // Both delete actions store the same cmdid, so entries from card and
                            // face deletes carry the same value and differ only in their JSON
                            // message.
                            failedmessages.setCmdid("3024");
                            // The entry is added on the main thread, where observeOn delivers
                            // onError.
                            OperateDataBase.getIntance().addFailedMessage(failedmessages);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void faceDeleteAction(final ICCardDeleteRequest request) {
        // Same bookkeeping as the card delete: the field is overwritten, and onError uses this
        // call's own request.
        mRequest = request;
        mSigHomeModel.deleteFaceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null){
                            // Face deletions report through the same notifyICCardDelete callback
                            // as card deletions.
                            mView.notifyICCardDelete(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
                        }else {
                            String toJson = new Gson().toJson(request);
                            FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                            failedmessages.setMessage(toJson);
                            failedmessages.setCmdid("3024");
                            // A face-delete failure is stored exactly like a card-delete failure,
                            // with the same cmdid.
                            OperateDataBase.getIntance().addFailedMessage(failedmessages);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // After this, errors from calls still running are written to the failed-message store
        // instead of being shown.
        mView = null;
    }
}
