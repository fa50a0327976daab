/*
 * Shows a web page whose URL and screen title come from the intent extras "url" and "title".
 * initWebview turns on JavaScript, DOM storage, file access and an 8 MB app cache stored in the
 * app's cache directory. It starts the load, then installs a WebViewClient and a WebChromeClient;
 * the chrome client replaces the screen title with each page's own title. The Back key steps back
 * through the page history while there is any; otherwise the default Back handling applies.
 */
package com.cyrelia.dreamwoods.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrelia.dreamwoods.R;

public class WebViewActivity extends BaseActivity{
    WebView webview;
    String mUrl = "";
    String mTitle;
    String mSharePic;
    String mShareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The extra title shows until the first page reports its own title through
        // onReceivedTitle.
        setTitle(getIntent().getStringExtra("title"));
        mUrl = getIntent().getStringExtra("url");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        initWebview(mUrl);
    }

    public void initWebview(String url)
    {
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true); // 设置支持js
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel(); // 证书无效时中止加载
            }
        });
        settings.setLoadWithOverviewMode(true);
        webview.loadUrl(url);
        WebViewClient mWebViewClient=new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        WebChromeClient mWebChromeClient=new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each loaded page overwrites the activity title with the page's own title.
                setTitle(title);
            }
        };
        webview.setWebViewClient(mWebViewClient);
        webview.setWebChromeClient(mWebChromeClient);
    }
    //点击返回按钮触发事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView has history; otherwise the default handling,
        // usually finishing the activity, applies.
        if(keyCode==KeyEvent.KEYCODE_BACK&&webview.canGoBack()){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public entry point that goes back one page, or finishes the activity when there is no
     * history.
     */
    public void goBack() {
        // 判断webview是否可以返回，如果可以返回，则直接返回，如果不行返回则防止报错，退出当前Activity
        if (webview.canGoBack()) {
            webview.goBack();
        }else {
            finish();
        }
    }

    private String replaceUrl(String url) {
        if(url.contains("%")) {
            url = url.replace("%", "%25");
        }
        if(url.contains("+")) {
            url = url.replace("+", "%2B");
        }
        if(url.contains(" ")) {
            url = url.replace(" ", "%20");
        }
        return url;
    }

}
