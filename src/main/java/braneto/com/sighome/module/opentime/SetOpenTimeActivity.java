/*
 * Screen for viewing and setting when a lock's open-time mode ends, for the device passed in the
 * intent. On start it fetches the current status through the get presenter. If the mode is on,
 * notifyGetOpenTimeStatus starts a one-second countdown driven by mTimeHandler and showDelayTime.
 * To set or close the mode, the flow goes through the time picker, validation, a confirm dialog
 * and then updateOpenTime. Net locks report straight to the server; other locks first receive a
 * SIGLockApi command, and the server is told only if it succeeds. The shared request field,
 * mChoosedate, mEndtime and isClose carry state between these steps.
 */
package braneto.com.sighome.module.opentime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivitySetOpentimeBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.opentime.present.GetOpenTimeStatusPresnet;
import braneto.com.sighome.module.opentime.present.SetOpenTimeStatusPresnet;
import braneto.com.sighome.module.opentime.present.impl.GetOpenTimeStatusPresentImpl;
import braneto.com.sighome.module.opentime.present.impl.SetOpenTimeStatusPresentImpl;
import braneto.com.sighome.module.opentime.view.GetOpenTimeStatusView;
import braneto.com.sighome.module.opentime.view.SetOpenTimeStatusView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetOpenTimeListener;

/**
 * 推门模式
 */
public class SetOpenTimeActivity extends BaseActivity implements GetOpenTimeStatusView, SetOpenTimeStatusView {

