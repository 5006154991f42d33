/*
 * Shows a full-screen search popup that lists local devices whose names match the text typed into
 * etSearch. Each text change queries OperateDataBase, copies any hits into mResult, and calls
 * updateResultView to switch between a hint and the result list. show() opens the popup, starts
 * the same stepwise window dimming used by the menu popup, and asks for the soft keyboard 200 ms
 * later. Dismissing clears the search text, which empties the results, and restores the window
 * alpha to 1.
 */
package braneto.com.sighome.module.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.databinding.PopupSearchBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.module.popupwindow.adapter.SearchAdapter;

public class SearchPupupWindow extends PopupWindow {
    private View mMenuView;
    private Context mContext;
    private SearchAdapter mAdapter;
    /**
     * Mutated in place and never replaced, because the adapter keeps this exact list and
     * notifyDataSetChanged must see the new contents.
     */
    private List<Device> mResult = new ArrayList<>();
    private DisplayMetrics dm;
    private WindowManager.LayoutParams params;
    private PopupSearchBinding mDatabinding;
    /**
     * One Timer serves every show() call; its tasks run on the Timer's own background thread, not
     * the UI thread.
     */
    private Timer timer = new Timer();

    public SearchPupupWindow(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_search, null);
        mDatabinding = DataBindingUtil.bind(mMenuView);
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                mHandler.removeMessages(0);
                // Setting empty text fires afterTextChanged, which clears mResult and shows the
                // hint, so the next open starts empty.
                mDatabinding.etSearch.setText("");
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);
            }
        });
        mDatabinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text clears the results without touching the database; any other text runs
                // a name query.
                if (!TextUtils.isEmpty(editable.toString())) {
                    List<Device> result = OperateDataBase.getIntance().queryDeviceByName(editable.toString());
                    // A null query result leaves the previous results on screen rather than
                    // clearing them.
                    if (result != null) {
                        mResult.clear();
                        mResult.addAll(result);
                    }
                } else {
                    mResult.clear();
                }
                updateResultView();
            }
        });
        mDatabinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Gradually dims the activity window behind the popup while it is showing
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (params == null) {
                params = ((Activity) mContext).getWindow().getAttributes();
            }
            // Alpha falls 0.01 every 10 ms from 1.0 and stops near 0.7 after about 30 steps, or
            // sooner if the popup closes.
            params.alpha -= 0.01f;
            ((Activity) mContext).getWindow().setAttributes(params);
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            if (params.alpha > 0.7 && isShowing()) {
                mHandler.sendEmptyMessageDelayed(0, 10);
            }
        }
    };

    private void updateResultView() {
        // With no results, only the hint shows, and the list and its divider line are hidden.
        if (mResult.size() == 0) {
            mDatabinding.tvHint.setVisibility(View.VISIBLE);
            mDatabinding.deviceList.setVisibility(View.GONE);
            mDatabinding.lineUp.setVisibility(View.GONE);
        } else {
            mDatabinding.tvHint.setVisibility(View.GONE);
            mDatabinding.deviceList.setVisibility(View.VISIBLE);
            mDatabinding.lineUp.setVisibility(View.VISIBLE);
            // The adapter is made on the first non-empty result; after that, changes to mResult
            // are pushed with notifyDataSetChanged.
            if (mAdapter == null) {
                mAdapter = new SearchAdapter(mContext, mResult);
                mDatabinding.deviceList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void show(View parent) {
        mHandler.sendEmptyMessage(0);
        // Both sizes are MATCH_PARENT, so the zero offsets anchor the popup directly below the
        // parent view.
        showAsDropDown(parent, 0, 0);
        // The 200 ms delay gives the popup time to attach before showSoftInput targets etSearch.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mDatabinding.etSearch, 0);
            }
        }, 200);
    }
}
