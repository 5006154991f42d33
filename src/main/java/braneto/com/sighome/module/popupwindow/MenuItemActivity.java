package braneto.com.sighome.module.popupwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.SimplePromptDialog;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityMeunListBinding;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.http.model.entity.request.LockModeRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.http.model.entity.result.LockModeResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.codekeyshare.CodeKeyModifyActivity;
import braneto.com.sighome.module.codekeyshare.present.CheckCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.CheckCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.CheckCodeKeyView;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.NetLockUpdateActivity;
import braneto.com.sighome.module.gatelock.present.LockModePresenter;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.present.ResetAesPresenter;
import braneto.com.sighome.module.gatelock.present.ResetLockBleKeyPresenter;
import braneto.com.sighome.module.gatelock.present.impl.LockModePresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.ResetAesPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.ResetLockBleKeyPresenterImpl;
import braneto.com.sighome.module.gatelock.view.LockModeView;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.module.gatelock.view.ResetAesView;
import braneto.com.sighome.module.gatelock.view.ResetLockBleKeyView;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.module.keyset.present.impl.CloudTimePresentImpl;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.module.ota.MasterUpdateActivity;
import braneto.com.sighome.module.ota.present.GetHardwareVersionPresenter;
import braneto.com.sighome.module.ota.present.impl.GetHardwareVersionPresenterImpl;
import braneto.com.sighome.module.ota.view.GetHardwareVersionView;
import braneto.com.sighome.module.popupwindow.adapter.MenuAdapter;
import braneto.com.sighome.module.popupwindow.adapter.MenuListAdapter;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.module.tabmain.present.ChangeLockModePresent;
import braneto.com.sighome.module.tabmain.present.impl.ChangeLockModePresentImpl;
import braneto.com.sighome.module.tabmain.view.ChangeLockModeView;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * Implements ten presenter view interfaces, so each presenter created with this activity delivers
 * its results to the callback methods below. Several of those callbacks (showErrorMsg, showErr,
 * showErrMsg, getVersionFailed) do the same thing: dismiss the loading dialog and toast the
 * message.
 */
