/*
 * Lets the user pick a door lock to add to the portable key passed as "key", reusing the key-list
 * layout. The list is filled from the application-wide device map, keeping only devices whose id
 * has an entry in the Bluetooth key map. Picking a row sets the shared
 * SetPeripheralKeyAction.mCmdid to 1 and opens KeySetActivity with the key and the chosen device
 * converted by toNetDevice. It then finishes this screen, so going back skips the chooser.
 */
package braneto.com.sighome.module.bleperipheral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityBlekeyPeripheralBinding;
import braneto.com.sighome.databinding.ItemGatelockBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.service.cmd.SetPeripheralKeyAction;

/**
 * 选择门锁：列出有蓝牙钥匙的门锁，选中后给便携钥匙添加该门锁
 */
public class ChooseGatelockActivity extends BaseActivity {
    private ActivityBlekeyPeripheralBinding mDatabinding;
    private PortkeyListResult.PortableKeyListBean mCurrentKey;
    /**
     * Filled once in onCreate before the adapter is attached; the item click handler indexes this
     * same list.
     */
    private List<Device> mLockList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_blekey_peripheral);
        mCurrentKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        mDatabinding.layToolbar.setTitle(getString(R.string.str_choose_gatelock));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 配置时要用门锁的蓝牙钥匙，只列出已下载钥匙的设备
        for (Device device : BaseApplication.mAllDeviceMap.values()) {
            // Row order follows the device map's value iteration. A device with no downloaded key
            // is never listed, so an empty key map gives an empty screen.
            if (BaseApplication.mBLueKeysMap.containsKey(device.getDeviceid())) {
                mLockList.add(device);
            }
        }
        mDatabinding.deviceList.setAdapter(new LockAdapter(this, mLockList));
        mDatabinding.deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SetPeripheralKeyAction.mCmdid = 1;
                Intent intent = new Intent(ChooseGatelockActivity.this, KeySetActivity.class);
                intent.putExtra("key", mCurrentKey);
                // The position maps straight into mLockList because the adapter shows that list in
                // the same order.
                intent.putExtra("extra_gateban", mLockList.get(position).toNetDevice());
                startActivity(intent);
                // Finishing here means back from KeySetActivity returns to the screen before the
                // chooser.
                finish();
            }
        });
    }

    /**
     * Shows only each device's name; the row's data binding is kept in the view tag, so recycled
     * rows skip a new bind.
     */
    private static class LockAdapter extends BaseAdapter {
        private Context mContext;
        private List<Device> mList;

        LockAdapter(Context context, List<Device> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemGatelockBinding binding;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatelock, null);
                binding = DataBindingUtil.bind(convertView);
                convertView.setTag(binding);
            } else {
                binding = (ItemGatelockBinding) convertView.getTag();
            }
            binding.tvName.setText(mList.get(position).getName());
            return convertView;
        }
    }
}
