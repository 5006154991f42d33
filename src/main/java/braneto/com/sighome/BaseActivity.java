/*
 * Base screen for the app: each activity built on it calls AppManager.addActivity on create and
 * removeActivity on finish and on destroy. Its initView and registerListener hooks run right after
 * a layout resource is set. Start/stop counting in static fields shared by all subclasses tracks
 * whether any screen of the app is visible. Prompts go through one CustomToast per screen and the
 * app-wide SimplePrompt. Navigation goes through ActivityAni, and settings and network state come
 * from BaseApplication.getInstance().
 */
package braneto.com.sighome;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.config.IConfig;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.service.cmd.OpenAction;
import braneto.com.sighome.util.ActivityAni;
import braneto.com.sighome.widget.CustomToast;

/**
 * 界面基类：加入AppManager的界面栈；setContentView之后依次调用initView、registerListener；
 * 提供提示、加载框、跳转与配置的常用方法。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * APP是否在后台（没有界面处于可见状态）
     */
    public static boolean isBackground = false;

    /**
     * 处于started状态的界面数
     */
    private static int mStartedCount = 0;

    /**
     * Created on the first showToast and reused for every later message from this screen, then
     * cancelled in onDestroy.
     */
    protected CustomToast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this layout-resource overload runs the hooks; setting a View directly skips
        // initView and registerListener. They run after inflation so findViewById finds the views.
        super.setContentView(layoutResID);
        initView();
        registerListener();
    }

    /**
     * 标题由布局中的标题控件显示，工具栏自身不显示应用名
     */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so it is non-null at this point.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 查找控件，setContentView之后调用
     */
    protected void initView() {
    }

    /**
     * 设置监听，initView之后调用
     */
    protected void registerListener() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A count is needed rather than a flag because the new screen's onStart runs before the
        // old one's onStop. Moving between screens takes the count from 1 to 2 to 1, so
        // isBackground never turns true in between.
        mStartedCount++;
        isBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStartedCount--;
        // Only when the last started screen stops does the count reach 0 and the app count as in
        // the background.
        isBackground = mStartedCount <= 0;
    }

    /**
     * 结束即离开界面栈（AppManager.finishAllActivity依此结束循环）
     */
    @Override
    public void finish() {
        super.finish();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mToast is null if showToast never ran on this screen.
        if (mToast != null) {
            mToast.cancel();
        }
        // Removing here as well covers screens the system destroys without finish() being called.
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 显示提示
     */
    public void showToast(String msg) {
        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(msg);
        mToast.show();
    }

    /**
     * 显示加载框
     *
     * @param cancelable 返回键能否关闭
     */
    public void showLoadingMessage(String msg, boolean cancelable) {
        // The prompt is the app-wide SimplePrompt, so showing it first closes whatever prompt any
        // screen had open.
        SimplePrompt.getIntance().showLoadingMessage(this, msg, cancelable);
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        // A success or info prompt shown after the loading prompt stays up until its own timer
        // closes it.
        SimplePrompt.getIntance().dismissLoading();
    }

    /**
     * 关闭当前界面（带动画）
     */
    public void back() {
        ActivityAni.finishActivity(this);
    }

    /**
     * 关闭界面栈中所有cls界面
     */
    public void finishActivity(Class<?> cls) {
        AppManager.getAppManager().finishActivity(cls);
    }

    /**
     * 释放界面持有的消息等，子类在离开界面时调用
     */
    public void release() {
    }

    /**
     * 跳转到cls界面（带动画）
     */
    public void startActivity(Context context, Class<?> cls) {
        // context only builds the Intent; the launch itself goes through this activity.
        ActivityAni.startActivity(this, new Intent(context, cls));
    }

    /**
     * 带参数跳转到cls界面（带动画）
     */
    public void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        ActivityAni.startActivity(this, intent);
    }

    /**
     * 本地是否已有该设备的蓝牙钥匙（BaseApplication.mBLueKeysMap）
     */
    public boolean hasBleKey(String deviceid) {
        // A null id returns false without a map lookup.
        return deviceid != null && BaseApplication.mBLueKeysMap.get(deviceid) != null;
    }

    /**
     * 开门成功的通知栏提示（带开门提示音），每次一条新通知
     */
    public void showSuccessNoftifycation() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted on the "chat" channel, with a sound URI naming the raw resource by its id under
        // this package; auto-cancel removes it when tapped.
        Notification notification = new NotificationCompat.Builder(this, "chat")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(getString(R.string.app_name))
                .setContentTitle(getString(R.string.app_name))
                .setContentText("开门成功")
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sound_open))
                .build();
        // OpenAction.count is used as the id and bumped after use, so the ids differ from call to
        // call.
        manager.notify(OpenAction.count++, notification);
    }

    public IConfig getPreferenceConfig() {
        return BaseApplication.getInstance().getPreferenceConfig();
    }

    /**
     * 网络是否可用
     */
    public boolean isNetWorkAvailable() {
        return BaseApplication.getInstance().isNetworkAvailable();
    }
}
