/*
 * Requests gateway device data on an IO thread and hands the outcome to the GateWayDeviceView on
 * the main thread. The request is signed inline with an MD5 of itself from EncryptionUtils before
 * it goes to the model. A GateWayDeviceResult goes to getGatewayDeviceSuccess, while any thrown
 * error is printed and only the generic network-exception string reaches showErrmsg. With no
 * release method, the view stays referenced for the presenter's whole life.
 */
package braneto.com.sighome.module.gateway.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateway.presenter.GateWayDevicePresenter;
import braneto.com.sighome.module.gateway.view.GateWayDeviceView;
import braneto.com.sighome.util.EncryptionUtils;

public class GateWayDevicePresenterImpl implements GateWayDevicePresenter {


    private GateWayDeviceView mView;
    /**
     * Created once per presenter in the constructor and reused by every request.
     */
    private SigHomeModel mSigHomeModel;

    public GateWayDevicePresenterImpl(GateWayDeviceView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void gateWayDeviceAction(GateWayDeviceRequest request) {
        // The request must be complete before this call, because the signature is computed from
        // it.
        mSigHomeModel.gateWayDeviceAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GateWayDeviceResult>() {
                    @Override
                    public void successResult(GateWayDeviceResult data) {
                        // The view is only null here if null was passed to the constructor, since
                        // nothing in this class clears it.
                        if (mView != null) {
                            mView.getGatewayDeviceSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrmsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                });


    }
}
