/*
 * Full-screen transparent popup with two rows; a tap reports true for the network row or false for
 * the local row to an optional SelectListener, then closes the popup. Showing it with showMenu
 * starts a Handler loop that dims the host window step by step, and dismissing stops that loop and
 * restores full opacity through the shared params. The Context must be an Activity, since it is
 * cast to one for display metrics and window attributes.
 */
package braneto.com.sighome.module.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import braneto.com.sighome.R;

public class ChooseLockTypeWindow extends PopupWindow {
	private View chooseView;
	private RelativeLayout netLay,localLay;
	private Context context;
	private SelectListener mSelectListener;
	private DisplayMetrics dm;
	public ChooseLockTypeWindow(final Context context) {
		super(context);
		this.context = context;
		
		dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		chooseView = inflater.inflate(R.layout.popup_chooselock, null);
		
		netLay = chooseView.findViewById(R.id.lay_net);
		localLay = chooseView.findViewById(R.id.lay_local);
		setContentView(chooseView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color.transparent));
		
		setBackgroundDrawable(drawable);
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Pending steps are removed before alpha is reset; otherwise a queued step could
				// dim the window once more after dismissal.
				mHandler.removeMessages(0);
				params.alpha = 1f;
				((Activity) context).getWindow().setAttributes(params);
			}
		});
		localLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelectListener != null){
					mSelectListener.selectedResult(false);
				}
				dismiss();
			}
		});
		netLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelectListener != null){
					mSelectListener.selectedResult(true);
				}
                dismiss();
			}
		});
	}
	
	public void showMenu(View v) {
		// The message is only queued, so on the UI thread it runs after showAtLocation returns,
		// and isShowing is already true on the first step.
		mHandler.sendEmptyMessage(0);
		// The offset scales with the screen: on a 1080x1920 display x = 1080*1/20 = 54 and y =
		// 1920*2/10 = 384.
		this.showAtLocation(v, Gravity.NO_GRAVITY, dm.widthPixels*1/20, dm.heightPixels*2/10);
	}
	
	public SelectListener getmSelectListener() {
		return mSelectListener;
	}

	public void setmSelectListener(SelectListener mSelectListener) {
		this.mSelectListener = mSelectListener;
	}

	public interface SelectListener {
		void selectedResult(boolean netConnection);
	}
	
	private WindowManager.LayoutParams params; 
	// Gradually dims the window behind the popup while it is showing
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// params is fetched on the first step and then reused, so the dismiss listener
			// restores the same object.
			if (params == null) {
				params = ((Activity) context).getWindow()
						.getAttributes();
			}
			// Each step lowers alpha by 0.01 and repeats after 10 ms while alpha stays above 0.7
			// and the popup is showing; from 1.0 that is about 30 steps, roughly 300 ms.
			params.alpha -= 0.01f;
			((Activity) context).getWindow().setAttributes(params);
			((Activity) context).getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			if (params.alpha > 0.7 && isShowing()) {
				mHandler.sendEmptyMessageDelayed(0, 10);
			}
		};

	};
}
