/*
 * Receives broadcasts from the push SDK and turns a custom message into a notification, an in-app
 * dialog, a forced re-login or a device list refresh. onReceive passes the intent extras to
 * processCustomMessage. That method parses the message text as JSON holding an integer 'event' and
 * a 'body' object, builds a base notification suited to the platform version, then switches on the
 * event. Posted notifications share a static counter, and tapping one opens the class of the
 * activity on top at arrival. BaseActivity.isBackground decides between a notification and a
 * dialog shown through showDialog. printBundle formats a bundle's extras as text.
 */
package braneto.com.sighome.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.module.gesture.CheckoutGestureLockActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.widget.AlertDialog;

/**
 * Description:用来接收推送消息
 *
 */
public class JpushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPush";
    /**
     * 远程登录
     */
    private static final int TYPE_OTHER_PEOPLE = 4;
    /**
     * 设备升级
     */
    private static final int TYPE_DEVICE_UPGRADE = 2;
    /**
     * 开锁通知
     */
    private static final int TYPE_DOOR_OPEN = 6;
    /**
     * 设置蓝牙钥匙
     */
    private static final int EVENT_SET_KEY_SUCCESSED = 7;
    /**
     * 删除蓝牙钥匙
     */
    private static final int EVENT_KEY_DELETE = 8;
    /**
     * 更行蓝牙钥匙
     */
    private static final int TYPE_UPDATE_BLUEKEY = 9;
    /**
     * 欠压自动锁门
     */
    private static final int EVENT_LOWER_ELEC = 10;
    /**
     * Also used as the PendingIntent request code and inside the 'name' extra, so each posted
     * notification gets its own intent. Because it is static, it is shared by all receiver
     * instances in the process.
     */
    private static int count = 1;
    /**
     * Kept as a field so the button listener can dismiss the dialog; each showDialog call replaces
     * it.
     */
    private AlertDialog dialog;

    /**
     * Every broadcast is handled the same way whatever its action, and only the extras are used.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        processCustomMessage(context, intent.getExtras());
    }

    /**
     * Writes one 'key:…, value:…' line per extra. It reads the notification id as an int, the
     * connection change as a boolean and every other key as a string. The extra JSON is expanded
     * into one line per JSON key, so an extra with keys a and b yields two lines.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is logged and skipped without being parsed.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed extra JSON, only the error is logged; the loop continues, so
                    // the other keys are still formatted.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.MESSAGE");
        // Without custom message text there is nothing to act on, so the method returns before any
        // parsing or notification building.
        if (title == null) {
            return;
        }
        //推送类型 --》
        String jpushExtra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // The message text must be a JSON object with a 'body' object and an integer 'event'.
            // If either is missing or malformed, a JSONException jumps to the catch and nothing is
            // shown.
            JSONObject message = new JSONObject(title);
            JSONObject body = message.getJSONObject("body");
            //推送的事件类型
            int event = message.getInt("event");
            NotificationManager manager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = null;
            // The launcher icon is decoded afresh for every message and is used as the large icon
            // on both branches.
            Bitmap largeIcon = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher);
            // On O and later, the compat builder attaches channel id 'chat', which those versions
            // need to post a notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BaseApplication.getInstance(), "chat")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(largeIcon)
                        .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name));
                notification = notificationBuilder.build();
            } else {
                Notification.Builder builder = new Notification.Builder(BaseApplication.getInstance())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(largeIcon)
                        .setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
                        .setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name));
                notification = builder.getNotification();
            }
            // Plain assignment, so FLAG_AUTO_CANCEL becomes the only flag set. It removes the
            // notification when the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // Every branch that posts a notification uses the same pattern: an intent to the top
            // activity, a PendingIntent keyed by count, and a custom RemoteViews whose only text
            // is body.msg.
            switch (event) {
                case TYPE_DOOR_OPEN:
                    // The tap target is whatever activity class is on top when the push arrives.
                    // With count 3, the 'name' extra is 'name:3'.
                    Intent mIntent = new Intent(context, BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + count);
                    // Request code count keeps each PendingIntent distinct. FLAG_UPDATE_CURRENT
                    // refreshes the extras of a matching one, and FLAG_IMMUTABLE forbids later
                    // changes to its intent.
                    notification.contentIntent = PendingIntent.getActivity(context, count, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    RemoteViews contentView = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    contentView.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = contentView;
                    // count is used as the notification id and goes up after each post, so
                    // notifications stack instead of replacing each other. It starts at 1 when the
                    // process starts.
                    manager.notify(count++, notification);
                    break;

                // Device upgrade: posts a notification when the app is in the background,
                // otherwise shows a dialog with the same message.
                case TYPE_DEVICE_UPGRADE:
                    if (BaseActivity.isBackground){
                        Intent mIntent2 = new Intent(context, BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + count);
                        notification.contentIntent = PendingIntent.getActivity(context, count, mIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        RemoteViews contentView2 = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                        contentView2.setTextViewText(R.id.text, body.getString("msg"));
                        notification.contentView = contentView2;
                        manager.notify(count++, notification);
                    }else {
                        showDialog(body.getString("msg"));
                    }
                    break;
                case TYPE_OTHER_PEOPLE:
                    // Forces a re-login showing the message, unless the top screen is already the
                    // login or gesture check screen. That check is what stops a second re-login.
                    if (!BaseApplication.getInstance().getAppManager().currentActivity().getClass().equals(LoginActivity.class) && !BaseApplication.getInstance().getAppManager().currentActivity().getClass().equals(CheckoutGestureLockActivity.class)) {
                        BaseApplication.getInstance().getAppManager().reLogin(true, body.getString("msg"));
                    }
                    // Independently of the re-login, the app posts a notification as well when it
                    // is in the background.
                    if (BaseActivity.isBackground){
                        Intent mIntent3 = new Intent(context, BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + count);
                        notification.contentIntent = PendingIntent.getActivity(context, count, mIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        RemoteViews contentView3 = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                        contentView3.setTextViewText(R.id.text, body.getString("msg"));
                        notification.contentView = contentView3;
                        manager.notify(count++, notification);
                    }

                    break;
                // Key delete, key set and key update fall through to one action: a device list
                // refresh with an empty request. The notification built above is never posted for
                // these events.
                case EVENT_KEY_DELETE:
                    //删除蓝牙钥匙

                case EVENT_SET_KEY_SUCCESSED:
                    //设置蓝牙钥匙成功
                case TYPE_UPDATE_BLUEKEY:
                    //蓝牙钥匙更行
                    //刷新耗时考虑  界面刷新时间

                    DevicesListRequest params = new DevicesListRequest();
                    GetDevicesPresenterImpl getDevicesPresenter = new GetDevicesPresenterImpl();
                    getDevicesPresenter.getDevicesList(params);
                    break;
                // A low-voltage auto-lock always posts a notification, whether the app is in the
                // foreground or the background.
                case EVENT_LOWER_ELEC:
                    //如果欠压锁门了, 就要推送通知栏
                    Intent mIntent2 = new Intent(context, BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + count);
                    notification.contentIntent = PendingIntent.getActivity(context, count, mIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    RemoteViews contentView2 = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                    contentView2.setTextViewText(R.id.text, body.getString("msg"));
                    notification.contentView = contentView2;
                    manager.notify(count++, notification);
                    break;
                // Any other event: a dialog in the foreground, a notification in the background.
                default:
                    if (!BaseActivity.isBackground){
                        showDialog(body.getString("msg"));
                    }else {
                        Intent mIntent4 = new Intent(context, BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + count);
                        notification.contentIntent = PendingIntent.getActivity(context, count, mIntent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        RemoteViews contentView4 = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
                        contentView4.setTextViewText(R.id.text, body.getString("msg"));
                        notification.contentView = contentView4;
                        manager.notify(count++, notification);
                    }
                    break;

            }

        } catch (JSONException e) {
            // Parse errors only print a stack trace, and the message is dropped.
            e.printStackTrace();
        }

    }

    /**
     * Builds a cancelable dialog on the current top activity, with the message and one acknowledge
     * button whose text comes from that activity's resources.
     */
    private void showDialog(String msg) {
        dialog = new AlertDialog(BaseApplication.getInstance().getAppManager().currentActivity()).builder().
                setCancelable(true).
                setMsg(msg).
                setPositiveButton(BaseApplication.getInstance().getAppManager().currentActivity().getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog referenced by the field, which is the most recently
                        // created one.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
