/*
 * Asks a SigHomeModel to delete a place and reports the result to the DeleteHomePlaceView supplied
 * to the constructor. The request travels with the value EncryptionUtils.MD5 computes from it, and
 * the call runs on the RxJava IO scheduler. Results come back on the Android main thread, where
 * the view is told of success with a BaseResult or of failure with a message.
 */
package braneto.com.sighome.module.place.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.DeleteHomePlaceRequest;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.place.presenter.DeleteHomePlacePresenter;
import braneto.com.sighome.module.place.view.DeleteHomePlaceView;
import braneto.com.sighome.util.EncryptionUtils;

public class DeleteHomePlacePresenterImpl implements DeleteHomePlacePresenter {
    private DeleteHomePlaceView mView;
    /**
     * Each presenter builds its own SigHomeModelImpl in the constructor, and nothing in this class
     * replaces it.
     */
    private SigHomeModel        mSigHomeModel;

    public DeleteHomePlacePresenterImpl(DeleteHomePlaceView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deleteHomePlaceAction(DeleteHomePlaceRequest request) {
        mSigHomeModel.deleteHomePlaceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BaseResult>() {
                    @Override
                    public void successResult(BaseResult result) {
                        if (mView != null){
                            mView.deleteHomePlaceSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is only printed; the view gets the generic
                        // network-exception text even when the error did not come from the
                        // network.
                        e.printStackTrace();
                        if (null != mView){
                            mView.deleteHomePlaceFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
