/*
 * Shows the function menu for one lock taken from the launching intent, splitting role-specific
 * menu items into share, record and settings grids whose taps are dispatched by menu code. Most
 * entries open another activity with the device attached. Renaming and unbinding go through
 * presenters whose results return through the UnBindView and GatebanView callbacks, while time
 * sync talks to the lock through WSLockManager using the passed BLE key. A rename is reported back
 * with result code 101 and the new name under "name", and a successful unbind restarts
 * TabMainActivity in a fresh task.
 */
package braneto.com.sighome.module.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityMenuItemWsactivityBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;
import braneto.com.sighome.module.codekeyshare.WSKeyPasswordActivity;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatebankey.share.GateBanWarnListActivity;
import braneto.com.sighome.module.gatebankey.share.OpenRecordActivity;
import braneto.com.sighome.module.keyset.AddICardActivity;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.popupwindow.adapter.MenuAdapter;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.WSLockManager;
import braneto.com.sighome.util.WSLockResultCallBack;
import braneto.com.sighome.widget.AlertDialog;

public class MenuItemWSActivity extends BaseActivity implements UnBindView, GatebanView {

    private ActivityMenuItemWsactivityBinding dataBinding;

    private UnBindPresenter unBindPresenter;

    private GatebanPresenter mLockPresenter;

    private MenuAdapter mShareAdapter, mRecordAdapter, mSetAdapter;

    private DevicesListResult.DevicesBean deviceEntity;

    /**
     * Full role-specific menu, split by initFunctionTypeList into the three section lists below;
     * each section list backs one grid and that grid's click handler.
     */
    private List<MenuItem> totalList = new ArrayList<>();
    private List<MenuItem> shareList = new ArrayList<>();
    private List<MenuItem> recordList = new ArrayList<>();
    private List<MenuItem> setList = new ArrayList<>();    //门锁设置

    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;

    private UnBindRequest request = new UnBindRequest();//解绑请求
    private SetDeviceInfoRequest mSetDeviceInfoRequest = new SetDeviceInfoRequest();

