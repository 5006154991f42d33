/*
 * Lists the shares made on one gate device and lets the user open one or add one. The device
 * arrives as the "extra_gateban" intent extra, and its authority decides the whole screen. "0"
 * takes the owner path, with bluetooth keys through GateBanKeysPresenter and GateKeyAdapter. Any
 * other value takes the visitor path, through GetVisitorsPresenter and GateVisitorAdapter.
 * onResume calls requestKeys, and the reply comes back through notifyBlueKeys or notifyVisitors,
 * which refill their list and call updateKeysView to switch between the list and the empty layout.
 */
package braneto.com.sighome.module.gatebankey.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityTenantSharelistBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.module.gateban.change.ChangeGateBanKeyActivity;
import braneto.com.sighome.module.gateban.detail.adapter.GateKeyAdapter;
import braneto.com.sighome.module.gateban.present.GateBanKeysPresenter;
import braneto.com.sighome.module.gateban.present.impl.GateBanKeysPresenterImpl;
import braneto.com.sighome.module.gateban.share.ShareGateBanKeyActivity;
import braneto.com.sighome.module.gateban.view.GateBanKeysView;
import braneto.com.sighome.module.gatebankey.adapter.GateVisitorAdapter;
import braneto.com.sighome.module.gatebankey.change.ChangeGateVisitorActivity;
import braneto.com.sighome.module.gatebankey.present.GetVisitorsPresenter;
import braneto.com.sighome.module.gatebankey.present.impl.GetVisitorsPresenterImpl;
import braneto.com.sighome.module.gatebankey.view.VisitorsView;

/**
 * 已共享
 */
public class GateBanKeyListActivity extends BaseActivity implements VisitorsView, GateBanKeysView, View.OnClickListener {

    private ActivityTenantSharelistBinding mDataBinding;

    // 业主
    private GateBanKeysPresenter mPresenter;
    private GetBluKeysRequest mRequest;
    private GateKeyAdapter mAdapter;
    /**
     * The owner key list keeps one instance for the adapter's whole life, so each refresh clears
     * and refills it rather than replacing it.
     */
    private List<GetBluKeysResult.BleKeyListBean> mDatas = new ArrayList<>();

    // 访客
    private GetVisitorsPresenter mVisPresenter;
    private GateVisitorAdapter mVisAdapter;
    /**
     * This list is held by reference inside mVisAdapter, which is why notifyVisitors refills it in
     * place and updateKeysView only has to call notifyDataSetChanged.
     */
    private List<GetVisitorsResult.SharedListBean> mVisDatas = new ArrayList<>();
    private GetVisitorsRequest mVisRequest;

