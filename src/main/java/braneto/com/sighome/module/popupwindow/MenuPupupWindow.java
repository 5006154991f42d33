/*
 * Shows a popup menu with up to two grids of MenuItem entries, one built from the record list and
 * one from the settings list. A grid and its title are hidden when its list is null. Tapping a
 * cell runs that item's onClickAction with the context and device bean, then closes the popup.
 * show() starts a Handler loop that dims the host activity window in small alpha steps. The
 * dismiss listener stops that loop and restores alpha to 1 through the same params object the
 * Handler filled in.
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
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.PopupwindowMenuBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.popupwindow.adapter.MenuAdapter;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;

public class MenuPupupWindow extends PopupWindow {
    private View mMenuView;
    private Context mContext;
    /**
     * The adapter holds this same list, and clicks index it by grid position, so a position always
     * maps to the row that was tapped.
     */
    private List<MenuItem> mRecodList;
    private List<MenuItem> mSetList;
    private MenuAdapter mRecordAdapter;
    private MenuAdapter mSetAdapter;
    /**
     * Filled from the default display in the constructor; its width gives both the popup width
     * (90%) and the horizontal drop-down offset (5%).
     */
    private DisplayMetrics dm;
    /**
     * Null until the first dim message is handled; after that it is shared by the Handler and the
     * dismiss listener.
     */
    private WindowManager.LayoutParams params;
    private DevicesListResult.DevicesBean mDevicesBean;
    private PopupwindowMenuBinding mDatabinding;

    public MenuPupupWindow(Activity context, List<MenuItem> recodList, List<MenuItem> setList, DevicesListResult.DevicesBean devicesBean) {
        super(context);
        this.mContext = context;
        this.mRecodList = recodList;
        this.mDevicesBean = devicesBean;
        this.mSetList = setList;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_menu, null);
        mDatabinding = DataBindingUtil.bind(mMenuView);
        // Only a null list hides the section; an empty, non-null list still gets an adapter and a
        // visible title.
        if (recodList == null) {
            mDatabinding.tvRecords.setVisibility(View.GONE);
            mDatabinding.gvLockRecords.setVisibility(View.GONE);
        } else {
            showRecodsView();
        }
        if (setList == null) {
            mDatabinding.tvSet.setVisibility(View.GONE);
            mDatabinding.gvLockSet.setVisibility(View.GONE);
        } else {
            showSetView();
        }
        // Example: on a 1080 px wide display the popup is 972 px wide, and show() offsets it by 54
        // px, which leaves equal 54 px margins.
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(dm.widthPixels * 9 / 10);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Together with the non-null background above, a tap outside the popup dismisses it.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                // Removing queued dim steps first keeps a late message from lowering alpha again
                // after it has been reset to 1.
                mHandler.removeMessages(0);
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);
            }
        });
    }

    private void showRecodsView() {
        // The adapter and click listener are created once; on later calls only the adapter is told
        // to refresh from the shared list.
        if (mRecordAdapter == null) {
            mRecordAdapter = new MenuAdapter(mContext, mRecodList);
            mDatabinding.gvLockRecords.setAdapter(mRecordAdapter);
            mDatabinding.gvLockRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item's action runs before dismiss(), so it still sees the popup as
                    // showing.
                    mRecodList.get(position).onClickAction(mContext, mDevicesBean);
                    dismiss();
                }
            });
        } else {
            mRecordAdapter.notifyDataSetChanged();
        }
    }

    private void showSetView() {
        if (mSetAdapter == null) {
            mSetAdapter = new MenuAdapter(mContext, mSetList);
            mDatabinding.gvLockSet.setAdapter(mSetAdapter);
            mDatabinding.gvLockSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSetList.get(position).onClickAction(mContext, mDevicesBean);
                    dismiss();
                }
            });
        } else {
            mSetAdapter.notifyDataSetChanged();
        }
    }

    // Gradually dims the activity window behind the popup while it is showing
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Window attributes are read lazily on the first step and then changed in place on
            // every later step.
            if (params == null) {
                params = ((Activity) mContext).getWindow().getAttributes();
            }
            // Trace: alpha starts at 1.0 and loses 0.01 per step every 10 ms, so it reaches about
            // 0.7 after roughly 30 steps (about 300 ms).
            params.alpha -= 0.01f;
            ((Activity) mContext).getWindow().setAttributes(params);
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // The loop stops once alpha is no longer above 0.7 or the popup has closed, so a quick
            // dismiss ends the fade early.
            if (params.alpha > 0.7 && isShowing()) {
                mHandler.sendEmptyMessageDelayed(0, 10);
            }
        }
    };

    public void show(View parent) {
        // The message is handled on a later looper pass, after showAsDropDown has run, so
        // isShowing() is already true on the first step.
        mHandler.sendEmptyMessage(0);
        // The y offset uses ivTop's current height, which is 0 if that view has not been laid out
        // yet.
        showAsDropDown(parent, dm.widthPixels * 5 / 100, mDatabinding.ivTop.getHeight(), Gravity.CENTER_HORIZONTAL);
    }
}
