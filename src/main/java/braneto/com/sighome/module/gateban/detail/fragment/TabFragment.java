/*
 * Fills a sticky list with fifty numbered text rows built from the title argument, and inflates a
 * new view each time onCreateView runs. The host passes a scroll callback before the view is built
 * and uses getStickyHeight and setStickyH to move the list's first row to a given offset.
 */
package braneto.com.sighome.module.gateban.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.widget.StickyListView;

public class TabFragment extends Fragment {
    public static final String TITLE = "title";

    private String mTitle = "Defaut Value";
    private StickyListView mListView;
    private List<String> mDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The title comes from the arguments set by newInstance; with no arguments the rows
            // use the default text.
            mTitle = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        mListView = (StickyListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Adds rows "title -> 0" to "title -> 49". mDatas lives with the fragment, so it is
        // cleared first.
        mDatas.clear();
        for (int i = 0; i < 50; i++) {
            mDatas.add(mTitle + " -> " + i);
        }
        // The callback reaches the list only if setScrollCallBack was called before this point.
        mListView.setScrollCallBack(scrollListener);
        // Each string is shown in the id_info view of R.layout.item; the getView override only
        // calls the default.
        mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, mDatas) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        });
        return view;
    }

    public static TabFragment newInstance(String title) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    GateBanActivity.StickyScrollCallBack scrollListener;

    public int getStickyHeight() {
        // Returns 0 before the view exists, so the host can ask at any time.
        if (mListView == null) {
            return 0;
        }
        int currentScrollTop = mListView.getFirstViewScrollTop();
        if (currentScrollTop > GateBanActivity.STICKY_HEIGHT1)
            currentScrollTop = GateBanActivity.STICKY_HEIGHT1;
        return currentScrollTop;
    }

    public void setScrollCallBack(GateBanActivity.StickyScrollCallBack listener) {
        scrollListener = listener;
    }

    //设置粘性
    public void setStickyH(int height) {
        if (mListView == null) {
            return;
        }
        int scrollTop = getStickyHeight();
        // Differences under 5 are ignored, so height 30 against an offset of 27 causes no move.
        if (Math.abs(height - scrollTop) < 5) {
            return;
        }
        mListView.setSelectionTop(0, -height);
    }


}
