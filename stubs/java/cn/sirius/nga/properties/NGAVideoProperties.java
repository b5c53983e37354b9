// Stand-in for NGA ads SDK: reward video request.
package cn.sirius.nga.properties;

import android.app.Activity;

/** Reward video request. */
public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, posId);
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }

    @Override
    void ready() {
        listener.onReadyAd(new NGAVideoController(this));
    }
}
