/*
 * Lists the code keys of the device held by the hosting ShareAllActivity and deletes them on
 * request. requestListData sends a NumCodeRequest through CodeKeyListPresentImpl, and the answer
 * arrives in notifyCodeKeyList, which refills mCodeList and shows it through LimitRecordAdapter or
 * the empty layout. deleteExitKey stores the row in mDeletePosition and picks a path by device
 * type: a server delete, a Bluetooth delete followed by deleteCodeKey, or, for purple-light locks,
 * a server query, then a Bluetooth delete, then a server delete. The delete callbacks remove the
 * stored row from mCodeList and reset mDeletePosition to -1. Its methods cast getActivity() to
 * BaseActivity or ShareAllActivity, so the fragment must be hosted by ShareAllActivity.
 */
package braneto.com.sighome.module.keyset.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.baoyz.widget.PullRefreshLayout;
import com.icintech.liblock.ICINLock;
import com.icintech.liblock.response.AbsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FragmentShareListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.http.model.entity.request.PurpleLockDeleteQueryRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.http.model.entity.result.QueryPurpleDeleteKeyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.ModifyTemporaryCodeActivity;
import braneto.com.sighome.module.codekeyshare.present.CodeKeyListPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.PurpleLockDeleteQueryPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.CodeKeyListPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.PurpleLockDeleteQueryPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.CodeKeyListView;
import braneto.com.sighome.module.codekeyshare.view.DeleteCodeKeyView;
import braneto.com.sighome.module.codekeyshare.view.DeleteNetLockCodeKeyView;
import braneto.com.sighome.module.codekeyshare.view.PurpleLockDeleteQueryView;
import braneto.com.sighome.module.keyset.ShareAllActivity;
import braneto.com.sighome.module.keyset.adapter.LimitRecordAdapter;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;

