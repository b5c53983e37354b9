/*
 * Keeps the player's speaker icon in step with media volume. At 0 the icon is drawn closed, at any
 * other value open, and invalidate forces the redraw.
 */
package obtalio;

import com.ly.multi.router.VideoActivity;
import com.ly.common.utils.LogUtils;

public class VolumeCallback implements VolumeMonitor.VolumeListener {
    final VideoActivity activity;

    public VolumeCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(int currentVolume) {
        LogUtils.log("volume", currentVolume);
        //当更新音量时，更新音量的图标
        if (currentVolume == 0) {
            activity.getPlayerView().getSpeakerView().setClose(true).invalidate();
        } else {
            activity.getPlayerView().getSpeakerView().setClose(false).invalidate();
        }
    }
}