   private ActivitySetOpentimeBinding mBinding;
   private TimePickerView mPvTime;
   private int cmd = 1;
   private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
   private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
   private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
   private String todaydate = mDayFormat.format(new Date());
   private String tomorrowdate = mDayFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000)); //+1天
   /**
    * Date last picked and accepted; updateOpenTime sends it as end_time once it is set.
    */
   private Date mChoosedate;
   /**
    * Same moment in epoch milliseconds; the lock commands turn it into seconds remaining.
    */
   private long mEndtime;
   private DevicesListResult.DevicesBean mCurrentDevice;
   /**
    * One request object is reused for every set call, so fields set earlier (end_time,
    * is_data_report) stay until they are overwritten.
    */
   private SetOpenTimeRequest request = new SetOpenTimeRequest();
   private OpenTimeStatusResult mResult;
   private GetOpenTimeStatusPresnet mGetPresent;
   private SetOpenTimeStatusPresnet mSetPresent;
   /**
    * Set before a lock command so the callback can turn it into a status: true gives
    * updateOpenTime(false), i.e. status "0".
    */
   private boolean isClose = false;
   /**
    * Seconds left until the mode ends; each tick lowers it by one.
    */
   private long mDelayTime;
   private String mResultTime;

   /**
    * Any message here is treated as a timeout: it hides the loading dialog and shows the timeout
    * text. The broadcast receiver removes message 0 when a result arrives.
    */
   private Handler mDelayHandler = new Handler(){
     @Override
     public void handleMessage(Message msg) {
       super.handleMessage(msg);
       dismissLoadingDialog();
       showToast(getString(R.string.str_opentime_out_time));
       cancelAction();
     }
   };

   /**
    * Result of a set-open-time action sent as a local broadcast. A missing extra reads as -1 and
    * is shown as an error; 0 reports the change to the server.
    */
   private BroadcastReceiver mReceiver = new BroadcastReceiver() {
     @Override
     public void onReceive(Context context, Intent intent) {
       int error = intent.getIntExtra("extra_set_opentime_status", -1);
       dismissLoadingDialog();
       mDelayHandler.removeMessages(0);
       if (error == 0) {
         updateOpenTime(!isClose);
       } else {
         showToast(StringUtils.getErrmsg(error));
       }
     }
   };

   private void cancelAction() {
     if (mCurrentDevice == null) return;
   }

   /**
    * Countdown tick. showDelayTime schedules the next message 1000 ms later, so mDelayTime drops
    * by one each second.
    */
   private Handler mTimeHandler = new Handler() {
     @Override
     public void handleMessage(Message msg) {
       super.handleMessage(msg);
       --mDelayTime;
       showDelayTime();
     }
   };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     mBinding = DataBindingUtil.setContentView(this,R.layout.activity_set_opentime);
     mCurrentDevice = (DevicesListResult.DevicesBean) this.getIntent().getSerializableExtra("extra_gateban");
     mBinding.setTitle("推门模式");
     setSupportActionBar(mBinding.layToolbar.toolbar);
     StatusBarCompat.compat(this);
     mBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View view) {
         finish();
       }
     });

     // Opens the picker, then clears the button's isLoading flag at once.
     mBinding.btnSet.setmListener(new LoginButton.OnSubmitListener() {
       @Override
       public void onclick() {
         showDatePicker(false);
         mBinding.btnSet.isLoading = false;
       }
     });

     mBinding.btnReset.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
         showDatePicker(false);
       }
     });

     mGetPresent = new GetOpenTimeStatusPresentImpl(this);
     mSetPresent = new SetOpenTimeStatusPresentImpl(this);

     // The loading dialog stays until notifyGetOpenTimeStatus or showErrorMsg dismisses it.
     showLoadingMessage("", true);
     requestData();

     mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
         new AlertDialog(SetOpenTimeActivity.this).builder().setTitle("推门模式").setMsg("确定在现在就关闭推门模式？").setNegativeButton("取消", new View.OnClickListener() {
           @Override
           public void onClick(View v) {

           }
         }).setPositiveButton("确定", new View.OnClickListener() {
           @Override
           public void onClick(View v) {
             // Net locks get no local command: the server is told directly with is_data_report "0"
             // and status "0".
             if (mCurrentDevice.isNetLock()) {
               request.setIs_data_report("0");
               updateOpenTime(false);
             } else {
              isClose = true;
              showLoadingMessage("",true);
              // The duration is the seconds from now to mEndtime; for example, an end one hour
              // ahead gives 3600. The third argument is 0 here and 1 in showConfigDialog. The key
              // comes from mBLueKeysMap by device id.
              SIGLockApi.getInstance().setOpenTimeAction(mCurrentDevice, (int) ((mEndtime - System.currentTimeMillis()) / 1000), 0, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new SetOpenTimeListener() {
                @Override
                public void result(SIGLockResp result) {
                  int errcode = result.errCode;
                  dismissLoadingDialog();
                  if (errcode == 0) {
                    request.setIs_data_report("1");
                    updateOpenTime(!isClose);
                  } else {
                    showToast(StringUtils.getErrmsg(errcode));
                  }
                }
              });
             }
           }
         }).show();
       }
     });

     IntentFilter intentFilter = new IntentFilter();
     intentFilter.addAction("sighoe_gateban_set_opentime_action");
     // Registered as not exported and unregistered in onDestroy.
     ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
   }

   /**
    * The picker is built once and reused; each opening resets it to the current time.
    */
   private void showDatePicker(boolean second) {
     if (mPvTime == null) {
       mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
       mPvTime.setCyclic(true);
       mPvTime.setCancelable(true);
       //时间选择后回调
       mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
         @Override
         public void onTimeSelect(Date date) {
           mChoosedate = date;
           try {
             mEndtime = mChoosedate.getTime();
           } catch (Exception e) {
             e.printStackTrace();
           }
           // Only end times in the future go on to the confirm dialog.
           if (mEndtime <= System.currentTimeMillis()) {
             showToast(getString(R.string.str_opentime_time_err));
             return;
           }

           // For authority other than "0", the key's end_time (in seconds) limits the choice. For
           // example, a key end of 1700000000 with a pick of 1700003600 seconds is rejected. A
           // value of 0 or less means no limit.
           if (!mCurrentDevice.getAuthority().equals("0")) {
             //获取离线密码
             int maxtime = Integer.valueOf(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getEnd_time());
             if (maxtime > 0 && mEndtime / 1000 > maxtime) {
               showToast(getString(R.string.str_opentime_time_renter));
               return;
             }
           }
           showConfigDialog();
         }
       });
     }
     mPvTime.setTime(new Date());
     mPvTime.setTitle(getResources().getString(R.string.str_endtime_title));
     mPvTime.show();
   }

   private void showConfigDialog() {
     new AlertDialog(this).builder().setTitle("推门模式").setMsg("确定在" + mFormat.format(mChoosedate) + "关闭推门模式？").setNegativeButton("取消", new View.OnClickListener() {
       @Override
       public void onClick(View v) {

       }
     }).setPositiveButton("确定", new View.OnClickListener() {
       @Override
       public void onClick(View v) {
         // Same split as the close path, but the requested status is "1" (on until the chosen
         // time).
         if (mCurrentDevice.isNetLock()) {
           request.setIs_data_report("0");
           updateOpenTime(true);
         } else {
           showLoadingMessage("", true);
           isClose = false;
           SIGLockApi.getInstance().setOpenTimeAction(mCurrentDevice, (int) ((mEndtime - System.currentTimeMillis()) / 1000), 1, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new SetOpenTimeListener() {
             @Override
             public void result(SIGLockResp result) {
               int errcode = result.errCode;
               dismissLoadingDialog();
               if (errcode == 0) {
                 request.setIs_data_report("1");
                 updateOpenTime(!isClose);
               } else {
                 showToast(StringUtils.getErrmsg(errcode));
               }
             }
           });
         }
       }
     }).show();
   }

   /**
    * Builds the request and sends it; the answer arrives in notifySetOpenTimeStatus. true maps to
    * "1" and false to "0".
    */
   private void updateOpenTime(boolean status) {
     showLoadingMessage("", true);
     request.setDeviceid(mCurrentDevice.getDeviceid());
     request.setStatus(status ? "1" : "0");
     if (mChoosedate != null) {
       // Milliseconds to seconds as a string; for example, 1700000000000 becomes "1700000000".
       request.setEnd_time(mChoosedate.getTime() / 1000 + "");
     }
     mSetPresent.setOpenTimeStatus(request);
   }

   private void requestData(){
     // A new local GetOpenTimeRequest, separate from the field used for set calls.
     GetOpenTimeRequest request = new GetOpenTimeRequest();
     request.setDeviceid(mCurrentDevice.getDeviceid());
     mGetPresent.getOpenTimeStatus(request);
   }

   @Override
   protected void onDestroy() {
     super.onDestroy();
     // Stops the receiver and any pending timeout and tick messages so nothing runs after the
     // screen is gone.
     unregisterReceiver(mReceiver);
     mDelayHandler.removeMessages(0);
     mTimeHandler.removeMessages(0);
     mDelayTime = 0;
     mGetPresent.release();
   }

   @Override
  public void showErrorMsg(String message) {
    dismissLoadingDialog();
    showToast(message);
  }

   private void showDelayTime() {
     // Drops any pending tick so calls from notifyGetOpenTimeStatus and from the handler never run
     // two timers at once.
     mTimeHandler.removeMessages(0);
     //更新相关时间
     if (mDelayTime <= 0) {
       mBinding.layOpentime.setVisibility(View.GONE);
       mBinding.layoutNoTime.setVisibility(View.VISIBLE);
       return;
     }
     // Splits the seconds into days, hours, minutes and seconds, and parts that are zero are
     // skipped. For example, 90061 gives 1天1小时1分钟1秒后, and 3600 gives 1小时后.
     long day = mDelayTime / (24 * 3600);
     long hour = mDelayTime % (24 * 3600) / 3600;
     long min = mDelayTime % (24 * 3600) % 3600 / 60;
     long second = mDelayTime % (24 * 3600) % 3600 % 60;
     mResultTime = "";
     if (day > 0)
       mResultTime += day + "天";
     if (hour > 0) {
       mResultTime += hour + "小时";
     }
     if (min > 0) {
       mResultTime += min + "分钟";
     }
     if (second > 0) {
       mResultTime += second + "秒";
     }
     mResultTime += "后";
     mBinding.tvDelayTime.setText(mResultTime);
     mTimeHandler.sendEmptyMessageDelayed(0, 1000);
   }

   @Override
   public void notifyGetOpenTimeStatus(OpenTimeStatusResult result) {
     dismissLoadingDialog();
     // Any errcode other than "0" goes to HttpErrorHandler with an empty message if none is given.
     if (!result.getErrcode().equals("0")) {
       HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true,SetOpenTimeActivity.this);
     } else {
       mResult = result;
       if (result.getStatus().equals("1")) {
         // end_time is in epoch seconds, so the remaining time is end minus the current seconds.
         long lasttime = Long.valueOf(result.getEnd_time());
         mDelayTime = lasttime - System.currentTimeMillis() / 1000;
         // The countdown starts only when time remains, but the open-time layout is still shown
         // below.
         if (mDelayTime > 0) {
           showDelayTime();
         }
         // Multiplied by 1000 because the formatter takes milliseconds.
         mBinding.tvEndTime.setText("(" + mFormat.format(lasttime * 1000) + ")");
         mBinding.layOpentime.setVisibility(View.VISIBLE);
         mBinding.layoutNoTime.setVisibility(View.GONE);
       } else {
         mBinding.layOpentime.setVisibility(View.GONE);
         mBinding.layoutNoTime.setVisibility(View.VISIBLE);
       }
     }
   }

   @Override
   public void notifySetOpenTimeStatus(SimpleResult result) {
     if (!result.getErrcode().equals("0")) {
       dismissLoadingDialog();
       // Code "209" shows the msg_sended text instead of the general error handling.
       if (result.getErrcode().equals("209")) {
         showToast(getString(R.string.msg_sended));
       } else {
         HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true,SetOpenTimeActivity.this);
       }
     } else {
       if (request!=null){
         // Status "0" means the mode was closed: the layout switches and the countdown stops
         // without a refetch. Any other status refetches, so the countdown uses the new end time,
         // and the loading dialog stays until that answer.
         if (request.getStatus().equals("0")) {
           dismissLoadingDialog();
           mBinding.noOpen.setVisibility(View.VISIBLE);
           mBinding.layOpentime.setVisibility(View.GONE);
           mBinding.layoutNoTime.setVisibility(View.VISIBLE);
           SimplePrompt.getIntance().showSuccessMessage(this,"关闭成功");
           mDelayTime = 0;
           mTimeHandler.removeMessages(0);
         }else{
           requestData();
         }
       }else{
         requestData();
       }
     }
   }
}
