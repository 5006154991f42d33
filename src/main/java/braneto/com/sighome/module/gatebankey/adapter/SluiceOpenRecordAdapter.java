/*
 * Renders open records in a list whose day headers can stay pinned while scrolling. Records are
 * turned into a flat list of Item rows: a header whenever the day changes, then one row per
 * record. Every adapter query, from count to view, reads that flat list. update replaces the
 * source and rebuilds the rows before notifying. Both row kinds inflate the same layout, and
 * getView toggles which part is visible.
 */
package braneto.com.sighome.module.gatebankey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatebanopenBinding;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.module.gateban.detail.adapter.GateOpenHisAdapter;

public class SluiceOpenRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {



    /**
     * The adapter keeps this reference. Records of one day must be adjacent, or the day will
     * appear under several headers.
     */
    private List<GateOpenRecordsResult.OpenRecordsBean> mKeys;
    private Context mContext;
    /**
     * Derived display rows. They are cleared and refilled on every initData call, so they never
     * mix old and new records.
     */
    private List<Item> showDataList = new ArrayList<>();
    private GateOpenHisAdapter.AddMoreListener addListener ;



    public SluiceOpenRecordAdapter(Context context, List<GateOpenRecordsResult.OpenRecordsBean> openRecordsBeans, GateOpenHisAdapter.AddMoreListener moreListener) {
        addListener = moreListener;
        mContext = context;
        mKeys = openRecordsBeans;
        initData();
    }

    /**
     * Rebuild then notify, in that order, so the view never reads stale rows. Null or empty input
     * leaves no rows.
     */
    public void update(List<GateOpenRecordsResult.OpenRecordsBean> openRecordsBeans) {
        mKeys = openRecordsBeans;
        initData();
        notifyDataSetChanged();
    }

    /**
     * One pass over the records, adding a header when a record's day text does not contain the
     * current day. For records on days A, B, B the rows are: header A (0,0), record (0,1), header
     * B (1,2), record (1,3), record (1,4), each pair being section index and list index.
     */
    private void initData() {
        showDataList.clear();
        // An empty current day makes the first record always start a header.
        String time = "";
        int addposition = 0;
        int position = 0;
        if (mKeys != null && mKeys.size() > 0) {
            for (GateOpenRecordsResult.OpenRecordsBean item : mKeys) {
                // Only the previous record's day is compared, so ordering decides grouping. An
                // empty day on a record keeps time empty and forces a header for the next record.
                if (TextUtils.isEmpty(time)||!item.getOpen_Day().contains(time)) {
                    time = item.getOpen_Day();
                    Item itemTime = new Item(Item.SECTION, time);
                    itemTime.weekday=item.getOpen_WeekDay();
                    itemTime.sectionPosition = addposition;
                    itemTime.listPosition = position;

                    showDataList.add(itemTime);
                    addposition++;
                    position++;
                }
                // A record row reuses the current day as its text.
                Item itemItem = new Item(Item.ITEM, time);
                itemItem.item = item;
                // The header step already incremented addposition, so subtracting one points back
                // at this group's header.
                itemItem.sectionPosition = addposition-1;
                itemItem.listPosition = position;
                showDataList.add(itemItem);
                position++;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returned types 0 and 1 must stay below the count of 2 reported next.
        return ((Item)getItem(position)).type;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two Item kinds, so header and record views recycle in separate pools.
        return 2;
    }

    @Override
    public int getCount() {
        return showDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return showDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebanopen, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = (Item) getItem(position);
        // A header shows the group block with day and weekday and hides the record block; a record
        // does the opposite.
        if (item.type == Item.SECTION) {
            holder.databinding.layGroup.setVisibility(View.VISIBLE);
            holder.databinding.rlItem.setVisibility(View.GONE);
            holder.databinding.tvDayTime.setText(item.text);
            holder.databinding.tvWeekday.setText(item.weekday);
        } else {
            holder.databinding.layGroup.setVisibility(View.GONE);
            holder.databinding.rlItem.setVisibility(View.VISIBLE);
            // Both flags are compared against flattened positions, header rows included.
            holder.databinding.setIsFirst(position == 0);
            holder.databinding.setIsLast(position == getCount() - 1);
            holder.databinding.tvUsername.setText(item.item.getName());
            holder.databinding.tvTime.setText(item.item.getOpen_timeString());
            // Status shows whatever the record's toString produces.
            holder.databinding.tvStatus.setText(item.item.toString());
        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position==1;
    }

    /**
     * A flat row. Headers fill weekday and records fill item; type tells which, and text is always
     * the group's day.
     */
    static class Item {

        public static final int ITEM = 0;
        public static final int SECTION = 1;
        public final int type;
        public final String text;
        /**
         * sectionPosition is the header's index among headers; listPosition is this row's index in
         * showDataList.
         */
        public int sectionPosition;
        public int listPosition;
        public GateOpenRecordsResult.OpenRecordsBean item;
        public String weekday;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }
        @Override
        public String toString() {
            return text;
        }

    }


    /**
     * Stores a row's binding in the view tag so reuse avoids a fresh bind.
     */
    class ViewHolder {
        public ItemGatebanopenBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }
}
