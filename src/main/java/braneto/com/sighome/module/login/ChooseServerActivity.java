/*
 * Lets the user pick a server from a list fetched over the network and saves the choice into the
 * app config. onCreate passes this activity to an AddressListPresentImpl as its AddressListView
 * and requests the list straight away; results come back through notifyAddressList or
 * showErrorMsg, and both close the loading dialog. notifyAddressList fills mServerList and
 * updateListView binds it, while a row tap records mSelectServer. The login button then copies
 * that server's fields into config and rebuilds the remote address, and leaving without a tap
 * changes nothing.
 */
package braneto.com.sighome.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityChooseServerBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.module.login.adapter.AddressAdapter;
import braneto.com.sighome.module.login.present.AddressListPresent;
import braneto.com.sighome.module.login.present.impl.AddressListPresentImpl;
import braneto.com.sighome.module.login.view.AddressListView;
import braneto.com.sighome.widget.LoginButton;

public class ChooseServerActivity extends BaseActivity implements AddressListView {


    private ActivityChooseServerBinding mDatabinding;
    private AddressListPresent mPresent;
    /**
     * Holds the fetched servers; notifyAddressList replaces its contents but never the list object
     * itself, and tapped row positions index into it.
     */
    private List<AddressListResult.ServerListBean> mServerList = new ArrayList<>();

    private AddressAdapter mAdapter;

    /**
     * Null until a row is tapped; while it stays null the login button writes nothing to config.
     */
    private AddressListResult.ServerListBean mSelectServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_server);
        mDatabinding.setTitle(getResources().getString(R.string.str_server_choose_title));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresent = new AddressListPresentImpl(this);
        mPresent.addressListAction(new AddressListRequest());
        // The dialog opened here is closed by whichever callback, showErrorMsg or
        // notifyAddressList, answers the request.
        showLoadingMessage("", true);

        mDatabinding.btnLogin.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                mDatabinding.btnLogin.isLoading = false;
                if (mSelectServer != null) {
                    // Six config keys are written from the chosen server: domain and port, the
                    // saas domain and port, server type and server name.
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_address",mSelectServer.getDomain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_port", mSelectServer.getApp_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_address",mSelectServer.getSaas_domain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_port", mSelectServer.getSaas_app_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("address_type", mSelectServer.getServer_type());
                    BaseApplication.getInstance().getCurrentConfig().setString("server_name", mSelectServer.getServer_name());
                    // Called only after all six keys are stored, followed by clearing the Retrofit
                    // helper's cache.
                    RemoteAddress.initAddress();
                    RetrofitHelper.clearCache();
                }
                // Finishes whether or not a server was chosen.
                finish();
            }
        });
    }


    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAddressList(AddressListResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler with the server's message, or a
        // generic string when that message is null, and the current list is left unchanged.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),true,this);
            return;
        }
        mServerList.clear();
        mServerList.addAll(result.getServer_list());
        updateListView();
    }

    private void updateListView(){
        // The adapter and item-click listener are created on the first successful load only; later
        // loads just refresh the existing adapter.
        if (mAdapter == null){
            mAdapter = new AddressAdapter(this,mServerList);
            mDatabinding.lvAddress.setAdapter(mAdapter);
            mDatabinding.lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap stores both the bean and its server name in the adapter, then redraws
                    // the rows so the selection shows.
                    mSelectServer = mServerList.get(position);
                    mAdapter.selectedServer = mServerList.get(position).getServer_name();
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Posted to the list's queue so the scroll to the adapter's mSelectPostion runs after the
        // data change just signalled has been handled.
        mDatabinding.lvAddress.post(new Runnable() {
            @Override
            public void run() {
                mDatabinding.lvAddress.smoothScrollToPosition(mAdapter.mSelectPostion);
            }
        });
    }
}
