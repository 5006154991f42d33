/*
 * Shows long toasts through a process-wide Handler singleton. toastShow filters out empty input
 * and posts a Runnable to this handler, which then sends a message with what 2 to an inner
 * handler; that handler builds the Toast from the context and text packed into msg.obj. Both
 * handlers use the looper of the thread that creates them. The static mInstance and mContext are
 * shared: init creates the instance once, getInstance creates it lazily with the last stored
 * context, and onDestroy clears both so the next getInstance builds a fresh instance.
 */
package braneto.com.sighome.module.concentrator.configwifi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

public class LeHandler extends Handler {

    private static LeHandler mInstance = null;
    private static Context mContext = null;

    /**
     * Only the first call stores its context; later calls are ignored while an instance exists, so
     * setActivityContext is the way to replace the context.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new LeHandler();
            mContext = context;
        }
    }

    public static LeHandler getInstance() {
        // After onDestroy this rebuilds the instance using whatever mContext holds, which is null
        // unless setActivityContext was called in between.
        if (mInstance == null) {
            init(mContext);
        }
        return mInstance;
    }

    public static void setActivityContext(Context context) {
        mContext = context;
    }

    public static Context getActivityContext() {
        return mContext;
    }

    /**
     * 在UI线程上弹窗，根据strID型弹窗
     */
    public void toastShow(Context context, int strID) {
        // A strID of 0 is treated as "no resource" and shows nothing.
        if (context == null || strID == 0) {
            return;
        }
        toastShow(context, context.getString(strID));
    }

    /**
     * 在UI线程上弹窗,根据String类型弹窗
     */
    public void toastShow(Context context, String msg) {
        // Null, empty and whitespace-only messages are dropped. The toast is shown with the
        // context that was passed in.
        if (context == null || msg == null || "".equals(msg.trim())) {
            return;
        }
        final String str = msg;
        final Context ctx = context;
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(str)) {
                    // The value 2 must match the check in handleMessage; a message with any other
                    // what value is dropped there.
                    final int MSG_TOAST = 2;
                    Message msg = new Message();
                    msg.what = MSG_TOAST;
                    // Context goes at index 0 and text at index 1; handleMessage casts the array
                    // in that order.
                    msg.obj = new Object[]{ctx, str};
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                Object[] data = (Object[]) msg.obj;
                Toast.makeText((Context) data[0], data[1].toString(), Toast.LENGTH_LONG).show();
            }
        }

    };

    public void onDestroy() {

        mInstance = null;
        mContext = null;
    }


}
