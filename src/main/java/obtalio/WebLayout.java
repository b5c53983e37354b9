package obtalio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Landing page layout: a full-size WebView with a thin horizontal progress bar along its top.
 */
public class WebLayout extends BaseAdView {
    private FrameLayout root;
    private WebView webView;
    private ProgressBar progressView;

    public WebLayout(Activity activity) {
        super(activity);
        root = new FrameLayout(activity);
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        webView = new WebView(activity);
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));

        // Added after the WebView so it draws over the page.
        progressView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setMax(100);
        root.addView(progressView, new FrameLayout.LayoutParams(-1, dpToPx(3)));
    }

    public ViewGroup getRoot() {
        return root;
    }

    public WebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressView() {
        return progressView;
    }

    /**
     * Shows the bar again while a new page loads; the page client hides it when the page finishes.
     */
    public void setProgress(int progress) {
        if (progress < 100) {
            progressView.setVisibility(View.VISIBLE);
        }
        progressView.setProgress(progress);
    }
}
