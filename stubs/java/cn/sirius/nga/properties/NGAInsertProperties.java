// Stand-in for NGA ads SDK: interstitial request.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/** Interstitial request; the ad shows in its own dialog, the container is not used. */
public class NGAInsertProperties extends NGAProperties {

    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId);
    }

    public void setListener(NGAInsertListener listener) {
        this.listener = listener;
    }

    @Override
    void ready() {
        listener.onReadyAd(new NGAInsertController(this));
    }
}
