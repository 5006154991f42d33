/*
 * Shows the keys of one gate device in a sticky list, and picks the data set by the device's
 * authority field. When the authority equals "0" it loads Bluetooth keys through
 * GateBanKeysPresenter; for any other value it loads shared visitor entries through
 * GetVisitorsPresenter. The device comes from the "extra_gateban" argument or, failing that, from
 * a host GateBanActivity. onCreateView builds the list once and sends the first request, and the
 * presenter answers through notifyBlueKeys or notifyVisitors, which refill the matching list and
 * hand it to updateKeysView. The host drives sticky scrolling through setScrollCallBack,
 * getStickyHeight and setStickyH.
 */
package braneto.com.sighome.module.gateban.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.module.gateban.change.ChangeGateBanKeyActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.adapter.GateKeyAdapter;
import braneto.com.sighome.module.gateban.present.GateBanKeysPresenter;
import braneto.com.sighome.module.gateban.present.impl.GateBanKeysPresenterImpl;
import braneto.com.sighome.module.gateban.view.GateBanKeysView;
import braneto.com.sighome.module.gatebankey.adapter.GateVisitorAdapter;
import braneto.com.sighome.module.gatebankey.change.ChangeGateVisitorActivity;
import braneto.com.sighome.module.gatebankey.present.GetVisitorsPresenter;
import braneto.com.sighome.module.gatebankey.present.impl.GetVisitorsPresenterImpl;
import braneto.com.sighome.module.gatebankey.view.VisitorsView;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.widget.StickyListView;

public class GateBanKeyFragment extends Fragment implements GateBanKeysView, VisitorsView {
    public static final String TITLE = "title";

    private String mTitle = "Defaut Value";

    private StickyListView mListView;

    private View mView;

    private GateBanKeysPresenter mPresenter;

    private GetVisitorsPresenter mVisPresenter;

    /**
     * Rows for the authority "0" case; each successful reply clears and refills this same list
     * rather than replacing it.
     */
    private List<GetBluKeysResult.BleKeyListBean> mDatas = new ArrayList<>();

    /**
     * Visitor rows for any other authority, also cleared and refilled in place on each successful
     * reply.
     */
    private List<GetVisitorsResult.SharedListBean> mVisDatas = new ArrayList<>();

    private GateKeyAdapter mAdapter;

    private GateVisitorAdapter mVisAdapter;

    /**
     * Built on first use in requestKeys and reused afterwards, so the device id is fixed when it
     * is first created.
     */
    private GetBluKeysRequest mRequest;

    private GetVisitorsRequest mVisRequest;

    private String mDeviceid;

