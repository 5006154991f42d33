/*
 * Binds a device whose MAC address arrives in the launching intent under a name the user types,
 * then slides a result panel over the form to show success or failure. The submit button calls
 * requestBindGateLock, and the bind presenter answers through bindSuccess or bindFailed, which set
 * isSuccess and call hideLogo to fill and animate the panel. After a successful bind, the panel's
 * first button calls requestDeviceDetail using the deviceid and MAC saved from the bind step. The
 * detail reply is then written to the local database and opens SluiceActivity. So the detail
 * request is only reachable once a bind reply has filled deviceid.
 */
package braneto.com.sighome.module.bind;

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
import braneto.com.sighome.databinding.ActivitySensorResultBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.module.gateban.detail.SluiceActivity;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

/**
 * Both presenters are built with this activity, so their results come back through the bind and
 * device-details callbacks below.
 */
public class AddSluiceResultActivity extends BaseActivity implements BindDeviceView,DeviceDetailsView{

    private ActivitySensorResultBinding mDataBinding;
    private AlertDialog errorDialog;
    private BindDeviceRequest bindRequest=new BindDeviceRequest();
    private BindDevicePresenter bindPresenter;
    private DeviceDetailsPresenter detailPresenter;
    private DeviceDetailsRequest detailRequest=new DeviceDetailsRequest();
    /**
     * Set by the bind callbacks or the name dialog just before hideLogo reads it to pick which
     * result to show.
     */
    private boolean isSuccess;
    /**
     * mac comes from the intent; deviceid and deviceIndex come from the bind reply and are reused
     * by the detail request and as a fallback device index.
     */
    private String mac,deviceid,deviceIndex;
    /**
     * Natural height of the form panel, measured in initData; both panels slide up by exactly this
     * distance.
     */
    private int bindingHeight=0;
    private DeviceDetailsResult detailsResult;
    /**
     * A single set is kept, so every hideLogo call registers its new pair of animators on the same
     * set before starting it.
     */
    final AnimatorSet animationSet = new AnimatorSet();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding= DataBindingUtil.setContentView(this,R.layout.activity_sensor_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_gluice));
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

    private void initData(){
        //输入框不允许输入空格
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter=new BindDevicePresenterImpl(this);
        detailPresenter=new DeviceDetailsPresenterImpl(this);
        // Returning true consumes every touch, so the user cannot scroll this layout; it only
        // moves through the animation in hideLogo.
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Views have no size yet in onCreate, so the form is measured with UNSPECIFIED specs to
        // get its natural height for the slide distance.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mDataBinding.llBind.measure(w, h);
        bindingHeight = mDataBinding.llBind.getMeasuredHeight();
        mac=getIntent().getStringExtra("extra_ammeter_switch");
        // The result panel stays hidden until hideLogo shows it.
        mDataBinding.llBindResult.setVisibility(View.GONE);
        mDataBinding.btnConfig.pressed();
        mDataBinding.etName.setHint(R.string.str_input_sluice_name);
        mDataBinding.btnConfig.setmListener(new LoginButton.OnSubmitListener() {
            public void onclick() {
                // An empty name clears the button's loading flag and shows a toast instead of
                // sending a request.
                if(mDataBinding.etName.getText().toString().equals("")||mDataBinding.etName.getText()==null){
                    mDataBinding.btnConfig.isLoading=false;
                    showToast(getResources().getString(R.string.str_sluice_name_empty));
                }else
                    requestBindGateLock();
            }
        });
    }

    /**
     * 请求绑定门锁
     */
    public void requestBindGateLock(){
        // The request's deviceid field is given the MAC from the intent, since the server deviceid
        // is only known after this call returns.
        bindRequest.setDeviceid(mac);
        bindRequest.setName(mDataBinding.etName.getText().toString());
        bindRequest.setInfo("");
        bindPresenter.bindDeviceAction(bindRequest);
    }

    /**
     * Fills the result panel for the current isSuccess, then moves both panels up together over
     * 500 ms. For example, if the form measured 300 px, both go from 0 to -300, so the result
     * panel ends where the form was.
     */
    private void hideLogo(){
        if (!isSuccess) {
            mDataBinding.ivResult.setImageResource(R.mipmap.bind_sluice_failed);
            mDataBinding.tvResult.setText("绑定失败");
            mDataBinding.btnFirst.setText(R.string.add_again);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On failure, the first button reopens the entry screen and closes this one.
                    Intent intent = new Intent(AddSluiceResultActivity.this, AddSluiceActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            mDataBinding.ivResult.setImageResource(R.mipmap.bind_sluice_success);
            mDataBinding.tvResult.setText(R.string.bind_success);
            mDataBinding.btnFirst.setText(R.string.str_manager_sluice);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success, the first button fetches device details instead of navigating at
                    // once.
                    requestDeviceDetail();
                }
            });
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDataBinding.llBind, "translationY", 0, -bindingHeight);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mDataBinding.llBindResult, "translationY",0, -bindingHeight);
        animationSet.setDuration(500);
        animationSet.playTogether(animator1,animator2);
        animationSet.start();
        // Made visible right after the animation starts, so the panel is shown while it slides in.
        mDataBinding.llBindResult.setVisibility(View.VISIBLE);
        mDataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The loading dialog opened here is dismissed in both detail callbacks.
     */
    public void requestDeviceDetail(){
        showLoadingMessage( "", true);
        detailRequest.setDeviceid(deviceid);
        detailRequest.setMac(mac);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    /**
     * An errcode of the string "0" means the bind worked; deviceid is stored and the button reset
     * before the code is checked.
     */
    public void bindSuccess(BindDeviceResult data) {
        deviceid=data.getDeviceid();
        mDataBinding.btnConfig.resetButton();
        if (!data.getErrcode().equals("0")) {
            //非0错误码均为绑定失败，针对不同的错误码采取不同操作
            if(data.getErrcode().equals("121")){//121表示设备已被绑定，显示提示
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                // Code 121 means the device is already bound, and the message is filled with the
                // phone number from the reply.
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_already_bind_sluice,data.getPhone()));
                isSuccess=false;
            }else if(data.getErrcode().equals("69")){//69代表设备名称重复，弹窗提醒用户
                // Code 69 means a duplicate name; returning here skips hideLogo, so the form stays
                // in place for a new name unless the dialog's other button is chosen.
                showNameRepeatDialog();
                return;
            }else{
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(data.getErrmsg()!=null?data.getErrmsg():"");
                isSuccess=false;
            }
        } else {//绑定成功
            isSuccess = true;
            // Kept so the detail step can supply a device index if the detail reply omits one.
            deviceIndex=data.getDev_index();
        }
        hideLogo();
    }

    //设备名重复时弹窗提示
    private void showNameRepeatDialog() {
        // The dialog is built only once and reused on later duplicate-name replies.
        if (errorDialog == null) {
            errorDialog = new AlertDialog(AddSluiceResultActivity.this).builder()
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
                            // This button gives up on the bind, showing the no-name text and the
                            // failure panel.
                            mDataBinding.tvBindResultState.setText(getString(R.string.str_no_name));
                            isSuccess = false;
                            hideLogo();
                        }
                    });
        }
        errorDialog.show();
    }

    /**
     * Called when the request itself fails; the text is toasted and the failure panel is shown.
     */
    public void bindFailed(String text) {
        showToast(text);
        mDataBinding.btnConfig.resetButton();
        isSuccess=false;
        hideLogo();
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {
        dismissLoadingDialog();
        // A non-zero code is passed to HttpErrorHandler with the server message, or a default text
        // if it is null, and the screen stays open.
        if(!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getResources().getString(R.string.str_get_device_detail_failed),true,this);
        }else{
            detailsResult=result;
            // If the detail reply has no dev_index, the index from the bind reply is filled in
            // before the device is passed on.
            if(detailsResult.getDevice().getDev_index()==null){
                detailsResult.getDevice().setDev_index(deviceIndex);
            }
            // The device is stored locally before SluiceActivity opens with the same detail
            // object.
            refreshData();
            Intent intent=new Intent();
            intent.putExtra("extra_gateban",detailsResult.getDevice());
            intent.setClass(AddSluiceResultActivity.this, SluiceActivity.class);
            startActivity(intent);
            // AddDeviceActivity is closed too, so leaving SluiceActivity does not return to the
            // add flow.
            BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            finish();
        }
    }

    @Override
    public void getDeviceDetailsFailed(String text) {
        dismissLoadingDialog();
        showToast(text);
    }

    private void refreshData() {
        //-------------------将数据更新到greendao-----------------------------------
        Device device = new Device();
        device.setDeviceid(detailsResult.getDevice().getDeviceid());
        device.setId(null);
        device.setAuthority(detailsResult.getDevice().getAuthority());
        device.setDevicetype(detailsResult.getDevice().getDevicetype());
        device.setInfo(detailsResult.getDevice().getInfo());
        device.setIs_auto_open(detailsResult.getDevice().getIs_auto_open());
        device.setLogotype(detailsResult.getDevice().getLogotype());
        device.setMac(detailsResult.getDevice().getMac());
        // The stored name is the one typed here, not a name from the detail reply.
        device.setName(mDataBinding.etName.getText().toString());
        // The stored status is taken from the device's enable field.
        device.setStatus(detailsResult.getDevice().getEnable());
        device.setProductid(detailsResult.getDevice().getProductid());
        device.setOnline(detailsResult.getDevice().getOnline());
        OperateDataBase.getIntance().addDevice(device);
    }
}
