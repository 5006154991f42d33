/*
 * Animates a custom seek bar from 0 to 100 percent. initData builds the bar in code and starts a
 * thread that waits 200 ms and then starts a worker, which posts an empty message every 200 ms.
 * The handler runs on the main thread, raises mProgress by one and updates the bar and its percent
 * label. mDestroyed and the message purge in onDestroy stop both the worker loop and any queued
 * updates once the activity ends.
 */
package braneto.com.sighome.module.gatelock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.LinearLayout;

import braneto.com.sighome.R;

public class SeekBarDemoActivity extends Activity
{

    private CusSeekBar mSeekBar;
    private LinearLayout mLlMain;
    private int mProgress;
    private volatile boolean mDestroyed;
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Messages already queued when the activity is destroyed are ignored instead of
            // touching the bar.
            if (mDestroyed)
            {
                return;
            }
            //在这里可改变滚动条的进度
            mProgress++;

            // mProgress keeps counting past 100 but the bar stops at 100%: the hundredth message
            // shows "100%", the next makes mProgress 101, which also ends the worker loop.
            if (mProgress <= 100)
            {
                mSeekBar.setProgress(mProgress);
                mSeekBar.setSeekBarText(mProgress + "%");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seekbar);
        initView();
        setEventListener();
        initData();
    }

    @Override
    protected void onDestroy()
    {
        // The flag is set before the purge so the worker loop exits and any message still arriving
        // is dropped.
        mDestroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void initView()
    {
        mLlMain = (LinearLayout) findViewById(R.id.ll_main);
    }


    private void initData()
    {
        mSeekBar = new CusSeekBar(this);

        // Sizes are raw pixels: a 30 px tall bar with 70 px side margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 30);
        lp.leftMargin = 70;
        lp.rightMargin = 70;
        mSeekBar.setLayoutParams(lp);
        // A transparent drawable hides the thumb, so only the filled track and text show.
        mSeekBar.setThumb(getResources().getDrawable(android.R.color.transparent));
        mSeekBar.setMax(100);
        mLlMain.addView(mSeekBar);

        mProgress = 0;
        new Thread(){
            @Override
            public void run()
            {
                SystemClock.sleep(200);
                startThread();
            }
        }.start();
    }

    private void startThread()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                // Polls both conditions every 200 ms, so after destroy the thread lives at most
                // one more sleep.
                while (mProgress <= 100 && !mDestroyed)
                {
                    SystemClock.sleep(200);
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }


    private void setEventListener()
    {

    }


}
