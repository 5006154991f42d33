/*
 * Lists the records of card type "2" for the device held by the host ShareAllTBActivity, using
 * IDRecordAdapter. It follows the same flow as ICRecordFragment. queryKeyList sends a request
 * through the record presenter. notifyICCardRecord refills mKeyList and redraws it through
 * updateKeysView. A tapped row opens ShareIcKeyActivity with type "2". deleteExitKey stores the
 * row index in mDeletePosition and sends a delete, and notifyICCardDelete removes that row and
 * reloads. getActivity() is cast to both BaseActivity and ShareAllTBActivity, so the host must be
 * both.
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
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.TBShare.ShareIcKeyActivity;
import braneto.com.sighome.module.keyset.ShareAllTBActivity;
import braneto.com.sighome.module.keyset.adapter.IDRecordAdapter;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.module.keyset.present.ICCardRecordPresent;
import braneto.com.sighome.module.keyset.present.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardRecordPresentImpl;
import braneto.com.sighome.module.keyset.view.ICCardDeleteView;
import braneto.com.sighome.module.keyset.view.ICCardRecordView;

public class IDRecordFragment extends Fragment implements ICCardRecordView, ICCardDeleteView {

    private FragmentShareListBinding binding;
    private IDRecordAdapter blueRecordAdapter;
    /**
     * Shared with IDRecordAdapter and only ever cleared and refilled in place. Because the adapter
     * holds this same list, notifyDataSetChanged is enough to show new contents.
     */
    private List<ICCardRecordResult.CardNumsBean> mKeyList = new ArrayList<>();
    private ICCardRecordPresent mPresenter;
    private ICCardRecordRequest mRequest;
    private View view;
    private ICCardDeletePresenter mICDelPresenter;
    /**
     * Row index of the pending delete, or -1 when no delete is waiting for a reply.
     */
    private int mDeletePosition = -1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the page becomes visible, but only after onCreateView has built the view,
        // because the hint can arrive first.
        if (isVisibleToUser) {
            if (getActivity() != null && view != null) {
                queryKeyList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the cached view so the binding, presenters and listeners are created only once
        // per fragment instance.
        if (view != null) {
            return view;
        }
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new ICCardRecordPresentImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A row opens only when its success value is empty or "1". The same test appears
                // twice, so it reduces to that single check.
                if ((TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1")) && (TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1"))) {
                    // Begin and end both "0" mean permanent validity, which this screen will not
                    // edit, so the user only gets a toast.
                    if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ShareIcKeyActivity.class);
                    intent.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                    intent.putExtra("extra_gateban", ((ShareAllTBActivity) getActivity()).mCurrentDevice);
                    // Type "2" tells ShareIcKeyActivity which card type it is editing, matching
                    // the query in queryKeyList.
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            }
        });
        mICDelPresenter = new ICCardDeletePresenterImpl(this);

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
        mICDelPresenter.release();
        mPresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so edits made in ShareIcKeyActivity show up when the user
        // returns.
        queryKeyList();
    }


    /**
     * Each call builds a new request for the current device with card type "2". The presenter
     * answers later through notifyICCardRecord or showErrMsg.
     */
    public void queryKeyList() {
        mRequest = new ICCardRecordRequest();
        mRequest.setDeviceid(((ShareAllTBActivity) getActivity()).mCurrentDevice.getDeviceid());
        mRequest.setCard_type("2");
        mPresenter.iccardRecordAction(mRequest);

    }

    @Override
    public void notifyICCardRecord(ICCardRecordResult response) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // A non-"0" errcode stops the spinner and passes the code and a message, falling back to
        // str_normal_error, to HttpErrorHandler. The list is left as it was.
        if (!(response.getErrcode().equals("0"))) {
            binding.swipeRefreshLayout.setRefreshing(false);
            HttpErrorHandler.handlerError(response.getErrcode(), response.getErrmsg() != null ? response.getErrmsg() : getString(R.string.str_normal_error), false, getActivity());
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        mKeyList.clear();
        // If the server sends no card list, mKeyList stays empty and the placeholder is shown.
        if (response.getCard_nums() != null) {

            mKeyList.addAll(response.getCard_nums());
        }
        updateKeysView();
    }

    @Override
    public void showErrMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(msg);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Chooses between the list and the layNodevice placeholder by list size. The adapter is built
     * lazily the first time rows exist, and later refreshes only notify it.
     */
    private void updateKeysView() {
        if (mKeyList == null || mKeyList.size() == 0) {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        } else {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
            if (blueRecordAdapter == null) {
                blueRecordAdapter = new IDRecordAdapter(getActivity(), this, mKeyList, ((ShareAllTBActivity) getActivity()).mCurrentDevice);
                binding.shareList.setAdapter(blueRecordAdapter);
            } else {
                blueRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called with a row index, typically from IDRecordAdapter, which receives this fragment. The
     * index is saved before the request because the reply carries no row.
     */
    public void deleteExitKey(int position) {
        mDeletePosition = position;
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除...", false);
        deleteCard(mKeyList.get(position));
    }

    private void deleteCard(ICCardRecordResult.CardNumsBean bean) {
        ICCardDeleteRequest request = new ICCardDeleteRequest();
        request.setDeviceid(((ShareAllTBActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setCardid(bean.getCardid());
        request.setUserid(bean.getUserid());
        // The card number is added only when the record has a non-empty one.
        if (!TextUtils.isEmpty(bean.getCard_num())) {
            request.setCard_num(bean.getCard_num());
        }
        mICDelPresenter.iccardDeleteAction(request);
    }

    @Override
    public void notifyICCardDelete(SimpleResult response) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // On failure the error goes to HttpErrorHandler and no row is removed.
        if (!response.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(response.getErrcode(), response.getErrmsg() != null ? response.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
            return;
        }
        // On success the saved row is dropped right away for immediate feedback, the index resets
        // to -1, and a reload then syncs with the server. For example, deleting index 0 of 3 shows
        // 2 rows until the fresh list arrives.
        if (mDeletePosition >= 0) {
            mKeyList.remove(mDeletePosition);
            updateKeysView();
            mDeletePosition = -1;
            queryKeyList();
        }
    }
}
