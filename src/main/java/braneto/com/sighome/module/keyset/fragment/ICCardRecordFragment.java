/*
 * Lists the IC cards recorded for the current device of the host ShareAllActivity, lets the user
 * edit a card's validity period, and deletes cards. To list cards, queryKeyList sends a request to
 * a presenter, and the presenter answers in notifyICCardRecord or showErrMsg, which refill
 * mKeyList and redraw through updateKeysView. To delete a card, deleteExitKey stores the row in
 * mDeletePosition and then either deletes it on the server at once or first removes it from the
 * lock through SIGLockApi or a broadcast reply. Every success path ends in deleteCard, and
 * notifyICCardDelete removes the row and reloads the list. The host activity must be a
 * ShareAllActivity, because nearly every method casts getActivity() to it.
 */
package braneto.com.sighome.module.keyset.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.baoyz.widget.PullRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FragmentShareListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.codekeyshare.ModifyICCardTimeActivity;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.adapter.ICCardRecordAdapter;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.module.keyset.present.ICCardRecordPresent;
import braneto.com.sighome.module.keyset.present.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardRecordPresentImpl;
import braneto.com.sighome.module.keyset.view.ICCardDeleteView;
import braneto.com.sighome.module.keyset.view.ICCardRecordView;
import braneto.com.sighome.service.cmd.PersonICSetAction;
import braneto.com.sighome.service.cmd.SetNFCidAction;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;

/**
 * IC卡记录
 */
public class ICCardRecordFragment extends Fragment implements ICCardRecordView, ICCardDeleteView {

