/*
 * Lets the user pick one of two connection modes for a device, shown as the ivBlue and ivBnNet
 * images. The pick is recorded in DevicesListResult.NBLOCK_MODE under the device id, true for
 * ivBnNet and false for ivBlue. Each image swaps between its plain and selected resource to show
 * the current pick.
 */
package braneto.com.sighome.module.gatelock;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityModeChooseBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;

/**
 * 联网机制选择
 *
 * */
public class NBModeChooseActivity extends BaseActivity {

    private ActivityModeChooseBinding mDataBinding;
    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_mode_choose);
        mDataBinding.setTitle("联网机制");
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        // With no stored pick, the mode follows the device's online flag: exactly "1" highlights
        // ivBnNet, and any other value highlights ivBlue.
        if (!DevicesListResult.NBLOCK_MODE.containsKey(mCurrentDevice.getDeviceid())){
            if (mCurrentDevice.getOnline().equals("1")){
                mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
                mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
            }else{
                mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
                mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
            }
        }else{
            // A stored pick takes precedence over the online flag.
            if (DevicesListResult.NBLOCK_MODE.get(mCurrentDevice.getDeviceid())){
                mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
                mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
            }else{
                mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
                mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
            }
        }

        mDataBinding.ivBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click takes effect at once by writing to the map; no request is sent and the
                // page stays open.
                DevicesListResult.NBLOCK_MODE.put(mCurrentDevice.getDeviceid(), false);
                mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
                mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
            }
        });
        mDataBinding.ivBnNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevicesListResult.NBLOCK_MODE.put(mCurrentDevice.getDeviceid(), true);
                mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
                mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
            }
        });
    }

}
