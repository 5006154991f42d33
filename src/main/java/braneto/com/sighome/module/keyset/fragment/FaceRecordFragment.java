/*
 * Lists face records for the device held by the hosting ShareAllTBActivity, loaded in pages
 * through ICCardRecordPresent, and supports opening or deleting a record. queryKeyList reads
 * isRefresh to choose the start offset: 0 for a full reload (on resume, on becoming visible, on
 * pull) or the current list size when the footer row is tapped. notifyICCardRecord then replaces
 * or appends to mKeyList and hides the footer once the server total is reached. deleteExitKey
 * remembers a row index in mDeletePosition and sends a delete by face id; notifyICCardDelete
 * removes that row on success.
 */
package braneto.com.sighome.module.keyset.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FragmentShareFaceListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.TBShare.ShareIcKeyActivity;
import braneto.com.sighome.module.keyset.ShareAllTBActivity;
import braneto.com.sighome.module.keyset.adapter.FaceRecordAdapter;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.module.keyset.present.ICCardRecordPresent;
import braneto.com.sighome.module.keyset.present.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardRecordPresentImpl;
import braneto.com.sighome.module.keyset.view.ICCardDeleteView;
import braneto.com.sighome.module.keyset.view.ICCardRecordView;
import braneto.com.sighome.widget.CustomToast;

/**
 * 人脸记录
 */
public class FaceRecordFragment extends Fragment implements ICCardRecordView, ICCardDeleteView {

    private FragmentShareFaceListBinding binding;

    private ICCardRecordPresent mPresenter;
    private ICCardRecordRequest mRequest;

    private ICCardDeletePresenter mICDelPresenter;
    private View view;

    /**
     * Built with mKeyList itself, so appends and removals only need notifyDataSetChanged.
     */
    private FaceRecordAdapter blueRecordAdapter;

    private List<ICCardRecordResult.CardNumsBean> mKeyList = new ArrayList<>();
    /**
     * The "load more" row added after the records; its list position equals the adapter count.
     */
    private View footer;
    private CustomToast mToast;
    /**
     * Must be set before each queryKeyList call: true requests from offset 0 and replaces the
     * list, false requests from the current size and appends.
     */
    private boolean isRefresh = true;
    /**
     * Index of the row whose delete is awaiting a response, or -1 when none is pending.
     */
    private int mDeletePosition = -1;
    /**
     * true while a next-page request started from the footer is waiting for a response.
     */
    private boolean mLoadingMore = false;
    /**
     * Carries the tapped record to ShareIcKeyActivity instead of an intent extra; being static, it
     * outlives this fragment and is overwritten by each tap.
     */
    public static ICCardRecordResult.CardNumsBean cardNumsBean;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same visibility reload as on resume, guarded so it runs only after the view and
        // presenters exist.
        if (isVisibleToUser && getActivity() != null && view != null) {
            isRefresh = true;
            queryKeyList();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        view = inflater.inflate(R.layout.fragment_share_face_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new ICCardRecordPresentImpl(this);
        mICDelPresenter = new ICCardDeletePresenterImpl(this);
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                queryKeyList();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_btn));

        // Inflated against the list with attachToRoot false, so the footer gets list layout params
        // without being added twice.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.view_foot_refresh, binding.shareList, false);

        binding.shareList.addFooterView(footer);

