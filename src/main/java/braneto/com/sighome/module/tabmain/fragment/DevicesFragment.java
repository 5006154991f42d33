/*
 * Shows the user's devices in an expandable list, grouped by device kind, with an empty layout
 * when there are none. When the view is created, devices cached in the local database are loaded,
 * sorted by name, grouped and shown at once. Each resume asks the presenter for the network list,
 * with one request outstanding at a time. The presenter answers through getDevicesResult or
 * showErrorMsg, which clear the pending flag, rebuild the groups in handleData and switch layouts
 * in showDevicesView. The flat devices list, the reused GroupItem buckets and groupList are shared
 * by all these steps.
 */
package braneto.com.sighome.module.tabmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.FragmentDevicesBinding;
import braneto.com.sighome.entity.GroupItem;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.popupwindow.SearchPupupWindow;
import braneto.com.sighome.module.tabmain.adapter.DeviceGroupAdapter;
import braneto.com.sighome.module.tabmain.present.GetDevicesPresenter;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.module.tabmain.view.DevicesView;

/**
 * Acts as the DevicesView for GetDevicesPresenterImpl and keeps its device data in fields that
 * outlive a single view.
 */
public class DevicesFragment extends BaseFragment implements View.OnClickListener, DevicesView {
    private GetDevicesPresenter mPresenter;
    private DevicesListRequest mRequest;
    private DeviceGroupAdapter mDeviceAdapter;
    private SearchPupupWindow mSearchWindow;

    /**
     * Flat list that the local load and the network result both fill and handleData reads; whether
     * it is empty decides the loading dialog and the empty layout.
     */
    private List<DevicesListResult.DevicesBean> devices = new ArrayList<>();
    /**
     * Buckets are created once and reused: initItem gives them icons and titles, and handleData
     * clears and refills their counts and lists on every refresh.
     */
    private GroupItem gateBan = new GroupItem();
    private GroupItem gateLock = new GroupItem();
    private GroupItem gateWay = new GroupItem();
    private GroupItem concentrator = new GroupItem();
    private GroupItem ammeter = new GroupItem();
    private GroupItem condition = new GroupItem();
    private GroupItem watermeter = new GroupItem();
    private GroupItem senormeter = new GroupItem();
    private GroupItem face = new GroupItem();
    private GroupItem others = new GroupItem();
    /**
     * The same list instance is handed to the adapter and rebuilt in place, so the adapter sees
     * each regrouping.
     */
    private List<GroupItem> groupList;
    /**
     * True while a network request is pending; both presenter callbacks reset it, so repeated
     * resumes do not stack requests.
     */
    private boolean isRequestData=false;
    private View view;
    /**
     * Sorts locally loaded devices by name.
     */
    private MyComparator myComparator=new MyComparator();
    private FragmentDevicesBinding mDatabinding;

