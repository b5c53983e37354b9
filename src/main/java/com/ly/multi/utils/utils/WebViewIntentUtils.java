package com.ly.multi.utils.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.ly.multi.router.WebViewActivity;

/**
 * Decides whether a url met in the landing page is handed to another app; the rule is the web
 * view activity's own handleUrlLoading.
 */
public class WebViewIntentUtils {
    private final Activity activity;

    /**
     * The activity must be a WebViewActivity; any other one makes shouldOverrideUrlLoadingByApp
     * throw ClassCastException.
     */
    public WebViewIntentUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the url was opened by another app, so the WebView must not load it.
     */
    public boolean shouldOverrideUrlLoadingByApp(WebView webView, String url) {
        return ((WebViewActivity) activity).handleUrlLoading(webView, url);
    }
}
