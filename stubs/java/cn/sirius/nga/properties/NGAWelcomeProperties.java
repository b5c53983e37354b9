// Stand-in for NGA ads SDK: splash request; the ad shows itself in the container once ready.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** Splash request. */
public class NGAWelcomeProperties extends NGAProperties {

    private final ViewGroup container;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId);
        this.container = container;
    }

    public void setListener(NGAWelcomeListener listener) {
        this.listener = listener;
    }

    @Override
    void ready() {
        NGABannerController controller = new NGABannerController(this, container, "NGA splash " + posId);
        listener.onReadyAd(controller);
        controller.showAd();
    }
}
