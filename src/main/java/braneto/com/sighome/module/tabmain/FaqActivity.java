/*
 * Shows a help page loaded from the str_url_faq resource in a WebView. Tapped links stay inside
 * that view, and the back key steps through the page history before leaving. onCreate binds the
 * layout and toolbar, then initWebView configures and loads the page.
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
import braneto.com.sighome.databinding.ActivityFaqBinding;

public class FaqActivity extends BaseActivity {

    private ActivityFaqBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        binding.setTitle(getResources().getString(R.string.str_help));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaqActivity.this.finish();
            }
        });
        initWebView();
    }

    private void initWebView() {
        binding.wvFaq.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);  //在当前的webview中跳转到新的url
                return true;
            }
        });
        WebSettings webSetting = binding.wvFaq.getSettings();
        // A wide viewport combined with overview mode lets pages laid out wider than the screen
        // open zoomed out to fit its width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setJavaScriptEnabled(true);  //支持js
        webSetting.setBuiltInZoomControls(true);  //显示放大缩小 controler
        webSetting.setSupportZoom(true);  //可以缩放
        binding.wvFaq.requestFocusFromTouch();  //支持获取手势焦点
        String url = getResources().getString(R.string.str_url_faq);
        binding.wvFaq.loadUrl(url);  //加载需要显示的网页
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 跳转至上一个页面
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // When there is WebView history, one page is popped and the key is consumed. Only with
            // no history left does it call back(). Both branches return true, so super never sees
            // KEYCODE_BACK.
            if (binding.wvFaq != null && binding.wvFaq.canGoBack()) {
                binding.wvFaq.goBack();
                return true;
            }
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
