/*
 * Backs a list of shared code keys for one device, showing each entry's name and phone in a
 * recycled, data-bound row with a delete action. Tapping a row's delete label records that row's
 * index and opens a single confirmation dialog, which is built on first use and reused afterwards.
 * Confirming passes the recorded index to the hosting CodeKeyShareListActivity's deleteExitKey.
 * The list is kept by reference and getCount reads its size on each call, so the row count follows
 * whatever the list holds when the host refreshes the adapter.
 */
package braneto.com.sighome.module.codekeyshare.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatebankeyBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.module.codekeyshare.CodeKeyShareListActivity;
import braneto.com.sighome.widget.AlertDialog;

public class CodeKeyAdapter extends BaseAdapter {
    private Activity mContext;
    private List<NumCodeResult.CodeListBean> mCodeList;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private String  mDeviceid;
    private AlertDialog deleteDialog;
    private int mDeletePos;
    private NumCodeResult.CodeListBean mDeleteKey;

    /**
     * devicesBean is dereferenced here for its device id, so passing null throws a
     * NullPointerException.
     */
    public CodeKeyAdapter(Activity context, List<NumCodeResult.CodeListBean> codeList, DevicesListResult.DevicesBean devicesBean) {
        this.mCurrentDevice = devicesBean;
        this.mContext = context;
        this.mCodeList = codeList;
        this.mDeviceid = devicesBean.getDeviceid();
    }

    @Override
    public int getCount() {
        return mCodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and bound only when no recycled view is offered. A recycled view
        // carries its ViewHolder in its tag, so binding runs once per inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebankey, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.databinding.setIsFirst(false);
        holder.databinding.tvGatekeyName.setText(mCodeList.get(position).getName());
        holder.databinding.tvPhone.setText(mCodeList.get(position).getPhone());
        holder.databinding.tvDeleteName.setText("删除密码");
        // A fresh listener is attached on every bind because a recycled row may now show a
        // different position. Keeping the old listener would leave it holding the previous row's
        // index.
        holder.databinding.tvDeleteName.setOnClickListener(new DeleteShareListener(position));
        return convertView;
    }
    class ViewHolder{
        public ItemGatebankeyBinding databinding;

        public ViewHolder(View view){
            databinding = DataBindingUtil.bind(view);
        }
    }
    public class DeleteShareListener implements View.OnClickListener{
        private int postion;

        public DeleteShareListener(int position){
            this.postion = position;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(postion);
        }
    }

    private void showDeleteDialog(int position) {
        // The index goes into a field rather than being captured by the dialog's callback because
        // the dialog is built only once. The confirm button reads mDeletePos at click time, so it
        // targets the row whose delete label was tapped most recently.
        mDeletePos = position;
        if (deleteDialog == null) {
            // 删除确认对话框
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 删除已共享用户
                            if (mContext instanceof CodeKeyShareListActivity){
                                ((CodeKeyShareListActivity) mContext).deleteExitKey(mDeletePos);
                            }
                            // Deletion is handed to the host only when it is a
                            // CodeKeyShareListActivity. With any other host, the dialog just
                            // closes.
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
    private void requestDelete() {
    }
}
