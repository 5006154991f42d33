/*
 * Shows the devices of one place and opens the matching detail screen when a device is tapped. The
 * place code, name and type arrive as intent extras. If the name equals the shared-device string
 * resource, the screen is in shared mode: it lists the application-wide shared devices once and
 * hides the edit menu actions. Otherwise every onResume asks QueryPlacePresenter for the place,
 * and queryPlaceSuccess fills placeDeviceList and the list view. That list and the last result
 * feed the item clicks and the add, delete and edit actions.
 */
package braneto.com.sighome.module.place;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityRoomBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.QueryPlaceRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.module.aircondition.AirDetailsActivity;
import braneto.com.sighome.module.ammeter.AmmeterDetailsActivity;
import braneto.com.sighome.module.bind.WSLockDetailActivity;
import braneto.com.sighome.module.concentrator.ConDetailActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.SluiceActivity;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockRenterActivity;
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.module.place.adapter.RoomDeviceAdapter;
import braneto.com.sighome.module.place.impl.QueryPlacePresenterImpl;
import braneto.com.sighome.module.place.presenter.QueryPlacePresenter;
import braneto.com.sighome.module.place.view.QueryPlaceView;
import braneto.com.sighome.module.sensor.SensorDetailActivity;
import braneto.com.sighome.module.tabmain.adapter.DevicesAdapter;
import braneto.com.sighome.module.watermeter.activity.WaterDetailActivity;

public class RoomActivity extends BaseActivity implements QueryPlaceView {

    private ListView roomlist;
    private TextView addText;
    private ImageButton addButton;
    private QueryPlacePresenter queryPlacePresenter;
    private ActivityRoomBinding mDataBinding;
    private RoomDeviceAdapter mAdapter;
    /**
     * Last successful query response, handed to the add and delete screens. It stays null until
     * queryPlaceSuccess first sees errcode "0".
     */
    private QueryPlaceResult result;
    private RelativeLayout nodevice;
    private String placeCode;
    /**
     * Starts as an empty list and is replaced only by showDeviceList, so outside shared mode it
     * stays empty.
     */
    private List<DevicesListResult.DevicesBean> deviceList = new ArrayList<>();
    private DevicesAdapter devicesAdapter;
    /**
     * Mirror of the devices in the latest successful response, read by position in the item click
     * handler and checked before opening the delete screen.
     */
    private List<QueryPlaceResult.DevicesBean> placeDeviceList = new ArrayList<>();
    private String logotype;
    private String name;
    /**
     * Set once in onCreate and read by onPrepareOptionsMenu and onResume, so the mode is fixed for
     * the life of the activity.
     */
    private boolean isShared = false;

