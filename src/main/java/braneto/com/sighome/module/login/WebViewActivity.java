/*
 * Shows the user agreement page in an embedded WebView under a toolbar whose navigation button
 * closes the screen. onCreate binds the layout, sets up the toolbar and status bar, then calls
 * initWebView, which configures the WebView and loads the address held in a string resource. Links
 * open inside the same WebView, and the back key steps through its history before leaving the
 * screen.
 */
package braneto.com.sighome.module.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityPrivacyBinding;

/**
 * 隐私政策/用户服务协议
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Binding for activity_privacy, set in onCreate and read by initWebView and onKeyDown, so both
     * depend on onCreate having run first.
     */
    private ActivityPrivacyBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);
        mDataBinding.setTitle(getResources().getString(R.string.str_user_agreement));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        initWebView();
    }

    private void initWebView() {
        mDataBinding.wvPolicy.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each clicked link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            }
        });
        WebSettings webSettings = mDataBinding.wvPolicy.getSettings();
        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        mDataBinding.wvPolicy.requestFocusFromTouch();
        String url = getResources().getString(R.string.str_url_user);
        mDataBinding.wvPolicy.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through pages visited in the WebView; only when there is no history
            // left does it call back() and then let the default key handling run.
            if (mDataBinding.wvPolicy != null && mDataBinding.wvPolicy.canGoBack()) {
                mDataBinding.wvPolicy.goBack();
                return true;
            } else {
                back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
