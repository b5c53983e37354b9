package obtalio;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen end card shown over the finished video: the ad card (image, title, text, an
 * "立即安装" button and a close X) centred on a dark cover. The card and its button report
 * onViewClick; the close X reports onAction.
 */
public class InterstitialAdView extends AdCardView {
    private FrameLayout cover;

    public InterstitialAdView(Activity activity, InterstitialListener listener) {
        super(activity, listener);
        getButton().setText("立即安装");
        cover = new FrameLayout(activity);
        cover.setBackgroundColor(0xcc000000);
        // Takes every tap so nothing reaches the video underneath.
        cover.setClickable(true);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dpToPx(280), -2);
        cardParams.gravity = Gravity.CENTER;
        cover.addView(super.getRoot(), cardParams);
    }

    public interface InterstitialListener extends CardListener {
    }

    @Override
    public ViewGroup getRoot() {
        return cover;
    }
}