public class MenuItemActivity extends BaseActivity implements GatebanView, ResetLockBleKeyView, UnBindView, GetHardwareVersionView, QueryNeedUpdateDeviceView, CheckCodeKeyView,
        ResetAesView, NotifyUpdateDeviceView, LockModeView, ChangeLockModeView {
    private ActivityMeunListBinding mDatabinding;
    private boolean isfromLock;//是否来源于智能门锁
    /**
     * Device passed in the "extra_gateban" extra; every request below reads its device id, and it
     * is also forwarded to the activities this screen launches.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * The three lists are filled once by initData and stay the backing lists of the three
     * adapters, so the grids show whatever these lists hold after a notify.
     */
    private List<MenuItem> shareList = new ArrayList<>();
    private List<MenuItem> recordList = new ArrayList<>();
    private List<MenuItem> setList = new ArrayList<>();
    /**
     * Raw item list from the "list" extra; the extra must be present because initData iterates it
     * with no null check.
     */
    private List<MenuItem> menuList;

    private MenuAdapter mShareAdapter;
    private MenuAdapter mRecordAdapter;
    private MenuAdapter mSetAdapter;

    private AlertDialog mConfigDialog;
    private AlertDialog mResetAESDialog;
    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;
    private GatebanPresenter mPresenter;
    /**
     * Keys issued by the server in notifyResetBlekey; sendSetKey writes them to the lock and
     * notifyResetedNotifyServer then stores them locally, so this must stay unchanged until that
     * chain ends.
     */
    private ResetBluKeyResult mNewKey;
    private ResetLockBleKeyPresenter mLockBlePresenter;
    private ResetAesPresenter resetAESPresent;


    /**
     * Created by showSuccess and dismissed by mHandler once its delayed message arrives.
     */
    SimplePromptDialog dismissdialog;
    /**
     * Local database rows for this device and the current user; after a rename only the first row
     * gets the new name.
     */
    private List<Device> mDatalist;
    private UnBindPresenter unBindPresenter;
    //OTA
    private GetHardwareVersionPresenter versionPresenter;
    private QueryNeedUpdateDevicePresenter mUpdatePresent;
    private CheckCodeKeyPresent mCheckCodePresenter;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    private LockModePresenter mLockModePresenter;
    private ChangeLockModePresent mChangeLockPresenter;
    /**
     * Last mode returned by notifyLockMode; the confirm button reads it to pick the opposite mode.
     */
    private LockModeResult mCurrentModeResult;
    private AlertDialog updateDialog;
    /**
     * url, version and info are filled by getVersionSuccess and passed to MasterUpdateActivity by
     * showUpdateDialog.
     */
    private String url;
    private String version;
    private String info;
    /**
     * New lock version from queryNeedUpdateDevice, used as the message of the update prompt.
     */
    private String netLockVersion;

    private MenuListAdapter mAdapter;
    /**
     * 和服务器对时广播接收者
     */
    private BroadcastReceiver mSetTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the set-time action is handled, which is the only action added to the filter in
            // onCreate.
            if (action.equals("sighoe_gatelock_set_personol_settime_action")) {
                // A missing extra gives 0, so such a broadcast is handled as a success.
                int errCode = intent.getIntExtra("extra_set_codekey_status", 0);
                // Drops any pending "what 0" message so its timeout toast does not follow a result
                // that has already arrived.
                mOutTimeHandler.removeMessages(0);
                dismissLoadingDialog();
                Log.e("test", "test");
                //0成功，75恢复出厂设置
                if (errCode == 0) {
                    showSuccess();
                } else if (errCode == 75) {
                    AppManager.getAppManager().showResetLockDailog();
                } else {
                    showToast(getString(R.string.str_check_time_failed));
                }
            }
        }
    };
    /**
     * Any message it gets dismisses dismissdialog; showSuccess creates that dialog before it posts
     * the delayed message, so the field is set when this runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissdialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent()
                .getSerializableExtra("extra_gateban");
        // initData walks this list, so the extra must be read before that call.
        menuList = (List<MenuItem>) getIntent().getSerializableExtra("list");
        // initData walks menuList, so it must run after the extra is read. It must also run
        // before updateListView binds the three lists it fills.
        initData();

        isfromLock = getIntent().getBooleanExtra("isfromLock", false);
        // The layout must be bound before updateListView, which attaches adapters to its grids.
        mDatabinding = DataBindingUtil.setContentView(this,
                R.layout.activity_meun_list);
        mDatabinding.setTitle(getString(R.string.str_menu_function));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        updateListView();
        // Each presenter is built with this activity as its view, so its results come back to the
        // callback methods of this class.
        mPresenter = new GatebanPresenterImpl(this);
        mLockBlePresenter = new ResetLockBleKeyPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        versionPresenter = new GetHardwareVersionPresenterImpl(this);
        mUpdatePresent = new QueryNeedUpdateDevicePresenterImpl(this);
        mCheckCodePresenter = new CheckCodeKeyPresentImpl(this);
        mNotifyPresent = new NotifyUpdateDevicePresenterImpl(this);
        mLockModePresenter = new LockModePresenterImpl(this);
        mChangeLockPresenter = new ChangeLockModePresentImpl(this);
        // Looks up the device rows for the current user once; notifySetDevice later edits the
        // first of them.
        mDatalist = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        // 初始化注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("sighoe_gatelock_set_personol_settime_action");
        // The receiver is registered for the activity's whole life and unregistered in onDestroy.
        registerReceiver(mSetTimeReceiver, filter);
    }

    /**
     * Splits by type: 1 goes to the share grid, 2 to the record grid, and any other value (0, 3 or
     * anything else) to the settings grid. Items are appended, so a second call would show each
     * item twice.
     */
    private void initData() {
        for (MenuItem item : menuList) {
            if (item.type == 1) {
                shareList.add(item);
            } else if (item.type == 2) {
                recordList.add(item);
            } else {
                setList.add(item);
            }
        }

    }

    private void showSuccess() {
        // A new prompt is built on every success and closed 1500 ms later by mHandler; the user
        // can also cancel it with back, but not by touching outside.
        dismissdialog = SimplePromptDialog.createDialog(this);
        dismissdialog.setMessage(getString(R.string.str_check_time_success));
        dismissdialog.setImage(R.mipmap.icon_parameter_success);
        dismissdialog.setCanceledOnTouchOutside(false);
        dismissdialog.setCancelable(true);
        dismissdialog.show();
        mHandler.sendEmptyMessageDelayed(0, 1500);

    }

    /**
     * 更新列表
     */
    private void updateListView() {
        //更新列表
        if (mShareAdapter == null) {
            // The first call builds each adapter and its click listener; later calls only notify,
            // since the adapters already hold the same list objects.
            mShareAdapter = new MenuAdapter(this, shareList);
            mDatabinding.gvShare.setAdapter(mShareAdapter);
            mDatabinding.gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The position indexes the same list the adapter shows, so the tapped cell and
                    // the item match.
                    MenuItem item = shareList.get(position);
                    // The item decides what to do with this activity and the device; the public
                    // methods of this class are the actions an item can start.
                    item.onClickAction(MenuItemActivity.this, mCurrentDevice);

                }
            });
        } else {
            mShareAdapter.notifyDataSetChanged();
        }

        if (mRecordAdapter == null) {
            mRecordAdapter = new MenuAdapter(this, recordList);
            mDatabinding.gvRecord.setAdapter(mRecordAdapter);
            mDatabinding.gvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    MenuItem item = recordList.get(position);
                    item.onClickAction(MenuItemActivity.this, mCurrentDevice);

                }
            });
        } else {
            mRecordAdapter.notifyDataSetChanged();
        }

        if (mSetAdapter == null) {
            mSetAdapter = new MenuAdapter(this, setList);
            mDatabinding.gvLockSet.setAdapter(mSetAdapter);
            mDatabinding.gvLockSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    MenuItem item = setList.get(position);
                    item.onClickAction(MenuItemActivity.this, mCurrentDevice);

                }
            });
        } else {
            mSetAdapter.notifyDataSetChanged();
        }
    }


    public void showResetAESDailog() {
        // The dialog is built once and reused; confirming starts resetAESKey before the dialog
        // closes.
        if (mResetAESDialog == null) {
            mResetAESDialog = new AlertDialog(this).builder();
            mResetAESDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_reset_aes_config));
            mResetAESDialog.setPositiveButton(getString(R.string.str_sure_no_space),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetAESKey();
                            mResetAESDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mResetAESDialog.dismiss();
                }
            });
        }
        mResetAESDialog.showInCenter();
    }

    /**
     * Sends a request to reset the lock's AES key; the reply arrives in notifyResetAES, which
     * stores the new key.
     */
    private void resetAESKey() {
        showLoadingMessage(getString(R.string.str_resetting), true);

        ResetAesRequest request = new ResetAesRequest(mCurrentDevice.getDeviceid());
        // Unlike the other presenters, this one is built on first use rather than in onCreate.
        if (resetAESPresent == null) {
            resetAESPresent = new ResetAesPresenterImpl(this);
        }
        resetAESPresent.resetNetLockAESAction(request);
    }

    /**
     * Asks whether the device has a code key; notifyCheckCodeKey either explains that there is
     * none or opens the edit screen.
     */
    public void checkHasCodekey() {
        showLoadingMessage("", true);
        CheckCodeKeyRequest request = new CheckCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mCheckCodePresenter.checkCodeKeyAction(request);
    }

    /**
     * Asks which devices need a remote update; the reply is handled in queryNeedUpdateDevice.
     */
    public void requestUpdateInfo() {
        showLoadingMessage("版本检测中...", true);
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mUpdatePresent.queryNeedUpdateDeviceAction(request);
    }


    /**
     * Requests the hardware version; the reply arrives in getVersionSuccess, or in
     * getVersionFailed on error.
     */
    public void getVersionRequest() {
        showLoadingMessage("版本检测中...", true);
        GetHardwareVersionRequest request = new GetHardwareVersionRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        versionPresenter.getVersionAction(request);
    }


    @Override
    protected void onResume() {
        // Clears any loading dialog that is still showing, for example after returning from an
        // activity this screen started.
        super.onResume();
        dismissLoadingDialog();
    }

    private void showUpdateDialog() {
        // Opens MasterUpdateActivity rather than a dialog, passing the current version and the
        // values stored by getVersionSuccess.
        Intent updateIntent = new Intent(this, MasterUpdateActivity.class);
        updateIntent.putExtra("curversion", mCurrentDevice.getVersion());
        updateIntent.putExtra("newversion", version);
        updateIntent.putExtra("info", info);
        updateIntent.putExtra("url", url);
        updateIntent.putExtra("extra_gateban", mCurrentDevice);
        startActivity(updateIntent);
    }

    /**
     * 修改名称弹出框
     */
    public void showModifyNameDialog() {
        // Built once; the text field is refilled with the device's current name on every show, so
        // earlier unsaved input is dropped.
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name)).setEdit_hint(
                    getString(R.string.str_in_username));
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input or input that fails StringUtils.isLengthName shows a
                            // toast and shows the dialog again; only valid input is sent.
                            modifyName = modifyNameDialog.getEdit_name();
                            // 名称为空
                            if (TextUtils.isEmpty(modifyName)) {
                                showToast(getResources().getString(R.string.str_modify_username_hint));
                                modifyNameDialog.show();
                            } else if (!StringUtils.isLengthName(modifyName)) {
                                showToast(getResources().getString(R.string.str_name_length));
                                modifyNameDialog.show();
                            } else {
                                requestModifyName();// 去调用修改接口
                                modifyNameDialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();
    }

    /**
     * Holds the last accepted name; notifySetDevice copies it into the device on success, so it
     * must not change between request and reply.
     */
    private String modifyName = "";

    /**
     * 请求修改名称
     */
    private void requestModifyName() {
        // Sends the new name together with the device's current logotype and info, so those stay
        // as they are; the reply arrives in notifySetDevice.
        showLoadingMessage(getString(R.string.str_modifying), true);
        SetDeviceInfoRequest infoRequest = new SetDeviceInfoRequest();
        infoRequest.setDeviceid(mCurrentDevice.getDeviceid());
        infoRequest.setName(modifyName);
        infoRequest.setLogotype(mCurrentDevice.getLogotype());
        infoRequest.setInfo(mCurrentDevice.getInfo());
        mPresenter.setDeviceInfoAction(infoRequest);
    }

    /**
     * 显示解除绑定弹出框
     */
    public void showUnbindDialog() {
        // Built once; confirming closes the dialog first and then sends the unbind request.
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder();
            unBindDialog.setMsg(getResources().getString(R.string.str_if_unbind)).setNegativeButton(
                    getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();

                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unBindDialog.dismiss();
                    unBindRequest();
                }
            });
        }
        unBindDialog.show();
    }

    /**
     * 解除绑定请求
     */
    private void unBindRequest() {
        // The reply arrives in UnBindSuccess, or in UnBindFailed on error.
        showLoadingMessage("", true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    public void showConfigDailog() {
        // Built once; confirming starts resetBleKey, which is the first step of the key reset
        // chain.
        if (mConfigDialog == null) {
            mConfigDialog = new AlertDialog(this).builder();
            mConfigDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_reset_ble_config));
            mConfigDialog.setPositiveButton(getString(R.string.str_sure_no_space),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetBleKey();
                            mConfigDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mConfigDialog.dismiss();
                }
            });
        }
        mConfigDialog.showInCenter();
    }

    private void resetBleKey() {
        // Without a stored key for the device nothing is sent and no loading dialog is shown.
        if (!hasBleKey(mCurrentDevice.getDeviceid())) {
            return;
        }
        showLoadingMessage(getString(R.string.str_reset_blekey_ing), true);
        ResetBlurtoothKeyRequest request = new ResetBlurtoothKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // Sends the key id currently held in BaseApplication.mBLueKeysMap for this device; the
        // server's reply arrives in notifyResetBlekey.
        request.setBle_key_id(BaseApplication.mBLueKeysMap
                .get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        mPresenter.resetBluKeyAction(request);
    }

    /**
     * 通知服务器蓝牙重置成功
     */
    private void notifyServerResetSuccess() {
        // Last server step of the key reset, sent only after the lock has accepted the new keys;
        // status "0" reports success and the reply arrives in notifyResetedNotifyServer.
        ResetedBluKeyNotifyRequest request = new ResetedBluKeyNotifyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setStatus("0");
        mPresenter.resetedBluKeyNotifyAction(request);
    }

    /**
     * 发送重置后的key
     */
    private void sendSetKey() {
        // Writes the new Bluetooth and AES keys from mNewKey to the lock, using the device id, MAC
        // and product id. The loading dialog from resetBleKey stays up until this chain ends.
        SIGLockApi.getInstance().setBlueKeyAction(mCurrentDevice.getDeviceid(), mCurrentDevice.getMac(), mNewKey.getKeys().getBle_key(), mNewKey.getKeys().getAes_key(), mCurrentDevice.getProductid(),
                new SetBleKeyListener() {
                    @Override
                    public void result(SIGLockResp result, String deviceId, String mac, String newBlekey, String newAes, String productId, int isResetLock) {
                        // errCode 0 moves on to the server confirmation; any other code shows the
                        // SDK's errStr and dismisses the loading dialog through showErrorMsg.
                        if (result.errCode == 0) {
                            notifyServerResetSuccess();
                        } else {
                            showErrorMsg(result.errStr);
                        }
                    }

                    @Override
                    public void connectedDevice() {
                    }
                });
    }

    private void registerReceiver() {
    }

    private void cancelAction() {
    }

    /**
     * what 0 and what 1 each dismiss the loading dialog and show a timeout toast; the time sync
     * paths remove pending what-0 messages when a result arrives.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    dismissLoadingDialog();
                    showToast(getString(R.string.str_reset_bluekey_outtime));
                    cancelAction();
                    break;
                }
                case 1:
                    dismissLoadingDialog();
                    showToast("同步超时，请重试");
                    cancelAction();
                    break;
            }
        }
    };

    /**
     * 提示升级
     */
    private void showUpdateNetLockDialog() {
        // The dialog is built once and reused on later calls; the version message is set on
        // every show.
        if (updateDialog == null) {
            updateDialog = new AlertDialog(this).builder();
            updateDialog.setTitle(getString(R.string.str_find_new_version));
            updateDialog.setPositiveButton(getString(R.string.str_update),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming asks the server to start the update; its reply opens the
                            // update progress screen.
                            notifyUpdateInfo();
                            updateDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                }
            });
        }
        // The message is replaced on every show, so a reused dialog always shows the latest
        // netLockVersion.
        updateDialog.setMsg(netLockVersion);
        updateDialog.showInCenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call in onCreate, then releases the gateban, lock key,
        // unbind and version presenters.
        unregisterReceiver(mSetTimeReceiver);
        mPresenter.release();
        mLockBlePresenter.release();
        unBindPresenter.release();
        versionPresenter.release();
    }

    @Override
    public void showErrorMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // A null errmsg is replaced by the generic error string before it is handed to
            // HttpErrorHandler.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            mCurrentDevice.setName(modifyName);
            if (mDatalist != null && mDatalist.size() > 0) {
                mDatalist.get(0).setName(mCurrentDevice.getName());
                OperateDataBase.getIntance().addDevice(mDatalist.get(0));
            }

            if (isfromLock) {
                GateLockManagerActivity.modifyName = modifyName;
            } else {
                GateBanActivity.modifyName = modifyName;
            }

            SimplePrompt.getIntance().showSuccessMessage(this, "名称修改成功");
        }
    }

    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult newKey) {
        if (newKey == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            dismissLoadingDialog();
            return;
        }
        if (!newKey.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(newKey.getErrcode(), newKey.getErrmsg() != null ? newKey.getErrmsg() : getString(R.string.str_normal_error), true, this);
            dismissLoadingDialog();
        } else {
            // The field mNewKey is what sendSetKey and notifyResetedNotifyServer read later. It
            // must be stored before sendSetKey runs.
            this.mNewKey = newKey;
            registerReceiver();
            //发送重置key数据
            sendSetKey();
        }
    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {
        dismissLoadingDialog();
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_reset_blekey_success));
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key_id(mNewKey.getKeys().getBle_key_id());
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key(mNewKey.getKeys().getBle_key());
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(mNewKey.getKeys().getAes_key());
            //修改数据库ble数据
            List<BleKey> list = OperateDataBase.getIntance().queryBleKey(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
            if (list != null && list.size() > 0) {
                list.get(0).setBle_key_id(mNewKey.getKeys().getBle_key_id());
                list.get(0).setBle_key(mNewKey.getKeys().getBle_key());
                list.get(0).setAes_key(mNewKey.getKeys().getAes_key());
                OperateDataBase.getIntance().addBleKey(list.get(0));
            }
        }
    }

    @Override
    public void notifyResetLockBleKey(ResetLockBleKeyResult result) {
        dismissLoadingDialog();
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this,
                    getString(R.string.str_reset_blekey_success));
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys()
                    .setBle_key_id(result.getBle_key_id());
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys()
                    .setBle_key(result.getBle_key());
            //修改数据库ble数据
            List<BleKey> list = OperateDataBase.getIntance().queryBleKey(
                    mCurrentDevice.getDeviceid(),
                    BaseApplication.getInstance()
                            .getUserId_2());
            if (list != null && list.size() > 0) {
                list.get(0).setBle_key_id(result.getBle_key_id());
                list.get(0).setBle_key(result.getBle_key());
                OperateDataBase.getIntance().addBleKey(list.get(0));
            }
        }
    }

    @Override
    public void UnBindFailed(String error) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_unbind_failed));

    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            if (isfromLock) {
                GateLockManagerActivity.isUnbind = true;
            } else {
                GateBanActivity.isUnbind = true;
            }
        }
    }

    @Override
    public void getVersionSuccess(GetHardwareVersionResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            // "0" means no newer version exists; any other value stores the download details and
            // opens the update screen.
            if (result.getExitnewversion().equals("0")) {
                SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本");
            } else {
                url = result.getUrl();
                version = result.getVersion();
                info = result.getInfo();
                showUpdateDialog();
            }
        }
    }

    @Override
    public void getVersionFailed(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    /**
     * 升级
     */
    private void notifyUpdateInfo() {
        showLoadingMessage("", true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> list = new ArrayList<>();
        list.add(new NotifyDeviceUpdateRequest.DevicesBean(mCurrentDevice.getDeviceid()));
        request.setDevices(list);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }

    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        dismissLoadingDialog();
        // Unlike other error paths, a failure here also closes this activity.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            finish();
        } else {
            // An empty list means nothing needs updating. Entries for other devices are skipped,
            // so a list without this device shows nothing at all.
            if (result.getDevices().size() != 0) {
                for (int i = 0; i < result.getDevices().size(); i++) {
                    if (mCurrentDevice.getDeviceid().equals(result.getDevices().get(i).getDeviceid())) {
                        netLockVersion = result.getDevices().get(i).getNewversion();
                        Logger.e("MenuItemActivity-第一次调5112接口", result.getDevices().get(i).getStatus());
                        // Status "2" or "4" opens the progress screen directly; any other status
                        // for this device asks the user first.
                        if (result.getDevices().get(i).getStatus().equals("2") || result.getDevices().get(i).getStatus().equals("4")) {
                            dismissLoadingDialog();
                            Intent intent = new Intent(this, NetLockUpdateActivity.class);
                            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
                            startActivity(intent);
                        } else {
                            showUpdateNetLockDialog();
                        }

                    }
                }
            } else {
                SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本！");
            }
        }
    }

    @Override
    public void showErr(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void notifyCheckCodeKey(CheckCodeKeyResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            if (result.getCode_content() == null) {
                new AlertDialog(this).builder().setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_no_codekey_per)).setNegativeButton(getString(R.string.str_know),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();

            } else {
                Intent intent = new Intent();
                intent.setClass(this, CodeKeyModifyActivity.class);
                intent.putExtra("extra_gateban", mCurrentDevice);
                intent.putExtra("codeid", result.getCode_content().getCode_id());
                startActivity(intent);
            }
        }
    }

    @Override
    public void notifyResetAES(ResetAesResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this,
                    getString(R.string.str_reset_aes_success));
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(result.getAes_key());
            //修改数据库ble数据
            List<BleKey> list = OperateDataBase.getIntance().queryBleKey(
                    mCurrentDevice.getDeviceid(),
                    BaseApplication.getInstance()
                            .getUserId_2());
            if (list != null && list.size() > 0) {
                list.get(0).setAes_key(result.getAes_key());
                OperateDataBase.getIntance().addBleKey(list.get(0));
            }
        }
    }

    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            Intent intent = new Intent(this, NetLockUpdateActivity.class);
            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
            startActivity(intent);
        }
    }

    @Override
    public void showErrMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    /*************
     * 同步锁时间
     ********/
    public void startCheckTimeAction() {
        // Creates a new presenter for each sync. Both callbacks end in writeTimeData, so the lock
        // is written even when the server time cannot be fetched.
        showLoadingMessage("", false);

        CloudTimePresentImpl mCloudPresenter = new CloudTimePresentImpl(new CloudTimeView() {

            @Override
            public void showErrorMsg(String error) {
                // Falls back to the phone's clock in whole seconds; for example 1,700,000,000,000
                // ms becomes 1,700,000,000, which fits in an int.
                writeTimeData((int) (System.currentTimeMillis() / 1000));
            }

            @Override
            public void notifyCloudTime(CloudTimeResult result) {
                // The server timestamp is parsed as a decimal int, so a non-numeric value makes
                // Integer.valueOf throw.
                writeTimeData(Integer.valueOf(result.getTimestamp()));
            }
        });
        mCloudPresenter.cloudTimeAction(new CloudTimeRequest());
    }


    private void writeTimeData(int cloudTime) {

        // Writes the time to the lock through the SDK; the result is handled like the set-time
        // broadcast, except that on other codes the toast shows the SDK's errStr.
        SIGLockApi.getInstance().synLockTimeAction(mCurrentDevice, cloudTime, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp result) {
                int errCode = result.errCode;
                mOutTimeHandler.removeMessages(0);
                dismissLoadingDialog();
                Log.e("test", "test");

                //0成功，75恢复出厂设置
                if (errCode == 0) {
                    showSuccess();
                } else if (errCode == 75) {
                    AppManager.getAppManager().showResetLockDailog();
                } else {
                    showToast(result.errStr);
                }
            }
        });

    }

    /***********
     * 切换单机模式 联网模式
     *************/
    public void showChangeLockMode() {
        // Asks the server for the lock's current mode before anything changes; notifyLockMode then
        // offers to switch it.
        showLoadingMessage("", true);
        LockModeRequest request = new LockModeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mLockModePresenter.lockModeAction(request);
    }


    @Override
    public void notifyLockMode(LockModeResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            mCurrentModeResult = result;
            String msg = "";
            // A network value of "1" offers to switch to single-device mode; any other value
            // offers networked mode.
            if (result.getNetwork().equals("1")) {
                msg = "是否切换为单机模式";
            } else {
                msg = "是否切换为联网模式";
            }
            new AlertDialog(this).builder().setTitle(getString(R.string.str_kindly_reminder)).setMsg(msg).setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingMessage("", true);
                    ChangeOfflineRequest request = new ChangeOfflineRequest();
                    request.setDeviceid(mCurrentDevice.getDeviceid());
                    // Sends the opposite of the stored mode: "1" becomes "0", and any other value,
                    // or no stored result, becomes "1".
                    if (mCurrentModeResult != null && mCurrentModeResult.getNetwork().equals("1")) {
                        request.setNetwork("0");
                    } else {
                        request.setNetwork("1");
                    }
                    mChangeLockPresenter.changeLockModeAction(request);
                }
            }).setNegativeButton(getString(R.string.str_cancel), null).show();
        }
    }

    @Override
    public void notifyChangeLockMode(ChangeOfflineResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, "切换成功");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finishActivity(GateLockManagerActivity.class);
                    finish();
                }
            });
        }
    }


}