        binding.shareList.requestFocus();

        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // footer click loads the next page
                if (position == blueRecordAdapter.getCount()) {

                    Log.e("ssssssssss", position + "==" + blueRecordAdapter.getCount() + "==" + mKeyList.size());
                    // Ignores repeated footer taps while a page request is pending; the flag is
                    // cleared in notifyICCardRecord and showErrMsg.
                    if (mLoadingMore) {
                        return;
                    }
                    mLoadingMore = true;
                    isRefresh = false;
                    queryKeyList();
                } else {
                    // A record opens only when its is_success value is empty or "1"; begin and end
                    // times both "0" mark permanent validity, which cannot be edited.
                    if ((TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1")) && (TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1"))) {
                        if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                            ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        } else {
                            Intent intent = new Intent(getActivity(), ShareIcKeyActivity.class);
                            // Stored before the activity starts so ShareIcKeyActivity can read it
                            // from the static field.
                            cardNumsBean = mKeyList.get(position);
                            intent.putExtra("extra_gateban", ((ShareAllTBActivity) getActivity()).mCurrentDevice);
                            intent.putExtra("type", "3");
                            startActivity(intent);
                        }
                    }
                }
            }

        });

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
        isRefresh = true;
        queryKeyList();
    }

    public void queryKeyList() {
        mRequest = new ICCardRecordRequest();
        ICCardRecordRequest.NumberLimit numberLimit = new ICCardRecordRequest.NumberLimit();
        mRequest.setDeviceid(((ShareAllTBActivity) getActivity()).mCurrentDevice.getDeviceid());
        mRequest.setCMDID("5604");
        // Min is 0 for a reload or the number of records already loaded for a next page, for
        // example 40 when 40 are shown; max stays at 20 on every request.
        numberLimit.setMin(isRefresh ? 0 : mKeyList.size());
        numberLimit.setMax(20);
        mRequest.setNumber_limit(numberLimit);
        mPresenter.faceRecordAction(mRequest);

    }


    @Override
    public void notifyICCardRecord(ICCardRecordResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Cleared on every response, success or error code, so the footer can be tapped again.
        mLoadingMore = false;
        binding.swipeRefreshLayout.setRefreshing(false);
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, getActivity());
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            // A reload replaces the list, and a next-page result is appended after the existing
            // rows.
            if (isRefresh) {
                mKeyList.clear();
            }
            if (result.getFaces() != null) {
                mKeyList.addAll(result.getFaces());
            }
            updateKeysView();
            // getCounts is compared with the rows held: with counts 45 and 40 shown the footer
            // stays; after the next page adds 5, 45 <= 45 hides it, and only a load-more shows the
            // "no more" toast.
            if (result.getCounts() <= mKeyList.size()) {
                if (!isRefresh) {
                    showToast("没有更多记录");
                }
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showToast(String message) {
        // One CustomToast is created lazily and reused, so repeated messages replace its content
        // instead of stacking.
        if (mToast == null) {
            mToast = new CustomToast(getActivity());
        }
        mToast.setShowContent(message);
        mToast.show();
    }

    @Override
    public void showErrMsg(String message) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(message);
        mLoadingMore = false;
        binding.swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * 更新钥匙列表
     */
    private void updateKeysView() {
        if (mKeyList == null || mKeyList.size() == 0) {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        } else {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
            if (blueRecordAdapter == null) {
                blueRecordAdapter = new FaceRecordAdapter(getActivity(), this, mKeyList, ((ShareAllTBActivity) getActivity()).mCurrentDevice);
                binding.shareList.setAdapter(blueRecordAdapter);
            } else {

                blueRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Position must be a valid index into mKeyList; it is kept until the delete response arrives.
     */
    public void deleteExitKey(int position) {
        mDeletePosition = position;
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除...", false);
        deleteCard(mKeyList.get(position));
    }

    private void deleteCard(ICCardRecordResult.CardNumsBean icCardUserRecord) {
        ICCardDeleteRequest request = new ICCardDeleteRequest();
        request.setDeviceid(((ShareAllTBActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setCMDID("3040");
        // The record is deleted by its face id, not by its position in the list.
        request.setFaceid(icCardUserRecord.getFaceid());
        mICDelPresenter.faceDeleteAction(request);
    }


    @Override
    public void notifyICCardDelete(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
        } else {
            // Removes only when a delete is pending, then resets to -1 so a later response cannot
            // remove another row; the list is updated locally without re-querying.
            if (mDeletePosition >= 0) {
                mKeyList.remove(mDeletePosition);
                updateKeysView();
                mDeletePosition = -1;
            }
        }
    }
}
