/*
 * Shows a pull-to-refresh list for the device held by the hosting ShareAllActivity, and picks its
 * data source from that device's authority value: "0" loads Bluetooth keys through
 * GateBanKeysPresenter, and any other value loads visitors through GetVisitorsPresenter.
 * queryKeyList starts a request on resume, when the page becomes visible and on pull. The
 * presenters answer through notifyBlueKeys, notifyVisitors or showErrorMsg, which refill mKeyList
 * or mVisDatas and call updateKeysView to switch between the list and the empty layout. Each
 * callback casts getActivity() to ShareAllActivity or BaseActivity, so the fragment works only
 * when hosted by such an activity.
 */
package braneto.com.sighome.module.keyset.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.baoyz.widget.PullRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FragmentShareListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.module.gateban.change.ChangeGateBanKeyActivity;
import braneto.com.sighome.module.gateban.present.GateBanKeysPresenter;
import braneto.com.sighome.module.gateban.present.impl.GateBanKeysPresenterImpl;
import braneto.com.sighome.module.gateban.view.GateBanKeysView;
import braneto.com.sighome.module.gatebankey.adapter.GateVisitorAdapter;
import braneto.com.sighome.module.gatebankey.change.ChangeGateVisitorActivity;
import braneto.com.sighome.module.gatebankey.present.GetVisitorsPresenter;
import braneto.com.sighome.module.gatebankey.present.impl.GetVisitorsPresenterImpl;
import braneto.com.sighome.module.gatebankey.view.VisitorsView;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.adapter.BlueRecordAdapter;

/**
 * 蓝牙列表
 */
public class BlueRecordFragment extends Fragment implements GateBanKeysView, VisitorsView {

    private FragmentShareListBinding binding;
    private GetBluKeysRequest mRequest;
    private GateVisitorAdapter mVisAdapter;

    private GateBanKeysPresenter mPresenter;
    private GetVisitorsRequest mVisRequest;
    private GetVisitorsPresenter mVisPresenter;
    /**
     * Root view cached across onCreateView calls, so inflation, presenters and listeners are set
     * up once per fragment instance; it also tells setUserVisibleHint whether setup has happened.
     */
    private View view;

    /**
     * Created on the first non-empty key result and reused afterwards.
     */
    private BlueRecordAdapter blueRecordAdapter;

    /**
     * Refilled in place by notifyBlueKeys; click positions index into it when authority is "0".
     */
    private List<GetBluKeysResult.BleKeyListBean> mKeyList = new ArrayList<>();
    /**
     * The same list object is handed to GateVisitorAdapter, so refilling it in place and notifying
     * is enough to redraw visitors.
     */
    private List<GetVisitorsResult.SharedListBean> mVisDatas = new ArrayList<>();


