/*
 * Sets the phone signal-strength threshold the lock SDK uses for automatic action, through a seek
 * bar. The SDK value from getRssi is shifted by +100 onto the progress scale. Each progress change
 * is saved to preferences, sent back to the SDK as progress − 100, and redrawn through showRssi as
 * signal bars and icon spacing. A handler posted from onResume writes the current value onto the
 * seek bar's label.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityRssiBinding;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;

public class RssiActivity extends BaseActivity {

    private ActivityRssiBinding mDatabinding;

    /**
     * Seek bar progress, equal to the SDK value plus 100; for example, −70 becomes 30.
     */
    private int curValue;
    private LayoutInflater mInflater;
    private View mView;
    private TextView mTvProgress;
    private PopupWindow popupWindow;


    /**
     * Writes curValue as the seek bar label. It is posted from onResume, so it runs on a later
     * turn of the main loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDatabinding.sbRssi.setSeekBarText(curValue+"");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_rssi);
        mDatabinding.setTitle(getResources().getString(R.string.str_rssi_setting));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For example, an SDK value of −60 gives 40. A value below −100 gives a negative number,
        // which matches no band in showRssi and leaves the icons as laid out.
        curValue = SIGLockApi.getInstance().getRssi()+100;

        showRssi(curValue);
        //设置默认值
        mDatabinding.sbRssi.setProgress(curValue);
        mDatabinding.sbRssi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRssi(progress);
                curValue = progress;
                // Stored under "rssi" on the progress scale (0–100), not as the raw SDK value.
                BaseApplication.getInstance().getPreferenceConfig().setInt("rssi", progress);
                mDatabinding.sbRssi.setSeekBarText(progress + "");
                // Reverses the +100 shift: progress 45 sends −55. A call is made on every progress
                // step while dragging.
                int rssi = progress - 100;
                SIGLockApi.getInstance().setSIGLockAutoRSSI(rssi, new SetAutoRSSIListener() {
                    @Override
                    public void result(SIGLockResp siglockResp) {

                    }
                });


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }




    @Override
    protected void onResume() {
        super.onResume();
        handler.sendEmptyMessage(0);
    }

    /**
     * Three bands: 0–32 shows one bar, 33–65 two and 66–100 three. The phone and door icons move
     * from ±60 to ±30 to ±20, closer together as the value rises; 50, for instance, gives two bars
     * at ±30. Values outside 0–100 change nothing.
     */
    private void showRssi(int value) {
        if (value >= 0 && value < 33) {
            mDatabinding.imageSignal1.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal2.setVisibility(View.GONE);
            mDatabinding.imageSignal3.setVisibility(View.GONE);
            mDatabinding.layoutPhone.setTranslationX(-60);
            mDatabinding.imageDoor.setTranslationX(60);

        } else if (value >= 33 && value < 66) {
            mDatabinding.imageSignal1.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal2.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal3.setVisibility(View.GONE);
            mDatabinding.layoutPhone.setTranslationX(-30);
            mDatabinding.imageDoor.setTranslationX(30);

        } else if (value >= 66 && value <= 100) {
            mDatabinding.imageSignal1.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal2.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal3.setVisibility(View.VISIBLE);
            mDatabinding.layoutPhone.setTranslationX(-20);
            mDatabinding.imageDoor.setTranslationX(20);
        }

    }


    /**
     * Shows a 120×120 gray popup holding one text line. Its top-left corner is placed one popup
     * height above the on-screen position of v.
     */
    private void showPopUp(View v) {
        mInflater = LayoutInflater.from(this);
        mView = mInflater.inflate(R.layout.popwindow_layout, null);
        mTvProgress = (TextView) mView.findViewById(R.id.tvPop);
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.GRAY);

        TextView view = new TextView(this);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParam);
        view.setText("I'm a pop -----------------------------!");
        view.setTextColor(Color.WHITE);
        layout.addView(view);

        popupWindow = new PopupWindow(layout, 120, 120);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }


    @Override
    protected void onDestroy() {
        // The custom seek bar's dismiss is called while the binding is still in place, before
        // super.onDestroy.
        mDatabinding.sbRssi.dismiss();
        super.onDestroy();

    }
}
