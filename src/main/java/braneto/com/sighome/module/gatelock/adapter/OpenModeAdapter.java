/*
 * Lists open-mode choices, each row showing mode text, state text, a background resource and a
 * selection icon. The public selected index decides which single row shows icon_selected; every
 * row is redrawn from it on each bind. SelectOnclickListener stores its captured position into
 * selected and calls notifyDataSetChanged so the old mark clears and the new one appears.
 */
package braneto.com.sighome.module.gatelock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemOpenModeBinding;
import braneto.com.sighome.entity.OpenModeItem;

public class OpenModeAdapter extends BaseAdapter
{
    private Context mContext;


    private List<OpenModeItem> mList;

    /**
     * -1 means no row is selected, since positions start at 0; callers may set it directly and
     * then notify.
     */
    public int selected = -1;

    public OpenModeAdapter( Context ctx, List<OpenModeItem> list )
    {
        mContext = ctx;
        mList = list;


    }


    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public Object getItem( int i )
    {
        // Returns the position rather than the OpenModeItem.
        return i;
    }

    @Override
    public long getItemId( int i )
    {
        return i;
    }

    @Override
    public View getView( final int i, View view, ViewGroup viewGroup )
    {
        ViewHolder holder = null;
        if( view == null )
        {
            view = LayoutInflater.from( mContext ).inflate( R.layout.item_open_mode, null );
            holder = new ViewHolder( view );
            view.setTag( holder );
        }
        else
        {

            holder = (ViewHolder) view.getTag();

        }
        ((ViewGroup)view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        holder.databinding.tvMode.setText( mList.get( i ).mode );
        holder.databinding.tvModeState.setText( mList.get( i ).state );
        holder.databinding.layItem.setBackgroundResource( mList.get( i ).background );
        // 设置选中状态图标
        if( selected == i )
        {
            // Only the row whose position equals selected gets the filled icon; every other row,
            // including recycled ones, is reset to the empty icon so a reused view never keeps an
            // old mark.
            holder.databinding.rbSelect.setImageResource( R.mipmap.icon_selected );
        }
        else
        {
            holder.databinding.rbSelect.setImageResource( R.mipmap.icon_no_selected );
        }


        return view;
    }

    class ViewHolder
    {

        public ViewHolder( View view )
        {
            databinding = DataBindingUtil.bind( view );
        }

        public ItemOpenModeBinding databinding;
    }

    class SelectOnclickListener implements View.OnClickListener
    {
        /**
         * Position captured when the listener is built; clicks select that row.
         */
        private int mPos;

        public SelectOnclickListener( int pos )
        {
            mPos = pos;
        }

        @Override
        public void onClick( View v )
        {
            selected = mPos;
            // A full redraw lets every row re-check selected, clearing the previously selected
            // icon.
            OpenModeAdapter.this.notifyDataSetChanged();
        }
    }


}
