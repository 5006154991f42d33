/*
 * Runs the final step of adding a lock identified by the "sn" extra: it opens a name dialog at
 * start, sends the bind request with the chosen name, and receives the outcome through the
 * BindDeviceView callbacks. Those callbacks record isSuccess and errMsg. hideLogo then reads them
 * to set the result image, text and button action before animating the loading view away. On
 * success the button asks for device details, and that callback opens the lock detail screen and
 * closes both this screen and the add screen.
 */
package braneto.com.sighome.module.bind;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityWslockDoingBinding;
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
import braneto.com.sighome.util.ToastUtil;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CircleAndLine;

public class WSLockDoingActivity extends BaseActivity implements BindDeviceView, DeviceDetailsView {

    ActivityWslockDoingBinding dataBinding;

    private CircleAndLine autoBind;

    private BindDevicePresenter mPresenter;

    private DeviceDetailsPresenter detailPresenter;

    /**
     * Read from the "sn" intent extra. It is the default device name, goes into the bind request,
     * and is also passed as the device id when requesting details.
     */
    String sn = "";
    private String name;
    /**
     * Written by bindSuccess, bindFailed and the error dialog's cancel button, and read by
     * hideLogo to choose the success or failure layout.
     */
    private boolean isSuccess;
    private String errMsg;

    private AlertDialog renameDialog;

    /**
     * Device index from a successful bind, used to fill in the details result when that result has
     * none.
     */
    private String devIndex;

    private LinearLayout innerLayout;
    private ImageView bindImage;
    private LinearLayout binding;
    private TextView textResult;
    private ScrollView scrollView;

    /**
     * Natural heights measured in initView; their sum is how far innerLayout slides up in
     * hideLogo.
     */
    private int bindingHeight = 0;
    private int bindImageHeight = 0;

    private AlertDialog errorDialog;

    /**
     * One request object is reused for every details call; its device id and mac are overwritten
     * each time.
     */
    private DeviceDetailsRequest detailRequest = new DeviceDetailsRequest();

