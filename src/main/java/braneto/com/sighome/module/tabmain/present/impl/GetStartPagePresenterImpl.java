/*
 * Requests start page data and delivers the result to the view. The request is signed with
 * EncryptionUtils.MD5 and sent on the IO scheduler, and the result is observed on the main thread.
 * Errors produce no view callback at all. The class has no release, so mView is held until the
 * presenter is discarded.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.GetStartPagePresenter;
import braneto.com.sighome.module.tabmain.view.GetStartPageView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetStartPagePresenterImpl implements GetStartPagePresenter {
    private SigHomeModel model;
    private GetStartPageView mView;

    public GetStartPagePresenterImpl(GetStartPageView view) {
        this.mView = view;
        model = new SigHomeModelImpl();
    }

    @Override
    public void getStartPageAction(GetStartPageRequest request) {
        String sign = EncryptionUtils.MD5(request);
        model.getStartPageAction(sign, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<GetStartPageResult>() {
            @Override
            public void successResult(GetStartPageResult getStartPageResult) {
                // This presenter does no error code check; the result is passed to getStart as
                // received.
                if (mView != null) {
                    mView.getStart(getStartPageResult);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
