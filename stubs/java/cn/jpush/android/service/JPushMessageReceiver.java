package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android, a push service not served by Maven
 * Central): the base of the app's push receiver, which JPushInterface.sendMessage() hands each
 * message to; a receiver that does not override onReceive only logs it.
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("JPush", "message: " + intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)
                + ", extra: " + intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }
}
