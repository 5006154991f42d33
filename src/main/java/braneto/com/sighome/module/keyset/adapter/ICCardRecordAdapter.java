/*
 * Binds card records to rows of the shared blue-record layout. Each row shows the card name and
 * phone, a validity range or a permanent label, a state badge and a delete button. getView reuses
 * rows through a data-binding holder and attaches a position-holding listener to each delete
 * button. Clicking opens one confirmation dialog, built on first use. Confirming forwards the
 * stored position to the owning fragment's deleteExitKey, while this adapter leaves the list
 * itself untouched.
 */
package braneto.com.sighome.module.keyset.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemBlueRecordBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.keyset.fragment.ICCardRecordFragment;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.widget.AlertDialog;

public class ICCardRecordAdapter extends BaseAdapter {

    private Activity mContext;

    private List<ICCardRecordResult.CardNumsBean> mCodeList;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Minute-precision formatter for epoch times in the default locale and time zone, reused
     * across rows on the UI thread.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ICCardRecordFragment mFragment;
    private String mDeviceid;

    private AlertDialog deleteDialog;
    private DeleteCodeKeyPresent mDeletePresent;
    private FingerRecordResult.FpListBean mDeleteKey;
    private String mDeleteCodeid;
    private int mDeletePos;
    private ICCardDeletePresenter mNetDeletePresent;

    /**
     * The caller's list is stored directly, not copied. A null pDevice fails here because its
     * device id is read.
     */
    public ICCardRecordAdapter(Activity context, ICCardRecordFragment pFragment, List<ICCardRecordResult.CardNumsBean> pCodeGroupBeans
            , DevicesListResult.DevicesBean pDevice) {
        this.mCurrentDevice = pDevice;
        this.mContext = context;
        this.mCodeList = pCodeGroupBeans;
        this.mDeviceid = pDevice.getDeviceid();
        this.mFragment = pFragment;

    }


    @Override
    public int getCount() {
        return mCodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated and bound once, with its holder stored in the tag for later
        // recycling.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blue_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.databinding.tvName.setText(mCodeList.get(position).getCard_name() + "(" + mCodeList.get(position).getPhone() + ")");
        holder.databinding.btnCancel.setText("删除");
        // Rebinding sets a new listener each time so the click always reports the row's current
        // position.
        holder.databinding.btnCancel.setOnClickListener(new DeleteShareListener(position));

        // Because && groups before ||, a range appears when begin or end is non-empty and not "0".
        // Both unset gives the permanent label.
        if (!TextUtils.isEmpty(mCodeList.get(position).getValid_time().getBegin_time())
                && !mCodeList.get(position).getValid_time().getBegin_time().equals("0")
                || (!TextUtils.isEmpty(mCodeList.get(position).getValid_time().getEnd_time())
                && !mCodeList.get(position).getValid_time().getEnd_time().equals("0"))
                ) {
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(position).getValid_time().getBegin_time())
                    + " 至 " + formatTime(mCodeList.get(position).getValid_time().getEnd_time()));

        } else {
            holder.databinding.tvTime.setText("有效期:" + "永久");
        }
        // With no record-success value, the button is made INVISIBLE, which hides it but keeps the
        // row's layout width.
        if (TextUtils.isEmpty(mCodeList.get(position).getRecordIs_success())) {
            holder.databinding.btnCancel.setVisibility(View.INVISIBLE);
        } else {
            holder.databinding.btnCancel.setVisibility(View.VISIBLE);
        }
        // The badge shows getState text. Clearing it when empty stops a recycled row from showing
        // the prior entry's state.
        if (TextUtils.isEmpty(mCodeList.get(position).getState())) {
            holder.databinding.tvStatusBg.setVisibility(View.GONE);
            holder.databinding.tvStatusBg.setText("");
        } else {
            holder.databinding.tvStatusBg.setVisibility(View.VISIBLE);
            holder.databinding.tvStatusBg.setText(mCodeList.get(position).getState());
        }

        return convertView;
    }

    /**
     * Empty, null or "0" returns "". Anything else is parsed as seconds and multiplied by 1000, so
     * "5" gives 5000 ms. Non-numeric text throws NumberFormatException.
     */
    private String formatTime(String pTime) {
        if (TextUtils.isEmpty(pTime) || pTime.equals("0")) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(pTime) * 1000));
    }

    class ViewHolder {
        public ItemBlueRecordBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * The dialog is built once and reads mDeletePos on confirm, so the position must be stored
     * before every show. The message comes from a string resource loaded at first build.
     */
    private void showDeleteDialog(int postion) {
        mDeletePos = postion;
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The fragment deletes by row index, so the index must still match the
                            // fragment's data when confirmed.
                            mFragment.deleteExitKey(mDeletePos);
                            deleteDialog.dismiss();
                            return;
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                            return;
                        }
                    });
        }
        deleteDialog.showInCenter();
    }

    /**
     * Holds the row position captured when the row was bound and opens the shared dialog for it.
     */
    public class DeleteShareListener implements View.OnClickListener {
        private int postion;

        public DeleteShareListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(postion);
        }
    }


}
