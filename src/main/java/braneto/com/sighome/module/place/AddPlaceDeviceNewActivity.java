/*
 * Lets the user pick devices to add to a place and sends them to the presenter as one move
 * request. On creation it reads the target place (extra "roomresult") and its name from the
 * intent. It then fills dataList with the user's locally stored devices that are neither already
 * in that place nor of type "6". Adapter callbacks record checked row positions in positionList
 * and keep choosenum and the count label in step; the menu's confirm dialog turns those positions
 * into a MoveDeviceRequest. The presenter answers through moveSuccess or moveFailed, which both
 * close the loading dialog; on success the moved devices leave the list and the selection resets.
 */
package braneto.com.sighome.module.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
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
import braneto.com.sighome.databinding.ActivityNewAddPlaceDeviceBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.MoveDeviceRequest;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.place.adapter.AddPlaceDeviceNewAdapter;
import braneto.com.sighome.module.place.impl.MoveDevicePresenterImpl;
import braneto.com.sighome.module.place.presenter.MoveDevicePresenter;
import braneto.com.sighome.module.place.view.MoveDeviceView;
import braneto.com.sighome.widget.AlertDialog;

public class AddPlaceDeviceNewActivity extends BaseActivity implements MoveDeviceView, View.OnClickListener {
    private ActivityNewAddPlaceDeviceBinding mDataBinding;
    private MoveDevicePresenter mPresenter;

