/*
 * Shows a menu of device types in which each AddButton's listener opens the screen that starts
 * adding that kind of device. The access-control and lock buttons first show a cached choice
 * dialog. The chosen option writes the static flags isGateLock, isPurpleLock, isTianbo and isFace,
 * then opens AddGuardBeforeActivity, which reads those flags in place of Intent extras to pick its
 * title, scan type and next screen. The air-conditioner button goes on only while Wi-Fi is
 * connected, and onResume resets several buttons when the menu shows again.
 */
package braneto.com.sighome.module.bind;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddDeviceBinding;
import braneto.com.sighome.module.aircondition.AddConditionActivity;
import braneto.com.sighome.module.ammeter.AddAmmeterActivity;
import braneto.com.sighome.module.concentrator.NewAddConcentratorActivity;
import braneto.com.sighome.module.gateway.add.AddGateWayActivity;
import braneto.com.sighome.module.watermeter.activity.AddWatermeterBeforeActivity;
import braneto.com.sighome.widget.AddButton;
import braneto.com.sighome.widget.AddGuardDialog;

public class AddDeviceActivity extends BaseActivity {
    /**
     * These static flags are shared with AddGuardBeforeActivity. The handlers set them just before
     * startActivity, so that screen and its later scan result follow the option tapped last.
     */
    public static boolean isGateLock;
    public static boolean isPurpleLock;
    public static boolean isTianbo;
    public static boolean isFace;
    /**
     * The binding is assigned in onCreate before onclick runs, and every listener below is
     * attached to one of its views.
     */
    ActivityAddDeviceBinding mDataBinding;
    ConnectivityManager connManager;
    NetworkInfo mWifi;
    private AddGuardDialog addGuardDialog;
    private AddGuardDialog addLockDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before the title, toolbar and listeners are set, because each
        // of them is reached through mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_device));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        onclick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only isGateLock is cleared here. The other flags keep their last values until a menu
        // handler assigns them again.
        isGateLock = false;
    }

    /**
     * Called once from onCreate. It fetches the connectivity service and attaches one listener to
     * each add button.
     */
    protected void onclick() {
        //判断WiFi状态
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi info is fetched when the listeners are attached. The air-conditioner
        // button fetches it again when tapped.
        mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The face verifier skips the dialog. With isFace set, AddGuardBeforeActivity shows the
        // network hint and scans with type "gateban_face".
        mDataBinding.btnAddFace.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, AddGuardBeforeActivity.class);
                isGateLock = false;
                isTianbo = false;
                isFace = true;
                startActivity(intent);
            }
        });
        mDataBinding.btnAddGuard.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                // The dialog and its listeners are built on the first tap only. Later taps reuse
                // the same instance and just call showInCenter.
                if (addGuardDialog == null) {
                    addGuardDialog = new AddGuardDialog(AddDeviceActivity.this, "智能门禁_赛客", "智能门禁_天波", null).builder();
                    // Setting isTianbo makes AddGuardBeforeActivity scan with type
                    // "gateban_tianbo" and pass the raw result to AddTBDoingActivity.
                    addGuardDialog.setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(AddDeviceActivity.this, AddGuardBeforeActivity.class);
                                    isGateLock = false;
                                    isTianbo = true;
                                    isFace = false;
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(AddDeviceActivity.this, AddGuardBeforeActivity.class);
                                    isGateLock = false;
                                    isTianbo = false;
                                    isFace = false;
                                    startActivity(intent);
                                }
                            });
                }
                addGuardDialog.showInCenter();
            }
        });
        mDataBinding.btnAddLock.setmListener(() -> {
            // The lock dialog is built once like the guard dialog. The assignment in parentheses
            // stores the built dialog before the setters chain on it, and the dialog has three
            // options.
            if (addLockDialog == null)
                (addLockDialog = new AddGuardDialog(AddDeviceActivity.this, "智能门锁_赛客", "智能门锁_AX", "智能门锁_WS").builder())
                        .setPositiveButton(view -> {
                            Intent intent = new Intent(AddDeviceActivity.this, AddGuardBeforeActivity.class);
                            isGateLock = true;
                            isPurpleLock = true;
                            isTianbo = false;
                            isFace = false;
                            startActivity(intent);
                        })
                        .setNegativeButton(view -> {
                            Intent intent = new Intent(AddDeviceActivity.this, AddGuardBeforeActivity.class);
                            isGateLock = true;
                            isPurpleLock = false;
                            isTianbo = false;
                            isFace = false;
                            startActivity(intent);
                        }).setWSLockButton(view -> startActivity(new Intent(AddDeviceActivity.this, AddGuardWSActivity.class)));
            addLockDialog.showInCenter();
        });
        mDataBinding.btnAddGateway.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, AddGateWayActivity.class);
                startActivity(intent);
            }
        });
        mDataBinding.btnAddConcentrator.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, NewAddConcentratorActivity.class);
                startActivity(intent);
            }
        });
        mDataBinding.btnAddAmmeter.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, AddAmmeterActivity.class);
                startActivity(intent);
            }
        });
        mDataBinding.btnAddWatermeter.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, AddWatermeterBeforeActivity.class);
                startActivity(intent);
            }
        });
        mDataBinding.btnAddCondition.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // When Wi-Fi is not connected, a toast is shown and no screen is started.
                if (mWifi.isConnected()) {
                    Intent intent = new Intent(AddDeviceActivity.this, AddConditionActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.str_wifi_not_open));
                }
            }
        });
        mDataBinding.btnAddStrSensorSmoke.setmListener(new AddButton.OnAddListener() {

            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, AddSenorSmokectivity.class);
                startActivity(intent);
            }
        });
        mDataBinding.btnAddSluice.setmListener(new AddButton.OnAddListener() {
            @Override
            public void onclick() {
                Intent intent = new Intent(AddDeviceActivity.this, AddSluiceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each listed button is reset when the menu becomes visible again, for example after
        // coming back from a screen one of them started.
        if (mDataBinding != null) {
            mDataBinding.btnAddAmmeter.reset();
            mDataBinding.btnAddGateway.reset();
            mDataBinding.btnAddGuard.reset();
            mDataBinding.btnAddLock.reset();
            mDataBinding.btnAddCondition.reset();
            mDataBinding.btnAddConcentrator.reset();
        }

    }
}
