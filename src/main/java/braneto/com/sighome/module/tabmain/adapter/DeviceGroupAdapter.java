/*
 * Drives an expandable device list in which each group is a category header and each child is a
 * DevicesListResult.DevicesBean row, choosing its icon, status widget and detail screen from
 * authority, device type and product id. The open button on lock-like rows runs an unlock flow
 * that shares one field, openDevice, with every row: setting it makes the matching row show the
 * spinning auto-open image, and clearing it plus notifyDataSetChanged restores the manual button.
 * Depending on the product, OpenGateLock starts a PurpleLightLockManager Bluetooth open, a remote
 * command through RemoteLockPresenter, or a WEIIES detail lookup that feeds wsDetailSuccess.
 * Remote failures come back through showErrorMsg or notifyRemoteLock, which either give up with a
 * toast or fall back to sendOpenCmd (SIGLockApi Bluetooth) or wsUnLock. Most finishing paths
 * upload an open record, post a success notification while openDevice is still set, then clear it.
 */
package braneto.com.sighome.module.tabmain.adapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseExpandableListAdapter;

import androidx.core.app.NotificationCompat;
import androidx.databinding.DataBindingUtil;

import com.icintech.liblock.ICINLock;
import com.icintech.liblock.response.AbsResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.databinding.ItemDeviceBinding;
import braneto.com.sighome.databinding.ItemDeviceGroupBinding;
import braneto.com.sighome.entity.GroupItem;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.TBShare.FaceActivity;
import braneto.com.sighome.module.aircondition.AirDetailsActivity;
import braneto.com.sighome.module.ammeter.AmmeterDetailsActivity;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.bind.presenter.impl.WSLockDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.WSLockDetailsView;
import braneto.com.sighome.module.concentrator.ConDetailActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.SluiceActivity;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockRenterActivity;
import braneto.com.sighome.module.gatelock.present.RemoteLockPresenter;
import braneto.com.sighome.module.gatelock.present.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.module.gatelock.view.RemoteLockView;
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.module.sensor.SensorDetailActivity;
import braneto.com.sighome.module.watermeter.activity.WaterDetailActivity;
import braneto.com.sighome.service.cmd.OpenAction;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighome.util.WSLockManager;
import braneto.com.sighome.util.WSLockResultCallBack;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

