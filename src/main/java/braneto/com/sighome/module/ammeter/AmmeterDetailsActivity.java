/*
 * Shows one electricity meter: its live readings, a history chart, and menu actions that act on
 * the device. The device arrives as a serialized intent extra and is kept in the static mAmmeter
 * field. onCreate builds one presenter per server call and passes the activity as the view for
 * each. The activity sends each request and receives each result through its view callbacks. Every
 * result handler closes the loading dialog first, treats errcode "0" as success and hands any
 * other code to HttpErrorHandler. hisRequest's type ("1" month, "2" year) picks both the history
 * time window and the chart layout that setData builds.
 */
package braneto.com.sighome.module.ammeter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.chart.DayAxisValueFormatter;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAmmeterBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AmmeterDetailsRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.request.ResetDeviceRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindAmmeterRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterDetailsResult;
import braneto.com.sighome.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetDeviceResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.ammeter.present.AmmeterDetailsPresenter;
import braneto.com.sighome.module.ammeter.present.AmmeterHisDataPresenter;
import braneto.com.sighome.module.ammeter.present.ResetDevicePersenter;
import braneto.com.sighome.module.ammeter.present.UnbindAmmeterPresenter;
import braneto.com.sighome.module.ammeter.present.impl.AmmeterDetailsPresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.AmmeterHisDataPresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.ResetDevicePersenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.UnbindAmmeterPresenterImpl;
import braneto.com.sighome.module.ammeter.view.AmmeterDetailsView;
import braneto.com.sighome.module.ammeter.view.AmmeterHisDataView;
import braneto.com.sighome.module.ammeter.view.ResetDeviceView;
import braneto.com.sighome.module.ammeter.view.UnbindAmmeterView;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatelock.detail.NetLockUpdateActivity;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.present.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.module.gateway.detail.GateWayUpdateActivity;
import braneto.com.sighome.module.gateway.detail.GateWayUpdateDetailsActivity;
import braneto.com.sighome.module.gateway.presenter.RemoteUpStatusPresenter;
import braneto.com.sighome.module.gateway.presenter.impl.RemoteUpStatusPresenterImpl;
import braneto.com.sighome.module.gateway.view.RemoteUpStatusView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomRefreshViewHolder;

/**
 * Acts as the view for several presenters at once, and also as the chart selection listener and
 * the pull-to-refresh delegate. So each implemented interface method is a callback that a
 * presenter or widget invokes after a request started here.
 */
public class AmmeterDetailsActivity extends BaseActivity implements AmmeterDetailsView, GatebanView, AmmeterHisDataView, UnbindAmmeterView, OnChartValueSelectedListener, UnBindView, BGARefreshLayout.BGARefreshLayoutDelegate, NotifyUpdateDeviceView, ResetDeviceView, RemoteUpStatusView {
    /**
     * Static, so it is shared by every instance and overwritten by each new onCreate. Menu
     * handlers pass it to child screens, and success callbacks update its name and enable state in
     * place.
     */
    public static DevicesListResult.DevicesBean mAmmeter;
    private ActivityAmmeterBinding mDataBinding;
    private AmmeterDetailsPresenter mPrensenter;
    private GatebanPresenter mModifyPresenter;
    private UnbindAmmeterPresenter unBindPresenter;
    private AmmeterHisDataPresenter hisPresenter;
    /**
     * One history request is reused for every chart load. getData sets its type before the first
     * requestHisData, and the time-unit radio group changes it between "1" (month) and "2" (year).
     */
    private AmmeterHisDataRequest hisRequest=new AmmeterHisDataRequest();
    private UnBindPresenter unConBindPresenter;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    private ResetDevicePersenter mResetDevicePresent;
    private RemoteUpStatusPresenter mRemoteUpStatusPresenter;
    private String netLockVersion;
    /**
     * Holds the name typed in the rename dialog while the request is pending. It is copied into
     * mAmmeter only when notifySetDevice reports success.
     */
    private String modifyName = "";
    private AmmeterDetailsRequest mRequest;
    private AlertDialog modifyNameDialog,unBindDialog,updateDialog;
    /**
     * Stays null until the first successful details response. The fee-manager menu item checks it
     * before reading the charge mode from it.
     */
    private AmmeterDetailsResult ammeterDetails;
    //-----------------------------------------------------------------MPAndroidChart----------------
    private AmmeterHisDataResult dataResult;

