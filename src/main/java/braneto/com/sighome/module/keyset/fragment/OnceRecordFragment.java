/*
 * Shows the once-key records of the device held by the hosting ShareAllActivity. queryCodeList
 * sends a QueryOnceKeyRecordsRequest through QueryOnceCodeRecPresenterImpl on resume, on
 * pull-to-refresh and when the tab becomes visible. The presenter answers through
 * queryOnceCodeRecAction or queryErr. A result either refills the list shared with
 * OnceRecordAdapter or, when it is empty, switches to the no-data layout.
 */
package braneto.com.sighome.module.keyset.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FragmentShareListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.http.model.entity.request.QueryOnceKeyRecordsRequest;
import braneto.com.sighome.http.model.entity.result.QueryOnceKeyRecResult;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.adapter.OnceRecordAdapter;
import braneto.com.sighome.module.keyset.present.QueryOnceCodeRecPresenter;
import braneto.com.sighome.module.keyset.present.impl.QueryOnceCodeRecPresenterImpl;
import braneto.com.sighome.module.keyset.view.QueryOnceCodeRecView;

public class OnceRecordFragment extends Fragment implements QueryOnceCodeRecView {
    private FragmentShareListBinding binding;
    /**
     * Backing list handed to OnceRecordAdapter; it is cleared and refilled in place so that the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private List<QueryOnceKeyRecResult.CodeListBean> list = new ArrayList<>();
    private OnceRecordAdapter onceAdapter;
    private QueryOnceCodeRecPresenter onceCodeRecPresenter;
    private GetBluKeysRequest mRequest;
    private View view;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when the tab becomes visible, but only after attachment and view creation,
        // because queryCodeList needs the activity and the presenter.
        if (isVisibleToUser && getActivity() != null && view != null) {
            queryCodeList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view, so the presenter and the refresh listener are created only on
        // the first call.
        if (view != null)
            return view;
        ((BaseActivity)getActivity()).showLoadingMessage("",true);
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        onceCodeRecPresenter = new QueryOnceCodeRecPresenterImpl(this);
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryCodeList();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_btn));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        queryCodeList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView built the presenter.
        if (onceCodeRecPresenter != null)
            onceCodeRecPresenter.release();
    }

    private void queryCodeList() {
        QueryOnceKeyRecordsRequest request = new QueryOnceKeyRecordsRequest();
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        onceCodeRecPresenter.queryOnceCodeRecAction(request);
    }

    @Override
    public void queryOnceCodeRecAction(QueryOnceKeyRecResult result) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        // The spinner is stopped before the errcode check, so it also stops when the server
        // reports an error.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),true,getActivity());
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        // A non-empty list replaces the rows and shows the list; an empty one hides the list and
        // shows the no-data layout instead.
        if (result.getCode_list().size() > 0) {
            list.clear();
            list.addAll(result.getCode_list());
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
            if (onceAdapter == null) {
                onceAdapter = new OnceRecordAdapter(getActivity(), list);
                binding.shareList.setAdapter(onceAdapter);
            } else {
                onceAdapter.notifyDataSetChanged();
            }
        } else {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryErr(String msg) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        // A failed query also closes the dialog and stops the spinner before showing the message.
        binding.swipeRefreshLayout.setRefreshing(false);
        ((BaseActivity)getActivity()).showToast(msg);
    }

}
