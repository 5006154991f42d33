/*
 * Supplies grid cells for a menu. Each cell shows an icon resource and a name taken from a
 * MenuItem. The list is used by reference, and cells are recycled through a ViewHolder stored in
 * the view tag.
 */
package braneto.com.sighome.module.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemMenuBinding;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;

/**
 * 菜单宫格：每项一个图标和名称，点击由界面处理
 */
public class MenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<MenuItem> mMenuList;

    public MenuAdapter(Context context, List<MenuItem> menuList) {
        mContext = context;
        mMenuList = menuList;
    }

    @Override
    public int getCount() {
        return mMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the root layout parameters from item_menu are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem item = mMenuList.get(position);
        holder.databinding.ivIcon.setImageResource(item.menuIcon);
        // Both the icon and the name are set on every call, so a recycled cell never keeps the
        // previous item's values.
        holder.databinding.tvName.setText(item.menuName);
        return convertView;
    }

    /**
     * Holds the binding for one cell and is created only when a new cell is inflated.
     */
    class ViewHolder {
        public ItemMenuBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }
}
