/*
 * Draws the nine cells of a 3x3 gesture thumbnail as small round views. A cell is filled with
 * color_btn when its index digit appears in the current key string, and with color_circle_grey
 * otherwise. setKey replaces the key and calls notifyDataSetChanged, so the grid asks getView
 * again for every cell. getView reuses a recycled view when it gets one, but builds a fresh oval
 * drawable on each call.
 */
package braneto.com.sighome.gesture;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import braneto.com.sighome.R;

/**
 * 手势缩略图(3x3 的 GridView)：已划过的点实心高亮，其余为灰色。
 */
public class LockAdapter extends BaseAdapter {

    private static final int COUNT = 9;
    private Context mContext;
    private String mKey = "";

    public LockAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 显示这个手势划过的点
     */
    public void setKey(String key) {
        // Null becomes "" so isSelected can call indexOf without a null check; an empty key leaves
        // every cell grey.
        mKey = key == null ? "" : key;
        notifyDataSetChanged();
    }

    /**
     * 第 position 个点是否在手势里
     */
    private boolean isSelected(int position) {
        // Character.forDigit(position, 10) turns positions 0..8 into '0'..'8', so key "036" lights
        // cells 0, 3 and 6. The order of digits and any repeats make no difference.
        return mKey.indexOf(Character.forDigit(position, 10)) >= 0;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public Object getItem(int position) {
        return isSelected(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View point = convertView;
        if (point == null) {
            point = new View(mContext);
            // 12 dp converted to pixels and truncated, e.g. density 2.0 gives 24 px and density
            // 1.5 gives 18 px.
            int size = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            point.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(mContext.getResources().getColor(isSelected(position) ? R.color.color_btn : R.color.color_circle_grey));
        point.setBackground(circle);
        return point;
    }
}
