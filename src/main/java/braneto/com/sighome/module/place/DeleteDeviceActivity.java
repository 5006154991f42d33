/*
 * Shows the devices of one place and removes a device from it by moving it to another place code.
 * initView reads the place and its name from the intent and builds the list. Each row's delete
 * button opens a confirm dialog whose positive button shows a loading message and calls
 * requestMoveDevice. The presenter reports back through moveSuccess or moveFailed. On success the
 * removed device is dropped and updateListView rebuilds the adapter, closing the screen once no
 * device is left.
 */
package braneto.com.sighome.module.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddPlaceDeviceBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.MoveDeviceRequest;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.place.adapter.DeleteDeviceAdapter;
import braneto.com.sighome.module.place.impl.MoveDevicePresenterImpl;
import braneto.com.sighome.module.place.presenter.MoveDevicePresenter;
import braneto.com.sighome.module.place.view.MoveDeviceView;
import braneto.com.sighome.widget.AlertDialog;

public class DeleteDeviceActivity extends BaseActivity implements View.OnClickListener, MoveDeviceView {
    private ActivityAddPlaceDeviceBinding mDataBinding;
    private ListView deviceList;
    private ImageButton addDevice;
    private TextView addText;
    private DeleteDeviceAdapter mAdapter;
    private QueryPlaceResult queryPlaceResult;
    private List<QueryPlaceResult.DevicesBean> devicesBeanList = new ArrayList<>();
    private MoveDevicePresenter mPresenter;
    private String name;
    private AlertDialog deleteDialog;
    private MoveDeviceRequest request;
    /**
     * Remembered when the request is built, so moveSuccess removes the same object the request was
     * made for.
     */
    private QueryPlaceResult.DevicesBean mDeleteBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_add_place_device);
        mDataBinding.setTitle(getResources().getString(R.string.str_delete_device));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        deviceList = (ListView) findViewById(R.id.devicelist);
        addDevice = (ImageButton) findViewById(R.id.btn_add_big);
        addText = (TextView) findViewById(R.id.tv_click_add);
        addText.setOnClickListener(this);
        addDevice.setOnClickListener(this);
        mPresenter = new MoveDevicePresenterImpl(this);
        // updateListView dereferences this result without a null check, so the extra must be
        // present.
        queryPlaceResult = (QueryPlaceResult) this.getIntent().getSerializableExtra("roomresult");
        name = getIntent().getStringExtra("place_name");
        updateListView();

    }

    public void updateListView() {
        // When getDevices() returns null, devicesBeanList keeps its previous contents.
        if (queryPlaceResult.getDevices() != null) {
            devicesBeanList = queryPlaceResult.getDevices();
        }
        if (queryPlaceResult.getDevices() != null && queryPlaceResult.getDevices().size() > 0) {
            // A new adapter is built from the whole QueryPlaceResult on each call, not only from
            // devicesBeanList.
            mAdapter = new DeleteDeviceAdapter(this, queryPlaceResult, deleteListener);
            deviceList.setAdapter(mAdapter);

        } else {
            // With no devices left the screen closes instead of showing an empty state.
            finish();

        }

    }

    /**
     * The position indexes both devicesBeanList and getDevices(), so the two are expected to hold
     * the same order.
     */
    public void requestMoveDevice(int position) {
        mDeleteBean = devicesBeanList.get(position);
        request = new MoveDeviceRequest();
        // The destination code is the first two characters of the current place code, e.g. "0103"
        // gives "01"; a code shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        request.setDestplacecode(queryPlaceResult.getPlacecode().substring(0, 2));
        request.setDestauthid(queryPlaceResult.getAuthid());
        List<Map<String, String>> map = new ArrayList<>();
        Map<String, String> deviceMap = new HashMap<>();
        // The request always carries exactly one device.
        deviceMap.put("deviceid", queryPlaceResult.getDevices().get(position).getDeviceid());
        map.add(deviceMap);
        request.setDevicelist(map);
        mPresenter.moveDeviceAction(request);
    }

    @Override
    public void moveSuccess(BaseResult result) {

        if (!result.getErrcode().equals("0")) {
            dismissLoadingDialog();
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "", true, this);

        } else {
            dismissLoadingDialog();
            // Removes by the stored object, not by position.
            devicesBeanList.remove(mDeleteBean);
            mAdapter.notifyDataSetChanged();
            updateListView();
        }
    }

    @Override
    public void moveFailed(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        switch (view.getId()) {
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

    private DeleteDeviceAdapter.DeleteDeviceListener deleteListener = new DeleteDeviceAdapter.DeleteDeviceListener() {
        @Override
        public void deleteOnClick(int position) {
            // A new dialog is built for each tap, and the tapped position is captured for the
            // confirm handler.
            deleteDialog = new AlertDialog(DeleteDeviceActivity.this).builder();
            deleteDialog.setMsg(getResources().getString(R.string.str_delete_device_if, name))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingMessage(getResources().getString(R.string.str_deleting), false);
                            requestMoveDevice(position);
                            deleteDialog.dismiss();

                        }
                    });
            deleteDialog.show();

        }
    };
}
