/*
 * Keeps a process-wide stack of live activities and uses its top entry as the context for
 * app-level dialogs and navigation. Activities are pushed by addActivity. The finish methods ask
 * an activity to close but never pop it themselves, so entries leave the stack only through
 * removeActivity. The relogin, offline, network, Bluetooth and lock-reset prompts each build an
 * AlertDialog on currentActivity(), so they need at least one activity on the stack. Switching to
 * offline mode sends a presenter request and, on success, rebuilds the task around a new
 * TabMainActivity.
 */
package braneto.com.sighome.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.Stack;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.offline.OfflineActivity;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.module.tabmain.present.ChangeLockModePresent;
import braneto.com.sighome.module.tabmain.present.impl.ChangeLockModePresentImpl;
import braneto.com.sighome.module.tabmain.view.ChangeLockModeView;
import braneto.com.sighome.receiver.BlueStatusReceiver;
import braneto.com.sighome.service.BluetoothService;
import braneto.com.sighome.util.ActivityAni;
import braneto.com.sighome.widget.AlertDialog;

public class AppManager {
    /**
     * activity堆栈管理器
     */
    private static Stack<Activity> activityStack;
    /**
     * volatile so that the double-checked locking in getAppManager never hands another thread a
     * partly constructed instance.
     */
    private static volatile AppManager instance;
    /**
     * Relogin prompt kept across calls, so reLogin can tell whether one is already on screen and
     * avoid stacking a second.
     */
    private AlertDialog dialog;
    /**
     * Last change-mode prompt built by showChangeOfflineMode; it is replaced on every call.
     */
    private AlertDialog mOfflinedialog;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppManager.class){
                if (instance == null){
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加activity 到堆栈
     *
     * @param activity
     */
    public synchronized void addActivity(Activity activity) {
        // Lazily creates the shared stack; this is the only place it is created.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前的activity
     */
    public synchronized Activity currentActivity() {
        if (activityStack == null)
            return null;

        // The top of the stack is the most recently added activity. An empty or never-created
        // stack gives null.
        return (activityStack.size() == 0) ? null : activityStack.lastElement();
    }

    /**
     * 从堆栈中移除activity
     *
     * @param activity
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes the first matching entry; this is the only place entries leave the stack.
            activityStack.remove(activity);
        }
    }

    /**
     * 从当前堆栈中查找并结束指定的activity
     *
     * @param cls
     */
    public synchronized void finishActivity(Class<?> cls) {
        try {
            for (Activity activity : activityStack) {
                // Matches the exact runtime class, so subclasses of cls are left alone. Every
                // instance of that class is finished, not only the topmost one.
                if (activity != null && activity.getClass().equals(cls)) {
                    this.finishActivity(activity);
                }
            }
        } catch (Exception e) {
            // If walking the stack throws, for instance because it changed during iteration, the
            // whole scan starts again from the top.
            this.finishActivity(cls);
        }
    }

    /**
     * 结束所有的activity
     */
    public void finishAllActivity() {
        // This method is not synchronized itself; each currentActivity and finishActivity call
        // takes the lock separately. The loop stops only when currentActivity() returns null, so
        // it depends on each finished activity being removed through removeActivity before the
        // next pass.
        while(true) {
            Activity activity = currentActivity();
            if (activity == null)
                break;

            this.finishActivity(activity);
        }
    }
    /**
     * 结束指定的activity
     *
     * @param activity
     */
    public synchronized void finishActivity(Activity activity) {
        // Null is ignored. The activity is closed through ActivityAni and stays on the stack until
        // removeActivity is called for it.
        if (activity != null) {
            ActivityAni.finishActivity(activity);
        }
    }

    /**
     * 结束当前的activity
     */
    public synchronized void finishActivity() {
        // No-op when nothing has been added yet or the stack is empty.
        if (activityStack == null || activityStack.size() == 0)
            return;

        finishActivity(activityStack.lastElement());
    }

    // 结束所有的activity,finish掉activity
    public synchronized void AppExit(Context context, Boolean keepProcess) {

        try {
            // Closes every tracked activity, then asks the system to kill background processes of
            // this package.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
            if (keepProcess == false)
                System.exit(0);
        }
        finally {
            // The finally block runs on both the normal and the failing path, so keepProcess false
            // ends the VM with System.exit(0). With true, the process keeps running after the
            // activities close.
            if (keepProcess == false)
                System.exit(0);
        }
    }

    //重新登录应用
    public synchronized void reLogin(boolean isState, String msg) {
        // Requires a non-null current activity, since its application context is used to read the
        // gesture pattern stored under "gesture_key".
        String pwd = LockPatternUtils.getLockPattern(currentActivity().getApplicationContext(),"gesture_key");
        // With isState true, an already visible prompt is closed so it can be shown again with the
        // new msg. With isState false, a visible prompt stays and this msg is not shown.
        if (dialog != null && dialog.isShowing() && isState) {
            dialog.dismiss();
        }
        // Without a stored gesture pattern, the saved "userPwd" preference is cleared.
        if(TextUtils.isEmpty(pwd)){
            BaseApplication.getInstance().getPreferenceConfig().setString("userPwd","");
        }
        // A dialog is built only when none exists or the old one is hidden, so whenever show() is
        // reached the dialog was just built on the current top activity.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AlertDialog(currentActivity()).builder()
                    .setCancelable(true)
                    .setCanceltext(currentActivity().getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acknowledging the prompt runs the full logout and the return to
                            // LoginActivity.
                            reloginAction();
                        }
                    });
        }
        if (!dialog.isShowing()) {
            dialog.setMsg(msg);
            dialog.show();
        }
    }

    //重新登录逻辑，只能主线程中调用
    public synchronized void reloginAction() {
        String pwd = LockPatternUtils.getLockPattern(currentActivity().getApplicationContext(),"gesture_key");
        // Stops BluetoothService and clears the session id before opening the login screen.
        Intent stopService = new Intent();
        stopService.setClass(currentActivity(), BluetoothService.class);
        currentActivity().stopService(stopService);
        BaseApplication.getInstance().setSessionId("");

        Intent loginActivity = new Intent();
        loginActivity.setClass(currentActivity(), LoginActivity.class);
        currentActivity().startActivity(loginActivity);
        currentActivity().finish();
        // Non-login activities are first copied into a separate stack, so the finishing loop walks
        // the copy rather than activityStack itself.
        Stack<Activity> activitiesToFinish = new Stack<>();
        for (Activity activity : activityStack) {
            if (!(activity instanceof LoginActivity)) {
                activitiesToFinish.add(activity);
            }
        }
        for (Activity activity : activitiesToFinish) {
                AppManager.getAppManager().finishActivity(activity);
        }
        activitiesToFinish.clear();
    }

    /**
     * Offers to open OfflineActivity. The click handler looks up the top activity again at click
     * time, since it may differ from the one the dialog was built on. That activity must be a
     * BaseActivity for its loading dialog to be dismissed.
     */
    public void offlineDailog(){
        new AlertDialog(currentActivity()).builder()
                .setTitle(currentActivity().getString(R.string.str_firend_hint))
                .setMsg(currentActivity().getString(R.string.str_offline_hint))
                .setPositiveButton(currentActivity().getString(R.string.str_offline_in), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent offline = new Intent();
                        offline.setClass(AppManager.getAppManager().currentActivity(), OfflineActivity.class);
                        AppManager.getAppManager().currentActivity().startActivity(offline);
                        ((BaseActivity) AppManager.getAppManager().currentActivity()).dismissLoadingDialog();
                    }
                })
                .setNegativeButton(currentActivity().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setBtnColor(R.color.color_btn)
                .show();
    }

    /**
     * Information-only prompt about a network problem, built on the current activity, with an
     * empty listener on its single button.
     */
    public void changeNetDailog(){
        new AlertDialog(currentActivity()).builder()
                .setTitle(currentActivity().getString(R.string.str_firend_hint))
                .setMsg(currentActivity().getString(R.string.str_wifi_exception))
                .setCanceltext(currentActivity().getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setBtnColor(R.color.color_btn)
                .show();
    }

    /**
     * Same shape as changeNetDailog, with the no-network message.
     */
    public void openNetDailog(){
        new AlertDialog(currentActivity()).builder()
                .setTitle(currentActivity().getString(R.string.str_firend_hint))
                .setMsg(currentActivity().getString(R.string.str_no_net))
                .setCanceltext(currentActivity().getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setBtnColor(R.color.color_btn)
                .show();
    }

    public  void showResetBlue(){
        // The Thread object serves only as a Runnable: runOnUiThread calls its run() on the UI
        // thread and no new thread is started. This lets the method be called from a background
        // thread.
        currentActivity().runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                new AlertDialog(currentActivity()).builder()
                        .setTitle(currentActivity().getString(R.string.str_kindly_reminder))
                        .setMsg("检测到蓝牙进入休眠模式了，请重启蓝牙后再试")
                        .setPositiveButton("重启", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BluetoothManager bluetoothManager = (BluetoothManager) BaseApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
                                BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
                                if (mBluetoothAdapter == null)  return; // device does not support Bluetooth
                                // When Bluetooth is on, it is switched off and
                                // BlueStatusReceiver.isRestart is set to true for that receiver to
                                // read. When it is already off, it is simply switched on.
                                if (mBluetoothAdapter.isEnabled()){
                                    mBluetoothAdapter.disable();
                                    BlueStatusReceiver.isRestart = true;
                                }else {
                                    mBluetoothAdapter.enable();
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
      }
    public synchronized void showChangeOfflineMode(final String deviceid) {
        // The prompt is kept in mOfflinedialog. The negative button gets no listener, and
        // confirming starts changeOfflineMode for the given device id.
        mOfflinedialog = new AlertDialog(currentActivity()).builder()
                .setTitle(currentActivity().getResources().getString(R.string.str_change_mode))
                .setMsg(currentActivity().getResources().getString(R.string.str_change_mode_hint))
                .setCancelable(true)
                .setNegativeButton(currentActivity().getResources().getString(R.string.str_cancel), null)
                .setPositiveButton(currentActivity().getResources().getString(R.string.str_change_local), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeOfflineMode(deviceid);
                    }
                });
        mOfflinedialog.show();
    }
    /**
     * Shows a loading message, then sends a ChangeOfflineRequest for deviceid through
     * ChangeLockModePresentImpl. Both callbacks cast the top activity to BaseActivity, so the
     * foreground screen must be one when the result arrives.
     */
    private void changeOfflineMode(String deviceid){
        ((BaseActivity)currentActivity()).showLoadingMessage("",true);
        ChangeLockModePresent changeLockModePresent = new ChangeLockModePresentImpl(new ChangeLockModeView() {
            @Override
            public void showErrorMsg(String msg) {
                ((BaseActivity)currentActivity()).dismissLoadingDialog();
                ((BaseActivity)currentActivity()).showToast(msg);
            }

            @Override
            public void notifyChangeLockMode(ChangeOfflineResult result) {
                ((BaseActivity)currentActivity()).dismissLoadingDialog();
                // Errcode "0" is the success case. Any other value shows errmsg, or a fallback
                // text when errmsg is null.
                if(result.getErrcode().equals("0")){
                    ((BaseActivity)currentActivity()).showToast("切换成功");
                    // When another screen is on top, existing TabMainActivity instances are
                    // finished before a new one is started.
                    if (!(currentActivity() instanceof TabMainActivity)) {
                        finishActivity(TabMainActivity.class);
                    }
                    Intent tab = new Intent(currentActivity(), TabMainActivity.class);
                    currentActivity().startActivity(tab);
                    // Every entry that is not a TabMainActivity is then finished. Any exception
                    // while walking the stack is swallowed, and the entries not yet reached stay
                    // open.
                    try {
                        for (Activity activity : activityStack) {
                            if (!(activity instanceof TabMainActivity)) {
                                finishActivity(activity);
                            }
                        }
                    } catch (Exception e) {
                    }
                }else {
                    ((BaseActivity)currentActivity()).showToast(result.getErrmsg()!=null?result.getErrmsg() : "切换失败");
                }
            }
        });
        ChangeOfflineRequest request = new ChangeOfflineRequest();
        request.setDeviceid(deviceid);
        changeLockModePresent.changeLockModeAction(request);
    }

    /**
     * Runs on the UI thread the same way as showResetBlue, telling the user the lock was reset.
     * Its single button has an empty listener.
     */
    public void showResetLockDailog(){
        currentActivity().runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                new AlertDialog(currentActivity()).builder()
                        .setTitle(currentActivity().getString(R.string.str_kindly_reminder))
                        .setMsg("该锁已经复位，如想正常使用，请先解绑再绑定！")
                        .setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }
}