    /**
     * Stores the argument under the key "agrs1".
     */
    public static DevicesFragment newInstance(String args1){
        DevicesFragment mFragment = new DevicesFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("agrs1",args1);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mDatabinding must be set here before initLocalData, because showDevicesView does nothing
        // while it is null.
        view=inflater.inflate(R.layout.fragment_devices,null);
        mDatabinding= DataBindingUtil.bind(view);
        setHasOptionsMenu(true);
        mDatabinding.toolbar.inflateMenu(R.menu.menu_device_add);
        // The add item uses a custom action view, so the click listener goes on its tv_add child;
        // the menu must be inflated first.
        mDatabinding.toolbar.getMenu().findItem(R.id.action_add_device).getActionView().findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddDevice();
            }
        });
        StatusBarCompat.compat(getActivity());
        mDatabinding.btnAddBig.setOnClickListener(this);
        mDatabinding.tvClickAdd.setOnClickListener(this);
        // The presenter must exist before onResume calls requestDevices.
        mPresenter = new GetDevicesPresenterImpl(this);
        // Icons and titles are set before any grouping so that groups shown from local data are
        // labelled.
        initItem();
        // Cached devices are shown straight away, before the network reply arrives.
        initLocalData();
        mDatabinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on first use and then reused.
                if(mSearchWindow==null){
                    mSearchWindow=new SearchPupupWindow(getActivity());
                }
                mSearchWindow.show(mDatabinding.topLine);
            }
        });
        return view;
    }


    /**
     * 先从本地读取设备数据
     */
    private void initLocalData() {
        // Runs only when the list is empty, so creating the view again on the same instance does
        // not add the cached devices twice.
        if(devices.size()==0){
            List<Device> list=OperateDataBase.getIntance().queryAllDevices();
            if(list!=null &&list.size()>0){
                for(Device d:list){
                    devices.add(d.toNetDevice());
                }
                ((BaseActivity)getActivity()).dismissLoadingDialog();
                // Collator order by name, e.g. devices named "b" and "a" end up as "a", "b"; only
                // this local path sorts.
                Collections.sort(devices,myComparator);//排序
                handleData();
                showDevicesView();
            }
        }
    }

    /**
     * 从网络请求数据
     */
    private void requestDevices() {
        // A second call while a reply is pending returns here without a request.
        if(isRequestData){
            return;
        }
        // The request object is built once and reused for later refreshes.
        if (mRequest == null) {
            mRequest = new DevicesListRequest();
        }
        mPresenter.getDevicesList(mRequest);
        isRequestData=true;
        // The blocking loading message appears only when nothing is shown yet, such as a first
        // launch with an empty database.
        if(devices.size()==0) {
            ((BaseActivity) getActivity()).showLoadingMessage("", true);
        }
    }


    /**
     * Public refresh hook; checking view avoids using mPresenter and the binding before
     * onCreateView has created them.
     */
    public void resumeAction() {
        if(view!=null){
            requestDevices();
        }
    }

    private void updateListview() {
        // A null indicator hides the default expand arrow on group rows.
        mDatabinding.deviceList.setGroupIndicator(null);
        // The adapter is built once; later refreshes pass it the rebuilt groupList instead.
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new DeviceGroupAdapter(getActivity(), groupList);
            mDatabinding.deviceList.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.setdeviceList(groupList);
            // Re-attaches the kept adapter when the list view holds another one, e.g. a list view
            // from a newly created view.
            if (mDatabinding.deviceList.getExpandableListAdapter() != mDeviceAdapter) {
                mDatabinding.deviceList.setAdapter(mDeviceAdapter);
            }
        }
    }

    /**
     * 显示设备列表UI
     */
    public void showDevicesView() {
        // Returns when called before onCreateView has bound the layout.
        if(mDatabinding==null){
            return;
        }
        if (devices != null && devices.size() > 0) {
            mDatabinding.layoutList.setVisibility(View.VISIBLE);
            mDatabinding.layNodevice.setVisibility(View.GONE);
            updateListview();
        } else {
            mDatabinding.layoutList.setVisibility(View.GONE);
            mDatabinding.layNodevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The large add button and the "click to add" text both open the add-device screen.
        switch (view.getId()) {
            case R.id.btn_add_big:
            case R.id.tv_click_add:
                startAddDevice();
                break;
            default:
                break;
        }
    }

    public void startAddDevice(){
        Intent mIntent = new Intent(getActivity(), AddDeviceActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume tries a refresh; requestDevices drops it if one is already pending.
        requestDevices();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Clearing the flag lets the next resume retry.
        isRequestData=false;
        ((BaseActivity)getActivity()).showToast(msg);
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        // On failure the current list is kept; for type "7" devices, is_auto_open is copied from
        // BaseApplication.mAllDeviceMap, looked up by lower-cased MAC (e.g. "AA:BB" looks up
        // "aa:bb"), when the two values differ.
        for(int i=0;i<devices.size();i++){
            if(devices.get(i).getDevicetype().equals("7")){
                synchronized(DevicesListResult.DevicesBean.class){
                    if(BaseApplication.mAllDeviceMap!=null&&BaseApplication.mAllDeviceMap.get(devices.get(i).getMac().toLowerCase())!=null){
                        if(!devices.get(i).getIs_auto_open().equals(BaseApplication.mAllDeviceMap.get(devices.get(i).getMac().toLowerCase()).getIs_auto_open())){
                            devices.get(i).setIs_auto_open(BaseApplication.mAllDeviceMap.get(devices.get(i).getMac().toLowerCase()).getIs_auto_open());
                        }
                    }
                }
            }
        }
        // Regroups and redraws the kept list with any updated values.
        handleData();
        showDevicesView();
    }

    @Override
    public void getDevicesResult(DevicesListResult result) {
        Log.e("test","接收到数据并处理");
        isRequestData=false;
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        // A nonzero errcode goes to HttpErrorHandler with the server message or a fallback string,
        // and the shown list stays as it was.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getActivity().getResources().getString(R.string.str_get_devices_failed), true,getActivity());
            return;
        }
        if (devices == null) {
            devices = new ArrayList<>();
        } else {
            // Clearing drops the cached entries, so the network reply replaces them instead of
            // adding to them.
            devices.clear();
        }
        if (result.getDevices()!=null && result.getDevices().size() > 0) {
            for (DevicesListResult.DevicesBean d : result.getDevices()) {
                // Keeps only types 8, 11, 10, 7, 12, 4 and 16, the kinds handleData groups; e.g. a
                // type "5" device is skipped.
                if (!d.getDevicetype().equals("8") && !d.getDevicetype().equals("11") && !d.getDevicetype().equals("10") && !d.getDevicetype().equals("7") && !d.getDevicetype().equals("12") && !d.getDevicetype().equals("4") && !d.getDevicetype().equals("16")) {
                    continue;
                }
                devices.add(d);
            }
        }
        handleData();
        Log.e("test","处理数据并显示");
        showDevicesView();
        Log.e("test","数据显示结束");
    }

    /**
     * Sets the fixed icon and title of each bucket; grouping depends only on device type, not on
     * these labels.
     */
    public void initItem() {
        gateLock.setImage(R.mipmap.icon_group_gatelock);
        gateWay.setImage(R.mipmap.icon_group_gateway);
        gateBan.setImage(R.mipmap.icon_group_gateban);
        ammeter.setImage(R.mipmap.icon_group_ammeter);
        condition.setImage(R.mipmap.icon_group_condition);
        concentrator.setImage(R.mipmap.icon_group_concenter);
        watermeter.setImage(R.mipmap.icon_group_water);
        senormeter.setImage(R.mipmap.icon_group_senor);
        others.setImage(R.mipmap.icon_group_water);
        face.setImage(R.mipmap.icon_face_machine_group);
        gateBan.setTitle("智能门禁");
        gateLock.setTitle("智能门锁");
        gateWay.setTitle("网关");
        concentrator.setTitle("集中器");
        ammeter.setTitle("智能电表");
        condition.setTitle("空调控制器");
        watermeter.setTitle("智能水表");
        senormeter.setTitle("传感器");
        face.setTitle("人脸核验机");
        others.setTitle("其它设备");
    }

    /**
     * Regroups the devices list into buckets and rebuilds groupList; with an empty list the loop
     * never runs and groupList stays empty.
     */
    private void handleData() {
        if (groupList == null) {
            groupList = new ArrayList<>();
        } else {
            groupList.clear();
        }
        // Counters and lists are reset so that a regroup does not add onto the previous totals.
        gateLock.clearData();
        gateBan.clearData();
        concentrator.clearData();
        gateWay.clearData();
        ammeter.clearData();
        condition.clearData();
        watermeter.clearData();
        senormeter.clearData();
        face.clearData();

        // refresh the group list every 30 devices and after the last one
        int lastFlushIndex=0;
        for(int i=0;i<devices.size();i++){
            // Types with no case, which the unfiltered local data can contain, go into no bucket.
            switch (devices.get(i).getDevicetype()){
                case "7":
                    // Type "7" is split by isGateban into the gate-ban or gate-lock bucket.
                    if (devices.get(i).isGateban()) { //智能门禁
                        // A device counts as online only when getOnline is exactly "1"; each
                        // bucket's sum is the size of its list.
                        if (devices.get(i).getOnline().equals("1")) {
                            gateBan.setOnline(gateBan.getOnline() + 1);
                        }
                        gateBan.getDatalist().add(devices.get(i));
                        gateBan.setSum(gateBan.getDatalist().size());
                    } else {
                        if (devices.get(i).getOnline().equals("1")) {//智能门锁
                            gateLock.setOnline(gateLock.getOnline() + 1);
                        }
                        gateLock.getDatalist().add(devices.get(i));
                        gateLock.setSum(gateLock.getDatalist().size());
                    }
                    break;
                case "8":
                    // Type "8" is split by product id: SG1BPB goes to the concentrator, SG2BPB to
                    // the ammeter bucket shared with type "10", anything else to the gateway.
                    if(devices.get(i).getProductid().equals("SG1BPB")){
                        if (devices.get(i).getOnline().equals("1")) { //集中器
                            concentrator.setOnline(concentrator.getOnline() + 1);
                        }
                        concentrator.getDatalist().add(devices.get(i));
                        concentrator.setSum(concentrator.getDatalist().size());
                    }else if(devices.get(i).getProductid().equals("SG2BPB")){
                        if (devices.get(i).getOnline().equals("1")) { //智能电表
                            ammeter.setOnline(ammeter.getOnline() + 1);
                        }
                        ammeter.getDatalist().add(devices.get(i));
                        ammeter.setSum(ammeter.getDatalist().size());
                    }else{
                        if (devices.get(i).getOnline().equals("1")) { //网关
                            gateWay.setOnline(gateWay.getOnline() + 1);
                        }
                        gateWay.getDatalist().add(devices.get(i));
                        gateWay.setSum(gateWay.getDatalist().size());
                    }
                    break;
                case "10":
                    if (devices.get(i).getOnline().equals("1")) {//智能电表
                        ammeter.setOnline(ammeter.getOnline() + 1);
                    }
                    ammeter.getDatalist().add(devices.get(i));
                    ammeter.setSum(ammeter.getDatalist().size());
                    break;
                case "11":
                    if (devices.get(i).getOnline().equals("1")) {//空调
                        condition.setOnline(condition.getOnline() + 1);
                    }
                    condition.getDatalist().add(devices.get(i));
                    condition.setSum(condition.getDatalist().size());
                    break;
                case "12":
                    if (devices.get(i).getOnline().equals("1")) {//智能水表
                        watermeter.setOnline(watermeter.getOnline() + 1);
                    }
                    watermeter.getDatalist().add(devices.get(i));
                    watermeter.setSum(watermeter.getDatalist().size());
                    break;
                case "4":
                    if (devices.get(i).getOnline().equals("1")) {//传感器
                        senormeter.setOnline(senormeter.getOnline() + 1);
                    }
                    senormeter.getDatalist().add(devices.get(i));
                    senormeter.setSum(senormeter.getDatalist().size());
                    break;
                case "16":
                    if (devices.get(i).getOnline().equals("1")) {//人脸核验机
                        face.setOnline(face.getOnline() + 1);
                    }
                    face.getDatalist().add(devices.get(i));
                    face.setSum(face.getDatalist().size());
                    break;
            }
            // Flushes when more than 30 devices have passed since the last flush, or at the last
            // device.
            if(i-lastFlushIndex>30||i==devices.size()-1){
                // Rebuilt in a fixed order (gate ban, gate lock, gateway, concentrator, ammeter,
                // air conditioner, water meter, sensor, face), leaving out empty buckets.
                groupList.clear();
                if (gateBan != null && gateBan.getSum() > 0) {
                    groupList.add(gateBan);
                }
                if (gateLock != null && gateLock.getSum() > 0) {
                    groupList.add(gateLock);
                }
                if (gateWay != null && gateWay.getSum() > 0) {
                    groupList.add(gateWay);
                }
                if (concentrator != null && concentrator.getSum() > 0) {
                    groupList.add(concentrator);
                }
                if (ammeter != null && ammeter.getSum() > 0) {
                    groupList.add(ammeter);
                }
                if (condition != null && condition.getSum() > 0) {
                    groupList.add(condition);
                }
                if (watermeter != null && watermeter.getSum() > 0) {
                    groupList.add(watermeter);
                }
                if (senormeter != null && senormeter.getSum() > 0) {
                    groupList.add(senormeter);
                }
                if(face != null && face.getSum() > 0){
                    groupList.add(face);
                }
                // Pushes the partial groupList to the adapter so that earlier groups show before
                // the loop ends.
                showDevicesView();
                lastFlushIndex=i;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view; the next onCreateView creates a new one.
        mPresenter.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter outlives the view, so its receiver is unregistered when the fragment itself
        // is destroyed.
        if(mDeviceAdapter!=null){
            mDeviceAdapter.unRegisterReceiver();
        }
    }

    /**
     * Orders devices by name with the default-locale Collator, treating a null name as "" so that
     * it sorts first.
     */
    public class MyComparator implements Comparator<DevicesListResult.DevicesBean> {
        private Collator collator = Collator.getInstance();
        @Override
        public int compare(DevicesListResult.DevicesBean device, DevicesListResult.DevicesBean otherDevice) {
            try {
                String n1 = device.getName() == null ? "" : device.getName();
                String n2 = otherDevice.getName() == null ? "" : otherDevice.getName();
                // Comparing collation keys gives the same order as collator.compare for the two
                // names.
                return  collator.getCollationKey(n1).compareTo(collator.getCollationKey(n2));
            } catch (Exception e) {
                // Any exception while comparing makes the first device sort before the second.
                return -1;
            }
        }

    }
}
