/*
 * Shows a bound concentrator passed as a serialized DevicesBean in the "extra_gateban" extra and
 * offers rename and unbind from the options menu. Rename takes a name in a reusable dialog, checks
 * it, and sends it through GatebanPresenter. On errcode "0", notifySetDevice updates the in-memory
 * bean, the first matching local database row and the title. Unbind asks for confirmation, sends
 * the device id through UnBindPresenter, and UnBindSuccess closes the screen on success. The local
 * rows are loaded once in onCreate by device id and current user, and later renames write back
 * into that loaded list.
 */
package braneto.com.sighome.module.concentrator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityConDetailBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.widget.AlertDialog;

/**
 * Acts as the view for both presenters; of the GatebanView callbacks, only notifySetDevice and
 * showErrorMsg do any work here.
 */
public class ConDetailActivity extends BaseActivity implements GatebanView ,UnBindView{

    private ActivityConDetailBinding mDataBinding;
    /**
     * Read from the Intent in onCreate; its name fills the title, the name text and the rename
     * prefill, and is replaced after a successful rename.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Local rows for this device and user, loaded once in onCreate; only the first row is updated
     * on rename.
     */
    List<Device> mDatalist;

    private GatebanPresenter mPresenter;
    /**
     * Holds the typed name between requestModifyName and notifySetDevice, which copies it into the
     * bean.
     */
    private String modifyName = "";
    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;

    private UnBindPresenter unBindPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_con_detail);
        // The extra must be present, because getName is called on the result straight away.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra(
                "extra_gateban");

        mDataBinding.setTitle(mCurrentDevice.getName());
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.tvConName.setText(mCurrentDevice.getName());

        mPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);

        mDatalist = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_con_setting, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both actions are made visible each time the menu is prepared.
        menu.findItem(R.id.action_modify_name).setVisible(true);
        menu.findItem(R.id.action_unbind).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_modify_name:
                showModifyNameDialog();
                break;
            case R.id.action_unbind:
                showUnbindDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Built once with a 16-character input limit. On confirm, an empty name or one failing
     * StringUtils.isLengthName shows an error and re-shows the dialog. Otherwise the request is
     * sent and the dialog closes.
     */
    private void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog =
                    new AlertDialog(ConDetailActivity.this).builder()
                            .setTitle(getString(R.string.str_change_name))
                            .setEdit_hint(getString(R.string.str_in_username));
            modifyNameDialog.setEditLength(16);

            modifyNameDialog.setPositiveButton(getString(R.string.str_change),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            modifyName = modifyNameDialog.getEdit_name();
                            if (TextUtils.isEmpty(modifyName)) {
                                showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                                modifyNameDialog.show();
                                return;
                            }


                            if(!StringUtils.isLengthName(modifyName)){
                                showErrorMsg(getResources().getString(R.string.str_name_length));
                                modifyNameDialog.show();
                                return;
                            }
                            requestModifyName();
                            modifyNameDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            modifyNameDialog.dismiss();
                        }
                    });
        }
        // Prefilled with the bean's current name on each opening, so after a rename the new name
        // appears.
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();
    }

    /**
     * Built on first use. Confirming dismisses the dialog before sending the unbind request.
     */
    public void showUnbindDialog() {
        if (unBindDialog == null) {
            unBindDialog =
                    new AlertDialog(this)
                            .builder()
                            .setMsg(getResources().getString(R.string.str_if_unbind))
                            .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unBindDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getResources().getString(R.string.str_ensure),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            unBindDialog.dismiss();
                                            unBindRequest();
                                        }
                                    });
        }
        unBindDialog.show();
    }


    /**
     * Sends the new name together with the bean's current logotype and info, so only the name
     * changes.
     */
    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying), true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        mPresenter.setDeviceInfoAction(request);
    }

    /**
     * Sends only the device id; the answer comes back in UnBindSuccess or UnBindFailed.
     */
    private void unBindRequest() {
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    /**
     * No work is done for auto-open responses on this screen.
     */
    @Override
    public void notifyAutoOpen(SimpleResult response) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult response) {

    }

    /**
     * Called both by the presenter on request errors and by rename validation; it also hides any
     * loading dialog.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * Non-zero errcodes go to HttpErrorHandler with a generic fallback message. On "0", the new
     * name is copied into the bean, the local row if any, the title and the name text.
     */
    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ?result.getErrmsg():getString(R.string.str_normal_error),
                    true, this);
        } else {
            mCurrentDevice.setName(modifyName);
            // With no local row for this device and user, only memory and the screen are updated.
            if(mDatalist!=null&&mDatalist.size()>0) {
                mDatalist.get(0).setName(mCurrentDevice.getName());
                OperateDataBase.getIntance().addDevice(mDatalist.get(0));
            }
            mDataBinding.setTitle(mCurrentDevice.getName());
            mDataBinding.tvConName.setText(mCurrentDevice.getName());
        }
    }

    @Override
    public void UnBindFailed(String errmsg) {
        dismissLoadingDialog();
        showToast(errmsg);
    }

    /**
     * A non-zero errcode is passed to HttpErrorHandler. On "0", a success prompt is shown and the
     * screen closes.
     */
    @Override
    public void UnBindSuccess(UnBindResult result) {
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ?result.getErrmsg():"",
                    true, this);
        } else {

            SimplePrompt.getIntance().showSuccessMessage(this,getResources().getString(R.string.str_unbind_success));
            finish();
        }
    }

    /**
     * Reset-key responses are ignored on this screen.
     */
    @Override
    public void notifyResetBlekey(ResetBluKeyResult response) {

    }
}