    /**
     * Reloads when the page becomes visible in a pager, but only once onCreateView has built view,
     * because queryKeyList needs the presenters created there.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && view != null) {
            queryKeyList();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the existing binding, presenters and listeners instead
        // of building a second set.
        if (view != null) {
            return view;
        }
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new GateBanKeysPresenterImpl(this);
        mVisPresenter = new GetVisitorsPresenterImpl(this);
        // Position indexes mKeyList or mVisDatas, matching the adapter that updateKeysView set for
        // the same authority value.
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only key rows whose is_success value is empty or "1" react to a tap; any other value
                // ignores the click.
                if (!((ShareAllActivity) getActivity()).mCurrentDevice.getAuthority().equals("0") || TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1")) {
                    // With authority "0" a key is opened for editing, but a key whose begin and
                    // end times are both "0" has permanent validity and only produces a toast.
                    if (((ShareAllActivity) getActivity()).mCurrentDevice.getAuthority().equals("0")) {
                        if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                            ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        } else {
                            Intent intent = new Intent();
                            // The bean is cast to Serializable for the extra, so its class must
                            // implement Serializable or the cast throws ClassCastException.
                            intent.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                            intent.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                            intent.setClass(getActivity(), ChangeGateBanKeyActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // Visitor rows go to ChangeGateVisitorActivity with the visitor bean and
                        // only the device id, not the whole device.
                        Intent intent = new Intent();
                        intent.putExtra("extra_gateban_key", (Serializable) mVisDatas.get(position));
                        intent.putExtra("extra_deviceid", ((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
                        intent.setClass(getActivity(), ChangeGateVisitorActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // A pull reruns the same query; the spinner is cleared in notifyBlueKeys or showErrorMsg.
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryKeyList();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_btn));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so edits made in the change screens show up when the user comes
        // back.
        queryKeyList();
    }

    public void queryKeyList() {
        // Authority "0" fetches the keys shared out; any other value fetches the visitors, whose
        // list changes through notifyVisitors.
        if (((ShareAllActivity) getActivity()).mCurrentDevice.getAuthority().equals("0")) {
            // A fresh request is built for each call, carrying only the current device id.
            mRequest = new GetBluKeysRequest();
            mRequest.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
            mPresenter.getBluKeysAction(mRequest);
        } else {
            mVisRequest = new GetVisitorsRequest(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
            mVisPresenter.getVisitorsAction(mVisRequest);
        }
    }

    @Override
    public void showErrorMsg(String message) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        ((BaseActivity) getActivity()).showToast(message);
    }

    @Override
    public void notifyBlueKeys(GetBluKeysResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        // Errcode "0" means success; any other code goes to HttpErrorHandler with the server
        // message or a generic fallback string.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, getActivity());
        } else {
            // Clear-then-add replaces the old keys; a null key list leaves mKeyList empty, so
            // updateKeysView shows the empty layout.
            mKeyList.clear();
            if (result.getBle_key_list() != null) {
                mKeyList.addAll(result.getBle_key_list());
            }
            updateKeysView();
        }
    }

    /**
     * 更新钥匙列表
     */
    private void updateKeysView() {
        // Uses the same authority test as queryKeyList, so it renders whichever list that query
        // filled.
        if (((ShareAllActivity) getActivity()).mCurrentDevice.getAuthority().equals("0")) {
            if (mKeyList == null || mKeyList.size() == 0) {
                binding.shareList.setVisibility(View.GONE);
                binding.layNodevice.setVisibility(View.VISIBLE);
            } else {
                binding.shareList.setVisibility(View.VISIBLE);
                binding.layNodevice.setVisibility(View.GONE);
                // If the first result is empty, no adapter is set and the list is only hidden; the
                // adapter appears with the first non-empty result.
                if (blueRecordAdapter == null) {
                    blueRecordAdapter = new BlueRecordAdapter(getActivity(), this, mKeyList, ((ShareAllActivity) getActivity()).mCurrentDevice);
                    binding.shareList.setAdapter(blueRecordAdapter);
                } else {
                    // Later results pass the same mKeyList object back to the existing adapter.
                    blueRecordAdapter.updateData(mKeyList);
                }
            }
        } else {
            if (mVisDatas == null || mVisDatas.size() == 0) {
                binding.shareList.setVisibility(View.GONE);
                binding.layNodevice.setVisibility(View.VISIBLE);
            } else {
                binding.shareList.setVisibility(View.VISIBLE);
                binding.layNodevice.setVisibility(View.GONE);
                if (mVisAdapter == null) {
                    mVisAdapter = new GateVisitorAdapter(getActivity(), mVisDatas, ((ShareAllActivity) getActivity()).mCurrentDevice);
                    binding.shareList.setAdapter(mVisAdapter);
                } else {
                    // The adapter already holds mVisDatas, so a data-change notice is enough to
                    // redraw.
                    mVisAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void notifyVisitors(GetVisitorsResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, getActivity());
        } else {
            // The visitor list is replaced wholesale by each successful response.
            mVisDatas.clear();
            mVisDatas.addAll(result.getShared_list());
            updateKeysView();
        }
    }
}
