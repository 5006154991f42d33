/*
 * Shows card records as item_ic_cardnum rows, each with name and phone, a validity range or a
 * permanent label, and an outcome shown either as status text or as a checked box. getView reuses
 * rows through a ViewHolder in the view's tag. The outcome is decided in two passes: first the
 * text from getIs_success, then the isSuccess flag, which sets the final visibility of both views.
 * Unlike the record adapters, it has no delete action and getItem returns the position rather than
 * the bean.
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
import braneto.com.sighome.databinding.ItemIcCardnumBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;

public class IcItemAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * The caller's list is held by reference, so changes to it show when the list is next redrawn.
     */
    private List<ICCardRecordResult.CardNumsBean> mCodeList;
    /**
     * The formatter uses the device's default time zone and locale.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DevicesListResult.DevicesBean mCurrentDevice;

    public IcItemAdapter(Activity mContext, List<ICCardRecordResult.CardNumsBean> list, DevicesListResult.DevicesBean currentDevic) {
        this.mCurrentDevice = currentDevic;
        this.mContext = mContext;
        this.mCodeList = list;

    }

    @Override
    public int getCount() {
        return mCodeList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned instead of the card, so callers of getItem get an
        // Integer.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows reuse their holder. Every view is reset below so no earlier card's state
        // remains.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ic_cardnum, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // A null name or phone is printed as "null".
        holder.databinding.tvName.setText(mCodeList.get(position).getCard_name() + "(" + mCodeList.get(position).getPhone() + ")");
        // empty or "0" begin and end times mean the card never expires
        if (!TextUtils.isEmpty(mCodeList.get(position).getValid_time().getBegin_time()) && !mCodeList.get(position).getValid_time().getBegin_time().equals("0") || !TextUtils.isEmpty(mCodeList.get(position).getValid_time().getEnd_time()) && !mCodeList.get(position).getValid_time().getEnd_time().equals("0")) {
            // Because && binds tighter than ||, one usable end is enough. Begin "0" with end
            // "1700000000" prints an empty start before the end date, since formatTime blanks "0".
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(position).getValid_time().getBegin_time()) + " 至 " + formatTime(mCodeList.get(position).getValid_time().getEnd_time()));
        } else {
            holder.databinding.tvTime.setText("有效期:永久");
        }
        // This pass sets text and a provisional visibility; the isSuccess block below has the
        // final say.
        if (TextUtils.isEmpty((mCodeList.get(position).getIs_success()))){
            holder.databinding.tvStatus.setText("");
            holder.databinding.tvStatus.setVisibility(View.GONE);
        }else {
            holder.databinding.tvStatus.setVisibility(View.VISIBLE);
            holder.databinding.tvStatus.setText(mCodeList.get(position).getIs_success());
        }
        // When isSuccess is true, a checked box replaces the status text. When false, the text is
        // made visible even if it was just emptied, so an empty is_success with isSuccess false
        // leaves a visible blank status.
        if (mCodeList.get(position).isSuccess){
            holder.databinding.cbSelect.setVisibility(View.VISIBLE);
            holder.databinding.cbSelect.setChecked(true);
            holder.databinding.tvStatus.setVisibility(View.GONE);
        }else {
            holder.databinding.cbSelect.setVisibility(View.GONE);
            holder.databinding.tvStatus.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Empty or "0" gives "". Otherwise the value is read as seconds and multiplied by 1000, so
     * "90" becomes 90000 ms. Non-numeric text throws NumberFormatException.
     */
    private String formatTime(String pTime) {
        if (TextUtils.isEmpty(pTime) || pTime.equals("0")) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(pTime) * 1000));
    }

    class ViewHolder {
        public ViewHolder(View view) {
            // Binds the generated binding once per inflated row.
            databinding = DataBindingUtil.bind(view);
        }

        public ItemIcCardnumBinding databinding;
    }
}
