/*
 * Lists the user's devices that are not yet in a given place and lets the user move them into it
 * one at a time. The place arrives as a QueryPlaceResult extra. initData filters the locally
 * stored devices against that place's device ids, and updateListView shows either the list or the
 * empty layout. Tapping an item's add action asks for confirmation, then sends a move request
 * through the presenter; on success the device is dropped from the list. The empty-state buttons
 * open AddDeviceActivity.
 */
package braneto.com.sighome.module.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddPlaceDeviceBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.MoveDeviceRequest;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.place.adapter.AddPlaceDeviceAdapter;
import braneto.com.sighome.module.place.impl.MoveDevicePresenterImpl;
import braneto.com.sighome.module.place.presenter.MoveDevicePresenter;
import braneto.com.sighome.module.place.view.MoveDeviceView;
import braneto.com.sighome.widget.AlertDialog;

/**
 * 从房屋里添加进房间详情
 */
public class AddPlaceDeviceActivity extends BaseActivity implements MoveDeviceView,View.OnClickListener{
    private QueryPlaceResult result;
    private ActivityAddPlaceDeviceBinding mDataBinding;
    private String name;
    private MoveDevicePresenter mPresenter;
    private List<Device> dataList = new ArrayList<>();
    private AddPlaceDeviceAdapter mAdapter;
    private AlertDialog addDialog;
    private int pos;
    private TextView title;
    private int choosenum;
    private Device mAddDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This extra must be present: initData reads its getDevices, and its placecode and authid
        // become the move destination.
        result= (QueryPlaceResult) getIntent().getSerializableExtra("roomresult");
        name=getIntent().getStringExtra("place_name");
        //绑定布局
        mDataBinding= DataBindingUtil.setContentView(this, R.layout.activity_add_place_device);

        mDataBinding.setTitle(getResources().getString(R.string.str_add_device));
        //初始化
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    protected void initData(){
        mDataBinding.tvClickAdd.setOnClickListener(this);
        mDataBinding.btnAddBig.setOnClickListener(this);
        mPresenter=new MoveDevicePresenterImpl(this);
        mDataBinding.layNodevice.setVisibility(View.INVISIBLE);
        List<String> roomDev=new ArrayList<>();
        // A device qualifies when its id is not among the place's devices and its devicetype is
        // not "6". The candidates come from OperateDataBase.queryDevicesByAuth for the current
        // user with "0". Example: the place holds A, and the local store has A, B and C, with C of
        // type "6"; only B is listed.
        for (QueryPlaceResult.DevicesBean bean:result.getDevices()){
            roomDev.add(bean.getDeviceid());
        }
        List<Device> allDevices= OperateDataBase.getIntance().queryDevicesByAuth(BaseApplication.getInstance().getUserId_2(),"0");
        for(Device dev:allDevices){
                if(!roomDev.contains(dev.getDeviceid())&&!dev.getDevicetype().equals("6")){
                    dataList.add(dev);
                }
        }
        updateListView();
    }

    /**更新列表*/
    public void updateListView(){
        // The adapter is created once around dataList itself, so later removals from dataList only
        // need notifyDataSetChanged. An empty list hides the list and shows the no-device layout.
        if(dataList != null && dataList.size()>0){
            mDataBinding.layoutList.setVisibility(View.VISIBLE);
            mDataBinding.layNodevice.setVisibility(View.INVISIBLE);
            if(mAdapter == null){
                mAdapter = new AddPlaceDeviceAdapter(this,dataList,deleteListener);
                mDataBinding.devicelist.setAdapter(mAdapter);
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }else{
            mDataBinding.layoutList.setVisibility(View.INVISIBLE);
            mDataBinding.layNodevice.setVisibility(View.VISIBLE);
        }
    }

    private AddPlaceDeviceAdapter.AddDeviceListener deleteListener = new AddPlaceDeviceAdapter.AddDeviceListener() {
        @Override
        public void addOnClick(int position) {
            // The position is stored because the dialog's confirm button runs later and reads pos.
            choosenum++;
            pos = position;
            showAddDialog();
        }
    };

    public void requestAddDevice(int position){
        MoveDeviceRequest request=new MoveDeviceRequest();
        // The device is kept in mAddDevice so that moveSuccess removes it by identity rather than
        // by position.
        mAddDevice=dataList.get(position);
        request.setDestplacecode(result.getPlacecode());
        request.setDestauthid(result.getAuthid());
        List<Map<String,String>> list=new ArrayList<>();
        Map<String,String> map=new HashMap<>();
        // The map is added to the list before its deviceid entry is put; this still works because
        // the list holds the same map object. Each request carries exactly one device.
        list.add(map);
        request.setDevicelist(list);
        map.put("deviceid",dataList.get(position).getDeviceid());
       mPresenter.moveDeviceAction(request);
    }

    @Override
    public void moveSuccess(BaseResult result) {
        // Here result is the BaseResult parameter, which hides the QueryPlaceResult field of the
        // same name. Only errcode "0" removes the device; other codes dismiss the loading dialog
        // and go to HttpErrorHandler, with a null errmsg turned into an empty string.
        if(!result.getErrcode().equals("0")){
            dismissLoadingDialog();
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg()!=null?result.getErrmsg():"",true,AddPlaceDeviceActivity.this);
            return;
        }
        dismissLoadingDialog();
        dataList.remove(mAddDevice);
        mAdapter.notifyDataSetChanged();
        updateListView();
    }

    @Override
    public void moveFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }


    private void showAddDialog() {
        addDialog = new AlertDialog(this).builder();
        addDialog.setMsg(getResources().getString(R.string.str_add_device_if,name)).setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading message is shown before the request so that moveSuccess or
                // moveFailed can dismiss it.
                showLoadingMessage(getResources().getString(R.string.str_adding), false);
                requestAddDevice(pos);
                addDialog.dismiss();
            }
        });
        addDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both the large button and the text link open AddDeviceActivity; any other id starts
        // nothing.
        Intent i = new Intent(this, AddDeviceActivity.class);
        switch (v.getId()){
            case R.id.btn_add_big:
                startActivity(i);
                break;
            case R.id.tv_click_add:
                startActivity(i);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
