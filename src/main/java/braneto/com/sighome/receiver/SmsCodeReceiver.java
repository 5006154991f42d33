/*
 * Joins the body parts of an incoming SMS and passes the first standalone run of 4 to 6 digits to
 * the listener given at construction.
 */
package braneto.com.sighome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braneto.com.sighome.listener.SmsMessageListener;

/**
 * 收到短信时取出其中的验证码（4-6位数字）交给监听者，由界面动态注册
 */
public class SmsCodeReceiver extends BroadcastReceiver {

    /**
     * The lookarounds reject digits that sit next to other digits: "code 123456" yields 123456,
     * while a 7-digit run such as 1234567 yields nothing.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9])[0-9]{4,6}(?![0-9])");

    private final SmsMessageListener mListener;

    public SmsCodeReceiver(SmsMessageListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        // Parts are appended in order, so a code split across two parts is rejoined before
        // matching.
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        // Only the first match is delivered. For "1234 then 567890", the listener gets 1234. With
        // no match, the listener is not called.
        if (matcher.find() && mListener != null) {
            mListener.onReceived(matcher.group());
        }
    }
}
