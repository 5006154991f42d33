/*
 * Shows a bottom popup that lists servers fetched through AddressListPresentImpl. As the
 * AddressListView, it gets the fetch result back in notifyAddressList or showErrorMsg. The
 * constructor starts a fetch at once. showPopupWindow toggles the popup, and when no servers are
 * loaded it fetches again with a loading dialog and sets isshow so the callback opens the popup.
 * Picking a row writes that server's addresses, ports, type and name into the current config,
 * marks it selected in the adapter, re-initialises RemoteAddress, clears the RetrofitHelper cache
 * and closes.
 */
package braneto.com.sighome.module.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.remote.RetrofitHelper;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.module.login.adapter.AddressAdapter;
import braneto.com.sighome.module.login.present.AddressListPresent;
import braneto.com.sighome.module.login.present.impl.AddressListPresentImpl;
import braneto.com.sighome.module.login.view.AddressListView;
import braneto.com.sighome.zxing.DisplayUtil;

public class ServerChoosePopWindow extends PopupWindow implements AddressListView {

    private Context mCtx;
    private View mView;
    private View conentView;
    private AddressAdapter mAdapter;
    private AddressListPresent mPresent;
    /**
     * The adapter holds this same list; it is cleared and refilled in place on each successful
     * fetch.
     */
    private List<AddressListResult.ServerListBean> mServerList = new ArrayList<>();
    private ListView mListview;
    /**
     * True only while a fetch started from showPopupWindow is pending; it decides whether a
     * callback shows the popup or an error toast.
     */
    private boolean isshow = false;

    public ServerChoosePopWindow(final Activity context) {
        this.mCtx = context;
        LayoutInflater inflater = (LayoutInflater) mCtx
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.lay_server_choose, null);
        mListview = (ListView) conentView.findViewById(R.id.list_address);
        // The popup spans the full screen width.
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽  
        this.setWidth(width);
        // 设置弹出窗体的高  
        this.setHeight(DisplayUtil.dip2px(mCtx, 360));
        // 设置弹出窗体可点击  
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态  
        this.update();
        conentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The result of this early fetch fills the list without opening anything, because isshow
        // is still false.
        mPresent = new AddressListPresentImpl(this);
        mPresent.addressListAction(new AddressListRequest());
    }

    /**
     * 显示popupWindow
     *
     */
    public void showPopupWindow(View parent) {
        // The anchor is stored so the async callback can show the popup at the same place later.
        mView = parent;
        if (!this.isShowing()) {
            // An empty list means no fetch has returned servers yet, so the popup opens only after
            // the new request answers.
            if (mServerList.size() == 0) {
                mPresent.addressListAction(new AddressListRequest());
                ((BaseActivity) mCtx).showLoadingMessage("", true);
                isshow = true;
            } else {
                this.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Errors from the constructor's fetch are ignored here, because isshow is false then.
        if (isshow) {
            ((BaseActivity) mCtx).dismissLoadingDialog();
            ((BaseActivity) mCtx).showToast(msg);
            dismiss();
        }
    }

    @Override
    public void notifyAddressList(AddressListResult result) {
        ((BaseActivity) mCtx).dismissLoadingDialog();
        // Any errcode other than "0" is an error; the server's errmsg is passed on, or
        // str_normal_error when that is null.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : mCtx.getString(R.string.str_normal_error), true, mCtx);
            dismiss();
        } else {
            mServerList.clear();
            mServerList.addAll(result.getServer_list());
            // The list is built before showAtLocation, so the popup never opens with stale rows.
            initPopupWindowView();
            // Only a user-requested fetch opens the popup, and the flag is cleared so later
            // refreshes stay silent.
            if (isshow) {
                showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                isshow = false;
            }
        }

    }

    private void initPopupWindowView() {
        // The adapter and click handler are made once; later successful fetches only refresh the
        // adapter.
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(mCtx, mServerList);
            mListview.setAdapter(mAdapter);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each field of the chosen server goes under its own config key, such as
                    // contral_address and contral_port for the domain and app port.
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_address",
                            mServerList.get(position).getDomain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_port",
                            mServerList.get(position).getApp_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_address",
                            mServerList.get(position).getSaas_domain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_port",
                            mServerList.get(position).getSaas_app_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("address_type",
                            mServerList.get(position).getServer_type());
                    BaseApplication.getInstance().getCurrentConfig().setString("server_name",
                            mServerList.get(position).getServer_name());
                    mAdapter.selectedServer = mServerList.get(position).getServer_name();
                    // Config is written first, so RemoteAddress.initAddress and the cleared
                    // Retrofit cache pick up the new server if they read these keys.
                    RemoteAddress.initAddress();
                    RetrofitHelper.clearCache();
                    dismiss();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
