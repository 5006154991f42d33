/*
 * Shows the alarm records of one device in a sticky list. getDeviceWarnRecordsRequest asks
 * GetDeviceWarnRecordsPresenter for every record from time 0 up to now, and the presenter answers
 * through getWarnSuccess or getWarnFailed. A successful reply replaces the whole list and
 * refreshes the adapter. The request does nothing until the view exists, and nothing in this class
 * calls it. The host drives sticky scrolling through setScrollCallBack, getStickyHeight and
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
import braneto.com.sighome.http.model.entity.request.GetDeviceWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.adapter.GateWarnAdapter;
import braneto.com.sighome.module.gateban.present.GetDeviceWarnRecordsPresenter;
import braneto.com.sighome.module.gateban.present.impl.GetDeviceWarnRecordsPresenterImpl;
import braneto.com.sighome.module.tabmain.view.GetWarnRecordsView;
import braneto.com.sighome.widget.StickyListView;

public class GateWarnHisFragment extends Fragment implements GetWarnRecordsView {
    public static final String TITLE = "title";

    private String mTitle = "Defaut Value";

    private StickyListView mListView;

    private List<GetWarnRecordsResult.AlarmRecordsBean> mDatas = new ArrayList<>();

    private GateWarnAdapter mAdapter;

    GateBanActivity.StickyScrollCallBack scrollListener;

    private GetDeviceWarnRecordsPresenter mPresenter;

    private View view;

    private String mDeviceid;

    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only here, so the presenter lives on across view rebuilds along with the cached
        // view.
        mPresenter.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            mCurrentDevice = (DevicesListResult.DevicesBean) getArguments().getSerializable("extra_gateban");
            if (mCurrentDevice == null) {
                // The host is cast to GateBanActivity without a check, so this fallback needs that
                // host.
                mCurrentDevice = ((GateBanActivity) getActivity()).getmCurrentDevice();
            }
            mDeviceid = mCurrentDevice.getDeviceid();
        }
        mPresenter = new GetDeviceWarnRecordsPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept from an earlier call instead of inflating a new one.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_tab, container, false);
        mListView = (StickyListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mListView.setScrollCallBack(scrollListener);

        return view;
    }

    public static GateWarnHisFragment newInstance(String title) {
        GateWarnHisFragment tabFragment = new GateWarnHisFragment();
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
        // Differences under 5 are ignored; height 40 against an offset of 37 leaves the list where
        // it is.
        if (Math.abs(height - scrollTop) < 5) {
            return;
        }
        mListView.setSelectionTop(0, -height);
    }

    // 获取设备警告记录
    public void getDeviceWarnRecordsRequest() {
        // Sends nothing while the view is unbuilt, because the reply ends up in mListView.
        if (view == null) {
            return;
        }
        GetDeviceWarnRecordsRequest request = new GetDeviceWarnRecordsRequest();
        GetDeviceWarnRecordsRequest.TimeLimitBean limit = new GetDeviceWarnRecordsRequest.TimeLimitBean();
        // The window always runs from 0 to the current time in seconds, with no paging, so each
        // call fetches the full history.
        limit.setBegin_time("0");
        limit.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
        request.setTime_limit(limit);
        request.setDeviceid(mDeviceid);
        mPresenter.getDeviceWarnRecordsAction(request);
    }

    @Override
    public void getWarnFailed(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void getWarnSuccess(GetWarnRecordsResult result) {
        // On a non-"0" errcode the handler gets the reply's message or an empty string, and the
        // list stays as it was.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "",
                    true, getActivity());
            return;
        }

        mDatas.clear();
        mDatas.addAll(result.getAlarm_records());
        // An empty reply becomes one blank record, so the adapter always has at least one row to
        // draw.
        if (mDatas.size() == 0) {
            mDatas.add(new GetWarnRecordsResult.AlarmRecordsBean());
        }

        updateWarnListview();
    }

    private void updateWarnListview() {
        // The adapter is created once on the first reply and afterwards only notified, since
        // mDatas is refilled in place.
        if (mAdapter == null) {
            mAdapter = new GateWarnAdapter(getActivity(), mDatas);
            mListView.setAdapter(mAdapter);
        }
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
