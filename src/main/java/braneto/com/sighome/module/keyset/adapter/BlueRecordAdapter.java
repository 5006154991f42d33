/*
 * Lists the Bluetooth keys shared on one lock and lets the user revoke them. Each row shows name
 * and phone, a validity range or a permanent label, and either a status text or a cancel button.
 * Tapping cancel opens a confirm dialog; confirming stores the key in mDeletekey and calls
 * requestDelete. From the device flags, requestDelete picks a server user delete, an SDK delete on
 * the lock followed by a server user delete, a lock BLE key cancel, or a share cancel. The adapter
 * is the view for the three presenters it builds, and each success callback removes mDeletekey
 * from the list and asks the fragment to reload.
 */
package braneto.com.sighome.module.keyset.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemBlueRecordBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.http.model.entity.request.UserDeleteRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.present.CancelLockBleKeyPresenter;
import braneto.com.sighome.module.gateban.present.CancelShareKeyPresenter;
import braneto.com.sighome.module.gateban.present.impl.CancelLockBleKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.CancelShareKeyPresenterImpl;
import braneto.com.sighome.module.gateban.view.CancelLockBleKeyView;
import braneto.com.sighome.module.gateban.view.CancelShareKeyView;
import braneto.com.sighome.module.keyset.fragment.BlueRecordFragment;
import braneto.com.sighome.module.keyset.present.UserDeletePresenter;
import braneto.com.sighome.module.keyset.present.impl.UserDeletePresenterImpl;
import braneto.com.sighome.module.keyset.view.UserDeleteView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.PersonDataListener;

/**
 * Every callback casts context to BaseActivity, so the adapter must be created from a
 * BaseActivity.
 */
public class BlueRecordAdapter extends BaseAdapter implements CancelShareKeyView, CancelLockBleKeyView, UserDeleteView {
    /**
     * This is the caller's list, not a copy. It is swapped by updateData and changed in place on
     * delete, so it must be modifiable.
     */
    private List<GetBluKeysResult.BleKeyListBean> mKeys = new ArrayList<>();
    private Context context;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private CancelShareKeyPresenter mPresenter;
    private CancelLockBleKeyPresenter mLockPresenter;
    private UserDeletePresenter mDeletePresenter;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private int mDeletePos = -1;
    /**
     * Holds the single key awaiting deletion. It is set on confirm and read by deleteRequest and
     * by every success callback, and a later confirmation replaces it.
     */
    private GetBluKeysResult.BleKeyListBean mDeletekey;
    /**
     * The fragment is asked to reload its key list after each successful delete and after the
     * "209" user-delete response.
     */
    private BlueRecordFragment mFragment;

