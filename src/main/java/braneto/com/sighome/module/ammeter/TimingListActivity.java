/*
 * Lists the timing switch rules of one device, identified by the "extra_deviceid" string extra.
 * Every onResume shows a loading dialog and requests the rules again, so coming back from the
 * details screen shows current data. notifyTimingList refills mRules in place, creates the adapter
 * on the first success and only notifies it afterwards. It also shows the empty-state text when no
 * rules come back. The add menu item opens the details screen with only the device id.
 */
package braneto.com.sighome.module.ammeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityTimingListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AmmeterTimingGetRequeset;
import braneto.com.sighome.http.model.entity.result.AmmeterTimingGetResult;
import braneto.com.sighome.module.ammeter.adapter.TimingAdapter;
import braneto.com.sighome.module.ammeter.present.TimingListGetPresenter;
import braneto.com.sighome.module.ammeter.present.impl.TimingListGetPresenterImpl;
import braneto.com.sighome.module.ammeter.view.TimingListView;

/**
 * 定时开关列表：每次回到界面重新获取定时；菜单新建定时
 */
public class TimingListActivity extends BaseActivity implements TimingListView {
    private static final int MENU_ADD = 1;

    private ActivityTimingListBinding mDataBinding;
    private TimingListGetPresenter mPresenter;
    /**
     * Passed through unchanged to every rules request, the adapter and the details screen.
     */
    private String mDeviceid;
    /**
     * 适配器持有同一个列表，只在原列表上刷新
     */
    private List<AmmeterTimingGetResult.TimingRulesBean> mRules = new ArrayList<>();
    private TimingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_timing_list);
        mDeviceid = getIntent().getStringExtra("extra_deviceid");
        mDataBinding.setTitle(getString(R.string.str_timing_switch));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new TimingListGetPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, which is why onCreate sends no request itself.
        // notifyTimingList or showErrorMsg dismisses the dialog.
        showLoadingMessage("", true);
        AmmeterTimingGetRequeset request = new AmmeterTimingGetRequeset();
        request.setDeviceid(mDeviceid);
        mPresenter.timingListGet(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.str_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // 不带extra_rule即新建定时
            Intent intent = new Intent(this, TimingDetailsActivity.class);
            // Only the device id is passed here.
            intent.putExtra("extra_deviceid", mDeviceid);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyTimingList(AmmeterTimingGetResult result) {
        dismissLoadingDialog();
        // On any errcode other than "0", the previous list and adapter are left exactly as they
        // were.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        mRules.clear();
        // A null rule list from the server is treated as empty.
        if (result.getTiming_rules() != null) {
            mRules.addAll(result.getTiming_rules());
        }
        // The first successful result creates the adapter around mRules; later results only notify
        // it, because it already reads the refilled list.
        if (mAdapter == null) {
            mAdapter = new TimingAdapter(this, mRules, mDeviceid);
            mDataBinding.timeList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The empty-state text shows for both an empty and a null rule list.
        mDataBinding.tvNoTiming.setVisibility(mRules.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMsg(String error) {
        // A transport failure leaves the current list on screen and only shows a toast.
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }
}
