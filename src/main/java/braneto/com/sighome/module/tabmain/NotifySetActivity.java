/*
 * Lists notification types with their push switches and sends a toggle for one type at a time. Two
 * presenters work together: the list presenter loads the items when the screen opens and again
 * after every toggle attempt. The set presenter sends a single type's new state. opITem records
 * the item whose toggle is in flight, so the shared error callback can tell a failed toggle from a
 * failed list load. A loading dialog covers each request and is dismissed in every callback.
 */
package braneto.com.sighome.module.tabmain;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityNotifySettingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.NotifyListRequest;
import braneto.com.sighome.http.model.entity.request.NotifySetRequest;
import braneto.com.sighome.http.model.entity.result.NotifyListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.tabmain.adapter.NotifyItemAdapter;
import braneto.com.sighome.module.tabmain.present.NotifyListPresenter;
import braneto.com.sighome.module.tabmain.present.NotifySetPresenter;
import braneto.com.sighome.module.tabmain.present.impl.NotifyListPresenterImpl;
import braneto.com.sighome.module.tabmain.present.impl.NotifySetPresenterImpl;
import braneto.com.sighome.module.tabmain.view.NotifyListView;
import braneto.com.sighome.module.tabmain.view.NotifySetView;

public class NotifySetActivity extends BaseActivity implements NotifyListView, NotifySetView {

    private ActivityNotifySettingBinding mBinding;
    private NotifyListPresenter notifyListPresenter;
    private NotifySetPresenter notifySetPresenter;

    /**
     * Owned by the activity and handed to the adapter. It is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged redraws the adapter's own list.
     */
    private List<NotifyListResult.ItemsBean> notifyList = new ArrayList<>();

    private NotifyItemAdapter mAdapter;
    /**
     * Non-null only between notifySet and the outcome of that toggle.
     */
    private NotifyListResult.ItemsBean opITem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notify_setting);
        mBinding.setTitle(getResources().getString(R.string.str_notify));
        setSupportActionBar(mBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifySetActivity.this.finish();
            }
        });
        notifyListPresenter = new NotifyListPresenterImpl(this);
        notifySetPresenter = new NotifySetPresenterImpl(this);
        notifyListPresenter.notifyListAction(new NotifyListRequest());
        // The loading dialog appears right after the first list request starts and is dismissed in
        // notifyNotifyList or showErrMsg.
        showLoadingMessage("", true);
    }

    @Override
    public void notifyNotifyList(NotifyListResult notifyListResult) {
        dismissLoadingDialog();
        // An errcode of "0" means success. Otherwise the server message, or str_info_failed when
        // it is null, goes to HttpErrorHandler.
        if (!notifyListResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(notifyListResult.getErrcode(), notifyListResult.getErrmsg() != null ? notifyListResult.getErrmsg() :
                    getResources().getString(R.string.str_info_failed), true, this);
        } else {
            notifyList.clear();
            notifyList.addAll(notifyListResult.getItems());
            updateNotifyList();

        }
    }

    private void updateNotifyList() {
        if (notifyList != null) {
            // The first successful result creates and attaches the adapter; later results only
            // signal that the shared list changed.
            if (mAdapter == null) {
                mAdapter = new NotifyItemAdapter(this, notifyList);
                mBinding.listNotify.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sends the item's type with pushon "1" when switched on and "0" when off, then records the
     * item as the pending operation.
     */
    public void notifySet(NotifyListResult.ItemsBean itemsBean, boolean b) {
        showLoadingMessage("", true);
        NotifySetRequest notifySetRequest = new NotifySetRequest();
        notifySetRequest.setType(itemsBean.getType());
        notifySetRequest.setPushon(b ? "1" : "0");
        notifySetPresenter.notifySetAction(notifySetRequest);
        opITem = itemsBean;
    }

    @Override
    public void showErrMsg(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
        // After a failed toggle, the list is reloaded so the switch returns to the server's state.
        // When no toggle is pending, as after a failed list load, nothing is reloaded, so a
        // failing list request does not repeat itself.
        if (opITem!=null) {
            notifyListPresenter.notifyListAction(new NotifyListRequest());
            opITem = null;
        }
    }

    @Override
    public void notifyNotifySet(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // Reloads the list whether or not the toggle succeeded, so every switch reflects the
        // server's current state.
        notifyListPresenter.notifyListAction(new NotifyListRequest());
        opITem = null;
        if (!simpleResult.getErrcode().equals("0")) {

            HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() :
                    getResources().getString(R.string.str_info_failed), true, this);
        }
    }

}