    private QueryPlaceResult result;
    private AddPlaceDeviceNewAdapter mAdapter;
    /**
     * Candidate devices shown by the adapter; the integers in positionList are indexes into this
     * list, so it must not be reordered while a selection is pending.
     */
    private List<Device> dataList = new ArrayList<>();
    /**
     * Rebuilt on every request and kept afterwards so moveSuccess can remove exactly the devices
     * that were sent.
     */
    private List<Device> addDeviceList = new ArrayList<>();
    private TextView title;
    /**
     * Number of checked rows shown in the count label; the add and delete callbacks change it
     * together with positionList.
     */
    private int choosenum = 0;
    private int pos;
    /**
     * Positions of checked rows in the order they were checked; cleared after a successful move.
     */
    private List<Integer> positionList = new ArrayList<>();
    private String name;
    private AlertDialog addDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData iterates result.getDevices() with no null check, so this extra and its device
        // list must be present.
        result = (QueryPlaceResult) this.getIntent().getSerializableExtra("roomresult");
        name = getIntent().getStringExtra("place_name");
        mDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_new_add_place_device);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_device));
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

    protected void initData() {
        mDataBinding.tvClickAdd.setOnClickListener(this);
        mDataBinding.btnAddBig.setOnClickListener(this);
        mPresenter = new MoveDevicePresenterImpl(this);
        mDataBinding.layNodevice.setVisibility(View.INVISIBLE);
        List<String> deviceIdList = new ArrayList<>();
        // Collects the ids already in the place so those devices are left out of the candidates.
        for (QueryPlaceResult.DevicesBean bean : result.getDevices()) {
            deviceIdList.add(bean.getDeviceid());
        }
        // Loads the current user's devices from the local database with auth "0"; the loop below
        // keeps only those outside this place whose type is not "6".
        List<Device> devices =
                (OperateDataBase.getIntance().queryDevicesByAuth(BaseApplication.getInstance().getUserId_2(), "0"));
        for (Device device : devices) {
            if (!deviceIdList.contains(device.getDeviceid()) && !device.getDevicetype().equals("6")) {
                dataList.add(device);
            }
        }
        // The label shows selected/total, e.g. 0/5 when five candidates were found.
        mDataBinding.tvNum.setText("全部设备（" + choosenum + "/" + dataList.size() + "）");
        updateListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_config, menu);
        // The menu uses a custom action view: its tv_title shows the screen title and its tv_bill
        // opens the confirm dialog.
        title = (TextView) menu.findItem(R.id.action_config).getActionView().findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.str_add_device));
        menu.findItem(R.id.action_config).getActionView().findViewById(R.id.tv_bill).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAddDialog();
                    }
                }
        );
        return true;
    }

    public void updateListView() {
        // An empty list swaps in the no-device layout. The adapter is created when there is none
        // (moveSuccess drops it so no row stays checked); later calls just notify it.
        if (dataList != null && dataList.size() > 0) {
            mDataBinding.layoutList.setVisibility(View.VISIBLE);
            mDataBinding.layNodevice.setVisibility(View.INVISIBLE);

            if (mAdapter == null) {
                mAdapter = new AddPlaceDeviceNewAdapter(this, dataList, addListener);
                mDataBinding.devicelist.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mDataBinding.layoutList.setVisibility(View.INVISIBLE);
            mDataBinding.layNodevice.setVisibility(View.VISIBLE);
        }
        mDataBinding.btnChooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < dataList.size(); i++) {
                    }
                }
            }
        });
    }

    /**
     * Maps the checked positions to devices and wraps each id in its own map. For example,
     * positionList [2, 0] gives addDeviceList [dataList[2], dataList[0]] and a device list of
     * [{deviceid: id2}, {deviceid: id0}].
     */
    public void requestAddDevice() {
        MoveDeviceRequest request = new MoveDeviceRequest();
        addDeviceList.clear();
        for (int i = 0; i < positionList.size(); i++) {
            addDeviceList.add(dataList.get(positionList.get(i)));
        }
        // The destination is the place this screen was opened for, by its place code and auth id.
        request.setDestplacecode(result.getPlacecode());
        request.setDestauthid(result.getAuthid());
        List<Map<String, String>> map = new ArrayList<>();
        for (int i = 0; i < addDeviceList.size(); i++) {
            map.add(new HashMap<String, String>());
            map.get(i).put("deviceid", addDeviceList.get(i).getDeviceid());
        }
        request.setDevicelist(map);
        mPresenter.moveDeviceAction(request);
    }

    @Override
    public void moveSuccess(BaseResult result) {

        // Only errcode "0" counts as success; any other code goes to HttpErrorHandler with an
        // empty message when errmsg is null.
        if (!result.getErrcode().equals("0")) {
            dismissLoadingDialog();
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "", true, this);

        } else {
            dismissLoadingDialog();
            // Removal must come before clearing addDeviceList, or nothing would be removed from
            // the list.
            dataList.removeAll(addDeviceList);
            addDeviceList.clear();
            positionList.clear();
            choosenum = 0;
            // The total is recomputed after removal, e.g. moving 3 of 5 devices shows 0/2.
            mDataBinding.tvNum.setText("全部设备（" + choosenum + "/" + dataList.size() + "）");
            mAdapter = null;
            updateListView();
        }
    }

    @Override
    public void moveFailed(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    /**
     * Receives check and uncheck events from adapter rows by position.
     */
    private AddPlaceDeviceNewAdapter.AddDeviceListener addListener = new AddPlaceDeviceNewAdapter.AddDeviceListener() {
        @Override
        public void addOnClick(int position) {
            choosenum = choosenum + 1;
            positionList.add(position);
            mDataBinding.tvNum.setText("全部设备（" + choosenum + "/" + dataList.size() + "）");
        }

        @Override
        public void deleteOnClick(int position) {
            choosenum = choosenum - 1;
            // remove the stored position value, not the entry at that index
            positionList.remove(Integer.valueOf(position));
            mDataBinding.tvNum.setText("全部设备（" + choosenum + "/" + dataList.size() + "）");
        }
    };

    private void showAddDialog() {
        addDialog = new AlertDialog(this).builder();
        addDialog.setMsg(getResources().getString(R.string.str_add_device_if, name))
                .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addDialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading message stays up until moveSuccess or moveFailed dismisses
                        // it.
                        showLoadingMessage(getResources().getString(R.string.str_adding), false);
                        requestAddDevice();
                        addDialog.dismiss();

                    }
                });
        addDialog.show();
    }
    @Override
    public void onClick(View v) {
        // Both add controls open AddDeviceActivity; clicks from any other view are ignored.
        Intent intent = new Intent(this, AddDeviceActivity.class);
        switch (v.getId()) {
            case R.id.tv_click_add:
                startActivity(intent);
                break;
            case R.id.btn_add_big:
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
