/*
 * Hosts the app's three main tabs (devices, alerts, user) in one content container that a bottom
 * navigation bar switches, and starts the Bluetooth SDK and service when created. onCreate binds
 * the layout and registers itself as the tab listener. It then starts Bluetooth, builds the bar,
 * and installs a touch hook that keeps asking for location and storage permissions until all of
 * them are granted. Each onResume first insists that location services be on; only then does it
 * refresh the device tab and show any pending login-abnormality message held in the static
 * mAbnormalBean. Once storage permission is granted, the data-home and download paths in
 * SdCardUtil are set up.
 */
package braneto.com.sighome.module.tabmain;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ActivityTabmainBinding;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.module.tabmain.fragment.AlertFragment;
import braneto.com.sighome.module.tabmain.fragment.DeviceFragment;
import braneto.com.sighome.module.tabmain.fragment.UserFragment;
import braneto.com.sighome.service.BluetoothService;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.util.SdCardUtil;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;

public class TabMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Used by initView for the first add and by onTabSelected for each replace, so initView must
     * have run before any tab switch.
     */
    private FragmentManager fm;

    private ActivityTabmainBinding mTabmainBinding;

    private DeviceFragment deviceFragment;

    private AlertFragment alertFragment;

    private UserFragment userFragment;

    /**
     * Static, so it outlives this instance and can be filled before the activity resumes; onResume
     * shows it and showLoginException then clears it.
     */
    public static LoginResult.AbnormalBean mAbnormalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTabmainBinding = DataBindingUtil.setContentView(this, R.layout.activity_tabmain);
        mTabmainBinding.bottomNavigationBar.setTabSelectedListener(this);
        //开启蓝牙服务
        startBlueService();

        // Builds the three bar items with the first tab preselected; the device fragment itself is
        // placed in the container by initView, not by this call.
        refresh();

        // Returning false leaves the touch unconsumed. Every touch on the root re-runs the
        // permission check until checkpermission sets permissionSuccess. A grant in
        // onRequestPermissionsResult does not set that flag, so the next touch after a grant is
        // what sets it.
        mTabmainBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!permissionSuccess) {
                    checkpermission();
                }
                return false;
            }
        });
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测位置服务是否开启
        if (!PermissionUtils.getLocationStatus(TabMainActivity.this) && !isShowDialog) {
            isShowDialog = true;
            //进入到 位置服务开启界面
            new AlertDialog(this).builder().setTitle("提示").setMsg("因手机蓝牙操作需要，请开启位置服务！").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.goLocationSetting(TabMainActivity.this);
                    isShowDialog = false;
                }
            }).setCancelable(false).show();

        } else {
            // Skipped while location services are off, so the device list refresh and the login
            // message wait for a resume with location on; deviceFragment must already exist from
            // initView.
            deviceFragment.refresh();

            // A non-null bean whose text is empty is ignored and kept.
            if (mAbnormalBean != null && !TextUtils.isEmpty(mAbnormalBean.toString())) {
                showLoginException();
            }
        }
    }


    private void showLoginException() {
        new AlertDialog(this).builder().setTitle(getString(R.string.str_login_exception_title)).setMsg(mAbnormalBean.toString()).setCanceltext(getString(R.string.str_knowned), null).show();
        // Cleared right after showing, so later resumes do not repeat the same message.
        mAbnormalBean = null;
    }


    private boolean isShowDialog = false;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 启动蓝牙服务service
     */
    private void startBlueService() {
        SIGLockApi.getInstance().initSdk(this, 1);
        startService(new Intent(this, BluetoothService.class));
    }

    @Override
    protected void initView() {
        // All three fragments are created here, so the lazy creation in onTabSelected is reached
        // only if initView has not run.
        deviceFragment = new DeviceFragment();
        alertFragment = new AlertFragment();
        userFragment = new UserFragment();

        fm = getFragmentManager();
        // The first fragment is added; later tab switches use replace on the same container.
        fm.beginTransaction().add(R.id.content, deviceFragment).commit();
    }


    private void refresh() {
        // clearAll first empties the bar so items are not added twice if refresh runs again.
        mTabmainBinding.bottomNavigationBar.clearAll();
        mTabmainBinding.bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mTabmainBinding.bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mTabmainBinding.bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_device, getResources().getString(R.string.str_device)).setActiveColorResource(R.color.color_btn).setInActiveColorResource(R.color.color_hint)).addItem(new BottomNavigationItem(R.mipmap.icon_alert, getResources().getString(R.string.str_alert)).setActiveColorResource(R.color.color_btn).setInActiveColorResource(R.color.color_hint)).addItem(new BottomNavigationItem(R.mipmap.icon_user, getResources().getString(R.string.str_user)).setActiveColorResource(R.color.color_btn).setInActiveColorResource(R.color.color_hint)).setFirstSelectedPosition(0).initialise();
    }


    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        // Positions follow the bar order built in refresh: 0 device, 1 alert, 2 user; any other
        // position commits an empty transaction. replace swaps out whatever fragment the container
        // holds, while the fields keep the same fragment objects for reuse.
        FragmentTransaction ft = fm.beginTransaction();
        switch (position) {
            case 0:
                if (null == deviceFragment) {
                    deviceFragment = DeviceFragment.newInstance(getResources().getString(R.string.str_device));
                }
                ft.replace(R.id.content, deviceFragment);
                break;
            case 1:
                if (null == alertFragment) {
                    alertFragment = AlertFragment.newInstance(getResources().getString(R.string.str_alert));
                }
                ft.replace(R.id.content, alertFragment);
                break;

            case 2:
                if (null == userFragment) {
                    userFragment = UserFragment.newInstance(getResources().getString(R.string.str_user));
                }
                ft.replace(R.id.content, userFragment);
                break;

        }
        ft.commit();
    }


    @Override
    public void onBackPressed() {
        // Instead of calling super.onBackPressed, this launches the home screen, so back leaves
        // the app in the background rather than finishing this activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the bound content container that hosts the tab fragments.
     */
    public View returnView() {
        return mTabmainBinding.content;
    }

    /**
     * Rebuilt on every checkpermission call and holds only the permissions still missing at that
     * moment.
     */
    private List<String> permission = new ArrayList<>();
    boolean permissionSuccess = false;

    private void checkpermission() {
        // Cleared first because the list is a field and would otherwise collect duplicates across
        // repeated touches.
        permission.clear();
        boolean hasLocation = true;
        boolean hasReadStorage = true;
        boolean hasWriteStorage = true;

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            hasLocation = false;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            hasLocation = false;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            hasReadStorage = false;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasWriteStorage = false;
        }

        // Example: if only WRITE_EXTERNAL_STORAGE is missing, the list holds that one entry and
        // the request goes out with code 100. With nothing missing, no request is made and the
        // paths are set directly.
        if (hasLocation && hasReadStorage && hasWriteStorage) {
            //初始化文件路径
            permissionSuccess = true;
            SdCardUtil.setDataHome();
            SdCardUtil.DownloadPath = SdCardUtil.getDataHome() + "DOWNLOAD/";
        } else {
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), 100);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches the request code used in checkpermission. Only the two storage permissions are
        // re-queried here, so the paths are set even if location was refused. permissionSuccess
        // stays false, so a later touch checks again.
        if (requestCode == 100) {
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //初始化文件路径
                SdCardUtil.setDataHome();
                SdCardUtil.DownloadPath = SdCardUtil.getDataHome() + "DOWNLOAD/";
            }
        }
    }
}