    /**
     * Filled by getData. Only curyear, curday and curmonth are read elsewhere, by requestHisData
     * and setData.
     */
    private Calendar firstOfMonth, endOfMonth, firstOfYear, endOfYear;
    /**
     * curmonth is one-based (January is 1) because getData adds 1 to the zero-based
     * Calendar.MONTH. curday is the day of the month and sets how many points the month chart has.
     */
    private int curyear, curday, curmonth;

    //----------------------------------------------------------------



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is created before anything reads mDataBinding, so the views, toolbar and chart
        // used below all come from this layout.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ammeter);
        // Loads a bundled digital-style font, applied only to the large meter-reading text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DS_DIGIB.TTF");

        mDataBinding.tvAmmeterNum.setTypeface(typeface);
        // Reads the device unconditionally. Every later use of mAmmeter dereferences it without a
        // null check, so the launching screen must supply this extra.
        mAmmeter = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.setTitle(mAmmeter.getName());
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPrensenter = new AmmeterDetailsPresenterImpl(this);
        mModifyPresenter = new GatebanPresenterImpl(this);
        unBindPresenter=new UnbindAmmeterPresenterImpl(this);
        hisPresenter=new AmmeterHisDataPresenterImpl(this);
        unConBindPresenter=new UnBindPresenterImpl(this);
        mNotifyPresent = new NotifyUpdateDevicePresenterImpl(this);
        mResetDevicePresent=new ResetDevicePersenterImpl(this);
        mRemoteUpStatusPresenter = new RemoteUpStatusPresenterImpl(this);
        initRefreshLayout();
        // Must run before requestHisData. It sets the history type to "1", and requestHisData and
        // setData call equals on that type. It also fills curyear, curmonth and curday, which both
        // of them need.
        getData();
        showLoadingMessage("正在获取电表信息，请稍后...", true);
        // The details and history requests are sent back to back without waiting on each other.
        // The two responses may come back in either order, and each one closes the loading dialog.
        requestAmmeterInfo();
        requestHisData();
    }
    private void initRefreshLayout(){

        mDataBinding.rlRefresh.setDelegate(this);
        BGARefreshViewHolder bgaRefreshViewHolder = new CustomRefreshViewHolder(this, false);
        bgaRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_refresh_bg);
        mDataBinding.rlRefresh.setRefreshViewHolder(bgaRefreshViewHolder);

    }

    public void getData(){
        // Month view is the default, matching the first radio button handled below.
        hisRequest.setType("1");
        mDataBinding.rgTimeUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio change switches the request type and reloads history at once. The
                // chart is redrawn only when getAmmeterHisDataSuccess delivers the new data.
                switch (checkedId) {
                    case R.id.btn_time_unit_month:
                        hisRequest.setType("1");
                        requestHisData();
                        break;
                    case R.id.btn_time_unit_year:
                        hisRequest.setType("2");
                        requestHisData();
                        break;
                    default:
                        break;
                }
            }
        });
        //月开始时间
        firstOfMonth = Calendar.getInstance();
        // Calendar field changes are applied lazily. The getTime calls after each set force the
        // fields to be recomputed at that point.
        firstOfMonth.set(Calendar.DATE, 1);
        firstOfMonth.getTime();
        //月的结束时间
        endOfMonth = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, for example 28, 29, 30 or
        // 31 days.
        endOfMonth.set(Calendar.DATE, endOfMonth.getActualMaximum(Calendar.DATE));
        endOfMonth.getTime();
        //记录当前年，天，月份
        Calendar cal = Calendar.getInstance();
        curyear = cal.get(Calendar.YEAR);
        curday = cal.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so adding 1 yields 1 to 12.
        curmonth = cal.get(Calendar.MONTH) + 1;
        //当前年开始时间
        firstOfYear = Calendar.getInstance();
        // clear() resets every field, so setting only YEAR leaves the calendar at midnight on the
        // first day of that year.
        firstOfYear.clear();
        firstOfYear.set(Calendar.YEAR, curyear);
        firstOfYear.getTime();
        //当前年的结束时间
        endOfYear = Calendar.getInstance();
        endOfYear.clear();
        endOfYear.set(Calendar.YEAR, curyear);
        // roll changes only DAY_OF_YEAR without carrying into YEAR. Rolling day 1 back by one
        // therefore wraps to the last day of the same year, day 365 or 366.
        endOfYear.roll(Calendar.DAY_OF_YEAR, -1);
        endOfYear.getTime();

    }

    private void requestAmmeterInfo() {
        // The details request is built once and reused by every pull-to-refresh, since it depends
        // only on the device id.
        if (mRequest == null) {
            mRequest = new AmmeterDetailsRequest(mAmmeter.getDeviceid());
        }
        mPrensenter.ammeterDetails(mRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the authority is "0"; with any other authority the
        // toolbar shows no menu items.
        if (mAmmeter.getAuthority().equals("0"))
            getMenuInflater().inflate(R.menu.menu_ammter, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem is only safe when the menu was inflated, and that uses the same authority check
        // as onCreateOptionsMenu. The matching condition here keeps the two in step.
        if (mAmmeter.getAuthority().equals("0")) {
            if (mAmmeter.getProductid().equals("SG2BPB"))
                ;
            else if (mAmmeter.getProductid().equals("SG3BRK"))
                ;
            //V0电表不显示检查更新
            if ("SA4BCYA".equals(mAmmeter.getProductid())) {
                menu.findItem(R.id.action_check_version).setVisible(false);
            } else {
                menu.findItem(R.id.action_check_version).setVisible(true);
            }
            menu.findItem(R.id.action_ammeter_switch).setVisible(true);
            menu.findItem(R.id.action_modify_name).setVisible(true);
            menu.findItem(R.id.action_ammeter_accredit).setVisible(true);
            menu.findItem(R.id.action_unbind).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //region action的几个事件
        switch (item.getItemId()) {
            case R.id.action_modify_name:
                showModifyNameDialog();
                break;
            case R.id.action_unbind:
                showUnbindDialog();
                break;
            case R.id.action_ammeter_accredit:
                Intent intent = new Intent();
                intent.setClass(this, AccreditListActivity.class);
                intent.putExtra("extra_gateban", mAmmeter);
                intent.putExtra("extra_deviceid", mAmmeter.getDeviceid());
                startActivity(intent);
                break;
            case R.id.action_ammeter_switch:
                intent = new Intent();
                intent.setClass(this, AmmeterSwitchActivity.class);
                intent.putExtra("extra_deviceid", mAmmeter.getDeviceid());
                intent.putExtra("extra_gateban", mAmmeter);
                startActivity(intent);
                break;
            // Opens fee management. For every product except SA4BCYA the current charge mode is
            // passed along, which needs details to be loaded first.
            case R.id.action_fee_manager:
                intent = new Intent();
                intent.setClass(this, FeeManageActivity.class);
                intent.putExtra("extra_gateban", mAmmeter);
                //除去V0
                if(!"SA4BCYA".equals(mAmmeter.getProductid()))
                {
                    // If details have not arrived or lack current data, a toast is shown and the
                    // break skips startActivity, so the screen is not opened.
                    if(ammeterDetails == null || ammeterDetails.getCurrent_data() == null){
                        showToast(getString(R.string.str_device_exception));
                        break;
                    }
                    intent.putExtra("feemode", ammeterDetails.getCurrent_data().getCharge_mod());
                }

                startActivity(intent);
                break;
            case R.id.action_reset_device:
                requestResetDevice();
                break;
            case R.id.action_check_version:
                requestUpStatus(); //申请升级状态接口
                break;
            default:

                break;
        }
        //endregion

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reset goes through the reset presenter, and the outcome arrives in notifyResetDevice or
     * showErrMsg.
     */
    private void requestResetDevice() {
        showLoadingMessage("",true);
        ResetDeviceRequest request=new ResetDeviceRequest();
        request.setDeviceid(mAmmeter.getDeviceid());
        mResetDevicePresent.resetDeviceAction(request);

    }

    //请求升级状态接口
    private void requestUpStatus() {
        // Only the product id is sent. notifyRemoteUpStatus then opens one of two update screens
        // depending on whether the returned device list is empty.
        showLoadingMessage("", true);
        DeviceRomoteUpStatusRequest deviceRomoteUpStatusRequest = new DeviceRomoteUpStatusRequest();
        deviceRomoteUpStatusRequest.setProductid(mAmmeter.getProductid());
        mRemoteUpStatusPresenter.remoteUpStatusAction(deviceRomoteUpStatusRequest);
    }

    /**
     * The confirmation dialog is built on first use and reused afterwards, so its buttons are
     * wired only once.
     */
    public void showUnbindDialog() {
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unBindDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the request starts, so the loading
                            // dialog that unBindRequest shows is not covered by the confirmation.
                            unBindDialog.dismiss();
                            unBindRequest();
                        }
                    });
        }
        unBindDialog.show();
    }

    /**
     * Unbinding goes through unBindPresenter. On success the activity closes once the success
     * prompt is dismissed.
     */
    private void unBindRequest() {
        showLoadingMessage("", true);
        UnBindAmmeterRequest request=new UnBindAmmeterRequest();
        request.setDeviceid(mAmmeter.getDeviceid());
        unBindPresenter.unbindAmmeterAction(request);

    }

    @Override
    public void UnBindFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);

    }

    /**
     * Shares the success path of notifyunbindAmmeter: a success prompt, then finish() when that
     * prompt is dismissed, because the device no longer belongs to this account.
     */
    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

    }

    /**
     * The dialog is created once. The edit text is refilled from mAmmeter on every show, so it
     * always starts with the current name, including one just changed.
     */
    private void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name)).setEdit_hint(getString(R.string.str_in_username));
            modifyNameDialog.setEditLength(16);  //名称不多于16个汉字或字符

            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the typed text in the field before validating. requestModifyName and
                    // notifySetDevice both read the field rather than the dialog.
                    modifyName = modifyNameDialog.getEdit_name();
                    // An empty name, or one rejected by StringUtils.isLengthName, shows an error
                    // and shows the dialog again. No request is sent in either case.
                    if (TextUtils.isEmpty(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    } else if (!StringUtils.isLengthName(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_name_length));
                        modifyNameDialog.show();
                    } else {
                        requestModifyName();
                        modifyNameDialog.dismiss();
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        modifyNameDialog.setEdit_name(mAmmeter.getName());
        modifyNameDialog.showInCenter();
    }

    /**
     * Sends the new name with the device's existing logotype and info, so those fields are not
     * changed.
     */
    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying), true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mAmmeter.getDeviceid());
        request.setName(modifyName);
        request.setLogotype(mAmmeter.getLogotype());
        request.setInfo(mAmmeter.getInfo());
        mModifyPresenter.setDeviceInfoAction(request);
    }

    /**
     * Besides the toast, ends an active pull-to-refresh, so a failed refresh does not leave the
     * header spinning.
     */
    @Override
    public void showErrorMsg(String msgErr) {
        dismissLoadingDialog();
        showToast(msgErr);
        if (mDataBinding.rlRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mDataBinding.rlRefresh.endRefreshing();
        }
    }

    @Override
    public void notifyAmmeterDetails(AmmeterDetailsResult ammeterDetails) {
        dismissLoadingDialog();
        // The refresh header and loading dialog are closed before the error check, so they stop on
        // both success and server error.
        if (mDataBinding.rlRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mDataBinding.rlRefresh.endRefreshing();
        }
        if (!ammeterDetails.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(ammeterDetails.getErrcode(), ammeterDetails.getErrmsg() != null ? ammeterDetails.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        this.ammeterDetails = ammeterDetails;
        // Copies the enable flag into the shared mAmmeter. Later screens given mAmmeter as an
        // extra then see the value from this response.
        mAmmeter.setEnable(ammeterDetails.getCurrent_data().getEnable());
        showDetailsView();
    }

    /**
     * Only called after ammeterDetails holds a successful response with current data. Every
     * numeric field arrives as a string and is parsed here.
     */
    private void showDetailsView() {

        // The default-locale instance with pattern "0.00" always prints two decimals, for example
        // "12.3" becomes "12.30". The decimal separator follows the device locale.
        DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getInstance();
        decimalFormat.applyPattern("0.00");
        mDataBinding.tvAmmeterNum.setText(decimalFormat.format(Double.valueOf(ammeterDetails.getCurrent_data().getAllpower())));
        decimalFormat.applyPattern("0.00");
        mDataBinding.tvVoltageValue.setText(decimalFormat.format(Double.valueOf(ammeterDetails.getCurrent_data().getVoltage())));
        mDataBinding.tvCurrentValue.setText(decimalFormat.format(Double.valueOf(ammeterDetails.getCurrent_data().getCurrent())));
        // last_update_time is in seconds; multiplying by 1000 gives the milliseconds that
        // formatLongTime takes.
        String time_str = DateUtils.formatLongTime(Long.valueOf(ammeterDetails.getCurrent_data().getLast_update_time()) * 1000, "yyyy- MM- dd HH:mm:ss");
        mDataBinding.tvAmmeterTime.setText(getString(R.string.str_last_time, time_str));

        // Only product SA1BPB toggles the timing-rule label, shown when exist_timing is "1". For
        // other products its visibility stays as the layout set it.
        if (mAmmeter.getProductid().equals("SA1BPB"))
            mDataBinding.tvTimeRule.setVisibility(ammeterDetails.getCurrent_data().getExist_timing().equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPrensenter.release();
        mModifyPresenter.release();
        unBindPresenter.release();
        mResetDevicePresent.release();
    }

    /**
     * On success the pending modifyName becomes the device name and the toolbar title. On failure
     * the old name stays everywhere.
     */
    @Override
    public void notifySetDevice(SimpleResult res) {
        dismissLoadingDialog();
        if (!res.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg() != null ? res.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        mAmmeter.setName(modifyName);
        mDataBinding.setTitle(mAmmeter.getName());
    }


    /**
     * On success shows a prompt whose dismissal closes the activity. Any non-zero errcode goes to
     * HttpErrorHandler, with an empty message when errmsg is null.
     */
    @Override
    public void notifyunbindAmmeter(SimpleResult res) {
        dismissLoadingDialog();
        if (!res.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg() != null ? res.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Builds the time window for the current type and reuses hisRequest for the call. A type other
     * than "1" or "2" sends an empty time period.
     */
    public void requestHisData() {

        AmmeterHisDataRequest.TimePeriodBean timePeriodBean = new AmmeterHisDataRequest.TimePeriodBean();
        // Month mode: begin comes from DateUtils.getTimesMonthmorning converted from milliseconds
        // to seconds, and end is now in seconds.
        if (hisRequest.getType().equals("1")) {
            timePeriodBean.setBegin_time(String.valueOf(DateUtils.getTimesMonthmorning() / 1000));
            timePeriodBean.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
        } else if (hisRequest.getType().equals("2")) {
            try {
                // Year mode starts at the first day of the same month one year earlier; for
                // example, with curmonth 5 the argument is (curyear - 1, 5). If parsing fails, the
                // stack trace is printed, begin_time stays unset and the request is still sent.
                timePeriodBean.setBegin_time(String.valueOf(DateUtils.stringDateToTamp(DateUtils.getFirstDayOfMonth(curyear - 1, curmonth))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timePeriodBean.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
        }
        hisRequest.setTime_period(timePeriodBean);
        hisRequest.setDeviceid(mAmmeter.getDeviceid());
        hisPresenter.getAmmeterHisDataAction(hisRequest);
    }

    private void modifyingTheViewport() {
        //Chart的缩放，平移设置===========================================================================================================================================================================================================
        mDataBinding.dataChart.setVisibleXRangeMaximum(5);

        mDataBinding.dataChart.setVisibleXRangeMinimum(3);

        mDataBinding.dataChart.resetViewPortOffsets();
        mDataBinding.dataChart.fitScreen();
        mDataBinding.dataChart.moveViewToX(2);

        mDataBinding.dataChart.zoomIn();
        mDataBinding.dataChart.zoomOut();
        mDataBinding.dataChart.zoom(1, 1, 0, 0);

        //=========================================================================================================================================================================================
    }

    /**
     * Runs after every successful history load. The chart options are set again each time, and
     * setData either fills a new data set or updates the existing one.
     */
    public void showDataChart(){
        mDataBinding.dataChart.setOnChartValueSelectedListener(this);
        // 显示的描述
        mDataBinding.dataChart.setDescription("");  // 描述文本
        mDataBinding.dataChart.setNoDataTextDescription("暂无数据"); // 没有数据时显示的文本

        mDataBinding.dataChart.setTouchEnabled(true); //触摸

        //==============拖动属性===========================================================================
        //是否可以拖拽
        mDataBinding.dataChart.setDragEnabled(true);

        mDataBinding.dataChart.setScaleXEnabled(true);
        mDataBinding.dataChart.setScaleYEnabled(false); //y轴禁止拖动放大

        //启用/禁用对此图表轴双指缩放
        mDataBinding.dataChart.setPinchZoom(true);

        //启用或禁用此图表的高亮显示
        mDataBinding.dataChart.setHighlightPerDragEnabled(true);

        // 设置背景
        mDataBinding.dataChart.setDrawGridBackground(false);

        YAxis leftAxis = mDataBinding.dataChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // 重置轴数据

        leftAxis.setDrawGridLines(false); // 设置y轴网格线
        leftAxis.setDrawLimitLinesBehindData(true); // TRUE，在图表背后绘制限制线
        leftAxis.setEnabled(false);// 不显示y轴

        // The hidden left axis still fixes the value scale, and starting it at zero keeps small
        // usage values from filling the whole chart height.
        leftAxis.setStartAtZero(true);

        YAxis rightAxis = mDataBinding.dataChart.getAxisRight();
        rightAxis.setEnabled(false);

        setData();

        // Animates both axes over 200 ms each time new history is drawn.
        mDataBinding.dataChart.animateXY(200, 200);

        Legend l = mDataBinding.dataChart.getLegend();
        l.setForm(Legend.LegendForm.LINE); // 显示特定图例的形式（默认圆）


       /*=========================Chart的缩放，平移设置==================================================================*/
        mDataBinding.dataChart.setVisibleXRangeMaximum(7);

        mDataBinding.dataChart.setVisibleXRangeMinimum(3);

        // The view scrolls to the largest x value, so the newest day or month is on screen. The
        // visible range limits above allow 3 to 7 points at a time.
        if (hisRequest.getType().equals("1")) {
            mDataBinding.dataChart.moveViewToX(mDataBinding.dataChart.getXChartMax());
        } else {
            mDataBinding.dataChart.moveViewToX(mDataBinding.dataChart.getXChartMax());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds the chart points from dataResult for the current type. When dataResult is null or
     * short, the missing points are filled with 0, so the chart always has curday points in month
     * mode and 12 in year mode.
     */
    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();
        //x轴考虑数据顺序重新定义横坐标
        int X_Month_Position[] = new int[12];
        // Year-mode x positions run in order from the month after the current one. For example,
        // curmonth 5 gives 6, 7, ... 17, so the twelve points stay in sequence across the year
        // boundary.
        for (int i = 0; i < 12; i++)
            X_Month_Position[i] = curmonth + i + 1;

        // Month mode replaces the x-axis formatter with the day variant (false). Year mode uses
        // the month variant (true), so switching modes relabels the same axis.
        if (hisRequest.getType().equals("1")) {
            DayAxisValueFormatter Day_formatter = new DayAxisValueFormatter(mDataBinding.dataChart, false);
            XAxis xAxis1 = mDataBinding.dataChart.getXAxis();
            xAxis1.setDrawGridLines(false);//是否显示表格线,每个点向Y轴引的线
            xAxis1.setAvoidFirstLastClipping(false);//图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
            xAxis1.setGranularity(1f);//设置X轴上的步进值，粒度
            xAxis1.setTextSize(8);//X轴标签的大小
            xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);//坐标显示位置
            xAxis1.setValueFormatter(Day_formatter);
            // One point per elapsed day, x = 1 to curday. For example, with curday 10 and 7 values
            // from the server, days 8 to 10 are plotted as 0.
            float[] dayPowers = new float[curday];
            for (int i = 0; i < dayPowers.length; i++) {
                // Values are parsed with Float.valueOf. A non-numeric string would throw
                // NumberFormatException here.
                if (dataResult != null && i < dataResult.getAllpowers().size())
                    dayPowers[i] = Float.valueOf(dataResult.getAllpowers().get(i));
                else
                    dayPowers[i] = 0;
                float val = dayPowers[i];
                values.add(new Entry(i + 1, val));
            }
        } else if (hisRequest.getType().equals("2")) {
            DayAxisValueFormatter Month_formatter = new DayAxisValueFormatter(mDataBinding.dataChart, true);
            XAxis xAxis2 = mDataBinding.dataChart.getXAxis();
            xAxis2.setDrawGridLines(false);//是否显示表格线,每个点向Y轴引的线
            xAxis2.setAvoidFirstLastClipping(false);//图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
            xAxis2.setGranularity(1f);//设置X轴上的步进值，粒度
            xAxis2.setTextSize(8);//X轴标签的大小
            xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);//坐标显示位置
            xAxis2.setValueFormatter(Month_formatter);
            //y的所有月度用电数据数组
            float[] y12 = new float[12];
            // The inner loop stops at j == i, so y12[i] is allpowers[i] when the list has more
            // than i entries, and 0 otherwise. For example, 3 values fill y12[0] to y12[2] and
            // leave the other nine at 0.
            for (int i = 0; i < y12.length; i++) {
                if (dataResult != null && dataResult.getAllpowers().size() != 0) {
                    for (int j = 0; j < dataResult.getAllpowers().size(); j++) {
                        if (j == i) {
                            y12[i] = Float.valueOf(dataResult.getAllpowers().get(j));
                            break;
                        } else
                            y12[i] = 0;
                    }
                } else
                    y12[i] = 0;
                float val = y12[i];
                // Month i of the series is placed at X_Month_Position[i], not at i, which lines
                // the data up with the shifted axis built above.
                values.add(new Entry(X_Month_Position[i], val));
            }
        }

        Log.e("test", values.size() + "");

        // After the first load the existing data set is kept and only its values are swapped,
        // followed by both notify calls so the chart recalculates its ranges. The styling and
        // value formatter below are therefore applied only once.
        if (mDataBinding.dataChart.getData() != null && mDataBinding.dataChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mDataBinding.dataChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mDataBinding.dataChart.getData().notifyDataChanged();
            mDataBinding.dataChart.notifyDataSetChanged();
        } else {
            // First load only: creates the single line series and its style, then attaches it to
            // the chart.
            LineDataSet set1;
            set1 = new LineDataSet(values, "用电量（度）");

            set1.setColor(getResources().getColor(R.color.color_data_line));
            set1.setCircleColor(getResources().getColor(R.color.color_data_line));
            set1.setLineWidth(2f); // 线宽
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(10f);
            set1.setDrawFilled(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighlightEnabled(false);

            // Gradient fill drawables need API 18 or higher; older devices get a plain black fill
            // instead.
            if (Utils.getSDKInt() >= 18)
                // 填充背景只支持18以上
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
            else
                set1.setFillColor(Color.BLACK);

            // Created once but reads hisRequest's type on every label draw, so it follows the
            // current mode. The pattern is reapplied before each format so values always show two
            // decimals.
            set1.setValueFormatter(new IValueFormatter() {
                DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    df.applyPattern("0.00");
                    // In month mode, labels for x beyond curday are drawn as a blank; every other
                    // value uses the 0.00 format.
                    if (hisRequest.getType().equals("1")) {
                        if (entry.getX() > curday)
                            return " ";
                        else
                            return df.format(value);
                    } else {
                        return df.format(value);
                    }

                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            mDataBinding.dataChart.setData(data);
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());

        Log.i("LOWHIGH", "low: " + mDataBinding.dataChart.getLowestVisibleX() + ", high: " + mDataBinding.dataChart.getHighestVisibleX());

        Log.i("MIN MAX", "xmin: " + mDataBinding.dataChart.getXChartMin() + ", xmax: " + mDataBinding.dataChart.getXChartMax() + ", ymin: " + mDataBinding.dataChart.getYChartMin() + ", ymax: " + mDataBinding.dataChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * A successful response replaces dataResult before the chart is rebuilt, so setData always
     * reads the latest history.
     */
    @Override
    public void getAmmeterHisDataSuccess(AmmeterHisDataResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        // Stored only when errcode is "0". After an error the chart keeps its previous data.
        dataResult = result;
        showDataChart();

    }

    /**
     * Failure only closes the loading dialog and shows the message; the chart keeps whatever it
     * showed before.
     */
    @Override
    public void getAmmeterHisDataFailed(String errMsg) {
        dismissLoadingDialog();
        showToast(errMsg);

    }

    /**
     * Pull-to-refresh reloads only the meter details, not the history. The header is closed in
     * notifyAmmeterDetails or showErrorMsg.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestAmmeterInfo();
    }

    /**
     * Returning false tells the refresh layout there is nothing more to load.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
    //region 设备远程升级
    private void notifyUpdateInfo() {
        // Sends a device list containing only this meter's id; the result arrives in
        // notifyUpdateDevice.
        showLoadingMessage("", true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> deviceids = new ArrayList<>();
        deviceids.add(new NotifyDeviceUpdateRequest.DevicesBean(mAmmeter.getDeviceid()));
        request.setDevices(deviceids);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }

    /**
     * Built on first use with netLockVersion as its message. Confirming starts notifyUpdateInfo
     * and then closes the dialog.
     */
    private void showUpdateNetLockDialog() {
        if (updateDialog == null) {
            updateDialog = new AlertDialog(this).builder();
            updateDialog.setTitle(getString(R.string.str_find_new_version)).setMsg(netLockVersion);
            updateDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AmmeterDetailsActivity.this.notifyUpdateInfo();
                    updateDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
        }
        updateDialog.showInCenter();
    }

    /**
     * After the server accepts the update notice, opens the update progress screen with this
     * device's id.
     */
    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult res) {
        dismissLoadingDialog();
        if (!res.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg() != null ? res.getErrmsg() : "", true, this);
            return;
        }
        Logger.e("GateLockManagerActivity--通知门锁升级成功（5112接口）", "");
        Intent intent = new Intent(this, NetLockUpdateActivity.class);
        intent.putExtra("deviceid", mAmmeter.getDeviceid());
        startActivity(intent);
    }

    @Override
    public void notifyAutoOpen(SimpleResult res) {

    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult res) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }

    @Override
    public void showErrMsg(String msgErr) {
        dismissLoadingDialog();
        showToast(msgErr);
    }

    /**
     * On success shows a success prompt but keeps the screen open, unlike unbinding.
     */
    @Override
    public void notifyResetDevice(ResetDeviceResult res) {
        dismissLoadingDialog();
        if (!res.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg() != null ? res.getErrmsg() : "", true, AmmeterDetailsActivity.this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, "设备重启成功");
    }

    /**
     * Runs after requestUpStatus. A server error stops here; otherwise the returned device list
     * picks the next screen.
     */
    @Override
    public void notifyRemoteUpStatus(DeviceRomoteUpStatusResult result) {
        dismissLoadingDialog();

        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }

        // A non-empty device list opens GateWayUpdateDetailsActivity; an empty or null list opens
        // GateWayUpdateActivity. Both receive the shared mAmmeter.
        if (result.getDevices() != null && result.getDevices().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("extra_gateban", mAmmeter);
            intent.setClass(this, GateWayUpdateDetailsActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_gateban", mAmmeter);
            intent.setClass(this, GateWayUpdateActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showErrmsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }
    //endregion
}
