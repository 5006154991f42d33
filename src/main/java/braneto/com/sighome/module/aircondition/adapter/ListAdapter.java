/*
 * Feeds a ListView with one text row per string in the list passed in. Each row inflates
 * item_search_device and writes its string into tv_device_name, and keeps the holder in the row's
 * tag so recycled rows skip findViewById.
 */
package braneto.com.sighome.module.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;

public class ListAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * The constructor replaces this with the caller's list, kept by reference, so later changes to
   * that list show after notifyDataSetChanged.
   */
  private List<String> searchDevice = new ArrayList<>();

  public ListAdapter(Context context, List<String> searchDevice) {
    this.mContext = context;
    this.searchDevice = searchDevice;
  }

  @Override
  public int getCount() {
    return searchDevice.size();
  }

  @Override
  public Object getItem(int i) {
    return searchDevice.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(mContext).inflate(R.layout.item_search_device, null);
      holder.conditionId = (TextView) view.findViewById(R.id.tv_device_name);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    holder.conditionId.setText(searchDevice.get(i));
    return view;
  }

  public class ViewHolder {
    TextView conditionId;
  }
}