    /**
     * Bluetooth key from the intent, handed to WSLockManager for time sync.
     */
    private String bleKey;
    /**
     * Name typed into the rename dialog; kept so notifySetDevice can apply it to deviceEntity once
     * the request succeeds.
     */
    private String editName;
    private boolean edit = false;//名称是否有编辑过
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_menu_item_wsactivity);
        dataBinding.setTitle(getString(R.string.str_menu_function));
        setSupportActionBar(dataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(v -> {
            // Result code 101 with the current name tells the caller about a rename; without a
            // rename no result is set here.
            if (edit) {
                Intent intent = new Intent();
                intent.putExtra("name", deviceEntity.getName());
                setResult(101, intent);
            }
            finish();
        });

        mContext = this;
        // The intent must carry the device under "device". Its authority picks the menu: "0" gives
        // the full lock menu, "1" the renter menu, and any other value leaves every list empty, so
        // all three sections are hidden.
        deviceEntity = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("device");
        bleKey = getIntent().getStringExtra("bleKey");
        if (deviceEntity.getAuthority().equals("0")) {
            totalList.addAll(MenuItem.mWSLockMenus);
        } else if (deviceEntity.getAuthority().equals("1")) {
            totalList.addAll(MenuItem.mWSLockMenusRenter);
        }
        // Sections must be split before updateListView builds adapters over those lists.
        initFunctionTypeList();
        updateListView();
        // Both presenters report back to this activity through the UnBindView and GatebanView
        // callbacks.
        unBindPresenter = new UnBindPresenterImpl(this);
        mLockPresenter = new GatebanPresenterImpl(this);
    }

    private void initFunctionTypeList() {
        for (MenuItem item : totalList) {
            // Type 1 goes to share, type 2 to record, and every other type falls through to
            // settings.
            if (item.type == 1) {
                shareList.add(item);
            } else if (item.type == 2) {
                recordList.add(item);
            } else {
                setList.add(item);
            }
        }
    }

    private void updateListView() {
        // A section's title and grid are hidden together when its list is empty.
        dataBinding.tvShare.setVisibility(shareList != null && shareList.size() > 0 ? View.VISIBLE : View.GONE);
        dataBinding.gvShare.setVisibility(shareList != null && shareList.size() > 0 ? View.VISIBLE : View.GONE);
        mShareAdapter = new MenuAdapter(this, shareList);
        dataBinding.gvShare.setAdapter(mShareAdapter);
        // Clicks read the item from the same list the adapter shows, so the position maps straight
        // to its menu code.
        dataBinding.gvShare.setOnItemClickListener((parent, view, position, id) -> setOnClick(shareList.get(position).menuCode));

        dataBinding.tvRecord.setVisibility(recordList != null && recordList.size() > 0 ? View.VISIBLE : View.GONE);
        dataBinding.gvRecord.setVisibility(recordList != null && recordList.size() > 0 ? View.VISIBLE : View.GONE);
        mRecordAdapter = new MenuAdapter(this, recordList);
        dataBinding.gvRecord.setAdapter(mRecordAdapter);
        dataBinding.gvRecord.setOnItemClickListener((parent, view, position, id) -> setOnClick(recordList.get(position).menuCode));

        dataBinding.tvSet.setVisibility(setList != null && setList.size() > 0 ? View.VISIBLE : View.GONE);
        dataBinding.gvLockSet.setVisibility(setList != null && setList.size() > 0 ? View.VISIBLE : View.GONE);
        mSetAdapter = new MenuAdapter(this, setList);
        dataBinding.gvLockSet.setAdapter(mSetAdapter);
        dataBinding.gvLockSet.setOnItemClickListener((parent, view, position, id) -> setOnClick(setList.get(position).menuCode));
    }

    private void setOnClick(int menuCode) {
        // Codes not listed here are ignored.
        switch (menuCode) {
            case MenuItem.CODE_SHARE_RECD://授权记录
                authorizationRecord();
                break;
            case MenuItem.CODE_OPEN_RECD://开门记录
                openDoorRecord();
                break;
            case MenuItem.CODE_WARN_RECD://门锁警报
                warningRecord();
                break;
            case MenuItem.CODE_SHARE_CODEKEY://密码配置
                authPassword();
                break;
            case MenuItem.CODE_MODIFY_NAME://修改门锁名称
                editLockName();
                break;
            case MenuItem.CODE_UNBIND://删除门锁
                unBindLock();
                break;
            case MenuItem.CODE_SYNTIME_CODE://同步门锁时间
                syncLockTime();
                break;
            case MenuItem.CODE_FINGERSET_CODE://指纹配置
                fingerprintConfiguration();
                break;
            case MenuItem.CODE_ICCARD_CODE://IC卡配置
                ICardConfiguration();
                break;

        }
    }

    private void authPassword() {
        Intent intent = new Intent(mContext, WSKeyPasswordActivity.class);
        intent.putExtra("deviceId", deviceEntity.getDeviceid());
        mContext.startActivity(intent);
    }

    /**
     * Opens no screen; it only shows an informational dialog saying this lock does not support
     * fingerprints.
     */
    private void fingerprintConfiguration() {
        //指纹配置
        new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.str_kindly_reminder))
                .setMsg("该门锁不支持指纹功能")
                .setPositiveButton(mContext.getString(R.string.str_knowned), null).show();
    }

    private void ICardConfiguration() {
        //IC卡配置
        Intent intent = new Intent(this, AddICardActivity.class);
        intent.putExtra("extra_gateban", deviceEntity);
        startActivity(intent);
    }

    private void authorizationRecord() {
        //授权记录
        Intent intent = new Intent();
        intent.putExtra("extra_gateban", deviceEntity);
        intent.putExtra("isWSLock", true);
        intent.setClass(mContext, ShareAllActivity.class);
        startActivity(intent);
    }

    private void openDoorRecord() {
        //开门记录
        Intent intent = new Intent();
        intent.putExtra("extra_gateban", deviceEntity);
        intent.putExtra("WSLock", true);
        intent.setClass(mContext, OpenRecordActivity.class);
        startActivity(intent);
    }

    private void warningRecord() {
        //门锁告警
        Intent intent = new Intent();
        intent.putExtra("extra_gateban", deviceEntity);
        intent.setClass(mContext, GateBanWarnListActivity.class);
        startActivity(intent);
    }

    private void editLockName() {//修改名称
        // The dialog is built once and reused; each opening only refills the field with the
        // current name.
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder().setTitle(getString(R.string.str_change_name))
                    .setEdit_hint(getString(R.string.str_in_username));
            // Input is capped at 16 characters in the dialog, and StringUtils.isLengthName checks
            // the length again before the request is sent.
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), v -> {
                editName = modifyNameDialog.getEdit_name();
                if (TextUtils.isEmpty(editName)) {
                    showToast(getResources().getString(R.string.str_modify_username_hint));
                    // Showing the dialog again after the toast lets the user correct the input
                    // without reopening it from the menu.
                    modifyNameDialog.show();
                } else if (!StringUtils.isLengthName(editName)) {
                    showToast(getResources().getString(R.string.str_name_length));
                    modifyNameDialog.show();
                } else {
                    modifyNameDialog.dismiss();
                    // The request reads editName, so the field has to be set before this call.
                    requestModifyName();
                }
            })
                    .setNegativeButton(getString(R.string.str_cancel), v -> modifyNameDialog.dismiss());
        }
        modifyNameDialog.setEdit_name(deviceEntity.getName());
        modifyNameDialog.showInCenter();
    }

    private void requestModifyName() {
        // This loading dialog is closed by notifySetDevice on a reply or by showErrorMsg on
        // failure.
        showLoadingMessage(getString(R.string.str_modifying), true);
        mSetDeviceInfoRequest.setDeviceid(deviceEntity.getDeviceid());
        mSetDeviceInfoRequest.setName(editName);
        mSetDeviceInfoRequest.setLogotype("1");
        mSetDeviceInfoRequest.setInfo(null);
        mLockPresenter.setDeviceInfoAction(mSetDeviceInfoRequest);
    }

    private void syncLockTime() {//同步时间
        showLoadingMessage("", false);
        WSLockStatusResult.WSDeviceInfo wsDeviceInfo = new WSLockStatusResult.WSDeviceInfo();
        wsDeviceInfo.setBleKey(bleKey);
        wsDeviceInfo.setMac(deviceEntity.getMac());
        // WSLockManager answers through the callback; result 1 counts as success, and any other
        // value shows resultInfo as the error.
        WSLockManager.getInstance().manageLock(1, wsDeviceInfo, new WSLockResultCallBack() {
            @Override
            public void call(int result, String resultInfo, int type) {
                dismissLoadingDialog();
                if (result == 1) {
                    SimplePrompt.getIntance().showSuccessMessage(mContext, "门锁时间同步成功");
                } else {
                    showToast(resultInfo);
                }
            }
        });
    }

    private void unBindLock() {
        // The confirmation dialog is cached like the rename dialog, and only its positive button
        // sends the unbind request.
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(MenuItemWSActivity.this).builder().setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), v -> unBindDialog.dismiss())
                    .setPositiveButton(getResources().getString(R.string.str_ensure), v -> {
                        unBindDialog.dismiss();
                        unBindRequest();
                    });
        }
        unBindDialog.show();
    }

    private void unBindRequest() {
        showLoadingMessage("", true);
        // The shared request object is refilled with the device id on each attempt.
        request.setDeviceid(deviceEntity.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        // Errcode "0" means success; any other code goes to HttpErrorHandler, with an empty
        // message when errmsg is null.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
        // Navigation waits until the success prompt closes; NEW_TASK with CLEAR_TASK removes this
        // screen and everything beneath it, so Back cannot return to the unbound lock.
        SimplePrompt.getIntance().setDismissListener(dialog -> {
            Intent intent = new Intent(this, TabMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void UnBindFailed(String errorMsg) {
        dismissLoadingDialog();
        // The presenter's message is ignored in favour of a generic unbind-failure text.
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Also closes the loading dialog left open by a failed rename request.
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        // When errmsg is null this falls back to the generic error string, unlike UnBindSuccess,
        // which passes an empty string.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // The local name changes only after the request succeeds; edit then makes the toolbar back
        // button repeat the result.
        deviceEntity.setName(editName);
        edit = true;
        Intent intent = new Intent();
        intent.putExtra("name", deviceEntity.getName());
        // Setting the result here puts it in place however the activity is finished afterwards.
        setResult(101, intent);
        SimplePrompt.getIntance().showSuccessMessage(this, "名称修改成功");
    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }
}