public class DeviceGroupAdapter extends BaseExpandableListAdapter
        implements RemoteLockView, WSLockDetailsView {
    /**
     * Must be a BaseActivity, since every toast in this adapter casts it to one.
     */
    private Context mContext;
    /**
     * Each GroupItem's data list is read as DevicesBean rows in getChildView, so it must hold only
     * that type.
     */
    private List<GroupItem> mGroups;
    private LayoutInflater mInflater;
    /**
     * One rotating animation with a linear interpolator, shared by every row that shows the
     * spinning open state.
     */
    private Animation operatingAnim;

    private RemoteLockPresenter mRemotePresenter;

    /**
     * The single device whose open is in progress, or null when idle; rows compare device ids
     * against it to decide between spinner and manual button, and the notification and record
     * uploads read it, so it must stay set until they have run.
     */
    private DevicesListResult.DevicesBean openDevice;
    /**
     * Lock details from the last successful WEIIES lookup; wsUnLock needs this before it can talk
     * to the lock.
     */
    private WSLockStatusResult.WSDeviceInfo wsDeviceInfo;

    /**
     * Treats any message as an open timeout: shows the timeout toast and resets the open state so
     * the spinner stops.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) mContext)
                    .showToast(mContext.getString(R.string.str_open_out_time));
            openDevice = null;
            notifyDataSetChanged();
            cancelAction();
            unRegisterReceiver();
        }
    };

    /**
     * Loads the rotate animation once here so getChildView can start it on recycled views without
     * reloading.
     */
    public DeviceGroupAdapter(Context context, List<GroupItem> goups) {
        this.mContext = context;
        this.mGroups = goups;

        mInflater = LayoutInflater.from(mContext);

        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    /**
     * Swaps in a new group list and redraws; the list is held by reference, not copied.
     */
    public void setdeviceList(List<GroupItem> goups) {
        this.mGroups = goups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Group ids below are plain positions, which matches hasStableIds returning false.
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return mGroups.get(i).getDatalist().size();
    }

    @Override
    public Object getGroup(int i) {
        return mGroups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mGroups.get(i).getDatalist().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        // Reuses the holder stored in the view tag so binding happens only when a view is first
        // inflated.
        GroupViewHodler hodler;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_device_group, null);
            hodler = new GroupViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (GroupViewHodler) view.getTag();
        }
        GroupItem item = mGroups.get(i);

        // Hides the connector line above the first group only; every later group shows it.
        if (i == 0) {
            hodler.groupBinding.lineUp.setVisibility(View.GONE);
        } else {
            hodler.groupBinding.lineUp.setVisibility(View.VISIBLE);
        }

        hodler.groupBinding.tvDevicetitle.setText(item.getTitle());
        hodler.groupBinding.iconGroup.setImageResource(item.getImage());
        // Fills the online/total counter from the item's online and sum values through a format
        // string resource.
        hodler.groupBinding.tvOnlineNum.setText(mContext.getResources().getString(R.string.str_group_online_num, item.getOnline(), item.getSum()));
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLast, View view, ViewGroup viewGroup) {
        ChildViewHodler hodler;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_device, null);
            hodler = new ChildViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ChildViewHodler) view.getTag();
        }
        // Rows are recycled, so every branch below must set each view property it depends on, or a
        // previous row's icon, listener or animation would show through.
        DevicesListResult.DevicesBean item = (DevicesListResult.DevicesBean) mGroups.get(i).getDatalist().get(i1);

        // Authority "0" gets the per-type owner icons, with type "7" further split into net/plain
        // gateban and net/plain lock, and type "8" using the concentrator icon for the two listed
        // product ids; any other authority gets the shared-device icons. Unknown types leave the
        // icon as it was.
        if (item.getAuthority().equals("0")) {
            switch (item.getDevicetype()) {
                case "7":
                    if (item.isGateban()) {
                        if (item.isNetGateban()) {
                            hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_net_gateban);
                        } else {
                            hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateban);
                        }
                    } else {
                        if (item.isNetLock()) {
                            hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_netlock);
                        } else {
                            hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gatelock);
                        }
                    }

                    break;
                case "8":
                    if (item.getProductid().equals("SG1BPB")) {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator);
                    } else if (item.getProductid().equals("SG2BPB")) {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator);
                    } else {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateway);
                    }
                    break;
                case "4":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_sernor);
                    break;
                case "10":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_ammeter);
                    break;
                case "11":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_condition);
                    break;
                case "12":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_water);
                    break;
                case "16":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_face_black);
                    break;
                default:
                    break;
            }
        } else {
            switch (item.getDevicetype()) {
                case "7":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_share_lock);
                    break;
                case "8":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator_share);
                    break;
                case "4":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_sernor_share);
                    break;
                case "10":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_share_ammeter);
                    break;
                case "11":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_condition);
                    break;
                case "12":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_water_share);
                    break;
                case "16":
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_face_black);
                    break;
                default:
                    break;
            }
        }
        hodler.databinding.tvDevicename.setText(item.getName());

        // These product ids show an online/offline text in place of the open button; the online
        // value "1" means online and anything else offline.
        if (item.getProductid().equals("SR4A01") || item.getProductid().equals("SR4A02") ||
                item.getProductid().equals("SG3BRK") || item.getProductid().equals("SR4A10") ||
                item.getProductid().equals("SA3BRK") || item.getProductid().equals("SR5D01") || item.getProductid().equals("SR7D01")) {
            hodler.databinding.ivStatus.clearAnimation();
            hodler.databinding.ivStatus.setVisibility(View.INVISIBLE);
            hodler.databinding.tvOffline.setVisibility(View.VISIBLE);
            if (!item.getOnline().equals("1")) {
                hodler.databinding.tvOffline.setText(mContext.getString(R.string.str_offline));
            } else {
                hodler.databinding.tvOffline.setText(mContext.getString(R.string.str_online));
            }

        } else {
            hodler.databinding.ivStatus.setVisibility(View.VISIBLE);
            hodler.databinding.tvOffline.setVisibility(View.INVISIBLE);

            // Meters, sensors, concentrators, air conditioners and type "16" have no open action,
            // so the status image is hidden and its animation cleared.
            if (item.getDevicetype().equals("8") || item.getDevicetype().equals("10") || item.getDevicetype().equals("11")
                    || item.getDevicetype().equals("12") || item.getDevicetype().equals("4") || item.getDevicetype().equals("16")) {
                hodler.databinding.ivStatus.clearAnimation();
                hodler.databinding.ivStatus.setVisibility(View.INVISIBLE);
            } else {
                // Clears any listener carried over from a recycled row; only the idle manual state
                // below gets a new OpenGateLock, so a spinning row cannot start a second open.
                hodler.databinding.ivStatus.setOnClickListener(null);
                // The spinner shows either when the device opens automatically (is_auto_open "1")
                // or when it is the openDevice currently being opened; the null check lets rows
                // without the field fall through.
                if (item.getIs_auto_open() != null && item.getIs_auto_open().equals("1")) {
                    hodler.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                    hodler.databinding.ivStatus.startAnimation(operatingAnim);
                } else {

                    if (openDevice != null && openDevice.getDeviceid().equals(item.getDeviceid())) {
                        hodler.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                        hodler.databinding.ivStatus.startAnimation(operatingAnim);
                    } else {
                        hodler.databinding.ivStatus.clearAnimation();
                        hodler.databinding.ivStatus.setImageResource(R.mipmap.image_manual_open);
                        hodler.databinding.ivStatus.setOnClickListener(new OpenGateLock(item));
                    }
                }
            }
        }
        // Tapping the whole row opens a detail screen; every branch passes the device under the
        // same "extra_gateban" key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                switch (item.getDevicetype()) {
                    case "7":
                        // Gatebans go to SluiceActivity for SR4A10, to GateBanActivity for
                        // authority "0" or "1", and to the key screen for any other authority;
                        // plain locks go to WSLockDetailActivity for WEIIES products first, then
                        // to the manager screen for authority "0" or "1", else the renter screen.
                        if (item.isGateban()) {
                            intent.putExtra("extra_gateban", item);
                            if (item.getProductid().equals("SR4A10")) {
                                intent.setClass(mContext, SluiceActivity.class);
                            } else {
                                if (item.getAuthority().equals("0")) {
                                    intent.setClass(mContext, GateBanActivity.class);
                                } else if (item.getAuthority().equals("1")) {
                                    intent.setClass(mContext, GateBanActivity.class);
                                } else {
                                    intent.setClass(mContext, GatebaKeyActivity.class);
                                }
                            }
                        } else {
                            intent.putExtra("extra_gateban", item);
                            if (item.getProductid().startsWith("WEIIES")) {
                                intent.setClass(mContext, WSLockDetailActivity.class);
                            } else if (item.getAuthority().equals("0")) {
                                intent.setClass(mContext, GateLockManagerActivity.class);
                            } else if (item.getAuthority().equals("1")) {
                                intent.setClass(mContext, GateLockManagerActivity.class);
                            } else {
                                intent.setClass(mContext, GateLockRenterActivity.class);
                            }
                        }
                        break;
                    case "8":
                        // Type "8" is split by product id: one id opens the concentrator screen,
                        // the listed gateway ids and the fallback open the gateway manager, and
                        // SG2BPB opens the ammeter screen.
                        if (item.getProductid().equals("SG1BPB")) { //集中器
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, ConDetailActivity.class);
                        } else if (item.getProductid().equals("SR4A01") || item.getProductid().equals("SR5D01")
                                || item.getProductid().equals("SG3BRK") || item.getProductid().equals("SR4A02")) {
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, ManagerGatewayActivity.class);
                        } else if (item.getProductid().equals("SG2BPB")) {//电表
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, AmmeterDetailsActivity.class);

                        } else { //网关
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, ManagerGatewayActivity.class);
                        }
                        break;
                    case "10":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, AmmeterDetailsActivity.class);
                        break;
                    case "11":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, AirDetailsActivity.class);
                        break;
                    case "12":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, WaterDetailActivity.class);
                        break;
                    case "4":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, SensorDetailActivity.class);
                        break;
                    case "16":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, FaceActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable; clicks are handled by the listener set on each row view in
        // getChildView.
        return false;
    }


    /**
     * Binds the group row layout once per inflated view and is kept in its tag.
     */
    private class GroupViewHodler {
        public ItemDeviceGroupBinding groupBinding;

        public GroupViewHodler(View view) {
            groupBinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Binds the device row layout once per inflated view and is kept in its tag.
     */
    private class ChildViewHodler {
        public ItemDeviceBinding databinding;

        public ChildViewHodler(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Click handler for the manual open button, holding the row's device so the click acts on that
     * device even after the list changes.
     */
    private class OpenGateLock implements View.OnClickListener {
        DevicesListResult.DevicesBean devicesBean;

        public OpenGateLock(DevicesListResult.DevicesBean devicesBean) {
            this.devicesBean = devicesBean;
        }

        @Override
        public void onClick(View view) {
            // Purple-light locks: marks the device as opening and redraws to show the spinner
            // before the Bluetooth call, whose callback reports code 0 as success.
            if (DevicesListResult.DevicesBean.isPurpleLight(devicesBean.getProductid())) { //紫光锁
                openDevice = devicesBean;
                notifyDataSetChanged();
                PurpleLightLockManager.openLock(devicesBean, new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int code, String errorMsg, AbsResponse response) {
                        Log.e("sssssssssssssssssss", code + "_____________" + errorMsg);
                        if (code == 0) {
                            SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
                            showSuccessNoftifycation();
                        } else {
                            ((BaseActivity) mContext).showToast("开门失败！" + errorMsg);

                        }
                        // The record is built from openDevice before it is cleared below, so the
                        // upload must stay ahead of the reset; open_time is epoch seconds, for
                        // example 1700000000123 ms becomes "1700000000".
                        OpenDoorPresenter presenter = new OpenDoorPresenterImpl();

                        UpOpenRecordRequest request = new UpOpenRecordRequest();
                        request.setDeviceid(openDevice.getDeviceid());
                        UpOpenRecordRequest.OpenRecordBean openRecord = new UpOpenRecordRequest.OpenRecordBean();
                        openRecord.setOpen_time(new Date().getTime() / 1000 + "");
                        openRecord.setSuccess(code == 0 ? "1" : "0"); //开门成功为 1
                        request.setOpen_record(openRecord);
                        presenter.upOpenRecordAction(request);

                        openDevice = null;
                        notifyDataSetChanged();
                        // Drops every ICINLock Bluetooth connection once this open finishes,
                        // whether it succeeded or not.
                        ICINLock.Companion.getInstance().disconnectAll();
                    }


                });


            } else if (devicesBean.getProductid().equals("TB0002")||DevicesListResult.DevicesBean.isThridLock(devicesBean.getProductid())) { //TB0002 或第三方锁
                // TB0002 and third-party locks only use the remote command, sent without a key; on
                // failure showErrorMsg and notifyRemoteLock just report it, with no Bluetooth
                // fallback.
                openDevice = devicesBean;
                sendRemoteCmd(true);
                notifyDataSetChanged();
            } else if (devicesBean.getProductid().startsWith("WEIIES")) { //伟艾士蓝牙门锁
                // WEIIES locks first fetch lock details; the remote command is sent from
                // wsDetailSuccess, and a remote failure then falls back to wsUnLock. The spinner
                // appears only after the lookup succeeds, since no redraw happens here.
                openDevice = devicesBean;
                new WSLockDetailsPresenterImpl(DeviceGroupAdapter.this)
                        .getWSLockDetail(new GateLockStatusRequest(devicesBean.getDeviceid()));

            } else {
                // Other locks need a downloaded Bluetooth key; without one a key download is
                // requested and the user is told to retry, and openDevice stays unset so no
                // spinner appears.
                if (!BaseApplication.mBLueKeysMap.containsKey(devicesBean.getDeviceid())) {

                    DownBlueKeyPresenterImpl presenter = new DownBlueKeyPresenterImpl();
                    presenter.downBluetoothKeysAction(new DownBluetoothKeysRequest(devicesBean.getDeviceid()));
                    ((BaseActivity) mContext).showToast("未获取到该门锁钥匙，请稍后再试!");
                } else {
                    openDevice = devicesBean;

                    /**
                     * 联网锁 || 联网控制器 发起远程开门，
                     * 否则发起蓝牙命令
                     */
                    if (devicesBean.isNetLock() || devicesBean.isNetGateban()) {
                        // Passing false makes sendRemoteCmd attach the stored Bluetooth key, which
                        // the surrounding branch has just confirmed exists.
                        sendRemoteCmd(false);
                    } else {
                        sendOpenCmd();
                    }

                    notifyDataSetChanged();
                }

            }
        }

    }

    /**
     * Returns early when no WEIIES details have been fetched, leaving openDevice as it is.
     */
    private void wsUnLock() {
        if (wsDeviceInfo == null)
            return;

        // Callback type 1 counts as success only while an open is still pending; on success a
        // record is uploaded with an empty key id and success "1", while on failure the lock's
        // result text is shown and nothing is uploaded.
        WSLockManager.getInstance().manageLock(0, wsDeviceInfo, new WSLockResultCallBack() {
            @Override
            public void call(int type, String result, int resultNumber) {
                Log.i("WSLockManager-call: ", Thread.currentThread().getName());
                if (type == 1 && openDevice != null) {
                    showSuccessNoftifycation();
                    SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
                    OpenDoorPresenter presenter = new OpenDoorPresenterImpl();
                    UpOpenRecordRequest request = new UpOpenRecordRequest();
                    request.setDeviceid(openDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean openRecord = new UpOpenRecordRequest.OpenRecordBean();


                    openRecord.setBle_key_id("");
                    openRecord.setOpen_time(new Date().getTime() / 1000 + "");
                    openRecord.setSuccess("1"); //开门成功为 1

                    request.setOpen_record(openRecord);
                    presenter.upOpenRecordAction(request);
                } else {
                    ((BaseActivity) mContext).showToast(result);

                }
                // Cleared after the notification and record have read openDevice, in both
                // outcomes.
                openDevice = null;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void wsDetailSuccess(WSLockStatusResult result) {
        // A null result or missing device info leaves the open pending with no command sent.
        if (result != null && result.getDevice_info() != null) {
            wsDeviceInfo = result.getDevice_info();
            sendRemoteCmd(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public void wsDetailFailed(String msg) {
        ((BaseActivity) mContext).showToast("获取门锁秘钥失败");
        // Clearing here stops the spinner after a failed detail lookup, since no lock command will
        // follow.
        openDevice = null;
        notifyDataSetChanged();
    }

    /**
     * The presenter is created lazily once and reused; openDevice must be non-null. isRefresh true
     * sends only the device id, false also attaches the ble_key from mBLueKeysMap, which must
     * contain this device.
     */
    private void sendRemoteCmd(final boolean isRefresh) {
        if (mRemotePresenter == null)
            mRemotePresenter = new RemoteLockPresenterImpl(this);
        RemoteLockRequest request = new RemoteLockRequest();
        request.setDeviceid(openDevice.getDeviceid());
        if (!isRefresh)
            request.setKey((BaseApplication.mBLueKeysMap.get(openDevice.getDeviceid())).getKeys().getBle_key());
        mRemotePresenter.remoteLockAction(request);
    }


    private void sendOpenCmd() {
        // Bails out when nothing is pending or the device is TB0002, so the branch below always
        // takes the SIGLockApi path.
        if (openDevice == null || openDevice.getProductid().equals("TB0002")) return;
        if (openDevice.getProductid().equals("TB0002")) {
            openDevice = null;
        } else {
            // Opens over Bluetooth with the device's stored key bundle; the listener gets the
            // response plus firmware version and battery strings.
            SIGLockApi.getInstance()
                    .openDeviceWithDict(openDevice,
                            BaseApplication.mBLueKeysMap.get(openDevice.getDeviceid()),
                            new OpenDeviceListener() {
                                @Override
                                public void result(SIGLockResp resp, String version, String battery) {
                                    // A negative errCode skips the record upload entirely; zero
                                    // uploads success "1" and a positive code uploads "0".
                                    if (resp.errCode >= 0) {
                                        OpenDoorPresenter presenter = new OpenDoorPresenterImpl();
                                        UpOpenRecordRequest request = new UpOpenRecordRequest();
                                        request.setDeviceid(openDevice.getDeviceid());
                                        UpOpenRecordRequest.OpenRecordBean openRecord = new UpOpenRecordRequest.OpenRecordBean();
                                        openRecord.setBle_key_id((BaseApplication.mBLueKeysMap.get(openDevice.getDeviceid())).getKeys().getBle_key_id());
                                        openRecord.setOpen_time(new Date().getTime() / 1000 + "");
                                        openRecord.setSuccess(resp.errCode == 0 ? "1" : "0"); //开门成功为 1
                                        request.setVersion(version);
                                        request.setOpen_record(openRecord);
                                        // Battery is sent only if it parses into 0..100; for
                                        // example "85" is kept while "120", "-3" or an empty
                                        // string become "".
                                        if (TextUtils.isEmpty(battery) || Integer.valueOf(battery) > 100 || Integer.valueOf(battery) < 0)
                                            request.setBattery("");
                                        else
                                            request.setBattery(battery);
                                        presenter.upOpenRecordAction(request);
                                        // After a successful open, asks for a location update at
                                        // most when the date string saved for this MAC differs
                                        // from today's; Calendar.MONTH is zero-based, hence the
                                        // +1.
                                        if (resp.errCode == 0) {
                                            try {
                                                Calendar cal = Calendar.getInstance();
                                                int year = cal.get(Calendar.YEAR);
                                                int month = cal.get(Calendar.MONTH) + 1;
                                                int day = cal.get(Calendar.DATE);
                                                String uploadTimeString = year + "/" + month + "/" + day;

                                                String preferenceString = BaseApplication.getInstance().getPreferenceConfig().getString(openDevice.getMac(), "");
                                                if (!preferenceString.equals(uploadTimeString)) {
                                                    // The location request is posted to the current
                                                    // activity's UI thread, and any exception in this
                                                    // block is caught and printed.
                                                    AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            AppLocationManager.getInstance(mContext, openDevice.getMac(), openDevice.getDeviceid()).requestLocation();
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // User feedback is shown for every result code, including
                                    // negative ones that uploaded no record.
                                    if (resp.errCode == 0) {
                                        SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
                                        showSuccessNoftifycation();

                                    } else {
                                        ((BaseActivity) mContext).showToast("开门失败！" + resp.errStr);


                                    }
                                    // Cleared last because the upload and notification above read
                                    // openDevice's id, key and name.
                                    openDevice = null;
                                    notifyDataSetChanged();
                                }
                            });
        }


    }

    /**
     * Called when the remote command fails outright: TB0002 and third-party locks stop with a
     * toast, WEIIES locks retry with wsUnLock, and any other device (or none) goes to sendOpenCmd,
     * which does nothing when openDevice is null.
     */
    @Override
    public void showErrorMsg(String msg) {

        /**
         * 远程开门失败时改用蓝牙开门
         */
        if (openDevice != null && (openDevice.getProductid().equals("TB0002") || DevicesListResult.DevicesBean.isThridLock(openDevice.getProductid()))) { //第三方锁
            openDevice = null;
            notifyDataSetChanged();
            ((BaseActivity) mContext).showToast("开门失败: " + msg);
        } else if (openDevice != null && openDevice.getProductid().startsWith("WEIIES")) { //伟艾士蓝牙门锁
            wsUnLock();
        } else {
            sendOpenCmd();
        }


    }

    /**
     * Errcode "0" is success; any other value follows the same fallbacks as showErrorMsg. The
     * WEIIES and Bluetooth branches return early because their own callbacks clear openDevice and
     * redraw.
     */
    @Override
    public void notifyRemoteLock(SimpleResult result) {
        /**
         * 远程开门结果处理
         */
        if (!result.getErrcode().equals("0")) {
            if (openDevice != null && (openDevice.getProductid().equals("TB0002") || DevicesListResult.DevicesBean.isThridLock(openDevice.getProductid()))) { //第三方锁
                ((BaseActivity) mContext).showToast("开门失败: " + result.getErrmsg());
            } else if (openDevice != null && openDevice.getProductid().startsWith("WEIIES")) { //伟艾士蓝牙门锁
                wsUnLock();
                return;
            } else {
                sendOpenCmd();
                return;
            }
        } else {
            showSuccessNoftifycation();
            SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
        }
        openDevice = null;
        notifyDataSetChanged();
    }

    /**
     * Reads openDevice's name, so callers must run it before clearing openDevice; any exception,
     * including a null openDevice, is swallowed.
     */
    private void showSuccessNoftifycation() {
        try {
            NotificationManager notificationMgr = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = null;
            // From API 26 the builder is given the "chat" channel id; older releases use the
            // platform builder.
            if (Build.VERSION.SDK_INT >= 26) {
                notification = new NotificationCompat.Builder(BaseApplication.getInstance(), "chat")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentText("您家的" + openDevice.getName() + "打开了").build();
            } else {
                notification = new Notification.Builder(BaseApplication.getInstance())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentText("您家的" + openDevice.getName() + "打开了").getNotification();
            }

            // Auto-cancel removes the notification when tapped, and the sound is a raw resource
            // URI built from the package name.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.sound = Uri.parse("android.resource://" + BaseApplication.getInstance().getPackageName()
                    + "/2131623938");
            // Post-increments the shared OpenAction counter so each notification gets a new id
            // instead of replacing the previous one.
            notificationMgr.notify(OpenAction.count++, notification);
        } catch (Exception e) {

        }
    }

    /**
     * Public and called by mHandler on timeout; its body is empty.
     */
    public void unRegisterReceiver() {
    }

    /**
     * Called by mHandler on timeout after the state reset; its body is empty.
     */
    private void cancelAction() {

    }
}
