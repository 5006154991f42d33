/*
 * Shows the alarm records of one gate device, which is passed as the "extra_gateban" intent extra.
 * onCreate builds a GetDeviceWarnRecordsPresenter and calls requestKeys once. The presenter
 * answers through getWarnSuccess or getWarnFailed, and both of them close the loading dialog. A
 * successful reply refills mDatas, and updateWarnListview then switches between the record list
 * and a no-info image.
 */
package braneto.com.sighome.module.gatebankey.share;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityWarnSharelistBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetDeviceWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.module.gateban.detail.adapter.GateWarnAdapter;
import braneto.com.sighome.module.gateban.present.GetDeviceWarnRecordsPresenter;
import braneto.com.sighome.module.gateban.present.impl.GetDeviceWarnRecordsPresenterImpl;
import braneto.com.sighome.module.tabmain.view.GetWarnRecordsView;

public class GateBanWarnListActivity extends BaseActivity implements GetWarnRecordsView {

    private ActivityWarnSharelistBinding mDataBinding;

    private GetDeviceWarnRecordsPresenter mPresenter;
    private GetDeviceWarnRecordsRequest mRequest;
    private GateWarnAdapter mAdapter;
    /**
     * GateWarnAdapter holds this list by reference, so replies refill it in place and the adapter
     * only needs a change notice.
     */
    private List<GetWarnRecordsResult.AlarmRecordsBean> mDatas = new ArrayList<>();
    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_warn_sharelist);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.setTitle(getString(R.string.str_warning_recods_title));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new GetDeviceWarnRecordsPresenterImpl(this);
        requestKeys();
    }

    public void requestKeys() {
        // This list is built on every call but used only when the request is first created.
        List<Integer> devIndexList = new ArrayList<>();
        devIndexList.add(Integer.valueOf(mCurrentDevice.getDev_index()));
        showLoadingMessage("", true);
        // The request is made once and reused, so its time window and device list keep the values
        // from the first call.
        if (mRequest == null) {
            mRequest = new GetDeviceWarnRecordsRequest();
            GetDeviceWarnRecordsRequest.TimeLimitBean mTimeBean = new GetDeviceWarnRecordsRequest.TimeLimitBean();
            // The window starts at "0" and ends at the current time in whole seconds. For example,
            // 1,700,000,123,456 ms becomes "1700000123".
            mTimeBean.setBegin_time("0");
            mTimeBean.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
            mRequest.setTime_limit(mTimeBean);
            mRequest.setDev_index_list(devIndexList);
        }
        mPresenter.getDeviceWarnRecordsAction(mRequest);
    }

    @Override
    public void getWarnFailed(String msg) {
        dismissLoadingDialog();
        // The message from the presenter is ignored, and a fixed failure text is shown instead.
        showToast(getResources().getString(R.string.str_get_warn_records_failed));
    }

    @Override
    public void getWarnSuccess(GetWarnRecordsResult result) {
        dismissLoadingDialog();
        // An errcode of "0" means success. Otherwise HttpErrorHandler receives the server message,
        // or an empty string when there is none.
        if (result.getErrcode().equals("0")) {
            mDatas.clear();
            mDatas.addAll(result.getAlarm_records());
            updateWarnListview();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ? result.getErrmsg() : "", true, GateBanWarnListActivity.this);
        }
    }

    private void updateWarnListview(){
        // An empty or null result hides the list and shows the no-info image.
        if(mDatas == null || mDatas.size() == 0){
            mDataBinding.lvWarnlist.setVisibility(View.GONE);
            mDataBinding.ivNoInfo.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.lvWarnlist.setVisibility(View.VISIBLE);
            mDataBinding.ivNoInfo.setVisibility(View.GONE);
            // The adapter is created on the first non-empty reply and only notified after that.
            if(mAdapter == null){
                mAdapter = new GateWarnAdapter(this,mDatas);
                mDataBinding.lvWarnlist.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }
}
