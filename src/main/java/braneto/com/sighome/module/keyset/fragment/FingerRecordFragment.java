/*
 * Lists the fingerprint records of the lock held by the host ShareAllActivity and lets the user
 * edit a record's validity time or delete it. Loading goes through FingerRecordPresent into
 * notifyFingerRecord, which refills mKeyList and the list view. A delete starts in deleteExitKey,
 * which stores the row index in mDeletePosition and picks a route by lock type. It goes straight
 * to the server, through a purple-light key query and a BLE delete, or through an SIGLockApi BLE
 * command. Every route ends in a server delete whose result arrives in notifyFingerDelete. The
 * callbacks read the row through mKeyList and mDeletePosition, so they rely on the list keeping
 * its order until the delete finishes.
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
import com.icintech.liblock.ICINLock;
import com.icintech.liblock.response.AbsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FragmentShareListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.http.model.entity.request.PurpleLockDeleteQueryRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.http.model.entity.result.QueryPurpleDeleteKeyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.codekeyshare.ModifyFingerTimeActivity;
import braneto.com.sighome.module.codekeyshare.present.PurpleLockDeleteQueryPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.PurpleLockDeleteQueryPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.PurpleLockDeleteQueryView;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.adapter.FingerRecordAdapter;
import braneto.com.sighome.module.keyset.present.FingerDeletePresenter;
import braneto.com.sighome.module.keyset.present.FingerRecordPresent;
import braneto.com.sighome.module.keyset.present.impl.FingerDeletePresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.FingerRecordPresentImpl;
import braneto.com.sighome.module.keyset.view.FingerDeleteView;
import braneto.com.sighome.module.keyset.view.FingerRecordView;
import braneto.com.sighome.service.cmd.PersonFingerSetAction;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetFingerListener;

/**
 * 指纹记录 fragment
 */
public class FingerRecordFragment extends Fragment implements FingerRecordView, FingerDeleteView, PurpleLockDeleteQueryView {
    /**
     * The inflated root is kept so onCreateView can return it again. setUserVisibleHint treats a
     * non-null value as the sign that the UI is ready to refresh.
     */
    private View view;
    private FragmentShareListBinding binding;
    private FingerRecordPresent mPresenter;
    /**
     * Replaced with a fresh request on every queryKeyList call.
     */
    private FingerRecordRequest mRequest;
    /**
     * The adapter is built on this same list instance, so clearing, refilling or removing rows
     * here changes what it shows once it is notified.
     */
    private List<FingerRecordResult.FpListBean> mKeyList = new ArrayList<>();
    /**
     * Created lazily on the first non-empty result. Later loads only notify it.
     */
    private FingerRecordAdapter blueRecordAdapter;

