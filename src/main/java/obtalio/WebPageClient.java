/*
 * Page client for WebViewActivity. It logs page start and finish, hides the web layout's progress
 * view once a page finishes, and hands every URL navigation to WebViewIntentUtils.
 */
package obtalio;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ly.multi.router.WebViewActivity;
import com.ly.common.utils.LogUtils;
import com.ly.multi.utils.utils.WebViewIntentUtils;

public class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        LogUtils.log("开始加载了");

    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        LogUtils.log("结束加载了");
        activity.getWebLayout().getProgressView().setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        /**
         * 使用WebViewIntentUtils
         */
        WebViewIntentUtils util = new WebViewIntentUtils(activity);
        // Returning true stops the WebView from loading the URL itself, and false lets it load as
        // usual, so the helper's answer decides who handles each link.
        return util.shouldOverrideUrlLoadingByApp(view, url);
    }

}
