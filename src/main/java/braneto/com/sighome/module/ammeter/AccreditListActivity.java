/*
 * Lists the users who hold access to one device and opens the grant screen. onCreate reads the
 * device, sets type-specific strings and wires the listeners. Each onResume asks the presenter for
 * the device's users, so returning from a grant or edit refreshes the list. notifyDevUserList
 * refills the list object the adapter holds and switches between the empty-state layout and the
 * list. Tapping a row opens the grant screen in edit mode with that user, while the add controls
 * open it without one, which selects create mode.
 */
package braneto.com.sighome.module.ammeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAccreditBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DevUserListRequest;
import braneto.com.sighome.http.model.entity.result.DevUserListResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.ammeter.adapter.AccreditAdapter;
import braneto.com.sighome.module.ammeter.present.DevUserListPresenter;
import braneto.com.sighome.module.ammeter.present.impl.DevUserListPresenterImpl;
import braneto.com.sighome.module.ammeter.view.DevUserListView;
import braneto.com.sighome.widget.LoginButton;

public class AccreditListActivity extends BaseActivity implements DevUserListView {

    private ActivityAccreditBinding mDataBinding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private DevUserListPresenter mPrensenter;
    private String mDeviceid;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<DevUserListResult.UserListBean> mUserlist =new ArrayList<>();
    private AccreditAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_accredit);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDeviceid = mCurrentDevice.getDeviceid();

        // Type "12" selects water wording, "4" sensor wording and any other type ammeter wording.
        if(mCurrentDevice.getDevicetype().equals("12")){
            mDataBinding.setTitle(getString(R.string.str_accredit_watermeter_list));
            mDataBinding.tvNoDevice.setText(getResources().getString(R.string.str_no_accredit_water));
            mDataBinding.btnAdd.setText(getResources().getString(R.string.str_accredit_water));
        }else if (mCurrentDevice.getDevicetype().equals("4")){
            mDataBinding.setTitle(getString(R.string.str_accredit_sensor_list));
            mDataBinding.tvNoDevice.setText(getResources().getString(R.string.str_no_accredit_sensor));
            mDataBinding.btnAdd.setText(getResources().getString(R.string.str_accredit_sensor_list));
        }else{
            mDataBinding.setTitle(getString(R.string.str_accredit_ammeter_list));
            mDataBinding.tvNoDevice.setText(getResources().getString(R.string.str_no_accredit_ammeter));
            mDataBinding.btnAdd.setText(getResources().getString(R.string.str_accredit_ammeter));
        }


        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.btnAdd.pressed();
        initData();
    }

    public void initData() {

        // Runs before any data has loaded, so the list starts empty and the no-device layout shows
        // until the first reply.
        if(mUserlist.size() > 0 && mUserlist != null){
            mDataBinding.layNodevice.setVisibility(View.GONE);
            mDataBinding.layoutAccreditList.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.layNodevice.setVisibility(View.VISIBLE);
            mDataBinding.layoutAccreditList.setVisibility(View.GONE);
        }

        // All three add controls lead to the same create-mode launch.
        mDataBinding.btnAddBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accreditAmmeter();
            }
        });
        mDataBinding.tvClickAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accreditAmmeter();
            }
        });
        mDataBinding.btnAdd.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // isLoading is cleared before navigating; onResume also resets the button when the
                // user comes back.
                mDataBinding.btnAdd.isLoading = false;
                accreditAmmeter();
            }
        });
        mDataBinding.accreditList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AccreditListActivity.this,AccreditDetailsActivity.class);
                intent.putExtra("extra_gateban",mCurrentDevice);
                // Passing the user bean is what puts the grant screen into edit mode.
                intent.putExtra("extra_device_user", (Serializable) mUserlist.get(position));
                startActivity(intent);
            }
        });
        // Created here in onCreate, before the first onResume needs it for requestDevUserList.
        mPrensenter = new DevUserListPresenterImpl(this);
    }

    public void accreditAmmeter(){
        // No user extra is added, so the grant screen opens in create mode.
        Intent intent = new Intent();
        intent.setClass(this,AccreditDetailsActivity.class);
        intent.putExtra("extra_gateban",mCurrentDevice);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including the first one right after onCreate.
        requestDevUserList();
        mDataBinding.btnAdd.resetButton();
    }

    private void requestDevUserList() {
        showLoadingMessage("", true);
        DevUserListRequest request = new DevUserListRequest(mDeviceid);
        mPrensenter.devUserListGet(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the presenter when the activity is destroyed.
        mPrensenter.release();
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyDevUserList(DevUserListResult result) {
        dismissLoadingDialog();

        // Errcode "0" means success; other codes go to HttpErrorHandler and leave the list as it
        // was.
        if (!result.getErrcode().equals("0")) {
            String msg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(result.getErrcode(), msg, true,this);
            return;
        }
        mUserlist.clear();
        // A null user list counts as empty, which shows the no-device layout.
        if(result.getUser_list() != null){
            mUserlist.addAll(result.getUser_list());
        }
        updateListView();
    }

    private void updateListView() {
        if(mUserlist.size() > 0 && mUserlist != null){
            mDataBinding.layNodevice.setVisibility(View.GONE);
            mDataBinding.layoutAccreditList.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.layNodevice.setVisibility(View.VISIBLE);
            mDataBinding.layoutAccreditList.setVisibility(View.GONE);
        }

        // The adapter is built on the first reply and afterwards only notified, since it already
        // holds mUserlist.
        if(mAdapter == null){
            mAdapter = new AccreditAdapter(this,mUserlist,mDeviceid);
            mDataBinding.accreditList.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }
}
