/*
 * Shows one randomly chosen ad as a full-width strip pinned to the bottom of its container, with
 * an image and an action button. loadAd builds the view, loads the ad's first image, and lets
 * BannerImageCallback report whether loading succeeded. Clicks and closes come back through
 * BannerClickListener, and download progress repaints the button.
 */
package obtalio;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ly.multi.http.Imageloader;
import com.ly.multi.router.LoadListener;
import com.ly.common.utils.LogUtils;
import com.ly.multi.utils.view.RecShapeTextView;

import java.util.List;

public class BannerAd extends AdHandler {

    private RecShapeTextView button;

    public BannerAd(Activity activity) {
        super(activity);
    }

    @Override
    public void initView(List<AdResponse2> data, LoadListener listener) {
        loadAd(data, listener);
    }

    public void loadAd(List<AdResponse2> adBean, final LoadListener listener) {
        // The index is random in 0 to size-1: a size of 3 and a random value of 0.72 give 2.16,
        // cast to 2. An empty list throws.
        currentAd = adBean.get((int) (Math.random() * adBean.size()));

        CloseableBannerView view = new CloseableBannerView(activity, new BannerClickListener(this));
        rootView = view.getContainer();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        rootView.setLayoutParams(params);
        ImageView imageView = view.getImageView();
        button = view.getTextView();
        button.setText("查看详情");
        // The label switches to the install text only for a non-null, non-empty download link.
        if (currentAd.getDownloadLink() != null && !currentAd.getDownloadLink().equals("")) {
            button.setText("立即安装");
        }

        new Imageloader(activity).url(currentAd.getListImg().get(0))
                .tag(tag)
                .into(imageView)
                .width(500)
                .height(100)
                .load(new BannerImageCallback(this, activity, imageView, listener));
        LogUtils.log("resonoseben", currentAd.toString());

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
