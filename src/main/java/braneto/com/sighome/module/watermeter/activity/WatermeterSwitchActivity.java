/*
 * Shows one switch that opens or closes water flow for the device passed in the "extra_gateban"
 * extra. The switch starts from the device's enable flag. Each change the user makes sends the new
 * state through the presenter and plays a click sound. If the server rejects the change or the
 * request fails, the switch is flipped back in code, and mIsReset makes the change listener ignore
 * that flip. On success the new state is written back into the device object.
 */
package braneto.com.sighome.module.watermeter.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityWatermeterSwitchBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.SetWaterStateRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.watermeter.presenter.SetWaterStatePresenter;
import braneto.com.sighome.module.watermeter.presenter.SetWaterStatePresenterImpl;
import braneto.com.sighome.module.watermeter.view.SetWaterStateView;

public class WatermeterSwitchActivity extends BaseActivity implements SetWaterStateView {
    private ActivityWatermeterSwitchBinding mDataBinding;
    private SetWaterStatePresenter setWaterStatePresenter;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private SoundPool soundPool;
    // Set before reverting the switch in code so the change listener skips the request
    private boolean mIsReset = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(WatermeterSwitchActivity.this, R.layout.activity_watermeter_switch);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.setTitle(getResources().getString(R.string.str_watermeter_switch));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        // The product id "SW1BJD" selects the cold-water switch background; every other product id
        // gets the hot-water one.
        if (mCurrentDevice.getProductid().equals("SW1BJD")){
            mDataBinding.rbSwitch.setBackground(getResources().getDrawable(R.drawable.bg_coldwater_switch));
        }else {
            mDataBinding.rbSwitch.setBackground(getResources().getDrawable(R.drawable.bg_hotwater_switch));
        }
        StatusBarCompat.compat(this);
        setWaterStatePresenter = new SetWaterStatePresenterImpl(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The starting state is set before the listener is attached, so showing the stored state
        // sends no request.
        mDataBinding.rbSwitch.setChecked(mCurrentDevice.getEnable().equals("1"));
        mDataBinding.rbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A revert sets mIsReset and then changes the checked state, which calls this
                // listener once; that call clears the flag instead of sending a request.
                if (!mIsReset) {
                    requestSetWater();
                    playmusic();
                }else
                    mIsReset = false;
            }
        });
    }
    private void requestSetWater(){
        showLoadingMessage("",true);
        SetWaterStateRequest request = new SetWaterStateRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // The switch has already changed when this runs, so its checked state is the wanted state,
        // sent as "1" for on and "0" for off.
        request.setOpen(mDataBinding.rbSwitch.isChecked()?"1":"0");
        setWaterStatePresenter.setWaterStateAction(request);
    }
    private void playmusic(){
        // The SoundPool is created and the sound loaded only on the first press; later presses
        // reuse it until onDestroy releases it.
        if (soundPool == null){
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM,5);
            soundPool.load(this, R.raw.switch_sound, 1);
        }
        soundPool.play(1, 1 , 1, 0, 0, 1);
    }
    @Override
    public void setWaterSuccess(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")){
            // The device object follows the switch only once the server accepts the change.
            mCurrentDevice.setEnable(mDataBinding.rbSwitch.isChecked()?"1":"0");
        }else {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            mIsReset = true;
            // Flipping back undoes the user's change, because the server did not apply it.
            mDataBinding.rbSwitch.setChecked(!mDataBinding.rbSwitch.isChecked());
        }
    }

    @Override
    public void setWaterFailed(String err) {
        dismissLoadingDialog();
        showToast(err);
        mIsReset = true;
        mDataBinding.rbSwitch.setChecked(!mDataBinding.rbSwitch.isChecked());
    }

    @Override
    protected void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }
}
