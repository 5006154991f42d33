/*
 * Lists the subplaces of a QueryPlaceResult, one row each with a logo icon, the place name and a
 * delete button. getView tags every button with its row position and attaches the single
 * DeleteListener. Its onClick reads the tag back and passes it to deleteOnClick as an index into
 * result.getSubplaces().
 */
package braneto.com.sighome.module.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemDeletePlaceBinding;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;

public class DeletePlaceAdapter extends BaseAdapter {

    private Context mContext;
    private List<QueryPlaceResult.SubplacesBean> subplaces;
    private DeleteListener dListener;

    private QueryPlaceResult result;

    public DeletePlaceAdapter(Context mContext, QueryPlaceResult result,DeleteListener listener) {
        this.mContext = mContext;
        // result and its subplace list must be non-null, because getCount reads the list with no
        // check.
        this.subplaces = result.getSubplaces();
        this.dListener = listener;
        this.result = result;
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
        // New rows are inflated and bound once, and later binds take the ViewHolder from the
        // recycled view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_delete_place, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryPlaceResult.SubplacesBean b = subplaces.get(position);
        // getLogotype must be non-null. A logo type other than "1", "2" or "3" leaves the icon as
        // the layout or the recycled row had it.
        switch(b.getLogotype()){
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
        holder.databinding.tvName.setText(b.getPlacename());
        holder.databinding.deletePlace.setOnClickListener(dListener);
        // The tag is reset on every bind so a recycled row reports its current position. For
        // example, a view first used for row 1 and reused for row 5 makes deleteOnClick receive 5.
        holder.databinding.deletePlace.setTag(position);
        return convertView;
    }

    /**
     * onClick expects the Integer tag that getView set on the button.
     */
    public static abstract class DeleteListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            deleteOnClick((int)v.getTag());
        }

        public abstract void deleteOnClick(int position);
    }

    class ViewHolder {

        public ItemDeletePlaceBinding databinding;

        public ViewHolder(View itemView) {
            databinding = DataBindingUtil.bind(itemView);
        }
    }
}
