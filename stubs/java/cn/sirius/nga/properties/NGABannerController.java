// Stand-in for NGA ads SDK: a ready banner (also the splash): shown in, and closed from, its container.
package cn.sirius.nga.properties;

import android.view.View;
import android.view.ViewGroup;

/** showAd adds the ad view to the container; its close mark or closeAd removes it. */
public class NGABannerController implements NGAdController {

    private final NGAProperties properties;
    private final ViewGroup container;
    private final View view;

    NGABannerController(final NGAProperties properties, ViewGroup container, String text) {
        this.properties = properties;
        this.container = container;
        this.view = StandInAdView.make(properties.activity, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                properties.clicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void showAd() {
        if (view.getParent() == null) container.addView(view);
        properties.showed();
    }

    public void closeAd() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        properties.closed();
    }
}