    private String placecode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_room);
        placeCode = getIntent().getStringExtra("place_code");
        name = getIntent().getStringExtra("extra_place_name");
        logotype = getIntent().getStringExtra("place_type");
        mDataBinding.setTitle(name);
        setSupportActionBar(mDataBinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomActivity.this.finish();
            }
        });
        // Shared mode is chosen by comparing the displayed place name with a string resource, so a
        // place whose name equals that text is treated as shared.
        if (name.equals(getResources().getString(R.string.str_share_device))){
            isShared = true;
            showDeviceList();
        }else {
            isShared = false;
        }

        // roomlist must already have been found by initView when this line runs, or setting the
        // listener fails.
        roomlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                Intent intent = new Intent();
                // The tapped position indexes placeDeviceList, so the list view's rows must be in
                // the same order as that list.
                QueryPlaceResult.DevicesBean placeBean = placeDeviceList.get(i);
                DevicesListResult.DevicesBean bean = new DevicesListResult.DevicesBean();
                bean.setDeviceid(placeBean.getDeviceid());
                bean.setDev_index(placeBean.getDev_index());
                bean.setAuthority(placeBean.getAuthority());
                bean.setMac(placeBean.getMac());
                bean.setDevicetype(placeBean.getDevicetype());
                bean.setName(placeBean.getName());
                bean.setEnable(placeBean.getEnable());
                bean.setLogotype(placeBean.getLogotype());
                bean.setInfo(placeBean.getInfo());
                bean.setIs_auto_open(placeBean.getIs_auto_open());
                bean.setProductid(placeBean.getProductid());
                bean.setOnline(placeBean.getOnline());
                // An empty or null licence is not copied, so the new bean keeps whatever default
                // its class gives that field.
                if (!TextUtils.isEmpty(placeBean.getLicence())){
                    bean.setLicence(placeBean.getLicence());
                }
                // Device type and product id choose the screen. For example, type "8" with product
                // "SG2BPB" opens AmmeterDetailsActivity, just like type "10". Any unlisted
                // combination nulls the intent, and the tap does nothing.
                switch (bean.getDevicetype()) {
                    case "8":
                        if (bean.getProductid().equals("SG1BPB")) {
                            intent.putExtra("extra_gateban", bean);
                            intent.setClass(RoomActivity.this, ConDetailActivity.class);
                        }else if(bean.getProductid().equals("SR4A01") || bean.getProductid().equals("SR5D01")
                                || bean.getProductid().equals("SG3BRK") || bean.getProductid().equals("SR4A02")){
                            intent.putExtra("extra_gateban", bean);
                            intent.setClass(RoomActivity.this, ManagerGatewayActivity.class);
                        } else if (bean.getProductid().equals("SG2BPB")){
                            intent.putExtra("extra_gateban", bean);
                            intent.setClass(RoomActivity.this, AmmeterDetailsActivity.class);
                        } else {
                            intent = null;
                        }
                        break;
                    case "10":
                        intent.putExtra("extra_gateban", bean);
                        intent.setClass(RoomActivity.this, AmmeterDetailsActivity.class);

                        break;

                    case "11":

                        intent.putExtra("extra_gateban", bean);
                        intent.setClass(RoomActivity.this, AirDetailsActivity.class);

                        break;
                    case "12":
                        intent.putExtra("extra_gateban", bean);
                        intent.setClass(RoomActivity.this, WaterDetailActivity.class);
                        break;

                    case "7":

                        // Both branches put the bean in the extra first, so only the target class
                        // depends on product and authority. Authority "0" and "1" open the same
                        // screen; any other value opens the key or renter screen.
                        if (bean.isGateban()) {
                            intent.putExtra("extra_gateban", bean);
                            if (bean.getProductid().equals("SR4A10")){
                                intent.setClass(RoomActivity.this, SluiceActivity.class);
                            }else if (bean.getAuthority().equals("0")) {
                                intent.setClass(RoomActivity.this, GateBanActivity.class);
                            } else if (bean.getAuthority().equals("1")) {
                                intent.setClass(RoomActivity.this, GateBanActivity.class);
                            } else {
                                //租客
                                intent.setClass(RoomActivity.this, GatebaKeyActivity.class);
                            }
                        } else {
                            intent.putExtra("extra_gateban", bean);
                            // A product id with this prefix opens the WS lock screen whatever the
                            // authority, because this test comes before the authority checks.
                            if (bean.getProductid().startsWith("WEIIES")){
                                intent.setClass(RoomActivity.this, WSLockDetailActivity.class);
                            }else if (bean.getAuthority().equals("0")) {
                                //业主
                                intent.setClass(RoomActivity.this, GateLockManagerActivity.class);
                            } else if (bean.getAuthority().equals("1")) {
                                //家庭成员
                                intent.setClass(RoomActivity.this, GateLockManagerActivity.class);
                            } else {
                                //租客
                                intent.setClass(RoomActivity.this, GateLockRenterActivity.class);
                            }
                        }

                        break;
                    case "4":
                        intent.putExtra("extra_gateban", bean);
                        intent.setClass(RoomActivity.this, SensorDetailActivity.class);
                        break;

                    default:
                        intent = null;

                }
                // A null intent means no screen matched in the switch above.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    public void showDeviceList() {
        // Takes the reference held in BaseApplication.mShareList rather than copying it, so this
        // screen and that field share one list.
        deviceList = BaseApplication.mShareList;
        if (deviceList != null && deviceList.size() > 0) {
            roomlist.setVisibility(View.VISIBLE);
            nodevice.setVisibility(View.INVISIBLE);
            // The adapter is created on the first call only. Later calls just notify it, which
            // relies on it still holding the list it was given then.
            if (devicesAdapter == null) {
                devicesAdapter = new DevicesAdapter(this, deviceList);
                roomlist.setAdapter(devicesAdapter);
            } else {
                devicesAdapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty shared list shows the empty-state layout in place of the list.
            roomlist.setVisibility(View.INVISIBLE);
            nodevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        nodevice = findViewById(R.id.lay_nodevice);
        addButton = findViewById(R.id.btn_add_big);
        addText = findViewById(R.id.tv_click_add);
        roomlist = findViewById(R.id.roomlist);

        // The presenter reports back to this activity through queryPlaceSuccess and
        // queryPlaceFailed.
        queryPlacePresenter = new QueryPlacePresenterImpl(this);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice();
            }
        });

        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice();
            }
        });

    }

    /*添加设备*/
    public void addDevice() {

        // result is null if no query has succeeded yet, and then the add screen receives a null
        // extra.
        Intent intent = new Intent(RoomActivity.this, AddPlaceDeviceActivity.class);
        intent.putExtra("roomresult", result);
        intent.putExtra("place_name", name);
        startActivity(intent);

    }

    public void requestQueryPlace() {
        // deviceList is filled only in shared mode, but this method runs only outside it. So the
        // loading dialog is shown on every call from onResume.
        if (deviceList == null || deviceList.size() == 0) {
            showLoadingMessage("", true);
        }
        QueryPlaceRequest queryPlaceRequest = new QueryPlaceRequest();
        queryPlaceRequest.setPlacecode(placeCode);
        queryPlacePresenter.queryPlaceAction(queryPlaceRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_room_setting, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shared places hide add, delete and modify. The same three items are shown explicitly in
        // the other branch.
        if (isShared) {
            menu.findItem(R.id.action_add_device).setVisible(false);
            menu.findItem(R.id.action_delete_device).setVisible(false);
            menu.findItem(R.id.action_modify_room).setVisible(false);
        } else {
            menu.findItem(R.id.action_add_device).setVisible(true);
            menu.findItem(R.id.action_delete_device).setVisible(true);
            menu.findItem(R.id.action_modify_room).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_modify_room:
                // Editing hands the place type, name and code to AddPlaceActivity and finishes
                // this screen. The user returns to the place list instead of a screen with an old
                // title.
                Intent editintent = new Intent(this, AddPlaceActivity.class);
                editintent.putExtra("place_type", logotype);
                editintent.putExtra("place_name", name);
                editintent.putExtra("place_code", placeCode);
                startActivity(editintent);
                finish();
                break;
            case R.id.action_add_device:
                addDevice();
                break;
            case R.id.action_delete_device:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, DeleteDeviceActivity.class);
                bundle.putSerializable("roomresult", result);
                intent.putExtra("place_name", name);
                intent.putExtras(bundle);
                // The guard also means result is never null here, because placeDeviceList can only
                // be non-empty after a successful query stored result.
                if (placeDeviceList != null && placeDeviceList.size() > 0) {
                    startActivity(intent);
                } else {
                    showToast("请先添加设备");
                }


                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void queryPlaceFailed(String errorMessage) {
        // The loading dialog is dismissed before the toast whether or not it was shown by
        // requestQueryPlace.
        dismissLoadingDialog();
        showToast(errorMessage);
    }

    @Override
    public void queryPlaceSuccess(QueryPlaceResult result) {
        dismissLoadingDialog();
        // An errcode of "0" marks success. Any other code goes to HttpErrorHandler with the server
        // message, or an empty string when the message is null.
        if (result.getErrcode().equals("0")) {
            this.result = result;
            // When the response has no device list, placeDeviceList keeps the devices from the
            // previous successful query.
            if (result.getDevices() != null) {
                placeDeviceList.clear();
                placeDeviceList.addAll(result.getDevices());
            }
            if (placeDeviceList != null && placeDeviceList.size() > 0) {
                roomlist.setVisibility(View.VISIBLE);
                nodevice.setVisibility(View.INVISIBLE);
                // A new adapter is built from the whole response on every success, unlike the
                // reused adapter in showDeviceList.
                mAdapter = new RoomDeviceAdapter(this, result);
                roomlist.setAdapter(mAdapter);
            } else {
                roomlist.setVisibility(View.INVISIBLE);
                nodevice.setVisibility(View.VISIBLE);
            }
        } else {
            String errMsg = "";
            if (result.getErrmsg() != null) {
                errMsg = result.getErrmsg();
            }
            HttpErrorHandler.handlerError(result.getErrcode(), errMsg, true, this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume makes changes made in the add, delete or edit screens show up
        // on return. Shared mode loads only once, in onCreate.
        if (!isShared) {
            requestQueryPlace();
        }

    }
}
