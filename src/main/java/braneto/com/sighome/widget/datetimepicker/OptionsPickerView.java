/*
 * A two-column picker over a list and a list of lists, showing each item as its String.valueOf
 * text. In linkage mode, a choice in the first column reloads the second column with the sub-list
 * at that index; otherwise the second column always shows sub-list 0. Confirm passes both
 * positions to the listener, with 0 as the third.
 */
package braneto.com.sighome.widget.datetimepicker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.widget.PickerView;

/**
 * 两级选项选择器：联动时第二列显示第一列所选项对应的列表，确定后回调两列的位置。
 */
public class OptionsPickerView<T> extends BasePickerView {

    private ArrayList<T> mOptions1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> mOptions2 = new ArrayList<>();
    private boolean mLinkage;
    private PickerView wvOption1;
    private PickerView wvOption2;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        wvOption1 = addWheel(null);
        wvOption2 = addWheel(null);
        wvOption1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Keeps the second column's current position, clamped to the length of the new
                // list.
                if (mLinkage) {
                    updateOption2(wvOption2.getSelected());
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        mOptions1 = options1;
        mOptions2 = options2;
        mLinkage = linkage;
        wvOption1.setData(texts(mOptions1));
        // A new data set starts at the first entry in both columns.
        wvOption1.setSelected(0);
        updateOption2(0);
    }

    private List<String> texts(List<T> items) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /**
     * 第二列换成第一列所选项的列表(不联动时固定用第一项的)，位置超出时取最后一项
     */
    private void updateOption2(int option2) {
        int index = mLinkage ? wvOption1.getSelected() : 0;
        // An index beyond the outer list leaves the second column empty.
        List<T> items = index < mOptions2.size() ? mOptions2.get(index) : null;
        List<String> list = texts(items);
        wvOption2.setData(list);
        // Clamped to the list: position 5 with 3 items gives 2; an empty list gives min(5, -1) =
        // -1, which is raised to 0.
        wvOption2.setSelected(Math.max(0, Math.min(option2, list.size() - 1)));
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
    }

    /**
     * The first column is set before the second is updated, because updateOption2 reads
     * wvOption1's selection.
     */
    public void setSelectOptions(int option1, int option2) {
        wvOption1.setSelected(option1);
        updateOption2(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onOptionsSelect(wvOption1.getSelected(), wvOption2.getSelected(), 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
