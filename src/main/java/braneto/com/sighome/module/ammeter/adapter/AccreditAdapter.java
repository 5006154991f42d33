/*
 * Lists the users authorized on one device, each row with a delete control. Tapping delete stores
 * that row's user and shows a confirmation dialog. On confirmation the adapter sends a cancel
 * request with that user's phone and the device id through DevUserCancelPresenter. The adapter
 * itself receives the presenter's callbacks and, on success, removes the user and refreshes. The
 * context is cast to BaseActivity for loading and toast calls, so it must be one.
 */
package braneto.com.sighome.module.ammeter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemAccreditBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DevUserCancelRequest;
import braneto.com.sighome.http.model.entity.result.DevUserListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ammeter.present.DevUserCancelPresenter;
import braneto.com.sighome.module.ammeter.present.impl.DevUserCancelPresenterImpl;
import braneto.com.sighome.module.ammeter.view.DevUserCancelView;
import braneto.com.sighome.widget.AlertDialog;

public class AccreditAdapter extends BaseAdapter implements DevUserCancelView {
    private List<DevUserListResult.UserListBean> mAccreditList;
    private Context mContext;
    private String mDeviceid;
    private DevUserCancelPresenter mPresenter;
    /**
     * Holds the user from the most recently tapped delete; the confirm dialog and the success
     * callback both read it later.
     */
    private DevUserListResult.UserListBean mDeleteItem;

    /**
     * The list is kept by reference, so a successful delete also removes the entry from the
     * caller's list.
     */
    public AccreditAdapter(Context context,  List<DevUserListResult.UserListBean> accreditList, String deviceid){
        mAccreditList = accreditList;
        mContext = context;
        mDeviceid = deviceid;
        mPresenter = new DevUserCancelPresenterImpl(this);
    }
    @Override
    public int getCount() {
        return mAccreditList.size();
    }

    @Override
    public Object getItem(int i) {
        return mAccreditList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag instead of binding the layout
        // again.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_accredit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DevUserListResult.UserListBean item = mAccreditList.get(position);
        // Shows the user's name, or the phone number when the name is null or empty.
        holder.databinding.tvAccName.setText(TextUtils.isEmpty(item.getName())? item.getPhone() : item.getName());
        // A fresh listener is set on each bind because a recycled row may now show a different
        // user.
        holder.databinding.tvDeleteName.setOnClickListener(new DeleteUserListener(item));
        return convertView;
    }
    class DeleteUserListener implements View.OnClickListener {
        private DevUserListResult.UserListBean item;

        public DeleteUserListener(DevUserListResult.UserListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // remember the clicked row's user for the delete request
            mDeleteItem = item;
            showDeleteDialog();
        }
    }

    class ViewHolder {
        public ItemAccreditBinding databinding;

        public ViewHolder(View root) {
            databinding = DataBindingUtil.bind(root);
        }
    }

    /**
     * Built once on first use and reused; its buttons read mDeleteItem at click time rather than
     * capturing a row.
     */
    private AlertDialog deleteDialog;
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_sure_delete_user))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestDelete();
                            deleteDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                        }
                    });
        }
        deleteDialog.showInCenter();
    }

    private void requestDelete() {
        ((BaseActivity)mContext).showLoadingMessage(mContext.getString(R.string.str_cancelaccredit_success), true);

        // The request carries one-element lists: the selected user's phone and this adapter's
        // device id.
        DevUserCancelRequest cancelRequest = new DevUserCancelRequest();
        DevUserCancelRequest.CancelSettingBean setting = new DevUserCancelRequest.CancelSettingBean();
        List<String> phones = new ArrayList<>();
        List<String> deviceids = new ArrayList<>();
        phones.add(mDeleteItem.getPhone());
        deviceids.add(mDeviceid);
        setting.setDevices(deviceids);
        setting.setPhones(phones);
        cancelRequest.setCancel_setting(setting);
        mPresenter.devUserCancelGet(cancelRequest);
    }

    /**
     * Closes the loading dialog opened by requestDelete before showing the error.
     */
    @Override
    public void showErrorMsg(String error) {
        ((BaseActivity)mContext).dismissLoadingDialog();
        ((BaseActivity)mContext).showToast(error);
    }

    @Override
    public void notifyDevUserList(SimpleResult result) {
        ((BaseActivity)mContext).dismissLoadingDialog();
        // Errcode "0" means success; any other code is passed to HttpErrorHandler, and the row
        // stays in the list.
        if(!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : mContext.getString(R.string.str_normal_error), true, mContext);
            return;
        }
        // Removes the stored user object from the list, then redraws the rows.
        mAccreditList.remove(mDeleteItem);
        notifyDataSetChanged();
    }
}
