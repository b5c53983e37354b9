package obtalio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.ly.common.utils.LogUtils;
import com.ly.multi.router.WebViewActivity;

/**
 * A download link in the landing page: the url is handed to another app (browser or download
 * manager) through ACTION_VIEW, since the page has no ad container to follow a download.
 */
public class WebDownloadListener implements DownloadListener {
    final WebViewActivity activity;

    public WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtils.log("onDownloadStart", url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
