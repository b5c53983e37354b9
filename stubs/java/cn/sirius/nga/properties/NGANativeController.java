// Stand-in for NGA ads SDK: a ready native ad list; the app draws the ads itself.
package cn.sirius.nga.properties;

import java.util.List;

/** The loaded native ads. */
public class NGANativeController implements NGAdController {

    private final NGAProperties properties;
    private final List<NGANativeAdData> list;

    NGANativeController(NGAProperties properties, List<NGANativeAdData> list) {
        this.properties = properties;
        this.list = list;
    }

    public List<NGANativeAdData> getAdList() {
        return list;
    }

    /** Native ads are drawn by the app: nothing to show here. */
    @Override
    public void showAd() {
    }

    public void closeAd() {
        properties.closed();
    }
}
