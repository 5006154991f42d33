/*
 * Entry screen for adding an ammeter. The scan button first checks the local database for
 * concentrator devices, and opens CaptureActivity for a result only when at least one exists. When
 * the scan returns RESULT_OK, its string under "result" is passed to PLCChooseActivity as
 * "extra_ammeter_switch", and then this screen calls back().
 */
package braneto.com.sighome.module.ammeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddAmmeterBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.module.bind.PLCChooseActivity;
import braneto.com.sighome.zxing.activity.CaptureActivity;

/**
 * 添加电表
 */
public class AddAmmeterActivity extends BaseActivity {

    private ActivityAddAmmeterBinding mDatabinding;
    /**
     * Request code handed to startActivityForResult for the scan; onActivityResult never compares
     * against it.
     */
    private static final int QRCODE_PLC = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_add_ammeter);
        mDatabinding.setTitle(getResources().getString(R.string.str_add_ammeter));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDatabinding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddAmmeter();
            }
        });
    }

    /**
     * The scan is gated on the concentrator query: a null or empty list shows the no-concentrator
     * toast and launches nothing.
     */
    private void startAddAmmeter() {
        List<Device> deviceList = OperateDataBase.getIntance().queryConcentrator();
        if (deviceList == null || deviceList.size() == 0) {
            showToast(getString(R.string.str_no_plc_pb));
        } else {
            Intent intent = new Intent(AddAmmeterActivity.this, CaptureActivity.class);
            intent.putExtra("type", "ammeter");
            startActivityForResult(intent, QRCODE_PLC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity returning RESULT_OK takes this path;
        // other codes, such as a cancelled scan, fall to default and do nothing.
        switch (resultCode) {
            case RESULT_OK:
                // The scanned value travels under "extra_ammeter_switch", the same key
                // AddAmmeterResultActivity reads into its mac field.
                String mac = data.getStringExtra("result");
                Intent intentnext = new Intent(AddAmmeterActivity.this, PLCChooseActivity.class);
                intentnext.putExtra("extra_ammeter_switch", mac);
                startActivity(intentnext);
                back();
                break;
            default:
                break;
        }
    }


}
