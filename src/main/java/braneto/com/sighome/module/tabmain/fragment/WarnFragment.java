/*
 * Shows alarm records for the devices in BaseApplication.dev_index, over one of two time windows
 * chosen by the "istoday" argument. onCreateView builds the view once, computes today's midnight,
 * creates the presenter and sends the first request. The presenter reports back through
 * getWarnSuccess or getWarnFailed. On success the shared record list is refilled and
 * updateListview creates or refreshes the adapter and switches between the list and the no-warning
 * image. onDestroyView releases the presenter.
 */
package braneto.com.sighome.module.tabmain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FragmentWarnBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.module.tabmain.adapter.WarnAdapter;
import braneto.com.sighome.module.tabmain.present.GetWarnRecordsPresenter;
import braneto.com.sighome.module.tabmain.present.impl.GetWarnRecordsPresenterImpl;
import braneto.com.sighome.module.tabmain.view.GetWarnRecordsView;

public class WarnFragment extends BaseFragment implements GetWarnRecordsView {

    private FragmentWarnBinding mDatabinding;
    private View view;
    /**
     * Passed by reference to WarnAdapter, so it is refilled in place and never replaced, which
     * lets notifyDataSetChanged see new records.
     */
    private List<GetWarnRecordsResult.AlarmRecordsBean> alarmRecordsBeanList = new ArrayList<>();
    private GetWarnRecordsPresenter mPresenter;
    private WarnAdapter warnAdapter;
    private Calendar todayStart;
    private boolean istoday;

    public WarnFragment() {
        super();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view reuses the cached one, so midnight, the presenter and the first request
        // are not computed again.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_warn, null);

        // todayStart is midnight of the day the view was created; later requests keep that day.
        todayStart = Calendar.getInstance();
        //将时分秒域清零
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);


        mPresenter = new GetWarnRecordsPresenterImpl(this);
        mDatabinding = DataBindingUtil.bind(view);
        Bundle bundle = getArguments();
        // Arguments must be set; a missing "istoday" key reads as false and selects the history
        // window.
        istoday = bundle.getBoolean("istoday");
        // With no devices nothing is requested, and the no-warning image is shown straight away.
        if (BaseApplication.dev_index.size() != 0) {
            requestGetWarnRecords();
        }else{
            mDatabinding.layWarns.setVisibility(View.GONE);
            mDatabinding.ivNowarn.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void updateListview() {
        // The adapter is created once, on the first result, and only notified afterwards.
        if (warnAdapter == null) {
            warnAdapter = new WarnAdapter(getActivity(), alarmRecordsBeanList);
            mDatabinding.lvWarn.setAdapter(warnAdapter);
        } else {
            warnAdapter.notifyDataSetChanged();
        }
        if (null == alarmRecordsBeanList || alarmRecordsBeanList.size() <= 0) {
            mDatabinding.layWarns.setVisibility(View.GONE);
            mDatabinding.ivNowarn.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.layWarns.setVisibility(View.VISIBLE);
            mDatabinding.ivNowarn.setVisibility(View.GONE);
        }
    }

    //查询设备的报警记录
    private void requestGetWarnRecords() {
        // The same device check is repeated because this method can run without passing through
        // onCreateView's guard.
        if (BaseApplication.dev_index.size() == 0) {
            mDatabinding.layWarns.setVisibility(View.GONE);
            mDatabinding.ivNowarn.setVisibility(View.VISIBLE);
            return;
        }
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        GetWarnRecordsRequest request = new GetWarnRecordsRequest();
        request.setDev_index_list(BaseApplication.dev_index);

        GetWarnRecordsRequest.TimeLimitBean timeLimitBean = new GetWarnRecordsRequest.TimeLimitBean();
        // The epoch time is converted to whole seconds as text, e.g. 12345678 ms gives "12345".
        String nowSeconds = String.valueOf(System.currentTimeMillis() / 1000);

        //将毫秒至0
        String todayStartSeconds = String.valueOf(todayStart.getTimeInMillis() / 1000);
        //设置开始时间
        if (istoday) {
            // Today's window runs from midnight to now; the history window runs from 0 up to
            // midnight. The integer division drops any leftover milliseconds on midnight.
            timeLimitBean.setBegin_time(todayStartSeconds);
            //设置结束时间
            timeLimitBean.setEnd_time(nowSeconds);
        } else {
            //设置开始时间
            timeLimitBean.setBegin_time("0");
            //设置结束时间
            timeLimitBean.setEnd_time(todayStartSeconds);
        }
        request.setTime_limit(timeLimitBean);
        mPresenter.getWarnRecordsAction(request);
    }

    @Override
    public void getWarnFailed(String errorMsg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.str_get_warn_records_failed));
    }

    @Override
    public void getWarnSuccess(GetWarnRecordsResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // A non-"0" code is passed to HttpErrorHandler, and the previous records stay displayed.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, getActivity());
            return;
        }
        alarmRecordsBeanList.clear();
        // The list is replaced with the full response, not merged with the previous records.
        alarmRecordsBeanList.addAll(result.getAlarm_records());
        updateListview();
    }
}
