/*
 * Binds the sub-places of a place query result to list rows, each showing an icon chosen by logo
 * type, the place name and a formatted device count. The adapter holds both the sub-place list and
 * the whole result. Either constructor or refreshData sets them, and refreshData also tells the
 * list to redraw.
 */
package braneto.com.sighome.module.tabmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemPlaceBinding;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;

public class PlaceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Rows come from this list. The context-only constructor leaves it empty, so getCount returns
     * 0 until refreshData runs.
     */
    private List<QueryPlaceResult.SubplacesBean> subplaces;
    private QueryPlaceResult result;
    private String number;

    public PlaceAdapter(Context context, QueryPlaceResult result) {
        this.mContext = context;
        // getCount and getView call size and get on this list directly, so the result must carry a
        // non-null sub-place list.
        this.subplaces = result.getSubplaces();
        this.result = result;
    }

    public PlaceAdapter(Context context) {
        this.mContext = context;
        this.subplaces = new ArrayList<>();
    }

    public void refreshData(QueryPlaceResult result) {
        this.result = result;
        this.subplaces = result.getSubplaces();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subplaces.size();
    }

    @Override
    public Object getItem(int position) {
        return subplaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Each row view is inflated once and then reused. The holder stored as its tag saves
            // binding the view again each time it is recycled.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_place, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String devicenum = this.subplaces.get(position).getDevicenum();

        QueryPlaceResult.SubplacesBean rowsBean = subplaces.get(position);
        // A switch on a null String throws NullPointerException, so every row needs a logo type.
        // Any value other than "1", "2" or "3" sets no icon, leaving whatever the inflated or
        // recycled view already shows.
        switch (rowsBean.getLogotype()) {
            case "1":
                holder.databinding.ivIcon.setImageResource(R.mipmap.icon_room);
                break;
            case "2":
                holder.databinding.ivIcon.setImageResource(R.mipmap.icon_door);
                break;
            case "3":
                holder.databinding.ivIcon.setImageResource(R.mipmap.icon_public);
                break;
        }

        holder.databinding.tvName.setText(rowsBean.getPlacename());
        // The device number fills the placeholder of the str_device_num format string.
        holder.databinding.tvNum.setText(mContext.getString(R.string.str_device_num, devicenum));
        return convertView;
    }


    class ViewHolder {
        public ItemPlaceBinding databinding;

        public ViewHolder(View convertView) {
            this.databinding = DataBindingUtil.bind(convertView);
        }
    }

}
