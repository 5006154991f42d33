/*
 * Binds an air conditioner controller. The user enters a name and a password, and the password
 * field starts with a default value. Submit adds the device to the kit and starts a timer of
 * OUT_TIME. Event 4 from the kit then sends the server bind request through the presenter, once
 * per submit and only for a positive handle. When the server returns errcode "0",
 * MatchConditionDoingActivity opens with the kit handle and the returned device id. Other replies
 * show a toast or go to the error handler and reset the button. If nothing arrives before the
 * timer ends, a dialog offers to search again.
 */
package braneto.com.sighome.module.aircondition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.kits.WukitEventHandler;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityMatchConditionBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindConditionRequest;
import braneto.com.sighome.http.model.entity.result.BindConditionResult;
import braneto.com.sighome.module.aircondition.view.BindConditionPresenter;
import braneto.com.sighome.module.aircondition.view.BindConditionPresenterImpl;
import braneto.com.sighome.module.aircondition.view.BindConditionView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * 绑定空调控制器
 */
public class MatchConditionTypeActivity extends BaseActivity implements BindConditionView, WukitEventHandler{
    private ActivityMatchConditionBinding mDataBinding;
    private String conditionName;
    private String conditionPass;
    /**
     * One request object is reused across submits. callback fills name, device id and licence
     * before each send, and requestBindCondition sets info to "".
     */
    private BindConditionRequest request=new BindConditionRequest();
    private BindConditionPresenter bindPresenter;

    /**
     * Holds the value returned by addDev. It must be above 0 by the time the first event 4
     * arrives, or no bind request is sent for that submit.
     */
    private int handle;
    private static final String TAG = "MatchCondition";

    private AlertDialog failDialog;
    private static final int BIND_DELAY = 0;
    /**
     * In milliseconds, because it is passed to sendEmptyMessageDelayed, so the timeout is 10
     * seconds.
     */
    private static final long OUT_TIME = 10000;

    /**
     * Set back to 0 on every submit, so each submit can trigger one bind request.
     */
    int callbackCount = 0;
    private int timerCount =0;