    /**
     * Shared by the toolbar listener and hideLogo so that back can cancel a running result
     * animation.
     */
    final AnimatorSet animationSet = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_wslock_doing);

        dataBinding.setTitle(getResources().getString(R.string.str_add_clock));
        //Toolbar
        setSupportActionBar(dataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        // Until hideLogo replaces this listener, back cancels a running animation instead of
        // closing the screen.
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(v -> {
            if (animationSet.isRunning()) {
                animationSet.cancel();
            } else {
                finish() ;
            }
        });

        sn = getIntent().getStringExtra("sn");
        name = sn;

        mPresenter = new BindDevicePresenterImpl(this);
        detailPresenter = new DeviceDetailsPresenterImpl(this);

        // The name dialog opens right away, so binding starts only after the user confirms a name.
        showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
    }

    @Override
    protected void initView() {
        textResult = findViewById(R.id.tv_bind_result);
        innerLayout = findViewById(R.id.innerlayout);
        bindImage = findViewById(R.id.image_bind);
        binding = findViewById(R.id.ll_loading);
        scrollView = findViewById(R.id.scroll_layout);
        CircleAndLine cir = findViewById(R.id.circle1);
        cir.fill();
        cir = findViewById(R.id.circle2);
        cir.fill();
        cir = findViewById(R.id.circle3);
        cir.fill();
        cir = findViewById(R.id.circle4);
        cir.fill();
        autoBind = findViewById(R.id.circle5);

        // UNSPECIFIED specs with size 0 let each view report its full natural height before layout
        // has happened, independent of the parent.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        binding.measure(w, h);
        bindImage.measure(w, h);


        bindingHeight = binding.getMeasuredHeight();
        bindImageHeight = bindImage.getMeasuredHeight();
        // Returning true consumes every touch, so the user cannot scroll; the content moves only
        // through the animation.
        scrollView.setOnTouchListener((v, event) -> true);
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {
        if (null != renameDialog)
            renameDialog.dismiss();

        // Errcode "0" means the bind succeeded, and any other code is treated as a failure.
        if (!result.getErrcode().equals("0")) {

            isSuccess = false;

            // A returned phone number takes precedence over code "69", so an already-bound device
            // shows the guard message even with that code.
            if (result.getPhone() != null)
                errMsg = getString(R.string.str_already_bind_guard, result.getPhone());
            else if (result.getErrcode().equals("69")) {
                // Code "69" returns without calling hideLogo, which keeps the result hidden while
                // the user picks a new name or cancels in the dialog.
                showPhoneRegisteredDialog(getString(R.string.str_device_repeat));
                return;
            } else
                errMsg = result.getErrmsg();



        } else {
            devIndex = result.getDev_index();
            isSuccess = true ;
            // Filling the last progress circle marks the bind step as done.
            autoBind.fill();
        }
        hideLogo();
    }

    @Override
    public void bindFailed(String msg) {

        if (null != renameDialog)
            renameDialog.dismiss();

        errMsg = msg;
        isSuccess = false ;
        hideLogo();
    }

    /**
     * autoBind must already be set by initView, because the circle starts rotating right after the
     * request is handed to the presenter.
     */
    public void bindDeviceRequest(String deviceId, String devName, String devType, String sn) {
        BindDeviceRequest request = new BindDeviceRequest(deviceId, devName, devType, sn);
        mPresenter.bindDeviceAction(request);
        autoBind.rotate();
    }

    public void requestDeviceDetail(String deviceId) {
        showLoadingMessage("", true);
        detailRequest.setDeviceid(deviceId);
        // mac is cleared so that only the device id identifies the device in the reused request.
        detailRequest.setMac(null);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    /**
     * Reads isSuccess and errMsg, so callers must set both first.
     */
    private void hideLogo() {
        dataBinding.rlBindResult.setVisibility(View.VISIBLE);
        if (!isSuccess) {

            bindImage.setImageResource(R.mipmap.icon_bind_gatelock_grey);
            // Falls back to the generic failure text when no message was recorded, for example
            // when bindFailed received a null msg.
            if (errMsg!=null)
                textResult.setText(errMsg);
            else
                textResult.setText(R.string.bind_failed);
            dataBinding.btnReadd.setText(R.string.add_again);
            // Retry goes back to the add screen and closes this one, starting the flow over.
            dataBinding.btnReadd.setOnClickListener((v) -> {
                Intent intent = new Intent(WSLockDoingActivity.this, AddGuardWSActivity.class);
                startActivity(intent);
                finish();
            });
        } else {
            bindImage.setImageResource(R.mipmap.icon_bind_gatelock);
            textResult.setText(R.string.bind_success);
            dataBinding.btnReadd.setText(R.string.str_manager_guard);
            dataBinding.btnReadd.setOnClickListener((v) -> {
                // The details request uses sn as the device id.
                requestDeviceDetail(sn);
            });
        }

        // Example: if binding measures 120 px and bindImage 300 px, innerLayout moves from 0 to
        // -420 px while the loading view shrinks to zero.
        ObjectAnimator colorAnim = ObjectAnimator
                .ofFloat(innerLayout, "translationY", 0, -(bindingHeight + bindImageHeight));

        ObjectAnimator colorAnim1 = ObjectAnimator
                .ofFloat(binding, "scaleX", 1f, 0);
        ObjectAnimator colorAnim2 = ObjectAnimator
                .ofFloat(binding, "scaleY", 1f, 0);

        ObjectAnimator colorAnim3 = ObjectAnimator
                .ofFloat(bindImage, "scaleX", 1f, 1f);
        ObjectAnimator colorAnim4 = ObjectAnimator
                .ofFloat(bindImage, "scaleY", 1f, 1f);

        // All five animations share the 500 ms duration and run together.
        animationSet.setDuration(500);

        animationSet.playTogether(colorAnim,colorAnim1, colorAnim2, colorAnim3,colorAnim4);
        animationSet.start();

        dataBinding.btnAddnew.setOnClickListener(v -> finish());
        // Once a result is shown, back closes the screen directly instead of cancelling the
        // animation.
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(v -> finish());

    }

    private void showPhoneRegisteredDialog(String msg) {
        // The dialog is built once, so its message and buttons come from the first call and later
        // calls reuse it.
        if (null == errorDialog) {
            errorDialog = new AlertDialog(this).builder().setMsg(msg).setNegativeButton(
                    getResources().getString(R.string.str_knowned), v -> {
                        errorDialog.dismiss();
                        // Reopens the name dialog so the user can try binding again under another
                        // name.
                        showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
                    })
                    .setPositiveButton(getResources().getString(R.string.str_cancel), v -> {
                        errorDialog.dismiss();
                        // Cancel treats the duplicate as a failure. hideLogo then shows errMsg if
                        // it is set, or the generic failure text.
                        isSuccess = false;
                        hideLogo();
                    });
        }
        errorDialog.show();
    }


    private void showRenameDialog(String msg) {

        // Built once with the sn-based name; later calls refresh its hint and text instead of
        // rebuilding it.
        if (null == renameDialog) {
            renameDialog = new AlertDialog(this).builder(name);
        }

        // Not cancelable, so the dialog closes only through the confirm path or a bind result.
        renameDialog.setCancelable(false);
        renameDialog.setRenametext(getResources().getString(R.string.str_ensure), v -> {
            name = renameDialog.getEdit_name();

            // A non-empty name sends the bind request with a fixed device-type string and closes
            // the dialog. An empty name goes on to the length check and then a toast.
            if (!TextUtils.isEmpty(name)) {
                bindDeviceRequest(null, name, "蓝牙门锁", sn);
                renameDialog.dismiss();
            } else if (!StringUtils.isLengthName(name)) {
                showToast(getResources().getString(R.string.str_name_length));
            } else {
                ToastUtil.showToastShort(this, getResources().getString(R.string.str_type_gatelock_name));
                renameDialog.show();
            }
        });
        renameDialog.setEdit_hint(msg);
        // Shows the last entered name again, for example when the duplicate-device dialog reopens
        // this one.
        renameDialog.setEditString(name);
        renameDialog.show();
    }

    @Override
    protected void onDestroy() {
        renameDialog = null;
        super.onDestroy();
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {
        dismissLoadingDialog();

        // A non-zero errcode goes to the shared error handler, with a default message when errmsg
        // is null.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ?
                    result.getErrmsg() : getResources().getString(R.string.str_get_device_detail_failed), true, this);
        } else {

            // The bind's dev index fills the gap when the details lack one, so the detail screen
            // gets an index whenever the bind returned one.
            if (result.getDevice().getDev_index() == null)
                result.getDevice().setDev_index(devIndex);

            Intent it = new Intent();
            it.putExtra("extra_gateban", result.getDevice());
            it.setClass(this, WSLockDetailActivity.class);
            // The detail screen receives the device object under "extra_gateban" and sn under
            // "deviceId".
            it.putExtra("deviceId", sn);
            startActivity(it);

            // The add screen is closed as well, so back from the detail screen does not lead into
            // the add flow again.
            BaseApplication.getInstance().getAppManager().finishActivity(AddGuardWSActivity.class);

            finish();
        }
    }

    @Override
    public void getDeviceDetailsFailed(String error) {
        dismissLoadingDialog();
        // The loading dialog is closed and the error is toasted; the manage button stays set, so
        // the user can tap it to retry.
        showToast(error);
    }
}
