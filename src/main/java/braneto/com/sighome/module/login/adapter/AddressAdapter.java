/*
 * Lists server entries by name and highlights the one whose name matches the server_name stored in
 * the current config. The constructor finds that entry's index once. getView reuses row views
 * through a ViewHolder kept in the view tag and picks the colors for each row as it is drawn.
 */
package braneto.com.sighome.module.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemAddressBinding;
import braneto.com.sighome.http.model.entity.result.AddressListResult;

/**
 * 地址选择适配器
 */
public class AddressAdapter extends BaseAdapter {
    private Context mCtx;
    private List<AddressListResult.ServerListBean> addresList;
    /**
     * Index of the entry matching selectedServer; it stays 0 when no name matches or the list is
     * empty, because the loop never assigns it in those cases.
     */
    public int mSelectPostion;
    /**
     * Read from config with "" as the default; getView compares against it at draw time, so a
     * changed value shows once the rows are redrawn.
     */
    public String selectedServer;

    public AddressAdapter(Context context, List<AddressListResult.ServerListBean> addresList) {
        mCtx = context;
        this.addresList = addresList;
        selectedServer = BaseApplication.getInstance().getCurrentConfig().getString("server_name", "");
        for (int i = 0; i < this.addresList.size(); i++) {
            if (this.addresList.get(i).getServer_name().equals(selectedServer)) {
                mSelectPostion = i;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return addresList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list entry, so callers get back the same int
        // they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddressListResult.ServerListBean bean = addresList.get(position);
        
        viewHolder.binding.tvName.setText(bean.getServer_name());
        // With an empty selectedServer neither branch runs, so a recycled row keeps whatever
        // colors it last had.
        if (!TextUtils.isEmpty(selectedServer)) {
            if (bean.getServer_name().equals(selectedServer)) {
                viewHolder.binding.tvName.setTextColor(mCtx.getResources().getColor(R.color.color_text_btn));
                convertView.setBackgroundColor(mCtx.getResources().getColor(R.color.common_background));
            } else {
                viewHolder.binding.tvName.setTextColor(mCtx.getResources().getColor(R.color.color_text_grey));
                convertView.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    class ViewHolder {
        private ItemAddressBinding binding;

        private ViewHolder(View convertView) {
            // Binds the generated ItemAddressBinding to the inflated item_address view once; later
            // calls for the same view only update its fields.
            binding = DataBindingUtil.bind(convertView);
        }
    }
}
