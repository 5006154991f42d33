/*
 * Shows one meter's power state as a toggle and sends a switch request whenever the user flips it.
 * The device arrives as a serialized extra, and its enable field seeds the toggle. That field is
 * updated only after the server replies with errcode "0". On a server failure, or a transport
 * error reported through showErrorMsg, the toggle is flipped back with mIsReset set, so the
 * listener swallows that change instead of sending a new request. A menu item opens the timing
 * rule list for the same device id.
 */
package braneto.com.sighome.module.ammeter;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAmmeterSwitchBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AmmeterSwitchRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ammeter.present.AmmeterSwitchPresenter;
import braneto.com.sighome.module.ammeter.present.impl.AmmeterSwitchPresenterImpl;
import braneto.com.sighome.module.ammeter.view.AmmeterSwitchView;

/**
 * 电表通断电：开关失败时恢复开关状态
 */
public class AmmeterSwitchActivity extends BaseActivity implements AmmeterSwitchView {
    private static final int MENU_TIMING = 1;

    private ActivityAmmeterSwitchBinding mDataBinding;
    private AmmeterSwitchPresenter mPresenter;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Created on the first switch by playmusic and released in onDestroy.
     */
    private SoundPool soundPool;
    // 代码恢复开关状态时置位，监听中不再发请求
    private boolean mIsReset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ammeter_switch);
        // The caller must pass the device under "extra_gateban"; the getEnable call below reads it
        // without a null check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.setTitle(getString(R.string.menu_ammeter_switch));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new AmmeterSwitchPresenterImpl(this);
        // 先显示当前通电状态再设置监听，避免发请求
        mDataBinding.rbAmmeterSwitch.setChecked("1".equals(mCurrentDevice.getEnable()));
        mDataBinding.rbAmmeterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mIsReset is consumed here: the programmatic flip after a failure clears it and
                // sends nothing, so the next user tap sends as usual.
                if (!mIsReset) {
                    requestSwitch();
                    playmusic();
                } else {
                    mIsReset = false;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_TIMING, Menu.NONE, R.string.str_timing)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_TIMING) {
            // 定时通断电规则
            Intent intent = new Intent(this, TimingListActivity.class);
            // The timing screen only needs the device id, not the whole device object.
            intent.putExtra("extra_deviceid", mCurrentDevice.getDeviceid());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestSwitch() {
        // The dialog is dismissed by notifyAmmeterSwitch or showErrorMsg, whichever the presenter
        // calls.
        showLoadingMessage("", true);
        AmmeterSwitchRequest request = new AmmeterSwitchRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // 监听触发时isChecked已是新状态："1"通电，"0"断电
        request.setOpen(mDataBinding.rbAmmeterSwitch.isChecked() ? "1" : "0");
        mPresenter.ammeterSwitchAction(request);
    }

    /**
     * The first call creates the pool and plays the clip from the load-complete callback, because
     * a sample cannot play until it has loaded. Later calls replay it directly with sample id 1.
     */
    private void playmusic() {
        if (soundPool == null) {
            // Allows up to 10 simultaneous streams on the system stream; the last argument is the
            // source quality.
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // Status 0 means the load succeeded; on any other status nothing plays.
                    if (status == 0) {
                        pool.play(sampleId, 1, 1, 0, 0, 1);
                    }
                }
            });
            soundPool.load(this, R.raw.switch_sound, 1);
            return;
        }
        soundPool.play(1, 1, 1, 0, 0, 1);
    }

    @Override
    public void notifyAmmeterSwitch(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // The toggle already shows the new state, so the cached device copy is matched to it:
            // a successful switch-on records enable "1".
            mCurrentDevice.setEnable(mDataBinding.rbAmmeterSwitch.isChecked() ? "1" : "0");
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            // This must be set before setChecked, because setChecked fires the listener at once.
            // For example, if switching on fails, the toggle returns to unchecked and no "0"
            // request is sent.
            mIsReset = true;
            mDataBinding.rbAmmeterSwitch.setChecked(!mDataBinding.rbAmmeterSwitch.isChecked());
        }
    }

    @Override
    public void showErrorMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
        // The same rollback rule applies to transport errors as to server error codes.
        mIsReset = true;
        mDataBinding.rbAmmeterSwitch.setChecked(!mDataBinding.rbAmmeterSwitch.isChecked());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        if (soundPool != null) {
            soundPool.release();
            // Nulled after release so the pool is never played again once released.
            soundPool = null;
        }
    }
}
