/*
 * Binds a scanned water meter to the user's account under a chosen name, then shows the outcome.
 * The MAC arrives in the "result" extra, and the config button sends it with the typed name
 * through the bind presenter. The bind callbacks set isSuccess and call hideLogo, which fills the
 * result panel and slides the form and result panels up together by the form's measured height. On
 * success the device id from the bind reply is kept, so the manage button can fetch device details
 * and open WaterDetailActivity.
 */
package braneto.com.sighome.module.watermeter.activity;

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
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddWatermeterResultBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.widget.AlertDialog;

public class AddWatermeterResultActivity extends BaseActivity implements BindDeviceView, DeviceDetailsView {
    private ActivityAddWatermeterResultBinding mDataBinding;
    private BindDeviceRequest bindRequest = new BindDeviceRequest();
    private DeviceDetailsRequest detailRequest = new DeviceDetailsRequest();
    private BindDevicePresenter bindPresenter;
    private DeviceDetailsPresenter detailPresenter;
    private String mac;
    private String deviceid;
    private boolean isSuccess;
    /**
     * Natural height of the bind form, measured in initData; both panels travel this distance in
     * the result animation.
     */
    private int bindingHeight = 0;
    /**
     * Created once with the activity; hideLogo adds the two translation animators to it and starts
     * it.
     */
    final AnimatorSet animationSet = new AnimatorSet();
    private AlertDialog errorDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(AddWatermeterResultActivity.this,R.layout.activity_add_watermeter_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_watermeter));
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
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter = new BindDevicePresenterImpl(this);
        detailPresenter = new DeviceDetailsPresenterImpl(this);

        // Block user scrolling; the layout is only moved by the result animation
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });



        // Measuring with UNSPECIFIED specs gives the form's wanted height before the first layout
        // pass, when getHeight would still be 0. For example, a form measuring 400 px makes both
        // panels slide from 0 to -400 px.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mDataBinding.llBind.measure(w, h);
        bindingHeight = mDataBinding.llBind.getMeasuredHeight();


        mac = getIntent().getStringExtra("result");
        // The result panel stays hidden until hideLogo reveals it after a bind reply.
        mDataBinding.llBindResult.setVisibility(View.GONE);
        mDataBinding.btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBinding.etName.getText().toString().equals("") || mDataBinding.etName.getText() == null){
                    showToast(getResources().getString(R.string.str_watermeter_name_empty));
                    return;
                }
                requestBindGateLock();
            }
        });
    }
    /**
     * Chooses the result image, text and first button from isSuccess, so callers must set
     * isSuccess before calling. On failure msg is shown, or a fixed fallback text if msg is null
     * or empty, and the first button restarts scanning. On success msg is ignored and the first
     * button requests device details.
     */
    private void hideLogo(String msg)
    {
        if (!isSuccess)
        {
            mDataBinding.ivResult.setImageResource(R.mipmap.image_water_failed);
            if(TextUtils.isEmpty(msg)) {
                mDataBinding.tvResult.setText("绑定失败，请重新绑定");
            } else {
                mDataBinding.tvResult.setText(msg);
            }
            mDataBinding.btnFirst.setText(R.string.add_again);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddWatermeterResultActivity.this, AddWatermeterBeforeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        else
        {
            mDataBinding.ivResult.setImageResource(R.mipmap.image_water_success);
            mDataBinding.tvResult.setText(R.string.bind_success);
            mDataBinding.btnFirst.setText(R.string.str_manager_watermeter);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceDetail();
                }
            });
        }

        // Both panels move by the same amount, so the form slides up out of view while the result
        // panel below it takes its place.
        final ObjectAnimator animatorT1 = ObjectAnimator.ofFloat(mDataBinding.llBind, "translationY", 0, -bindingHeight);
        final ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(mDataBinding.llBindResult, "translationY", 0, -bindingHeight);
        animationSet.setDuration(500);
        animationSet.playTogether(animatorT1, animatorT2);
        animationSet.start();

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
     * Sends the MAC from the intent, the typed name and an empty info string; the reply arrives in
     * bindSuccess or bindFailed.
     */
    public void requestBindGateLock(){
        showLoadingMessage("", true);
        bindRequest.setMac(mac);
        bindRequest.setName(mDataBinding.etName.getText().toString());
        bindRequest.setInfo("");
        bindPresenter.bindDeviceAction(bindRequest);
    }
    public void requestDeviceDetail(){
        showLoadingMessage("", true);
        // deviceid is set only in bindSuccess, and the button that calls this exists only after a
        // bind reply with code "0".
        detailRequest.setDeviceid(deviceid);
        detailRequest.setMac(mac);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {
        dismissLoadingDialog();
        // The device id is stored before the error code is checked, so it is kept whatever the
        // outcome.
        deviceid = result.getDeviceid();
        // Codes are compared as strings: "0" is success, "121" shows who already holds the meter
        // using the reply's phone value, "69" opens the duplicate-name dialog and leaves the form
        // in place, and any other code shows the server message.
        if(!result.getErrcode().equals("0")) {
            if(result.getErrcode().equals("121")) {
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_watermeter_binded, result.getPhone()));
                isSuccess = false;
            }
            else if(result.getErrcode().equals("69"))
            {
                showNameRepeatDialog();
                return;
            }
            else
            {
                mDataBinding.tvBindResultState.setText(result.getErrmsg()==null?"":result.getErrmsg());
                isSuccess = false;
            }
        }
        else
        {
            isSuccess = true;
        }
        // The reply's errmsg is passed on, or a fixed fallback text when it is null; hideLogo
        // ignores it on success.
        hideLogo(result.getErrmsg()==null?"水表绑定失败":result.getErrmsg());
    }

    private void showNameRepeatDialog() {
        // The dialog is built on first use and reused afterwards.
        if(errorDialog == null) {
            errorDialog = new AlertDialog(this).builder()
                    .setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only closes the dialog, leaving the form open so the user can change
                            // the name and bind again.
                            errorDialog.dismiss();
                        }
                    })
                    .setCanceltext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the dialog and switches to the failure panel with the no-name
                            // state text.
                            errorDialog.dismiss();
                            mDataBinding.tvBindResultState.setText(getString(R.string.str_no_name));
                            isSuccess = false;
                            hideLogo("");
                        }
                    });
        }
        errorDialog.show();
    }

    @Override
    public void bindFailed(String err) {
        dismissLoadingDialog();
        showToast(err);
        isSuccess = false;
        hideLogo(err);
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {
        dismissLoadingDialog();
        // On "0" the device goes to WaterDetailActivity, and both the add-device screen and this
        // one are finished; other codes go to HttpErrorHandler with the server message or a
        // default text.
        if(result.getErrcode().equals("0")) {
            Intent intent = new Intent();
            intent.putExtra("extra_gateban", result.getDevice());
            intent.setClass(this, WaterDetailActivity.class);
            startActivity(intent);
            BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            finish();
        }
        else
        {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg()==null? getResources().getString(R.string.str_get_device_detail_failed):result.getErrmsg(), true, this);
        }
    }

    @Override
    public void getDeviceDetailsFailed(String err) {
        dismissLoadingDialog();
        // A failed detail request only shows the error; the result panel stays, so the user can
        // press the button again.
        showToast(err);
    }
}
