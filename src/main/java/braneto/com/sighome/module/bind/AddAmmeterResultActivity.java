/*
 * Lets the user name a scanned ammeter, bind it, and then see a success or failure panel. initData
 * reads the mac, gateway id and product id from the intent, and the confirm button calls
 * requestBindGateLock. That method either sends a BindAmmeterRequest through BindAmmeterPresenter
 * or, for product id "SA4BCYA", a BindDeviceRequest through BindDevicePresenter. Each bind
 * callback sets isSuccess and calls hideLogo, which sets up the result panel and slides it up over
 * the form. After a successful bind, the manage button fetches device details, stores a Device row
 * locally and opens AmmeterDetailsActivity.
 */
package braneto.com.sighome.module.bind;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAmmeterResultBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindAmmeterRequest;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.result.BindAmmeterResult;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.module.ammeter.AmmeterDetailsActivity;
import braneto.com.sighome.module.bind.presenter.BindAmmeterPresenter;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindAmmeterPresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.BindAmmeterView;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

/**
 *  添加电表结果
 */
public class AddAmmeterResultActivity extends BaseActivity  implements BindDeviceView, DeviceDetailsView, BindAmmeterView {

    private ActivityAmmeterResultBinding mDataBinding;
    /**
     * Product id from the "productid" extra; only the exact value "SA4BCYA" routes binding through
     * bindPresenter.
     */
    private String mProductid;
    /**
     * Reused on every tap; deviceid, name and info are overwritten before each bindDeviceAction
     * call.
     */
    private BindDeviceRequest bindRequest=new BindDeviceRequest();
    private BindDevicePresenter bindPresenter;
    private String deviceid;
    /**
     * Outcome of the latest bind attempt; hideLogo reads it to choose between the success panel
     * and the failure panel.
     */
    private boolean isSuccess;
    /**
     * Assigned only after a details response with errcode "0"; refreshData dereferences it, so the
     * assignment must come first.
     */
    private DeviceDetailsResult detailsResult;
    private DeviceDetailsPresenter detailPresenter;
    /**
     * Scanned id from "extra_ammeter_switch"; used as the device id for binding and for the
     * details request.
     */
    private String mac;
    /**
     * Set to "" on a successful bind and copied into the fetched device when its dev_index is
     * null.
     */
    private String devIndex;
    private DeviceDetailsRequest detailRequest=new DeviceDetailsRequest();
    private AlertDialog         errorDialog;

