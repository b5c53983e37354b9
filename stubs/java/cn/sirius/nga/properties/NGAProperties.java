// Stand-in for NGA ads SDK: one ad request (ids, listener) and its answer.
package cn.sirius.nga.properties;

import android.app.Activity;

/**
 * What NGASDK.loadAd takes. answer() tells the listener: an empty position id is an error,
 * otherwise the ad type's ready().
 */
public abstract class NGAProperties {

    protected final Activity activity;
    protected final String posId;
    NGAdListener listener;

    protected NGAProperties(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /** Called by NGASDK.loadAd on the main thread. */
    public void answer() {
        if (listener == null) return;
        listener.onRequestAd();
        if (posId == null || posId.isEmpty()) {
            listener.onErrorAd(1, "no position id");
            return;
        }
        ready();
    }

    abstract void ready();

    void showed() {
        if (listener != null) listener.onShowAd();
    }

    void clicked() {
        if (listener != null) listener.onClickAd();
    }

    void closed() {
        if (listener != null) listener.onCloseAd();
    }
}
