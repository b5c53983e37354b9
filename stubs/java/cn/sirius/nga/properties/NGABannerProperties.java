// Stand-in for NGA ads SDK: banner request, shown in the given container.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** Banner request; its controller puts the ad into container on showAd. */
public class NGABannerProperties extends NGAProperties {

    private final ViewGroup container;

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId);
        this.container = container;
    }

    public void setListener(NGABannerListener listener) {
        this.listener = listener;
    }

    @Override
    void ready() {
        listener.onReadyAd(new NGABannerController(this, container, "NGA banner " + posId));
    }
}
