// Stand-in for NGA ads SDK: a ready reward video. Nothing plays; the video on screen is ended by
// finishShownForTest (only tests call it): watched to the end (onCompletedAd, then onCloseAd) or
// closed early (onCloseAd only).
package cn.sirius.nga.properties;

import android.util.Log;

/** showAd puts this video on screen; destroyAd releases it. */
public class NGAVideoController implements NGAdController {

    private static NGAVideoController shown;
    private final NGAProperties properties;

    NGAVideoController(NGAProperties properties) {
        this.properties = properties;
    }

    @Override
    public void showAd() {
        Log.d("NGASDK", "video shown " + properties.posId);
        shown = this;
        properties.showed();
    }

    public void destroyAd() {
        if (shown == this) shown = null;
    }

    /** Ends the video on screen; false when none is shown. */
    public static boolean finishShownForTest(boolean watchedToEnd) {
        NGAVideoController c = shown;
        if (c == null) return false;
        if (watchedToEnd && c.properties.listener != null) {
            ((NGAVideoListener) c.properties.listener).onCompletedAd();
        }
        c.properties.closed();
        return true;
    }
}
