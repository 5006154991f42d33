/*
 * Lists NFC cards in a ListView, each row showing the card name and whether setting it succeeded,
 * with rows recycled through a tag-stored ViewHolder.
 */
package braneto.com.sighome.module.nfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemNfcBinding;
import braneto.com.sighome.module.nfc.NfcEntity;

/**
 * NFC卡列表：卡名和设置结果
 */
public class NfcAdapter extends BaseAdapter {
    private Context mContext;
    private List<NfcEntity> mNfcList;

    public NfcAdapter(Context context, List<NfcEntity> nfcList) {
        mContext = context;
        mNfcList = nfcList;
    }

    @Override
    public int getCount() {
        return mNfcList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNfcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the root layout parameters from item_nfc are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nfc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NfcEntity entity = mNfcList.get(position);
        holder.databinding.tvName.setText(entity.name);
        // isSuccess picks one of two string resource ids and there is no third state, so any entry
        // whose flag is false reads as failed.
        holder.databinding.tvStatus.setText(entity.isSuccess ? R.string.str_config_success : R.string.str_set_failed);
        return convertView;
    }

    class ViewHolder {
        public ItemNfcBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }
}