    public BlueRecordAdapter(Activity context, BlueRecordFragment mFragment, List<GetBluKeysResult.BleKeyListBean> keys, DevicesListResult.DevicesBean mDevicesBean) {
        super();
        this.context = context;
        this.mKeys = keys;
        this.mCurrentDevice = mDevicesBean;
        mPresenter = new CancelShareKeyPresenterImpl(this);
        mLockPresenter = new CancelLockBleKeyPresenterImpl(this);
        mDeletePresenter = new UserDeletePresenterImpl(this);
        this.mFragment = mFragment;
    }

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
        return mKeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id does not stay with a key after a delete shifts the rows.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row is inflated once and its holder reused. Every text, visibility and listener is
        // reset below, because a recycled row still carries the values of the row it showed
        // before.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_blue_record, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.binding.tvName.setText(mKeys.get(i).getName() + "(" + mKeys.get(i).getPhone() + ")");
        // A new listener is bound to this row's key on every call, so a recycled view never
        // deletes the key it showed earlier.
        holder.binding.btnCancel.setOnClickListener(new DeleteChildkeyListener(mKeys.get(i)));
        // A range is shown when either end is non-empty and not "0"; a missing side formats as "".
        // For example, begin "0" with end "3600" gives a range with a blank start. Only when both
        // ends are empty or "0" is the permanent label shown.
        if ((!TextUtils.isEmpty(mKeys.get(i).getValid_time().getBegin_time()) && !mKeys.get(i).getValid_time().getBegin_time().equals("0")) ||
                (!TextUtils.isEmpty(mKeys.get(i).getValid_time().getEnd_time()) && !mKeys.get(i).getValid_time().getEnd_time().equals("0"))) {
            holder.binding.tvTime.setText("有效期:" +
                    formatTime(mKeys.get(i).getValid_time().getBegin_time()) +
                    " 至 " +
                    formatTime(mKeys.get(i).getValid_time().getEnd_time()));
        } else {
            holder.binding.tvTime.setText("有效期:永久");
        }
        // A row with a non-empty is_success text shows that text in place of the cancel button, so
        // it cannot be deleted from here.
        if (TextUtils.isEmpty(mKeys.get(i).getIs_success())) {
            holder.binding.tvStatus.setVisibility(View.GONE);
            holder.binding.tvStatus.setText("");
            holder.binding.btnCancel.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvStatus.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setText(mKeys.get(i).getIs_success());
            holder.binding.btnCancel.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) context).dismissLoadingDialog();
        ((BaseActivity) context).showToast(msg);
    }

    @Override
    public void notifyCancelLockBleKeys(SimpleResult result) {
        ((BaseActivity) context).dismissLoadingDialog();
        // A non-"0" errcode goes to HttpErrorHandler with the server message, or a generic
        // fallback, and the key stays in the list.
        if (!result.getErrcode().equals("0")) {
            // 失败
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            return;
        }
        // List.remove(Object) drops the first element equal to mDeletekey so the row disappears at
        // once; queryKeyList then reloads the list through the fragment.
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        mFragment.queryKeyList();
    }

    @Override
    public void notifyCancelKeys(SimpleResult result) {
        ((BaseActivity) context).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // 失败
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            return;
        }
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        mFragment.queryKeyList();
    }

    class ViewHolder {
        private ItemBlueRecordBinding binding;

        public ViewHolder(View item) {
            binding = DataBindingUtil.bind(item);
        }
    }

    /**
     * 监听删除按钮
     */
    public class DeleteChildkeyListener implements View.OnClickListener {
        /**
         * Captures the row's key when the row is bound.
         */
        private GetBluKeysResult.BleKeyListBean mDeleteKey;

        public DeleteChildkeyListener(GetBluKeysResult.BleKeyListBean key) {
            this.mDeleteKey = key;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(mDeleteKey);
        }
    }

    /**
     * The message text depends on whether the device is a 4X lock. mDeletekey is set only on
     * confirm, so cancelling leaves any earlier pending key unchanged.
     */
    private void showDeleteDialog(final GetBluKeysResult.BleKeyListBean key) {
        new AlertDialog(context).builder()
                .setMsg(context.getResources().getString(mCurrentDevice.is4XLock() ? R.string.str_delete_key_or_not_4x : R.string.str_delete_key_or_not))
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
     * 请求删除
     */
    private void requestDelete(GetBluKeysResult.BleKeyListBean bean) {
        ((BaseActivity) context).showLoadingMessage(context.getString(R.string.str_cancelshare_success), true);
        // Each device type takes its own path. A 4X or new-model net lock sends a
        // UserDeleteRequest. A 4X or new-model non-net lock runs startPersonDelete, then
        // deleteRequest. Any other net lock cancels the BLE key by id and phone, and any other
        // non-net lock cancels the share with a one-phone user_list.
        if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
            if (mCurrentDevice.isNetLock()) {
                UserDeleteRequest deleteRequest = new UserDeleteRequest();
                deleteRequest.setDeviceid(mCurrentDevice.getDeviceid());
                deleteRequest.setUserid(bean.getUserid());
                if ((mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock())) {
                    deleteRequest.setIs_data_report("1");
                }
                mDeletePresenter.userDeleteAction(deleteRequest);
            } else {
                // For these locks the user is first removed from the lock through the SDK; the
                // server record is deleted only after the lock reports success.
                startPersonDelete(bean.getUserid());
            }
        } else {
            if (mCurrentDevice.isNetLock()) {
                CancelLockBleKeyRequest request = new CancelLockBleKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setBle_key_id(bean.getBle_key_id());
                request.setPhone(bean.getPhone());
                mLockPresenter.cancelLockBleKeyAction(request);
            } else {
                CancelShareKeyRequest request = new CancelShareKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setBle_key_id(bean.getBle_key_id());
                List<String> phones = new ArrayList<>();
                phones.add(bean.getPhone());
                request.setUser_list(phones);
                mPresenter.cancelShareKeyAction(request);
            }
        }
    }

    /**
     * Relies on mDeletekey being set by the confirm click. It is reached from startPersonDelete,
     * and the is_data_report "1" flag applies to new-model locks that are not net locks, which is
     * that path.
     */
    public void deleteRequest() {
        UserDeleteRequest deleteRequest = new UserDeleteRequest();
        deleteRequest.setDeviceid(mCurrentDevice.getDeviceid());
        deleteRequest.setUserid(mDeletekey.getUserid());
        if ((mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock())) {
            deleteRequest.setIs_data_report("1");
        }
        mDeletePresenter.userDeleteAction(deleteRequest);
    }

    @Override
    public void notifyUserDelete(SimpleResult result) {
        ((BaseActivity) context).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // For errcode "209" the key is not removed locally. Instead the msg_sended toast
            // shows, a cancellable loading dialog reopens, and the list reloads through the
            // fragment.
            if(result.getErrcode().equals("209")){
                ((BaseActivity) context).showToast(context.getString(R.string.msg_sended));
                ((BaseActivity) context).showLoadingMessage("", true);
                mFragment.queryKeyList();
            }else {
                // Any other failure shows the server message, or str_user_delete_failed when the
                // server sent none.
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : context.getResources().getString(R.string.str_user_delete_failed), true, context);
            }
            return;
        }
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        mFragment.queryKeyList();
    }

    @Override
    public void showErrMsg(String errmsg) {
        ((BaseActivity) context).dismissLoadingDialog();
        ((BaseActivity) context).showToast(errmsg);
    }

    private void startPersonDelete(String userid) {
        SIGLockApi.getInstance().persenDataDeleteAction(mCurrentDevice, userid, new PersonDataListener() {
            @Override
            public void result(SIGLockResp result) {
                // On SDK failure the dialog closes with the SDK's errStr and no server request is
                // made; on success the server-side delete follows.
                if (result.errCode != 0) {
                    ((BaseActivity) context).showToast(result.errStr);
                    ((BaseActivity) context).dismissLoadingDialog();
                } else {
                    deleteRequest();
                }
            }
        });
    }

    /**
     * Every message dismisses the loading dialog and shows the user-delete timeout toast, whatever
     * its what-code.
     */
    public Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) context).dismissLoadingDialog();
            ((BaseActivity) context).showToast(context.getString(R.string.str_user_delete_out));
            cancelAction();
        }
    };

    private void cancelAction() {

    }

    /**
     * Converts a timestamp string in seconds to "yyyy-MM-dd HH:mm" in the default time zone. Empty
     * or "0" yields "", and non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    private String formatTime(String pTime) {
        if (TextUtils.isEmpty(pTime) || pTime.equals("0")) {
            return "";
        }
        // Date takes milliseconds, so the value is multiplied as a long: "90" becomes new
        // Date(90000L).
        return mFormat.format(new Date(Long.valueOf(pTime) * 1000));
    }
}
