/*
 * Shows the user's portable keys for the door lock passed as "extra_gateban" and fetches the key
 * list again on every onResume. The adapter is built once in onCreate around mKeyList. On success,
 * notifyPortkeyList clears and refills that same list; on any errcode other than "0", it leaves
 * the list unchanged. addNewKey sets the shared SetPeripheralKeyAction.mCmdid to 1 before opening
 * KeySetActivity with the current device.
 */
package braneto.com.sighome.module.bleperipheral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityBlekeyPeripheralBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.PortkeyListRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.module.bleperipheral.adapter.BleKeyPeripheralAdapter;
import braneto.com.sighome.module.bleperipheral.present.PortkeyListPresent;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyListPresentImpl;
import braneto.com.sighome.module.bleperipheral.view.PortkeyListView;
import braneto.com.sighome.service.cmd.SetPeripheralKeyAction;

/**
 * 钥匙设置：用户的便携钥匙列表，末行为给当前门锁配置新钥匙
 */
public class BleKeyPeripheralActivity extends BaseActivity implements PortkeyListView {
    private ActivityBlekeyPeripheralBinding mDatabinding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private PortkeyListPresent mPresent;
    /**
     * 适配器持有同一个列表，只在原列表上刷新
     */
    private List<PortkeyListResult.PortableKeyListBean> mKeyList = new ArrayList<>();
    private BleKeyPeripheralAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_blekey_peripheral);
        // The device is only forwarded to KeySetActivity by addNewKey; this screen does not read
        // its fields.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.layToolbar.setTitle(getString(R.string.str_key_set));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new BleKeyPeripheralAdapter(this, mKeyList);
        mDatabinding.deviceList.setAdapter(mAdapter);
        mPresent = new PortkeyListPresentImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从配置、丢失等界面返回时刷新钥匙状态
        if (mKeyList.size() == 0) {
            // The blocking dialog appears only while nothing is listed yet, so refreshes over keys
            // already shown update quietly.
            showLoadingMessage("", true);
        }
        // The request is sent with no fields set from this screen, so it does not name the current
        // lock.
        mPresent.portkeyListAction(new PortkeyListRequest());
    }

    /**
     * 给当前门锁配置一把新的便携钥匙
     */
    public void addNewKey() {
        // A static shared with the key-setting code, assigned before the screen starts so the
        // command id is already 1 when KeySetActivity runs.
        SetPeripheralKeyAction.mCmdid = 1;
        Intent intent = new Intent(this, KeySetActivity.class);
        intent.putExtra("extra_gateban", mCurrentDevice);
        startActivity(intent);
    }

    @Override
    public void notifyPortkeyList(PortkeyListResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        mKeyList.clear();
        // A null key list from the server is treated as empty.
        if (result.getPortable_key_list() != null) {
            mKeyList.addAll(result.getPortable_key_list());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        // A transport failure keeps whatever keys were already listed.
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.release();
    }
}
