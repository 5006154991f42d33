/*
 * Counts down on the main looper. start reports the full count at once. After each interval the
 * count drops by one and is reported again, until it reaches zero, which calls onFinish instead of
 * onTick.
 */
package braneto.com.sighome.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时：start后每个间隔回调一次onTick(剩余秒数, 总秒数)，到0时回调onFinish，都在主线程
 */
public abstract class AdvancedCountdownTimer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTotalSeconds;
    private long mInterval = 1000;
    private int mCurrentSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With setMills(3, 1000), start calls onTick(3,3), later ticks call onTick(2,3) and
            // onTick(1,3), and onFinish comes after about 3 s. A count of 0 or less finishes on
            // the first tick.
            mCurrentSeconds--;
            if (mCurrentSeconds <= 0) {
                onFinish();
            } else {
                onTick(mCurrentSeconds, mTotalSeconds);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    /**
     * @param seconds  倒计时秒数
     * @param interval 间隔毫秒
     */
    public void setMills(int seconds, long interval) {
        mTotalSeconds = seconds;
        mInterval = interval;
    }

    /**
     * 从头开始计时，之前的计时作废
     */
    public void start() {
        // Removing the pending tick keeps a restart from running two countdowns at once.
        mHandler.removeCallbacks(mTick);
        mCurrentSeconds = mTotalSeconds;
        onTick(mCurrentSeconds, mTotalSeconds);
        mHandler.postDelayed(mTick, mInterval);
    }

    public abstract void onTick(int currentSeconds, int totalSeconds);

    public abstract void onFinish();
}
