/*
 * Shows a device's door-opening records in a sticky list, loaded page by page. refreshData empties
 * the list and asks for the first page, and the adapter's add-more callback asks for the next
 * page. getOpenRecordsRequest uses the open time of the last record held as the cursor for the
 * next page. The presenter answers through getOpenRecordsSuccess or getOpenRecordsFailed, and
 * pages that arrive successfully are appended. Nothing loads until refreshData is called after the
 * view exists, and the host drives sticky scrolling through setScrollCallBack, getStickyHeight and
 * setStickyH.
 */
package braneto.com.sighome.module.gateban.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.adapter.GateOpenHisAdapter;
import braneto.com.sighome.module.gateban.present.GetOpenRecordsPresenter;
import braneto.com.sighome.module.gateban.present.impl.GetOpenRecordsPresenterImpl;
import braneto.com.sighome.module.gateban.view.GetOpenRecordsView;
import braneto.com.sighome.widget.StickyListView;

public class GateOpenHisFragment extends Fragment implements GetOpenRecordsView {
    public static final String TITLE = "title";

    private String mTitle = "Defaut Value";

    private StickyListView mListView;

    /**
     * Records in the order they arrive; the last element supplies the cursor for the next page.
     */
    private List<GateOpenRecordsResult.OpenRecordsBean> mDatas = new ArrayList<>();

    private GateOpenHisAdapter mAdapter;

    GateBanActivity.StickyScrollCallBack scrollListener;

    private GetOpenRecordsPresenter mPresenter;

    private View view;

    private String mDeviceid;

    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            mCurrentDevice = (DevicesListResult.DevicesBean) getArguments().getSerializable("extra_gateban");
            if (mCurrentDevice == null) {
                // The host is cast to GateBanActivity without a check, so this fallback only works
                // under that host.
                mCurrentDevice = ((GateBanActivity) getActivity()).getmCurrentDevice();
            }
            mDeviceid = mCurrentDevice.getDeviceid();
        }
        mPresenter = new GetOpenRecordsPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept from an earlier call, so the list and its adapter carry over when
        // the view is rebuilt.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_tab, container, false);
        mListView = (StickyListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mListView.setScrollCallBack(scrollListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static GateOpenHisFragment newInstance(String title) {
        GateOpenHisFragment tabFragment = new GateOpenHisFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    public int getStickyHeight() {
        int currentScrollTop = mListView.getFirstViewScrollTop();
        // Caps the first row's scroll offset at GateBanActivity.STICKY_HEIGHT1.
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
        // Moves under 5 are skipped; for example, height 60 against an offset of 58 does nothing.
        if (Math.abs(height - scrollTop) < 5) {
            return;
        }
        mListView.setSelectionTop(0, -height);
    }

    public void refreshData() {
        if (view == null) {
            return;
        }
        // Resetting the counter makes the next request count as the first, so an empty first page
        // shows no toast; the adapter is notified so the cleared rows disappear before the reply
        // comes.
        requestCount = 0;
        mDatas.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        getOpenRecordsRequest();
    }

    /**
     * Counts requests since the last refresh, and is used only to tell the first page from later
     * ones.
     */
    private int requestCount = 0;

    public void getOpenRecordsRequest() {
        // Raised before sending, so the first request after a refresh runs with 1 and the next
        // with 2.
        ++requestCount;
        GateOpenRecordsRequest request = new GateOpenRecordsRequest();
        GateOpenRecordsRequest.TimeLimitBean limit = new GateOpenRecordsRequest.TimeLimitBean();
        limit.setBegin_time("0");
        // With records held, the last one's open_time is sent as the cursor; with none, "0" is
        // sent.
        if (mDatas != null && mDatas.size() > 0) {
            request.setOpen_time(mDatas.get(mDatas.size()-1).getOpen_time());
        }
        else {
            request.setOpen_time("0");
        }

        // The window always ends at the current time in whole seconds, for example 12,345,678 ms
        // becomes "12345".
        limit.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));

        request.setTime_limit(limit);
        request.setDeviceid(mDeviceid);
        mPresenter.getOpenRecordsAction(request);
    }

    @Override
    public void getOpenRecordsFailed(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void getOpenRecordsSuccess(GateOpenRecordsResult result) {
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "",
                    true, getActivity());
            return;
        }
        // A missing or empty page adds nothing; only a later page (count above 1) shows the
        // no-more-records toast.
        if (result.getOpen_records() == null || result.getOpen_records().size() <= 0) {
            if (requestCount > 1) {
                ((BaseActivity) getActivity()).showToast("没有更多的开门记录");
            }
        }
        else {
            // Pages are appended, so the list grows each time more are asked for.
            mDatas.addAll(result.getOpen_records());
            updateOpenRecordListview();
        }
    }

    private void updateOpenRecordListview() {
        // The adapter is built on the first data together with the add-more listener that drives
        // paging, and afterwards it is only notified.
        if (mAdapter == null) {
            mAdapter = new GateOpenHisAdapter(getActivity(), mDatas, addMoreListener);
            mListView.setAdapter(mAdapter);
        }
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private GateOpenHisAdapter.AddMoreListener addMoreListener = new GateOpenHisAdapter.AddMoreListener() {
        @Override
        public void addOnClick(int pos) {
            getOpenRecordsRequest();
        }
    };
}