    private static final int ACTION_OUT_TIME = 0;
    Handler handler;
    {
        // The no-argument Handler uses the looper of the thread that builds it. The instance
        // initializer runs when the activity is constructed, so messages are handled on that same
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Reached when no bind result arrived within OUT_TIME. bindConditionSuccess,
                    // bindConditionFailed and onStop remove the pending message.
                    case ACTION_OUT_TIME:
                        showFailDialog();
                        break;
                }
            }
        };
    }

    /**
     * 弹出提示框
     */
    private void showFailDialog() {

        // Each timeout builds a new dialog. Its button opens AddConditionActivity but does not
        // finish this screen.
        failDialog = new AlertDialog(MatchConditionTypeActivity.this).builder();
        failDialog.setTitle(getResources().getString(R.string.bind_failed)).setMsg(getResources().getString(R.string.str_bind_failed))
                .setPositiveButton(getResources().getString(R.string.str_search_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MatchConditionTypeActivity.this, AddConditionActivity.class);
                        startActivity(intent);
                        failDialog.dismiss();
                    }
                });
        failDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_match_condition);
        mDataBinding.setTitle(getResources().getString(R.string.str_match_condition));

        setSupportActionBar(mDataBinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();
        mDataBinding.wetDevicePass.setText(getString(R.string.str_air_default_pass));
    }

    public void init() {
        changeText();
        bindPresenter=new BindConditionPresenterImpl(this);
        // The controller id shown here comes from the "conditionid" extra. Submit reads it back
        // from the view, not from the intent.
        mDataBinding.tvConditionid.setText(getIntent().getStringExtra("conditionid"));
        mDataBinding.btnEnsure.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // changeUserInfo also switches the button's loading flag, on only when both fields
                // pass its check.
                if(changeUserInfo()){
                    conditionName = mDataBinding.wetDeviceName.getText();
                    conditionPass = mDataBinding.wetDevicePass.getText();
                    String id=String.valueOf(mDataBinding.tvConditionid.getText());
                    callbackCount = 0;
                    // A result of -3 makes the code delete the device by id and add it once more.
                    // Whatever the second addDev returns is kept, even -3 again, and no further
                    // retry follows.
                    handle = BaseApplication.getKit().addDev(id, conditionPass);
                    if (handle == -3) {
                        BaseApplication.getKit().delDev(String.valueOf(mDataBinding.tvConditionid.getText()));
                        handle = BaseApplication.getKit().addDev(String.valueOf(mDataBinding.tvConditionid.getText()), conditionPass);
                    }
                    // The timer starts on every submit, even when handle is not positive. Repeated
                    // submits queue several messages with the same what, and one removeMessages
                    // call clears them all.
                    handler.sendEmptyMessageDelayed(ACTION_OUT_TIME, OUT_TIME);
                    Log.e("MatchCondition","handle====" + handle);
                }

            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The event codes 1, 4 and 9 that callback handles fall in the 0-99 range.
        BaseApplication.getKit().registerEvent(0, 99, 0, this);
        BaseApplication.getKit().registerEvent(400, 499, 0, this);
        BaseApplication.getKit().registerEvent(300, 399, 0, this);
        BaseApplication.getKit().registerEvent(100, 199, 0, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.getKit().unRegisterEvent(this);
        // Removing the pending timeout here keeps the failure dialog from appearing after the
        // screen has stopped.
        if (handler != null) {
            handler.removeMessages(ACTION_OUT_TIME);
        }
    }

    /**
     * 判断名字和密码是否录入
     * @return
     */
    public boolean changeUserInfo() {
        // Loading is cleared first, so a failed check leaves the button idle. For example, a name
        // of "  " becomes "" after delSpace, so a toast is shown and false is returned.
        mDataBinding.btnEnsure.isLoading=false;
        conditionName=mDataBinding.wetDeviceName.getText();
        conditionPass=mDataBinding.wetDevicePass.getText();
        if (StringUtils.delSpace(conditionName).equals("")) {
            showToast(getResources().getString(R.string.str_user_name_empty));
        }else if (StringUtils.delSpace(conditionPass).equals("")) {
            showToast(getResources().getString(R.string.str_type_pass));
        }else{
            mDataBinding.btnEnsure.isLoading=true;
            return true;
        }
        return false;
    }

    /**
     * 输入文本框监听事件
     */
    private void changeText() {
        mDataBinding.wetDeviceName.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable editable) {
                // Each listener reads the other field's current text. The button is enabled only
                // when both fields are non-empty. TextUtils.isEmpty counts spaces as text, but the
                // submit check still rejects blank values.
                conditionPass=mDataBinding.wetDevicePass.getText();
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(conditionPass)) {
                    mDataBinding.btnEnsure.unPressed();
                }else{
                    mDataBinding.btnEnsure.pressed();
                }
            }
        });
        mDataBinding.wetDevicePass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable editable) {
                conditionName=mDataBinding.wetDeviceName.getText();
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(conditionName)) {
                    mDataBinding.btnEnsure.unPressed();
                }else{
                    mDataBinding.btnEnsure.pressed();
                }
            }
        });
    }

    /**
     * 具备报警存储功能的设备绑定
     */
    public void requestBindCondition() {
        request.setInfo("");
        bindPresenter.bindConditionAction(request);
    }

    /**
     * 控制命令响应
     */
    @Override
    public void callback(int event, int arg1, int arg2) {
        LogHelp.logDebug("xxxddd control event " + event);
        switch (event) {
            case 4:
                BaseApplication.getKit().getAllDevHandles();
                Log.e(TAG,"UE_MODIFY handle====" + handle);
                // Counts the event 4s since the last submit. Only the first can send the bind
                // request, and only if handle > 0 by then. If it is not, no later event 4 sends one.
                callbackCount++;
                if (handle > 0 && callbackCount == 1) {
                    request.setName(conditionName);
                    request.setDeviceid(String.valueOf(mDataBinding.tvConditionid.getText()));
                    request.setLicence(conditionPass);
                    requestBindCondition();
                }

                break;
            case 9:
                Log.e("errr", "errr");
                // 继续输出错误结果
            case 1:
                // Logs the kit's last error for the current handle, for event 1 and also for event
                // 9 through fall-through.
                Log.e(TAG,"result==" + BaseApplication.getKit().getLastErr(handle));
                break;
            default:

                break;
        }
    }

    @Override
    public void bindConditionSuccess(BindConditionResult bindConditionResult) {
        // Any server reply, good or bad, cancels the pending timeout.
        handler.removeMessages(ACTION_OUT_TIME);
        if (bindConditionResult.getErrcode().equals("0")) {
            // 启动红外配对
            Intent intent = new Intent(MatchConditionTypeActivity.this,MatchConditionDoingActivity.class);
            intent.putExtra("handler",handle);
            intent.putExtra("extra_deviceid",bindConditionResult.getDeviceid());
            startActivity(intent);
            finish();
        }else{
            // Codes 121, 131 and 69 get their own toasts. Any other code goes to HttpErrorHandler,
            // with an empty message when errmsg is null.
            if (bindConditionResult.getErrcode().equals("121")) {
                showToast("该空调控制器已被绑定，请先解除绑定！");
            }else if (bindConditionResult.getErrcode().equals("131")) {
                showToast("该空调控制器已被当前用户绑定！");
            } else if(bindConditionResult.getErrcode().equals("69")){
                showToast(getString(R.string.str_device_repeat));
            }else {
                HttpErrorHandler.handlerError(bindConditionResult.getErrcode(), bindConditionResult.getErrmsg() != null ? bindConditionResult.getErrmsg() : "", true, this);
            }
            // The button is reset so the user can submit again. The next submit also resets
            // callbackCount.
            mDataBinding.btnEnsure.resetButton();
        }
    }

    @Override
    public void bindConditionFailed(String msg) {
        // A failed request also cancels the timeout and resets the button, the same as an error
        // code from the server.
        handler.removeMessages(ACTION_OUT_TIME);
        showToast(msg);
        mDataBinding.btnEnsure.resetButton();
    }

}
