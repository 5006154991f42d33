package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stand-in for JPush's JPushInterface (cn.jpush.android, a push service not served by Maven Central).
 * There is no push server here: it keeps the alias and tags the app gives it (in its own
 * preferences), and sendMessage() hands a message that a run gives it to the app's receivers
 * declared in the manifest that extend JPushMessageReceiver, on the main thread, as the push service
 * would.
 */
public class JPushInterface {

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** The message text, as the app's receiver reads it. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** The message's extra JSON, as the app's receiver reads it. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Keeps the alias this device is pushed to, and the tags when given (null keeps the old ones).
     */
    public static void setAlias(Context context, String alias, Set<String> tags) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(KEY_ALIAS, alias);
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new HashSet<>(tags));
        }
        editor.apply();
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    /** The tags last set (empty when none). */
    public static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    /**
     * For a run: pushes a message with its extra JSON (may be null) to this app, i.e. posts it to
     * the main thread for each JPushMessageReceiver the manifest declares. Returns how many receivers
     * it went to.
     */
    public static int sendMessage(Context context, String message, String extra) {
        final Context app = context.getApplicationContext();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        if (info.receivers == null) {
            return 0;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        int delivered = 0;
        for (ActivityInfo receiverInfo : info.receivers) {
            try {
                Class<?> receiverClass = Class.forName(receiverInfo.name, true, app.getClassLoader());
                if (!JPushMessageReceiver.class.isAssignableFrom(receiverClass)) {
                    continue;
                }
                final BroadcastReceiver receiver = (BroadcastReceiver) receiverClass.getDeclaredConstructor().newInstance();
                final Intent intent = new Intent(ACTION_MESSAGE_RECEIVED)
                        .setClassName(app, receiverInfo.name)
                        .putExtra(EXTRA_MESSAGE, message)
                        .putExtra(EXTRA_EXTRA, extra != null ? extra : "");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(app, intent);
                    }
                });
                delivered++;
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "receiver " + receiverInfo.name + " not created", e);
            }
        }
        return delivered;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
