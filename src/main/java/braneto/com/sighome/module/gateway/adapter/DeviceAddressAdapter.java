/*
 * Reuses the login screen's address list adapter for the concentrator connection list, changing
 * only which entry starts marked as selected.
 */
package braneto.com.sighome.module.gateway.adapter;

import android.content.Context;

import java.util.List;

import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.module.login.adapter.AddressAdapter;

/**
 * 集中器连接地址列表：同登录界面的地址列表，选中项由界面在点击时设置
 */
public class DeviceAddressAdapter extends AddressAdapter {

    public DeviceAddressAdapter(Context context, List<AddressListResult.ServerListBean> addresList) {
        // The parent constructor runs first, so the reset below overrides any selection it set.
        super(context, addresList);
        // 设备当前连接的地址未知，不标出APP自己选择的服务器
        selectedServer = null;
    }
}
