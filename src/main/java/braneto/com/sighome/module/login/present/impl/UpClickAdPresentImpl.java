/*
 * Reports an ad click to the server: upClickAdAction sends the request with its MD5 through the
 * SigHomeModel on an IO thread and ignores the outcome apart from printing a failure's stack
 * trace. Nothing is shown to the user either way, and release holds no resources to free.
 */
package braneto.com.sighome.module.login.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.login.present.UpClickAdPresent;
import braneto.com.sighome.util.EncryptionUtils;

public class UpClickAdPresentImpl implements UpClickAdPresent
{
    private SigHomeModel mSighomeModel;

    public UpClickAdPresentImpl()
    {
        this.mSighomeModel = new SigHomeModelImpl();
    }

    @Override
    public void upClickAdAction(UpClickAdRequest request)
    {
        // Callbacks land on the main thread, though neither the success nor the completion
        // callback does anything with the reply.
        mSighomeModel.upClickAdAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void successResult(SimpleResult result)
                    {

                    }
                });
    }

    @Override
    public void release()
    {

    }
}
