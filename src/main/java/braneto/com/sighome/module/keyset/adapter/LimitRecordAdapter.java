/*
 * Lists number codes as item_blue_record rows with name and phone, a validity range or a permanent
 * label, a status tag and a delete button. getView recycles rows via a ViewHolder in each view's
 * tag and rebinds every field. A delete tap saves the row position and opens one shared dialog
 * whose message comes from a string resource. Confirming forwards that position to
 * LimitRecordFragment.deleteExitKey, which performs the removal; the adapter itself only reads the
 * list.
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
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.module.keyset.fragment.LimitRecordFragment;
import braneto.com.sighome.widget.AlertDialog;

public class LimitRecordAdapter extends BaseAdapter {
    /**
     * The Activity inflates the rows and hosts the delete dialog.
     */
    private Activity mContext;
    /**
     * The list is kept by reference, so changes by the caller appear on the next redraw.
     */
    private List<NumCodeResult.CodeListBean> mCodeList;
    /**
     * The formatter uses the device's default time zone and locale.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Built on the first delete tap, then reused for every row.
     */
    private AlertDialog deleteDialog;
    /**
     * The last tapped row. The confirm handler reads this field when clicked.
     */
    private int mDeletePos;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private String mDeviceid;
    private String mDeleteCodeid;
    private NumCodeResult.CodeListBean mDeleteKey;
    private DeleteCodeKeyPresent mDeletePresent;
    private DeleteNetLockCodeKeyPresent mNetDeletePresent;
    /**
     * The fragment receives the confirmed position.
     */
    private LimitRecordFragment mFragment;

    public LimitRecordAdapter(Activity mContext, LimitRecordFragment fragment, List<NumCodeResult.CodeListBean> list, DevicesListResult.DevicesBean currentDevic) {
        this.mCurrentDevice = currentDevic;
        this.mContext = mContext;
        this.mCodeList = list;
        // Reading the device id here makes a null device throw in the constructor.
        mDeviceid = currentDevic.getDeviceid();
        mFragment = fragment;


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
        // Position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled views carry their holder. All fields below are rewritten so a previous code's
        // values do not remain.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blue_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Concatenation prints a null name or phone as "null".
        holder.databinding.tvName.setText(mCodeList.get(position).getName() + "(" + mCodeList.get(position).getPhone() + ")");
        holder.databinding.btnCancel.setText("删除");
        // A fresh listener per bind ensures a recycled row deletes the code it currently shows.
        holder.databinding.btnCancel.setOnClickListener(new DeleteShareListener(position));

        // empty or "0" begin and end times mean the code never expires
        if (!TextUtils.isEmpty(mCodeList.get(position).getValid_time().getBegin_time()) && !mCodeList.get(position).getValid_time().getBegin_time().equals("0") || !TextUtils.isEmpty(mCodeList.get(position).getValid_time().getEnd_time()) && !mCodeList.get(position).getValid_time().getEnd_time().equals("0")) {
            // Either end being non-empty and not "0" selects this branch. Begin "0" with end
            // "1700000000" prints an empty start before the end date, because formatTime blanks
            // "0".
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(position).getValid_time().getBegin_time()) + " 至 " + formatTime(mCodeList.get(position).getValid_time().getEnd_time()));
        } else {
            holder.databinding.tvTime.setText("有效期:永久");
        }
        // INVISIBLE keeps the button's space so rows keep one layout whether or not a record
        // result exists.
        if (TextUtils.isEmpty(mCodeList.get(position).getRecordIs_success())) {
            holder.databinding.btnCancel.setVisibility(View.INVISIBLE);
        } else {
            holder.databinding.btnCancel.setVisibility(View.VISIBLE);
        }
        // The status tag here shows getIs_success. Clearing the text as well keeps a recycled row
        // from showing stale status.
        if (TextUtils.isEmpty(mCodeList.get(position).getIs_success())) {
            holder.databinding.tvStatusBg.setVisibility(View.GONE);
            holder.databinding.tvStatusBg.setText("");
        } else {
            holder.databinding.tvStatusBg.setVisibility(View.VISIBLE);
            holder.databinding.tvStatusBg.setText(mCodeList.get(position).getIs_success());

        }

        return convertView;
    }

    /**
     * Empty or "0" returns "". Other values are seconds multiplied by 1000, so "90" is 90000 ms.
     * Non-numeric text throws NumberFormatException.
     */
    private String formatTime(String pTime) {
        if (TextUtils.isEmpty(pTime) || pTime.equals("0")) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(pTime) * 1000));
    }

    public class DeleteShareListener implements View.OnClickListener {
        private int postion;

        public DeleteShareListener(int pos) {
            this.postion = pos;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(postion);
        }

    }

    private void showDeleteDialog(int position) {
        // Set before the dialog shows, since the reused dialog's confirm handler can only read the
        // newest position from here.
        mDeletePos = position;
        if (deleteDialog == null) {
            // The prompt text is read from resources, while the button labels are fixed strings.
            deleteDialog = new AlertDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not)).setPositiveButton("确认删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment removes the code and refreshes; this adapter does neither.
                    mFragment.deleteExitKey(mDeletePos);
                    deleteDialog.dismiss();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
        }
        // Shows the dialog whether it was just built or kept from an earlier tap.
        deleteDialog.showInCenter();
    }


    class ViewHolder {
        public ViewHolder(View view) {
            // Attaches the generated binding once per inflated row.
            databinding = DataBindingUtil.bind(view);
        }

        public ItemBlueRecordBinding databinding;
    }
}
