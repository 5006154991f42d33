/*
 * Shows each notification setting as a row with its info text and an on/off switch, and forwards
 * switch changes to the hosting NotifySetActivity through notifySet. The context passed in must be
 * that activity, since both listeners cast mContext to it. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package braneto.com.sighome.module.tabmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemNotifySetBinding;
import braneto.com.sighome.http.model.entity.result.NotifyListResult;
import braneto.com.sighome.module.tabmain.NotifySetActivity;

public class NotifyItemAdapter extends BaseAdapter {


    private Context mContext;

    /**
     * Must be non-null, because getCount calls size on it without a check.
     */
    private List<NotifyListResult.ItemsBean> mNotifyList;


    public NotifyItemAdapter(Context context, List<NotifyListResult.ItemsBean> list) {
        mContext = context;
        mNotifyList = list;
    }

    @Override
    public int getCount() {
        return mNotifyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notify_set, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        NotifyListResult.ItemsBean item = mNotifyList.get(position);

        vh.databinding.tvTitle.setText(item.getInfo());

        // drop the recycled row's listener so binding the state does not report a change
        vh.databinding.switchLowerPower.setOnCheckedChangeListener(null);
        vh.databinding.switchLowerPower.setChecked(item.isOpen());

        // The listener reads the item from the list by position when the switch changes, so it
        // reports whichever item sits at that position at that time.
        vh.databinding.switchLowerPower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ((NotifySetActivity) mContext).notifySet(mNotifyList.get(position), b);
            }
        });


        return convertView;
    }


    /**
     * Click-based listener that reads the new state from the SwitchButton itself; the view it is
     * set on must be a SwitchButton or the cast fails.
     */
    class NotifySetListener implements View.OnClickListener {

        NotifyListResult.ItemsBean opItem;

        public NotifySetListener(NotifyListResult.ItemsBean item) {
            opItem = item;
        }

        @Override
        public void onClick(View view) {

            ((NotifySetActivity) mContext).notifySet(opItem, ((SwitchButton) view).isChecked());

        }
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        public ItemNotifySetBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }

    }
}
