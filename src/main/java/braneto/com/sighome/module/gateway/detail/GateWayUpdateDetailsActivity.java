/*
 * Shows live firmware-upgrade progress for the devices of one product id and keeps polling the
 * server until the screen is left. onCreate reads the device passed in the intent under
 * "extra_gateban", picks the title and hint from its product id, and sends the first request.
 * Every answer, success or error, queues a Handler message that calls requestUpStatus again 15
 * seconds later. A successful answer is tallied into in-progress, failed and success counters and
 * shown in the list. Leaving by toolbar, back or destroy removes the queued message and releases
 * the presenter, which stops the polling.
 */
package braneto.com.sighome.module.gateway.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityNetwayUpdateDetailsBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.gateway.adapter.GateWayUpdateAdapter;
import braneto.com.sighome.module.gateway.presenter.RemoteUpStatusPresenter;
import braneto.com.sighome.module.gateway.presenter.impl.RemoteUpStatusPresenterImpl;
import braneto.com.sighome.module.gateway.view.RemoteUpStatusView;

public class GateWayUpdateDetailsActivity extends BaseActivity implements RemoteUpStatusView {

    private ActivityNetwayUpdateDetailsBinding mDataBinding;

    private DevicesListResult.DevicesBean mCurrentDevice;

    private RemoteUpStatusPresenter mRemoteUpStatusPresenter;

    /**
     * Per-response tallies; all four are reset to zero before each count, so they describe only
     * the latest poll.
     */
    private int upReady;
    private int upIng;
    private int upSuccessed;
    private int upFailed;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so that the
     * adapter's reference stays the same list.
     */
    private List<DeviceRomoteUpStatusResult.DevicesBean> mList = new ArrayList<>();

    private GateWayUpdateAdapter mAdapter;

    /**
     * Any message received here means poll now; only what 0 is sent, so removeMessages(0) in the
     * exit paths cancels a queued poll.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestUpStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_netway_update_details);

        // Product id picks the title and hint: SG3BRK and SA3BRK each get their own texts, and any
        // other id falls back to the gateway wording.
        if (mCurrentDevice.getProductid().equals("SG3BRK")){
            mDataBinding.setTitle(getString(R.string.str_concentrator_update));
            mDataBinding.tvUpdateHint.setText(R.string.str_con_update_status);
        }else if(mCurrentDevice.getProductid().equals("SA3BRK")) {
            mDataBinding.setTitle(getString(R.string.str_ammeter_update));
            mDataBinding.tvUpdateHint.setText("电表升级状态");
        } else {
            mDataBinding.setTitle(getString(R.string.str_gateway_update));
            mDataBinding.tvUpdateHint.setText(R.string.str_gateway_update_status);
        }

        setSupportActionBar(mDataBinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the queued poll before finishing, so no further request is sent after
                // the screen closes.
                mHandler.removeMessages(0);
                mRemoteUpStatusPresenter.release();
                finish();
            }
        });

        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/DS_DIGIB.TTF"); //根据路径得到Typeface

        mDataBinding.tvDoing.setTypeface(face);
        mDataBinding.tvFailed.setTypeface(face);
        mDataBinding.tvSuccess.setTypeface(face);

        mRemoteUpStatusPresenter = new RemoteUpStatusPresenterImpl(this);

        // The loading dialog is shown only before the first request; later polls do not show it
        // again.
        showLoadingMessage("",true);

        requestUpStatus();

    }

    /**
     * Called once from onCreate and then by each Handler message; the presenter answers through
     * notifyRemoteUpStatus or showErrmsg.
     */
    private void requestUpStatus() {

        DeviceRomoteUpStatusRequest request = new DeviceRomoteUpStatusRequest();
        request.setProductid(mCurrentDevice.getProductid());
        mRemoteUpStatusPresenter.remoteUpStatusAction(request);
    }

    @Override
    public void notifyRemoteUpStatus(DeviceRomoteUpStatusResult result) {

        dismissLoadingDialog();

        // Any errcode other than "0" goes to the shared error handler, and the displayed counts
        // are left as they were.
        if(!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg():"",true,this);
        }else {
            upIng = 0;
            upSuccessed = 0;
            upFailed = 0;
            upReady = 0;
            // When the list is null or empty, the counters are zeroed but the text views and the
            // list keep the previous poll's values.
            if ( result.getDevices() != null && result.getDevices().size() >0){

                for( DeviceRomoteUpStatusResult.DevicesBean bean : result.getDevices()){
                    // Example: statuses 3, 2, -1 and 7 give success 1, doing 1 and failed 2,
                    // because any unrecognised status is also counted as failed; status 1 is
                    // counted only in upReady.
                    if(bean.getStatus().equals("-1") || bean.getStatus().equals("-3") || bean.getStatus().equals("-2")){
                        upFailed ++;
                    }else if (bean.getStatus().equals("3")){
                        upSuccessed ++;
                    }else if (bean.getStatus().equals("2") || bean.getStatus().equals("4")){
                        upIng ++;
                    }else if (bean.getStatus().equals("1")){
                        upReady ++;
                    }else {
                        upFailed ++ ;
                    }
                }

                mDataBinding.tvDoing.setText(""+upIng);
                mDataBinding.tvFailed.setText(""+upFailed);
                mDataBinding.tvSuccess.setText(""+upSuccessed);

                mList.clear();
                mList.addAll(result.getDevices());

               updateListView();

            }
        }

        // poll the upgrade status again after 15 seconds
        mHandler.sendEmptyMessageDelayed(0,15000);

    }

    @Override
    public void showErrmsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);

        // Errors also reschedule the poll, so a failed request is retried after 15 seconds instead
        // of ending the polling.
        mHandler.sendEmptyMessageDelayed(0,15000);
    }

    private void updateListView() {

        // The adapter is created on the first non-empty response; later responses only notify it,
        // because mList is the same instance.
        if(mAdapter == null){
            mAdapter = new GateWayUpdateAdapter(this,mList);
            mDataBinding.updateList.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler.removeMessages(0);
        mRemoteUpStatusPresenter.release();
    }

    @Override
    public void onBackPressed() {
        // Message removal and presenter release run after the superclass handling; onDestroy
        // repeats both steps.
        super.onBackPressed();
        mHandler.removeMessages(0);
        mRemoteUpStatusPresenter.release();
    }
}