    private DevicesListResult.DevicesBean mCurrentDevice;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            // If the arguments carry no device and the host is a GateBanActivity, the host's
            // current device is used; mDeviceid is read right after, so one of the two must supply
            // a device whenever arguments exist.
            mCurrentDevice = (DevicesListResult.DevicesBean) getArguments().getSerializable("extra_gateban");
            if (mCurrentDevice == null) {
                if (getActivity() instanceof GateBanActivity) {
                    mCurrentDevice = ((GateBanActivity) getActivity()).getmCurrentDevice();
                }
            }
            mDeviceid = mCurrentDevice.getDeviceid();
        }
        mPresenter = new GateBanKeysPresenterImpl(this);
        mVisPresenter = new GetVisitorsPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The inflated view is kept after the view is destroyed, so coming back to this fragment
        // reuses the same list, click listener and adapter instead of inflating again.
        if (mView != null) {
            return mView;
        }

        mView = inflater.inflate(R.layout.fragment_tab, container, false);
        mListView = (StickyListView) mView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mListView.setScrollCallBack(scrollListener);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens nothing, and other rows map to the data one place earlier, so
                // tapping row 3 opens element 2. The same authority test as updateKeysView decides
                // which list and which edit screen are used.
                if (position != 0) {
                    if (mCurrentDevice.getAuthority().equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_gateban_key", (Serializable) mDatas.get(position - 1));
                        intent.putExtra("extra_gateban", mCurrentDevice);
                        intent.setClass(getActivity(), ChangeGateBanKeyActivity.class);
                        getActivity().startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent();
                        intent.putExtra("extra_gateban_key", (Serializable) mVisDatas.get(position - 1));
                        intent.putExtra("extra_deviceid", mCurrentDevice.getDeviceid());
                        intent.setClass(getActivity(), ChangeGateVisitorActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // The first load happens here, because requestKeys does nothing until mView exists.
        requestKeys();

        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateKeysView() {
        // Each adapter is made once, on the first data for its list, and then only refreshed: the
        // key adapter gets the list again through updateData, while the visitor adapter is only
        // notified of the change.
        if (mCurrentDevice.getAuthority().equals("0")) {
            if (mAdapter == null) {
                mAdapter = new GateKeyAdapter(getActivity(), mDatas, mCurrentDevice);
                mListView.setAdapter(mAdapter);
            }
            else {
                mAdapter.updateData(mDatas);
            }
        }
        else {
            if (mVisAdapter == null) {
                mVisAdapter = new GateVisitorAdapter(getActivity(), mVisDatas, mCurrentDevice);
                mListView.setAdapter(mVisAdapter);
            }
            else {
                mVisAdapter.notifyDataSetChanged();
            }
        }
    }

    public static GateBanKeyFragment newInstance(String title) {
        GateBanKeyFragment tabFragment = new GateBanKeyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    GateBanActivity.StickyScrollCallBack scrollListener;

    /**
     * Returns how far the first row is scrolled, capped at GateBanActivity.STICKY_HEIGHT1 when
     * hosted by that activity and at GateLockManagerActivity.STICKY_HEIGHT1 for any other host.
     */
    public int getStickyHeight() {
        int currentScrollTop = mListView.getFirstViewScrollTop();
        if (getActivity() instanceof GateBanActivity) {
            if (currentScrollTop > GateBanActivity.STICKY_HEIGHT1) {
                currentScrollTop = GateBanActivity.STICKY_HEIGHT1;
            }
        }
        else {
            if (currentScrollTop > GateLockManagerActivity.STICKY_HEIGHT1) {
                currentScrollTop = GateLockManagerActivity.STICKY_HEIGHT1;
            }
        }
        return currentScrollTop;
    }

    /**
     * Only stores the callback; it reaches the list in onCreateView, so it must be set before the
     * view is first built.
     */
    public void setScrollCallBack(GateBanActivity.StickyScrollCallBack listener) {
        scrollListener = listener;
    }

    //设置粘性
    public void setStickyH(int height) {
        if (mListView == null) {
            return;
        }
        // The list moves only when the wanted height and the current capped offset differ by 5 or
        // more. With height 100 and offset 97 nothing happens; with offset 90 the first row is
        // placed at offset -100.
        int scrollTop = getStickyHeight();
        if (Math.abs(height - scrollTop) < 5) {
            return;
        }
        mListView.setSelectionTop(0, -height);
    }

    public void requestKeys() {
        if (mView == null) {
            return;
        }
        // Either request is created once with the device id and then resent on every call, so
        // repeated calls reload the same device.
        if (mCurrentDevice.getAuthority().equals("0")) {
            if (mRequest == null) {
                mRequest = new GetBluKeysRequest(mDeviceid);
            }
            mPresenter.getBluKeysAction(mRequest);
        }
        else {
            if (mVisRequest == null) {
                mVisRequest = new GetVisitorsRequest(mCurrentDevice.getDeviceid());
            }
            mVisPresenter.getVisitorsAction(mVisRequest);
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ((BaseActivity) getActivity()).showToast(errorMsg);
    }

    @Override
    public void notifyBlueKeys(GetBluKeysResult result) {
        // Any errcode other than "0" goes to the shared error handler, with the generic error
        // string when the reply has no message, and the rows already shown stay as they were.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),
                    false, getActivity());
            return;
        }
        // Each successful reply becomes the whole key list; nothing is appended.
        mDatas.clear();
        mDatas.addAll(result.getBle_key_list());

        updateKeysView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both presenters are created in onCreate whatever the authority, so both are released
        // here.
        mPresenter.release();
        mVisPresenter.release();
    }

    @Override
    public void notifyVisitors(GetVisitorsResult result) {
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),
                    false, getActivity());
            return;
        }
        // Same replace-then-refresh as notifyBlueKeys, for the visitor list.
        mVisDatas.clear();
        mVisDatas.addAll(result.getShared_list());

        updateKeysView();
    }

}
