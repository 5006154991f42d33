/*
 * Shows the privacy policy page from the str_url_policy resource in a WebView, with JavaScript and
 * DOM storage enabled. Tapped links stay inside the view, and the back key first walks back
 * through the page history. onCreate binds the layout and toolbar, then initWebView configures and
 * loads the page.
 */
package braneto.com.sighome.module.tabmain;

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

public class PrivacyPolicyActivity extends BaseActivity {

    private ActivityPrivacyBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout
                .activity_privacy);
        mDataBinding.setTitle(getResources().getString(R.string.str_privacy_policy));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyActivity.this.finish();
            }
        });
        initWebView();
    }


    private void initWebView() {
        mDataBinding.wvPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);  //在当前的webview中跳转到新的url
                return true;
            }
        });
        WebSettings webSetting = mDataBinding.wvPolicy.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setJavaScriptEnabled(true);  //支持js
        webSetting.setBuiltInZoomControls(true);  //显示放大缩小 controler
        webSetting.setSupportZoom(true);  //可以缩放
        // DOM storage lets the page use localStorage and sessionStorage.
        webSetting.setDomStorageEnabled(true);  //支持DOM缓存
        mDataBinding.wvPolicy.requestFocusFromTouch();  //支持获取手势焦点
        String url = getResources().getString(R.string.str_url_policy);
        mDataBinding.wvPolicy.loadUrl(url);  //加载需要显示的网页
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 跳转至上一个页面
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // With WebView history, one page is popped and the key is consumed. With no history,
            // back() runs and control then still falls through to super.onKeyDown with the same
            // key.
            if (mDataBinding.wvPolicy != null && mDataBinding.wvPolicy.canGoBack()) {
                mDataBinding.wvPolicy.goBack();
                return true;
            }
            back();
        }
        return super.onKeyDown(keyCode, event);
    }
}