    private FingerDeletePresenter mFingerDeltePresenter;
    private PurpleLockDeleteQueryPresent purpleLockDeleteQueryPresent;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && view != null) {
            queryKeyList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as it is, so the listeners and presenters below are set up
        // only once per view.
        if (view != null) {
            return view;
        }
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new FingerRecordPresentImpl(this);
        mFingerDeltePresenter = new FingerDeletePresenterImpl(this);
        purpleLockDeleteQueryPresent = new PurpleLockDeleteQueryPresentImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For WS locks any row opens the time editor, with the isWSLock flag passed along
                // and no further checks.
                if (((ShareAllActivity) Objects.requireNonNull(getActivity())).isWSLock) {
                    Intent intent = new Intent(getActivity(), ModifyFingerTimeActivity.class);
                    intent.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                    intent.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                    intent.putExtra("isWSLock", ((ShareAllActivity) getActivity()).isWSLock);
                    startActivity(intent);
                    return;
                }
                // Purple-light lock records cannot be edited from here.
                if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity) getActivity()).mCurrentDevice.getProductid())) {
                    return;
                }
                // Only rows whose is_success value is empty or "1" can be edited. A row with
                // begin_time "0" and end_time "0" counts as permanently valid and gets a toast
                // instead of the editor.
                if (TextUtils.isEmpty(mKeyList.get(position).getIs_successValue()) || mKeyList.get(position).getIs_successValue().equals("1")) {
                    if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ModifyFingerTimeActivity.class);
                    intent.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                    intent.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                    startActivity(intent);
                }
            }
        });
        // Pull-to-refresh reloads the whole list from the server.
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
        // Registered in onCreate and unregistered in onDestroy, so the receiver follows the
        // fragment's lifetime rather than its view. RECEIVER_NOT_EXPORTED limits it to broadcasts
        // sent from inside the app.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sighoe_sighoe_gatelock_set_personol_finger_action");
        ContextCompat.registerReceiver(getActivity(), mDeleteCodeKeyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and releases both list and delete presenters. The purple-light
        // presenter is left as it is.
        getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
        mPresenter.release();
        mFingerDeltePresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes. Together with setUserVisibleHint, one appearance
        // can trigger two queries.
        queryKeyList();
    }

    /**
     * 查询指纹列表
     */
    public void queryKeyList() {
        // Only the current device id is sent, and the response arrives in notifyFingerRecord.
        mRequest = new FingerRecordRequest();
        mRequest.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        mPresenter.fingerRecordAction(mRequest);
    }

    /*============================================================================/
    *                                 接口方法实现
    *============================================================================/*/
    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(msg);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void notifyFingerRecord(FingerRecordResult fingerRecordResult) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler, with a generic message when errmsg
        // is null. The spinner stops and the shown list stays unchanged.
        if (!fingerRecordResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(fingerRecordResult.getErrcode(), (fingerRecordResult.getErrmsg() != null ? fingerRecordResult.getErrmsg() : getString(R.string.str_normal_error)), false, getActivity());
            binding.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        // The list is cleared before refilling, so a null fp_list leaves it empty and shows the
        // no-data layout.
        mKeyList.clear();
        if (fingerRecordResult.getFp_list() != null) {
            mKeyList.addAll(fingerRecordResult.getFp_list());
        }
        updateKeysView();
    }

    private void updateKeysView() {
        // An empty list hides the ListView and shows the layNodevice placeholder instead.
        if (mKeyList == null || mKeyList.size() == 0) {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        } else {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
            // The adapter receives the device and this fragment, and it keeps the same mKeyList
            // reference from then on.
            if (blueRecordAdapter == null) {
                blueRecordAdapter = new FingerRecordAdapter(getActivity(), this, mKeyList, ((ShareAllActivity) getActivity()).mCurrentDevice);
                binding.shareList.setAdapter(blueRecordAdapter);
            } else {
                blueRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除指定位置的指纹
     */
    public void deleteExitKey(int position) {
        // Saved before routing because the asynchronous callbacks below look up the record by this
        // index.
        mDeletePosition = position;
        // WS locks skip any BLE step and ask the server to delete directly.
        if (((ShareAllActivity) Objects.requireNonNull(getActivity())).isWSLock) {
            ((BaseActivity) getActivity()).showLoadingMessage("正在删除指纹...", false);
            deleteFinger(mKeyList.get(mDeletePosition));
            return;
        }
        // For purple-light locks, the server is first queried with type "4" for the ids needed by
        // the BLE delete. The answer arrives in purpleDeleteQuery or purpleDeleteQueryErrorMsg.
        if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity) getActivity()).mCurrentDevice.getProductid())) {
            ((BaseActivity) getActivity()).showLoadingMessage("正在删除指纹...", false);
            PurpleLockDeleteQueryRequest request = new PurpleLockDeleteQueryRequest();
            request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
            request.setId(mKeyList.get(position).getFingerid());
            request.setType("4");
            purpleLockDeleteQueryPresent.purpleDeleteQueryAction(request);
        } else if (((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
            ((BaseActivity) getActivity()).showLoadingMessage("正在删除指纹...", false);
            deleteFinger(mKeyList.get(mDeletePosition));
        } else {
            // Other locks delete over BLE first, and the server record is removed only after the
            // lock reports success.
            startDeleteFingerAction(mKeyList.get(mDeletePosition));
        }
    }

    /**
     * 开始删除指纹
     */
    private void startDeleteFingerAction(FingerRecordResult.FpListBean record) {
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除指纹...", false);
        // Sends operation code 2 with the record's finger and user ids. The lock's answer comes
        // back through result().
        SIGLockApi.getInstance().setFingerAction(((ShareAllActivity) getActivity()).mCurrentDevice, 2, record.getFingerid(), record.getUserid(),
                true, false, 0L, 0L, new SetFingerListener() {
                    @Override
                    public void startConfigFinger() {

                    }

                    @Override
                    public void result(SIGLockResp response) {
                        // Cancels any pending timeout message before acting on the lock's reply.
                        mOutTimeHandler.removeMessages(0);
                        // errCode 0 continues with the server delete. errCode 75 shows the
                        // reset-lock dialog, and any other code shows the SDK's error text.
                        if (response.errCode == 0) {
                            deleteFinger(mKeyList.get(mDeletePosition));
                        } else if (response.errCode == 75) {
                            ((BaseActivity) getActivity()).dismissLoadingDialog();
                            AppManager.getAppManager().showResetLockDailog();
                        } else {
                            ((BaseActivity) getActivity()).dismissLoadingDialog();
                            ((BaseActivity) getActivity()).showToast(response.errStr);
                        }
                    }
                });
    }

    /**
     * Builds the server-side delete request from the record's finger id, user id and the current
     * device id.
     */
    private void deleteFinger(FingerRecordResult.FpListBean record) {
        FingerDeleteRequest request = new FingerDeleteRequest();
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setFingerid(record.getFingerid());
        request.setUserid(record.getUserid());
        // is_data_report is set to "1" only for non-WS locks that are new BLE models and not
        // network locks. For example, a new BLE lock without network gets "1", while a WS or
        // network lock leaves it unset.
        if (!((ShareAllActivity) Objects.requireNonNull(getActivity())).isWSLock) {
            boolean isNewBleModle = ((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle();
            if (isNewBleModle && !((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
                request.setIs_data_report("1");
            }
        }
        mFingerDeltePresenter.fingerDeleteAction(request);
    }

    /**
     * 删除指纹结果
     */
    @Override
    public void notifyFingerDelete(SimpleResult simpleResult) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Code "209" shows the msg_sended toast and reloads the list under a loading dialog. Other
        // failures go to HttpErrorHandler.
        if (!simpleResult.getErrcode().equals("0")) {
            if (simpleResult.getErrcode().equals("209")) {
                ((BaseActivity) getActivity()).showToast(getString(R.string.msg_sended));
                ((BaseActivity) getActivity()).showLoadingMessage("", true);
                queryKeyList();
            } else {
                HttpErrorHandler.handlerError(simpleResult.getErrcode(), (simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error)), true, getActivity());
            }
        } else {
            // On success the row is removed locally for instant feedback, the index is reset to -1
            // and the list is reloaded. The guard stops a repeated success result from removing a
            // second row.
            if (mDeletePosition >= 0) {
                mKeyList.remove(mDeletePosition);
                updateKeysView();
                mDeletePosition = -1;
                queryKeyList();
            }
        }
    }

    /**
     * Handles the personal-finger broadcast only when PersonFingerSetAction.OP_TYPE is not 1 and
     * the intent has no extra_write_success. The same receiver also gets other finger-set results.
     */
    private BroadcastReceiver mDeleteCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sighoe_sighoe_gatelock_set_personol_finger_action")) {
                if (PersonFingerSetAction.OP_TYPE != 1 && TextUtils.isEmpty(intent.getStringExtra("extra_write_success"))) {
                    mOutTimeHandler.removeMessages(0);
                    // A missing status extra defaults to 0 and is treated as success. 0x4B is 75,
                    // the same reset-lock code checked in startDeleteFingerAction.
                    int deleteStatus = intent.getIntExtra("extra_set_codekey_status", 0);
                    if (deleteStatus == 0) {
                        deleteFinger(mKeyList.get(mDeletePosition));
                    } else if (deleteStatus == 0x4B) {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        AppManager.getAppManager().showResetLockDailog();
                    } else {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_failed));
                    }
                }
            }
        }
    };

    /**
     * -1 means no delete is in progress. It is set by deleteExitKey and cleared after a successful
     * server delete.
     */
    private int mDeletePosition = -1;
    /**
     * Handles message what 0 as a delete timeout and what 1 as a delete failure. Each shows its
     * own toast after dismissing the loading dialog.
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

    /**
     * Ends a purple-light delete when the key query fails, showing the message and closing the
     * loading dialog.
     */
    @Override
    public void purpleDeleteQueryErrorMsg(String strErrorMsg) {
        ((BaseActivity) getActivity()).showToast(strErrorMsg);
        ((BaseActivity) getActivity()).dismissLoadingDialog();
    }

    /**
     * 紫光锁删除指纹
     */
    @Override
    public void purpleDeleteQuery(QueryPurpleDeleteKeyResult queryPurpleDeleteKeyResult) {
        // Passes the admin, key and auth values from the query result, together with the row's
        // user id, to the BLE delete.
        PurpleLightLockManager.deleteFingerprint(((ShareAllActivity) getActivity()).mCurrentDevice, queryPurpleDeleteKeyResult.getSuperAdminId(),
                mKeyList.get(mDeletePosition).getUserid(), queryPurpleDeleteKeyResult.getKeyId(), queryPurpleDeleteKeyResult.getAuthid(),
                (short) queryPurpleDeleteKeyResult.getAuthIndex(), queryPurpleDeleteKeyResult.getAuthCode(), new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int nOperateLockResult, String strErrorMessage, AbsResponse absResponse) {
                        // After a BLE success the server request is built here rather than in
                        // deleteFinger, always with is_data_report "1".
                        if (nOperateLockResult == 0) {
                            FingerDeleteRequest request = new FingerDeleteRequest();
                            request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
                            request.setFingerid(mKeyList.get(mDeletePosition).getFingerid());
                            request.setUserid(mKeyList.get(mDeletePosition).getUserid());
                            request.setIs_data_report("1");
                            mFingerDeltePresenter.fingerDeleteAction(request);
                        } else {
                            ((BaseActivity) getActivity()).showToast(strErrorMessage);
                            ((BaseActivity) getActivity()).dismissLoadingDialog();
                        }
                        // BLE connections are closed after both success and failure.
                        ICINLock.Companion.getInstance().disconnectAll();
                    }
                });
    }

    private void cancelAction() {
    }
}
