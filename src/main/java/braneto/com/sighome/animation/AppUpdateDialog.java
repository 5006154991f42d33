/*
 * Builds a version-update prompt dialog with an update button, a remind-next-time button and a
 * message. The constructor applies the CustomDialog style, inflates the layout and sizes
 * view_dialog to 75% of the screen width. builder() must run before any setter, because it looks
 * up the buttons and the message view that those setters use. Each button listener dismisses the
 * dialog after the caller's callback. setForcedUpdate(true) removes the way out by hiding the
 * remind option and blocking cancel.
 */
package braneto.com.sighome.animation;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.R;

public class AppUpdateDialog extends Dialog {

	private LinearLayout view_dialog;

	private Button btn_remind_next_time;
	private Button btn_update;
	private TextView tv_msg;

	private DisplayMetrics displayMetrics;

	private ImageView iv_remind_next_time;

	public AppUpdateDialog(Context context) {
		super(context, R.style.CustomDialog);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_app_update_dialog, null);

		setContentView(view);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		displayMetrics = new DisplayMetrics();

		// Reads the real screen size. For example, 1080 px wide gives a dialog width of (int)(1080
		// * 0.75) = 810 px, with the height left to the content.
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		view_dialog = (LinearLayout) view.findViewById(R.id.view_dialog);

		view_dialog.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	public AppUpdateDialog builder() {
		// 设置Dialog标题
		this.setTitle(R.string.str_version_update);

		btn_remind_next_time = (Button) findViewById(R.id.btn_remind_next_time);

		btn_update = (Button) findViewById(R.id.btn_update);

		tv_msg = (TextView) findViewById(R.id.txt_msg);

		iv_remind_next_time = (ImageView) findViewById(R.id.iv_remind_next_time);

		// By default this button only closes the dialog, with no callback;
		// setRemindNextTimeClickListener replaces this listener.
		btn_remind_next_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUpdateDialog.this.dismiss();
			}
		});

		return this;
	}

	public AppUpdateDialog setUpdateClickListener(
			final View.OnClickListener listener) {
		btn_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's code runs first and the dialog closes afterwards, so the listener
				// runs before the dismissal.
				listener.onClick(v);
				AppUpdateDialog.this.dismiss();
			}
		});
		return this;
	}

	public AppUpdateDialog setRemindNextTimeClickListener(
			final View.OnClickListener listener) {
		btn_remind_next_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				AppUpdateDialog.this.dismiss();
			}
		});
		return this;
	}

	public AppUpdateDialog setMessage(String msg) {
		tv_msg.setText(msg);
		return this;
	}

	/**
	 * Only the true case does anything; passing false leaves cancelability and the remind button
	 * as they were and does not restore them.
	 */
	public void setForcedUpdate(boolean isForcedUpdate) {
		if (isForcedUpdate) {
			setCancelable(false);
			btn_remind_next_time.setVisibility(View.GONE);
			iv_remind_next_time.setVisibility(View.GONE);
		}
	}

}
