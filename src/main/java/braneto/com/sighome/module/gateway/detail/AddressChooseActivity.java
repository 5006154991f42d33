/*
 * Lets the user pick the server that the device from the "extra_gateban" intent extra connects to.
 * onCreate shows a loading dialog and requests the server list. notifyAddressList copies the
 * result into mServerList and builds or refreshes the list adapter, whose item clicks open a
 * confirmation dialog. Confirming sends an address-set request with the device id and the chosen
 * server's domain name and MQTT port. Once its success prompt is dismissed, addressSetSuccess
 * closes this screen and ManagerGatewayActivity. The activity is also the view for an unbind
 * presenter, whose result arrives in notifyunbindAmmeter.
 */
package braneto.com.sighome.module.gateway.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddressChooseBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.request.AddressSetRequest;
import braneto.com.sighome.http.model.entity.request.UnBindAmmeterRequest;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.ammeter.present.UnbindAmmeterPresenter;
import braneto.com.sighome.module.ammeter.present.impl.UnbindAmmeterPresenterImpl;
import braneto.com.sighome.module.ammeter.view.UnbindAmmeterView;
import braneto.com.sighome.module.gateway.adapter.DeviceAddressAdapter;
import braneto.com.sighome.module.gateway.presenter.AddressSetPresenter;
import braneto.com.sighome.module.gateway.presenter.impl.AddressSetPresenterImpl;
import braneto.com.sighome.module.gateway.view.AddressSetView;
import braneto.com.sighome.module.login.present.AddressListPresent;
import braneto.com.sighome.module.login.present.impl.AddressListPresentImpl;
import braneto.com.sighome.module.login.view.AddressListView;
import braneto.com.sighome.widget.AlertDialog;

/**
 * 选择连接地址
 */
public class AddressChooseActivity extends BaseActivity implements AddressListView, AddressSetView, UnbindAmmeterView {

    private ActivityAddressChooseBinding mDataBinding;
    private AddressListPresent mPresent;

    /**
     * Given to the adapter once and afterwards only cleared and refilled, never reassigned, so the
     * adapter always works on this same list object.
     */
    private List<AddressListResult.ServerListBean> mServerList=new ArrayList<>();
    private DeviceAddressAdapter mAdapter;
    private AddressSetPresenter mAddressSetPresnet;

    private UnbindAmmeterPresenter unBindPresenter;

    /**
     * Device whose id goes into both the address-set and the unbind requests; it is read from the
     * intent in onCreate and used without a null check afterwards.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;


    /**
     * The loading dialog shown here stays up until notifyAddressList or one of the error callbacks
     * dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentDevice=(DevicesListResult.DevicesBean)getIntent().getSerializableExtra("extra_gateban");
        mDataBinding= DataBindingUtil.setContentView(this,R.layout.activity_address_choose);
        mDataBinding.setTitle(getString(R.string.str_set_address));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        showLoadingMessage("",true);
        mPresent=new AddressListPresentImpl(this);
        mPresent.addressListAction(new AddressListRequest());
        mAddressSetPresnet=new AddressSetPresenterImpl(this);
        unBindPresenter=new UnbindAmmeterPresenterImpl(this);
    }

    @Override
    public void addressSetSuccess(SimpleResult success) {
        dismissLoadingDialog();
        // An errcode other than "0" goes to HttpErrorHandler with the server message, or a generic
        // string when that is null, and the screen stays open so the user can pick again.
        if(!success.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(success.getErrcode(),success.getErrmsg()!=null?success.getErrmsg():getString(R.string.str_normal_error),true,this);
            return;
        }
        mAdapter.notifyDataSetChanged();
        SimplePrompt.getIntance().showSuccessMessage(this,"连接地址配置成功！");
        // Nothing closes until the prompt is dismissed; then ManagerGatewayActivity is also
        // finished through AppManager, so the user lands behind the gateway management screen.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
                AppManager.getAppManager().finishActivity(ManagerGatewayActivity.class);

            }
        });
    }

    /**
     * 解绑所有下挂设备
     */
    private void unBindAllDevice() {
        // Unbinds by the current device's id only; the outcome comes back through
        // notifyunbindAmmeter.
        UnBindAmmeterRequest request=new UnBindAmmeterRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unbindAmmeterAction(request);
    }

    @Override
    public void showErrmsg(String errmsg) {
        dismissLoadingDialog();
        showToast(errmsg);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAddressList(AddressListResult bean) {
        dismissLoadingDialog();
        if(!bean.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(bean.getErrcode(),bean.getErrmsg()!=null?bean.getErrmsg():getString(R.string.str_normal_error),true,this);
            return;
        }
        // Cleared before adding, so a repeated list response replaces the entries instead of
        // appending duplicates.
        mServerList.clear();
        mServerList.addAll(bean.getServer_list());
        initPopupWindowView();
    }

    private void initPopupWindowView() {
        // The adapter and click listener are created only on the first response; later responses
        // just refresh, because the adapter already holds mServerList.
        if(mAdapter==null){
            mAdapter=new DeviceAddressAdapter(this,mServerList);
            mDataBinding.listAddress.setAdapter(mAdapter);
            mDataBinding.listAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped server's name is stored on the adapter before the dialog appears;
                    // cancelling the dialog does not clear it.
                    mAdapter.selectedServer=mServerList.get(position).getServer_name();
                    showSelectedAddress(mServerList.get(position));
                }
            });
        }else{
            mAdapter.notifyDataSetChanged();
        }


    }

    private void showSelectedAddress(final AddressListResult.ServerListBean addressBean) {
        // The message warns that a successful connection removes the concentrator–meter and user
        // bindings; the negative button's listener is empty.
        new AlertDialog(this).builder().setTitle(getString(R.string.str_firend_hint))
                .setMsg("集中器确定连接到"+addressBean.getServer_name()+"?连接成功后将解除集中器与电表的下挂关系、集中器与用户的绑定关系、以及电表与用户的绑定关系")
                .setPositiveButton(getString(R.string.str_config), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         AddressSetRequest request=new AddressSetRequest();
                         request.setDeviceid(mCurrentDevice.getDeviceid());
                         // The host is the server's domain name and the port its slb_mqtt_port;
                         // server_name is used only for display in the dialog.
                         request.setHost(addressBean.getDomain_name());
                         request.setPort(addressBean.getSlb_mqtt_port());
                         showLoadingMessage("",true);
                         mAddressSetPresnet.addressSetAction(request);

                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 解绑所有下挂设备后的回调
     */
    @Override
    public void notifyunbindAmmeter(SimpleResult bean) {
        // On success only this screen closes, once the prompt is dismissed; on failure the error
        // is reported with an empty message when errmsg is null.
        dismissLoadingDialog();
        if(!bean.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(bean.getErrcode(),bean.getErrmsg()!=null?bean.getErrmsg():"",true,this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,getResources().getString(R.string.str_unbind_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