    /**
     * Set once in onCreateView; the presenter callbacks use it, so they rely on the view already
     * having been inflated.
     */
    private FragmentShareListBinding binding;
    private ICCardRecordAdapter blueRecordAdapter;
    private ICCardRecordRequest mRequest;
    private ICCardRecordPresent mPresenter;
    /**
     * The adapter is built on this same list object, so the list is cleared and refilled in place,
     * never replaced, and notifyDataSetChanged then shows the new contents.
     */
    private List<ICCardRecordResult.CardNumsBean> mKeyList = new ArrayList<>();
    private View view;
    private ICCardDeletePresenter mICDelPresenter;
    /**
     * Registered in onCreate and unregistered in onDestroy. It takes lock-side replies for both
     * registered actions and, on success, continues to the server delete of the row at
     * mDeletePosition.
     */
    private BroadcastReceiver mDeleteCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gatelock_set_personol_iccard_action")) {
                // Broadcasts sent while PersonICSetAction.OP_TYPE is 0x1f are ignored here, so
                // only other operation types go on to the delete step.
                if (PersonICSetAction.OP_TYPE == 0x1f)
                    return;
                // A broadcast with a non-empty "extra_write_success" extra is skipped, so only
                // status reports are handled.
                if (!TextUtils.isEmpty(intent.getStringExtra("extra_write_success")))
                    return;
                // Removes any pending timeout message 0, so a late timeout toast does not follow a
                // reply that has already arrived.
                mOutTimeHandler.removeMessages(0);
                // A missing status extra defaults to 0, which counts as success.
                int status = intent.getIntExtra("extra_set_codekey_status", 0);
                if (status == 0) {
                    // Uses the index saved by deleteExitKey rather than anything in the broadcast.
                    deleteCard(mKeyList.get(mDeletePosition));
                } else {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    // Status 0x4b opens the reset-lock dialog instead of the failure toast.
                    if (status == 0x4b) {
                        AppManager.getAppManager().showResetLockDailog();
                    } else {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        ((BaseActivity) getActivity()).showToast(ICCardRecordFragment.this.getString(R.string.str_delete_codekey_failed));
                    }
                }

            } else {
                // Reached for the other registered action, "sighoe_gateban_set_nfc_action".
                mOutTimeHandler.removeMessages(0);
                // A missing "result" extra defaults to -1 and counts as failure; the toast adds
                // StringUtils.getErrmsg of that code.
                if (intent.getIntExtra("result", -1) == 0) {
                    // A success reply goes on to the server delete only when
                    // SetNFCidAction.mSettype is 2.
                    if (SetNFCidAction.mSettype == 2) {
                        deleteCard(mKeyList.get(mDeletePosition));
                    }
                } else {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ((BaseActivity) getActivity()).showToast("删除失败" + StringUtils.getErrmsg(intent.getIntExtra("result", -1)));
                }
            }
        }
    };
    /**
     * -1 means no delete is pending; notifyICCardDelete removes a local row only when this is 0 or
     * more.
     */
    private int mDeletePosition = -1;
    /**
     * Message 0 reports a delete timeout and message 1 a delete failure; both close the loading
     * dialog and show a toast.
     */
    private Handler mOutTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_outtime));
                    cancelAction();
                    break;
                case 1:
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_portkey_failed));
                    cancelAction();
                    break;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && view != null)
            queryKeyList();
    }

    private void cancelAction() {

    }

    /**
     * Returns the cached view when one exists, so the binding, presenters and listeners are set up
     * only once per fragment instance; the loading dialog is shown only on that first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null)
            return view;
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new ICCardRecordPresentImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on purple-light devices are ignored, so no edit screen opens for them.
                if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity) getActivity()).mCurrentDevice.getProductid())) {
                    return;
                }
                // The edit screen opens only when the card's success value is empty or "1", and
                // never for gateban devices.
                if (TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1")) {
                    if (((ShareAllActivity) getActivity()).mCurrentDevice.isGateban())
                        return;
                    // A begin time and end time both equal to "0" mark a permanent card, and its
                    // period cannot be modified.
                    if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent setTime = new Intent(getActivity(), ModifyICCardTimeActivity.class);
                    // The card bean is passed as a Serializable extra together with the lock-type
                    // flag and the device.
                    setTime.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                    setTime.putExtra("isWSLock", ((ShareAllActivity) getActivity()).isWSLock);
                    setTime.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                    startActivity(setTime);
                }
            }
        });
        mICDelPresenter = new ICCardDeletePresenterImpl(this);

        // Pull-to-refresh reloads the list; the spinner is stopped in notifyICCardRecord or
        // showErrMsg.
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
        IntentFilter filter = new IntentFilter();
        filter.addAction("gatelock_set_personol_iccard_action");
        filter.addAction("sighoe_gateban_set_nfc_action");
        ContextCompat.registerReceiver(getActivity(), mDeleteCodeKeyReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
        mICDelPresenter.release();
        mPresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        queryKeyList();
    }

    /**
     * Builds a new request with the current device id on each call; the reply arrives later in
     * notifyICCardRecord or showErrMsg.
     */
    public void queryKeyList() {
        mRequest = new ICCardRecordRequest();
        mRequest.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        mPresenter.iccardRecordAction(mRequest);
    }

    @Override
    public void notifyICCardRecord(ICCardRecordResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Only errcode "0" counts as success. On an error the old list stays on screen and
        // HttpErrorHandler receives the server message, or a generic one when that is null.
        if (!result.getErrcode().equals("0")) {
            binding.swipeRefreshLayout.setRefreshing(false);
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, getActivity());
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            // A null card_nums leaves the list empty, and updateKeysView then shows the empty
            // layout.
            mKeyList.clear();
            if (result.getCard_nums() != null)
                mKeyList.addAll(result.getCard_nums());
            updateKeysView();
        }
    }

    @Override
    public void showErrMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(msg);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows either the list or the empty layout. The adapter is created on the first non-empty
     * result, and later results only notify it.
     */
    private void updateKeysView() {
        if (mKeyList == null || mKeyList.size() == 0) {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        } else {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
            if (blueRecordAdapter == null) {
                blueRecordAdapter = new ICCardRecordAdapter(getActivity(), this, mKeyList, ((ShareAllActivity) getActivity()).mCurrentDevice);
                binding.shareList.setAdapter(blueRecordAdapter);
            } else {
                blueRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Entry point for deleting the row at the given position. A WS lock goes straight to the
     * server without a loading dialog. Net locks, net gatebans and purple-light devices show the
     * dialog and go straight to the server. All other devices first remove the card from the lock
     * itself.
     */
    public void deleteExitKey(int position) {
        mDeletePosition = position;
        if (((ShareAllActivity) Objects.requireNonNull(getActivity())).isWSLock) {
            deleteCard(mKeyList.get(mDeletePosition));
        } else {
            if (((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock() || ((ShareAllActivity) getActivity()).mCurrentDevice.isNetGateban() || DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity) getActivity()).mCurrentDevice.getProductid())) {
                ((BaseActivity) getActivity()).showLoadingMessage("正在删除IC卡...", false);
                deleteCard(mKeyList.get(mDeletePosition));
            } else {
                startDeleteICCardAction(mKeyList.get(mDeletePosition));
            }
        }
    }

    /**
     * For 4X or new BLE locks, sends operation 0x20 with the card id, user id and zero times.
     * Otherwise it sends nfcCardAction type 2 with the card number and zero times. On success both
     * paths delete the row at mDeletePosition, not the bean passed in.
     */
    private void startDeleteICCardAction(final ICCardRecordResult.CardNumsBean cardNumsBean) {
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除IC卡...", false);
        if (((ShareAllActivity) getActivity()).mCurrentDevice.is4XLock() || ((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle()) {
            StringUtils.int2byte(Integer.valueOf(cardNumsBean.getCardid()));
            SIGLockApi.getInstance().setPersonIccardAcion(((ShareAllActivity) getActivity()).mCurrentDevice, 0x20, cardNumsBean.getCardid(), cardNumsBean.getUserid(), true, 0L, 0L, new SetPersonCardListener() {
                @Override
                public void result(SIGLockResp sigLockResp, String oldCardNum) {
                    // errCode 0 is success; 0x4b opens the reset-lock dialog, and any other code
                    // shows the SDK's errStr.
                    int status = sigLockResp.errCode;
                    if (status == 0) {
                        deleteCard(mKeyList.get(mDeletePosition));
                    } else {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        if (status == 0x4b) {
                            AppManager.getAppManager().showResetLockDailog();
                        } else {
                            ((BaseActivity) getActivity()).dismissLoadingDialog();
                            ((BaseActivity) getActivity()).showToast(sigLockResp.errStr);
                        }
                    }
                }

                @Override
                public void startConfigCard() {

                }
            });
        } else {
            // Zero start and end times are passed with the card number for the delete request.
            CardEntity cardEntity = new CardEntity();
            cardEntity.setCardNum(cardNumsBean.getCard_num());
            cardEntity.setStartTime(0L);
            cardEntity.setEndTime(0L);
            SIGLockApi.getInstance().nfcCardAction(((ShareAllActivity) getActivity()).mCurrentDevice, cardEntity, 2, new NFCCardListener() {
                @Override
                public void result(SIGLockResp sigLockResp) {
                    if (sigLockResp.errCode == 0) {
                        deleteCard(mKeyList.get(mDeletePosition));
                    } else {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        ((BaseActivity) getActivity()).showToast("删除失败" + sigLockResp.errStr);
                    }
                }
            });
        }
    }

    /**
     * Sets card_num only when it is non-empty. is_data_report is "0" for purple-light devices and
     * "1" for new BLE locks that are not net locks; for other devices it is left unset.
     */
    private void deleteCard(ICCardRecordResult.CardNumsBean cardNumsBean) {
        ICCardDeleteRequest request = new ICCardDeleteRequest();
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setCardid(cardNumsBean.getCardid());
        request.setUserid(cardNumsBean.getUserid());
        if (!TextUtils.isEmpty(cardNumsBean.getCard_num()))
            request.setCard_num(cardNumsBean.getCard_num());
        if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity) getActivity()).mCurrentDevice.getProductid())) {
            request.setIs_data_report("0");
        } else if (((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle() && !((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }
        mICDelPresenter.iccardDeleteAction(request);
    }

    @Override
    public void notifyICCardDelete(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("209")) {
                if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity) getActivity()).mCurrentDevice.getProductid()))
                    ((BaseActivity) getActivity()).showToast(getString(R.string.msg_sended_purple));
                else
                    ((BaseActivity) getActivity()).showToast(getString(R.string.msg_sended));
                ((BaseActivity) getActivity()).showLoadingMessage("", true);
                queryKeyList();
            } else
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
        } else {
            // The guard skips the local removal when no delete is pending. Resetting the index to
            // -1 stops a later reply from removing a second row.
            if (mDeletePosition >= 0) {
                mKeyList.remove(mDeletePosition);
                updateKeysView();
                mDeletePosition = -1;
                queryKeyList();
            }
        }
    }
}
