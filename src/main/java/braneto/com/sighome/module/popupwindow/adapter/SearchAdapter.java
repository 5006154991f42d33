/*
 * Fills a list of devices, one row each, choosing an icon from the device type and whether it is
 * owned or shared, then either an online label or an open-door button; tapping a row starts the
 * detail screen for its type. The open button's OpenGateLock listener picks one of four routes: an
 * isPurpleLight Bluetooth open, a keyless remote open, a WEIIES detail lookup followed by a remote
 * open, or a remote or Bluetooth open with a stored key. The field openDevice holds the one device
 * whose open is in progress. It is set when an open starts, makes that row's button spin, and the
 * finishing paths clear it and redraw the list. Remote and WEIIES results arrive through the
 * RemoteLockView and WSLockDetailsView methods the adapter implements, and a failed remote open
 * falls back to wsUnLock or to the Bluetooth open.
 */
package braneto.com.sighome.module.popupwindow.adapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.BaseAdapter;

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
import braneto.com.sighome.greendao.Device;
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
import braneto.com.sighome.module.watermeter.activity.WaterDetailActivity;
import braneto.com.sighome.service.cmd.OpenAction;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighome.util.WSLockManager;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

/**
 * Acts both as the list adapter and as the view callback for the remote-lock and WS-lock
 * presenters it creates, so those presenters are handed this instance.
 */
public class SearchAdapter extends BaseAdapter implements RemoteLockView, WSLockDetailsView {

    private LayoutInflater mInflater;
    /**
     * Must be a BaseActivity: toasts on the failure paths cast it, and row taps call startActivity
     * on it without a new-task flag.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference and read by position, so changes to it show once
     * notifyDataSetChanged runs.
     */
    private List<Device> mDeviceList;

    /**
     * The device being opened, or null. getView compares its id with each row to show the spinner,
     * and the record uploads and the success notification read its id and name.
     */
    private DevicesListResult.DevicesBean openDevice;//开门的设备
    /**
     * Lock details from the last successful WS detail lookup; wsUnLock returns at once while this
     * is null.
     */
    private WSLockStatusResult.WSDeviceInfo wsDeviceInfo;
    /**
     * One rotation animation shared by every spinning row. clearAnimation is therefore called on a
     * recycled view before it shows a still icon.
     */
    private Animation operatingAnim;

