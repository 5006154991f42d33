/*
 * Binds a scanned smoke sensor to the account and shows the result. The MAC comes in through the
 * intent extra "extra_ammeter_switch" and the user types a name. The presenter answers with
 * bindSuccess or bindFailed; both set isSuccess and call hideLogo, which fills the result panel
 * and slides it up. On success the result button asks for device details, and
 * getDeviceDetailsSuccess saves a local Device, opens SensorDetailActivity and closes this screen.
 * deviceid and deviceIndex come from the bind reply, so the bind must finish before the detail
 * request.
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
import braneto.com.sighome.module.sensor.SensorDetailActivity;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

public class AddSenorResultActivity extends BaseActivity implements BindDeviceView, DeviceDetailsView {
    private ActivitySensorResultBinding mDataBinding;
    /**
     * Decides which look hideLogo gives the result panel; each bind callback and the name-repeat
     * dialog set it just before they call hideLogo.
     */
    private boolean isSuccess;
    private BindDeviceRequest bindRequest = new BindDeviceRequest();
    private DeviceDetailsRequest detailRequest = new DeviceDetailsRequest();
    private BindDevicePresenter bindPresenter;
    private DeviceDetailsPresenter detailPresenter;
    /**
     * mac is read from the intent; deviceid and deviceIndex are filled from the bind reply and
     * read later by requestDeviceDetail and getDeviceDetailsSuccess.
     */
    private String mac, deviceIndex, deviceid;//mac绑定指令 deviceIndex id
    /**
     * Natural height of llBind, measured in initData; it is how far both panels slide up in
     * hideLogo.
     */
    private int bindingHeight = 0;
    private DeviceDetailsResult detailsResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sensor_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_senor_smoke));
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
        //设置禁止输入空格
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter = new BindDevicePresenterImpl(this);
        detailPresenter = new DeviceDetailsPresenterImpl(this);
        // Returning true consumes every touch on scrollLayout, so the user cannot scroll it by
        // hand; only the animation moves the panels.
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // An UNSPECIFIED spec lets llBind measure at the size it wants before layout has run;
        // without this measure pass, getMeasuredHeight would still be 0 here in onCreate.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        mDataBinding.llBind.measure(w, h);
        bindingHeight = mDataBinding.llBind.getMeasuredHeight();
        mac = getIntent().getStringExtra("extra_ammeter_switch");
        // The result panel stays hidden until hideLogo makes it visible.
        mDataBinding.llBindResult.setVisibility(View.GONE);
        mDataBinding.btnConfig.pressed();
        mDataBinding.btnConfig.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // An empty name sends no request; isLoading is cleared so the button is not left
                // flagged as loading.
                if(mDataBinding.etName.getText().toString().equals("")||mDataBinding.etName.getText()==null){
                    mDataBinding.btnConfig.isLoading=false;
                    showToast(getResources().getString(R.string.str_senor_name_empty));
                }else{
                    requestBindGateLock();
                }
            }
        });
    }
    /**
     * Sends the scanned MAC as the device id, the typed name and an empty info string; the same
     * request object is reused on every press.
     */
    public void requestBindGateLock(){
        bindRequest.setDeviceid(mac);
        bindRequest.setName(mDataBinding.etName.getText().toString());
        bindRequest.setInfo("");
        bindPresenter.bindDeviceAction(bindRequest);
    }

    /**
     * One AnimatorSet kept as a field and shared by every hideLogo call.
     */
    final AnimatorSet animationSet = new AnimatorSet();
    /**
     * The failure look offers a button that goes back to AddSenorSmokectivity to scan again and
     * finishes this screen; the success look offers a button that loads the device details.
     */
    private void hideLogo(){
        if(!isSuccess){
            mDataBinding.ivResult.setImageResource(R.mipmap.image_senor_failed);
            mDataBinding.tvResult.setText("绑定失败");
            mDataBinding.btnFirst.setText(R.string.add_again);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AddSenorResultActivity.this, AddSenorSmokectivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }else{
            mDataBinding.ivResult.setImageResource(R.mipmap.image_senor_success);
            mDataBinding.tvResult.setText(R.string.bind_success);
            mDataBinding.btnFirst.setText(R.string.str_manager_senor);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestDeviceDetail();
                }
            });
        }
        // Both panels move up by the same distance over 500 ms, so the result panel takes the
        // place of the input panel. For example, if llBind measured 300 px, both end at
        // translationY -300.
        ObjectAnimator logoMove = ObjectAnimator.ofFloat(mDataBinding.llBind, "translationY", 0,-bindingHeight);
        ObjectAnimator bindMove = ObjectAnimator.ofFloat(mDataBinding.llBindResult, "translationY", 0,-bindingHeight);
        animationSet.setDuration(500);
        animationSet.playTogether(logoMove,bindMove);
        animationSet.start();
        // Made visible as the slide starts, so it moves into view together with llBind.
        mDataBinding.llBindResult.setVisibility(View.VISIBLE);
        mDataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Uses deviceid from the bind reply and the scanned mac. The loading message stays up until a
     * detail callback dismisses it.
     */
    public void requestDeviceDetail(){
        showLoadingMessage("",true);
        detailRequest.setDeviceid(deviceid);
        detailRequest.setMac(mac);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    @Override
    public void bindSuccess(BindDeviceResult detailsResult) {
        // deviceid is taken before errcode is checked, so it is set even when the bind fails.
        deviceid=detailsResult.getDeviceid();
        // The button is reset before branching, so it leaves the loading state on every outcome,
        // including the dialog path.
        mDataBinding.btnConfig.resetButton();
        // Errcode "0" means bound. "121" shows the phone number returned in the reply. "69" opens
        // the dialog and returns without calling hideLogo, so the input panel stays and the user
        // can change the name. Any other code shows errmsg, or an empty text when it is null.
        if(!detailsResult.getErrcode().equals("0")){
            if(detailsResult.getErrcode().equals("121")){//已被绑定
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_already_bind_senor, detailsResult.getPhone()));
                isSuccess=false;
            }else if(detailsResult.getErrcode().equals("69")){//名称重复
                showNameRepeatDialog();
                return;
            }else{
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(detailsResult.getErrmsg()!=null?detailsResult.getErrmsg():"");
                isSuccess=false;
            }
        }else{
            isSuccess=true;
            deviceIndex = detailsResult.getDev_index();
        }
        hideLogo();
    }

    /**
     * Built on first use and reused, so repeated name clashes show the same dialog.
     */
    private AlertDialog errorDialog;
    private void showNameRepeatDialog(){
        if(errorDialog==null){
            errorDialog = new AlertDialog(this).builder().setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only closes the dialog; the input panel stays so the user can edit
                            // the name and try again.
                            errorDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gives up on this name: the result panel shows the failure look with
                            // the no-name text.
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
     * A failed call shows the presenter's message and then the failure look.
     */
    @Override
    public void bindFailed(String msg) {
        showToast(msg);
        mDataBinding.btnConfig.resetButton();
        isSuccess = false;
        hideLogo();
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult detailsResult) {
        dismissLoadingDialog();
        // A non-zero errcode is passed to HttpErrorHandler, using the fixed detail-failed text
        // when errmsg is null, and the user stays on this screen.
        if(!detailsResult.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(detailsResult.getErrcode(), detailsResult.getErrmsg()!=null?detailsResult.getErrmsg():getResources().getString(R.string.str_get_device_detail_failed),true,this);
            return;
        }
        this.detailsResult=detailsResult;
        // When the details carry no dev_index, the one from the bind reply fills it before the
        // device is saved and passed on.
        if(detailsResult.getDevice().getDev_index()==null){
            this.detailsResult.getDevice().setDev_index(deviceIndex);
        }
        // Saves the device locally before the detail screen opens.
        refreshData();
        Intent intent = new Intent();
        intent.putExtra("extra_gateban", this.detailsResult.getDevice());
        intent.setClass(this, SensorDetailActivity.class);
        startActivity(intent);
        // Closes AddDeviceActivity through the app manager, together with this screen, when moving
        // to the detail screen.
        BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
        finish();
    }

    @Override
    public void getDeviceDetailsFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * 重设设备数据
     */
    private void refreshData(){
        // Copies the detail fields into a new Device. The name comes from the edit text, not from
        // the server, and status comes from getEnable. The id is left null.
        Device device = new Device();
        device.setDeviceid(detailsResult.getDevice().getDeviceid());
        device.setId(null);
        device.setAuthority(detailsResult.getDevice().getAuthority());
        device.setDevicetype(detailsResult.getDevice().getDevicetype());
        device.setInfo(detailsResult.getDevice().getInfo());
        device.setIs_auto_open(detailsResult.getDevice().getIs_auto_open());
        device.setLogotype(detailsResult.getDevice().getLogotype());
        device.setMac(detailsResult.getDevice().getMac());
        device.setName(mDataBinding.etName.getText().toString());
        device.setStatus(detailsResult.getDevice().getEnable());
        device.setProductid(detailsResult.getDevice().getProductid());
        device.setOnline(detailsResult.getDevice().getOnline());
        OperateDataBase.getIntance().addDevice(device);
    }
}