    /**
     * Every branch on this screen reads this device's authority, so the launching intent must
     * carry the "extra_gateban" extra.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_tenant_sharelist);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.setTitle(getString(R.string.str_share_recods_title));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        mDataBinding.layNodevice.setVisibility(View.GONE);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresenter = new GateBanKeysPresenterImpl(this);
        // Both presenters are built, but only the one matching the device's authority is ever
        // asked for data.
        mVisPresenter = new GetVisitorsPresenterImpl(this);

        mDataBinding.lvSharelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is filled from the same authority branch, so position indexes into
                // mDatas for owners and into mVisDatas for visitors.
                if(mCurrentDevice.getAuthority().equals("0")){
                    Intent mIntent = new Intent();
                    mIntent.putExtra("extra_gateban_key",mDatas.get(position));
                    mIntent.putExtra("extra_gateban",mCurrentDevice);
                    mIntent.setClass(GateBanKeyListActivity.this,ChangeGateBanKeyActivity.class);
                    startActivity(mIntent);
                }else{
                    Intent mIntent = new Intent();
                    // Visitor edits receive the shared entry and only the device id, not the whole
                    // device.
                    mIntent.putExtra("extra_gateban_key",mVisDatas.get(position));
                    mIntent.putExtra("extra_deviceid",mCurrentDevice.getDeviceid());
                    mIntent.setClass(GateBanKeyListActivity.this,ChangeGateVisitorActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // At this point both lists are still empty, so the screen opens on the empty layout until
        // the first reply arrives.
        updateKeysView();

        mDataBinding.btnAddBig.setOnClickListener(this);
        mDataBinding.tvClickAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the list each time the screen comes back
        // to the front, for example after returning from the change or share activities started
        // here.
        requestKeys();
    }

    public void requestKeys() {
        // This dialog is closed in showErrorMsg, notifyVisitors and notifyBlueKeys.
        showLoadingMessage("", true);
        if(mCurrentDevice.getAuthority().equals("0")){
            // 业主
            if (mRequest == null) {
                mRequest = new GetBluKeysRequest(mCurrentDevice.getDeviceid());
            }
            mPresenter.getBluKeysAction(mRequest);
        }else{
            // 访客
            if (mVisRequest == null) {
                mVisRequest = new GetVisitorsRequest(mCurrentDevice.getDeviceid());
            }
            mVisPresenter.getVisitorsAction(mVisRequest);
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyVisitors(GetVisitorsResult result) {
        dismissLoadingDialog();
        // An errcode of "0" means success. Any other code goes to HttpErrorHandler with the server
        // message, or with a generic text when that message is null.
        if (result.getErrcode().equals("0")) {
            mVisDatas.clear();
            mVisDatas.addAll(result.getShared_list());
            updateKeysView();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_normal_error), false, GateBanKeyListActivity.this);
        }
    }

    private void updateKeysView() {
        if(mCurrentDevice.getAuthority().equals("0")){
            // 业主
            if (mDatas == null || mDatas.size() == 0) {
                mDataBinding.lvSharelist.setVisibility(View.GONE);
                mDataBinding.layNodevice.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.lvSharelist.setVisibility(View.VISIBLE);
                mDataBinding.layNodevice.setVisibility(View.GONE);
                // The adapter is created and attached on the first non-empty result. Later results
                // only push the refreshed list into it.
                if (mAdapter == null) {
                    mAdapter = new GateKeyAdapter(this, mDatas, mCurrentDevice);
                    mDataBinding.lvSharelist.setAdapter(mAdapter);
                } else {
                    mAdapter.updateData(mDatas);
                }
            }
        }else{
            // 访客
            if (mVisDatas == null || mVisDatas.size() == 0) {
                mDataBinding.lvSharelist.setVisibility(View.GONE);
                mDataBinding.layNodevice.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.lvSharelist.setVisibility(View.VISIBLE);
                mDataBinding.layNodevice.setVisibility(View.GONE);
                if (mVisAdapter == null) {
                    mVisAdapter = new GateVisitorAdapter(this, mVisDatas, mCurrentDevice);
                    mDataBinding.lvSharelist.setAdapter(mVisAdapter);
                } else {
                    // mVisAdapter was built over mVisDatas itself, so a change notice is enough to
                    // show the refilled list.
                    mVisAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    public DevicesListResult.DevicesBean getmCurrentDevice() {
        return mCurrentDevice;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing detaches this activity from the presenters. The visitor presenter then skips
        // its view for any response still in flight.
        mVisPresenter.release();
        mPresenter.release();
    }

    @Override
    public void notifyBlueKeys(GetBluKeysResult result) {
        dismissLoadingDialog();
        // This uses the same success test and error handling as notifyVisitors, applied to the
        // owner's bluetooth key list.
        if (result.getErrcode().equals("0")) {
            mDatas.clear();
            mDatas.addAll(result.getBle_key_list());
            updateKeysView();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_normal_error), false, GateBanKeyListActivity.this);
        }
    }



    private void shareKey(){
        if(mCurrentDevice.getAuthority().equals("0")){
            // 业主
            Intent mIntent = new Intent();
            mIntent.putExtra("extra_gateban",mCurrentDevice);
            mIntent.setClass(this,ShareGateBanKeyActivity.class);
            startActivity(mIntent);
        }else{
            // 访客
            if(!TextUtils.isEmpty(mCurrentDevice.getShare()) && mCurrentDevice.getShare().equals("1")){
                Intent mIntent = new Intent();
                mIntent.putExtra("extra_gateban",mCurrentDevice);
                mIntent.setClass(this,ShareVisitorActivity.class);
                startActivity(mIntent);
            }else{
                showToast(getString(R.string.str_share_no_per));
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The large add button and the tap-to-add text both lead to shareKey.
            case R.id.btn_add_big:
            case R.id.tv_click_add:
                shareKey();
                break;
        }
    }
}
