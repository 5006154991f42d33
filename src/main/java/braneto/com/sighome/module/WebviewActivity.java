/*
 * Shows the page named by the "url" intent extra in a WebView. On creation it also reports that
 * page through UpClickAdPresentImpl with position "0", adding the stored phone number when there
 * is one. The back key walks back through the page history before leaving the activity.
 */
package braneto.com.sighome.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityFaqBinding;
import braneto.com.sighome.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.module.login.present.impl.UpClickAdPresentImpl;

public class WebviewActivity extends BaseActivity{
    private ActivityFaqBinding binding;
    /**被显示的网页地址*/
    private String showUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_faq);
        binding.setTitle("");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showUrl = getIntent().getStringExtra("url");
        initWebView();
        UpClickAdRequest request = new UpClickAdRequest();
        request.setPosition("0");
        request.setUrl(showUrl);
        // Read from the "phoneNum" preference, the same key WelcomeActivity uses as the saved user
        // name; when it is empty the request is sent without a phone.
        String phone = BaseApplication.getInstance().getPreferenceConfig().getString("phoneNum", "");
        if (!TextUtils.isEmpty(phone)){
            request.setPhone(phone);
        }
        new UpClickAdPresentImpl().upClickAdAction(request);
    }
    /**加载网页*/
    private void initWebView() {
        binding.wvFaq.setWebChromeClient(new WebChromeClient());
        WebSettings settings = binding.wvFaq.getSettings();
        // Wide viewport plus overview mode lays the page out at its own viewport width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // Built-in zoom controls together with zoom support enable pinch zoom.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Gives the WebView focus so that input fields in the page can receive keys.
        binding.wvFaq.requestFocusFromTouch();
        binding.wvFaq.loadUrl(showUrl);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both branches return true, so the back key never reaches the default handling;
            // back() runs only once the page history is used up.
            if (binding.wvFaq != null && binding.wvFaq.canGoBack()) {
                binding.wvFaq.goBack();
                return true;
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
