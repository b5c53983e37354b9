/*
 * Shows one randomly chosen ad as a tall card with a main image, app icon, app name, description,
 * action button and a countdown. The icon loads separately with caching and no callback, so the
 * main image's FeedImageCallback alone decides load success. The countdown starts in onShowed
 * after exposure tracking and is cancelled in onClosed, and FeedClickListener destroys the ad when
 * it ends.
 */
package obtalio;

import android.app.Activity;
import android.widget.ImageView;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.http.Imageloader;
import com.ly.multi.router.LoadListener;
import com.ly.common.utils.LogUtils;
import com.ly.multi.utils.view.RecShapeTextView;

import java.util.List;

public class FeedAd extends AdHandler {

    private SplashAdView feedView;
    private RecShapeTextView button;

    @Override
    public void initView(List<AdResponse2> data, LoadListener listener) {
        loadAd(data, listener);
    }

    public FeedAd(Activity activity) {
        super(activity);
    }


    public void loadAd(List<AdResponse2> adBean, final LoadListener listener) {
        currentAd = adBean.get((int) (Math.random() * adBean.size()));

        feedView = new SplashAdView(activity, new FeedClickListener(this));
        rootView = feedView.getRoot();
        //填充 数据content
        ImageView imageView = feedView.getImage();
        button = feedView.getActionButton();
        button.setText("查看详情");
        if (currentAd.getDownloadLink() != null && !currentAd.getDownloadLink().equals("")) {
            button.setText("立即安装");
        }
        ImageView icon = feedView.getIcon();
        // Uses appName rather than title for the heading.
        feedView.getTitle().setText(currentAd.getAppName());
        feedView.getDesc().setText(currentAd.getDescription());
        //load icon
        LogUtils.log("icon", currentAd.getAppIcon());
        // A failed icon load does not fail the ad, since only the main image load reports to the
        // listener.
        HttpUtils.getInstance().bitmap(activity)
                .tag(tag)
                .url(currentAd.getAppIcon())
                .cache(true)
                .width(100)
                .height(100)
                .into(icon)
                .load();
        //load main image
        LogUtils.log("img", currentAd.getListImg().get(0));
        // Requires at least one entry in listImg; get(0) on an empty list throws.
        new Imageloader(activity).tag(tag)
                .url(currentAd.getListImg().get(0))
                .width(800)
                .height(800)
                .into(imageView)
                .load(new FeedImageCallback(this, activity, imageView, listener));

    }

    @Override
    public void onShowed() {
        super.onShowed();
        // Started after super.onShowed, so exposure is reported before the timer runs.
        feedView.startCountDown();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        feedView.cancelCountDown();
    }

    @Override
    public void reset() {
        super.reset();
        // Restores the primary colour and install label that onProgress replaced.
        button.setColorFill(Constants.COLOR_PRIMARY).setBg();
        button.setText("立即安装");

    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        button.setColorFill(Constants.COLOR_GRAY).setBg();
        button.setText("下载中" + progress + "%");
    }
}
