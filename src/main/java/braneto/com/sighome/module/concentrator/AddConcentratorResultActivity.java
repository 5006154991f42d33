/*
 * Takes a scanned device identifier from the "result" extra, lets the user name the concentrator,
 * and sends a bind request through the bind presenter. The presenter answers through bindSuccess
 * or bindFailed, which set isSuccess. hideLogo then slides the name form away, shows a result
 * panel, and points its button either at a retry screen or at a device-details request. A
 * successful details response is saved to the local database and the user is forwarded to
 * ManagerGatewayActivity. The callbacks pass state to each other through fields: deviceid and
 * devIndex from the bind result are later used by the details request and its callback.
 */
package braneto.com.sighome.module.concentrator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityConcentratorResultBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

/**
 * Serves as the view for both presenters, which call back into the bind and device-details methods
 * below once their requests finish.
 */
public class AddConcentratorResultActivity extends BaseActivity implements BindDeviceView,DeviceDetailsView {


    /**
     * Identifier taken from the launching Intent and sent as the device id of the bind request.
     */
    private String mac;
    private BindDevicePresenter bindPresenter;
    private DeviceDetailsPresenter detailPresenter;
    private BindDeviceRequest bindRequest = new BindDeviceRequest();
    private DeviceDetailsRequest detailRequest = new DeviceDetailsRequest();
    /**
     * Set from every bind response in bindSuccess and read later by requestDeviceDetail; it stays
     * null until a bind response arrives.
     */
    private String deviceid;
    /**
     * Set only when the bind errcode is "0"; used to fill dev_index when the details response
     * lacks one.
     */
    private String devIndex;
    private ActivityConcentratorResultBinding mDataBinding;
    /**
     * Natural height of the bind form, measured in initData and used as the distance both panels
     * slide in hideLogo.
     */
    private int bindingHeight = 0;
    final AnimatorSet animationSet = new AnimatorSet();
    /**
     * Written by each bind outcome path just before hideLogo reads it to choose between the
     * success and failure panels.
     */
    private boolean isSuccess;
    private DeviceDetailsResult detailsResult;
    /**
     * Built on first use in showNameRepeatDialog and reused on later calls.
     */
    private AlertDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_concentrator_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_concentrator));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }



    private void initData() {

        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter = new BindDevicePresenterImpl(this);
        detailPresenter = new DeviceDetailsPresenterImpl(this);

        // Returning true consumes every touch, so the user cannot scroll this layout; only the
        // animation in hideLogo moves the panels.
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Measuring with zero UNSPECIFIED specs gives the form's natural height before layout has
        // run, so the slide distance is already known in onCreate.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mDataBinding.llBind.measure(w, h);
        bindingHeight = mDataBinding.llBind.getMeasuredHeight();

        mac = getIntent().getStringExtra("result");

        mDataBinding.llBindResult.setVisibility(View.GONE);

        mDataBinding.btnConfig.pressed();
        mDataBinding.btnConfig.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // An empty name clears the button's loading flag and shows a toast instead of
                // sending a request.
                if (mDataBinding.etName.getText().toString().equals("") || mDataBinding.etName.getText() == null) {
                    mDataBinding.btnConfig.isLoading = false;
                    showToast(getResources().getString(R.string.str_con_name_empty));
                }
                else {
                    requestBindGateLock();
                }

            }
        });
    }

    /**
     * Builds the request from the scanned identifier and the typed name, with empty info. The
     * answer arrives asynchronously in bindSuccess or bindFailed.
     */
    public void requestBindGateLock() {
        bindRequest.setDeviceid(mac);
        bindRequest.setName(mDataBinding.etName.getText()
                .toString());
        bindRequest.setInfo("");
        bindPresenter.bindDeviceAction(bindRequest);
    }

    /**
     * Sets up the result panel from isSuccess, then slides the form and the result panel up
     * together. Both move by -bindingHeight over 500 ms, so with a 300 px form each panel ends 300
     * px higher than where it began.
     */
    private void hideLogo() {

        if (!isSuccess) {
            mDataBinding.ivResult.setImageResource(R.mipmap.image_gateway_failed);
            mDataBinding.tvResult.setText("绑定失败");
            mDataBinding.btnFirst.setText(R.string.add_again);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On failure, the button restarts the add flow in NewAddConcentratorActivity
                    // and closes this screen.
                    Intent intent = new Intent(AddConcentratorResultActivity.this,NewAddConcentratorActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            mDataBinding.ivResult.setImageResource(R.mipmap.image_gateway_success);
            mDataBinding.tvResult.setText(R.string.bind_success);
            mDataBinding.btnFirst.setText(R.string.str_manager_concentrator);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success, the button first fetches device details; navigation to the
                    // manager screen happens in getDeviceDetailsSuccess.
                    requestDeviceDetail();
                }
            });
        }

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDataBinding.llBind,
                "translationY",
                new float[]{0.0F, -bindingHeight});

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                mDataBinding.llBindResult, "translationY",
                new float[]{0.0F, -bindingHeight});

        animationSet.setDuration(500);
        animationSet.playTogether(animator1, animator2);
        animationSet.start();

        mDataBinding.llBindResult.setVisibility(View.VISIBLE);

        mDataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces the toolbar listener set in onCreate, so back closes the screen once the result
        // is showing.
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses the deviceid stored by bindSuccess, so it must run after a bind response.
     */
    public void requestDeviceDetail() {
        showLoadingMessage("", true);
        detailRequest.setDeviceid(deviceid);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {

        // Stored before the errcode check, so it is filled even when the bind did not succeed.
        deviceid = result.getDeviceid();

        mDataBinding.btnConfig.resetButton();

        // Errcode "0" marks success and keeps dev_index. "121" shows the already-bound message
        // with the phone from the result. "69" opens the name-repeat dialog and returns early,
        // leaving the form editable without refreshing the list or showing a result. Any other
        // code shows errmsg, or empty text when errmsg is null.
        if(!result.getErrcode().equals("0")){
            if(result.getErrcode().equals("121")){
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_already_bind_con,result.getPhone()));
                isSuccess = false;
            }else if(result.getErrcode().equals("69")) {
                showNameRepeatDialog();
                return;
            }
            else{
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(result.getErrmsg()!=null?result.getErrmsg():"");
                isSuccess = false;
            }
        }else {
            devIndex = result.getDev_index();
            isSuccess = true;
        }

        // Requests a device-list refresh on every path that reaches here; this screen does not
        // read its result.
        new GetDevicesPresenterImpl().getDevicesList(new DevicesListRequest());
        hideLogo();
    }

    /**
     * "Known" only closes the dialog so the user can edit the name. The other button sets the
     * no-name text, marks failure and shows the failure panel.
     */
    private void showNameRepeatDialog() {

        if (errorDialog == null) {
            errorDialog = new AlertDialog(this).builder()
                    .setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            mDataBinding.tvBindResultState.setText(getString(R.string.str_no_name));
                            isSuccess = false;
                            hideLogo();
                        }
                    });
        }
        errorDialog.show();
    }

    /**
     * Handles a request that produced no result object: toast the message, restore the button, and
     * show the failure panel.
     */
    @Override
    public void bindFailed(String errmsg) {
        showToast(errmsg);
        mDataBinding.btnConfig.resetButton();
        isSuccess = false;
        hideLogo();
    }

    /**
     * A non-zero errcode goes to HttpErrorHandler, with a fallback message when errmsg is null. On
     * "0" the device is kept, dev_index is filled from the bind result if the server left it null,
     * the device is saved locally, and ManagerGatewayActivity opens with it in "extra_gateban".
     * AddDeviceActivity is closed, and this screen closes whenever the errcode is "0".
     */
    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult detailsResult) {

        dismissLoadingDialog();
        if (!detailsResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(detailsResult.getErrcode(),detailsResult.getErrmsg()!=null?detailsResult.getErrmsg():getResources().getString(R.string.str_get_device_detail_failed), true, this);
        } else {
            this.detailsResult = detailsResult;
            if(detailsResult.getDevice().getDev_index()==null)
                this.detailsResult.getDevice().setDev_index(devIndex);
            refreshData();
            Intent intent = new Intent();
            if (this.detailsResult != null) {
                intent.putExtra("extra_gateban",
                        this.detailsResult.getDevice());
                intent.setClass(this, ManagerGatewayActivity.class);
                startActivity(intent);
                BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            }
            finish();
        }
    }

    @Override
    public void getDeviceDetailsFailed(String errmsg) {

        dismissLoadingDialog();
        showToast(errmsg);
    }


    /**
     * Copies the server's device fields into a new local Device with a null id. The name comes
     * from the text field instead of the server, and the status comes from getEnable.
     */
    private void refreshData() {
        Device temp = new Device();
        temp.setDeviceid(detailsResult.getDevice().getDeviceid());
        temp.setId(null);
        temp.setAuthority(detailsResult.getDevice().getAuthority() );
        temp.setDevicetype(detailsResult.getDevice().getDevicetype());
        temp.setInfo(detailsResult.getDevice().getInfo() );
        temp.setIs_auto_open(detailsResult.getDevice().getIs_auto_open());
        temp.setLogotype(detailsResult.getDevice().getLogotype());
        temp.setMac(detailsResult.getDevice().getMac());
        temp.setName(mDataBinding.etName.getText().toString());
        temp.setStatus(detailsResult.getDevice().getEnable());
        temp.setProductid(detailsResult.getDevice().getProductid());
        temp.setOnline(detailsResult.getDevice().getOnline());

        OperateDataBase.getIntance().addDevice(temp);
    }


}