    /**
     * Natural height of llBind, measured in initData; both panels slide up by this distance in
     * hideLogo.
     */
    private int bindingHeight=0;
    /**
     * One AnimatorSet shared by every hideLogo call, which is reached again after a failure when
     * the name dialog is confirmed.
     */
    final AnimatorSet animationSet = new AnimatorSet();
    /**
     * Value of the "extra_gateway_id" extra; sent together with mac in the BindAmmeterRequest.
     */
    private String gatewayid;
    private BindAmmeterPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ammeter_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_ammeter));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is created before initData wires the confirm button, so it exists by the
        // time requestBindGateLock can run.
        mPresenter = new BindAmmeterPresenterImpl(this);
        initData();
    }

    private void initData() {
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter=new BindDevicePresenterImpl(this);
        detailPresenter=new DeviceDetailsPresenterImpl(this);
        // Returning true consumes every touch, so the scroll layout never handles touches or
        // scrolls on its own.
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // UNSPECIFIED specs with size 0 let llBind report its natural height before layout, so
        // bindingHeight is known before the first draw.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mDataBinding.llBind.measure(w, h);
        bindingHeight = mDataBinding.llBind.getMeasuredHeight();
        mac=getIntent().getStringExtra("extra_ammeter_switch");
        gatewayid=getIntent().getStringExtra("extra_gateway_id");
        mProductid=getIntent().getStringExtra("productid");
        // The result panel starts hidden; hideLogo makes it visible once a bind attempt ends.
        mDataBinding.llBindResult.setVisibility(View.GONE);
        mDataBinding.btnConfig.pressed();
        mDataBinding.btnConfig.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // A name is required. Non-empty text sends the bind request; empty text clears
                // isLoading on the button so it can be tapped again, and shows the prompt toast.
                if(!mDataBinding.etName.getText().toString().equals("") && mDataBinding.etName.getText()!=null){
                    requestBindGateLock();
                }else{
                    mDataBinding.btnConfig.isLoading=false;
                    showToast(getResources().getString(R.string.str_input_ammeter_name));
                }
            }
        });
    }

    /**
     * Chooses the bind call by product id. For example, a null productid or "ABC" builds a
     * BindAmmeterRequest with mac, gatewayid and the typed name, calls bindAmmeter and returns.
     * Only "SA4BCYA" falls through to bindDeviceAction, with an empty info field.
     */
    public void requestBindGateLock(){
        if(TextUtils.isEmpty(mProductid) || !"SA4BCYA".equals(mProductid)) {
            BindAmmeterRequest ammeterRequest = new BindAmmeterRequest(mac, gatewayid);
            ammeterRequest.setNodename(mDataBinding.etName.getText().toString());
            mPresenter.bindAmmeter(ammeterRequest);
            return;
        }
        bindRequest.setDeviceid(mac);

        bindRequest.setName(mDataBinding.etName.getText().toString());
        bindRequest.setInfo("");
        bindPresenter.bindDeviceAction(bindRequest);
    }

    /**
     * Shared error callback: shows the message, resets the confirm button and switches to the
     * failure panel with isSuccess false.
     */
    @Override
    public void showErrorMsg(String error) {
        showToast(error);
        mDataBinding.btnConfig.resetButton();
        isSuccess=false;
        hideLogo();
    }

    /**
     * The button is reset before branching, so it is usable on every outcome. "0" means bound.
     * "121" shows the already-bound text with the returned phone. "69" opens the name-repeat
     * dialog and returns before hideLogo, so the form stays on screen. Any other code shows
     * errmsg, or empty text when errmsg is null.
     */
    @Override
    public void notifyBindAmmeter(BindAmmeterResult result) {
        deviceid=result.getDeviceid();
        mDataBinding.btnConfig.resetButton();
        if(!result.getErrcode().equals("0")){
            if(result.getErrcode().equals("121")){
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_already_bind_con,result.getPhone()));
                isSuccess=false;
            }else {
                if (result.getErrcode().equals("69")) {
                    showNameRepeatDialog();
                    return;
                }
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(result.getErrmsg()!=null?result.getErrmsg():"");
                isSuccess=false;
            }
        }else{
            devIndex="";
            isSuccess=true;
        }
        hideLogo();
    }


    /**
     * Sets up the result panel from isSuccess. On failure, the first button restarts
     * AddAmmeterActivity and finishes this screen. On success, it calls requestDeviceDetail. In
     * both cases btnAddnew and the toolbar are then set to finish().
     */
    private void hideLogo() {
        if(!isSuccess){
            mDataBinding.ivResult.setImageResource(R.mipmap.image_gateway_failed);
            mDataBinding.tvResult.setText("绑定失败");
            mDataBinding.btnFirst.setText(R.string.add_again);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(AddAmmeterResultActivity.this, braneto.com.sighome.module.ammeter.AddAmmeterActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }else{
            mDataBinding.ivResult.setImageResource(R.mipmap.image_gateway_success);
            mDataBinding.tvResult.setText(R.string.bind_success);
            mDataBinding.btnFirst.setText(R.string.str_manager_ammeter);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceDetail();
                }
            });
        }
        // Both views animate translationY from 0 to the same negative height; for example, with
        // bindingHeight 300 both end at -300 after 500 ms.
        ObjectAnimator hide= ObjectAnimator.ofFloat( mDataBinding.llBind, "translationY", 0.0f, -bindingHeight );
        ObjectAnimator show= ObjectAnimator.ofFloat( mDataBinding.llBindResult, "translationY", 0.0f, -bindingHeight );
        animationSet.setDuration( 500 );
        animationSet.playTogether( hide,show);
        animationSet.start();
        // Visibility is set after the animation starts; the panel has been GONE since initData.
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
     * Shows a loading dialog, which getDeviceDetailsSuccess and getDeviceDetailsFailed each
     * dismiss, then requests details for the scanned mac.
     */
    public void requestDeviceDetail(){
        showLoadingMessage("",true);
        detailRequest.setDeviceid(mac);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }
    /**
     * Callback for the "SA4BCYA" path; it handles errcodes exactly like notifyBindAmmeter, so
     * codes changed in one should be changed in the other.
     */
    @Override
    public void bindSuccess(BindDeviceResult result) {
        deviceid = result.getDeviceid();
        mDataBinding.btnConfig.resetButton();
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("121")) {
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_already_bind_con, result.getPhone()));
                isSuccess = false;
            } else {
                if (result.getErrcode().equals("69")) {
                    showNameRepeatDialog();
                    return;
                }
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(result.getErrmsg() != null ? result.getErrmsg() : "");
                isSuccess = false;
            }
        } else {
            devIndex="";
            isSuccess = true;
        }
        hideLogo();
    }

    /**
     * The dialog is built on first use and reused afterwards. The negative button only dismisses
     * it, leaving the form open for a new name. The positive button also writes the no-name text
     * and shows the failure panel.
     */
    private void showNameRepeatDialog(){
        if(errorDialog == null){
            errorDialog = new AlertDialog(AddAmmeterResultActivity.this).builder()
                    .setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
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
     * Failure callback of the device-bind path; it does the same reset and shows the same failure
     * panel as showErrorMsg.
     */
    @Override
    public void bindFailed(String error) {
        showToast(error);
        mDataBinding.btnConfig.resetButton();
        isSuccess=false;
        hideLogo();
    }


    /**
     * A non-"0" errcode goes to HttpErrorHandler with errmsg, or a fallback string, and the screen
     * stays open. Otherwise the device is saved locally, opened in AmmeterDetailsActivity under
     * "extra_gateban", AddDeviceActivity is finished through the app manager, and this screen
     * finishes.
     */
    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult devicedetailResult) {
        dismissLoadingDialog();
        if(!devicedetailResult.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(devicedetailResult.getErrcode(), devicedetailResult.getErrmsg()!=null?devicedetailResult.getErrmsg():getResources().getString(R.string.str_get_device_detail_failed),true,this);
            return;
        }
        detailsResult=devicedetailResult;
        refreshData();
        Intent intent=new Intent();
        if(detailsResult!=null){
            // A missing dev_index is filled with devIndex, which is "" after a successful bind.
            if(detailsResult.getDevice().getDev_index() == null){
                detailsResult.getDevice().setDev_index(devIndex);
            }
            intent.putExtra("extra_gateban",detailsResult.getDevice());
            intent.setClass(this, AmmeterDetailsActivity.class);
            startActivity(intent);
            BaseApplication.getInstance().getAppManager().finishActivity(
                AddDeviceActivity.class);
        }
        finish();
    }

    /**
     * Only dismisses the loader and shows the error; the success panel and manage button stay, so
     * the user can try again.
     */
    @Override
    public void getDeviceDetailsFailed(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    /**
     * Copies the fetched device into a new Device row and stores it through addDevice. The name
     * comes from the edit field rather than the response, status comes from getEnable(), and id is
     * set to null before the insert.
     */
    private void refreshData(){
        Device gatewayBean=new Device();

        gatewayBean.setDeviceid(detailsResult.getDevice().getDeviceid());
        gatewayBean.setId(null);
        gatewayBean.setAuthority(detailsResult.getDevice().getAuthority());
        gatewayBean.setDevicetype(detailsResult.getDevice().getDevicetype());
        gatewayBean.setInfo(detailsResult.getDevice().getInfo());
        gatewayBean.setIs_auto_open(detailsResult.getDevice().getIs_auto_open());
        gatewayBean.setLogotype(detailsResult.getDevice().getLogotype());
        gatewayBean.setMac(detailsResult.getDevice().getMac());
        gatewayBean.setName(mDataBinding.etName.getText().toString());
        gatewayBean.setStatus(detailsResult.getDevice().getEnable());
        gatewayBean.setProductid(detailsResult.getDevice().getProductid());

        gatewayBean.setOnline(detailsResult.getDevice().getOnline());
        OperateDataBase.getIntance().addDevice(gatewayBean);
    }

}
