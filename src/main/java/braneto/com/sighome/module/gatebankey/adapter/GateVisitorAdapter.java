/*
 * Lists the people a device's key is shared with, showing each one's name and phone, and lets the
 * user revoke a share. Tapping a row's delete label stores that row's entry in mDeleteKey and
 * opens a confirm dialog. Confirming sends a cancel request through the presenter, which reports
 * back through notifyCancelKeys or showErrorMsg. On success the entry is removed and the host
 * reloads its keys. The context passed in must therefore be a BaseActivity, and for the reload
 * step a GateBanKeyListActivity.
 */
package braneto.com.sighome.module.gatebankey.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatebankeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.present.CancelShareKeyPresenter;
import braneto.com.sighome.module.gateban.present.impl.CancelShareKeyPresenterImpl;
import braneto.com.sighome.module.gateban.view.CancelShareKeyView;
import braneto.com.sighome.module.gatebankey.share.GateBanKeyListActivity;
import braneto.com.sighome.widget.AlertDialog;

public class GateVisitorAdapter extends BaseAdapter implements CancelShareKeyView {

    /**
     * Held by reference, not copied, so a successful removal also changes the list the caller
     * passed in.
     */
    private List<GetVisitorsResult.SharedListBean> mKeys;
    private Activity mContext;
    private CancelShareKeyPresenter mPresenter;
    /**
     * Taken from currentDevice at construction. It is used in the request and as the lookup key
     * into the app-wide key map.
     */
    private String mDeviceid;
    /**
     * Entry picked by the most recent delete tap. The shared dialog reads it on confirm, and the
     * success callback removes it from mKeys.
     */
    private GetVisitorsResult.SharedListBean mDeleteKey;
    /**
     * Built on first use and reused for every later delete.
     */
    private AlertDialog deleteDialog;
    private DevicesListResult.DevicesBean mCurrentDevice;

    public GateVisitorAdapter(Activity context, List<GetVisitorsResult.SharedListBean> sharedListBeans, DevicesListResult.DevicesBean currentDevice) {
        mCurrentDevice = currentDevice;
        mContext = context;
        mKeys = sharedListBeans;
        mDeviceid = currentDevice.getDeviceid();
        // The presenter gets this adapter as its view, so results return through showErrorMsg and
        // notifyCancelKeys below.
        mPresenter = new CancelShareKeyPresenterImpl(this);
    }

    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry; code that needs the entry must index
        // mKeys directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and bound only when no recycled view is offered; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebankey, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row is bound with the first-row flag off, including position 0.
        holder.databinding.setIsFirst(false);
        holder.databinding.tvGatekeyName.setText(mKeys.get(position).getName());
        holder.databinding.tvPhone.setText(mKeys.get(position).getPhone());
        // A fresh listener on each bind ties the delete label to this position's entry, so a
        // recycled view never targets its previous row.
        holder.databinding.tvDeleteName.setOnClickListener(new DeleteShareListener(mKeys.get(position)));
        return convertView;
    }

    public class DeleteShareListener implements View.OnClickListener {

        private GetVisitorsResult.SharedListBean mKey;

        public DeleteShareListener(GetVisitorsResult.SharedListBean sharedListBean) {
            mKey = sharedListBean;
        }

        @Override
        public void onClick(View v) {
            // remember the key of the row that was actually tapped
            mDeleteKey = mKey;
            showDeleteDialog();
        }
    }

    /**
     * The dialog is cached, so its confirm handler cannot capture a row. Instead it calls
     * requestDelete, which reads mDeleteKey at that moment.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loading message raised inside requestDelete stays up after this
                            // dismiss until one of the callbacks clears it.
                            requestDelete();
                            deleteDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
        }
        deleteDialog.showInCenter();
    }

    /**
     * Builds a revoke request for a single phone number. It carries the device id, the key id
     * found in BaseApplication.mBLueKeysMap for that device, and a one-element user list. The map
     * must already hold an entry for mDeviceid.
     */
    private void requestDelete() {
        ((BaseActivity) mContext).showLoadingMessage(mContext.getString(R.string.str_cancelshare_success), true);
        CancelShareKeyRequest request = new CancelShareKeyRequest();
        request.setDeviceid(mDeviceid);
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getBle_key_id());
        List<String> users = new ArrayList<>();
        users.add(mDeleteKey.getPhone());
        request.setUser_list(users);
        mPresenter.cancelShareKeyAction(request);
    }

    /**
     * Failure path: clears the loading dialog and shows the message as a toast, leaving the list
     * unchanged.
     */
    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        ((BaseActivity) mContext).showToast(msg);
    }


    /**
     * An errcode of "0" counts as success. Any other code goes to HttpErrorHandler with the server
     * message, or the generic error string when that message is null.
     */
    @Override
    public void notifyCancelKeys(SimpleResult result) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        if(result.getErrcode().equals("0")){
            // Removes the remembered entry by equality, redraws, then asks the host activity to
            // fetch keys again.
            mKeys.remove(mDeleteKey);
            notifyDataSetChanged();
            ((GateBanKeyListActivity)mContext).requestKeys();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : mContext.getString(R.string.str_normal_error), true, mContext);
        }
    }

    /**
     * Caches a row's data binding so recycled rows skip binding again.
     */
    class ViewHolder {
        public ItemGatebankeyBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }
}
