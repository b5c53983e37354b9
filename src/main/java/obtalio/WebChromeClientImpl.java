/*
 * Chrome client for WebViewActivity that logs page titles and load progress and passes each
 * progress value, from 0 to 100, to the activity's web layout.
 */
package obtalio;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ly.multi.router.WebViewActivity;
import com.ly.common.utils.LogUtils;

public class WebChromeClientImpl extends WebChromeClient {
    final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        LogUtils.log("tile", title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtils.log(newProgress + "%");
        activity.getWebLayout().setProgress(newProgress);
    }
}
