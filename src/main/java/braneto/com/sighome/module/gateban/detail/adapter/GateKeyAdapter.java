/*
 * Shows the shared Bluetooth keys of one device as rows with a name, a phone and a delete control,
 * and deletes a key once the user confirms. Confirming stores the key in mDeletekey and sends a
 * cancel request through one of two presenters, chosen by whether the current device is a network
 * lock. The adapter is the view callback for both presenters. On error code "0" it removes the
 * stored key from its list and redraws, and the share path also asks the hosting
 * GateBanKeyListActivity to reload keys. The context is cast to BaseActivity for dialogs and
 * toasts, and to GateBanKeyListActivity on the share path, so it must be such an activity.
 */
package braneto.com.sighome.module.gateban.detail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatebankeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.present.CancelLockBleKeyPresenter;
import braneto.com.sighome.module.gateban.present.CancelShareKeyPresenter;
import braneto.com.sighome.module.gateban.present.impl.CancelLockBleKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.CancelShareKeyPresenterImpl;
import braneto.com.sighome.module.gateban.view.CancelLockBleKeyView;
import braneto.com.sighome.module.gateban.view.CancelShareKeyView;
import braneto.com.sighome.module.gatebankey.share.GateBanKeyListActivity;
import braneto.com.sighome.widget.AlertDialog;

public class GateKeyAdapter extends BaseAdapter implements CancelShareKeyView,CancelLockBleKeyView {

    /**
     * Held by reference, not copied, so removals in the notify callbacks change the caller's list
     * too.
     */
    private List<GetBluKeysResult.BleKeyListBean> mKeys;

    private Activity mContext;

    private CancelShareKeyPresenter mPresenter;

    private CancelLockBleKeyPresenter mLockPresenter;

    /**
     * The key waiting for the server's answer. It is set when the user confirms and read by both
     * notify callbacks; being one field, it holds only the most recently confirmed key.
     */
    private GetBluKeysResult.BleKeyListBean mDeletekey;

    /**
     * Supplies the device id for both request types and, through isNetLock, picks which presenter
     * handles a delete.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    public GateKeyAdapter(Activity context, List<GetBluKeysResult.BleKeyListBean> keys, DevicesListResult.DevicesBean currentDevice) {
        this.mContext = context;
        this.mKeys = keys;
        this.mCurrentDevice=currentDevice;
        // Both presenters get this adapter as their view, which is why the cancel results and
        // errors arrive in the callbacks below.
        mPresenter = new CancelShareKeyPresenterImpl(this);
        mLockPresenter = new CancelLockBleKeyPresenterImpl(this);
    }

    /**
     * Swaps the list reference and redraws; a later successful delete then removes the stored key
     * from this new list.
     */
    public void updateData(List<GetBluKeysResult.BleKeyListBean> keys) {
        this.mKeys = keys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the key bean, so callers of getItem get
        // no key data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebankey, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Key rows never use the first-row styling.
        holder.databinding.setIsFirst(false);
        holder.databinding.tvGatekeyName.setText(mKeys.get(i).getName());
        holder.databinding.tvPhone.setText(mKeys.get(i).getPhone());
        // A new listener is attached on every bind and captures the bean now at this position, so
        // a recycled row deletes the key it currently shows.
        holder.databinding.tvDeleteName.setOnClickListener(new DeleteShareListener(mKeys.get(i)));
        return convertView;
    }


    /**
     * The key is stored and the request sent only from the positive button; the negative button's
     * handler is empty, so it just closes the dialog.
     */
    private void showDeleteDialog(final GetBluKeysResult.BleKeyListBean key) {
        new AlertDialog(mContext).builder()
                .setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                .setPositiveButton("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeletekey = key;
                        requestDelete(key);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).showInCenter();
    }

    /**
     * A loading message is shown before either request and is dismissed in showErrorMsg or the
     * notify callbacks. For a network lock one phone is sent; otherwise the phone is wrapped in a
     * one-element user list, e.g. ["13800000000"].
     */
    private void requestDelete(GetBluKeysResult.BleKeyListBean key) {
        ((BaseActivity) mContext).showLoadingMessage(mContext.getString(R.string.str_cancelshare_success), true);
        if(mCurrentDevice.isNetLock()){
            CancelLockBleKeyRequest request=new CancelLockBleKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setBle_key_id(key.getBle_key_id());
            request.setPhone(key.getPhone());
            mLockPresenter.cancelLockBleKeyAction(request);
        }else{
            CancelShareKeyRequest request = new CancelShareKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setBle_key_id(key.getBle_key_id());
            List<String> phones = new ArrayList<>();
            phones.add(key.getPhone());
            request.setUser_list(phones);
            mPresenter.cancelShareKeyAction(request);
        }
    }


    /**
     * Both presenters report failures here: the loading dialog is closed and the message is shown
     * as a toast.
     */
    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        ((BaseActivity) mContext).showToast(msg);
    }

    @Override
    public void notifyCancelKeys(SimpleResult response) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        // Only "0" counts as success. Any other code goes to HttpErrorHandler, with the server
        // message or a generic fallback string when the message is null.
        if (!response.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(response.getErrcode(), response.getErrmsg() != null ? response.getErrmsg() : mContext.getString(R.string.str_normal_error), true, mContext);
            return;
        }
        // The key is removed by equals. If it is no longer in the list, remove changes nothing,
        // but the redraw and the reload still run.
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        ((GateBanKeyListActivity) mContext).requestKeys();
    }

    @Override
    public void notifyCancelLockBleKeys(SimpleResult response) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        if (!response.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(response.getErrcode(), response.getErrmsg() != null ? response.getErrmsg() : mContext.getString(R.string.str_normal_error), true, mContext);
            return;
        }
        // The lock path updates only the local list; unlike the share path, it asks the activity
        // for no reload.
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
    }

    /**
     * Stored in the row's tag so a recycled view reuses its data binding instead of binding again.
     */
    class ViewHolder {
        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }

        public ItemGatebankeyBinding databinding;
    }


    /**
     * Carries the key of one row into the confirm dialog, so the click handler needs no position
     * lookup.
     */
    public class DeleteShareListener implements View.OnClickListener {
        private GetBluKeysResult.BleKeyListBean mDeleteKey;

        public DeleteShareListener(GetBluKeysResult.BleKeyListBean key) {
            this.mDeleteKey = key;
        }

        @Override
        public void onClick(View view) {
            showDeleteDialog(mDeleteKey);
        }
    }
}