public class LimitRecordFragment extends Fragment implements CodeKeyListView, DeleteCodeKeyView,
        DeleteNetLockCodeKeyView, PurpleLockDeleteQueryView {

    private FragmentShareListBinding binding;
    private LimitRecordAdapter mAdapter;
    private View view;
    private CodeKeyListPresent mListPresent;
    /**
     * Shared backing list: the adapter is built on this same instance, so refills and removals
     * here appear once showListData or notifyDataSetChanged runs.
     */
    private List<NumCodeResult.CodeListBean> mCodeList = new ArrayList<>();

    private DeleteCodeKeyPresent mDeletePresent;
    /**
     * Code id of the entry being deleted on the Bluetooth and purple-light paths; deleteCodeKey
     * sends it to the server after the lock reports success.
     */
    private String mDeleteCodeid;
    /**
     * Row index of the pending delete, -1 when there is none. It is set by deleteExitKey and read
     * by both delete callbacks and purpleDeleteQuery; a delete callback that finds -1 leaves the
     * list untouched.
     */
    private int mDeletePosition = -1;

    private DeleteNetLockCodeKeyPresent mNetDeletePresent;

    private PurpleLockDeleteQueryPresent purpleLockDeleteQueryPresent;


    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity)getActivity()).dismissLoadingDialog();
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_delete_codekey_outtime));
            cancelAction();
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the list whenever this tab becomes visible, but only once the fragment is
        // attached and its view exists.
        if (isVisibleToUser && getActivity() != null && view != null) {
            requestListData();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a later call returns it unchanged and the
        // presenters and listeners are set up only once.
        if (view != null) {
            return view;
        }
        ((BaseActivity)getActivity()).showLoadingMessage("",true);
        view = inflater.inflate(R.layout.fragment_share_list,null);
        binding = DataBindingUtil.bind(view);
        mDeletePresent = new DeleteCodeKeyPresentImpl(this);
        mNetDeletePresent = new DeleteNetLockCodeKeyPresentImpl(this);
        purpleLockDeleteQueryPresent = new PurpleLockDeleteQueryPresentImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Three guards come before the editor opens: purple-light devices never open it,
                // entries with a non-empty is_successValue other than "1" are skipped, and entries
                // whose begin and end times are both "0" only get a toast.
                if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity)getActivity()).mCurrentDevice.getProductid())) return;

                if (!TextUtils.isEmpty(mCodeList.get(position).getIs_successValue()) && !mCodeList.get(position).getIs_successValue().equals("1")) {
                    return;
                }
                if (mCodeList.get(position).getValid_time().getEnd_time().equals("0") && mCodeList.get(position).getValid_time().getBegin_time().equals("0")) {
                    ((BaseActivity)getActivity()).showToast("不支持永久有效期时间修改");
                    return;
                }
                // Passes the current device, the selected entry and the isWSLock flag of the host
                // to ModifyTemporaryCodeActivity.
                Intent intent = new Intent();
                intent.putExtra("extra_gateban",((ShareAllActivity)getActivity()).mCurrentDevice);
                intent.putExtra("extra_gateban_key",(Serializable)mCodeList.get(position));
                intent.putExtra("isWSLock",((ShareAllActivity)getActivity()).isWSLock);
                intent.setClass(getActivity(),ModifyTemporaryCodeActivity.class);
                startActivity(intent);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestListData();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_btn));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also picks up changes made in ModifyTemporaryCodeActivity
        // after returning from it.
        requestListData();
    }

    private void requestListData() {
        NumCodeRequest request = new NumCodeRequest();
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        // The list presenter is created lazily on the first request and reused after that.
        if (mListPresent == null)
            mListPresent = new CodeKeyListPresentImpl(this);
        mListPresent.codeKeyListAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        ((BaseActivity)getActivity()).showToast(msg);
    }

    @Override
    public void notifyCodeKeyList(NumCodeResult result) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        // Any errcode other than "0" stops the refresh spinner and hands the code and message to
        // HttpErrorHandler, using the generic error string when errmsg is null.
        if (!result.getErrcode().equals("0")) {
            binding.swipeRefreshLayout.setRefreshing(false);
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),true,getActivity());
            return;
        }

        binding.swipeRefreshLayout.setRefreshing(false);

        // A non-empty code_list replaces the rows in place so the adapter keeps the same list
        // reference; a null or empty one switches to the no-data layout.
        if (result.getCode_list() != null && result.getCode_list().size() > 0) {
            mCodeList.clear();
            mCodeList.addAll(result.getCode_list());
            showListData();
        } else {
            showNodata();
        }
    }

    private void showNodata() {
        binding.layNodevice.setVisibility(View.VISIBLE);
        binding.shareList.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListPresent.release();
        mListPresent = null;
        mDeletePresent.release();
        mDeletePresent = null;
        mNetDeletePresent.release();
        mNetDeletePresent = null;
        purpleLockDeleteQueryPresent.release();
        purpleLockDeleteQueryPresent = null;
    }

    private void showListData() {
        binding.layNodevice.setVisibility(View.GONE);
        binding.shareList.setVisibility(View.VISIBLE);
        // The adapter is built once around mCodeList and the current device; later calls only
        // notify it, because mCodeList stays the same list object.
        if (mAdapter == null) {
            mAdapter = new LimitRecordAdapter(getActivity(),this, mCodeList,((ShareAllActivity)getActivity()).mCurrentDevice);
            binding.shareList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDeleteCodeKey(SimpleResult result) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),true,getActivity());
            return;
        }

        // Only a stored row is removed. Example: with three entries and mDeletePosition 1, the
        // list drops to two and is redrawn; with one entry at position 0 it drops to zero and the
        // empty layout is shown.
        if (mDeletePosition >= 0) {
            mCodeList.remove(mDeletePosition);

            if (mCodeList.size() > 0) {
                showListData();
            } else {
                showNodata();
            }
            // Reset so that a later callback without a new deleteExitKey call does not remove
            // another row.
            mDeletePosition = -1;
        }
    }

    @Override
    public void notifyDeleteNetLockCodeKey(SimpleResult result) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // Errcode "209" is not passed to HttpErrorHandler: it shows the msg_sended toast,
            // reopens the loading dialog and reloads the whole list, leaving mDeletePosition as it
            // was.
            if (result.getErrcode().equals("209")) {
                ((BaseActivity)getActivity()).showToast(getString(R.string.msg_sended));
                ((BaseActivity)getActivity()).showLoadingMessage("",true);
                requestListData();
            } else {
                HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),true,getActivity());
            }
            return;
        }

        // This callback serves the server-only paths and the last step of the purple-light path,
        // so the row is removed the same way as in notifyDeleteCodeKey.
        if (mDeletePosition >= 0) {
            mCodeList.remove(mDeletePosition);

            if (mCodeList.size() > 0) {
                showListData();
            } else {
                showNodata();
            }
            mDeletePosition = -1;
        }

    }

    /**
     * Takes a row index into mCodeList. The branch order decides the path, so a WS lock always
     * goes to the server delete even if it would also match a later device check.
     */
    public void deleteExitKey(int position) {
        ((BaseActivity)getActivity()).showLoadingMessage("正在删除设备数据...",false);
        // Stored before any request so that the asynchronous callbacks know which row to remove.
        mDeletePosition = position;

        if (((ShareAllActivity)getActivity()).isWSLock) {
            DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
            request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
            request.setCode_id(mCodeList.get(position).getCode_id());
            request.setUserid(mCodeList.get(position).getUserid());
            mNetDeletePresent.deleteNetLockCodeKeyAction(request);
            return;
        }

        // Purple-light locks first ask the server for key data with type "2"; purpleDeleteQuery
        // then continues with the Bluetooth delete.
        if (DevicesListResult.DevicesBean.isPurpleLight(((ShareAllActivity)getActivity()).mCurrentDevice.getProductid())) {
            mDeleteCodeid = mCodeList.get(position).getCode_id();
            PurpleLockDeleteQueryRequest request = new PurpleLockDeleteQueryRequest();
            request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
            request.setId(mCodeList.get(position).getCode_id());
            request.setType("2");
            purpleLockDeleteQueryPresent.purpleDeleteQueryAction(request);
        } else if (DevicesListResult.DevicesBean.isThridLock(((ShareAllActivity)getActivity()).mCurrentDevice.getProductid())) {
            DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
            request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
            request.setCode_id(mCodeList.get(position).getCode_id());
            request.setUserid(mCodeList.get(position).getUserid());
            mNetDeletePresent.deleteNetLockCodeKeyAction(request);
        } else if (((ShareAllActivity)getActivity()).mCurrentDevice.is4XLock() || ((ShareAllActivity)getActivity()).mCurrentDevice.isNewBleModle()) {

            // Networked 4X or new-model locks also delete through the server; the other locks in
            // this branch delete on the lock first.
            if (((ShareAllActivity)getActivity()).mCurrentDevice.isNetLock()) {
                DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
                request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
                request.setCode_id(mCodeList.get(position).getCode_id());
                request.setUserid(mCodeList.get(position).getUserid());
                mNetDeletePresent.deleteNetLockCodeKeyAction(request);
                return;
            }

            mDeleteCodeid = mCodeList.get(position).getCode_id();

            Integer codeIdInt = Integer.valueOf(mDeleteCodeid);
            StringUtils.int2byte(codeIdInt);

            // Bluetooth delete on the lock. Only when errCode is 0 does deleteCodeKey remove the
            // code on the server; otherwise the lock's errStr is shown and the dialog closed.
            SIGLockApi.getInstance().setPersonCodeAction(((ShareAllActivity)getActivity()).mCurrentDevice, 0x20, mDeleteCodeid, "", mCodeList.get(position).getUserid(),
                    true, false, 0, 0, new SetPersonCodeListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            if (resp.errCode == 0) {
                                deleteCodeKey();
                            } else {
                                ((BaseActivity)getActivity()).showToast(resp.errStr);
                                ((BaseActivity)getActivity()).dismissLoadingDialog();
                            }
                        }
                    });
        } else if (((ShareAllActivity)getActivity()).mCurrentDevice.isNetLock() || ((ShareAllActivity)getActivity()).mCurrentDevice.isNetGateban()) {
            // Networked locks and gates that matched none of the cases above send only the device
            // id and code id, without a user id.
            DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
            request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
            request.setCode_id(mCodeList.get(position).getCode_id());
            mNetDeletePresent.deleteNetLockCodeKeyAction(request);
        } else {
            // The remaining devices delete the time code over Bluetooth and, on success, sync the
            // removal through deleteCodeKey.
            mDeleteCodeid = mCodeList.get(position).getCode_id();
            SIGLockApi.getInstance().setTimeCodeKeyAction(((ShareAllActivity)getActivity()).mCurrentDevice, "", mDeleteCodeid, 2, 0, 0,
                    true, new SetTimeCodeListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            boolean isOK = (resp.errCode == 0);
                            if (isOK) {
                                deleteCodeKey();
                            } else {
                                ((BaseActivity)getActivity()).showToast(getString(R.string.str_delete_codekey_failed));
                                ((BaseActivity)getActivity()).dismissLoadingDialog();
                            }
                        }
                    });
        }


    }

    private void cancelAction() {
    }


    /**
     * Second step of the Bluetooth paths: asks the server to drop mDeleteCodeid, with the answer
     * arriving in notifyDeleteCodeKey.
     */
    private void deleteCodeKey() {
        ((BaseActivity)getActivity()).showLoadingMessage("正在同步云端数据...",false);
        DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
        request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
        request.setCode_id(mDeleteCodeid);
        mDeletePresent.deleteCodeKeyAction(request);
    }

    @Override
    public void purpleDeleteQueryErrorMsg(String msg) {
        ((BaseActivity)getActivity()).showToast(msg);
        ((BaseActivity)getActivity()).dismissLoadingDialog();
    }

    @Override
    public void purpleDeleteQuery(QueryPurpleDeleteKeyResult result) {
        // Deletes the password over Bluetooth using the admin, key and auth values from the server
        // query plus the user id of the stored row.
        PurpleLightLockManager.deletePassword(((ShareAllActivity)getActivity()).mCurrentDevice, result.getSuperAdminId(), mCodeList.get(mDeletePosition).getUserid(), result.getKeyId(), result.getAuthid(), result.getAuthIndex(), result.getAuthCode(), new PurpleLightBleResultCallback() {
            @Override
            public void operateLockResult(int code, String msg, AbsResponse response) {
                // On success the server delete is sent with is_data_report "1", and
                // notifyDeleteNetLockCodeKey then removes the row.
                if (code == 0) {
                    DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
                    request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
                    request.setCode_id(mCodeList.get(mDeletePosition).getCode_id());
                    request.setUserid(mCodeList.get(mDeletePosition).getUserid());
                    request.setIs_data_report("1");
                    mNetDeletePresent.deleteNetLockCodeKeyAction(request);
                } else {
                    ((BaseActivity) getActivity()).showToast(msg);
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                }
                // Runs after either outcome, so the Bluetooth connections are closed whether or
                // not the delete worked.
                ICINLock.Companion.getInstance().disconnectAll();
            }
        });
    }
}
