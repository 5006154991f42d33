/*
 * Supplies a pull-to-refresh header made of a status text and a spinning indicator image.
 * getRefreshHeaderView() inflates the header once and creates the endless rotation animator; the
 * changeTo... callbacks then swap the status text and show or hide the indicator. The header
 * fields are assigned only in getRefreshHeaderView(), so the state callbacks rely on it having run
 * first. When refreshing ends the text is cleared and mhandler restores the pull-down prompt 300
 * ms later.
 */
package braneto.com.sighome.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import braneto.com.sighome.R;

public class CustomRefreshViewHolder extends BGARefreshViewHolder {
    private ImageView mHeaderChrysanthemumIv;
    private TextView mHeaderStatusTv;
    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;
    private ObjectAnimator mHeaderChrysanthemumAd;

    /**
     * Default labels; the three setters replace them, and new text appears the next time the
     * matching state is entered.
     */
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "正在刷新...";


    public CustomRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        initAnimation();
    }

    private void initAnimation() {
        // Turns 0 to -180 degrees about the view centre in 150 ms and holds the end angle;
        // mDownAnim turns back to 0 and receives its 150 ms duration only in changeToPullDown().
        mUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mUpAnim.setDuration(150);
        mUpAnim.setFillAfter(true);
        mDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mDownAnim.setFillAfter(true);
    }

    public void setPullDownRefreshText(String pullDownRefreshText) {
        mPullDownRefreshText = pullDownRefreshText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        mReleaseRefreshText = releaseRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        mRefreshingText = refreshingText;
    }

    @Override
    public View getRefreshHeaderView() {
        // Inflates only on the first call; later calls return the same header.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.refreshlayout_custom, null);
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);
            // -1 means not set; when both resources are set, the drawable, applied second,
            // replaces the colour.
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }

            mHeaderStatusTv = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            mHeaderChrysanthemumIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);

            // One full turn every 1500 ms at constant speed, repeating until onEndRefreshing()
            // cancels it.
            mHeaderChrysanthemumAd = ObjectAnimator.ofFloat(mHeaderChrysanthemumIv, "rotation", 0, 360).setDuration(1500);
            mHeaderChrysanthemumAd.setRepeatMode(ObjectAnimator.RESTART);
            mHeaderChrysanthemumAd.setInterpolator(new LinearInterpolator());
            mHeaderChrysanthemumAd.setRepeatCount(ObjectAnimator.INFINITE);

            mHeaderStatusTv.setText(mPullDownRefreshText);

        }
        return mRefreshHeaderView;
    }

    /**
     * 这个方法用于监听视图滑动比例，0~1，可以根据比例做动画
     *
     * @param fractionVisibleHead (-∞,0) (0,1) 1,+∞
     * @param moveYDistance       已经滑动的Y轴的距离
     */
    @Override
    public void handleScale(float fractionVisibleHead, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
    }

    @Override
    public void changeToPullDown() {
        // Hides the indicator and clears its view animation; the rotation animator itself is left
        // running or stopped as it was.
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mDownAnim.setDuration(150);
    }

    @Override
    public void changeToReleaseRefresh() {
        mHeaderStatusTv.setText(mReleaseRefreshText);
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
    }

    /**
     * The only state that shows the indicator and starts its rotation.
     */
    @Override
    public void changeToRefreshing() {
        mHeaderStatusTv.setText(mRefreshingText);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumAd.start();
    }
    /**
     * Any message resets the status text to the pull-down prompt.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mHeaderStatusTv.setText(mPullDownRefreshText);
        }
    };

    @Override
    public void onEndRefreshing() {
        // Clearing the text and stopping the spinner first, then restoring the prompt after 300
        // ms, leaves the header ready for the next pull.
        mHeaderStatusTv.setText("");
        mHeaderChrysanthemumAd.cancel();
        mHeaderChrysanthemumIv.clearAnimation();
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mhandler.sendEmptyMessageDelayed(0,300);
    }
}