    public SearchAdapter(Context context, List<Device> list) {
        super();
        this.mContext = context;
        this.mDeviceList = list;
        mInflater = LayoutInflater.from(mContext);
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        // A linear interpolator keeps the rotation at an even speed instead of easing at the start
        // and end of each turn.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public int getCount() {
        // The row count is the list size at call time.
        return mDeviceList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, boxed, not the Device at that position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ChildViewHodler childViewHodler = null;
        // View recycling: a new row is inflated and its binding stored as the tag, while a reused
        // row gets its holder back from the tag. Every property set below must therefore be set on
        // every path, or the row keeps the value of the device it showed before.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_device, null);
            childViewHodler = new ChildViewHodler(view);
            view.setTag(childViewHodler);
        } else {
            childViewHodler = (ChildViewHodler) convertView.getTag();
            view = convertView;
        }
        // Each call converts the stored Device into the network model; the final item is captured
        // by the row-click and open listeners below.
        final DevicesListResult.DevicesBean item = mDeviceList.get(position).toNetDevice();
        // Authority "0" picks the owned icon set, and any other value picks the shared set. A type
        // code with no case sets no icon, so a recycled view keeps its earlier image.
        if (item.getAuthority().equals("0")) {
            switch (item.getDevicetype()) {
                case "7"://门锁类
                    // A gate-ban device gets the same icon whether networked or not; other type 7
                    // devices get the net-lock icon only when isNetLock is true.
                    if (item.isGateban()) {
                        //时光音乐屏
                        if (item.isNetGateban())
                            childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateban);
                        else
                            childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateban);
                    } else {
                        //是否为联网门锁（远程开门）
                        if (item.isNetLock())
                            childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_netlock);
                        else
                            childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gatelock);
                    }
                    break;
                case "12"://水表
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_water);
                    break;
                case "8"://网关，集中器
                    // SG1BPB and SG2BPB get the concentrator icon, and every other type 8 product
                    // gets the gateway icon.
                    if (item.getProductid().equals("SG1BPB"))
                        childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator);
                    else if (item.getProductid().equals("SG2BPB"))
                        childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator);
                    else
                        childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateway);
                    break;
                case "11"://空调
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_condition);
                    break;
                case "10":
                    //电表
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_ammeter);
                    break;
                case "4":
                    //传感器
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_sernor);
                    break;
                case "16":
                    //人脸识别
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_face_black);
                    break;
            }
        } else {
            //分享的设备
            switch (item.getDevicetype()) {
                case "10"://电表
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_share_ammeter);
                    break;
                case "7":
                    //门锁
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_share_lock);
                    break;
                case "12":
                    //水表
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_water_share);
                    break;
                case "8":
                    //网关，集中器
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator_share);
                    break;
                case "11":
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_condition);
                    break;
                case "4":
                    //传感器
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_sernor_share);
                    break;
                case "16":
                    //人脸识别
                    childViewHodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_face_black);//针对分享设备的图标切换
                    break;
            }

        }

        childViewHodler.databinding.tvDevicename.setText(item.getName());

        // These product ids are checked before the device type, so they always get a text label in
        // place of the open button. Online "1" reads as online, and any other value reads as
        // offline. The animation is cleared first because a recycled view may still be spinning.
        if (item.getProductid().equals("SR4A01")
                || item.getProductid().equals("SR4A02")
                || item.getProductid().equals("SG3BRK")
                || item.getProductid().equals("SR4A10")
                || item.getProductid().equals("SA3BRK")
                || item.getProductid().equals("SR5D01")
                || item.getProductid().equals("SR7D01")

        ) {


            childViewHodler.databinding.ivStatus.clearAnimation();
            childViewHodler.databinding.ivStatus.setVisibility(View.INVISIBLE);
            childViewHodler.databinding.tvOffline.setVisibility(View.VISIBLE);
            if (!item.getOnline().equals("1")) {
                childViewHodler.databinding.tvOffline.setText(mContext.getString(R.string.str_offline));
            } else {
                childViewHodler.databinding.tvOffline.setText(mContext.getString(R.string.str_online));
            }


        } else {
            // The status image is shown here, then hidden again for types 8, 11, 10, 12, 4 and 16.
            // Only type 7 and types with no case get an open button.
            childViewHodler.databinding.ivStatus.setVisibility(View.VISIBLE);
            childViewHodler.databinding.tvOffline.setVisibility(View.INVISIBLE);
            switch (item.getDevicetype()) {
                case "8"://网关
                case "11"://空调
                case "10"://电表
                case "12"://水表
                case "4"://传感器
                case "16"://人脸识别
                    childViewHodler.databinding.ivStatus.clearAnimation();
                    childViewHodler.databinding.ivStatus.setVisibility(View.INVISIBLE);
                    break;
                default:
                    // The listener is cleared first so a recycled view does not keep an earlier
                    // row's OpenGateLock; it is set again only on the idle branch.
                    childViewHodler.databinding.ivStatus.setOnClickListener(null);
                    // The order of checks matters. An auto-open device spins with no click
                    // listener. Otherwise the row spins while it is openDevice. Only an idle row
                    // gets the clickable manual icon, so tapping a row that is already opening
                    // does not start a second open.
                    if (item.getIs_auto_open() != null && item.getIs_auto_open().equals("1")) {
                        childViewHodler.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                        childViewHodler.databinding.ivStatus.startAnimation(operatingAnim);
                    } else {
                        if (openDevice != null && openDevice.getDeviceid().equals(item.getDeviceid())) {
                            //正在开门
                            childViewHodler.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                            childViewHodler.databinding.ivStatus.startAnimation(operatingAnim);
                        } else {
                            childViewHodler.databinding.ivStatus.clearAnimation();
                            childViewHodler.databinding.ivStatus.setImageResource(R.mipmap.image_manual_open);
                            childViewHodler.databinding.ivStatus.setOnClickListener(new OpenGateLock(item));
                        }
                    }
                    break;
            }
        }
        // A row tap opens the detail screen chosen by type and product. Every target gets the item
        // under the extra key "extra_gateban", and a null intent means nothing is started.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (item.getDevicetype()) {
                    case "8"://网关
                        // Type 8 routing: SG1BPB opens ConDetailActivity; SR4A01, SR5D01, SR4A02
                        // and SR7D01 open ManagerGatewayActivity; SG2BPB opens
                        // AmmeterDetailsActivity; any other product opens nothing.
                        if (item.getProductid().equals("SG1BPB"))
                        {
                            intent.putExtra("extra_gateban", item);
                           intent.setClass(mContext,ConDetailActivity.class);
                        }else if (item.getProductid().equals("SR4A01")||item.getProductid().equals("SR5D01")||item.getProductid().equals("SR4A02")||item.getProductid().equals("SR7D01"))
                        {
                            intent.putExtra("extra_gateban", item);
                             intent.setClass(mContext, ManagerGatewayActivity.class);
                        }else if (item.getProductid().equals("SG2BPB"))//集中器
                        {
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, AmmeterDetailsActivity.class);
                        }else
                        {
                            intent = null;
                        }

                        break;
                    case "7"://门锁类
                        if (item.isGateban()) {
                            //时光音乐屏
                            intent.putExtra("extra_gateban", item);
                            // Authority "0" and "1" both open GateBanActivity; any other authority
                            // value opens GatebaKeyActivity.
                            if (item.getAuthority().equals("0"))
                                intent.setClass(mContext, GateBanActivity.class);
                            else if (item.getAuthority().equals("1"))
                                intent.setClass(mContext, GateBanActivity.class);
                            else
                                intent.setClass(mContext, GatebaKeyActivity.class);
                        } else {
                            intent.putExtra("extra_gateban", item);
                            // A product id starting with WEIIES opens WSLockDetailActivity
                            // whatever its authority. Otherwise authority "0" or "1" opens
                            // GateLockManagerActivity, and any other value opens
                            // GateLockRenterActivity.
                            if (item.getProductid().startsWith("WEIIES"))
                                intent.setClass(mContext, WSLockDetailActivity.class);
                            else if (item.getAuthority().equals("0"))
                                intent.setClass(mContext, GateLockManagerActivity.class);
                            else if (item.getAuthority().equals("1"))
                                intent.setClass(mContext, GateLockManagerActivity.class);
                            else
                                intent.setClass(mContext, GateLockRenterActivity.class);
                        }
                        break;
                    case "11"://空调
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, AirDetailsActivity.class);
                        break;
                    case "12":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, WaterDetailActivity.class);
                        break;
                    case "10":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, AmmeterDetailsActivity.class);
                        break;
                    case "16":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, FaceActivity.class);
                        break;
                    default:
                        //没有详情页的设备不跳转
                        intent = null;
                        break;
                }
                if (intent != null)
                    mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds the data binding for one row; it is created once per inflated view and kept in that
     * view's tag.
     */
    class ChildViewHodler {
        public ItemDeviceBinding databinding;

        public ChildViewHodler(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Click handler for the manual-open icon. It keeps the device of the row it was made for, and
     * getView makes a new one each time it draws an idle row.
     */
    private class OpenGateLock implements View.OnClickListener {
        DevicesListResult.DevicesBean devicesBean;

        public OpenGateLock(DevicesListResult.DevicesBean device) {
            this.devicesBean = device;
        }

        @Override
        public void onClick(final View v) {
            // Routes are checked in this order: isPurpleLight products, then TB0002 or isThridLock
            // products, then ids starting with WEIIES, and last every other lock, which needs a
            // stored Bluetooth key.
            if (DevicesListResult.DevicesBean.isPurpleLight(devicesBean.getProductid())) {
                // openDevice is set and the list redrawn before the Bluetooth call, so the row
                // spins while the open runs.
                openDevice = devicesBean;
                notifyDataSetChanged();
                PurpleLightLockManager.openLock(devicesBean, new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int status, String msg, AbsResponse response) {
                        Log.e("sssssssssssssssssss",status+"_____________"+msg);
                        // Status 0 is success. In either case a record is uploaded with success
                        // "1" for 0 and "0" otherwise, then openDevice is cleared, the list
                        // redrawn and disconnectAll called on the ICINLock instance. The
                        // notification reads openDevice's name, so it runs before the reset.
                        if (status == 0) {
                            SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
                            showSuccessNoftifycation();
                        } else {
                            ((BaseActivity) mContext).showToast("开门失败！" + msg);
                        }
                        //上传开锁记录
                        OpenDoorPresenter openDoorPresenter=new OpenDoorPresenterImpl();
                        UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
                        upOpenRecordRequest.setDeviceid(openDevice.getDeviceid());
                        UpOpenRecordRequest.OpenRecordBean openRecordBean = new UpOpenRecordRequest.OpenRecordBean();
                        // Open time is whole seconds since the epoch, as a string; integer
                        // division drops the milliseconds, so 12345 ms gives "12".
                        openRecordBean.setOpen_time((new Date().getTime() / 1000) + "");
                        openRecordBean.setSuccess(status == 0 ? "1" : "0");
                        upOpenRecordRequest.setOpen_record(openRecordBean);
                        openDoorPresenter.upOpenRecordAction(upOpenRecordRequest);
                        openDevice = null;
                        notifyDataSetChanged();
                        ICINLock.Companion.getInstance().disconnectAll();
                    }
                });

            } else if (devicesBean.getProductid().equals("TB0002") || DevicesListResult.DevicesBean.isThridLock(devicesBean.getProductid())) {
                //远程开门  一步操作
                openDevice = devicesBean;
                // Passing true makes sendRemoteCmd send only the device id, so this route works
                // with no entry in the key map.
                sendRemoteCmd(true);
                notifyDataSetChanged();
            } else if (devicesBean.getProductid().startsWith("WEIIES")) {
                // A WEIIES open takes two server steps. This lookup comes first; on success,
                // wsDetailSuccess stores wsDeviceInfo, sends a keyless remote open and redraws, so
                // the spinner appears only then.
                openDevice = devicesBean;
                WSLockDetailsPresenterImpl wsLockDetailPresenterImpl = new WSLockDetailsPresenterImpl(SearchAdapter.this);
                wsLockDetailPresenterImpl.getWSLockDetail(new GateLockStatusRequest(devicesBean.getDeviceid()));
            } else {
                // With no key under this device id, a key download starts and the user is asked to
                // retry. openDevice is left as it was, so no row starts spinning.
                if (!BaseApplication.mBLueKeysMap.containsKey(devicesBean.getDeviceid())) {
                    //未有开锁秘钥 下载
                    new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(devicesBean.getDeviceid()));
                    ((BaseActivity) mContext).showToast("未获取到该门锁钥匙，请稍后再试!");
                } else {
                    //正常开锁
                    openDevice = devicesBean;
                    // Networked locks and gate-bans are first opened remotely with the stored key,
                    // and notifyRemoteLock falls back to the Bluetooth open if that fails; other
                    // locks go straight to Bluetooth.
                    if (openDevice.isNetLock() || openDevice.isNetGateban())
                        sendRemoteCmd(false);
                    else
                        sendOpenCmd();
                    notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Opens a WEIIES lock through WSLockManager using the details kept by wsDetailSuccess. Within
     * this class it is reached only from notifyRemoteLock after a failed remote open.
     */
    private void wsUnLock() {
        if (wsDeviceInfo == null)
            return;
        WSLockManager.getInstance().manageLock(0, wsDeviceInfo, (code, msg, time) -> {
            Log.i("WSLockManager-call: ", Thread.currentThread().getName());
            // Code 1 means opened: the notification and prompt are shown and a success record with
            // an empty Bluetooth key id is uploaded. Any other code only shows its message and
            // uploads nothing. Both cases clear openDevice and redraw.
            if (code == 1) {
                showSuccessNoftifycation();
                SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
                //上传开锁记录
                OpenDoorPresenter openDoorPresenter=new OpenDoorPresenterImpl();
                UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
                upOpenRecordRequest.setDeviceid(openDevice.getDeviceid());
                UpOpenRecordRequest.OpenRecordBean openRecordBean = new UpOpenRecordRequest.OpenRecordBean();
                openRecordBean.setBle_key_id("");
                openRecordBean.setOpen_time((new Date().getTime() / 1000) + "");
                openRecordBean.setSuccess("1");
                upOpenRecordRequest.setOpen_record(openRecordBean);
                openDoorPresenter.upOpenRecordAction(upOpenRecordRequest);
            } else {
                ((BaseActivity) mContext).showToast(msg);
            }
            openDevice = null;
            notifyDataSetChanged();
        });

    }

    /**
     * Created on the first remote open and reused afterwards.
     */
    private RemoteLockPresenter mRemotePresenter;

    //远程开门
    private void sendRemoteCmd(boolean isThridLock) {
        // Sends a remote open for openDevice, so openDevice must be set first. With isThridLock
        // false, the stored Bluetooth key is attached, which needs an entry in mBLueKeysMap;
        // OpenGateLock's last route checks for one. With true, only the device id is sent. The
        // presenter is given this adapter, whose notifyRemoteLock and showErrorMsg implement its
        // view.
        if (mRemotePresenter == null)
            mRemotePresenter = new RemoteLockPresenterImpl(this);
        RemoteLockRequest remoteLockRequest = new RemoteLockRequest();
        remoteLockRequest.setDeviceid(openDevice.getDeviceid());
        if (!isThridLock) {
            remoteLockRequest.setKey(BaseApplication.mBLueKeysMap.get(openDevice.getDeviceid()).getKeys().getBle_key());
        }
        mRemotePresenter.remoteLockAction(remoteLockRequest);
    }

    //本地蓝牙开门
    private void sendOpenCmd() {
        // Does nothing with no device in progress. TB0002 only opens remotely, so it just stops
        // its row.
        if (openDevice == null)
            return;
        if (openDevice.getProductid().equals("TB0002")) {
            openDevice = null;
            notifyDataSetChanged();
            return;
        }
        // Bluetooth open with the device's entry from mBLueKeysMap. The listener receives the lock
        // response plus version and battery strings.
        SIGLockApi.getInstance().openDeviceWithDict(openDevice, BaseApplication.mBLueKeysMap.get(openDevice.getDeviceid()), new OpenDeviceListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String ver, String battery) {
                //上传开锁记录
                if (sigLockResp.errCode >= 0) {
                    // A non-negative errCode uploads a record, marked success only for 0, carrying
                    // the key id, version and battery. A negative errCode uploads nothing.
                    OpenDoorPresenter openDoorPresenter=new OpenDoorPresenterImpl();
                    UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
                    upOpenRecordRequest.setDeviceid(openDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean openRecordBean = new UpOpenRecordRequest.OpenRecordBean();
                    openRecordBean.setBle_key_id(BaseApplication.mBLueKeysMap.get(openDevice.getDeviceid()).getKeys().getBle_key_id());
                    openRecordBean.setOpen_time((new Date().getTime() / 1000) + "");
                    openRecordBean.setSuccess(sigLockResp.errCode == 0 ? "1" : "0");
                    upOpenRecordRequest.setVersion(ver);
                    upOpenRecordRequest.setOpen_record(openRecordBean);
                    // Battery is sent only when it parses to a value from 0 to 100; an empty
                    // value, or one such as "101" or "-1", is sent as an empty string.
                    if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery)<=100 && Integer.valueOf(battery)>=0)
                        upOpenRecordRequest.setBattery(battery);
                    else
                        upOpenRecordRequest.setBattery("");
                    openDoorPresenter.upOpenRecordAction(upOpenRecordRequest);
                    if (sigLockResp.errCode == 0) {
                        try {
                            // Builds a year/month/day string without zero padding. Calendar.MONTH
                            // is zero-based, hence the +1, so January gives 1. The location
                            // request runs only when this string differs from the one stored in
                            // preferences under the lock's MAC.
                            String optTime = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            //当天未记录过则请求定位
                            if (!BaseApplication.getInstance().getPreferenceConfig().getString(openDevice.getMac(), "").equals(optTime)) {
                                // requestLocation is posted to the current activity's UI thread.
                                // The surrounding try catches any exception here, so a failure in
                                // this step still lets the notification and reset below run.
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

                // Runs for every errCode, negative ones included. The success notification reads
                // openDevice's name, so openDevice is cleared only afterwards.
                if (sigLockResp.errCode == 0) {
                    showSuccessNoftifycation();
                } else {
                    ((BaseActivity) mContext).showToast("开门失败！" + sigLockResp.errStr);
                }
                openDevice = null;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the message and ends any in-progress open. Unlike a failed result in notifyRemoteLock,
     * it tries no fallback.
     */
    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) mContext).showToast(msg);
        openDevice = null;
        notifyDataSetChanged();
    }

    /**
     * 远程开门消息回调
     *
     * @param returnResult
     */
    @Override
    public void notifyRemoteLock(SimpleResult returnResult) {
        // On a remote failure, TB0002 and third-party locks show the failure, a WEIIES lock falls
        // back to wsUnLock, and all others fall back to Bluetooth.
        if (!returnResult.getErrcode().equals("0")) {
            if (openDevice != null && (openDevice.getProductid().equals("TB0002") || DevicesListResult.DevicesBean.isThridLock(openDevice.getProductid()))) {
                //第三方门锁 有结果就显示 失败原因
                ((BaseActivity) mContext).showToast("开门失败: " + returnResult.getErrmsg());
            } else if (openDevice != null && openDevice.getProductid().startsWith("WEIIES")) {
                wsUnLock();
                return;
            } else {
                //远程开门失败，直接本地开门
                sendOpenCmd();
                return;
            }
        } else {
            // The notification runs before openDevice is cleared below, since its text uses the
            // device name.
            showSuccessNoftifycation();
            SimplePrompt.getIntance().showSuccessMessage(mContext, "开门成功");
        }
        // Reached only after a shown failure or a success. The fallback branches return above
        // because the callbacks of wsUnLock and sendOpenCmd clear openDevice themselves.
        openDevice = null;
        notifyDataSetChanged();
    }


    @Override
    public void wsDetailSuccess(WSLockStatusResult result) {
        // Only a result carrying device info goes on: the info is kept for a later wsUnLock, a
        // keyless remote open is sent for openDevice, and the list is redrawn to show the spinner.
        // A null result or missing info sends nothing and leaves openDevice set.
        if (result != null && result.getDevice_info() != null) {
            wsDeviceInfo = result.getDevice_info();
            sendRemoteCmd(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public void wsDetailFailed(String msg) {
        ((BaseActivity) mContext).showToast("获取门锁秘钥失败");
        // The row is redrawn after clearing openDevice.
        openDevice = null;
        notifyDataSetChanged();
    }

    private void cancelAction() {

    }

    public void unRegisterReceiver() {
    }

    /**
     * Posts a system notification naming openDevice, so it must run while openDevice is still set.
     * Each call uses OpenAction.count and then increments it, so each notification gets a new id
     * and does not replace the last. FLAG_AUTO_CANCEL removes it when tapped, and its sound comes
     * from an android.resource URI in the app package.
     */
    private void showSuccessNoftifycation() {
        NotificationManager localNotificationManager = (NotificationManager)
                BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder notification = new Notification.Builder(BaseApplication.getInstance())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                .setContentText("您家的" + openDevice.getName() + "打开了");
        Notification notifyData = notification.getNotification();
        notifyData.flags = Notification.FLAG_AUTO_CANCEL;
        notifyData.sound = Uri.parse("android.resource://" + BaseApplication.getInstance().getPackageName() + "/2131623938");
        localNotificationManager.notify(OpenAction.count++, notifyData);
    }

    /**
     * Any message this handler receives shows the open-timeout text, clears openDevice and
     * redraws, then calls cancelAction and unRegisterReceiver. It is built without a Looper
     * argument, so it is bound to the looper of the thread that constructs the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) mContext).showToast(mContext.getString(R.string.str_open_out_time));
            openDevice = null;
            notifyDataSetChanged();
            cancelAction();
            unRegisterReceiver();
        }
    };
}
