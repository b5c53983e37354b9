/*
 * Shows a web page in a WebView, taking the url from the INTENT_WEBVIEW_URL extra. Page, chrome
 * and download events go to helper classes built on this activity, and handleUrlLoading hands
 * non-web links to other apps. Back steps through page history before leaving, and onDestroy tears
 * the WebView down.
 */
package com.ly.multi.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import obtalio.WebChromeClientImpl;
import obtalio.WebDownloadListener;
import obtalio.WebLayout;
import obtalio.WebPageClient;

import java.net.URISyntaxException;

public class WebViewActivity extends Activity {
    private String url;
    private WebLayout webLayout;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webLayout = new WebLayout(this);
        setContentView(webLayout.getRoot());

        webView = webLayout.getWebView();
        WebSettings webSettings = webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置具有缩放功能
        webSettings.setSupportZoom(true);
        //设置可以显示放大按钮控件
        webSettings.setBuiltInZoomControls(true);
        //设置不用原生的控件
        webSettings.setDisplayZoomControls(false);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //view可以访问file://类型文件
        webSettings.setAllowFileAccess(true);
        //支持js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //UTF-8编码
        webSettings.setDefaultTextEncodingName("utf-8");

        url = getIntent().getStringExtra("INTENT_WEBVIEW_URL");

        webView.loadUrl(url);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    /**
     * Urls that do not start with http or ftp are parsed as intent URIs, so tel:123 becomes a VIEW
     * intent for that uri. The method returns true only when an activity was started, and false on
     * a parse failure, when no app handles the link, or for a web url.
     */
    public boolean handleUrlLoading(WebView webView, String url) {
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ignored) {
                return false;
            }
            // The BROWSABLE category and the cleared component and selector keep the page from
            // naming a specific app component, so only browsable activities can receive the
            // intent.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                startActivity(intent);
                return true;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        return false;
    }

    public WebLayout getWebLayout() {
        return webLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; otherwise the default back handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then removes the WebView from its parent before
            // destroy, since a WebView must be detached before it is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
